package dorvovia.app1111;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lorderel.CustomLib.framework.BaseFragment;
import com.lorderel.CustomLib.framework.DataManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dorvovia.app1111.Service.AIAssistantWebSocketService;
import dorvovia.app1111.UtilsView.widget.aiAssistant.AIAssistantAndMessageView;
import dorvovia.app1111.Utils.DataManagerKey;
import dorvovia.app1111.core_lib.helper.LanguageHelper;
import dorvovia.app1111.core_lib.helper.PreferenceHelper;
import dorvovia.app1111.helper.AppModeHelper;
import dorvovia.app1111.view.Login.LoginFragment;
import dorvovia.app1111.view.NoticeMessage.IM.AIAssistantChatFragment;
import dorvovia.app1111.view.Login.Register.LoginRegisterSuccessFragment;
import dorvovia.app1111.view.home.GridMenu.HomeGridMenuFragment;
import dorvovia.app1111.view.home.HomeGuideFragment;
import stubs.server.LocalServer;
import stubs.server.Members;

/**
 * Runs the app under Robolectric against the local server in stubs/server: the real network layer
 * talks HTTP to it, so a test waits (main looper idled) until the answer has arrived. Each test starts
 * the app as the launcher does (LogoActivity, then the MainActivity it hands on) and drives it through
 * its own screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public abstract class AppTest {

    protected static final String DEMO_ID = "demo@example.com";
    protected static final String DEMO_PASSWORD = "demo1234";

    protected static LocalServer server;

    /** The assistant service of the running app (see startApp). */
    private static AIAssistantWebSocketService assistant;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start();
        // -Dapp.log: the app's log on stdout
        if (System.getProperty("app.log") != null) org.robolectric.shadows.ShadowLog.stream = System.out;
    }

    /**
     * The server goes with its test class: closing it closes the connections the class's apps left
     * open (the assistant's sockets, which OkHttp counts against its 64 running calls).
     */
    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * Each test is a fresh process: the app's singletons that keep the previous test's application
     * (DataManager holds its SharedPreferences) start again.
     */
    @Before
    public void freshProcess() throws Exception {
        setStatic(DataManager.class, "mInstance", null);
        setStatic(dorvovia.app1111.view.home.HomeBaseFragment.class, "hasShowDeclare", false);
        // the part-time home keeps its conditions (keyword, salary, work time, ...) for the process
        setStatic(dorvovia.app1111.view.home.PartTimeHomeFragment.class, "searchData", new com.lorderel.api.data.JobData.SearchData());
        // the double-click guard remembers the last click of the previous test
        setStatic(dorvovia.app1111.Utils.Utils.class, "lastClickTime", 0L);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * The app's answers are handed to the main looper when they arrive: the requests still on their
     * way when a test ends are waited for and handled in that test, not in the next one.
     */
    @After
    public void finishRequests() {
        // the process ends: the assistant's socket closes and stops reconnecting
        if (assistant != null) assistant.disconnect();
        assistant = null;
        okhttp3.Dispatcher dispatcher = com.lorderel.newapi.core.ApiConfig.getHttpClient().dispatcher();
        try {
            awaitRequests();
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + ": " + dispatcher.runningCalls().stream().map(c -> c.request().url().toString()).toList());
        } finally {
            // nothing of this test's stays open to hold up the next test's requests
            dispatcher.cancelAll();
        }
    }

    /** The last answers are handled, and nothing they asked for is still on its way (the assistant's sockets stay open). */
    protected static void awaitRequests() {
        okhttp3.Dispatcher dispatcher = com.lorderel.newapi.core.ApiConfig.getHttpClient().dispatcher();
        BooleanSupplier finished = () -> dispatcher.queuedCallsCount() == 0
                && dispatcher.runningCalls().stream().allMatch(c -> "websocket".equals(c.request().header("Upgrade")));
        await("the app's requests to finish", () -> {
            if (!finished.getAsBoolean()) return false;
            shadowOf(Looper.getMainLooper()).idle();
            return finished.getAsBoolean();
        });
    }

    /** Idles the main looper until done holds; fails after 20 s. */
    protected static void await(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    /** Idles the main looper for about ms milliseconds (lets answers already on their way land). */
    protected static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    // ========== start ==========

    /**
     * The launcher start: LogoActivity runs its chain (the first-launch language dialog is confirmed with
     * its preselected language), and the MainActivity it starts is created from its intent. The
     * assistant service MainActivity binds is the real one (Robolectric hands bound services no binder
     * of its own).
     */
    protected static MainActivity startApp(Intent launch) {
        Application app = RuntimeEnvironment.getApplication();
        AIAssistantWebSocketService service = Robolectric.setupService(AIAssistantWebSocketService.class);
        assistant = service;
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AIAssistantWebSocketService.class), service.onBind(null));

        ActivityController<LogoActivity> logo = Robolectric.buildActivity(LogoActivity.class, launch).setup();
        Intent[] main = new Intent[1];
        await("LogoActivity to start MainActivity", () -> {
            Fragment dialog = logo.get().getSupportFragmentManager().findFragmentByTag("LanguageModifyDialogFragment");
            if (dialog != null && dialog.getView() != null) dialog.getView().findViewById(R.id.language_confirm_button).performClick();
            main[0] = shadowOf(app).getNextStartedActivity();
            return main[0] != null;
        });
        logo.pause().stop().destroy();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main[0]).setup().get();
        settle(300);
        return activity;
    }

    /**
     * A returning user's start: the intro was seen and full-time mode chosen on an earlier run, so
     * MainActivity opens on the full-time home.
     */
    protected static MainActivity openMain() {
        returningUser();
        return startApp(null);
    }

    protected static void returningUser() {
        Application app = RuntimeEnvironment.getApplication();
        DataManager.getInstance(app).setData(DataManagerKey.IS_HAS_WELCOMED, true, true);
        new AppModeHelper().setAppMode(HomeGuideFragment.JobType.FULL_TIME);
    }

    /** A returning user logged in with the demo member through the login page. */
    protected static MainActivity openMainLoggedIn() {
        return openMainLoggedIn(DEMO_ID, DEMO_PASSWORD);
    }

    /** A returning user logged in with a member of its own (see stubs.server.Members.create). */
    protected static MainActivity openMainLoggedIn(String userId) {
        return openMainLoggedIn(Members.create(server, userId), "test1234");
    }

    protected static MainActivity openMainLoggedIn(String userId, String password) {
        MainActivity main = openMain();
        login(main, userId, password);
        return main;
    }

    /** The member menu, opened by the bottom bar's menu tab. */
    protected static HomeGridMenuFragment menu(MainActivity main) {
        main.getTabListLayout().performClick();
        return awaitPage(main, HomeGridMenuFragment.class);
    }

    /** Logs in through LoginFragment as a login-gated action opens it, then goes back to home. */
    protected static void login(MainActivity main, String userId, String password) {
        LoginFragment page = open(main, new LoginFragment());
        type(page.getView(), R.id.user_id_edit_text, userId);
        type(page.getView(), R.id.user_password_edit_text, password);
        click(page.getView(), R.id.login_button);
        await("login", () -> PreferenceHelper.INSTANCE.isLogin() && !PreferenceHelper.INSTANCE.getUserData().isEmpty());
        // the welcome page hands back to home by itself 3 s later (a timer): wait it out
        awaitPage(main, LoginRegisterSuccessFragment.class);
        await("the welcome page to hand back", () -> !(page(main) instanceof LoginRegisterSuccessFragment));
        settle(300);
        // the user looks at home a moment: its answers are in and its hints (snackbars, such as the
        // resume hint) go after their few seconds (the main looper's clock moves only when told)
        awaitRequests();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    // ========== pages ==========

    /** Opens a page the way its callers do (gotoFragment on the host). */
    protected static <F extends BaseFragment> F open(MainActivity main, F page) {
        main.gotoFragment(page);
        settle(300);
        return page;
    }

    /** Turns the device: the activity is made again; returns the new one, which the app keeps as resumed. */
    protected static MainActivity turn(MainActivity main) {
        main.recreate();
        android.app.Activity[] now = new android.app.Activity[1];
        await("the turned activity", () -> (now[0] = AppTest.<java.lang.ref.WeakReference<android.app.Activity>>field(
                RuntimeEnvironment.getApplication(), "currentActivityRef").get()) != main);
        return (MainActivity) now[0];
    }

    /** The page on top of the host's container. */
    protected static Fragment page(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.basefragment);
    }

    @SuppressWarnings("unchecked")
    protected static <F extends Fragment> F awaitPage(MainActivity main, Class<F> type) {
        await(type.getSimpleName() + " on top (now " + name(page(main)) + ")", () -> type.isInstance(page(main)) && page(main).getView() != null);
        return (F) page(main);
    }

    private static String name(Object o) {
        return o == null ? "nothing" : o.getClass().getSimpleName();
    }

    // ========== views ==========

    protected static String t(int resId, Object... args) {
        return LanguageHelper.getINSTANCE().getTranslatedText(resId, args);
    }

    protected static View view(View root, int id) {
        View v = root.findViewById(id);
        if (v == null) throw new AssertionError("no view " + root.getResources().getResourceEntryName(id));
        return v;
    }

    protected static void click(View root, int id) {
        view(root, id).performClick();
        settle(100);
    }

    protected static void type(View root, int id, String text) {
        View v = view(root, id);
        EditText edit = v instanceof EditText ? (EditText) v : firstOf(v, EditText.class);
        edit.requestFocus();
        edit.setText(text);
    }

    /** The windows the user sees: the activity's, then each dialog still showing (latest last). */
    protected static List<View> windows(MainActivity main) {
        List<View> roots = new ArrayList<>();
        roots.add(main.getWindow().getDecorView());
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null) roots.add(d.getWindow().getDecorView());
        }
        return roots;
    }

    /** Whether text shows on screen: in a visible view of a window (lists scrolled through), or as the latest toast. */
    protected static boolean shows(MainActivity main, String text) {
        for (View root : windows(main)) {
            expandLists(root);
            if (findText(root, text) != null) return true;
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        return toast != null && toast.toString().contains(text);
    }

    protected static void awaitText(MainActivity main, String text) {
        await("\"" + text + "\" on screen", () -> shows(main, text));
    }

    /** Clicks the visible view showing text (the latest window first). */
    protected static void clickText(MainActivity main, String text) {
        List<View> roots = windows(main);
        for (int i = roots.size() - 1; i >= 0; i--) {
            expandLists(roots.get(i));
            TextView v = findText(roots.get(i), text);
            if (v != null) {
                View target = v;
                while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
                target.performClick();
                settle(100);
                return;
            }
        }
        throw new AssertionError("\"" + text + "\" not on screen");
    }

    /** Prints the texts on screen (for finding what a page shows). */
    protected static void dump(MainActivity main) {
        System.out.println("== " + name(page(main)));
        for (View root : windows(main)) dump(root);
    }

    private static void dump(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String id = "";
            try { if (v.getId() > 0) id = v.getResources().getResourceEntryName(v.getId()); } catch (RuntimeException generated) { }
            System.out.println("  " + id + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i));
        }
    }

    /** The latest dialog still showing. */
    protected static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) if (shown.get(i).isShowing()) return shown.get(i);
        return null;
    }

    /**
     * Several generated layouts place a list where it gets no height (a wrap_content ViewPager2 or
     * list at the end of a long flat page), so it lays out no rows. Such lists are laid out at full
     * width and a tall height, as if scrolled into view, so that their rows exist to read and click.
     */
    protected static void expandLists(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if ((v instanceof RecyclerView || v instanceof ViewPager2) && (v.getHeight() == 0 || v.getWidth() == 0)) {
            int width = v.getRootView().getWidth() > 0 ? v.getRootView().getWidth() : 1080;
            v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            v.layout(v.getLeft(), v.getTop(), v.getLeft() + width, v.getTop() + 8000);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) expandLists(g.getChildAt(i));
        }
    }

    /** The window (the activity's or a showing dialog's, latest first) that holds a view with that id. */
    protected static View windowWith(MainActivity main, int id) {
        View[] found = new View[1];
        await("a window with " + main.getResources().getResourceEntryName(id), () -> {
            List<View> roots = windows(main);
            for (int i = roots.size() - 1; i >= 0; i--) {
                if (roots.get(i).findViewById(id) != null) {
                    found[0] = roots.get(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Closes the app's message dialogs still showing (as the user taps them away). */
    protected static void closeMessages() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d instanceof com.lorderel.CustomLib.view.CustomDialog.CustomAlertDialogNew) d.dismiss();
        }
        settle(100);
    }

    /** The latest dialog of that type still showing. */
    protected static <D extends Dialog> D dialog(Class<D> type) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && type.isInstance(shown.get(i))) return type.cast(shown.get(i));
        }
        throw new AssertionError("no " + type.getSimpleName() + " showing");
    }

    protected static TextView findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return (TextView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = findText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static <V extends View> V firstOf(View v, Class<V> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                V found = firstOf(g.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The child page of type under parent (a tab's or pager's page), once it has a view and is resumed. */
    @SuppressWarnings("unchecked")
    protected static <F extends Fragment> F child(Fragment parent, Class<F> type) {
        return (F) child(() -> parent, type);
    }

    /** The child page of type under the page on top of main. */
    protected static <F extends Fragment> F child(MainActivity main, Class<F> type) {
        return child(() -> page(main), type);
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F child(java.util.function.Supplier<Fragment> parent, Class<F> type) {
        Fragment[] found = new Fragment[1];
        await(type.getSimpleName() + " in the page", () -> {
            Fragment top = parent.get();
            if (top == null) return false;
            for (Fragment f : top.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null && f.isResumed()) found[0] = f;
            }
            return found[0] != null;
        });
        return (F) found[0];
    }

    /** The view under root showing text, once it shows (lists laid out first). */
    protected static TextView awaitIn(View root, String text) {
        TextView[] found = new TextView[1];
        await("\"" + text + "\"", () -> {
            expandLists(root);
            found[0] = findText(root, text);
            return found[0] != null;
        });
        return found[0];
    }

    /** The server's stored member (package-private in stubs.server): read reflectively. */
    protected static Object storedMember(String userId) {
        try {
            java.lang.reflect.Method m = server.store().getClass().getDeclaredMethod("member", String.class);
            m.setAccessible(true);
            return m.invoke(server.store(), userId);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A field of a server-side object, read reflectively. */
    @SuppressWarnings("unchecked")
    protected static <T> T field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The home's assistant bubble, tapped the way a finger does (down, up without moving), opens the chat. */
    protected static AIAssistantChatFragment openAssistantChat(MainActivity main) {
        AIAssistantAndMessageView[] bubble = new AIAssistantAndMessageView[1];
        await("assistant bubble on home", () -> {
            bubble[0] = firstOf(main.getWindow().getDecorView(), AIAssistantAndMessageView.class);
            return bubble[0] != null && bubble[0].isShown();
        });
        View target = ((ViewGroup) bubble[0]).getChildAt(0);
        long now = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent down = android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 5f, 5f, 0);
        android.view.MotionEvent up = android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 5f, 5f, 0);
        target.dispatchTouchEvent(down);
        target.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        return awaitPage(main, AIAssistantChatFragment.class);
    }

    /** Whether the local server's assistant socket received a message containing text. */
    protected static boolean assistantReceived(String text) {
        for (com.google.gson.JsonObject e : server.store().logs("ai-assistant")) {
            if (e.get("event").getAsString().equals("message") && e.get("message").getAsString().contains(text)) return true;
        }
        return false;
    }

    /** The device knows where the user is: location granted, GPS on with a last fix. */
    protected static void atLocation(double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager lm = (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(here);
    }
}
