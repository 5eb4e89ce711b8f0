package dorvovia.app1111;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.lorderel.CustomLib.framework.DataManager;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import dorvovia.app1111.Utils.DataManagerKey;
import dorvovia.app1111.core_lib.helper.PreferenceHelper;
import dorvovia.app1111.helper.AppModeHelper;
import dorvovia.app1111.view.Match.MatchConditionSetFragment;
import dorvovia.app1111.view.Match.ResumePairFragmentNew;
import dorvovia.app1111.view.Search.Area.SearchJobAreaFragment;
import dorvovia.app1111.view.Search.SearchJobMoreFragment;
import dorvovia.app1111.view.Search.SearchJobPositionFragment;
import dorvovia.app1111.view.Search.SearchList.JobSearchListFragment;
import dorvovia.app1111.view.home.HomeFragment;
import dorvovia.app1111.view.home.HomeGuideFragment;
import dorvovia.app1111.view.home.PartTimeHomeFragment;
import dorvovia.app1111.view.home.WorkPlace.WorkplaceInfoAdapter;
import dorvovia.app1111.view.home.Activity.TaskFragmentK;
import dorvovia.app1111.view.home.setting.LockCompanyFragment;
import dorvovia.app1111.view.home.setting.SearchLockFragment;
import dorvovia.app1111.view.home.setting.MemoRecommend.SelfRecommendedFragment;
import dorvovia.app1111.view.home.setting.Setting_Memberfrgment;
import dorvovia.app1111.view.home.setting.SettingFragment;
import stubs.server.Members;

/** C3-C10 (home and what it opens) and L2-L9 (member settings) beyond HomeTest and SettingsTest. */
public class HomeMoreTest extends AppTest {

    // ---------- server state (the store's member is package-private: read it reflectively) ----------

    /** Clicks the button of the latest dialog whose text is exactly text (the message may contain it too). */
    private static void clickButton(MainActivity main, String text) {
        List<View> roots = windows(main);
        View hit = exact(roots.get(roots.size() - 1), text);
        if (hit == null) throw new AssertionError("no button \"" + text + "\"");
        while (!hit.isClickable() && hit.getParent() instanceof View) hit = (View) hit.getParent();
        hit.performClick();
        settle(100);
    }

    private static View exact(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().trim().equals(text)) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = exact(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    // ---------- navigation ----------

    private static View accountSettings(MainActivity main) {
        menu(main);
        clickText(main, main.getString(R.string.my_setting));
        SettingFragment settings = awaitPage(main, SettingFragment.class);
        clickText(main, t(R.string.setting_accountManagement));
        await("account settings", () -> {
            Fragment f = settings.getChildFragmentManager().findFragmentByTag("MemberSetting");
            return f instanceof Setting_Memberfrgment && f.getView() != null;
        });
        return settings.getChildFragmentManager().findFragmentByTag("MemberSetting").getView();
    }

    @org.junit.Before
    public void clearClickGuard() throws Exception {
        Field last = dorvovia.app1111.Utils.Utils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /** C4: the part-time button swaps in the part-time home and stores the mode; its full-time button swaps back. */
    @Test
    public void switchesBetweenFullAndPartTimeHome() {
        MainActivity main = openMain();
        HomeFragment home = awaitPage(main, HomeFragment.class);
        click(home.getView(), R.id.part_time_button);
        PartTimeHomeFragment part = awaitPage(main, PartTimeHomeFragment.class);
        assertEquals(HomeGuideFragment.JobType.PART_TIME, new AppModeHelper().getAppMode());

        click(part.getView(), R.id.full_time_button);
        awaitPage(main, HomeFragment.class);
        assertEquals(HomeGuideFragment.JobType.FULL_TIME, new AppModeHelper().getAppMode());
    }

    /** C7, C9: the member menu opens my tasks; signing up for an activity is stored and the row says so. */
    @Test
    public void signsUpForATaskFromTheMemberMenu() {
        String id = Members.create(server, "tasks@example.com");
        MainActivity main = openMainLoggedIn(id);
        menu(main);
        clickText(main, main.getString(R.string.my_task));
        awaitPage(main, TaskFragmentK.class);
        awaitText(main, "立即報名");
        clickText(main, "立即報名");
        await("signup stored", () -> ((Collection<?>) field(storedMember(id), "signups")).contains("A1"));
        awaitText(main, "已報名");
    }

    /**
     * C6, C10: home's workplace card opens its article, their "more" row the workplace information
     * list; a launch link with app code A01_09 opens the timely activities, whose item opens the job it
     * links to; A01_10 the workplace information, whose article opens its web address; each lists the
     * server's items though home has not cached them yet.
     */
    @Test
    public void opensActivitiesAndWorkplaceInfoFromLinks() {
        // a returning user who did the home guide: home loads its lists
        new dorvovia.app1111.Utils.PersonalSearchHelper(RuntimeEnvironment.getApplication()).updatePersonalSearchParam();
        MainActivity home = openMain();
        await("home cached the activities and articles", () -> DataManager.getInstance(home).getData(DataManagerKey.ACTIVITY_DATA, true) != null
                && DataManager.getInstance(home).getData(DataManagerKey.JOB_REPLENISHMENT_DATA, true) != null);
        // opened as on a first start, before home has cached them
        // C6: home's workplace cards, after the first tab's 25th job: a card opens its article, the
        // "more" row after the fifth card the workplace information list
        HomeFragment page = awaitPage(home, HomeFragment.class);
        RecyclerView[] cards = new RecyclerView[1];
        int[] at = {0};
        await("home's workplace cards", () -> {
            RecyclerView jobs = list(page.getView(), dorvovia.app1111.view.home.HomeTab.HomeJobAdapter.class);
            if (jobs == null || (cards[0] = list(jobs, WorkplaceInfoAdapter.class)) != null) return cards[0] != null;
            jobs.scrollToPosition(Math.min(at[0]++, jobs.getAdapter().getItemCount() - 1));
            return false;
        });
        await("the first card", () -> cards[0].findViewHolderForAdapterPosition(0) != null);
        View card = view(cards[0].findViewHolderForAdapterPosition(0).itemView, R.id.work_place_item_main);
        assertTrue(findText(card, "履歷撰寫小技巧") != null);
        card.performClick();
        assertEquals("https://www.jobbank.example/articles/resume-tips", nextViewed());
        cards[0].scrollToPosition(5);
        await("the more row", () -> cards[0].findViewHolderForAdapterPosition(5) != null);
        View more = view(cards[0].findViewHolderForAdapterPosition(5).itemView, R.id.more_layout);
        assertTrue(findText(more, home.getString(R.string.more)) != null);
        more.performClick();
        awaitPage(home, dorvovia.app1111.view.home.workInformation.WorkInformationFragment.class);

        DataManager.getInstance(home).removeData(DataManagerKey.ACTIVITY_DATA, true);
        MainActivity main = startApp(new android.content.Intent(android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse("https://www.1111.com.tw/?ajbl=A01_09")));
        Fragment activities = awaitPage(main, dorvovia.app1111.view.home.timelyActivity.TimelyActivityFragment.class);
        awaitText(main, t(R.string.home_liveEvents));
        ListView list = (ListView) view(activities.getView(), R.id.list_view);
        await("the activities listed", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertEquals(View.GONE, view(activities.getView(), R.id.empty_text).getVisibility());
        String title = (String) list.getAdapter().getItem(0);
        list.performItemClick(null, 0, 0);
        awaitPage(main, dorvovia.app1111.view.JobDetail.JobDetailPageFragment.class);
        awaitText(main, title);

        DataManager.getInstance(main).removeData(DataManagerKey.JOB_REPLENISHMENT_DATA, true);
        MainActivity again = startApp(new android.content.Intent(android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse("https://www.1111.com.tw/?ajbl=A01_10")));
        Fragment info = awaitPage(again, dorvovia.app1111.view.home.workInformation.WorkInformationFragment.class);
        awaitText(again, t(R.string.home_workplaceInformation));
        awaitText(again, "履歷撰寫小技巧");
        ListView articles = (ListView) view(info.getView(), R.id.list_view);
        assertEquals("履歷撰寫小技巧", articles.getAdapter().getItem(0));
        articles.performItemClick(null, 0, 0);
        assertEquals("https://www.jobbank.example/articles/resume-tips", nextViewed());
    }

    /** The shown list under v whose adapter is of that type. */
    private static RecyclerView list(View v, Class<?> adapter) {
        if (!v.isShown()) return null;
        if (v instanceof RecyclerView && adapter.isInstance(((RecyclerView) v).getAdapter())) return (RecyclerView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = list(((android.view.ViewGroup) v).getChildAt(i), adapter);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The address of the next page the app hands to the browser. */
    static String nextViewed() {
        android.content.Intent[] next = new android.content.Intent[1];
        await("a page handed to the browser", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && android.content.Intent.ACTION_VIEW.equals(next[0].getAction()));
        return next[0].getDataString();
    }

    /**
     * C11: my match from the member menu lists the resume with its new jobs (a full-time resume as
     * the form keeps it counts 門市人員 in 板橋區, not the part-time 門市工讀生); its new-job notice
     * box is stored on the server.
     */
    @Test
    public void turnsOnMatchNoticeForAResume() {
        String id = Members.create(server, "match@example.com");
        com.google.gson.JsonObject conditions = new com.google.gson.JsonObject();
        conditions.addProperty("role", 1);
        conditions.addProperty("jobType", 0);
        conditions.addProperty("duty", "140102");
        conditions.addProperty("city", "100201");
        Members.setResumeSection(server, id, "restep3", conditions);
        MainActivity main = openMainLoggedIn(id);
        menu(main);
        clickText(main, main.getString(R.string.my_pair));
        dorvovia.app1111.view.Match.ResumePairFragmentNew pair =
                awaitPage(main, dorvovia.app1111.view.Match.ResumePairFragmentNew.class);
        awaitText(main, "我的履歷");
        assertEquals("1", ((android.widget.TextView) view(pair.getView(), R.id.txt_job_count)).getText().toString());
        Object resume = ((java.util.Map<?, ?>) field(storedMember(id), "resumes")).values().iterator().next();
        assertEquals(0, (int) (Integer) field(resume, "noJobNotify"));
        click(pair.getView(), R.id.notify_checkbox);
        await("notice stored", () -> (Integer) field(resume, "noJobNotify") == 1);
    }

    /** Picks 複製「from」的條件 in my match's add sheet and names the copy: the condition editor it opens. */
    private static View copy(MainActivity main, ResumePairFragmentNew pair, String from, String name) {
        SearchTest.tap(pair.getView(), R.id.pair_background_layout_set);
        String copyFrom = main.getString(R.string.match_copy_from, from);
        awaitText(main, copyFrom);
        clickText(main, copyFrom);
        answer(name);
        MatchConditionSetFragment set = awaitPage(main, MatchConditionSetFragment.class);
        return child(set, SearchJobMoreFragment.class).getView();
    }

    /** Types text into the latest dialog's edit box and confirms it. */
    private static void answer(String text) {
        View d = dialog().getWindow().getDecorView();
        firstOf(d, android.widget.EditText.class).setText(text);
        click(d, R.id.dialog_enter);
    }

    /** The custom match condition the server stored under that name. */
    private static com.google.gson.JsonObject storedMatch(String id, String name) {
        for (Object m : ((Map<?, ?>) field(storedMember(id), "matches")).values()) {
            com.google.gson.JsonObject match = (com.google.gson.JsonObject) m;
            if (match.get("matchName").getAsString().equals(name)) return match;
        }
        throw new AssertionError("no match condition " + name);
    }

    /**
     * C11: a new custom match condition is set on the match-mode condition page: without a job nature
     * it says so; with nature, area, category and an exclude word it is stored and its list holds the
     * jobs that match, none holding the word. A copy opens with the source's choices and is stored as
     * a new condition; an edit after it changes the edited condition. A copy of the resume's
     * conditions opens with the resume's nature, area and category.
     */
    @Test
    public void setsACustomMatchCondition() {
        String id = Members.create(server, "custom@example.com");
        com.google.gson.JsonObject conditions = new com.google.gson.JsonObject();
        conditions.addProperty("role", 16);
        conditions.addProperty("roleN", "高階");
        conditions.addProperty("city", "100101");
        conditions.addProperty("cityN", "台北市中正區");
        conditions.addProperty("duty", "120101");
        conditions.addProperty("dutyN", "行政助理");
        Members.setResumeSection(server, id, "restep3", conditions);
        MainActivity main = openMainLoggedIn(id);
        menu(main);
        clickText(main, main.getString(R.string.my_pair));
        ResumePairFragmentNew pair = awaitPage(main, ResumePairFragmentNew.class);
        awaitText(main, "我的履歷");
        click(pair.getView(), R.id.pair_background_layout_set);
        clickText(main, main.getString(R.string.match_add_empty));
        answer("信義軟體");
        MatchConditionSetFragment set = awaitPage(main, MatchConditionSetFragment.class);
        View root = child(set, SearchJobMoreFragment.class).getView();
        assertEquals("信義軟體", ((android.widget.TextView) view(root, R.id.match_title)).getText().toString());

        SearchTest.tap(root, R.id.clear_btn);
        SearchTest.tap(root, R.id.search_area_layout);
        SearchJobAreaFragment area = awaitPage(main, SearchJobAreaFragment.class);
        awaitText(main, "信義區");
        SearchTest.pass();
        clickText(main, "信義區");
        SearchTest.tap(area.getView(), R.id.confirm);
        SearchTest.tap(root, R.id.search_work_layout);
        SearchJobPositionFragment duty = awaitPage(main, SearchJobPositionFragment.class);
        awaitText(main, "資訊軟體類");
        clickText(main, "資訊軟體類");
        SearchTest.tap(duty.getView(), R.id.confirm);
        awaitPage(main, MatchConditionSetFragment.class);
        SearchTest.tap(root, R.id.work_not_keyword_layout);
        answer("Android");
        SearchTest.tap(root, R.id.search_button);
        awaitText(main, t(R.string.search_jobNatureNotSelected));
        closeMessages();
        assertTrue(((Map<?, ?>) field(storedMember(id), "matches")).isEmpty());

        SearchTest.tap(root, R.id.search_type_layout);
        SearchTest.pass();
        clickText(main, "全職");
        SearchTest.tap(root, R.id.search_button);
        awaitPage(main, ResumePairFragmentNew.class);
        Map<?, ?> matches = field(storedMember(id), "matches");
        assertEquals(1, matches.size());
        com.google.gson.JsonObject stored = storedMatch(id, "信義軟體");
        assertEquals("1", stored.get("role").getAsString());
        assertEquals("100103", stored.get("city").getAsString());
        assertEquals("130000", stored.get("duty").getAsString());
        assertEquals("Android", stored.get("avoidemp").getAsString());

        awaitText(main, "信義軟體");
        SearchTest.pass();
        clickText(main, "信義軟體");
        awaitPage(main, JobSearchListFragment.class);
        awaitText(main, "前端工程師");
        assertTrue(!shows(main, "Android工程師"));
        assertTrue(!shows(main, "行政助理"));

        // the copy: picked in the add sheet, renamed, it opens with the source's choices
        main.onBackPressed();
        pair = awaitPage(main, ResumePairFragmentNew.class);
        awaitIn(pair.getView(), "我的履歷");
        root = copy(main, pair, "信義軟體", "信義軟體二");
        assertEquals("信義軟體二", ((android.widget.TextView) view(root, R.id.match_title)).getText().toString());
        assertEquals("Android", ((android.widget.TextView) view(root, R.id.work_not_keyword_text)).getText().toString());
        awaitIn(root, "信義區");
        awaitIn(root, "全職");
        SearchTest.tap(root, R.id.search_button);
        awaitPage(main, ResumePairFragmentNew.class);
        await("the copy stored", () -> matches.size() == 2);
        com.google.gson.JsonObject copy = storedMatch(id, "信義軟體二");
        for (String key : new String[] {"role", "city", "duty", "avoidemp"}) assertEquals(key, stored.get(key), copy.get(key));

        // an edit in the same list changes the edited condition, not a new copy
        pair = awaitPage(main, ResumePairFragmentNew.class);
        awaitIn(pair.getView(), "信義軟體二");
        View row = exact(pair.getView(), "信義軟體");
        while (row.findViewById(R.id.img_edit) == null) row = (View) row.getParent();
        click(row, R.id.img_edit);
        set = awaitPage(main, MatchConditionSetFragment.class);
        root = child(set, SearchJobMoreFragment.class).getView();
        assertEquals("信義軟體", ((android.widget.TextView) view(root, R.id.match_title)).getText().toString());
        View editor = root;
        await("the condition loaded", () -> "Android".equals(((android.widget.TextView) view(editor, R.id.work_not_keyword_text)).getText().toString()));
        SearchTest.tap(root, R.id.work_not_keyword_layout);
        answer("前端");
        SearchTest.tap(root, R.id.search_button);
        awaitPage(main, ResumePairFragmentNew.class);
        await("the edit stored", () -> "前端".equals(storedMatch(id, "信義軟體").get("avoidemp").getAsString()));
        assertEquals(2, matches.size());
        assertEquals("Android", storedMatch(id, "信義軟體二").get("avoidemp").getAsString());

        // the resume's conditions copied: the editor opens with them and they are stored as a new condition
        pair = awaitPage(main, ResumePairFragmentNew.class);
        awaitIn(pair.getView(), "信義軟體二");
        root = copy(main, pair, "我的履歷", "履歷條件");
        awaitIn(root, "高階");
        awaitIn(root, "中正區");
        awaitIn(root, "行政助理");
        SearchTest.tap(root, R.id.search_button);
        awaitPage(main, ResumePairFragmentNew.class);
        await("the resume's copy stored", () -> matches.size() == 3);
        com.google.gson.JsonObject fromResume = storedMatch(id, "履歷條件");
        assertEquals("16", fromResume.get("role").getAsString());
        assertEquals("100101", fromResume.get("city").getAsString());
        assertEquals("120101", fromResume.get("duty").getAsString());
    }

    /**
     * L2: a linked Facebook account is unlinked after the confirm dialog, on the server too, and the
     * row then offers to link; linking it again (the stand-in account) makes the row offer to unlink.
     */
    @Test
    public void unlinksAndLinksFacebook() throws Exception {
        String id = Members.create(server, "fb@example.com");
        Object m = storedMember(id);
        Field fb = m.getClass().getDeclaredField("fbId");
        fb.setAccessible(true);
        fb.set(m, "fb-123");
        MainActivity main = openMainLoggedIn(id);
        View root = accountSettings(main);
        click(root, R.id.connect_facebook_layout);
        awaitText(main, t(R.string.setting_confirmUnbindFacebook));
        clickButton(main, t(R.string.g_sure));
        await("unlinked on the server", () -> "".equals(field(m, "fbId")));
        awaitText(main, t(R.string.setting_bindFacebookForQuickLogin));

        click(root, R.id.connect_facebook_layout);
        awaitText(main, t(R.string.setting_confirmBindFacebook));
        clickButton(main, t(R.string.g_sure));
        await("linked on the server", () -> "standin-facebook-id".equals(field(m, "fbId")));
        click(root, R.id.connect_facebook_layout);
        awaitText(main, t(R.string.setting_confirmUnbindFacebook));
    }

    /** L4: a blocked keyword is listed; deleting it asks first, then the server drops it. */
    @Test
    public void unblocksACompany() {
        String id = Members.create(server, "block@example.com");
        ((List<String>) field(storedMember(id), "blockKeywords")).add("壞公司");
        MainActivity main = openMainLoggedIn(id);
        View root = accountSettings(main);
        click(root, R.id.lock_company_layout);
        awaitPage(main, LockCompanyFragment.class);
        awaitText(main, "壞公司");
        clickText(main, t(R.string.delete));
        awaitText(main, main.getString(R.string.sure_to_del));
        clickButton(main, t(R.string.g_sure));
        await("keyword removed", () -> ((List<?>) field(storedMember(id), "blockKeywords")).isEmpty());
        awaitText(main, "已解除封鎖");
        // with no keyword left the page offers to add one, by its word
        clickText(main, main.getString(R.string.add));
        awaitPage(main, SearchLockFragment.class);
    }

    /** L5: the self-recommendation page lists the member's memos. */
    @Test
    public void listsSelfRecommendations() {
        MainActivity main = openMainLoggedIn();
        View root = accountSettings(main);
        click(root, R.id.self_recommended_layout);
        awaitPage(main, SelfRecommendedFragment.class);
        awaitText(main, "自薦信 1");
    }

    /** L9: clearing the search history asks first, then empties every record kind. */
    @Test
    public void clearsSearchHistory() {
        PreferenceHelper.RecordDataType keyword = PreferenceHelper.RecordDataType.keywordMain();
        MainActivity main = openMainLoggedIn();
        PreferenceHelper.RecordDataType.setRecordData(keyword, "[\"java\"]");
        View root = accountSettings(main);
        View row = findText(root, t(R.string.setting_clearSearchHistory));
        while (!(row instanceof dorvovia.app1111.view.home.setting.NoticeItemView)) row = (View) row.getParent();
        click(row, R.id.item_clean_button);
        awaitText(main, t(R.string.setting_confirmClearAllSearchRecords));
        clickButton(main, t(R.string.g_sure));
        awaitText(main, t(R.string.setting_searchRecordsCleared));
        String left = PreferenceHelper.RecordDataType.getRecordData(keyword);
        assertTrue(left, left == null || !left.contains("java"));
    }

    /** L6: choosing a language in settings restarts the app. */
    @Test
    public void changingLanguageRestartsTheApp() {
        MainActivity main = openMainLoggedIn();
        View root = accountSettings(main);
        clickText(main, t(R.string.setting_languageSettings));
        Fragment settings = page(main);
        await("language picker", () -> {
            for (Fragment f : settings.getChildFragmentManager().getFragments()) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c.getClass().getSimpleName().equals("LanguageModifyDialogFragment") && c.getView() != null) {
                        c.getView().findViewById(R.id.language_confirm_button).performClick();
                        return true;
                    }
                }
            }
            return false;
        });
        await("restart", main::isFinishing);
    }
}
