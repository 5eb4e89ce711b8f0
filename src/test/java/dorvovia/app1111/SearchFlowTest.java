package dorvovia.app1111;

import static dorvovia.app1111.SearchTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.Manifest;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import dorvovia.app1111.core_lib.helper.PreferenceHelper;
import dorvovia.app1111.view.JobDetail.JobDetailPageFragment;
import dorvovia.app1111.view.Search.HistoricalRecordFragment;
import dorvovia.app1111.view.Search.JobKeyWordSearchFragment;
import dorvovia.app1111.view.Search.SearchFragment;
import dorvovia.app1111.view.Search.SearchJobMoreFragment;
import dorvovia.app1111.view.Search.VoiceSearchNewFragment;
import dorvovia.app1111.view.Search.SearchJobFragment;
import dorvovia.app1111.view.Search.SearchList.vacanciesResult.JobSearchResultFragment;

/** D2, D6, D7, D9, D13, D14, E1: advanced conditions, area from location, search history, results (and swiping through them in the detail), voice and quick search. */
public class SearchFlowTest extends AppTest {

    /** D7: a search is listed in the search history; picking it runs it again, deleting it empties the page. */
    @Test
    public void rerunsAndDeletesSearchFromHistory() {
        MainActivity main = openMain();
        View root = searchTab(main, SearchJobFragment.class).getView();
        enterKeyword(root, "Android");
        tap(root, R.id.search_button);
        awaitPage(main, JobSearchResultFragment.class);
        main.clearBackstack();
        settle(300);

        root = searchTab(main, SearchJobFragment.class).getView();
        tap(root, R.id.search_history);
        View history = awaitPage(main, HistoricalRecordFragment.class).getView();
        TextView row = (TextView) view(history, R.id.record_item_text);
        assertTrue(row.getText().toString().startsWith("Android"));
        pass();
        row.performClick();
        awaitPage(main, JobSearchResultFragment.class);
        awaitText(main, "Android工程師");

        main.onBackPressed();
        history = awaitPage(main, HistoricalRecordFragment.class).getView();
        pass();
        click(history, R.id.delete_button);
        assertEquals(View.VISIBLE, view(history, R.id.no_data_layout).getVisibility());
        assertEquals(View.GONE, view(history, R.id.search_record_layout).getVisibility());
        assertEquals("[]", PreferenceHelper.RecordDataType.getRecordData(PreferenceHelper.RecordDataType.SearchJob));
    }

    /** D9: the results page counts all matches, shows the first 20 and loads the next page at the end of the list; a row opens the job. */
    @Test
    public void pagesThroughResults() {
        MainActivity main = openMain();
        JobSearchResultFragment results = fullTimeResults(main);
        RecyclerView list = firstOf(view(results.getView(), R.id.custom_sticky_recyclerView), RecyclerView.class);
        assertEquals(20, list.getAdapter().getItemCount());
        list.scrollBy(0, 100_000);
        await("the second page", () -> list.getAdapter().getItemCount() == 29);
        pass();
        View row = list.getChildAt(list.getChildCount() - 1);
        clickText(main, ((TextView) row.findViewById(R.id.job_name)).getText().toString());
        awaitPage(main, JobDetailPageFragment.class);
    }

    /**
     * E1: a job opened from the results swipes to the next result; swiping on from the first page's
     * last job has the results load their next page and shows its first job.
     */
    @Test
    public void swipesFromAResultPastTheFirstPage() {
        MainActivity main = openMain();
        JobSearchResultFragment results = fullTimeResults(main);
        List<com.lorderel.api.data.JobData.JobData> jobs = field(results, "jobDataList");
        RecyclerView list = firstOf(view(results.getView(), R.id.custom_sticky_recyclerView), RecyclerView.class);
        list.scrollToPosition(18);
        settle(200);
        View row = list.getLayoutManager().findViewByPosition(18).findViewById(R.id.job_name);
        while (!row.isClickable()) row = (View) row.getParent();
        pass();
        row.performClick();
        JobDetailPageFragment detail = awaitPage(main, JobDetailPageFragment.class);
        RecyclerView pages = (RecyclerView) view(detail.getView(), R.id.recycler_job_detail);
        await("the job opened", () -> shownJob(main).equals(jobs.get(18).getPositionID()));
        assertEquals(20, jobs.size());

        swipeLeft(pages);
        await("the next job", () -> shownJob(main).equals(jobs.get(19).getPositionID()));
        swipeLeft(pages);
        await("the next page's first job", () -> jobs.size() == 29 && shownJob(main).equals(jobs.get(20).getPositionID()));
        awaitText(main, jobs.get(20).getPosition());
    }

    /** The full-time search's results: 29 jobs, the first 20 listed. */
    private static JobSearchResultFragment fullTimeResults(MainActivity main) {
        View root = searchTab(main, SearchJobFragment.class).getView();
        tap(root, R.id.search_button_clear);
        tap(root, R.id.search_type_layout);
        pass();
        clickText(main, "全職");
        click(windowWith(main, R.id.bottom_check_button), R.id.bottom_check_button);
        tap(root, R.id.search_button);
        JobSearchResultFragment results = awaitPage(main, JobSearchResultFragment.class);
        awaitText(main, "29 " + t(R.string.job_vacancies));
        return results;
    }

    /** The job the detail shows (it keeps it as the current job detail). */
    private static String shownJob(MainActivity main) {
        Object data = com.lorderel.CustomLib.framework.DataManager.getInstance(main).getData(dorvovia.app1111.Utils.DataManagerKey.JOBDETAILDATA);
        return data == null ? "" : ((com.lorderel.api.data.JobData.JobDetailData) data).getPositionID();
    }

    /** A finger drags the detail's pages from right to left and lets go; the page settles on the next job. */
    private static void swipeLeft(RecyclerView pages) {
        settle(300);
        long now = android.os.SystemClock.uptimeMillis();
        int w = pages.getWidth(), y = pages.getHeight() / 2;
        pages.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, w * 0.9f, y, 0));
        for (int i = 1; i <= 8; i++) {
            pages.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + i * 10, android.view.MotionEvent.ACTION_MOVE, w * (0.9f - i * 0.1f), y, 0));
        }
        pages.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 100, android.view.MotionEvent.ACTION_UP, w * 0.1f, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle(300);
    }

    /** D2: the advanced page refuses a search without a basic condition; with a keyword, an experience requirement leaves out jobs asking for more. */
    @Test
    public void searchesWithAdvancedConditions() {
        MainActivity main = openMain();
        View root = searchTab(main, SearchJobFragment.class).getView();
        tap(root, R.id.search_button_clear);
        tap(root, R.id.more_job_layout);
        View more = awaitPage(main, SearchJobMoreFragment.class).getView();
        // the include / exclude job-keyword rows belong to match mode only
        assertTrue(!view(more, R.id.work_keyword_layout).isShown());
        assertTrue(!view(more, R.id.work_not_keyword_layout).isShown());
        tap(more, R.id.search_button);
        awaitText(main, t(R.string.search_enterRequiredFieldForSearch));
        dialog().dismiss();

        tap(more, R.id.search_keyword);
        View keyword = awaitPage(main, JobKeyWordSearchFragment.class).getView();
        type(keyword, R.id.keyword_edit, "工程師");
        tap(keyword, R.id.search_button);
        awaitPage(main, SearchJobMoreFragment.class);
        tap(more, R.id.work_experience_layout);
        pass();
        clickText(main, "1年以上");
        click(windowWith(main, R.id.bottom_check_button), R.id.bottom_check_button);
        awaitPage(main, JobSearchResultFragment.class);
        awaitText(main, "前端工程師");
        assertTrue(!shows(main, "Android工程師"));
    }

    /** D2: an advanced condition confirmed with nothing ticked reads 不拘; 不拘 ticked with a shift leaves the shift alone. */
    @Test
    public void advancedConditionTakesNothingOrNoMatterWithAShift() {
        MainActivity main = openMain();
        tap(searchTab(main, SearchJobFragment.class).getView(), R.id.more_job_layout);
        View more = awaitPage(main, SearchJobMoreFragment.class).getView();
        TextView shifts = (TextView) view(more, R.id.work_time_text);
        tap(more, R.id.work_time_layout);
        click(windowWith(main, R.id.bottom_check_button), R.id.bottom_check_button);
        assertEquals(t(R.string.resume_nomatter), shifts.getText().toString());

        tap(more, R.id.work_time_layout);
        clickText(main, t(R.string.resume_nomatter));
        clickText(main, "晚班");
        click(windowWith(main, R.id.bottom_check_button), R.id.bottom_check_button);
        assertEquals("晚班", shifts.getText().toString());
    }

    /** D13: an unheard phrase asks the user to speak again; a heard one is answered with its keys, and "yes" lists the jobs. */
    @Test
    public void searchesByVoice() {
        MainActivity main = openMain();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        pass();
        main.findViewById(R.id.speech_search_button).performClick();
        VoiceSearchNewFragment voice = awaitPage(main, VoiceSearchNewFragment.class);
        pass();
        pass();
        speak(voice).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        awaitText(main, t(R.string.speak_again));

        Bundle heard = new Bundle();
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of("我想找Android工程師")));
        speak(voice).triggerOnResults(heard);
        awaitText(main, "為您搜尋「Android工程師」");
        pass();
        List<View> yes = new ArrayList<>();
        collect(voice.getView(), R.id.yes_text, yes);
        yes.get(yes.size() - 1).performClick();
        awaitPage(main, JobSearchResultFragment.class);
        awaitText(main, "晨光軟體股份有限公司");
    }

    /** Taps the latest microphone button and hands back its recognizer, now listening. */
    private static ShadowSpeechRecognizer speak(VoiceSearchNewFragment voice) {
        List<View> buttons = new ArrayList<>();
        collect(voice.getView(), R.id.start_button, buttons);
        View start = buttons.get(buttons.size() - 1);
        start.performClick();
        settle(100);
        return shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
    }

    private static void collect(View v, int id, List<View> out) {
        if (v.getId() == id && v.getVisibility() == View.VISIBLE) out.add(v);
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), id, out);
        }
    }
}
