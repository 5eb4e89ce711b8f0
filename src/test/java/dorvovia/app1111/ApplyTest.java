package dorvovia.app1111;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.List;

import org.junit.Test;

import dorvovia.app1111.view.Application.ApplicationBoxFragment;
import dorvovia.app1111.view.Application.DeliveryFragment;
import dorvovia.app1111.view.JobDetail.JobDetailPageFragment;
import dorvovia.app1111.view.Login.LoginFragment;
import stubs.server.Members;

/** F1, F3, F4: applying from a job's detail and through the application box. */
public class ApplyTest extends AppTest {

    /** F1: a guest's apply button opens the login page; a member sends the first resume and the server records the application. */
    @Test
    public void appliesFromTheJobDetail() {
        MainActivity guest = openMain();
        JobDetailPageFragment page = JobDetailTest.openJob(guest, "90003", "人資專員");
        click(page.getView(), R.id.bt_resume);
        awaitPage(guest, LoginFragment.class);

        String id = Members.create(server, "apply@example.com");
        login(guest, id, "test1234");
        JobDetailPageFragment job = JobDetailTest.openJob(guest, "90003", "人資專員");
        click(job.getView(), R.id.bt_resume);
        DeliveryFragment delivery = awaitPage(guest, DeliveryFragment.class);
        View root = delivery.getView();
        await("resume chosen", () -> findText(root, "我的履歷") != null);
        click(root, R.id.delivery_send);
        awaitText(guest, t(R.string.delivery_success));
        assertEquals(List.of("90003"), Members.applications(server, id));
    }

    /** F3, F4: the detail's box button puts the job in the application box, whose tab then lists it. */
    @Test
    public void collectsJobsInTheApplicationBox() {
        String id = Members.create(server, "box@example.com");
        MainActivity main = openMainLoggedIn(id);
        JobDetailPageFragment job = JobDetailTest.openJob(main, "90004", "軟體工程師");
        click(job.getView(), R.id.add_to_application_box_button);
        await("job in the box", () -> Members.box(server, id).contains("90004"));

        main.clearBackstack();
        settle(300);
        main.getTabApplicationBoxLayout().performClick();
        awaitPage(main, ApplicationBoxFragment.class);
        awaitText(main, "軟體工程師");
        assertTrue(Members.applications(server, id).isEmpty());
    }
}
