package dorvovia.app1111;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;

import dorvovia.app1111.view.NoticeMessage.IM.IMDetailFragment;
import dorvovia.app1111.view.NoticeMessage.NoticeCompanyDetailFragment;
import dorvovia.app1111.view.NoticeMessage.NoticeCompanyFragment;
import dorvovia.app1111.view.NoticeMessage.NoticeMessageFragment;
import dorvovia.app1111.view.home.setting.ChatBlockListFragment;
import stubs.server.Mailbox;

/** J1-J10: the message centre, company notices, who viewed me, chats and push settings. */
public class NoticeTest extends AppTest {

    /** A member of its own logged in; waits out the login success page's own return home (3 s timer). */
    static MainActivity loggedIn(String id) {
        MainActivity main = openMainLoggedIn(id);
        settle(2800);
        return main;
    }

    /** The bottom Messages tab, on the given tab of the message centre. */
    static NoticeMessageFragment messages(MainActivity main, int tab) {
        main.getTabBellLayout().performClick();
        NoticeMessageFragment page = awaitPage(main, NoticeMessageFragment.class);
        ((ViewPager2) view(page.getView(), R.id.notice_viewpager)).setCurrentItem(tab, false);
        settle(300);
        return page;
    }

    /** The chat list's row titled with the company's name (the assistant's row may quote the name too). */
    static View chatRow(MainActivity main, String company) {
        View[] row = new View[1];
        await("the chat with " + company, () -> {
            expandLists(main.getWindow().getDecorView());
            row[0] = titled(main.getWindow().getDecorView(), company);
            return row[0] != null;
        });
        return row[0];
    }

    static View titled(View v, String title) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == R.id.notice_item_title && title.equals(((TextView) v).getText().toString())) {
            while (!v.isClickable()) v = (View) v.getParent();
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = titled(((ViewGroup) v).getChildAt(i), title);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * J1, J2: an application's interview invitation shows under company notifications; opening it
     * shows the invitation and marks it read on the server. In edit mode a notice of today cannot
     * be picked (today_not_delete) and stays, while an older one is deleted.
     */
    @Test
    public void readsAndDeletesCompanyNotices() {
        String id = "j1@example.com";
        MainActivity main = loggedIn(id);
        String mail = Mailbox.applied(server, id, "90002");
        String older = Mailbox.applied(server, id, "90009");
        Mailbox.noticeAgo(server, id, older, 2);
        NoticeMessageFragment messages = messages(main, 1);
        awaitText(main, "晨光軟體股份有限公司");
        clickText(main, "晨光軟體股份有限公司");
        NoticeCompanyDetailFragment detail = awaitPage(main, NoticeCompanyDetailFragment.class);
        awaitText(main, "面試邀請");
        assertTrue(Mailbox.notice(server, id, mail, true).get("tviewed").getAsBoolean());
        // the calendar icon opens a new calendar event for the interview with the company
        click(detail.getView(), R.id.calendar);
        Intent event = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, event.getAction());
        assertTrue(event.getStringExtra("title").contains("晨光軟體股份有限公司"));

        main.onBackPressed();
        awaitPage(main, NoticeMessageFragment.class);
        View list = child(messages, NoticeCompanyFragment.class).getView();
        awaitIn(list, "北辰電子股份有限公司");
        click(messages.getView(), R.id.setting_button);
        titled(list, "晨光軟體股份有限公司").performClick();
        awaitText(main, t(R.string.today_not_delete));
        click(windowWith(main, R.id.dialog_enter), R.id.dialog_enter);
        titled(list, "北辰電子股份有限公司").performClick();
        click(messages.getView(), R.id.delete_button_text);
        awaitText(main, t(R.string.sure_about_delete));
        click(windowWith(main, R.id.dialog_enter), R.id.dialog_enter);
        await("the older notice deleted", () -> Mailbox.notice(server, id, older, true) == null);
        assertNotNull(Mailbox.notice(server, id, mail, true));
    }

    /**
     * J6, J7, J8: the chat tab turns IM on for the member and lists the company of the application;
     * the chat shows its messages at once; a message sent in the company's chat is stored in its room
     * and shown again, with the earlier ones, when the chat is reopened; a blocked company is
     * unblocked from the block list.
     */
    @Test
    public void chatsWithACompanyAndUnblocks() {
        String id = "j6@example.com";
        MainActivity main = loggedIn(id);
        Mailbox.applied(server, id, "90004");
        messages(main, 0);
        await("IM turned on", () -> Mailbox.chatOption(server, id));
        chatRow(main, "浮雲資訊科技股份有限公司").performClick();
        IMDetailFragment chat = awaitPage(main, IMDetailFragment.class);
        awaitText(main, "軟體工程師");
        // the company's messages (the application's reply and the interview invitation) show at once
        awaitText(main, "我們已收到您應徵");
        assertTrue(shows(main, "邀請您於"));
        type(chat.getView(), R.id.notice_im_edittext, "請問面試需要帶作品集嗎？");
        click(chat.getView(), R.id.notice_im_send_out);
        await("message stored", () -> Mailbox.chat(server, id, "71002_90004").contains("請問面試需要帶作品集嗎？"));
        await("box cleared", () -> ((TextView) view(chat.getView(), R.id.notice_im_edittext)).getText().length() == 0);
        main.onBackPressed();
        chatRow(main, "浮雲資訊科技股份有限公司").performClick();
        awaitPage(main, IMDetailFragment.class);
        awaitText(main, "請問面試需要帶作品集嗎？");
        assertTrue(shows(main, "邀請您於"));

        Mailbox.blockChat(server, id, 71002, "浮雲資訊科技股份有限公司");
        open(main, ChatBlockListFragment.newInstance());
        awaitText(main, "浮雲資訊科技股份有限公司");
        clickText(main, t(R.string.im_chat_unblock));
        await("unblocked on the server", () -> Mailbox.chatBlocks(server, id).isEmpty());
    }
}
