package dorvovia.app1111;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import dorvovia.app1111.Service.AIAssistantWebSocketService;

import stubs.server.LocalServer;

/**
 * Starts the app under Robolectric against the local server in stubs/server: LogoActivity runs its
 * start chain (remote config, option lists, language, theme) through MainApplication, then
 * MainActivity opens with its home page and bottom tabs. Prints the texts on screen and writes
 * target/home.png. Not matched by surefire's default includes; run it with
 *   mvn -q test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        if (Boolean.getBoolean("app.log")) org.robolectric.shadows.ShadowLog.stream = System.out;
        LocalServer server = LocalServer.start();
        try {
            ActivityController<LogoActivity> logo = Robolectric.buildActivity(LogoActivity.class).setup();
            Intent main = null;
            for (long end = System.currentTimeMillis() + 60_000; main == null && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                chooseFirstLanguage(logo.get());
                if (main == null) Thread.sleep(50);
            }
            if (main == null) throw new AssertionError("LogoActivity did not start MainActivity");
            System.out.println("APP STARTED: LogoActivity -> " + main.getComponent().getClassName());
            logo.pause().stop().destroy();

            bindAssistantService();
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main).setup();
            for (long end = System.currentTimeMillis() + 5_000; System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            View root = controller.get().getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2160, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 2160);
            dump(root, "  ");

            Bitmap bitmap = Bitmap.createBitmap(1080, 2160, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/home.png");
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("SCREENSHOT: " + png.getAbsolutePath());
        } finally {
            server.shutdown();
        }
    }

    /** The host's part of bindService: MainActivity binds AIAssistantWebSocketService, which Robolectric does not start by itself. */
    static void bindAssistantService() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AIAssistantWebSocketService.class);
        AIAssistantWebSocketService service = Robolectric.buildService(AIAssistantWebSocketService.class, intent).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, intent.getComponent(), service.onBind(intent));
    }

    /** On the first launch LogoActivity asks for the app language: confirm the preselected one, as a user would. */
    private static void chooseFirstLanguage(LogoActivity logo) {
        for (androidx.fragment.app.Fragment f : logo.getSupportFragmentManager().getFragments()) {
            View confirm = f.getView() == null ? null : f.getView().findViewById(R.id.language_confirm_button);
            if (confirm != null) {
                System.out.println("LANGUAGE: confirm the preselected language");
                confirm.performClick();
            }
        }
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent);
        }
    }
}
