package dorvovia.app1111;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import dorvovia.app1111.Utils.PersonalSearchHelper;

/**
 * Starts the app under Robolectric against the local server in stubs/server: LogoActivity runs its
 * start chain (remote config, option lists, language, theme) through MainApplication, then
 * MainActivity opens with its home page, its job tabs and the bottom tabs (as for a returning user:
 * intro seen, full-time mode chosen, home guide done). Prints the texts on screen and writes
 * target/home.png. Not matched by surefire's default includes; run it with
 *   mvn -q test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp extends AppTest {

    @Test
    public void launch() throws Exception {
        returningUser();
        // as after the home guide: the home page loads its job tabs
        new PersonalSearchHelper(RuntimeEnvironment.getApplication()).updatePersonalSearchParam();
        MainActivity main = startApp(null);
        await("the home tabs", () -> ((TabLayout) main.findViewById(R.id.home_tab)).getTabCount() > 0);
        System.out.println("APP STARTED: LogoActivity -> " + main.getClass().getName()
                + ", page " + page(main).getClass().getSimpleName());
        settle(3_000);
        View root = main.getWindow().getDecorView();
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
