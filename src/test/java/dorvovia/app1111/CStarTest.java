package dorvovia.app1111;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;

import dorvovia.app1111.Utils.Utils;
import dorvovia.app1111.view.CStar.DescriptionFragment;
import dorvovia.app1111.view.CStar.StarMainFragment;
import dorvovia.app1111.view.home.GridMenu.HomeGridMenuFragment;
import dorvovia.app1111.view.home.JobBox.JobBoxFragment;
import dorvovia.app1111.view.home.Treasure.TreasureBoxAdapter;

/** K1: C-Star from the job box and its instructions. */
public class CStarTest extends AppTest {

    @Before
    public void clearClickGuard() throws Exception {
        Field last = Utils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /** The job box's third box, as the member menu's "my helper" shows it. */
    private static StarMainFragment cStar(MainActivity main) {
        main.getTabListLayout().performClick();
        awaitPage(main, HomeGridMenuFragment.class);
        clickText(main, main.getString(R.string.job_box));
        JobBoxFragment box = awaitPage(main, JobBoxFragment.class);
        RecyclerView boxes = (RecyclerView) view(box.getView(), R.id.recycler_treasure_box);
        // the boxes are tall: scroll the list to the third one
        boxes.scrollToPosition(2);
        await("job box shows the C-Star box", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return shows(main, "C-Star 職涯測驗");
        });
        ((TreasureBoxAdapter.ViewHolder) boxes.findViewHolderForAdapterPosition(2)).getMainLayout().performClick();
        settle(100);
        return awaitPage(main, StarMainFragment.class);
    }

    /** K1: a member who never took the test sees only "start" (no report) and can read the instructions. */
    @Test
    public void opensCStarAndReadsTheInstructions() {
        String id = "k1@example.com";
        MainActivity main = NoticeTest.loggedIn(id);
        StarMainFragment star = cStar(main);
        View start = view(star.getView(), R.id.only_start_button);
        View report = view(star.getView(), R.id.report_button);
        // the buttons are set once the member's profile has arrived
        await("start button only", () -> start.getVisibility() == View.VISIBLE && report.getVisibility() == View.GONE);
        settle(100);
        // the start button shows its word on its own background
        assertEquals(main.getString(R.string.star_start), ((TextView) start).getText().toString());
        assertNotNull(start.getBackground());
        assertTrue(start.getHeight() > 0);
        clickText(main, main.getString(R.string.star_description));
        awaitPage(main, DescriptionFragment.class);
        // the instructions: what the test is, how to answer, the report
        awaitText(main, main.getString(R.string.star_description_content));
        awaitText(main, main.getString(R.string.star_description_how));
        awaitText(main, main.getString(R.string.star_description_report));
        main.onBackPressed();
        awaitPage(main, StarMainFragment.class);
    }
}
