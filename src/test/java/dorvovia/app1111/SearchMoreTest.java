package dorvovia.app1111;

import static dorvovia.app1111.SearchTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;

import dorvovia.app1111.Utils.Utils;
import dorvovia.app1111.view.Search.Area.SearchJobAreaFragment;
import dorvovia.app1111.view.Search.SearchFragment;
import dorvovia.app1111.view.Search.SearchJobFragment;
import dorvovia.app1111.view.Search.SearchKeywordRecordFragment;
import dorvovia.app1111.view.Search.SearchWorkFragment;
import dorvovia.app1111.view.home.HomeGuideFragment;
import dorvovia.app1111.helper.AppModeHelper;
import dorvovia.app1111.view.Search.SearchList.vacanciesResult.JobSearchResultFragment;

/** D3, D5, D8: part-time search, picking work areas and reusing the keyword history from the Search tab. */
public class SearchMoreTest extends AppTest {

    /** D8: a searched keyword is listed in the keyword history, and picking it fills the keyword bar. */
    @Test
    public void reusesKeywordFromHistory() {
        MainActivity main = openMain();
        View root = searchTab(main, SearchJobFragment.class).getView();
        enterKeyword(root, "咖啡師");
        tap(root, R.id.search_button);
        awaitPage(main, JobSearchResultFragment.class);

        main.clearBackstack();
        settle(300);
        root = searchTab(main, SearchJobFragment.class).getView();
        tap(root, R.id.remove_keyword);
        tap(root, R.id.search_keyword);
        // with a history the group shows
        assertTrue(view(root, R.id.keyword_record).isShown());
        tap(root, R.id.check_keyword_record_button);
        awaitPage(main, SearchKeywordRecordFragment.class);
        pass();
        clickText(main, "咖啡師");
        awaitPage(main, SearchFragment.class);
        settle(300);
        root = child(main, SearchJobFragment.class).getView();
        assertEquals("咖啡師", ((TextView) view(root, R.id.search_text)).getText().toString());
    }

    /** D3: in part-time mode the Search tab refuses an empty search and a keyword lists the part-time job. */
    @Test
    public void searchesPartTimeJobs() {
        returningUser();
        new AppModeHelper().setAppMode(HomeGuideFragment.JobType.PART_TIME);
        MainActivity main = startApp(null);
        View root = searchTab(main, SearchWorkFragment.class).getView();
        tap(root, R.id.search_button_clear);
        tap(root, R.id.search_button);
        awaitText(main, t(R.string.search_tooFewConditions));
        dialog().dismiss();
        assertTrue(page(main) instanceof SearchFragment);

        enterKeyword(root, "咖啡師");
        tap(root, R.id.search_button);
        awaitPage(main, JobSearchResultFragment.class);
        awaitText(main, "兼職咖啡師");
    }

    /** D5: an area picked in the area page shows on the search bar and limits the results to it. */
    @Test
    public void picksWorkArea() {
        MainActivity main = openMain();
        View root = searchTab(main, SearchJobFragment.class).getView();
        tap(root, R.id.search_button_clear);
        tap(root, R.id.search_area_layout);
        SearchJobAreaFragment area = awaitPage(main, SearchJobAreaFragment.class);
        awaitText(main, "信義區");
        pass();
        clickText(main, "信義區");
        tap(area.getView(), R.id.confirm);
        awaitPage(main, SearchFragment.class);
        settle(300);
        assertTrue(((TextView) view(root, R.id.search_bar_area)).getText().toString().contains("信義區"));
        tap(root, R.id.search_button);
        awaitPage(main, JobSearchResultFragment.class);
        awaitText(main, "前端工程師");
        assertTrue(!shows(main, "行政助理"));
    }
}
