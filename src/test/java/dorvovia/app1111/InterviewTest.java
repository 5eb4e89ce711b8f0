package dorvovia.app1111;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import dorvovia.app1111.Utils.Utils;
import dorvovia.app1111.view.MyInterview.FutureInterviewFragment;
import dorvovia.app1111.view.MyInterview.IntweViewZoomFragment;
import dorvovia.app1111.view.MyInterview.MyInterviewFragment;
import dorvovia.app1111.view.NoticeMessage.NoticeCompanyDetailFragment;
import dorvovia.app1111.view.home.GridMenu.HomeGridMenuFragment;
import stubs.server.Mailbox;

/** I1-I3: my interviews (upcoming / past), the online interview page, contacting the interviewer. */
public class InterviewTest extends AppTest {

    @Before
    public void clearClickGuard() throws Exception {
        Field last = Utils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /** Lets the app's double-click guard (500 ms) pass. */
    private static void pass() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** My interviews as the member menu opens it. */
    private static MyInterviewFragment interviews(MainActivity main) {
        main.getTabListLayout().performClick();
        awaitPage(main, HomeGridMenuFragment.class);
        clickText(main, main.getString(R.string.my_interview));
        MyInterviewFragment page = awaitPage(main, MyInterviewFragment.class);
        await("interview tabs", () -> ((TabLayout) view(page.getView(), R.id.interview_tabs)).getTabCount() == 2);
        return page;
    }

    /** The upcoming-interview list inside the page. */
    private static View upcoming(MyInterviewFragment page) {
        Fragment[] found = new Fragment[1];
        await("upcoming list", () -> {
            for (Fragment f : page.getChildFragmentManager().getFragments()) {
                if (f instanceof FutureInterviewFragment && f.getView() != null) found[0] = f;
            }
            return found[0] != null;
        });
        return found[0].getView();
    }

    private static Intent awaitStarted(String action) {
        Intent[] next = new Intent[1];
        await(action, () -> {
            next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next[0] != null && action.equals(next[0].getAction());
        });
        return next[0];
    }

    /**
     * I1, I3: an upcoming and a past interview fill the two tabs with their counts; "contact" offers
     * the company phone, which dials; the invitation mail opens the company notice.
     */
    @Test
    public void listsInterviewsAndContactsTheInterviewer() {
        String id = "i1@example.com";
        MainActivity main = NoticeTest.loggedIn(id);
        String mail = Mailbox.applied(server, id, "90002");
        String past = Mailbox.applied(server, id, "90004");
        Mailbox.interviewAt(server, id, past, -2, null);

        MyInterviewFragment page = interviews(main);
        TabLayout tabs = (TabLayout) view(page.getView(), R.id.interview_tabs);
        assertEquals("即將面試(1)", tabs.getTabAt(0).getText().toString());
        assertEquals("已面試(1)", tabs.getTabAt(1).getText().toString());

        View list = upcoming(page);
        assertTrue(findText(list, "晨光軟體股份有限公司") != null);
        String tel = Mailbox.notice(server, id, mail, true).getAsJsonObject("interview").getAsJsonObject("data").get("companytel").getAsString();
        click(list, R.id.interview_connect_button);
        awaitText(main, tel);
        dialog().findViewById(R.id.companyTel_layout).performClick();
        settle(100);
        Intent dial = awaitStarted(Intent.ACTION_DIAL);
        assertTrue(dial.getData().toString().startsWith("tel:"));

        pass();
        click(list, R.id.interview_mail_button);
        awaitPage(main, NoticeCompanyDetailFragment.class);
        awaitText(main, "面試邀請");
    }

    /**
     * I2: an interview with a Zoom link offers "online interview", showing the link, ID and password;
     * the link opens; 展開 shows how to join; the page keeps them when the device turns.
     */
    @Test
    public void joinsAnOnlineInterview() {
        String id = "i2@example.com";
        MainActivity main = NoticeTest.loggedIn(id);
        String mail = Mailbox.applied(server, id, "90002");
        Mailbox.interviewAt(server, id, mail, 2, "https://zoom.example/j/81234567890");

        View list = upcoming(interviews(main));
        pass();
        click(list, R.id.interview_online_button);
        IntweViewZoomFragment zoom = awaitPage(main, IntweViewZoomFragment.class);
        awaitText(main, "81234567890");
        awaitText(main, "a1b2c3");
        click(zoom.getView(), R.id.zoom_url_text);
        Intent web = awaitStarted(Intent.ACTION_VIEW);
        assertEquals("https://zoom.example/j/81234567890", web.getDataString());
        // the Zoom download row shows its word and opens the store page
        clickText(main, main.getString(R.string.zoom_download));
        assertTrue(awaitStarted(Intent.ACTION_VIEW).getDataString().contains("us.zoom.videomeetings"));
        // 展開 shows how to join
        clickText(main, main.getString(R.string.extend));
        awaitText(main, main.getString(R.string.zoom_info));
        // turning the device keeps the interview's details
        MainActivity turned = turn(main);
        awaitPage(turned, IntweViewZoomFragment.class);
        awaitText(turned, "81234567890");
    }
}
