package dorvovia.app1111;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import dorvovia.app1111.core_lib.helper.PreferenceHelper;
import dorvovia.app1111.helper.SignupImportingResumeHelper;
import dorvovia.app1111.view.Login.LoginFragment;
import dorvovia.app1111.view.Login.Register.LoginRegisterSuccessFragment;
import dorvovia.app1111.view.newResume.ResumeDetailFragment;
import dorvovia.app1111.view.newResume.ResumeMainFragment;
import dorvovia.app1111.view.newResume.ai_import.AIImportImageResumeFragment;
import stubs.server.Members;

/** B6, H12: a resume imported from a PDF the user picks, before registering and as a member. */
public class ResumeImportTest extends AppTest {

    private static final String IMPORTED = "匯入的履歷";

    /** A PDF on the device, as a document picker hands it back (outside the app's cache, where the app copies it). */
    private static Uri pdfOnDevice(String name, byte[] content) throws IOException {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "downloads");
        dir.mkdirs();
        File file = new File(dir, name);
        Files.write(file.toPath(), content);
        return Uri.fromFile(file);
    }

    private static byte[] pdf(String text) {
        return ("%PDF-1.4\n% " + text + "\n%%EOF\n").getBytes(StandardCharsets.UTF_8);
    }

    /** Answers the document picker the app started (PDF only) with the picked file. */
    private static void pickDocument(MainActivity main, Uri picked) {
        Intent[] started = new Intent[1];
        await("the document picker", () -> {
            IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
            if (next != null && Intent.ACTION_OPEN_DOCUMENT.equals(next.intent.getAction())) started[0] = next.intent;
            return started[0] != null;
        });
        assertArrayEquals(new String[] {"application/pdf"}, started[0].getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
        shadowOf(main).receiveResult(started[0], Activity.RESULT_OK, new Intent().setData(picked));
        settle(100);
    }

    /** The uuid of the import the app keeps until the resume is bound to an account. */
    private static String importUuid() {
        return JsonParser.parseString(PreferenceHelper.INSTANCE.getSignupImportingResume()).getAsJsonObject().get("uuid").getAsString();
    }

    /**
     * B6: on the login page "import" → PDF; the picked file is uploaded with the device id, the page
     * shows the "file parsed → register/login" banner instead of the import button; logging in
     * binds the upload to the member as a new resume, and the app forgets the import.
     */
    @Test
    public void importsAPdfBeforeLoggingInAndBindsItToTheAccount() throws IOException {
        String id = Members.registered(server, "import-new@example.com");
        byte[] content = pdf("林小華 履歷");
        MainActivity main = openMain();
        LoginFragment login = open(main, new LoginFragment());
        View root = login.getView();
        assertEquals(View.GONE, view(root, R.id.layout_resume_import_result).getVisibility());

        click(root, R.id.resume_import_button);
        awaitText(main, t(R.string.login_oneTouchImport));
        clickText(main, t(R.string.resume_addMethodPdf));
        pickDocument(main, pdfOnDevice("cv.pdf", content));

        View banner = view(root, R.id.layout_resume_import_result);
        TextView message = (TextView) view(banner, R.id.tvMessage);
        await("the import banner", () -> banner.getVisibility() == View.VISIBLE && message.getText().length() > 0);
        assertEquals(t(R.string.resume_fileParsed), message.getText().toString());
        assertEquals(t(R.string.resume_goRegisterLogin), ((TextView) view(banner, R.id.tv_login_btn)).getText().toString());
        assertEquals(View.GONE, view(root, R.id.resume_import_button).getVisibility());
        String uuid = importUuid();
        assertArrayEquals(content, Members.pendingImport(server, uuid));
        assertEquals(Arrays.asList(), Members.resumeNames(server, id));

        // "register / login" closes the banner; the member logs in on this page
        click(banner, R.id.tv_login_btn);
        assertEquals(View.GONE, banner.getVisibility());
        type(root, R.id.user_id_edit_text, id);
        type(root, R.id.user_password_edit_text, "test1234");
        click(root, R.id.login_button);
        awaitPage(main, LoginRegisterSuccessFragment.class);
        await("the welcome page to hand back", () -> !(page(main) instanceof LoginRegisterSuccessFragment));
        await("the import bound to the member", () -> Members.resumeNames(server, id).contains(IMPORTED));
        assertEquals(Arrays.asList(IMPORTED + ": resume.pdf (" + content.length + ")"), Members.resumeFiles(server, id));
        assertEquals(null, Members.pendingImport(server, uuid));
        await("the app to forget the import", () -> !SignupImportingResumeHelper.getINSTANCE().hasImportingResume());
    }

    /**
     * H12, H3: a member adds a resume from the resume tab by importing a PDF; the file is stored with
     * a new resume, which the tab's list then shows. It opens with the "confirm imported content"
     * bar; confirming leaves the page, and the resume then opens without it.
     */
    @Test
    public void importsAPdfIntoTheMembersResumes() throws IOException {
        String id = Members.create(server, "import-member@example.com");
        byte[] content = pdf("陳大文 履歷");
        MainActivity main = openMainLoggedIn(id);
        main.getTabResumeLayout().performClick();
        ResumeMainFragment tab = awaitPage(main, ResumeMainFragment.class);
        RecyclerView list = (RecyclerView) view(tab.getView(), R.id.resume_main_list);
        await("the resume list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        click(tab.getView(), R.id.resume_main_add);
        awaitText(main, t(R.string.resume_addMethodPdf));
        clickText(main, t(R.string.resume_addMethodPdf));
        pickDocument(main, pdfOnDevice("my-cv.pdf", content));

        await("the imported resume listed", () -> list.getAdapter().getItemCount() == 2);
        awaitText(main, IMPORTED);
        assertEquals(Arrays.asList("我的履歷", IMPORTED), Members.resumeNames(server, id));
        assertEquals(Arrays.asList(IMPORTED + ": my-cv.pdf (" + content.length + ")"), Members.resumeFiles(server, id));
        assertFalse(shows(main, t(R.string.resume_addMethodPdf)));

        View bar = openListed(main, 1);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(t(R.string.resume_pdfImportResumeCheck), ((TextView) view(bar, R.id.resume_confirm_message)).getText().toString());
        click(bar, R.id.resume_confirm_button);
        awaitPage(main, ResumeMainFragment.class);
        assertEquals(View.GONE, openListed(main, 1).getVisibility());
    }

    /** Opens the resume at position in the resume tab's list; its page's confirm-import bar. */
    private static View openListed(MainActivity main, int position) {
        RecyclerView list = (RecyclerView) view(awaitPage(main, ResumeMainFragment.class).getView(), R.id.resume_main_list);
        await("the resume list", () -> list.getChildCount() > position);
        settle(200);
        list.getChildAt(position).performClick();
        View page = awaitPage(main, ResumeDetailFragment.class).getView();
        settle(800);
        return view(page, R.id.resume_import_confirm_layout);
    }
    /**
     * B6, H12 rules: an empty file is refused (no import is kept, the import button stays); photo
     * import starts with nothing to confirm, and refused photo access shows a notice whose action
     * opens the app's settings; with nothing chosen, back leaves at once.
     */
    @Test
    public void refusesAnEmptyFileAndAsksForPhotoAccess() throws IOException {
        MainActivity main = openMain();
        LoginFragment login = open(main, new LoginFragment());
        View root = login.getView();
        click(root, R.id.resume_import_button);
        clickText(main, t(R.string.resume_addMethodPdf));
        pickDocument(main, pdfOnDevice("empty.pdf", new byte[0]));
        okhttp3.Dispatcher calls = com.lorderel.newapi.core.ApiConfig.getHttpClient().dispatcher();
        await("the upload to be answered", () -> calls.queuedCallsCount() == 0
                && calls.runningCalls().stream().allMatch(c -> "websocket".equals(c.request().header("Upgrade"))));
        settle(300);
        assertFalse(SignupImportingResumeHelper.getINSTANCE().hasImportingResume());
        assertEquals(View.GONE, view(root, R.id.layout_resume_import_result).getVisibility());
        assertEquals(View.VISIBLE, view(root, R.id.resume_import_button).getVisibility());

        click(root, R.id.resume_import_button);
        clickText(main, t(R.string.resume_aIImportImageResume));
        AIImportImageResumeFragment photos = awaitPage(main, AIImportImageResumeFragment.class);
        View page = photos.getView();
        assertEquals("0/4", ((TextView) view(page, R.id.tvImageImportCount)).getText().toString());
        assertFalse(view(page, R.id.btnConfirmImport).isEnabled());
        RecyclerView grid = (RecyclerView) view(page, R.id.rvImages);
        expandLists(grid);
        await("the add-photo tile", () -> grid.getChildCount() == 1);
        grid.getChildAt(0).performClick();
        awaitText(main, t(R.string.resume_chooseFromGallery));
        clickText(main, t(R.string.resume_chooseFromGallery));
        PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.READ_MEDIA_IMAGES));
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        awaitText(main, t(R.string.resume_mediaPermissionDenied));
        assertTrue(page(main) instanceof AIImportImageResumeFragment);
        TextView action = main.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals(t(R.string.g_sure), action.getText().toString());
        action.performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + main.getPackageName(), settings.getDataString());

        click(page, R.id.imgBack);
        awaitPage(main, LoginFragment.class);
    }
}
