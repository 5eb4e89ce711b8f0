package dorvovia.app1111;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorderel.CustomLib.framework.DataManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import dorvovia.app1111.Utils.DataManagerKey;
import dorvovia.app1111.core_lib.helper.PreferenceHelper;
import dorvovia.app1111.helper.AppModeHelper;
import dorvovia.app1111.view.JobDetail.JobDetailPageFragment;
import dorvovia.app1111.view.Login.LoginFragment;
import dorvovia.app1111.view.Others.FeedbackMainFragment;
import dorvovia.app1111.view.Search.Area.SearchJobAreaFragment;
import dorvovia.app1111.view.Search.SearchList.vacanciesResult.JobSearchResultFragment;
import dorvovia.app1111.view.home.GridMenu.HomeGridMenuFragment;
import dorvovia.app1111.view.home.HomeFragment;
import dorvovia.app1111.view.home.HomeGuideFragment;
import dorvovia.app1111.view.home.WelcomePage.WelcomeMainPage;
import dorvovia.app1111.view.home.setting.SettingFragment;

/** A1–A4 and O1: the first start, its option lists and language, the intro and guide, launch links. */
public class StartTest extends AppTest {

    /** A1: the launcher start fetches the option lists and opens the main screen, with the intro on a first run. */
    @Test
    public void firstStartStoresOptionListsAndShowsTheIntro() {
        MainActivity main = startApp(null);
        assertTrue(PreferenceHelper.INSTANCE.getCityList().contains("台北市"));
        assertTrue(PreferenceHelper.INSTANCE.getTradeList().length() > 2);
        awaitPage(main, WelcomeMainPage.class);
    }

    /** A1: on a later start only the option lists whose version changed are fetched again. */
    @Test
    public void refetchesOnlyOptionListsWhoseVersionChanged() {
        startApp(null);
        JsonObject versions = JsonParser.parseString(PreferenceHelper.INSTANCE.getOptionDataVersion()).getAsJsonObject();
        versions.addProperty("cityVersion", versions.get("cityVersion").getAsInt() - 1);
        PreferenceHelper.INSTANCE.setOptionDataVersion(versions.toString());
        PreferenceHelper.INSTANCE.setCityList("");
        PreferenceHelper.INSTANCE.setTradeList("");

        startApp(null);
        assertTrue(PreferenceHelper.INSTANCE.getCityList().contains("台北市"));
        assertEquals("", PreferenceHelper.INSTANCE.getTradeList());
    }

    /**
     * A2: the first start asks for a language; the chosen one is kept for the next starts, which show
     * its pack: the home page, the bottom tab, the member menu and the settings in English.
     */
    @Test
    public void firstStartAsksForTheLanguage() {
        Intent[] next = new Intent[1];
        org.robolectric.android.controller.ActivityController<LogoActivity> logo =
                org.robolectric.Robolectric.buildActivity(LogoActivity.class).setup();
        await("language dialog", () -> {
            Fragment d = logo.get().getSupportFragmentManager().findFragmentByTag("LanguageModifyDialogFragment");
            return d != null && d.getView() != null;
        });
        View dialog = logo.get().getSupportFragmentManager().findFragmentByTag("LanguageModifyDialogFragment").getView();
        RadioGroup group = (RadioGroup) view(dialog, R.id.language_radio_group);
        RadioButton english = (RadioButton) group.getChildAt(1);
        assertEquals("English", english.getText().toString());
        english.performClick();
        click(dialog, R.id.language_confirm_button);
        await("MainActivity", () -> (next[0] = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals("en", PreferenceHelper.INSTANCE.getSystemLanguage().getSecond());

        MainActivity main = openMainLoggedIn();
        awaitPage(main, HomeFragment.class);
        awaitText(main, "Full-time");
        awaitText(main, "Applications");
        assertEquals("Find Jobs", main.getTvSearchJob().getText().toString());
        main.getTabListLayout().performClick();
        awaitPage(main, HomeGridMenuFragment.class);
        awaitText(main, "My helper");
        clickText(main, "Settings");
        awaitPage(main, SettingFragment.class);
        awaitText(main, "Account");
        awaitText(main, "Allow notifications");
    }

    /** A3: the intro's first page shows 略過 (its last-page buttons hidden); skipping marks it seen and opens the guide. */
    @Test
    public void skippingTheIntroOpensTheGuide() {
        MainActivity main = startApp(null);
        WelcomeMainPage welcome = awaitPage(main, WelcomeMainPage.class);
        await("the first page's buttons", () -> !view(welcome.getView(), R.id.cl_final_button).isShown());
        assertFalse(shows(main, t(R.string.welcome_loginOrRegister)));
        clickText(main, t(R.string.resume_skip));
        awaitPage(main, HomeGuideFragment.class);
        assertEquals(true, DataManager.getInstance(main).getData(DataManagerKey.IS_HAS_WELCOMED, true));
    }

    /** A3: the intro's last page shows 前往查看職缺 and 登入 / 註冊 below its pager instead of 略過; the latter opens the login page. */
    @Test
    public void theIntroLastPageOpensTheLogin() {
        MainActivity main = startApp(null);
        View root = awaitPage(main, WelcomeMainPage.class).getView();
        ViewPager2 pager = (ViewPager2) view(root, R.id.vp_welcome_pager);
        pager.setCurrentItem(3, false);
        await("the last page's buttons", () -> view(root, R.id.cl_final_button).isShown() && !view(root, R.id.tv_skip).isShown());
        TextView jobs = awaitIn(root, t(R.string.firstSelectJobConditions_goToViewJobListings));
        assertTrue(jobs.getHeight() > 0 && pager.getBottom() <= view(root, R.id.cl_final_button).getTop());
        awaitText(main, t(R.string.welcome_page_4));
        clickText(main, t(R.string.welcome_loginOrRegister));
        awaitPage(main, LoginFragment.class);
        assertEquals(true, DataManager.getInstance(main).getData(DataManagerKey.IS_HAS_WELCOMED, true));
    }

    /** A4: the guide needs an area, a keyword and a category, then searches and keeps full-time mode. */
    @Test
    public void guideSearchesWithTheChosenConditions() {
        DataManager.getInstance(RuntimeEnvironment.getApplication()).setData(DataManagerKey.IS_HAS_WELCOMED, true, true);
        MainActivity main = startApp(null);
        HomeGuideFragment guide = awaitPage(main, HomeGuideFragment.class);
        View root = guide.getView();
        click(root, R.id.full_time_guide_layout);
        click(root, R.id.btn_next);
        View search = view(root, R.id.btn_search);
        // nothing chosen yet: the search button starts disabled
        assertTrue(!search.isEnabled());
        type(root, R.id.et_apply_keyword, "工程師");
        await("recommended categories", () -> view(root, R.id.cgRecommendJobCategory).isShown()
                && ((android.view.ViewGroup) view(root, R.id.cgRecommendJobCategory)).getChildCount() > 0);
        ((android.view.ViewGroup) view(root, R.id.cgRecommendJobCategory)).getChildAt(0).performClick();
        assertTrue(!search.isEnabled());

        click(root, R.id.work_location_view);
        SearchJobAreaFragment areas = awaitPage(main, SearchJobAreaFragment.class);
        awaitText(main, "台北市");
        clickText(main, "台北市");
        click(areas.getView(), R.id.confirm);
        await("guide back", () -> guide.isVisible());
        assertTrue(search.isEnabled());
        search.performClick();
        awaitPage(main, JobSearchResultFragment.class);
        awaitText(main, "工程師");
        assertEquals(HomeGuideFragment.JobType.FULL_TIME, new AppModeHelper().getAppMode());
    }

    /** O1: a job link that starts the app opens that job. */
    @Test
    public void jobLinkOpensTheJob() {
        returningUser();
        MainActivity main = startApp(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.1111.com.tw/job/90016")));
        awaitPage(main, JobDetailPageFragment.class);
        awaitText(main, "旅遊業務專員");
    }

    /** O1: an app code opens its page; a login-gated code asks a logged-out user to log in. */
    @Test
    public void appCodesOpenTheirPages() {
        returningUser();
        MainActivity main = startApp(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.1111.com.tw/?ajbl=A01_11")));
        awaitPage(main, FeedbackMainFragment.class);

        main = startApp(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.1111.com.tw/?ajbl=A01_16")));
        awaitPage(main, LoginFragment.class);
    }
}
