package dorvovia.app1111;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import dorvovia.app1111.helper.AppModeHelper;
import dorvovia.app1111.view.JobDetail.JobDetailPageFragment;
import dorvovia.app1111.view.Login.LoginFragment;
import dorvovia.app1111.view.Others.FeedbackMainFragment;
import dorvovia.app1111.view.home.GridMenu.HomeGridMenuFragment;
import dorvovia.app1111.view.home.HomeFragment;
import dorvovia.app1111.view.home.HomeGuideFragment;
import dorvovia.app1111.view.home.PartTimeHomeFragment;
import dorvovia.app1111.view.home.setting.SettingFragment;
import stubs.server.Members;

/** A6–A9, C1, C2, C4, C5, C7: the home pages, what home offers on start, the member menu. */
public class HomeTest extends AppTest {

    /** C1: the full-time home shows recommended jobs in its tabs and the notice dashboard. */
    @Test
    public void fullTimeHomeShowsRecommendedJobs() {
        MainActivity main = openMainLoggedIn();
        awaitPage(main, HomeFragment.class);
        awaitText(main, "Android工程師");
        awaitText(main, "晨光軟體股份有限公司");
        assertTrue(shows(main, t(R.string.home_applicationHistory)));
    }

    /**
     * C1: on start, home hints a member with no resume to add one, and a member whose resume was last
     * changed over a year ago to update it.
     */
    @Test
    public void hintsAtAMissingOrOldResume() {
        MainActivity main = openMainLoggedIn(Members.registered(server, "home-no-resume@example.com"), "test1234");
        main = startApp(null);
        awaitPage(main, HomeFragment.class);
        awaitText(main, t(R.string.im_msg_hint_no_resume_or_incomplete));

        String old = Members.create(server, "home-old-resume@example.com");
        Members.setResumeChangedDaysAgo(server, old, 400);
        login(main, old, "test1234");
        main = startApp(null);
        awaitPage(main, HomeFragment.class);
        awaitText(main, t(R.string.home_resume_not_updated_one_year));
    }

    /** C4, C5: the part-time button swaps in the part-time home with part-time jobs; the mode is kept. */
    @Test
    public void switchesToThePartTimeHome() {
        MainActivity main = openMain();
        HomeFragment home = awaitPage(main, HomeFragment.class);
        click(home.getView(), R.id.part_time_button);
        awaitPage(main, PartTimeHomeFragment.class);
        awaitText(main, "兼職咖啡師");
        assertEquals(HomeGuideFragment.JobType.PART_TIME, new AppModeHelper().getAppMode());

        main = startApp(null);
        awaitPage(main, PartTimeHomeFragment.class);
    }

    /** C7: the "more" tab opens the member menu; its items open their pages. */
    @Test
    public void memberMenuOpensItsPages() {
        MainActivity main = openMain();
        main.getTabListLayout().performClick();
        awaitPage(main, HomeGridMenuFragment.class);
        awaitText(main, main.getString(R.string.feedback));
        clickText(main, main.getString(R.string.feedback));
        awaitPage(main, FeedbackMainFragment.class);
    }

    /**
     * A8: the announcement shows on the first start of the day only; its button does what the stored
     * one says (the page code G0-00 opens the notification settings).
     */
    @Test
    public void showsTheAnnouncementOncePerDay() throws Exception {
        MainActivity main = openMain();
        awaitText(main, "隱私權聲明更新");
        clickText(main, "前往通知設定");
        awaitPage(main, SettingFragment.class);
        assertFalse(shows(main, "隱私權聲明更新"));

        main = startApp(null);
        settle(2000);
        assertFalse(shows(main, "隱私權聲明更新"));

        // nor after the process starts again the same day
        freshProcess();
        main = startApp(null);
        settle(2000);
        assertFalse(shows(main, "隱私權聲明更新"));
    }

    /** A6: a newer latest version in the server's data offers the update; a higher minimum forces it and closes the app. */
    @Test
    public void offersAndForcesTheUpdateFromTheServersVersions() {
        JsonObject versions = this.<JsonObject>field(server.store(), "seed").getAsJsonObject("appVersions");
        try {
            synchronized (server.store()) {
                versions.addProperty("latest", "5.9.21");
            }
            MainActivity main = openMain();
            awaitText(main, t(R.string.home_updateNow));
            clickText(main, t(R.string.home_reluctantlyCancel));
            assertFalse(main.isFinishing());

            synchronized (server.store()) {
                versions.addProperty("minimum", "5.9.21");
            }
            MainActivity forced = startApp(null);
            awaitText(forced, "有新版本可以更新");
            assertFalse(shows(forced, t(R.string.home_reluctantlyCancel)));
            clickText(forced, t(R.string.g_sure));
            await("the store", () -> {
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return next != null && Intent.ACTION_VIEW.equals(next.getAction());
            });
            assertTrue(forced.isFinishing());
        } finally {
            synchronized (server.store()) {
                versions.addProperty("latest", "5.9.20.2");
                versions.addProperty("minimum", "5.0.0");
            }
        }
    }

    /** A7: after a job was viewed, the next start offers to go back to it, naming it on lines of their own. */
    @Test
    public void offersTheLastViewedJob() {
        returningUser();
        MainActivity main = startApp(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.1111.com.tw/job/90010")));
        awaitPage(main, JobDetailPageFragment.class);
        awaitText(main, "青禾餐飲有限公司");

        main = startApp(null);
        awaitText(main, t(R.string.home_returnToLastScreen));
        awaitText(main, "您上次瀏覽的頁面：\n【青禾餐飲有限公司】\n【廚師】");
        clickText(main, t(R.string.home_goToScreen));
        awaitPage(main, JobDetailPageFragment.class);
        awaitText(main, "廚師");
    }

    /** A9: back on home asks before leaving, and leaving closes the app. */
    @Test
    public void backOnHomeAsksBeforeLeaving() {
        MainActivity main = openMain();
        awaitPage(main, HomeFragment.class);
        main.getOnBackPressedDispatcher().onBackPressed();
        awaitText(main, t(R.string.home_confirmExitJobApp));
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(200);
        assertTrue(main.isFinishing());
    }

    /** C2: the dashboard edit icon asks a logged-out user to log in, and opens the editor when logged in. */
    @Test
    public void editsDashboardShortcutsOnlyWhenLoggedIn() {
        MainActivity main = openMain();
        HomeFragment home = awaitPage(main, HomeFragment.class);
        click(home.getView(), R.id.edit_icon);
        awaitPage(main, LoginFragment.class);

        login(main, DEMO_ID, DEMO_PASSWORD);
        HomeFragment again = awaitPage(main, HomeFragment.class);
        click(again.getView(), R.id.edit_icon);
        await("shortcut editor", () -> again.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f.getClass().getSimpleName().equals("HomeNoticeEditBottomSheetDialog")));
        // the job-notice row and the job-match row read differently
        awaitText(main, "職缺通知");
        awaitText(main, "職缺配對");
    }
}
