package dorvovia.app1111;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;

import dorvovia.app1111.view.Application.ApplicationBoxFragment;
import dorvovia.app1111.view.Application.ApplicationQuestionFragment;
import dorvovia.app1111.view.Application.DeliveryFragment;
import dorvovia.app1111.view.JobDetail.JobDetailPageFragment;
import dorvovia.app1111.view.NoticeMessage.NoticeApplicationFragment;
import dorvovia.app1111.view.NoticeMessage.NoticeDeliverDetailFragment;
import stubs.server.Mailbox;
import stubs.server.Members;

/** F1-F6: applying to jobs, the application box, recalling an application, application records. */
public class ApplyTest extends AppTest {

    /**
     * F1, F5: the detail's "apply" opens the delivery page with the member's resume; sending stores
     * the application, and "cancel" on the result (confirmed) recalls it from the server.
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
    }

    /** F3: the detail's box button puts the job in the member's application box on the server; a second tap takes it out. */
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
    }

    /**
     * F4: the box tab lists the jobs by whether they ask questions; a job with a question becomes
     * selectable once answered, and "next" applies to it with the member's resume.
     */
    @Test
    public void appliesFromTheBoxAfterAnsweringItsQuestion() {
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
    }

    /**
     * F6: the records list shows an application; one still within its cancel window only reminds,
     * an older one opens its detail, and "apply again" opens the job.
     */
    @Test
    public void showsApplicationRecords() throws Exception {
        String id = Members.create(server, "f6@example.com");
        Mailbox.applied(server, id, "90005");
        Mailbox.applied(server, id, "90006");
        sentAnHourAgo(id, "90006");
        MainActivity main = openMainLoggedIn(id);
        open(main, new NoticeApplicationFragment());
        awaitText(main, "UI／UX設計師");

        clickText(main, "UI／UX設計師");
        awaitText(main, t(R.string.look_send_resume_detail_tip));
        closeMessages();

        clickText(main, "網路管理工程師");
        NoticeDeliverDetailFragment detail = awaitPage(main, NoticeDeliverDetailFragment.class);
        await("the record's company", () -> findText(detail.getView(), "浮雲資訊科技股份有限公司") != null);
        main.onBackPressed();
        awaitPage(main, NoticeApplicationFragment.class);

        clickText(main, t(R.string.detailJob_applyAgain));
        JobDetailPageFragment job = awaitPage(main, JobDetailPageFragment.class);
        await("the job applied to", () -> findText(job.getView(), "網路管理工程師") != null);
    }

    /** Moves the member's application to jobId an hour into the past (its cancel window over). */
    @SuppressWarnings("unchecked")
    private static void sentAnHourAgo(String userId, String jobId) throws Exception {
        Object store = server.store();
        java.lang.reflect.Method member = store.getClass().getDeclaredMethod("member", String.class);
        member.setAccessible(true);
        Object m = member.invoke(store, userId);
        java.lang.reflect.Field field = m.getClass().getDeclaredField("applications");
        field.setAccessible(true);
        synchronized (store) {
            for (JsonObject a : (List<JsonObject>) field.get(m)) {
                if (a.get("sid").getAsString().equals(jobId)) {
                    a.addProperty("datesend", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() - 3_600_000L)));
                }
            }
        }
    }
}
