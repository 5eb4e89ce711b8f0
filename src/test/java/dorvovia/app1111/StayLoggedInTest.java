package dorvovia.app1111;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.lorderel.api.data.JobData.Token;
import com.lorderel.api.data.JobData.UserData;

import java.time.Duration;
import java.util.Collection;

import org.junit.Test;

import dorvovia.app1111.core_lib.helper.PreferenceHelper;
import dorvovia.app1111.holder.AIAssistantDataHolder;
import dorvovia.app1111.prefs.UserPreference;
import dorvovia.app1111.view.Application.ApplicationBoxFragment;
import dorvovia.app1111.view.Application.DeliveryFragment;
import dorvovia.app1111.view.JobDetail.JobDetailPageFragment;
import stubs.server.Members;

/** B12: staying logged in (auto-login, token refresh, re-login on 401); N3: proactive assistant messages. */
public class StayLoggedInTest extends AppTest {

    private static Token.TokenResult storedToken() {
        UserData user = UserPreference.getUserData();
        if (user == null) return null;
        Token token = new Gson().fromJson(user.getTokenJson(), Token.class);
        return token == null ? null : token.getResult();
    }

    /** The stored token was fetched seconds ago (its lifetime more than half used up). */
    private static void ageStoredToken(MainActivity main, long seconds) {
        UserData user = UserPreference.getUserData();
        user.setGetTokenTime(System.currentTimeMillis() - seconds * 1000L);
        UserPreference.setUserData(main, user);
    }

    /** B12: a returning member's next start logs in again by itself; the app holds the server's new token. */
    @Test
    public void logsInAgainWhenTheAppStartsAgain() throws Exception {
        String id = Members.create(server, "restart@example.com");
        MainActivity first = openMainLoggedIn(id);
        String before = storedToken().getAccess_token();
        first.getAiAssistantWebSocketService().disconnect();

        // the next run of the app: a fresh process with the stored login
        freshProcess();
        startApp(null);
        await("a new token from the auto-login", () -> storedToken() != null && !before.equals(storedToken().getAccess_token()));
        assertTrue(PreferenceHelper.INSTANCE.isLogin());
        assertTrue(Members.tokenValid(server, storedToken().getAccess_token()));
    }

    /** B12: a token more than half expired is refreshed (50017) before applying; the apply goes on. */
    @Test
    public void refreshesAHalfExpiredTokenBeforeApplying() {
        String id = Members.create(server, "refresh@example.com");
        MainActivity main = openMainLoggedIn(id);
        Token.TokenResult old = storedToken();
        ageStoredToken(main, old.getExpires_in() * 6 / 10);

        JobDetailPageFragment job = JobDetailTest.openJob(main, "90001", "Android工程師");
        click(job.getView(), R.id.bt_resume);
        awaitPage(main, DeliveryFragment.class);
        assertFalse("the old refresh token was used", Members.refreshTokenUnused(server, old.getRefresh_token()));
        Token.TokenResult now = storedToken();
        assertNotEquals(old.getAccess_token(), now.getAccess_token());
        assertTrue(Members.tokenValid(server, now.getAccess_token()));
        assertTrue(Members.refreshTokenUnused(server, now.getRefresh_token()));
    }

    /** B12: the server expires the token; the newer API's 401 makes the app log in again and the page loads. */
    @Test
    public void logsInAgainWhenTheServerExpiresTheToken() {
        String id = Members.create(server, "expired@example.com");
        Members.putInBox(server, id, "90001");
        MainActivity main = openMainLoggedIn(id);
        String old = storedToken().getAccess_token();
        server.store().expireTokens(id);

        main.getTabApplicationBoxLayout().performClick();
        awaitPage(main, ApplicationBoxFragment.class);
        awaitText(main, "Android工程師");
        assertTrue(PreferenceHelper.INSTANCE.isLogin());
        String now = storedToken().getAccess_token();
        assertNotEquals(old, now);
        assertTrue(Members.tokenValid(server, now));
    }

    /**
     * B12: the refresh is refused and logging in again with the stored password fails (changed
     * elsewhere): the app shows the server's message and logs out.
     */
    @Test
    public void logsOutWhenTheRefreshAndTheLoginFail() {
        String id = Members.create(server, "revoked@example.com");
        MainActivity main = openMainLoggedIn(id);
        ageStoredToken(main, storedToken().getExpires_in() * 6 / 10);
        Members.setPassword(server, id, "changed-elsewhere");
        Members.revokeRefreshTokens(server, id);

        JobDetailPageFragment job = JobDetailTest.openJob(main, "90001", "Android工程師");
        click(job.getView(), R.id.bt_resume);
        awaitText(main, "帳號或密碼錯誤");
        await("logged out", () -> !PreferenceHelper.INSTANCE.isLogin());
    }

    /**
     * N3: an employer viewed the member's resume; on the home the app tells the assistant so
     * (the event goes over its socket), and the assistant's answer reaches the member's chat.
     */
    @Test
    public void tellsTheAssistantThatAnEmployerViewedTheResume() throws Exception {
        AIAssistantDataHolder holder = AIAssistantDataHolder.getINSTANCE();
        java.lang.reflect.Field sent = AIAssistantDataHolder.class.getDeclaredField("sendEvents");
        sent.setAccessible(true);
        ((Collection<?>) sent.get(holder)).clear();
        holder.getMessageList().clear();
        String id = Members.create(server, "viewed@example.com");
        Members.resumeViewedBy(server, id, "90002");

        MainActivity main = openMainLoggedIn(id);
        String event = AIAssistantDataHolder.TriggerEvent.EMPLOYER_VIEWED_USER_RESUME.getMessage().replace("{KEY}", "1");
        await("the event on the assistant's socket", () -> assistantReceived(event));

        // the member taps the assistant's bubble: the chat shows the assistant's answer to the event
        openAssistantChat(main);
        await("the assistant's answer in the chat", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shows(main, "履歷小建議");
        });
    }

}
