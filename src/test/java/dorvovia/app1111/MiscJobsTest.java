package dorvovia.app1111;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;

import dorvovia.app1111.view.JobDetail.JobDetailPageFragment;
import dorvovia.app1111.view.NoticeMessage.IM.AIAssistantChatFragment;
import dorvovia.app1111.view.home.setting.verifyPhoneAndEmail.BindingPhoneEmailFragment;
import dorvovia.app1111.view.home.setting.verifyPhoneAndEmail.RegisterBindDataFragment;
import stubs.server.Mailbox;
import stubs.server.Members;

/** B9 (verify an e-mail), J6 (chat list refresh), N2 (AI job cards). */
public class MiscJobsTest extends AppTest {

    /**
     * Opens the code page for the e-mail typed on the verification page; the page asks for a code on
     * entry and, once sent, shows the code's first characters (the server's strWord).
     */
    private static View codePage(MainActivity main, BindingPhoneEmailFragment bind, String id, String email, String before) {
        type(bind.getView(), R.id.email_edit, email);
        click(bind.getView(), R.id.email_verify_button);
        View page = awaitPage(main, RegisterBindDataFragment.class).getView();
        await("a code sent", () -> {
            String sent = Members.pendingCode(server, id);
            return sent != null && !sent.equals(before) && ((TextView) page.findViewById(R.id.bind_str_word))
                    .getText().toString().equals(sent.substring(0, 2) + " -");
        });
        return page;
    }

    /**
     * B9: member settings "attest phone/mail" opens the verification page; the code page sends a
     * code on entry; an empty code is refused (resume_enterValidCode); a wrong code is refused by the
     * server and the page closes; the right code (a new one sent) verifies the new e-mail.
     */
    @Test
    public void verifiesANewEmail() {
        String id = "b9@example.com";
        String email = "b9.new@example.com";
        MainActivity main = openMainLoggedIn(id);
        click(SettingsTest.accountSettings(main), R.id.attest_phone_mail_layout);
        BindingPhoneEmailFragment bind = awaitPage(main, BindingPhoneEmailFragment.class);
        awaitText(main, t(R.string.setting_emailUnverified));

        View code = codePage(main, bind, id, email, null);
        click(code, R.id.check_confirm_phone);
        awaitText(main, t(R.string.resume_enterValidCode));
        String sent = Members.pendingCode(server, id);
        type(code, R.id.confirm_phone_edit, sent.equals("0000") ? "1111" : "0000");
        click(code, R.id.check_confirm_phone);
        awaitText(main, "驗證碼錯誤");
        awaitPage(main, BindingPhoneEmailFragment.class);
        assertEquals(id, Members.email(server, id));

        code = codePage(main, bind, id, email, sent);
        type(code, R.id.confirm_phone_edit, Members.pendingCode(server, id));
        click(code, R.id.check_confirm_phone);
        await("e-mail verified on the server", () -> Members.email(server, id).equals(email + " verified"));
        awaitPage(main, BindingPhoneEmailFragment.class);
        awaitText(main, t(R.string.setting_emailVerified));
    }

    /**
     * N2: a logged-in member's question gets job cards (the assistant's connection follows the
     * login); a card's "add to application box" stores the job in the member's box on the server
     * and the card says so; tapping the card opens the job's page.
     */
    @Test
    public void actsOnAssistantJobCards() {
        String id = "n2@example.com";
        MainActivity main = openMainLoggedIn(id);
        AIAssistantChatFragment chat = openAssistantChat(main);

        type(chat.getView(), R.id.edMessage, "我想找台北市的全職工作");
        click(chat.getView(), R.id.imgSend);
        View[] card = new View[1];
        await("a job card in the answer", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            expandLists(chat.getView());
            card[0] = chat.getView().findViewById(R.id.job_card_job_name);
            return card[0] != null && shows(main, "想縮小範圍的話");
        });
        String jobName = ((TextView) card[0]).getText().toString();
        View item = (View) card[0].getParent();
        while (item.findViewById(R.id.job_card_application_box) == null) item = (View) item.getParent();
        click(item, R.id.job_card_application_box);
        await("job in the box on the server", () -> Members.box(server, id).size() == 1);
        await("the card shows it added", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            expandLists(chat.getView());
            return findText(chat.getView(), t(R.string.detailJob_AlreadyAddedApplyBox)) != null;
        });

        clickText(main, jobName);
        JobDetailPageFragment detail = awaitPage(main, JobDetailPageFragment.class);
        await("the job's name on its page", () -> {
            expandLists(detail.getView());
            return findText(detail.getView(), jobName) != null;
        });
    }

    /**
     * J6: the chat tab turns IM on; a company the member applied to after the list loaded shows once
     * the list is pulled to refresh, and the spinner stops.
     */
    @Test
    public void refreshesTheChatList() throws Exception {
        String id = "j6b@example.com";
        MainActivity main = openMainLoggedIn(id);
        NoticeTest.messages(main, 0);
        await("IM turned on", () -> Mailbox.chatOption(server, id));
        settle(300);
        expandLists(main.getWindow().getDecorView());
        assertNull(NoticeTest.titled(main.getWindow().getDecorView(), "浮雲資訊科技股份有限公司"));

        Mailbox.applied(server, id, "90004");
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) windowWith(main, R.id.notice_im_refresh_layout).findViewById(R.id.notice_im_refresh_layout);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // the pull gesture's end: the spinner shows and the layout calls its listener
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        NoticeTest.chatRow(main, "浮雲資訊科技股份有限公司");
        await("spinner stopped", () -> !refresh.isRefreshing());
    }
}
