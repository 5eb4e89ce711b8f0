package dorvovia.app1111;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Before;

import dorvovia.app1111.Utils.Utils;

import androidx.fragment.app.Fragment;

import org.junit.Test;

import dorvovia.app1111.view.Search.SearchCompanyFragment;
import dorvovia.app1111.view.Search.SearchFragment;
import dorvovia.app1111.view.Search.SearchJobFragment;
import dorvovia.app1111.view.Search.SearchList.vacanciesResult.CompanySearchListFragment;
import dorvovia.app1111.view.Search.SearchList.vacanciesResult.JobSearchResultFragment;

/** D1, D4: searching jobs and companies from the Search tab. */
public class SearchTest extends AppTest {

    /** D1: with the conditions cleared the search is refused; a keyword opens the results with the matching job. */
    @Test
    public void searchesJobsByKeyword() {
        MainActivity main = openMain();
        View root = searchTab(main, SearchJobFragment.class).getView();
        tap(root, R.id.search_button_clear);
        tap(root, R.id.search_button);
        awaitText(main, t(R.string.search_tooFewConditions));
        dialog().dismiss();
        assertTrue(page(main) instanceof SearchFragment);

        // a new user has no keyword history: the keyword panel shows no empty 關鍵字紀錄 / 清除 group
        tap(root, R.id.search_keyword);
        assertTrue(view(root, R.id.keyword_search_bar_edit).isShown());
        assertTrue(!view(root, R.id.keyword_record).isShown());
        assertTrue(!view(root, R.id.keyword_clear_keyword).isShown());
        type(root, R.id.keyword_search_bar_edit, "Android");
        settle(300);
        tap(root, R.id.confirm_search_button);
        tap(root, R.id.search_button);
        awaitPage(main, JobSearchResultFragment.class);
        awaitText(main, "Android工程師");
    }

    /**
     * D4: the company tab also refuses an empty search; a company type alone lists the companies of
     * that type only; a keyword lists the matching company.
     */
    @Test
    public void searchesCompaniesByKeyword() {
        MainActivity main = openMain();
        main.getTabSearchLayout().performClick();
        awaitPage(main, SearchFragment.class);
        clickText(main, "找公司");
        View root = child(main, SearchCompanyFragment.class).getView();
        tap(root, R.id.search_button);
        awaitText(main, t(R.string.search_tooFewConditions));
        dialog().dismiss();

        tap(root, R.id.company_type_layout);
        clickText(main, "外商公司");
        dialog().findViewById(R.id.bottom_check_button).performClick();
        tap(root, R.id.search_button);
        awaitPage(main, CompanySearchListFragment.class);
        awaitText(main, "森川設計有限公司");
        awaitText(main, "浮雲資訊科技股份有限公司");
        assertFalse(shows(main, "晨光軟體股份有限公司"));
        main.onBackPressed();
        awaitPage(main, SearchFragment.class);
        tap(root, R.id.search_button_clear);

        enterKeyword(root, "鹿野");
        tap(root, R.id.search_button);
        awaitText(main, "鹿野咖啡有限公司");
    }

    // ========== helpers (SearchMoreTest and SearchFlowTest use them too) ==========

    /** Opens the Search tab and returns its page of the given type (a child of SearchFragment). */
    static <F extends Fragment> F searchTab(MainActivity main, Class<F> type) {
        main.getTabSearchLayout().performClick();
        awaitPage(main, SearchFragment.class);
        return child(main, type);
    }

    /** A click after the app's double-click guard (Utils.canClickAgain, 500 ms) has passed. */
    static void tap(View root, int id) {
        pass();
        click(root, id);
    }

    static void pass() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** The keyword bar as the user uses it: tap it, type, confirm. */
    static void enterKeyword(View root, String keyword) {
        tap(root, R.id.search_keyword);
        type(root, R.id.keyword_search_bar_edit, keyword);
        settle(300);
        tap(root, R.id.confirm_search_button);
    }
}
