package dorvovia.app1111;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowFingerprintManager;

import com.lorderel.CustomLib.view.CustomDialog.CustomAlertDialogNew;
import dorvovia.app1111.view.NoticeMessage.NoticeApplicationFragment;
import dorvovia.app1111.view.home.setting.NoticeItemView;
import dorvovia.app1111.view.home.setting.SettingFragment;

import dorvovia.app1111.core_lib.helper.PreferenceHelper;
import dorvovia.app1111.view.CompanyDetail.CompanyDetailFragment;
import dorvovia.app1111.view.Login.LoginFragment;
import dorvovia.app1111.view.Test.TestOptionFragment;
import dorvovia.app1111.view.home.GridMenu.HomeGridMenuFragment;
import dorvovia.app1111.view.home.HomeFragment;
import dorvovia.app1111.view.home.HomeTab.HomeSearchFragment;
import dorvovia.app1111.view.home.JobBox.JobBoxFragment;
import dorvovia.app1111.view.home.PartTimeHomeFragment;
import dorvovia.app1111.view.home.Treasure.TreasureBoxAdapter;
import stubs.server.Members;

/** C1, C3, C5, C6, C8, M4, L3: home tabs and dashboard, resume match, part-time filters (chip, salary), banners, job box, test options, fingerprint login. */
public class HomeExtraTest extends AppTest {

    /**
     * C1: the home's tab bar carries the server's hot-key tabs (and, logged in, the resume-match tab
     * last); a tab lists its own jobs; a dashboard item opens its page.
     */
    @Test
    public void browsesHomeTabsAndDashboard() {
        MainActivity main = openMainLoggedIn();
        HomeFragment home = awaitPage(main, HomeFragment.class);
        TabLayout tabs = (TabLayout) view(home.getView(), R.id.home_tab);
        await("hot-key tabs", () -> tabs.getTabCount() == 5);
        assertEquals("行政助理", ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.request_status)).getText().toString());
        tabs.getTabAt(2).select();
        ViewPager2 pager = (ViewPager2) view(home.getView(), R.id.view_pager);
        await("the tab's page", () -> pager.getCurrentItem() == 2);
        Fragment[] page = new Fragment[1];
        await("the tab's page", () -> (page[0] = home.getChildFragmentManager().findFragmentByTag("f2")) != null && page[0].getView() != null);
        awaitIn(page[0].getView(), "行政助理");

        clickText(main, t(R.string.home_applicationHistory));
        awaitPage(main, NoticeApplicationFragment.class);
        // F6: no records yet, so the empty-state shows with its find-job button
        awaitText(main, t(R.string.not_have_apply_notice));
        awaitText(main, t(R.string.go_to_find_job));
    }

    /**
     * C3: after login the resume-match tab is last; it lists jobs matching the resume's conditions,
     * kept as the resume form keeps them (the nature in role, jobType 0 for a full-time resume).
     */
    @Test
    public void showsResumeMatchTabAfterLogin() {
        String id = Members.create(server, "c3@example.com");
        JsonObject cond = new JsonObject();
        cond.addProperty("role", 1);
        cond.addProperty("roleN", "全職");
        cond.addProperty("jobType", 0);
        cond.addProperty("duty", "140102");
        cond.addProperty("dutyN", "門市人員");
        cond.addProperty("city", "100201");
        cond.addProperty("cityN", "新北市板橋區");
        synchronized (server.store()) {
            Object resume = ((Map<?, ?>) field(storedMember(id), "resumes")).values().iterator().next();
            ((JsonObject) field(resume, "sections")).add("restep3", cond);
        }
        MainActivity main = openMainLoggedIn(id);
        HomeFragment home = awaitPage(main, HomeFragment.class);
        TabLayout tabs = (TabLayout) view(home.getView(), R.id.home_tab);
        await("resume-match tab", () -> tabs.getTabCount() == 5);
        TabLayout.Tab last = tabs.getTabAt(4);
        assertEquals(t(R.string.home_resumePair), ((TextView) last.getCustomView().findViewById(R.id.request_status)).getText().toString());
        last.select();
        HomeSearchFragment match = child(home, HomeSearchFragment.class);
        awaitIn(match.getView(), "門市人員");
        assertTrue(findText(match.getView(), "門市工讀生") == null);
    }

    /** C5: a part-time recommendation chip searches its keyword alone and is saved as a search record. */
    @Test
    public void filtersThePartTimeHomeByAChip() {
        MainActivity main = openMain();
        PartTimeHomeFragment part = partTimeHome(main);
        awaitText(main, "兼職咖啡師");
        View chips = view(part.getView(), R.id.recommend_conditions_collection);
        TextView chip = awaitIn(chips, "門市");
        chip.performClick();
        settle(100);
        awaitText(main, "門市工讀生");
        await("other jobs gone", () -> !shows(main, "兼職咖啡師"));
        String records = PreferenceHelper.RecordDataType.getRecordData(PreferenceHelper.RecordDataType.searchWork());
        assertTrue(records, records != null && records.contains("門市"));
    }

    /**
     * C5: the salary sheet offers the part-time salary types; hourly from 200 drops the jobs paying
     * less, and daily leaves none of the hourly jobs.
     */
    @Test
    public void filtersThePartTimeHomeBySalary() {
        MainActivity main = openMain();
        PartTimeHomeFragment part = partTimeHome(main);
        awaitText(main, "門市工讀生");

        View sheet = salarySheet(part);
        awaitIn(sheet, "論件計酬");
        awaitIn(sheet, "時薪").performClick();
        firstOf(sheet, android.widget.EditText.class).setText("200");
        awaitIn(sheet, t(R.string.g_sure)).performClick();
        settle(100);
        await("jobs paying less gone", () -> !shows(main, "門市工讀生"));
        awaitText(main, "兼職咖啡師");

        sheet = salarySheet(part);
        awaitIn(sheet, "日薪").performClick();
        awaitIn(sheet, t(R.string.g_sure)).performClick();
        settle(100);
        await("hourly jobs gone", () -> !shows(main, "兼職咖啡師"));
    }

    /** The part-time home, opened by home's part-time button. */
    private static PartTimeHomeFragment partTimeHome(MainActivity main) {
        click(awaitPage(main, HomeFragment.class).getView(), R.id.part_time_button);
        return awaitPage(main, PartTimeHomeFragment.class);
    }

    private static View salarySheet(PartTimeHomeFragment part) {
        click(part.getView(), R.id.pick_treatment);
        await("the salary sheet", () -> {
            Fragment f = part.getChildFragmentManager().findFragmentByTag("PartTreatBottomSheet");
            return f != null && f.isResumed() && f.getView() != null;
        });
        return part.getChildFragmentManager().findFragmentByTag("PartTreatBottomSheet").getView();
    }

    /** C5: a work time picked on the part-time home lists only the part-time jobs of that shift. */
    @Test
    public void filtersThePartTimeHomeByWorkTime() {
        MainActivity main = openMain();
        PartTimeHomeFragment part = partTimeHome(main);
        awaitText(main, "兼職咖啡師");
        click(part.getView(), R.id.pick_time);
        ListView shifts = ((AlertDialog) dialog()).getListView();
        shifts.performItemClick(shifts.getChildAt(2), 2, 2); // 晚班 (after 不拘 and 日班)
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(100);
        awaitText(main, "門市工讀生");
        awaitText(main, "外場服務人員");
        await("other shifts gone", () -> !shows(main, "兼職咖啡師"));
        assertFalse(shows(main, "倉儲兼職人員"));
    }

    /** C6: tapping the home banner opens what it links to (a company's page). */
    @Test
    public void opensTheHomeBanner() {
        MainActivity main = openMain();
        HomeFragment home = awaitPage(main, HomeFragment.class);
        ViewPager2 banners = (ViewPager2) view(home.getView(), R.id.home_ad_view_pager);
        await("banners", () -> banners.getAdapter() != null && banners.getAdapter().getItemCount() > 0);
        expandLists(banners);
        RecyclerView pages = (RecyclerView) banners.getChildAt(0);
        await("first banner laid out", () -> {
            expandLists(banners);
            return pages.findViewHolderForAdapterPosition(0) != null;
        });
        pages.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle(100);
        awaitPage(main, CompanyDetailFragment.class);
        awaitText(main, "晨光軟體股份有限公司");
    }

    /**
     * C8: the job box shows the server's four boxes (cached by home); a box opens its web address;
     * after logging out its C-Star box asks to log in.
     */
    @Test
    public void jobBoxAsksToLogInForCStar() {
        String id = Members.create(server, "c8@example.com");
        MainActivity main = openMainLoggedIn(id);
        await("home cached the job box", () -> com.lorderel.CustomLib.framework.DataManager.getInstance(main)
                .getData(dorvovia.app1111.Utils.DataManagerKey.USEFULLY_LIST, true) != null);
        HomeGridMenuFragment menu = menu(main);
        click(menu.getView(), R.id.tv_login_or_logout_btn);
        awaitText(main, t(R.string.setting_confirmLogout1111Job));
        dialog(CustomAlertDialogNew.class).findViewById(R.id.dialog_enter).performClick();
        await("logged out", () -> !PreferenceHelper.INSTANCE.isLogin());
        settle(300);

        menu(main);
        clickText(main, main.getString(R.string.job_box));
        JobBoxFragment box = awaitPage(main, JobBoxFragment.class);
        RecyclerView boxes = (RecyclerView) view(box.getView(), R.id.recycler_treasure_box);
        await("four boxes", () -> boxes.getAdapter() != null && boxes.getAdapter().getItemCount() == 4);
        awaitText(main, "履歷健診");
        // the box opens by a tap on its title (inside the box's clickable row)
        clickText(main, "履歷健診");
        assertEquals("https://www.jobbank.example/box/resume-check", HomeMoreTest.nextViewed());
        boxes.scrollToPosition(2);
        await("C-Star box", () -> {
            settle(50);
            return boxes.findViewHolderForAdapterPosition(2) != null;
        });
        ((TreasureBoxAdapter.ViewHolder) boxes.findViewHolderForAdapterPosition(2)).getMainLayout().performClick();
        settle(100);
        awaitPage(main, LoginFragment.class);
    }

    /**
     * M4: the member menu shows the test area only on a test device; its "clear preview records"
     * option clears the stored tutorial record.
     */
    @Test
    public void testOptionsClearPreviewRecords() throws Exception {
        String id = Members.create(server, "m4@example.com");
        MainActivity main = openMainLoggedIn(id);
        HomeGridMenuFragment menu = menu(main);
        assertEquals(View.GONE, view(menu.getView(), R.id.tv_test_area).getVisibility());

        File marker = new File(Environment.getExternalStorageDirectory(), com.lorderel.function.utils.Utils.TEST_FILE_NAME);
        marker.getParentFile().mkdirs();
        assertTrue(marker.createNewFile());
        try {
            PreferenceHelper.INSTANCE.setCanShowTutorial("{\"home\":false}");
            main.onBackPressed();
            settle(300);
            menu = menu(main);
            assertEquals(View.VISIBLE, view(menu.getView(), R.id.tv_test_area).getVisibility());
            clickText(main, main.getString(R.string.test_area));
            awaitPage(main, TestOptionFragment.class);
            clickText(main, "清除已看過預覽圖紀錄");
            awaitText(main, "紀錄已清除");
            assertEquals("", PreferenceHelper.INSTANCE.getCanShowTutorial());
        } finally {
            marker.delete();
        }
    }

    /**
     * L3: on a device with a fingerprint reader but no fingerprint enrolled, turning on fingerprint
     * login asks first, then offers the device's enrolment settings.
     */
    @Test
    public void fingerprintLoginNeedsAnEnrolledFingerprint() {
        ShadowFingerprintManager reader = org.robolectric.shadow.api.Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        reader.setIsHardwareDetected(true);
        reader.setDefaultFingerprints(0);
        MainActivity main = openMainLoggedIn();
        // a device with a fingerprint reader (the settings show quick login only there)
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        menu(main);
        clickText(main, main.getString(R.string.my_setting));
        SettingFragment settings = awaitPage(main, SettingFragment.class);
        clickText(main, t(R.string.setting_accountManagement));
        Fragment[] member = new Fragment[1];
        await("account settings", () -> (member[0] = settings.getChildFragmentManager().findFragmentByTag("MemberSetting")) != null && member[0].getView() != null);
        View row = findText(member[0].getView(), t(R.string.setting_fingerprintQuickLogin));
        while (!(row instanceof NoticeItemView)) row = (View) row.getParent();
        view(row, R.id.item_switch).performClick();
        settle(100);
        awaitText(main, t(R.string.login_useFingerprintLogin));
        dialog(CustomAlertDialogNew.class).findViewById(R.id.dialog_enter).performClick();
        settle(100);
        awaitText(main, t(R.string.login_fingerprintNotSetUpOnDevice));
        dialog(CustomAlertDialogNew.class).findViewById(R.id.dialog_enter).performClick();
        await("enrolment settings", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && Settings.ACTION_FINGERPRINT_ENROLL.equals(next.getAction());
        });
    }

    // ========== helpers ==========

}
