package dorvovia.app1111;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;

import dorvovia.app1111.view.CompanyDetail.CompanyDetailFragment;
import dorvovia.app1111.view.JobDetail.JobDetailPageFragment;
import dorvovia.app1111.view.JobDetail.OtherJobFragment;
import dorvovia.app1111.view.Login.LoginFragment;
import stubs.server.Members;

/** E1, E7, E9, E11: a job's detail, its company, the company's other jobs, saving the company. */
public class JobDetailTest extends AppTest {

    /** Opens a job's detail the way a deep link or a list does (a detail page for one position id). */
    static JobDetailPageFragment openJob(MainActivity main, String positionId, String title) {
        JobDetailPageFragment page = new JobDetailPageFragment();
        page.setId(positionId);
        main.gotoFragment(page);
        awaitPage(main, JobDetailPageFragment.class);
        await("job detail row", () -> page.getView() != null && page.getView().findViewById(R.id.bt_resume) != null);
        awaitText(main, title);
        return page;
    }

    /** E1, E9, E7: the detail shows the job and its company; the company name opens the company, whose vacancies list its jobs (its three only). */
    @Test
    public void showsAJobItsCompanyAndTheCompanysJobs() {
        MainActivity main = openMain();
        JobDetailPageFragment job = openJob(main, "90001", "Android工程師");
        awaitText(main, "晨光軟體股份有限公司");
        // E7: the other-jobs button shows its word and lists the company's jobs
        TextView otherJobs = (TextView) view(job.getView(), R.id.other_work_button);
        assertEquals(t(R.string.notice_watch_other_job), otherJobs.getText().toString());
        otherJobs.performClick();
        awaitPage(main, OtherJobFragment.class);
        awaitText(main, "人資專員");
        main.onBackPressed();
        awaitPage(main, JobDetailPageFragment.class);

        click(job.getView(), R.id.companyNameText);
        CompanyDetailFragment company = awaitPage(main, CompanyDetailFragment.class);
        awaitText(main, t(R.string.company_detail));
        // all the company's data rows show, the phone row dials after the confirm (O3)
        awaitText(main, "台北市信義區松高路十一號八樓");
        awaitText(main, "1億5000萬");
        // the header keeps the bar's height, so the content rows lie within the screen
        for (String row : new String[]{"台北市信義區松高路十一號八樓", "02-2700-1001"}) {
            TextView shown = findText(company.getView(), row);
            int[] at = new int[2];
            shown.getLocationInWindow(at);
            assertTrue(row + " on screen", at[1] + shown.getHeight() <= main.getWindow().getDecorView().getHeight());
        }
        // the company's name shows below the toolbar, not under its back arrow and title
        TextView name = (TextView) view(company.getView(), R.id.companyNameText);
        View bar = view(company.getView(), R.id.toolbar);
        assertEquals("晨光軟體股份有限公司", name.getText().toString());
        int[] nameAt = new int[2], barAt = new int[2];
        name.getLocationInWindow(nameAt);
        bar.getLocationInWindow(barAt);
        assertTrue("company name below the toolbar", nameAt[1] >= barAt[1] + bar.getHeight());
        clickText(main, "02-2700-1001");
        dialog(AlertDialog.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(100);
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0227001001", dial.getData().toString());

        click(company.getView(), R.id.vacancies);
        awaitPage(main, OtherJobFragment.class);
        awaitText(main, "前端工程師");
        awaitText(main, "人資專員");
        awaitText(main, "3 " + main.getString(R.string.job_vacancies));
    }

    /** E11: saving a company asks a guest to log in; a member's heart stores it on the server, a second tap removes it. */
    @Test
    public void savesACompany() {
        MainActivity guest = openMain();
        CompanyDetailFragment page = open(guest, CompanyDetailFragment.newInstance("71003"));
        awaitText(guest, "北辰電子股份有限公司");
        click(page.getView(), R.id.collect_button);
        awaitPage(guest, LoginFragment.class);

        String id = Members.create(server, "savecorp@example.com");
        login(guest, id, "test1234");
        CompanyDetailFragment company = open(guest, CompanyDetailFragment.newInstance("71003"));
        awaitText(guest, "北辰電子股份有限公司");
        click(company.getView(), R.id.collect_button);
        await("company saved", () -> Members.collectedCompanies(server, id).contains("71003"));
        settle(300);
        click(company.getView(), R.id.collect_button);
        await("company removed", () -> !Members.collectedCompanies(server, id).contains("71003"));
    }
}
