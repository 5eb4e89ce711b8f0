package dorvovia.app1111;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import dorvovia.app1111.core_lib.helper.PreferenceHelper;
import dorvovia.app1111.view.Others.AppInformationFragmentK;
import dorvovia.app1111.view.home.GridMenu.HomeGridMenuFragment;
import dorvovia.app1111.view.home.setting.NoticeItemView;
import dorvovia.app1111.view.home.setting.Setting_Memberfrgment;
import dorvovia.app1111.view.home.setting.SettingFragment;

/** L1-L10 (member settings) and M3 (app information). */
public class SettingsTest extends AppTest {

    /** The settings page as the member menu opens it, on its account tab. */
    static View accountSettings(MainActivity main) {
        main.getTabListLayout().performClick();
        awaitPage(main, HomeGridMenuFragment.class);
        clickText(main, main.getString(R.string.my_setting));
        SettingFragment settings = awaitPage(main, SettingFragment.class);
        clickText(main, t(R.string.setting_accountManagement));
        await("account settings", () -> {
            androidx.fragment.app.Fragment f = settings.getChildFragmentManager().findFragmentByTag("MemberSetting");
            return f instanceof Setting_Memberfrgment && f.getView() != null;
        });
        return settings.getChildFragmentManager().findFragmentByTag("MemberSetting").getView();
    }

    /** The switch of the settings row titled title. */
    private static View switchOf(View root, String title) {
        View v = findText(root, title);
        while (!(v instanceof NoticeItemView)) v = (View) v.getParent();
        return view(v, R.id.item_switch);
    }

    /** L1, L7, L8: the account tab loads; the dark-mode switch stores night mode; the AI assistant switch hides the assistant. */
    @Test
    public void switchesDarkModeAndAssistant() {
        MainActivity main = openMainLoggedIn();
        View root = accountSettings(main);
        boolean before = PreferenceHelper.INSTANCE.getAiAssistantDisplay();
        switchOf(root, t(R.string.instantMessage_head)).performClick();
        settle(100);
        assertEquals(!before, PreferenceHelper.INSTANCE.getAiAssistantDisplay());

        switchOf(root, t(R.string.setting_nightMode)).performClick();
        settle(300);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, PreferenceHelper.INSTANCE.getSystemTheme());
    }

    /** L10: deleting the account goes through customer service: the dialog's call button dials. */
    @Test
    public void deletingTheAccountCallsCustomerService() {
        MainActivity main = openMainLoggedIn();
        View root = accountSettings(main);
        click(root, R.id.delete_account_layout);
        awaitText(main, t(R.string.setting_contactCustomerServiceToClearData));
        clickText(main, t(R.string.g_makeAPhoneCall));
        await("dialer", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && Intent.ACTION_DIAL.equals(next.getAction());
        });
    }

    /** M3: app information shows the version, being up to date, no update, and its rows with their words. */
    @Test
    public void showsAppInformation() {
        MainActivity main = openMain();
        main.getTabListLayout().performClick();
        awaitPage(main, HomeGridMenuFragment.class);
        clickText(main, main.getString(R.string.app_information));
        awaitPage(main, AppInformationFragmentK.class);
        awaitText(main, "v5.9.20.2");
        awaitText(main, main.getString(R.string.app_do_not_need_update));
        awaitText(main, main.getString(R.string.vip_privacy));
        assertFalse(PreferenceHelper.INSTANCE.isLogin());
    }
}
