package dorvovia.app1111;

import org.junit.Test;

import dorvovia.app1111.view.Collection.MyCollectionFragment;
import dorvovia.app1111.view.Collection.MyJobCollectionListFragment;
import dorvovia.app1111.view.JobDetail.JobDetailPageFragment;
import dorvovia.app1111.view.Login.LoginFragment;
import stubs.server.Members;

/** G1: saving jobs. */
public class CollectTest extends AppTest {

    /** G1: a guest's heart opens the login page; a member's heart saves the job on the server and a second tap removes it. */
    @Test
    public void savesAJobFromItsDetail() {
        MainActivity guest = openMain();
        JobDetailPageFragment page = JobDetailTest.openJob(guest, "90002", "前端工程師");
        click(page.getView(), R.id.collect_button);
        awaitPage(guest, LoginFragment.class);

        String id = Members.create(server, "savejob@example.com");
        login(guest, id, "test1234");
        settle(1500);
        JobDetailPageFragment job = JobDetailTest.openJob(guest, "90002", "前端工程師");
        click(job.getView(), R.id.collect_button);
        await("job saved", () -> Members.collectedJobs(server, id).contains("90002"));
        settle(300);
        click(job.getView(), R.id.collect_button);
        await("job removed", () -> !Members.collectedJobs(server, id).contains("90002"));
    }

}
