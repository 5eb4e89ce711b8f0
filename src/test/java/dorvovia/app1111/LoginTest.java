package dorvovia.app1111;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lorderel.CustomLib.view.CustomDialog.CustomAlertDialogNew;

import org.junit.Test;

import dorvovia.app1111.core_lib.helper.PreferenceHelper;
import dorvovia.app1111.view.Application.ApplicationBoxFragment;
import dorvovia.app1111.view.Login.ForgetPassword.ForgetFirstFragment;
import dorvovia.app1111.view.Login.LoginFragment;
import dorvovia.app1111.view.Login.LoginLinkFbFragment;
import dorvovia.app1111.view.Login.Register.RegisterFragment;
import dorvovia.app1111.view.Login.Register.LoginRegisterSuccessFragment;
import dorvovia.app1111.view.home.GridMenu.HomeGridMenuFragment;
import dorvovia.app1111.view.home.setting.ChangePasswordFragment;
import stubs.server.Members;

/** B1–B3, B5, B8, B10–B12: logging in and out, passwords, keeping the session. */
public class LoginTest extends AppTest {

    /** B1: a login-gated tab opens the login page; the demo member logs in and is greeted by name. */
    @Test
    public void logsInFromAGatedTab() {
        MainActivity main = openMain();
        main.getTabBellLayout().performClick();
        LoginFragment login = awaitPage(main, LoginFragment.class);
        // the page reads: the account's label and field, the password's, then 登入
        ViewGroup form = (ViewGroup) view(login.getView(), R.id.login_button).getParent();
        int[] order = {R.id.user_id_title, R.id.user_id_edit_text, R.id.user_password_title, R.id.user_password_edit_text, R.id.login_button};
        for (int i = 1; i < order.length; i++) {
            assertTrue(form.indexOfChild(view(form, order[i - 1])) < form.indexOfChild(view(form, order[i])));
        }
        type(login.getView(), R.id.user_id_edit_text, DEMO_ID);
        type(login.getView(), R.id.user_password_edit_text, DEMO_PASSWORD);
        clickText(main, t(R.string.home_login));
        awaitPage(main, LoginRegisterSuccessFragment.class);
        awaitText(main, "王小明");
        assertTrue(PreferenceHelper.INSTANCE.isLogin());
        assertEquals(DEMO_ID, PreferenceHelper.INSTANCE.getUserId());
        await("the welcome page to hand back", () -> !(page(main) instanceof LoginRegisterSuccessFragment));
    }

    /** B1: an empty password asks for both; a wrong one shows the server's message and stays logged out. */
    @Test
    public void refusesEmptyAndWrongPasswords() {
        MainActivity main = openMain();
        LoginFragment login = open(main, new LoginFragment());
        type(login.getView(), R.id.user_id_edit_text, DEMO_ID);
        click(login.getView(), R.id.login_button);
        awaitText(main, t(R.string.login_enterCorrectAccountPassword));
        dialog().dismiss();

        type(login.getView(), R.id.user_password_edit_text, "wrong-password");
        click(login.getView(), R.id.login_button);
        awaitText(main, "帳號或密碼錯誤");
        assertFalse(PreferenceHelper.INSTANCE.isLogin());
        assertTrue(page(main) instanceof LoginFragment);
    }

    /** B8: account → e-mail → temporary password + new password; the new password logs the member in. */
    @Test
    public void resetsAForgottenPassword() {
        String id = Members.create(server, "forgot@example.com");
        MainActivity main = openMain();
        LoginFragment login = open(main, new LoginFragment());
        click(login.getView(), R.id.login_forget_psw);
        ForgetFirstFragment forget = awaitPage(main, ForgetFirstFragment.class);
        View root = forget.getView();
        type(root, R.id.forget_edit_id, id);
        click(root, R.id.forget_next_button);
        await("contact methods", () -> view(root, R.id.chose_email).isShown());
        click(root, R.id.chose_email);
        await("temporary password page", () -> view(root, R.id.reget_password).isShown());

        type(root, R.id.reget_password, Members.tempPassword(server, id));
        type(root, R.id.new_password, "fresh5678");
        type(root, R.id.check_password, "fresh9999");
        click(root, R.id.login);
        awaitText(main, t(R.string.foregetPassword_passwordErrorMatchNewPassword));
        assertEquals("test1234", Members.password(server, id));

        type(root, R.id.check_password, "fresh5678");
        click(root, R.id.login);
        await("login with the new password", () -> PreferenceHelper.INSTANCE.isLogin());
        assertEquals("fresh5678", Members.password(server, id));
    }

    /** B10: too short and mismatched new passwords are refused; a valid one is stored on the server. */
    @Test
    public void changesThePassword() {
        String id = Members.create(server, "change@example.com");
        // education and job conditions filled: back on home, no resume hint replaces the message
        Members.setResumeSection(server, id, "restep2", new JsonObject());
        Members.setResumeSection(server, id, "restep3", new JsonObject());
        MainActivity main = openMainLoggedIn(id);
        ChangePasswordFragment page = open(main, ChangePasswordFragment.newInstance());
        View root = page.getView();
        assertEquals(t(R.string.setting_changePassword), ((android.widget.TextView) view(root, R.id.tv_change_password_btn)).getText().toString());
        // The page reads old / new / confirm, with the button after the error lines.
        android.view.ViewGroup form = (android.view.ViewGroup) root;
        int[] order = {R.id.imgBack, R.id.old_password, R.id.new_password, R.id.check_password, R.id.tv_check_password_error, R.id.tv_change_password_btn};
        for (int i = 1; i < order.length; i++) {
            assertTrue(form.indexOfChild(view(root, order[i - 1])) < form.indexOfChild(view(root, order[i])));
        }
        type(root, R.id.old_password, "test1234");
        type(root, R.id.new_password, "abc");
        type(root, R.id.check_password, "abc");
        click(root, R.id.tv_change_password_btn);
        awaitText(main, main.getString(R.string.tips_password_short));

        type(root, R.id.new_password, "abcdef12");
        type(root, R.id.check_password, "abcdef99");
        click(root, R.id.tv_change_password_btn);
        awaitText(main, main.getString(R.string.tips_password_error));
        assertEquals("test1234", Members.password(server, id));

        type(root, R.id.check_password, "abcdef12");
        click(root, R.id.tv_change_password_btn);
        awaitText(main, main.getString(R.string.tips_update_psw_success));
        assertEquals("abcdef12", Members.password(server, id));
        assertEquals("abcdef12", PreferenceHelper.INSTANCE.getPassword());
    }

    /** B11: the member menu's logout asks, then logs out. */
    @Test
    public void logsOutFromTheMemberMenu() {
        MainActivity main = openMainLoggedIn();
        main.getTabListLayout().performClick();
        HomeGridMenuFragment menu = awaitPage(main, HomeGridMenuFragment.class);
        click(menu.getView(), R.id.tv_login_or_logout_btn);
        awaitText(main, t(R.string.setting_confirmLogout1111Job));
        click(dialog().getWindow().getDecorView(), R.id.dialog_enter);
        awaitText(main, main.getString(R.string.tips_logout_success));
        assertFalse(PreferenceHelper.INSTANCE.isLogin());
    }

    /** B12: when logging in again fails (password changed elsewhere), the app says so and logs out. */
    @Test
    public void logsOutWhenLoggingInAgainFails() {
        String id = Members.create(server, "moved@example.com");
        MainActivity main = openMainLoggedIn(id);
        Members.setPassword(server, id, "changed-elsewhere");
        server.store().expireTokens(id);
        main.getTabApplicationBoxLayout().performClick();
        awaitText(main, "帳號或密碼錯誤");
        await("logged out", () -> !PreferenceHelper.INSTANCE.isLogin());
    }

    /**
     * B2, B3: a LINE account that no member has linked asks to bind; binding with the member's
     * account and password logs in and links it, so the next LINE login goes straight in.
     */
    @Test
    public void bindsALineAccountThenLogsInWithIt() {
        String id = Members.create(server, "line@example.com");
        MainActivity main = openMain();
        LoginFragment login = open(main, new LoginFragment());
        lineLogin(main, login);
        awaitText(main, t(R.string.login_pleaseBindWith1111MemberForQuickLogin));
        click(dialog().getWindow().getDecorView(), R.id.dialog_enter);
        LoginLinkFbFragment link = awaitPage(main, LoginLinkFbFragment.class);
        type(link.getView(), R.id.fb_userid, id);
        type(link.getView(), R.id.fb_password, "test1234");
        assertEquals(t(R.string.binding), ((android.widget.TextView) view(link.getView(), R.id.fb_bind_button)).getText().toString());
        click(link.getView(), R.id.fb_bind_button);
        await("linked", () -> !Members.lineId(server, id).isEmpty());
        await("logged in", () -> PreferenceHelper.INSTANCE.isLogin());
        await("the bind page to hand back", () -> !(page(main) instanceof LoginLinkFbFragment));

        main.getTabListLayout().performClick();
        click(awaitPage(main, HomeGridMenuFragment.class).getView(), R.id.tv_login_or_logout_btn);
        click(dialog().getWindow().getDecorView(), R.id.dialog_enter);
        await("logged out", () -> !PreferenceHelper.INSTANCE.isLogin());

        lineLogin(main, open(main, new LoginFragment()));
        await("logged in with LINE", () -> PreferenceHelper.INSTANCE.isLogin());
        assertTrue(PreferenceHelper.INSTANCE.getUserData().contains(id));
        // the chat option is read for the member (not refused), then fingerprint login is offered; declined, the welcome page shows
        awaitText(main, t(R.string.login_useFingerprintLogin));
        dialog(CustomAlertDialogNew.class).findViewById(R.id.dialog_dismiss).performClick();
        awaitPage(main, LoginRegisterSuccessFragment.class);
        assertFalse(shows(main, t(R.string.login_serverNotRespondingCheckNetwork)));
    }

    /** The LINE icon asks first, then the LINE app's answer (the stand-in account) comes back to the page. */
    private static void lineLogin(MainActivity main, LoginFragment login) {
        click(login.getView(), R.id.imgLineLogin);
        awaitText(main, t(R.string.login_lineAccountLoginNeedsRegisteredMember));
        click(dialog().getWindow().getDecorView(), R.id.dialog_enter);
        Intent sent = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(sent, Activity.RESULT_OK, new Intent());
    }

    /** B5: registering needs the agreement; a complete form creates the member, who is then logged in. */
    @Test
    public void registersANewMember() {
        MainActivity main = openMain();
        View root = registerForm(main, "newcomer@example.com").getView();
        click(root, R.id.register_finish_button);
        awaitText(main, t(R.string.our_rule_1111));
        assertFalse(Members.exists(server, "newcomer@example.com"));

        click(root, R.id.register_check_agree);
        click(root, R.id.register_finish_button);
        awaitPage(main, LoginRegisterSuccessFragment.class);
        assertEquals("陳新人", Members.name(server, "newcomer@example.com"));
        await("logged in", () -> PreferenceHelper.INSTANCE.isLogin());
        await("the welcome page to hand back", () -> !(page(main) instanceof LoginRegisterSuccessFragment));
    }

    /** The register page opened from the login page, with its name, birthday, sex and e-mail filled in. */
    static RegisterFragment registerForm(MainActivity main, String email) {
        click(open(main, new LoginFragment()).getView(), R.id.login_register_button);
        RegisterFragment register = awaitPage(main, RegisterFragment.class);
        View root = register.getView();
        type(root, R.id.register_name, "陳新人");
        firstOf(view(root, R.id.register_birthday), EditText.class).performClick();
        dialog(DatePickerDialog.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the sex toggles show their words (男 / 女) whether on or off
        assertEquals(t(R.string.register_female), ((android.widget.TextView) view(root, R.id.register_woman_button)).getText().toString());
        click(root, R.id.register_man_button);
        assertEquals(t(R.string.register_male), ((android.widget.TextView) view(root, R.id.register_man_button)).getText().toString());
        type(root, R.id.register_email, email);
        return register;
    }
}
