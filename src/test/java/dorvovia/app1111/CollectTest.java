package dorvovia.app1111;

import org.junit.Test;

import dorvovia.app1111.view.Collection.MyCollectionFragment;
import dorvovia.app1111.view.Collection.MyJobCollectionListFragment;
import dorvovia.app1111.view.JobDetail.JobDetailPageFragment;
import dorvovia.app1111.view.Login.LoginFragment;
import stubs.server.Members;

/** G1, G3, G4: saving jobs and finding them in the favourites. */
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
        JobDetailPageFragment job = JobDetailTest.openJob(guest, "90002", "前端工程師");
        click(job.getView(), R.id.collect_button);
        await("job saved", () -> Members.collectedJobs(server, id).contains("90002"));
        settle(300);
        click(job.getView(), R.id.collect_button);
        await("job removed", () -> !Members.collectedJobs(server, id).contains("90002"));
    }

    /** G3, G4: a saved job shows in the favourites' uncategorized folder. */
    @Test
    public void listsSavedJobsInTheFavourites() {
        String id = Members.create(server, "favs@example.com");
        MainActivity main = openMainLoggedIn(id);
        JobDetailPageFragment job = JobDetailTest.openJob(main, "90001", "Android工程師");
        click(job.getView(), R.id.collect_button);
        await("job saved", () -> Members.collectedJobs(server, id).contains("90001"));
        main.clearBackstack();
        settle(300);

        MyCollectionFragment favourites = open(main, new MyCollectionFragment());
        await("job folders", () -> main.findViewById(R.id.layout_no_categorized) != null && main.findViewById(R.id.layout_no_categorized).isShown());
        main.findViewById(R.id.layout_no_categorized).performClick();
        awaitPage(main, MyJobCollectionListFragment.class);
        awaitText(main, "Android工程師");
    }
}
