/*
 * Robolectric tests that drive a job detail's "more" menu against the stub server. Each test opens
 * a job through JobDetailTest.openJob, then the more helper opens the menu and taps one item by
 * its shown text. Sharing is checked on the chooser intent the page starts. Reporting first sends
 * a guest to the login page; after login, the sheet is sent with one more field filled each time,
 * and each missing field must show its message while the server's report log stays unchanged.
 */
package dorvovia.app1111;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;

import dorvovia.app1111.view.JobDetail.JobDetailPageFragment;
import dorvovia.app1111.view.Login.LoginFragment;

/** E4, E5: the job detail's "more" menu: sharing and reporting a job. */
public class JobActionsTest extends AppTest {

    /**
     * Waiting for the item's text before clicking ensures the menu is drawn; the 200 ms settle
     * lets the item's action, such as a chooser or a new page, start before the caller checks.
     */
    private static void more(MainActivity main, JobDetailPageFragment job, String item) {
        click(job.getView(), R.id.more_button);
        awaitText(main, item);
        clickText(main, item);
        settle(200);
    }

    /** E4: sharing hands the job's title and link to the share sheet. */
    @Test
    public void sharesAJob() {
        MainActivity main = openMain();
        JobDetailPageFragment job = JobDetailTest.openJob(main, "90005", "UI／UX設計師");
        more(main, job, main.getString(R.string.share_job));
        // The share goes through a chooser, so the send intent with the text is wrapped inside it
        // as EXTRA_INTENT.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("job/90005"));
    }

    /**
     * E5: reporting asks a guest to log in; a member must pick a type, a date and write at least five
     * characters, each missing one named in a dialog, before the report reaches the server.
     */
    @Test
    public void reportsAJobOnlyWhenComplete() {
        MainActivity main = openMain();
        JobDetailPageFragment job = JobDetailTest.openJob(main, "90009", "倉管人員");
        more(main, job, main.getString(R.string.report_job));
        awaitPage(main, LoginFragment.class);

        login(main, DEMO_ID, DEMO_PASSWORD);
        job = JobDetailTest.openJob(main, "90009", "倉管人員");
        more(main, job, main.getString(R.string.report_job));
        View sheet = windowWith(main, R.id.report_send);
        // The report count is taken before any send, so the assert after the incomplete sends can
        // prove they stored nothing.
        int before = server.store().logs("report").size();

        click(sheet, R.id.report_send);
        awaitText(main, main.getString(R.string.choseType));
        closeMessages();

        RadioGroup types = (RadioGroup) view(sheet, R.id.report_subject_group);
        ((RadioButton) types.getChildAt(1)).performClick();
        click(sheet, R.id.report_send);
        awaitText(main, main.getString(R.string.please_full_happen_time));
        closeMessages();

        click(sheet, R.id.report_happen_time);
        // Accepting the date picker unchanged fills the happen time with the picker's default
        // date.
        dialog(DatePickerDialog.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(100);
        // "要先繳" is three characters, under the five-character minimum, so the content message
        // shows and nothing is stored.
        type(sheet, R.id.report_question, "要先繳");
        click(sheet, R.id.report_send);
        awaitText(main, main.getString(R.string.please_input_content));
        closeMessages();
        assertEquals(before, server.store().logs("report").size());

        // "面試時要求先繳訓練費" has ten characters, so every check passes and the report reaches the
        // server.
        type(sheet, R.id.report_question, "面試時要求先繳訓練費");
        click(sheet, R.id.report_send);
        await("report stored", () -> server.store().logs("report").size() > before);
        List<JsonObject> logs = server.store().logs("report");
        // The newest report is the last entry in the log.
        JsonObject report = logs.get(logs.size() - 1);
        assertEquals("面試時要求先繳訓練費", report.get("question").getAsString());
        assertTrue(report.get("companydata").getAsString().contains("90009"));
    }
}
