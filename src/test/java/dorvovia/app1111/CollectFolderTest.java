package dorvovia.app1111;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;

import dorvovia.app1111.Utils.Utils;
import dorvovia.app1111.view.Collection.MyCollectionFragment;
import dorvovia.app1111.view.Collection.MyJobCollectFragment;
import dorvovia.app1111.view.Collection.MyJobCollectionListFragment;
import dorvovia.app1111.view.JobDetail.JobDetailPageFragment;
import stubs.server.Members;

/** G3, G4: the favourites page and its job folders. */
public class CollectFolderTest extends AppTest {

    /**
     * G3, G4: a saved job shows as uncategorised on the favourites page; "add folder" asks for a name,
     * and the new folder is stored and listed (the name dialog answers the way the page listens);
     * the uncategorised folder opens and lists the job.
     */
    @Test
    public void createsAJobFolderFromTheFavouritesPage() {
        String id = Members.create(server, "folders@example.com");
        MainActivity main = openMain();
        login(main, id, "test1234");
        JobDetailPageFragment job = JobDetailTest.openJob(main, "90002", "前端工程師");
        click(job.getView(), R.id.collect_button);
        await("job saved", () -> Members.collectedJobs(server, id).contains("90002"));
        settle(500);

        MyCollectionFragment favourites = new MyCollectionFragment();
        favourites.setData(true);
        open(main, favourites);
        MyJobCollectFragment jobs = child(main, MyJobCollectFragment.class);
        awaitText(main, "未分類(1)");

        pass();
        click(jobs.getView(), R.id.layout_add_new_condition_none);
        await("folder name dialog", () -> dialog() instanceof AlertDialog);
        AlertDialog ask = (AlertDialog) dialog();
        firstOf(ask.getWindow().getDecorView(), EditText.class).setText("面試");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitText(main, "面試(0)");

        pass();
        click(jobs.getView(), R.id.layout_no_categorized);
        awaitPage(main, MyJobCollectionListFragment.class);
        awaitText(main, "前端工程師");
        assertFalse(shows(main, "資料解析失敗"));
    }

    // ========== helpers ==========

    @Before
    public void clearClickGuard() throws Exception {
        Field last = Utils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    private static void pass() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }
}
