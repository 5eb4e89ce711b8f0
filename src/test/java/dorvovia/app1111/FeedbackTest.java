/*
 * Drives the feedback flow through the member menu: it opens the topic list, checks that the phone
 * row starts a dial intent, then opens an app topic's form and submits it three times. A count of
 * the stub server's feedback log is taken before any action, and every later check compares
 * against it. The first two submissions fail validation and must leave that count unchanged; the
 * third must add an entry holding the content.
 */
package dorvovia.app1111;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import dorvovia.app1111.Utils.Utils;
import dorvovia.app1111.view.Others.FeedbackFragment;
import dorvovia.app1111.view.Others.FeedbackMainFragment;
import dorvovia.app1111.view.home.GridMenu.HomeGridMenuFragment;

/** M1, M2: feedback topics, calling customer service, and the feedback form. */
public class FeedbackTest extends AppTest {

    /**
     * Runs before each test; lastClickTime is static, so a value left by an earlier test in the
     * same run would otherwise carry over.
     */
    @Before
    public void clearClickGuard() throws Exception {
        Field last = Utils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Passing null as the target works only because the field is static.
        last.setLong(null, 0L);
    }

    /**
     * M1, M2: the member menu's feedback lists the member topics; the phone row dials customer
     * service; an app topic opens its form, which refuses content under 5 characters and otherwise
     * sends the feedback to the server and confirms it.
     */
    @Test
    public void callsServiceAndSendsFeedback() {
        MainActivity main = openMain();
        // Baseline size of the feedback log, so the checks hold whatever entries other tests have
        // already stored.
        int sent = server.store().logs("feedback").size();
        main.getTabListLayout().performClick();
        awaitPage(main, HomeGridMenuFragment.class);
        clickText(main, main.getString(R.string.feedback));
        FeedbackMainFragment topics = awaitPage(main, FeedbackMainFragment.class);
        awaitText(main, main.getString(R.string.other_member_question));

        assertNotNull(findText(view(topics.getView(), R.id.phone_layout), main.getString(R.string.g_contactService)));
        click(topics.getView(), R.id.phone_layout);
        // The dial intent is read from the application's shadow, not the activity's.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0200000000,8", dial.getDataString());

        click(topics.getView(), R.id.app_layout);
        awaitText(main, main.getString(R.string.addition_suggestions));
        clickText(main, main.getString(R.string.addition_suggestions));
        View form = awaitPage(main, FeedbackFragment.class).getView();
        // The form for this topic hides the ID number field.
        assertEquals(View.GONE, view(form, R.id.id_number_edittext).getVisibility());

        // a name of Latin letters needs 4 characters, a phone at least 7 digits
        type(form, R.id.name_edittext, "Ann");
        type(form, R.id.email_edittext, "wang@example.com");
        type(form, R.id.phone_edittext, "12345");
        type(form, R.id.edit_content, "希望可以新增更多地區的篩選");
        settle(100);
        assertEquals(main.getString(R.string.report_send), ((android.widget.TextView) view(form, R.id.btn_confirm)).getText().toString());
        click(form, R.id.btn_confirm);
        // min_count is a format string; with 4 it gives the error for "Ann", three Latin letters
        // against the four required.
        awaitText(main, String.format(main.getString(R.string.min_count), 4));
        awaitText(main, main.getString(R.string.wrong_phone_number));

        // a Chinese name of 2 characters is enough; content needs 5 characters
        type(form, R.id.name_edittext, "王明");
        type(form, R.id.phone_edittext, "0912345678");
        type(form, R.id.edit_content, "太短");
        settle(100);
        click(form, R.id.btn_confirm);
        assertEquals(View.VISIBLE, view(form, R.id.content_err_text).getVisibility());
        assertEquals(String.format(main.getString(R.string.min_count), 5), ((android.widget.TextView) view(form, R.id.content_err_text)).getText().toString());
        settle(500);
        // After 500 ms the log still holds only sent entries, so the two-character content was
        // never sent.
        assertEquals(sent, server.store().logs("feedback").size());

        type(form, R.id.edit_content, "希望可以新增更多地區的篩選");
        settle(100);
        click(form, R.id.btn_confirm);
        await("feedback stored", () -> server.store().logs("feedback").size() > sent);
        // The first new entry sits at index sent, the old size of the log.
        assertTrue(server.store().logs("feedback").get(sent).toString().contains("希望可以新增更多地區的篩選"));
        awaitText(main, main.getString(R.string.submit_success));
    }
}
