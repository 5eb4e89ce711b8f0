package dorvovia.app1111;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.List;

import org.junit.Test;

import dorvovia.app1111.view.CStar.StarMainFragment;
import dorvovia.app1111.view.CStar.TestFragment;
import dorvovia.app1111.view.CStar.TestResultDetailFragment;
import dorvovia.app1111.view.CStar.TestResultFragment;
import dorvovia.app1111.view.Search.SearchList.vacanciesResult.JobSearchResultFragment;
import dorvovia.app1111.view.home.GridMenu.HomeGridMenuFragment;
import dorvovia.app1111.view.home.JobBox.JobBoxFragment;
import dorvovia.app1111.view.home.Treasure.TreasureBoxAdapter;
import stubs.server.Mailbox;
import stubs.server.Members;

/** K1–K3: the retest date, taking the C-Star test, its reports and the match switch. */
public class CStarFlowTest extends AppTest {

    /**
     * K2: the test shows six questions a page; next stays off until the page is answered; the last
     * page's finish asks first, then the answers are stored and C-Star offers the report.
     */
    @Test
    public void takesTheTest() {
        String id = Members.create(server, "k2@example.com");
        MainActivity main = openMainLoggedIn(id);
        StarMainFragment star = cStar(main);
        View start = view(star.getView(), R.id.only_start_button);
        await("start button", () -> start.getVisibility() == View.VISIBLE);
        start.performClick();
        TestFragment test = awaitPage(main, TestFragment.class);
        RecyclerView list = (RecyclerView) view(test.getView(), R.id.test_recyclerview);
        await("first page of questions", () -> list.getChildCount() == 6);
        assertTrue(list.getHeight() > 0);
        awaitText(main, "1. 我喜歡和人合作完成工作");

        for (int i = 0; i < 5; i++) answer(list, i, 3);
        click(test.getView(), R.id.next_button);
        assertTrue(shows(main, "1. 我喜歡和人合作完成工作"));

        answer(list, 5, 3);
        click(test.getView(), R.id.next_button);
        awaitText(main, "7. 我樂於向別人說明自己的想法");
        for (int i = 0; i < 6; i++) answer(list, i, 4);
        View finish = view(test.getView(), R.id.finish_button);
        assertEquals(View.VISIBLE, finish.getVisibility());
        finish.performClick();
        settle(100);
        awaitText(main, t(R.string.sure_to_send));
        clickButton(main, t(R.string.resume_tips_ok));

        await("exam stored", () -> Mailbox.exams(server, id).size() == 1);
        JsonObject score = Mailbox.exams(server, id).get(0).getAsJsonObject("score");
        // questions 3 and 6 (page 1, answered 3) and 12 (page 2, answered 4) are the analysis ones
        assertEquals(10, score.get("分析").getAsInt());
        StarMainFragment back = awaitPage(main, StarMainFragment.class);
        await("report offered", () -> view(back.getView(), R.id.report_button).getVisibility() == View.VISIBLE);
    }

    /**
     * K1, K3: 40 days after a test the next one is not open yet (C-Star names the day 183 days after
     * it); the report lists the main planet; the match switch turns matching on; a chip searches its duty.
     */
    @Test
    public void viewsAReportAndTurnsMatchingOn() {
        String id = Members.create(server, "k3@example.com");
        JsonObject score = new JsonObject();
        score.addProperty("分析", 12);
        score.addProperty("人際", 6);
        JsonObject exam = new JsonObject();
        exam.addProperty("examID", "5001");
        exam.addProperty("sDate", "2026-12-01");
        exam.addProperty("time", System.currentTimeMillis() - 40L * 86_400_000L);
        exam.add("score", score);
        exam.addProperty("match", false);
        synchronized (server.store()) {
            this.<List<JsonObject>>field(storedMember(id), "exams").add(exam);
        }
        MainActivity main = openMainLoggedIn(id);
        StarMainFragment star = cStar(main);
        View report = view(star.getView(), R.id.report_button);
        await("report button", () -> report.getVisibility() == View.VISIBLE);
        settle(300);
        assertEquals(main.getString(R.string.star_report), ((TextView) report).getText().toString());
        assertEquals(View.GONE, view(star.getView(), R.id.start_button).getVisibility());
        awaitText(main, new java.text.SimpleDateFormat("yyyy/MM/dd", java.util.Locale.ROOT)
                .format(new java.util.Date(System.currentTimeMillis() + 143L * 86_400_000L)));
        report.performClick();
        TestResultFragment result = awaitPage(main, TestResultFragment.class);
        awaitText(main, "第1份報告");
        awaitText(main, "水星 分析強項");

        // the report's row opens its detail
        clickText(main, main.getString(R.string.star_look_report));
        awaitPage(main, TestResultDetailFragment.class);
        awaitText(main, main.getString(R.string.star_test_report_recommend));
        main.onBackPressed();
        awaitPage(main, TestResultFragment.class);

        SwitchCompat match = (SwitchCompat) view(result.getView(), R.id.switch_button);
        assertTrue(!match.isChecked());
        // the switch is tapped by its label
        clickText(main, main.getString(R.string.star_match_switch));
        await("matching on", () -> Mailbox.exams(server, id).get(0).get("match").getAsBoolean());
        awaitText(main, t(R.string.already_open));

        clickText(main, "軟體工程師");
        awaitPage(main, JobSearchResultFragment.class);
    }

    /** K2: leaving the test asks first; "continue" keeps the test, "leave" goes back to C-Star. */
    @Test
    public void leavingTheTestAsksFirst() {
        String id = Members.create(server, "k2b@example.com");
        MainActivity main = openMainLoggedIn(id);
        StarMainFragment star = cStar(main);
        View start = view(star.getView(), R.id.only_start_button);
        await("start button", () -> start.getVisibility() == View.VISIBLE);
        start.performClick();
        TestFragment test = awaitPage(main, TestFragment.class);
        awaitText(main, "1. 我喜歡和人合作完成工作");
        click(test.getView(), R.id.back_press_icon);
        awaitText(main, t(R.string.sure_to_leave));
        clickButton(main, t(R.string.stay_test));
        settle(200);
        assertTrue(page(main) instanceof TestFragment);

        click(test.getView(), R.id.back_press_icon);
        awaitText(main, t(R.string.sure_to_leave));
        clickButton(main, t(R.string.leave_page));
        awaitPage(main, StarMainFragment.class);
        assertTrue(Mailbox.exams(server, id).isEmpty());
    }

    // ========== helpers ==========

    /** Picks option (1-5) of the question in row of the page. */
    private static void answer(RecyclerView list, int row, int option) {
        RadioGroup group = firstOf(list.getChildAt(row), RadioGroup.class);
        group.getChildAt(option - 1).performClick();
        settle(50);
    }

    /** The job box's third box, as the member menu's "my helper" shows it (as CStarTest opens it). */
    private static StarMainFragment cStar(MainActivity main) {
        main.getTabListLayout().performClick();
        awaitPage(main, HomeGridMenuFragment.class);
        clickText(main, main.getString(R.string.job_box));
        JobBoxFragment box = awaitPage(main, JobBoxFragment.class);
        RecyclerView boxes = (RecyclerView) view(box.getView(), R.id.recycler_treasure_box);
        boxes.scrollToPosition(2);
        await("job box shows the C-Star box", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return boxes.findViewHolderForAdapterPosition(2) != null;
        });
        ((TreasureBoxAdapter.ViewHolder) boxes.findViewHolderForAdapterPosition(2)).getMainLayout().performClick();
        settle(100);
        return awaitPage(main, StarMainFragment.class);
    }

    /** Clicks the view of the latest window whose text is exactly text (the message may contain it too). */
    private static void clickButton(MainActivity main, String text) {
        List<View> roots = windows(main);
        for (int i = roots.size() - 1; i >= 0; i--) {
            View hit = exact(roots.get(i), text);
            if (hit != null) {
                while (!hit.isClickable() && hit.getParent() instanceof View) hit = (View) hit.getParent();
                hit.performClick();
                settle(100);
                return;
            }
        }
        throw new AssertionError("no button \"" + text + "\"");
    }

    private static View exact(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().equals(text)) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = exact(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

}
