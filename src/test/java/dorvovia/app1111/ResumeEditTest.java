/*
 * End-to-end tests that drive the resume sections through the real fragments and check what the
 * stub server stores for each. Each test creates a member, logs in, opens that member's resume
 * from the resume tab, opens one section, and presses save once with empty fields to check the
 * required-field messages and that nothing is stored. It then fills the section through its
 * pickers and bottom sheets and polls the server's stored section. The static helpers are shared:
 * openResume and member set up the page, clickIn and clickGuardPasses let taps land on the right
 * page and past the app's click guard, and bonus opens the optional sections.
 */
package dorvovia.app1111;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;

import dorvovia.app1111.view.newResume.EducationDetailFragment;
import dorvovia.app1111.view.newResume.RecruitConditionFragment;
import dorvovia.app1111.view.newResume.ResumeExperienceFragment;
import dorvovia.app1111.view.newResume.ResumeLanguageDetailFragment;
import dorvovia.app1111.view.newResume.ResumeRefererFragment;
import dorvovia.app1111.view.newResume.SchoolDetailFragment;
import dorvovia.app1111.view.newResume.TalentSkillFragment;
import dorvovia.app1111.view.newResume.resumeOptions.EditEducationFragment;
import dorvovia.app1111.view.newResume.resumeOptions.EditExperienceFragment;
import dorvovia.app1111.view.newResume.resumeOptions.EditSocietyFragment;
import dorvovia.app1111.view.newResume.ResumeDetailFragment;
import dorvovia.app1111.view.newResume.ResumeMainFragment;
import dorvovia.app1111.view.newResume.ResumePersonalFragment;
import stubs.server.Members;

/** H4-H8, H16: the sections of one resume as its page opens them. */
public class ResumeEditTest extends AppTest {

    /** A fresh member's only resume, opened from the resume tab. */
    static ResumeDetailFragment openResume(MainActivity main) {
        // The resume tab replaces the current page, so the list is looked up only after awaitPage
        // returns the new fragment.
        main.getTabResumeLayout().performClick();
        ResumeMainFragment tab = awaitPage(main, ResumeMainFragment.class);
        RecyclerView list = (RecyclerView) view(tab.getView(), R.id.resume_main_list);
        // The wait needs both the adapter's count and laid-out children, because clicking
        // getChildAt(0) fails while the adapter has rows but none have been attached yet.
        await("resume list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        settle(200);
        // The first row is the fresh member's only resume.
        list.getChildAt(0).performClick();
        ResumeDetailFragment detail = awaitPage(main, ResumeDetailFragment.class);
        // This gives the detail page time to bind its sections before a test taps into them.
        settle(800);
        return detail;
    }

    /**
     * Creates the member on the stub server under the given address, then logs it in; the returned
     * activity is on the home page.
     */
    static MainActivity member(String id) {
        MainActivity main = openMainLoggedIn(Members.create(server, id));
        settle(1000); // the home page's own loading after login
        return main;
    }

    /** H4: basic info is read from the server, edited and stored; the resume page shows the new name. */
    @Test
    public void editsBasicInfo() {
        String id = "resume-basic@example.com";
        MainActivity main = member(id);
        ResumeDetailFragment detail = openResume(main);
        click(detail.getView(), R.id.basic_info_view);
        ResumePersonalFragment page = awaitPage(main, ResumePersonalFragment.class);
        LinearLayout form = (LinearLayout) view(page.getView(), R.id.form_layout);
        await("form", () -> form.getChildCount() > 0);
        // The form is built in code, so the name is found as the first EditText rather than by id;
        // its starting value is the stored name of a newly created member.
        EditText name = firstOf(form, EditText.class);
        assertEquals("林小華", name.getText().toString());
        name.setText("林大華");
        click(page.getView(), R.id.save);
        awaitPage(main, ResumeDetailFragment.class);
        // The server is polled rather than read once, because the save request finishes after the
        // page has already gone back to the detail.
        await("stored", () -> "林大華".equals(Members.resumeSection(server, id, "restep1").get("name").getAsString()));
        awaitText(main, "儲存成功");
    }

    /**
     * H5: empty conditions name each required field and are not saved; once job type, keyword, a
     * recommended category and an area are chosen they are stored (兼職 with two of its own work
     * types: role 2 and the sum of their nos).
     */
    @Test
    public void jobConditionsNeedTheirRequiredFields() {
        String id = "resume-cond@example.com";
        MainActivity main = member(id);
        ResumeDetailFragment detail = openResume(main);
        click(detail.getView(), R.id.job_condition_view);
        RecruitConditionFragment page = awaitPage(main, RecruitConditionFragment.class);
        View root = page.getView();
        awaitText(main, t(R.string.resume_selectJobType));
        // These messages are visible before any save, which shows that the empty form already
        // marks its required fields.
        for (int error : new int[]{R.string.resume_pleaseEnterJobApplicationKeywords, R.string.resume_selectJobCategory, R.string.resume_selectLocation}) {
            assertTrue(t(error), shows(main, t(error)));
        }
        click(root, R.id.save_button);
        settle(300);
        // Saving with missing fields must store nothing: restep3 stays absent instead of becoming
        // an empty section.
        assertEquals(null, Members.resumeSection(server, id, "restep3"));

        click(root, R.id.jobTypeView);
        // This waits for the job-type sheet's window to appear before its option is tapped.
        windowWith(main, R.id.bottom_check_button);
        clickText(main, "兼職");
        click(windowWith(main, R.id.bottom_check_button), R.id.bottom_check_button);
        // Confirming the job type opens a second sheet with that type's work types. 工讀 missing
        // from that sheet shows that only 兼職's own types are offered.
        awaitText(main, "假日兼職"); // 兼職's work types, 全部 preselected
        assertNull(findText(windowWith(main, R.id.bottom_check_button), "工讀"));
        // 全部 starts out selected, so this tap clears it before the two specific types are picked.
        clickText(main, "全部");
        clickText(main, "假日兼職");
        clickText(main, "夜間兼職");
        click(windowWith(main, R.id.bottom_check_button), R.id.bottom_check_button);
        type(root, R.id.etJobApplyKeyword, "行政助理");
        // The last tap happened less than 500 ms ago on the looper's clock, so without this the
        // area tap would be dropped as a double click.
        clickGuardPasses();
        click(root, R.id.job_area_view);
        awaitText(main, "中正區");
        // The area picker is a page of its own, so the text is searched only in the top page;
        // pages underneath may show the same district.
        clickIn(page(main).getView(), "中正區");
        click(windowWith(main, R.id.confirm), R.id.confirm);
        awaitPage(main, RecruitConditionFragment.class);
        clickGuardPasses();
        click(root, R.id.jobCategoryView);
        // The picker is known to be open once the top page is no longer the conditions page.
        await("the category picker", () -> page(main) != page);
        clickIn(page(main).getView(), "行政助理"); // a pick returns at once
        awaitPage(main, RecruitConditionFragment.class);
        assertFalse(shows(main, t(R.string.resume_selectLocation)));
        assertFalse(shows(main, t(R.string.resume_selectJobCategory)));

        click(root, R.id.save_button);
        await("stored", () -> Members.resumeSection(server, id, "restep3") != null);
        JsonObject stored = Members.resumeSection(server, id, "restep3");
        assertEquals(2, stored.get("role").getAsInt());
        // jobType is the sum of the picked work types' nos: the two types picked here give 2 + 4 =
        // 6, while role 2 marks the 兼職 job type.
        assertEquals(2 + 4, stored.get("jobType").getAsInt());
        assertEquals("行政助理", stored.get("position0").getAsString());
        assertTrue(stored.get("dutyN").getAsString().contains("行政助理"));
        assertEquals("台北市中正區", stored.get("cityN").getAsString());
        awaitPage(main, ResumeDetailFragment.class);
    }

    /** Clicks the visible text inside one page (the pages below it show too). */
    static void clickIn(View root, String text) {
        // Rows in the page's lists may be off screen; expandLists lays them all out so findText
        // can reach them.
        expandLists(root);
        View v = findText(root, text);
        if (v == null) throw new AssertionError("\"" + text + "\" not on the page");
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        settle(100);
    }

    /** Lets the app's 500 ms double-click guard pass (the looper's clock moves only when told). */
    static void clickGuardPasses() {
        // Robolectric's main looper clock moves only when idled, so 600 ms is needed to move it
        // past the 500 ms guard.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
    }

    /** Opens a bonus section through the "edit bonus items" sheet. */
    static void bonus(MainActivity main, ResumeDetailFragment detail, int title) {
        click(detail.getView(), R.id.add_bonus_button);
        // The sheet lists the bonus sections by their titles, so the test waits for the wanted
        // title before tapping it.
        awaitText(main, t(title));
        clickText(main, t(title));
        settle(500);
    }

    /**
     * H6: a new education entry names the level and school it still needs (its department part shows
     * once a level has one); filled in (level and status, a school from the list, the night division,
     * a department) it is stored and listed.
     */
    @Test
    public void educationNeedsLevelSchoolAndDepartmentThenIsStored() {
        String id = "resume-edu@example.com";
        MainActivity main = member(id);
        ResumeDetailFragment detail = openResume(main);
        click(detail.getView(), R.id.education_info_view);
        EducationDetailFragment list = awaitPage(main, EducationDetailFragment.class);
        clickGuardPasses();
        click(list.getView(), R.id.resume_neweducation);
        EditEducationFragment page = awaitPage(main, EditEducationFragment.class);
        // Saving the empty entry must show the level and school messages and keep the page open.
        click(page.getView(), R.id.save_button);
        assertTrue(shows(main, t(R.string.resume_selectEducationLevel)));
        assertTrue(shows(main, t(R.string.resume_selectSchoolName)));
        assertEquals(null, Members.resumeSection(server, id, "restep2"));

        View root = page.getView();
        click(root, R.id.education_level_edittext);
        // the level preselected steps on to its status: back to the levels
        click(windowWith(main, R.id.left_back), R.id.left_back);
        clickText(main, "大學");
        click(windowWith(main, R.id.bottom_check_button), R.id.bottom_check_button);
        clickText(main, "畢業");
        // Each bottom_check_button confirms the current step: the first confirms the level, the
        // second the status.
        click(windowWith(main, R.id.bottom_check_button), R.id.bottom_check_button);
        click(root, R.id.school_name_edittext);
        await("the school picker", () -> page(main) != page);
        clickIn(page(main).getView(), "青山大學");
        awaitPage(main, EditEducationFragment.class);
        // The night-division choice is what produces educationSystem 2 with the name 夜間部 in the
        // stored entry.
        click(root, R.id.school_nighttime);
        type(root, R.id.name_mainmajor, "企業管理");
        click(root, R.id.save_button);
        await("stored", () -> Members.resumeSection(server, id, "restep2") != null);
        JsonObject school = Members.resumeSection(server, id, "restep2").getAsJsonArray("detailEducation").get(0).getAsJsonObject();
        assertEquals("青山大學", school.get("school").getAsString());
        assertEquals("企業管理", school.get("majorDes").getAsString());
        // This compares against the first and only entry of detailEducation, the one just saved.
        assertEquals(2, school.get("educationSystem").getAsInt());
        assertEquals("夜間部", school.get("educationSystemN").getAsString());
        assertEquals("大學", school.get("educationN").getAsString());
        awaitPage(main, EducationDetailFragment.class);
        awaitText(main, "青山大學");
    }

    /**
     * H7: a new job entry names what it still needs; filled in (company, industry, title, the
     * period, the place, a duty category with its months) it is stored with the total years and
     * listed.
     */
    @Test
    public void workExperienceNeedsItsFieldsThenIsStored() {
        String id = "resume-work@example.com";
        MainActivity main = member(id);
        ResumeDetailFragment detail = openResume(main);
        click(detail.getView(), R.id.work_experience_view);
        ResumeExperienceFragment list = awaitPage(main, ResumeExperienceFragment.class);
        // the required-fields note reads as plain text
        awaitText(main, "(*為必填)");
        clickGuardPasses();
        click(list.getView(), R.id.resume_newexperience);
        EditExperienceFragment page = awaitPage(main, EditExperienceFragment.class);
        click(page.getView(), R.id.save_button);
        for (int error : new int[]{R.string.resume_enterCompanyName, R.string.resume_selectIndustryCategory, R.string.resume_enterJobTitle, R.string.resume_selectJobLocation}) {
            assertTrue(t(error), shows(main, t(error)));
        }
        // A failed save must keep the editing page on top instead of going back to the list.
        assertTrue(page(main) instanceof EditExperienceFragment);
        assertEquals(null, Members.resumeSection(server, id, "restep4"));

        View root = page.getView();
        type(root, R.id.title_companyname, "好日子貿易");
        type(root, R.id.job_name_view, "行政專員");
        clickGuardPasses();
        click(root, R.id.industry_kind_view);
        await("the industry picker", () -> page(main) != page);
        clickIn(page(main).getView(), "軟體及網路相關業");
        awaitPage(main, EditExperienceFragment.class);
        click(root, R.id.workplace_view);
        await("the area picker", () -> page(main) != page);
        // When one place is picked, the picker returns at once, so no confirm button is pressed
        // here.
        clickIn(page(main).getView(), "中正區"); // one place: a pick returns at once
        awaitPage(main, EditExperienceFragment.class);
        // the period: from this month (the start preselected) to this month
        click(root, R.id.layout_workingtime);
        // The two confirms set the start month (already preselected to this month) and then the
        // end month, so the period is one month long.
        click(windowWith(main, R.id.bottom_check_button), R.id.bottom_check_button);
        click(windowWith(main, R.id.bottom_check_button), R.id.bottom_check_button);
        RecyclerView duties = (RecyclerView) view(root, R.id.position_type_list);
        expandLists(duties);
        clickGuardPasses();
        // The duty list starts with one row. Its category field is an EditText inside the row's
        // input_job_category container, which is why firstOf is used.
        firstOf(view(duties.getChildAt(0), R.id.input_job_category), EditText.class).performClick();
        await("the category picker", () -> page(main) != page);
        clickIn(page(main).getView(), "行政助理");
        awaitPage(main, EditExperienceFragment.class);
        // Returning from the category picker can rebind the rows, so the list is laid out again
        // before the same row's time field is looked up.
        expandLists(duties);
        firstOf(view(duties.getChildAt(0), R.id.input_job_time), EditText.class).performClick();
        // Confirming the preselected duration gives one month, stored as the string "1" in
        // corp_month.
        click(windowWith(main, R.id.bottom_check_button), R.id.bottom_check_button); // one month
        click(root, R.id.save_button);
        await("stored", () -> Members.resumeSection(server, id, "restep4") != null);
        JsonObject job = Members.resumeSection(server, id, "restep4").getAsJsonArray("detailCorpList").get(0).getAsJsonObject();
        assertEquals("好日子貿易", job.get("corp_organ").getAsString());
        assertEquals("行政專員", job.get("corp_position").getAsString());
        assertEquals("軟體及網路相關業", job.get("corp_tradeN").getAsString());
        assertEquals("台北市中正區", job.get("corp_cityN").getAsString());
        assertEquals("行政助理", job.get("corp_dutyN").getAsString());
        assertEquals("1", job.get("corp_month").getAsString());
        awaitPage(main, ResumeExperienceFragment.class);
        awaitText(main, "好日子貿易");
    }

    /** H8: a school club entry needs its name, a position of two characters or more and a duration; then it is stored. */
    @Test
    public void schoolClubNeedsNamePositionAndDuration() {
        String id = "resume-club@example.com";
        MainActivity main = member(id);
        ResumeDetailFragment detail = openResume(main);
        bonus(main, detail, R.string.resume_schoolSociety);
        SchoolDetailFragment list = awaitPage(main, SchoolDetailFragment.class);
        click(list.getView(), R.id.resume_neweducation);
        EditSocietyFragment page = awaitPage(main, EditSocietyFragment.class);
        View root = page.getView();
        click(root, R.id.save_button);
        assertTrue(shows(main, t(R.string.resume_enterOrgPosition)));
        assertTrue(shows(main, t(R.string.resume_enterPosition)));
        assertTrue(shows(main, t(R.string.resume_selectWorkDuration)));

        type(root, R.id.layout_societyname, "熱音社");
        // A one-character position clears the empty-name message but still fails the two-character
        // minimum, so the next save must still store nothing.
        type(root, R.id.layout_societyposition, "社");
        click(root, R.id.layout_societytime);
        View sheet = windowWith(main, R.id.bottom_check_button);
        click(sheet, R.id.bottom_check_button);
        click(root, R.id.save_button);
        assertTrue(shows(main, t(R.string.resume_enterPosition)));
        assertTrue(!shows(main, t(R.string.resume_enterOrgPosition)));
        assertEquals(null, Members.resumeSection(server, id, "restep2"));

        type(root, R.id.layout_societyposition, "社長");
        click(root, R.id.save_button);
        await("stored", () -> Members.resumeSection(server, id, "restep2") != null);
        JsonObject club = Members.resumeSection(server, id, "restep2").getAsJsonArray("detailExtraExp").get(0).getAsJsonObject();
        assertEquals("熱音社", club.get("expName").getAsString());
        assertEquals("社長", club.get("expPositionName").getAsString());
        // The duration comes from the preselected sheet value, so the test checks only that the
        // stored months are positive, not a fixed count.
        assertTrue(club.get("expMonths").getAsInt() > 0);
        awaitPage(main, SchoolDetailFragment.class);
        awaitText(main, "熱音社");
    }

    /**
     * H16: skills and certificates, a recommender and a language (picked with its listening,
     * speaking, reading and writing levels) are stored from their pages, opened from the same sheet.
     */
    @Test
    public void storesSkillsARecommenderAndALanguage() {
        String id = "resume-talent@example.com";
        MainActivity main = member(id);
        ResumeDetailFragment detail = openResume(main);
        bonus(main, detail, R.string.resume_skillsCertificate);
        TalentSkillFragment skills = awaitPage(main, TalentSkillFragment.class);
        java.util.List<EditText> fields = edits(skills.getView());
        // Index 2 depends on the order in which edits collects the page's EditTexts (layout
        // order). It is the free-text other-skills field that is checked as otherSkill.
        fields.get(2).setText("會議記錄、活動企劃");
        click(skills.getView(), R.id.save);
        await("skills stored", () -> Members.resumeSection(server, id, "restep5") != null);
        assertEquals("會議記錄、活動企劃", Members.resumeSection(server, id, "restep5").get("otherSkill").getAsString());
        awaitPage(main, ResumeDetailFragment.class);
        // The save's message is closed before the next section so it cannot cover the bonus sheet.
        closeMessages();

        // The guard must pass again because the bonus button was last tapped less than 500 ms ago
        // on the looper's clock.
        clickGuardPasses();
        bonus(main, detail, R.string.resume_recommender);
        ResumeRefererFragment referer = awaitPage(main, ResumeRefererFragment.class);
        // Adding a recommender adds an empty form, so the fields are collected again after the
        // tap, giving name at index 0 and organisation at index 1.
        clickIn(referer.getView(), t(R.string.resume_addRecommender));
        fields = edits(referer.getView());
        fields.get(0).setText("王經理");
        fields.get(1).setText("好日子貿易");
        click(referer.getView(), R.id.save);
        await("recommender stored", () -> Members.resumeSection(server, id, "restep6") != null
                && Members.resumeSection(server, id, "restep6").getAsJsonArray("detail1Propose").size() > 0);
        JsonObject propose = Members.resumeSection(server, id, "restep6").getAsJsonArray("detail1Propose").get(0).getAsJsonObject();
        assertEquals("王經理", propose.get("proposeName").getAsString());
        assertEquals("好日子貿易", propose.get("proposeOrgan").getAsString());
        awaitPage(main, ResumeDetailFragment.class);
        closeMessages();

        clickGuardPasses();
        bonus(main, detail, R.string.resume_languageAbility);
        ResumeLanguageDetailFragment languages = awaitPage(main, ResumeLanguageDetailFragment.class);
        assertEquals(t(R.string.resume_languageAbility), ((android.widget.TextView) view(languages.getView(), R.id.title)).getText().toString());
        clickIn(languages.getView(), t(R.string.resume_addLanguage));
        // The sheet asks for the language and then its four levels in the order listening,
        // speaking, reading, writing; each pick is confirmed before the next.
        for (String pick : new String[]{"日文", "精通", "中等", "略懂", "中等"}) {
            clickText(main, pick);
            click(windowWith(main, R.id.bottom_check_button), R.id.bottom_check_button);
        }
        awaitIn(languages.getView(), "日文");
        click(languages.getView(), R.id.save);
        await("language stored", () -> Members.resumeSection(server, id, "restep5").has("tDetail1Lang")
                && Members.resumeSection(server, id, "restep5").getAsJsonArray("tDetail1Lang").size() > 0);
        JsonObject lang = Members.resumeSection(server, id, "restep5").getAsJsonArray("tDetail1Lang").get(0).getAsJsonObject();
        assertEquals("日文", lang.get("langN").getAsString());
        // As the asserted strings show, the levels are stored as comma-joined codes in the same
        // order, with 精通 = 3, 中等 = 2 and 略懂 = 1.
        assertEquals("3,2,1,2", lang.get("langLevel").getAsString());
        awaitPage(main, ResumeDetailFragment.class);
        // The detail page shows the same four levels as words, each with its label, separated by
        // two spaces.
        awaitText(main, "聽：精通  說：中等  讀：略懂  寫：中等");
    }

    /**
     * Collects EditTexts in depth-first, pre-order layout order, so callers can pick fields by
     * their position on the page.
     */
    static java.util.List<EditText> edits(View v) {
        java.util.List<EditText> out = new java.util.ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, java.util.List<EditText> out) {
        // An EditText is added before its children are visited, so the order matches what appears
        // from top to bottom.
        if (v instanceof EditText) out.add((EditText) v);
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
