package dorvovia.app1111;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.Collection;
import java.util.function.Supplier;

import org.junit.Test;

import dorvovia.app1111.view.CompanyDetail.CompanyDetailFragment;
import dorvovia.app1111.view.JobDetail.JobDetailPageFragment;
import dorvovia.app1111.view.NoticeMessage.CompanyWatchFragment;
import dorvovia.app1111.view.NoticeMessage.NoticeActFragment;
import dorvovia.app1111.view.NoticeMessage.NoticeMessageFragment;
import dorvovia.app1111.view.NoticeMessage.NoticeSystemFragment;
import dorvovia.app1111.view.NoticeMessage.NoticeWorkFragment;
import dorvovia.app1111.view.NoticeMessage.adapter.NoticeWorkJobFragment;
import dorvovia.app1111.view.home.setting.SettingFragment;
import dorvovia.app1111.view.home.setting.SettingNoticeFragment;
import com.lorderel.CustomLib.view.CustomDialog.CustomAlertDialogNew;
import stubs.server.Mailbox;
import stubs.server.Members;

/** J3, J4, J5, J10: who viewed me, job notifications, activity/system notices, push settings. */
public class NoticeMoreTest extends AppTest {

    /** J3: a company that viewed the resume is listed under "who viewed me"; opening it marks it read on the server. */
    @Test
    public void opensACompanyThatViewedTheResume() {
        String id = Members.create(server, "j3@example.com");
        Mailbox.applied(server, id, "90002");
        MainActivity main = openMainLoggedIn(id);
        NoticeMessageFragment messages = NoticeTest.messages(main, 2);
        CompanyWatchFragment watch = child(messages, CompanyWatchFragment.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list shows its first page 0.75 s later
        TextView row = awaitIn(watch.getView(), "晨光軟體股份有限公司");
        assertEquals(Boolean.FALSE, Mailbox.watches(server, id).get("71001"));
        clickable(row).performClick();
        awaitPage(main, CompanyDetailFragment.class);
        await("read on the server", () -> Boolean.TRUE.equals(Mailbox.watches(server, id).get("71001")));
    }

    /** J3: in edit mode a selected company is deleted from "who viewed me" after the confirm, on the server too; the empty list says so. */
    @Test
    public void deletesACompanyThatViewedTheResume() {
        String id = Members.create(server, "j3b@example.com");
        Mailbox.applied(server, id, "90002");
        MainActivity main = openMainLoggedIn(id);
        NoticeMessageFragment messages = NoticeTest.messages(main, 2);
        CompanyWatchFragment watch = child(messages, CompanyWatchFragment.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list shows its first page 0.75 s later
        TextView row = awaitIn(watch.getView(), "晨光軟體股份有限公司");
        click(messages.getView(), R.id.setting_button);
        clickable(row).performClick();
        settle(100);
        TextView delete = (TextView) view(messages.getView(), R.id.delete_button_text);
        assertTrue(delete.isShown());
        assertEquals(main.getString(R.string.delete), delete.getText().toString());
        delete.performClick();
        awaitText(main, main.getString(R.string.sure_about_delete));
        dialog(CustomAlertDialogNew.class).findViewById(R.id.dialog_enter).performClick();
        await("deleted on the server", () -> Mailbox.watches(server, id).isEmpty());
        await("row gone", () -> {
            expandLists(watch.getView());
            return findText(watch.getView(), "晨光軟體股份有限公司") == null;
        });
        awaitIn(watch.getView(), t(R.string.notification_resume_no_views));
    }

    /** J4: a saved company's jobs come as a job notification; opening it lists the company's jobs. */
    @Test
    public void opensAJobNotification() {
        String id = Members.create(server, "j4@example.com");
        this.<Collection<String>>field(storedMember(id), "corpSubscribe").add("71002");
        MainActivity main = openMainLoggedIn(id);
        NoticeMessageFragment messages = NoticeTest.messages(main, 3);
        NoticeWorkFragment work = child(messages, NoticeWorkFragment.class);
        TextView row = awaitIn(work.getView(), "浮雲資訊科技股份有限公司 的職缺");
        clickable(row).performClick();
        settle(100);
        awaitPage(main, NoticeWorkJobFragment.class);
        awaitText(main, "UI／UX設計師");
        awaitText(main, "網路管理工程師");
    }

    /**
     * J5: the member menu's activity notices list only activities, and one opens the job its action
     * names; system notices list only system items, and one opens its text.
     */
    @Test
    public void opensActivityAndSystemNotices() {
        MainActivity main = openMain();
        menu(main);
        clickText(main, main.getString(R.string.notice_activity));
        awaitPage(main, NoticeActFragment.class);
        awaitText(main, "履歷撰寫小技巧");
        assertTrue(!shows(main, "面試前的準備"));
        clickText(main, "履歷撰寫小技巧");
        awaitPage(main, JobDetailPageFragment.class);
        awaitText(main, "Android工程師");

        menu(main);
        clickText(main, main.getString(R.string.notice_system));
        awaitPage(main, NoticeActFragment.class);
        awaitText(main, "面試前的準備");
        assertTrue(!shows(main, "履歷撰寫小技巧"));
        clickText(main, "面試前的準備");
        awaitPage(main, NoticeSystemFragment.class);
        awaitText(main, "事先了解公司與職缺");
    }

    /** J10: the settings' notification tab shows the member's push flags; turning one off is stored. */
    @Test
    public void turnsOffAPushCategory() {
        String id = Members.create(server, "j10@example.com");
        MainActivity main = openMainLoggedIn(id);
        menu(main);
        clickText(main, main.getString(R.string.my_setting));
        SettingFragment settings = awaitPage(main, SettingFragment.class);
        SettingNoticeFragment notices = child(settings, SettingNoticeFragment.class);
        // the flags' answer rebinds the rows (a changed row gets another holder): find the CV row's switch each time
        Supplier<CompoundButton> sw = () -> {
            View row = awaitIn(notices.getView(), t(R.string.setting_whoViewedMeNotification));
            while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            return (CompoundButton) view(row, R.id.notice_switch);
        };
        await("flags loaded", () -> sw.get().isChecked());
        sw.get().performClick();
        await("stored on the server", () -> Mailbox.pushSet(server, id) != null);
        assertEquals("0", Mailbox.pushSet(server, id).get("CV").getAsString());
        assertEquals("1", Mailbox.pushSet(server, id).get("IV").getAsString());
    }

    /** J5: "read all" asks first, then every activity notice shows as read, also when opened again. */
    @Test
    public void readsAllActivityNotices() {
        MainActivity main = openMain();
        menu(main);
        clickText(main, main.getString(R.string.notice_activity));
        NoticeActFragment page = awaitPage(main, NoticeActFragment.class);
        awaitText(main, "薪資談判");
        await("three unread activities", () -> unread(page.getView()) == 3);
        clickText(main, main.getString(R.string.read_all));
        awaitText(main, main.getString(R.string.sure_about_all_read));
        dialog(CustomAlertDialogNew.class).findViewById(R.id.dialog_enter).performClick();
        await("all read", () -> unread(page.getView()) == 0);

        menu(main);
        clickText(main, main.getString(R.string.notice_activity));
        NoticeActFragment again = awaitPage(main, NoticeActFragment.class);
        awaitText(main, "薪資談判");
        assertEquals(0, unread(again.getView()));
    }

    /** J10: the master switch off hides the categories and is kept for the next visit. */
    @Test
    public void masterSwitchHidesTheCategories() {
        MainActivity main = openMainLoggedIn(Members.create(server, "j10b@example.com"));
        SettingNoticeFragment notices = pushSettings(main);
        CompoundButton all = (CompoundButton) view(notices.getView(), R.id.sw_allow_notify);
        View categories = view(notices.getView(), R.id.group_notify_manager);
        assertTrue(all.isChecked());
        assertTrue(findText(categories, t(R.string.setting_whoViewedMeNotification)) != null);
        all.performClick();
        settle(100);
        assertEquals(View.GONE, categories.getVisibility());
        assertTrue(!shows(main, t(R.string.setting_whoViewedMeNotification)));

        main.onBackPressed();
        settle(300);
        SettingNoticeFragment again = pushSettings(main);
        assertTrue(!((CompoundButton) view(again.getView(), R.id.sw_allow_notify)).isChecked());
        assertEquals(View.GONE, view(again.getView(), R.id.group_notify_manager).getVisibility());
    }

    // ========== helpers ==========

    private static SettingNoticeFragment pushSettings(MainActivity main) {
        menu(main);
        clickText(main, main.getString(R.string.my_setting));
        SettingFragment settings = awaitPage(main, SettingFragment.class);
        return child(settings, SettingNoticeFragment.class);
    }

    /** Notice rows showing the unread mark. */
    private static int unread(View v) {
        expandLists(v);
        if (v.getVisibility() != View.VISIBLE) return 0;
        if (v.getId() == R.id.notice_item_unread) return 1;
        int n = 0;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) n += unread(g.getChildAt(i));
        }
        return n;
    }

    private static View clickable(View v) {
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        return v;
    }

}
