package dorvovia.app1111;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import dorvovia.app1111.view.Application.ApplicationBoxFragment;
import dorvovia.app1111.view.Application.ApplicationQuestionFragment;
import dorvovia.app1111.view.Application.DeliveryFragment;
import dorvovia.app1111.view.Application.SimilarApplyFragment;
import dorvovia.app1111.view.JobDetail.JobDetailPageFragment;
import dorvovia.app1111.view.Login.LoginFragment;
import dorvovia.app1111.view.NoticeMessage.NoticeApplicationFragment;
import dorvovia.app1111.view.NoticeMessage.NoticeDeliverDetailFragment;
import stubs.server.Mailbox;
import stubs.server.Members;

/** F1-F6: applying to jobs, the application box, recalling an application, application records. */
public class ApplyTest extends AppTest {

    /**
     * F1, F5: the detail's "apply" opens the delivery page with the member's resume; sending stores
     * the application, and "cancel" on the result (confirmed) recalls it from the server, but only
     * within the cancel window.
     */
    @Test
    public void appliesToAJobAndRecallsIt() {
        String id = Members.create(server, "f1@example.com");
        MainActivity main = openMainLoggedIn(id);
        JobDetailPageFragment job = JobDetailTest.openJob(main, "90001", "Android工程師");
        click(job.getView(), R.id.bt_resume);
        DeliveryFragment delivery = awaitPage(main, DeliveryFragment.class);
        awaitText(main, "我的履歷");
        type(delivery.getView(), R.id.delivery_cover_letter, "您好，我有三年 Android 開發經驗。");
        click(delivery.getView(), R.id.delivery_send);
        await("application stored", () -> Members.applications(server, id).contains("90001"));
        awaitText(main, t(R.string.delivery_success));

        click(windowWith(main, R.id.dialog_dismiss), R.id.dialog_dismiss);
        awaitText(main, t(R.string.cancel_send_resume_tip));
        click(windowWith(main, R.id.dialog_enter), R.id.dialog_enter);
        await("application recalled", () -> !Members.applications(server, id).contains("90001"));

        // applied again, "cancel" once the window has passed only says so and the application stays
        awaitPage(main, JobDetailPageFragment.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        click(job.getView(), R.id.bt_resume);
        DeliveryFragment again = awaitPage(main, DeliveryFragment.class);
        awaitText(main, "我的履歷");
        click(again.getView(), R.id.delivery_send);
        await("application stored again", () -> Members.applications(server, id).contains("90001"));
        awaitText(main, t(R.string.delivery_success));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        click(windowWith(main, R.id.dialog_dismiss), R.id.dialog_dismiss);
        awaitText(main, t(R.string.cancel_send_resume_tip));
        click(windowWith(main, R.id.dialog_enter), R.id.dialog_enter);
        awaitText(main, t(R.string.apply_cancelTimeExceededResumeSent));
        settle(300);
        assertEquals(List.of("90001"), Members.applications(server, id));
    }

    /**
     * F2: applying to a multi-apply job with similar jobs opens the similar-apply page, which applies
     * to the job and the similar job ticked, together.
     */
    @Test
    public void appliesToSimilarJobsTogether() {
        String id = Members.create(server, "f2@example.com");
        MainActivity main = openMainLoggedIn(id);
        JobDetailPageFragment job = JobDetailTest.openJob(main, "90004", "軟體工程師");
        click(job.getView(), R.id.bt_resume);
        SimilarApplyFragment page = awaitPage(main, SimilarApplyFragment.class);
        awaitText(main, "網路管理工程師");
        View row = findText(page.getView(), "網路管理工程師");
        while (firstOf(row, CheckBox.class) == null) row = (View) row.getParent();
        firstOf(row, CheckBox.class).performClick();
        settle(200);
        click(page.getView(), R.id.next_step_text);
        DeliveryFragment delivery = awaitPage(main, DeliveryFragment.class);
        awaitText(main, "我的履歷");
        click(delivery.getView(), R.id.delivery_send);
        await("both applications stored", () -> Members.applications(server, id).size() == 2);
        assertEquals(List.of("90004", "90006"), Members.applications(server, id));
    }

    /**
     * F3: the detail's box button puts the job in the member's application box on the server; a
     * second tap takes it out; a job already applied to stays out.
     */
    @Test
    public void putsAJobInTheApplicationBoxAndTakesItOut() {
        String id = Members.create(server, "f3@example.com");
        MainActivity main = openMainLoggedIn(id);
        JobDetailPageFragment job = JobDetailTest.openJob(main, "90004", "軟體工程師");
        click(job.getView(), R.id.add_to_application_box_button);
        await("job in the box", () -> Members.box(server, id).contains("90004"));
        awaitText(main, "已加入應徵匣");
        settle(600);
        click(job.getView(), R.id.add_to_application_box_button);
        await("job out of the box", () -> !Members.box(server, id).contains("90004"));

        // a job already applied to is refused with the server's reason
        Mailbox.applied(server, id, "90010");
        JobDetailPageFragment applied = JobDetailTest.openJob(main, "90010", "廚師");
        click(applied.getView(), R.id.add_to_application_box_button);
        awaitText(main, "已應徵過此職缺");
        assertTrue(Members.box(server, id).isEmpty());
    }

    /**
     * F4: the box tab lists the jobs by whether they ask questions; a job with a question becomes
     * selectable once answered, and "next" applies to it with the member's resume, the answer
     * stored with the application.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void appliesFromTheBoxAfterAnsweringItsQuestion() throws Exception {
        String id = Members.create(server, "f4@example.com");
        Members.putInBox(server, id, "90002");
        Members.putInBox(server, id, "90003");
        MainActivity main = openMainLoggedIn(id);
        main.getTabApplicationBoxLayout().performClick();
        ApplicationBoxFragment box = awaitPage(main, ApplicationBoxFragment.class);
        awaitText(main, "前端工程師");

        TabLayout tabs = firstOf(box.getView(), TabLayout.class);
        tabs.getTabAt(1).select();
        awaitText(main, "人資專員");
        clickText(main, t(R.string.goto_write));
        ApplicationQuestionFragment questions = awaitPage(main, ApplicationQuestionFragment.class);
        awaitText(main, "您最快何時可以到職？");
        assertTrue(!view(questions.getView(), R.id.save_button).isEnabled());
        assertEquals(t(R.string.resume_save), ((android.widget.TextView) view(questions.getView(), R.id.save_button)).getText().toString());
        clickText(main, "一週內");
        click(questions.getView(), R.id.save_button);

        awaitPage(main, ApplicationBoxFragment.class);
        awaitText(main, t(R.string.application_quiz_filled));
        click(box.getView(), R.id.next_button);
        DeliveryFragment delivery = awaitPage(main, DeliveryFragment.class);
        awaitText(main, "我的履歷");
        click(delivery.getView(), R.id.delivery_send);
        await("application stored", () -> Members.applications(server, id).contains("90003"));
        assertEquals(List.of("90003"), Members.applications(server, id));
        assertEquals(List.of("90002"), Members.box(server, id));
        List<String> checked = new ArrayList<>();
        for (JsonElement o : ((List<JsonObject>) memberField(id, "applications", null)).get(0).getAsJsonArray("quizzes").get(0).getAsJsonObject().getAsJsonArray("options")) {
            if (o.getAsJsonObject().get("isChecked").getAsBoolean()) checked.add(o.getAsJsonObject().get("answerText").getAsString());
        }
        assertEquals(List.of("一週內"), checked);
    }

    /**
     * F6: the records list shows the applications; one still within its cancel window only
     * reminds, an older one opens its detail, and "apply again" opens the job. Records sent within
     * the last day cannot be deleted (a tip says so); an older one is deleted from the server.
     */
    @Test
    public void showsAndDeletesApplicationRecords() throws Exception {
        String id = Members.create(server, "f6@example.com");
        Mailbox.applied(server, id, "90005");
        Mailbox.applied(server, id, "90006");
        Mailbox.applied(server, id, "90009");
        sentAgo(id, "90006", 3_600_000L);
        sentAgo(id, "90009", 2 * 86_400_000L);
        MainActivity main = openMainLoggedIn(id);
        NoticeApplicationFragment records = open(main, new NoticeApplicationFragment());
        awaitText(main, "倉管人員");
        // a filled list hides the empty-state
        assertTrue(!shows(main, t(R.string.not_have_apply_notice)));
        assertTrue(!shows(main, t(R.string.go_to_find_job)));

        click(records.getView(), R.id.tv_select_btn);
        clickText(main, "UI／UX設計師");
        click(records.getView(), R.id.tv_delete_button_text);
        click(windowWith(main, R.id.dialog_enter), R.id.dialog_enter);
        awaitText(main, t(R.string.today_not_delete));
        click(windowWith(main, R.id.dialog_enter), R.id.dialog_enter);
        assertEquals(List.of("90005", "90006", "90009"), Members.applications(server, id));

        click(records.getView(), R.id.tv_select_btn);
        clickText(main, "倉管人員");
        click(records.getView(), R.id.tv_delete_button_text);
        click(windowWith(main, R.id.dialog_enter), R.id.dialog_enter);
        await("the old record deleted", () -> Members.applications(server, id).equals(List.of("90005", "90006")));
        settle(300);

        clickText(main, "UI／UX設計師");
        awaitText(main, t(R.string.look_send_resume_detail_tip));
        closeMessages();

        clickText(main, "網路管理工程師");
        NoticeDeliverDetailFragment detail = awaitPage(main, NoticeDeliverDetailFragment.class);
        await("the record's company", () -> findText(detail.getView(), "浮雲資訊科技股份有限公司") != null);
        main.onBackPressed();
        awaitPage(main, NoticeApplicationFragment.class);

        awaitText(main, t(R.string.detailJob_applyAgain));
        clickText(main, t(R.string.detailJob_applyAgain));
        JobDetailPageFragment job = awaitPage(main, JobDetailPageFragment.class);
        await("the job applied to", () -> findText(job.getView(), "網路管理工程師") != null);
    }

    /**
     * F1 rules: a guest's "apply" asks to log in and the login hands on to the delivery page for
     * that job; a member under 16 gets the server's reason in a dialog and no delivery page.
     */
    @Test
    public void applyingNeedsALoginAndAnAdult() throws Exception {
        MainActivity main = openMain();
        JobDetailPageFragment job = JobDetailTest.openJob(main, "90002", "前端工程師");
        click(job.getView(), R.id.bt_resume);
        LoginFragment login = awaitPage(main, LoginFragment.class);
        String id = Members.create(server, "f1guest@example.com");
        type(login.getView(), R.id.user_id_edit_text, id);
        type(login.getView(), R.id.user_password_edit_text, "test1234");
        click(login.getView(), R.id.login_button);
        DeliveryFragment delivery = awaitPage(main, DeliveryFragment.class);
        await("the job to apply to", () -> findText(delivery.getView(), "前端工程師") != null);

        // the same member turns out to be 15
        memberField(id, "birth", (java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 15) + "/05/01");
        main.onBackPressed();
        JobDetailPageFragment detail = awaitPage(main, JobDetailPageFragment.class);
        settle(600);
        click(detail.getView(), R.id.bt_resume);
        awaitText(main, "未滿 16 歲無法應徵職缺");
        settle(500);
        assertTrue(page(main) instanceof JobDetailPageFragment);
        assertTrue(Members.applications(server, id).isEmpty());
    }

    /** A field of the member as the local server stores it (set when value is given). */
    private static Object memberField(String userId, String name, Object value) throws Exception {
        Object store = server.store();
        java.lang.reflect.Method member = store.getClass().getDeclaredMethod("member", String.class);
        member.setAccessible(true);
        Object m = member.invoke(store, userId);
        java.lang.reflect.Field field = m.getClass().getDeclaredField(name);
        field.setAccessible(true);
        synchronized (store) {
            if (value != null) field.set(m, value);
            return field.get(m);
        }
    }

    /** Moves the member's application to jobId ms into the past. */
    @SuppressWarnings("unchecked")
    private static void sentAgo(String userId, String jobId, long ms) throws Exception {
        synchronized (server.store()) {
            for (JsonObject a : (List<JsonObject>) memberField(userId, "applications", null)) {
                if (a.get("sid").getAsString().equals(jobId)) {
                    a.addProperty("datesend", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() - ms)));
                }
            }
        }
    }
}
