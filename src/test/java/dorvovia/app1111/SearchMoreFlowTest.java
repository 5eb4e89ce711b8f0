package dorvovia.app1111;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static dorvovia.app1111.SearchTest.pass;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import dorvovia.app1111.view.QuicklySearch.QuicklySearchChoseAreaFragment;
import dorvovia.app1111.view.QuicklySearch.QuicklySearchFinish;
import dorvovia.app1111.view.QuicklySearch.QuicklySearchFragment;
import dorvovia.app1111.view.Search.SearchJobFragment;
import dorvovia.app1111.view.Search.SearchJobMoreFragment;
import dorvovia.app1111.view.Search.SearchList.vacanciesResult.JobSearchResultFragment;
import dorvovia.app1111.view.home.GridMenu.HomeGridMenuFragment;

/** D14 quick search wizard; D6 area from the current location (its error paths). */
public class SearchMoreFlowTest extends AppTest {

    /**
     * D14: from the member menu, the wizard narrows work type → region on the map → area → job type →
     * job value → job name, showing the matching count at each step; the finish page counts the jobs
     * and lists them.
     */
    @Test
    public void quickSearchWizardFindsJobs() {
        MainActivity main = openMain();
        View root = openWizard(main).getView();
        TextView count = (TextView) view(root, R.id.work_count_first);
        await("all jobs counted", () -> count.getText().toString().equals("36"));

        // step 1: work type
        pass();
        clickText(main, "全職");
        next(root);
        await("full-time jobs counted", () -> count.getText().toString().equals("29"));
        assertEquals(View.VISIBLE, view(root, R.id.page_four_layout).getVisibility());

        // step 2: the northern part of the map, then 台北市 from its areas
        pass();
        touch(view(root, R.id.btn_north));
        awaitPage(main, QuicklySearchChoseAreaFragment.class);
        assertTrue(shows(main, "新北市"));
        assertTrue(!shows(main, "台中市"));
        pass();
        clickText(main, "台北市");
        click(page(main).getView(), R.id.confirm);
        awaitPage(main, QuicklySearchFragment.class);
        assertTrue(view(root, R.id.btn_north).isSelected());
        next(root);

        // steps 3-5: job type, job value, job name; each shows the jobs left
        await("job types", () -> shows(main, "資訊軟體類"));
        assertEquals("11", count.getText().toString());
        pass();
        clickText(main, "資訊軟體類");
        next(root);
        await("job values", () -> shows(main, "軟體工程"));
        assertEquals("5", count.getText().toString());
        pass();
        clickText(main, "軟體工程");
        next(root);
        await("job names", () -> shows(main, "Android工程師"));
        assertEquals("4", count.getText().toString());
        pass();
        clickText(main, "Android工程師");
        next(root);

        QuicklySearchFinish finish = awaitPage(main, QuicklySearchFinish.class);
        TextView found = (TextView) view(finish.getView(), R.id.work_count);
        await("the jobs found", () -> found.getText().toString().equals("2"));
        pass();
        click(finish.getView(), R.id.view_jobs_button);
        awaitPage(main, JobSearchResultFragment.class);
        awaitText(main, "2 " + t(R.string.job_vacancies));
        awaitText(main, "浮雲資訊科技股份有限公司");
    }

    /**
     * D14 rules: next shows only while something is chosen; each part of the map opens its own areas;
     * at most 3 job types (a 4th is refused);
     * stepping back to the area step keeps the chosen area.
     */
    @Test
    public void quickSearchWizardRules() {
        MainActivity main = openMain();
        View root = openWizard(main).getView();
        View next = view(root, R.id.first_next);
        TextView chosen = (TextView) view(root, R.id.tv_count);
        assertEquals(View.GONE, next.getVisibility());
        pass();
        clickText(main, "全職");
        assertEquals(View.VISIBLE, next.getVisibility());
        clickText(main, "全職");
        assertEquals(View.GONE, next.getVisibility());
        clickText(main, "全職");
        next(root);

        // each part of the map opens its own areas; the area page's back arrow leaves it
        int[] parts = {R.id.btn_south, R.id.btn_central};
        String[][] shown = {{"高雄市", "台北市"}, {"台中市", "高雄市"}};
        for (int i = 0; i < parts.length; i++) {
            pass();
            touch(view(root, parts[i]));
            awaitPage(main, QuicklySearchChoseAreaFragment.class);
            assertTrue(shows(main, shown[i][0]));
            assertTrue(!shows(main, shown[i][1]));
            pass();
            click(page(main).getView(), R.id.ic_back);
            awaitPage(main, QuicklySearchFragment.class);
        }

        pass();
        touch(view(root, R.id.btn_north));
        awaitPage(main, QuicklySearchChoseAreaFragment.class);
        pass();
        clickText(main, "台北市");
        click(page(main).getView(), R.id.confirm);
        awaitPage(main, QuicklySearchFragment.class);
        next(root);

        await("job types", () -> shows(main, "設計類"));
        pass();
        clickText(main, "資訊軟體類");
        clickText(main, "經營／人資類");
        clickText(main, "餐飲類");
        assertEquals(t(R.string.most_count_chose, 3, 3), chosen.getText().toString());
        clickText(main, "設計類");
        assertTrue(!((CheckBox) findText(root, "設計類")).isChecked());
        assertEquals(t(R.string.most_count_chose, 3, 3), chosen.getText().toString());

        pass();
        click(root, R.id.first_last);
        assertEquals(t(R.string.chose_work), ((TextView) view(root, R.id.tv_chose)).getText().toString());
        assertTrue(view(root, R.id.btn_north).isSelected());
        assertEquals(t(R.string.most_count_chose, 10, 1), chosen.getText().toString());
        assertEquals(View.VISIBLE, next.getVisibility());
    }

    /**
     * D6: asking the advanced search for the current area says so when the location service gives no
     * position, and when the position gives no address.
     */
    @Test
    public void saysWhenCurrentAreaIsNotFound() {
        MainActivity main = openMain();
        SearchTest.tap(SearchTest.searchTab(main, SearchJobFragment.class).getView(), R.id.more_job_layout);
        View more = awaitPage(main, SearchJobMoreFragment.class).getView();

        pass();
        click(more, R.id.image_area);
        answerLocation(main, PackageManager.PERMISSION_DENIED);
        awaitText(main, t(R.string.search_locationServiceError));

        ShadowToast.reset();
        atLocation(25.0330, 121.5654);
        pass();
        click(more, R.id.image_area);
        answerLocation(main, PackageManager.PERMISSION_GRANTED);
        awaitText(main, t(R.string.search_failedToGetLocation));
    }

    // ========== helpers ==========

    /** The member menu's quick search (the menu skips the wizard's intro page). */
    private static QuicklySearchFragment openWizard(MainActivity main) {
        main.getTabListLayout().performClick();
        awaitPage(main, HomeGridMenuFragment.class);
        pass();
        clickText(main, t(R.string.quickly_match));
        return awaitPage(main, QuicklySearchFragment.class);
    }

    /** The wizard's next button, after the app's double-click guard has passed. */
    private static void next(View root) {
        pass();
        click(root, R.id.first_next);
    }

    /** A finger tap on the map in the middle of the region's shape (where its picture is not transparent). */
    private static void touch(View button) {
        View map = (View) button.getParent();
        Bitmap picture = ((BitmapDrawable) ((ImageButton) button).getDrawable()).getBitmap();
        int left = picture.getWidth(), top = picture.getHeight(), right = 0, bottom = 0;
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                if (picture.getPixel(x, y) != Color.TRANSPARENT) {
                    left = Math.min(left, x);
                    top = Math.min(top, y);
                    right = Math.max(right, x);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        float x = (left + right) / 2f, y = (top + bottom) / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        map.dispatchTouchEvent(down);
        map.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        settle(200);
    }

    /** The system's permission dialog answers the page's location request (5). */
    private static void answerLocation(MainActivity main, int answer) {
        main.onRequestPermissionsResult(5, new String[] {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[] {answer, answer});
    }

}
