/*
 * Robolectric tests that drive MainActivity through the later resume flows and check both the
 * screens and the stub server's member data read through Members. Most tests start from
 * ResumeEditTest.member, move between pages by clicking views, and wait for each fragment with
 * awaitPage before touching it. Server-side results are read back as resume sections such as
 * restep2 (education), restep3 (job conditions) and restep6 (autobiography). Shared helpers chain:
 * autobiographyEditor must run before styleTemplates, because styleTemplates clicks texts shown on
 * the editor's page, and wantedJob fills the simplified form used by both resume-creation tests.
 */
package dorvovia.app1111;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import dorvovia.app1111.view.Login.Register.CreateSimplifiedResumeFragment;
import dorvovia.app1111.view.Login.Register.RegisterFragment;
import dorvovia.app1111.view.Login.Register.LoginRegisterSuccessFragment;
import dorvovia.app1111.view.Search.SearchList.vacanciesResult.JobSearchResultFragment;
import dorvovia.app1111.view.newResume.FirstResumeFinishFragment;
import dorvovia.app1111.view.newResume.AiAutobiographyGeneratingFragment;
import dorvovia.app1111.view.newResume.AiAutobiographyListFragment;
import dorvovia.app1111.view.newResume.AutobiographyFragment;
import dorvovia.app1111.view.newResume.ResumeCollectionFragment;
import dorvovia.app1111.view.newResume.ResumeCollectionLinkEditFragment;
import dorvovia.app1111.view.newResume.AutobiographyTemplateFragment;
import dorvovia.app1111.view.newResume.EditSelfImprovementFragment;
import dorvovia.app1111.view.newResume.ResumeDetailFragment;
import dorvovia.app1111.view.newResume.ResumeDownloadFragment;
import dorvovia.app1111.view.newResume.ResumeMainFragment;
import dorvovia.app1111.view.newResume.SelfImprovementAttachmentLinkFragment;
import dorvovia.app1111.view.newResume.SelfImprovementListFragment;
import dorvovia.app1111.view.newResume.resumeOptions.EditAutobiographyFragment;
import stubs.server.Members;

/** B7, H2, H9-H15, H17, H18: the first resume after registering, adding resumes, the autobiography, self-improvement, links and the PDF download. */
public class ResumeMoreTest extends AppTest {

    /**
     * Opens the resume tab and returns its list once rows are laid out, so callers can use
     * getChildAt(0) directly.
     */
    private static RecyclerView resumeTab(MainActivity main) {
        main.getTabResumeLayout().performClick();
        ResumeMainFragment tab = awaitPage(main, ResumeMainFragment.class);
        RecyclerView list = (RecyclerView) view(tab.getView(), R.id.resume_main_list);
        // The adapter count alone is not enough: rows may not be attached yet, and callers click
        // child views, so the child count is awaited as well.
        await("resume list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        settle(500);
        return list;
    }

    /** H9: the Chinese autobiography needs at least ten characters; one of the page's full 8000 is stored and listed. */
    @Test
    public void autobiographyNeedsTenCharacters() {
        String id = "resume-auto@example.com";
        MainActivity main = ResumeEditTest.member(id);
        ResumeDetailFragment detail = ResumeEditTest.openResume(main);
        // bonus opens the resume's extra section whose label is this string, here the personal
        // autobiography.
        ResumeEditTest.bonus(main, detail, R.string.resume_personalAutobiography);
        AutobiographyFragment list = awaitPage(main, AutobiographyFragment.class);
        settle(600);
        assertNotNull(findText(view(list.getView(), R.id.add_chinese_autobiography), t(R.string.resume_chineseAutobiography)));
        click(list.getView(), R.id.add_chinese_autobiography);
        EditAutobiographyFragment page = awaitPage(main, EditAutobiographyFragment.class);
        View root = page.getView();
        // Four characters, below the ten-character minimum, so saving must show the length message
        // and store nothing.
        type(root, R.id.edit_content, "我很認真");
        click(root, R.id.save);
        awaitText(main, t(R.string.resume_autobiographyMinLength));
        closeMessages();
        // restep6 is null while nothing was ever stored; the ternary treats that as an empty
        // autobiography, so the check passes either when the section is absent or when its text is
        // empty.
        assertEquals("", Members.resumeSection(server, id, "restep6") == null ? "" : Members.resumeSection(server, id, "restep6").get("autobiography").getAsString());

        // The sentence has 19 characters; 421 copies give 7999, and the final "！" brings it to
        // exactly 8000, which the next line confirms.
        String full = String.join("", java.util.Collections.nCopies(421, "我做事認真負責，喜歡與人合作完成目標。")) + "！";
        assertEquals(8000, full.length());
        type(root, R.id.edit_content, full);
        click(root, R.id.save);
        // Saving is asynchronous, so the test polls the server until the section appears before
        // comparing the full text.
        await("stored", () -> Members.resumeSection(server, id, "restep6") != null);
        assertEquals(full, Members.resumeSection(server, id, "restep6").get("autobiography").getAsString());
        awaitPage(main, AutobiographyFragment.class);
        // The list shows the entry, and the repeated sentence is enough to find it.
        awaitText(main, "我做事認真負責，喜歡與人合作完成目標。");
    }

    /**
     * H14: a course is recorded with an attachment link; the link needs a title and a valid URL
     * before it is taken; the saved course is listed, and opened again it shows its stored link.
     */
    @Test
    public void selfImprovementWithAValidLink() {
        String id = "resume-self@example.com";
        MainActivity main = ResumeEditTest.member(id);
        ResumeDetailFragment detail = ResumeEditTest.openResume(main);
        ResumeEditTest.bonus(main, detail, R.string.resume_selfImprovement);
        awaitPage(main, SelfImprovementListFragment.class);
        awaitText(main, t(R.string.resume_addSelfImprovement));
        clickText(main, t(R.string.resume_addSelfImprovement));
        EditSelfImprovementFragment edit = awaitPage(main, EditSelfImprovementFragment.class);
        LinearLayout form = (LinearLayout) view(edit.getView(), R.id.form_layout);
        java.util.List<EditText> fields = new java.util.ArrayList<>();
        // collect walks the form depth-first, so the fields come back in layout order and the
        // first two receive the typed names.
        collect(form, fields);
        fields.get(0).setText("資策會");
        fields.get(1).setText("Android 開發班");
        clickText(main, t(R.string.resume_addAttachmentLink));
        SelfImprovementAttachmentLinkFragment link = awaitPage(main, SelfImprovementAttachmentLinkFragment.class);
        View root = link.getView();
        assertEquals(main.getString(R.string.resume_save), ((TextView) view(root, R.id.tv_save)).getText().toString());
        // Saving the empty link form must show both the title error and the URL error.
        click(root, R.id.tv_save);
        assertTrue(shows(main, t(R.string.resume_pleaseFillTitleName1to25)));
        assertTrue(shows(main, t(R.string.resume_portfolioUrlFormat)));
        type(root, R.id.et_link_title, "結業證書");
        // A title clears the title error, but this text is not a URL, so the URL error stays and
        // the page is not left.
        type(root, R.id.et_link, "證書網址");
        click(root, R.id.tv_save);
        assertFalse(shows(main, t(R.string.resume_pleaseFillTitleName1to25)));
        assertTrue(shows(main, t(R.string.resume_portfolioUrlFormat)));
        assertTrue(page(main) instanceof SelfImprovementAttachmentLinkFragment);

        // With a valid URL the link is taken and the editor shows it.
        type(root, R.id.et_link, "https://example.com/cert/1");
        click(root, R.id.tv_save);
        awaitPage(main, EditSelfImprovementFragment.class);
        awaitText(main, "https://example.com/cert/1");
        click(edit.getView(), R.id.save);
        awaitPage(main, SelfImprovementListFragment.class);
        awaitText(main, "Android 開發班");
        ResumeEditTest.clickGuardPasses();
        clickText(main, "Android 開發班");
        awaitPage(main, EditSelfImprovementFragment.class);
        // The reopened course shows the stored link as title and URL joined by two spaces.
        awaitText(main, "結業證書  https://example.com/cert/1");

        // deleting: the dialog's 取消 keeps the entry, its 刪除 removes it, and the last one gone shows the add row again
        main.onBackPressed();
        SelfImprovementListFragment list = awaitPage(main, SelfImprovementListFragment.class);
        // tv_delete is tapped first, then the row's item_delete, which brings up the prompt
        // handled by tapPrompt.
        click(list.getView(), R.id.tv_delete);
        click(list.getView(), R.id.item_delete);
        tapPrompt(main, t(R.string.g_cancel));
        settle(500);
        // Waiting for requests to finish makes sure a delete would already have reached the server
        // before checking that the entry is still shown.
        awaitRequests();
        assertTrue("取消 keeps the entry", shows(main, "Android 開發班"));
        click(list.getView(), R.id.item_delete);
        tapPrompt(main, t(R.string.g_delete));
        // With the only entry gone the add row is shown again.
        awaitText(main, t(R.string.resume_addSelfImprovement));
        assertFalse(shows(main, "Android 開發班"));
    }

    /** Taps the prompt dialog's button that reads label. */
    private static void tapPrompt(MainActivity main, String label) {
        // Finds the dialog window by its confirm button and clicks whichever of the confirm and
        // cancel buttons reads label, so callers need not know which side holds which text; if
        // neither matches, the AssertionError names the missing label.
        View dialog = windowWith(main, R.id.prompt_confirm_button);
        for (int id : new int[]{R.id.prompt_confirm_button, R.id.prompt_cancel_button}) {
            TextView button = (TextView) view(dialog, id);
            if (button.getText().toString().equals(label)) {
                button.performClick();
                return;
            }
        }
        throw new AssertionError("no " + label + " in the dialog");
    }

    /**
     * Pre-order recursion adds each EditText before visiting any children, and only ViewGroups are
     * descended into, so nested inputs come back in the order they appear in the layout.
     */
    private static void collect(View v, java.util.List<EditText> out) {
        if (v instanceof EditText) out.add((EditText) v);
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** H17: the PDF is downloaded only once the agreement is ticked, written, and its uri handed to a PDF viewer. */
    @Test
    public void downloadsThePdfOnlyWhenAgreed() {
        String id = "resume-pdf@example.com";
        MainActivity main = ResumeEditTest.member(id);
        RecyclerView list = resumeTab(main);
        // The first row's item_delete view is what opens the download page for that resume.
        list.getChildAt(0).findViewById(R.id.item_delete).performClick();
        ResumeDownloadFragment page = awaitPage(main, ResumeDownloadFragment.class);
        View root = page.getView();
        // Without the agreement ticked, the button only shows a toast and starts no activity.
        click(root, R.id.delete_button_text);
        assertEquals("請勾選同意", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        ((CheckBox) view(root, R.id.check_box)).setChecked(true);
        clickText(main, t(R.string.resume_downloadResume));
        Intent[] viewer = new Intent[1];
        // The lambda cannot assign a local variable, so the started intent is kept in a
        // one-element array for the assertions after the wait.
        await("the PDF viewer", () -> (viewer[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, viewer[0].getAction());
        assertEquals("application/pdf", viewer[0].getType());
        // The PDF is read back through the content resolver from the intent's uri; ISO_8859_1 maps
        // each byte to one character, so the binary file can be checked for its "%PDF" header.
        try (java.io.InputStream in = main.getContentResolver().openInputStream(viewer[0].getData())) {
            String pdf = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.ISO_8859_1);
            assertTrue(pdf, pdf.startsWith("%PDF"));
        } catch (java.io.IOException e) {
            // A failed read is turned into an AssertionError so the test fails instead of
            // declaring a checked exception.
            throw new AssertionError(e);
        }
    }

    /**
     * H1, H2: "add resume" on the resume tab offers the simplified form; it saves only once every
     * required field is filled, leaving asks first; the new resume is created with its education
     * (the school picked) and conditions, and "next step" opens it.
     */
    @Test
    public void createsASimplifiedResume() {
        String id = "resume-new@example.com";
        MainActivity main = ResumeEditTest.member(id);
        resumeTab(main);
        click(page(main).getView(), R.id.resume_main_add);
        awaitText(main, t(R.string.resume_addMethodSimplified));
        clickText(main, t(R.string.resume_addMethodSimplified));
        CreateSimplifiedResumeFragment form = awaitPage(main, CreateSimplifiedResumeFragment.class);
        View root = form.getView();
        // Confirm stays disabled until every required field is filled.
        assertFalse(view(root, R.id.confirm_button).isEnabled());
        click(root, R.id.back_button);
        awaitText(main, t(R.string.resume_exitWithoutSavingWarning));
        // Cancelling the leave warning keeps the form open.
        clickText(main, t(R.string.g_cancel));
        assertTrue(page(main) instanceof CreateSimplifiedResumeFragment);

        wantedJob(main, form, "行政助理");
        ResumeEditTest.clickGuardPasses();
        click(root, R.id.education_level_view);
        // the level preselected steps on to its status: back to the levels
        click(windowWith(main, R.id.left_back), R.id.left_back);
        clickText(main, "大學");
        click(windowWith(main, R.id.bottom_check_button), R.id.bottom_check_button);
        clickText(main, "畢業");
        click(windowWith(main, R.id.bottom_check_button), R.id.bottom_check_button);
        // The daytime school system is picked as a radio option.
        click(root, R.id.school_daytime);
        ResumeEditTest.clickGuardPasses();
        click(root, R.id.school_name_view);
        // The school picker replaces the form, so the test waits for the page to change before
        // choosing a school, then waits for the form to return.
        await("the school picker", () -> page(main) != form);
        ResumeEditTest.clickIn(page(main).getView(), "青山大學");
        awaitPage(main, CreateSimplifiedResumeFragment.class);
        type(root, R.id.major_name_view, "企業管理");
        assertTrue(view(root, R.id.confirm_button).isEnabled());
        click(root, R.id.confirm_button);
        awaitText(main, t(R.string.resume_completeBasicResume));
        View success = windowWith(main, R.id.dialog_enter);
        assertEquals(t(R.string.searchResult_nextStep), ((android.widget.TextView) view(success, R.id.dialog_enter)).getText().toString());
        click(success, R.id.dialog_enter);
        ResumeDetailFragment detail = awaitPage(main, ResumeDetailFragment.class);
        // The new resume is named from the resume string with "2", following the member's existing
        // "我的履歷"; the server's list keeps both in creation order.
        String name = t(R.string.resume) + "2";
        assertEquals(java.util.List.of("我的履歷", name), Members.resumeNames(server, id));
        assertEquals(name, ((android.widget.TextView) view(detail.getView(), R.id.resume_name)).getText().toString());
        awaitText(main, "青山大學");
    }

    /**
     * B7, H18: registering with an education picked in the resume's pickers leads through the welcome
     * page to the first-resume form with that education filled in; once the job conditions are
     * chosen the first resume is created with both, and "open and see jobs" lists the jobs matching it.
     */
    @Test
    public void createsTheFirstResumeAfterRegistering() {
        String id = "first-resume@example.com";
        MainActivity main = openMain();
        RegisterFragment register = LoginTest.registerForm(main, id);
        View form0 = register.getView();
        // Each register field is a container; its first EditText is what opens the matching
        // picker.
        firstOf(view(form0, R.id.register_education), EditText.class).performClick();
        clickText(main, "大學");
        click(windowWith(main, R.id.bottom_check_button), R.id.bottom_check_button);
        clickText(main, "畢業");
        click(windowWith(main, R.id.bottom_check_button), R.id.bottom_check_button);
        firstOf(view(form0, R.id.register_education_system), EditText.class).performClick();
        clickText(main, "在職專班");
        click(windowWith(main, R.id.bottom_check_button), R.id.bottom_check_button);
        firstOf(view(form0, R.id.register_school), EditText.class).performClick();
        await("the school picker", () -> page(main) != register);
        ResumeEditTest.clickIn(page(main).getView(), "青山大學");
        awaitPage(main, RegisterFragment.class);
        type(form0, R.id.register_major, "企業管理");
        click(form0, R.id.register_check_agree);
        click(form0, R.id.register_finish_button);
        awaitPage(main, LoginRegisterSuccessFragment.class);

        // After the welcome page the first-resume form appears without any extra tap.
        CreateSimplifiedResumeFragment form = awaitPage(main, CreateSimplifiedResumeFragment.class);
        View root = form.getView();
        assertEquals("青山大學", ((android.widget.TextView) findText(root, "青山大學")).getText().toString());
        // The "在職專班" system chosen while registering shows as the in-service radio being checked.
        assertTrue(((android.widget.RadioButton) view(root, R.id.school_inservice)).isChecked());
        // Education alone does not enable confirm; the job conditions are still required.
        assertFalse(view(root, R.id.confirm_button).isEnabled());

        wantedJob(main, form, "人資專員");
        assertTrue(view(root, R.id.confirm_button).isEnabled());
        click(root, R.id.confirm_button);

        FirstResumeFinishFragment finish = awaitPage(main, FirstResumeFinishFragment.class);
        // Only one resume exists, named with the first-simplified-resume string.
        assertEquals(java.util.List.of(main.getString(R.string.first_simplified_resume_name)), Members.resumeNames(server, id));
        com.google.gson.JsonObject school = Members.resumeSection(server, id, "restep2").getAsJsonArray("detailEducation").get(0).getAsJsonObject();
        assertEquals("青山大學", school.get("school").getAsString());
        assertEquals(4, school.get("educationSystem").getAsInt());
        assertEquals("在職專班", school.get("educationSystemN").getAsString());
        assertEquals("企業管理", school.get("majorDes").getAsString());
        assertEquals("人資專員", Members.resumeSection(server, id, "restep3").get("position0").getAsString());
        // The area picked in wantedJob is stored with its city name "台北市中正區".
        assertEquals("台北市中正區", Members.resumeSection(server, id, "restep3").get("cityN").getAsString());

        View done = finish.getView();
        assertNotNull(findText(done, t(R.string.resume_basicResumeCompletedTips)));
        assertEquals(t(R.string.resume_openAndCheckJob), ((android.widget.TextView) view(done, R.id.open_and_check_job)).getText().toString());
        assertEquals(t(R.string.back_to_home), ((android.widget.TextView) view(done, R.id.go_to_home)).getText().toString());
        click(done, R.id.open_and_check_job);
        awaitPage(main, JobSearchResultFragment.class);
        awaitText(main, "人資專員");

        // Back from the jobs returns to the finish page, whose 返回首頁 leaves it for home.
        main.getOnBackPressedDispatcher().onBackPressed();
        finish = awaitPage(main, FirstResumeFinishFragment.class);
        click(finish.getView(), R.id.go_to_home);
        await("the finish page to hand back", () -> !(page(main) instanceof FirstResumeFinishFragment));
        // Going home leaves nothing on the fragment back stack.
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
    }

    /** The member's resume with its education and job conditions filled (the required sections). */
    private static void completeResume(String id) {
        // Writes the education (restep2) and job conditions (restep3) directly on the server,
        // skipping the forms, so pages that build on a complete resume have data to use.
        com.google.gson.JsonObject school = new com.google.gson.JsonObject();
        school.addProperty("education", 3);
        school.addProperty("educationN", "大學");
        school.addProperty("school", "青山大學");
        school.addProperty("majorDes", "企業管理");
        com.google.gson.JsonArray schools = new com.google.gson.JsonArray();
        schools.add(school);
        com.google.gson.JsonObject education = new com.google.gson.JsonObject();
        education.add("detailEducation", schools);
        education.add("detailExtraExp", new com.google.gson.JsonArray());
        Members.setResumeSection(server, id, "restep2", education);
        com.google.gson.JsonObject conditions = new com.google.gson.JsonObject();
        conditions.addProperty("role", 1);
        conditions.addProperty("roleN", "全職");
        conditions.addProperty("position0", "行政助理");
        conditions.addProperty("duty", "120101");
        conditions.addProperty("dutyN", "行政助理");
        conditions.addProperty("city", "100101");
        conditions.addProperty("cityN", "台北市中正區");
        Members.setResumeSection(server, id, "restep3", conditions);
    }

    /** The Chinese autobiography editor of a complete resume, opened from its page. */
    private static EditAutobiographyFragment autobiographyEditor(MainActivity main, String id) {
        // The sections are written before the resume is opened so the loaded resume already
        // contains them.
        completeResume(id);
        ResumeDetailFragment detail = ResumeEditTest.openResume(main);
        ResumeEditTest.bonus(main, detail, R.string.resume_personalAutobiography);
        AutobiographyFragment list = awaitPage(main, AutobiographyFragment.class);
        ResumeEditTest.clickGuardPasses();
        click(list.getView(), R.id.add_chinese_autobiography);
        return awaitPage(main, EditAutobiographyFragment.class);
    }

    /** The editor's style templates page, once the templates are written from the resume. */
    private static AutobiographyTemplateFragment styleTemplates(MainActivity main) {
        // Goes from the editor to the style templates and waits until the template text contains
        // "林小華", meaning the templates were written from the resume.
        clickText(main, t(R.string.resume_goToTaste));
        awaitText(main, t(R.string.resume_applyStyleTemplate));
        clickText(main, t(R.string.resume_applyStyleTemplate));
        AutobiographyTemplateFragment template = awaitPage(main, AutobiographyTemplateFragment.class);
        android.widget.TextView content = (android.widget.TextView) view(template.getView(), R.id.magic_content);
        await("templates", () -> content.getText().toString().contains("林小華"));
        return template;
    }

    /**
     * H10: the autobiography secretary's style templates are written from the resume; leaving asks
     * first; applying one (after a cancelled try) fills the editor, and saving stores it.
     */
    @Test
    public void appliesAnAutobiographyTemplate() {
        String id = "resume-template@example.com";
        MainActivity main = ResumeEditTest.member(id);
        EditAutobiographyFragment editor = autobiographyEditor(main, id);
        AutobiographyTemplateFragment template = styleTemplates(main);
        android.widget.TextView content = (android.widget.TextView) view(template.getView(), R.id.magic_content);
        // Closing without applying asks first; "stay on page" keeps the template page open.
        click(template.getView(), R.id.referrer_close);
        awaitText(main, t(R.string.resume_noAutobiographyTemplate));
        clickText(main, t(R.string.resume_stayOnPage));
        assertTrue(page(main) instanceof AutobiographyTemplateFragment);
        // The shown template text is captured so it can be compared with the editor and the stored
        // autobiography.
        String text = content.getText().toString();
        // cancelling the apply dialog leaves nothing behind, so applying next still goes back
        click(template.getView(), R.id.referrer_save);
        // The apply dialog is dismissed once, and applying again must still work and return to the
        // editor.
        click(windowWith(main, R.id.dialog_dismiss), R.id.dialog_dismiss);
        ResumeEditTest.clickGuardPasses();
        click(template.getView(), R.id.referrer_save);
        click(windowWith(main, R.id.dialog_enter), R.id.dialog_enter);
        awaitPage(main, EditAutobiographyFragment.class);
        // Applying fills the editor with exactly the captured template text.
        assertEquals(text, ((android.widget.TextView) view(editor.getView(), R.id.edit_content)).getText().toString());
        click(editor.getView(), R.id.save);
        await("stored", () -> Members.resumeSection(server, id, "restep6") != null);
        assertEquals(text, Members.resumeSection(server, id, "restep6").get("autobiography").getAsString());
    }

    /** H10: turning the device while the apply dialog is open keeps the template page. */
    @Test
    public void turnsWithTheApplyDialogOpen() {
        String id = "resume-template-turn@example.com";
        MainActivity main = ResumeEditTest.member(id);
        autobiographyEditor(main, id);
        AutobiographyTemplateFragment template = styleTemplates(main);
        // Opens the apply dialog, waits until its window exists, then turns the device and expects
        // the recreated activity to show the template page.
        click(template.getView(), R.id.referrer_save);
        windowWith(main, R.id.dialog_enter);
        awaitPage(turn(main), AutobiographyTemplateFragment.class);
    }

    /**
     * H11: "AI customization" starts a generated autobiography; the next visit lists it, and
     * "use" brings its text into the editor.
     */
    @Test
    public void usesAnAiAutobiography() {
        String id = "resume-ai@example.com";
        MainActivity main = ResumeEditTest.member(id);
        EditAutobiographyFragment editor = autobiographyEditor(main, id);
        // The first "AI customization" visit starts generation and shows the generating page,
        // which is left with its back button.
        click(editor.getView(), R.id.go_experience);
        clickText(main, t(R.string.resume_aiCustomization));
        AiAutobiographyGeneratingFragment generating = awaitPage(main, AiAutobiographyGeneratingFragment.class);
        click(generating.getView(), R.id.title_back);
        awaitPage(main, EditAutobiographyFragment.class);

        ResumeEditTest.clickGuardPasses();
        click(editor.getView(), R.id.go_experience);
        clickText(main, t(R.string.resume_aiCustomization));
        // The second visit lists the generated text, which is awaited until it contains "林小華"
        // before use.
        AiAutobiographyListFragment list = awaitPage(main, AiAutobiographyListFragment.class);
        android.widget.TextView content = (android.widget.TextView) view(list.getView(), R.id.template_content);
        await("the generated text", () -> content.getText().toString().contains("林小華"));
        String text = content.getText().toString();
        click(list.getView(), R.id.apply_button);
        // Confirming the apply dialog brings the generated text into the editor, and saving stores
        // it as restep6.
        click(windowWith(main, R.id.dialog_enter), R.id.dialog_enter);
        awaitPage(main, EditAutobiographyFragment.class);
        assertEquals(text, ((android.widget.TextView) view(editor.getView(), R.id.edit_content)).getText().toString());
        click(editor.getView(), R.id.save);
        await("stored", () -> Members.resumeSection(server, id, "restep6") != null);
        assertEquals(text, Members.resumeSection(server, id, "restep6").get("autobiography").getAsString());
    }

    /** H15: a portfolio link needs a valid URL; a valid one is stored and listed. */
    @Test
    public void addsAPortfolioLink() {
        String id = "resume-link@example.com";
        MainActivity main = ResumeEditTest.member(id);
        ResumeDetailFragment detail = ResumeEditTest.openResume(main);
        ResumeEditTest.bonus(main, detail, R.string.resume_portfolio);
        awaitPage(main, ResumeCollectionFragment.class);
        // The add button is looked up through the window that contains it, and clicked after the
        // click guard passes.
        View add = windowWith(main, R.id.resume_newfile).findViewById(R.id.resume_newfile);
        ResumeEditTest.clickGuardPasses();
        add.performClick();
        ResumeCollectionLinkEditFragment edit = awaitPage(main, ResumeCollectionLinkEditFragment.class);
        View root = edit.getView();
        type(root, R.id.link_name, "個人作品");
        // This text is not a URL, so saving shows the URL format error and stays on the page.
        type(root, R.id.link_address, "作品網址");
        click(root, R.id.save_button);
        assertTrue(shows(main, t(R.string.resume_portfolioUrlFormat)));
        // A valid URL is saved, and the collection page lists both the URL and the link name.
        type(root, R.id.link_address, "https://portfolio.example.com/lin");
        click(root, R.id.save_button);
        awaitPage(main, ResumeCollectionFragment.class);
        awaitText(main, "https://portfolio.example.com/lin");
        assertTrue(shows(main, "個人作品"));
    }

    /** The simplified resume form's wanted job: keyword and category (the same name), and the area 中正區. */
    private static void wantedJob(MainActivity main, CreateSimplifiedResumeFragment form, String job) {
        // Types the job keyword, picks the category with the same name, then picks 中正區 and
        // confirms; each picker replaces the form, so each step waits for the page to change and
        // then for the form to return.
        View root = form.getView();
        type(root, R.id.etJobApplyKeyword, job);
        ResumeEditTest.clickGuardPasses();
        click(root, R.id.job_duty_view);
        await("the category picker", () -> page(main) != form);
        ResumeEditTest.clickIn(page(main).getView(), job);
        awaitPage(main, CreateSimplifiedResumeFragment.class);
        ResumeEditTest.clickGuardPasses();
        click(root, R.id.job_area_view);
        await("the area picker", () -> page(main) != form);
        ResumeEditTest.clickIn(page(main).getView(), "中正區");
        click(windowWith(main, R.id.confirm), R.id.confirm);
        awaitPage(main, CreateSimplifiedResumeFragment.class);
    }
}
