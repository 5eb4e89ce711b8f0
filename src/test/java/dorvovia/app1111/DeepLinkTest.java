package dorvovia.app1111;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

import dorvovia.app1111.Utils.DataManagerKey;
import dorvovia.app1111.UtilsView.WebViewFragment;
import dorvovia.app1111.helper.DeepLinkHelper;
import dorvovia.app1111.view.Login.LoginFragment;
import dorvovia.app1111.view.NoticeMessage.NoticeApplicationFragment;
import dorvovia.app1111.view.Search.SearchFragment;
import dorvovia.app1111.view.Search.SearchList.JobSearchListFragment;
import dorvovia.app1111.view.Search.SearchList.vacanciesResult.CompanySearchListFragment;
import dorvovia.app1111.view.Search.SearchList.vacanciesResult.JobSearchResultFragment;
import dorvovia.app1111.view.home.HomeFragment;

/**
 * O1, O2, D9: links opened inside the app (banners, announcements, AI replies) as DeepLinkHelper maps
 * them: search links become searches with their parameters, app codes open their lists, other pages
 * open in the web view or the browser; app shortcuts open their pages.
 */
public class DeepLinkTest extends AppTest {

    private static void openLink(MainActivity main, String link) {
        DeepLinkHelper.getINSTANCE().openWebLink(awaitPage(main, HomeFragment.class), link, null, false);
        settle(300);
    }

    /** A job search link's keyword and area become the search: only matching jobs are listed. */
    @Test
    public void searchLinkSearchesWithItsParameters() {
        MainActivity main = openMain();
        openLink(main, "https://www.1111.com.tw/search/job?keyword=%E5%B7%A5%E7%A8%8B%E5%B8%AB&area=100200");
        awaitPage(main, JobSearchResultFragment.class);
        awaitText(main, "北辰電子股份有限公司");
        assertFalse(shows(main, "Android工程師"));
    }

    /** A company search link lists the companies matching its keyword. */
    @Test
    public void companySearchLinkListsCompanies() {
        MainActivity main = openMain();
        openLink(main, "https://www.1111.com.tw/search/corp?keyword=%E9%9D%92%E7%A6%BE");
        awaitPage(main, CompanySearchListFragment.class);
        awaitText(main, "青禾餐飲有限公司");
        assertFalse(shows(main, "晨光軟體股份有限公司"));
    }

    /** Codes A02_P01 (job categories) and A02_P02 (keyword) open the job list with that condition. */
    @Test
    public void categoryAndKeywordCodesListJobs() {
        MainActivity main = openMain();
        openLink(main, "https://www.1111.com.tw/?ajbl=A02_P01-130103");
        awaitPage(main, JobSearchListFragment.class);
        awaitText(main, "Android工程師");
        assertFalse(shows(main, "人資專員"));

        main = startApp(null);
        openLink(main, "https://www.1111.com.tw/?ajbl=A02_P02-%E5%92%96%E5%95%A1");
        awaitPage(main, JobSearchListFragment.class);
        awaitText(main, "咖啡師");
        assertFalse(shows(main, "Android工程師"));
    }

    /** O2: other pages of the job site open in the app's web view; other sites in the browser. */
    @Test
    public void otherPagesOpenInTheWebViewOrBrowser() {
        MainActivity main = openMain();
        openLink(main, "https://event.1111.com.tw/summer/");
        awaitPage(main, WebViewFragment.class);

        main = startApp(null);
        openLink(main, "https://www.example.org/page");
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.org/page", browser.getDataString());
    }

    /** App shortcuts: the launcher's shortcut code opens its page from home (a member's pages ask a guest to log in). */
    @Test
    public void shortcutsOpenTheirPages() {
        openMain();
        MainActivity main = startApp(new Intent().putExtra(DataManagerKey.WIDGET_SHORTCUT_ATTR_KEY, "A01_19"));
        awaitPage(main, LoginFragment.class);

        login(main, DEMO_ID, DEMO_PASSWORD);
        main = startApp(new Intent().putExtra(DataManagerKey.WIDGET_SHORTCUT_ATTR_KEY, "A01_19"));
        awaitPage(main, NoticeApplicationFragment.class);
        main = startApp(new Intent().putExtra(DataManagerKey.WIDGET_SHORTCUT_ATTR_KEY, "A01_02"));
        awaitPage(main, SearchFragment.class);
    }
}
