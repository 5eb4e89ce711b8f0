package dorvovia.app1111;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static dorvovia.app1111.SearchTest.pass;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.lorderel.api.data.JobData.SearchData;
import com.lorderel.api.data.JobPost.BaseOptionType;

import dorvovia.app1111.helper.AppModeHelper;
import dorvovia.app1111.holder.AIAssistantDataHolder;
import dorvovia.app1111.view.CompanyDetail.CompanyPlaceFragment;
import dorvovia.app1111.view.JobDetail.JobDetailPageFragment;
import dorvovia.app1111.view.NoticeMessage.IM.AIAssistantChatFragment;
import dorvovia.app1111.view.NoticeMessage.IM.AllMessageContentFragment;
import dorvovia.app1111.view.Search.SearchJobFragment;
import dorvovia.app1111.view.Search.SearchJobMoreFragment;
import dorvovia.app1111.view.home.HomeGuideFragment;

/**
 * D6 area from the current location (its main path), E8 interview experiences, E12 workplace
 * places, J9 the assistant's full message page.
 */
@Config(shadows = MoreJobsTest.PlaceGeocoder.class)
public class MoreJobsTest extends AppTest {

    /**
     * Stands in for the device's geocoding service: answers the addresses the test has set up for a
     * position (none for other positions).
     */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        static final Map<String, Address> PLACES = new HashMap<>();

        static void place(double lat, double lng, String city, String area) {
            Address a = new Address(Locale.TAIWAN);
            a.setLatitude(lat);
            a.setLongitude(lng);
            a.setAdminArea(city);
            a.setLocality(area);
            PLACES.put(lat + "," + lng, a);
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address a = PLACES.get(lat + "," + lng);
            List<Address> out = new ArrayList<>();
            if (a != null && max > 0) out.add(a);
            return out;
        }

        @Implementation
        protected void getFromLocation(double lat, double lng, int max, Geocoder.GeocodeListener listener) {
            listener.onGeocode(getFromLocation(lat, lng, max));
        }
    }

    @Before
    public void noPlaces() {
        PlaceGeocoder.PLACES.clear();
    }

    /**
     * D6: with location allowed and a position whose address lies in 台北市信義區, asking the advanced
     * search for the current area shows that district and makes it the search's area.
     */
    @Test
    public void fillsTheAreaFromTheCurrentLocation() {
        MainActivity main = openMain();
        SearchTest.tap(SearchTest.searchTab(main, SearchJobFragment.class).getView(), R.id.more_job_layout);
        SearchJobMoreFragment more = awaitPage(main, SearchJobMoreFragment.class);

        TextView area = (TextView) view(more.getView(), R.id.search_bar_area);
        String before = area.getText().toString();

        // a district the area list does not have is not taken
        PlaceGeocoder.place(25.0359, 121.4997, "台北市", "萬華區");
        atLocation(25.0359, 121.4997);
        askCurrentArea(main, more);
        assertEquals(before, area.getText().toString());
        assertTrue(((SearchData) field(more, "mSearchData")).areaList.isEmpty());

        PlaceGeocoder.place(25.0330, 121.5654, "台北市", "信義區");
        atLocation(25.0330, 121.5654);
        askCurrentArea(main, more);
        await("the district shown", () -> area.getText().toString().contains("信義區"));
        List<BaseOptionType> areas = ((SearchData) field(more, "mSearchData")).areaList;
        assertEquals(1, areas.size());
        assertEquals(100103, areas.get(0).getNo());
    }

    /**
     * E8: a job whose company has interview experiences shows their count; tapping it opens the
     * experiences page in the browser. A company without any shows no entry.
     */
    @Test
    public void opensTheCompanysInterviewExperiences() {
        MainActivity main = openMain();
        JobDetailTest.openJob(main, "90001", "Android工程師");
        assertEquals(View.GONE, view(page(main).getView(), R.id.resume_experience_text).getVisibility());

        JobDetailTest.openJob(main, "90028", "平面設計師");
        String entry = t(R.string.resume_experience) + " 12";
        awaitText(main, entry);
        pass();
        clickText(main, entry);
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://jobs.example/1000w/fanshome/discuss.asp?cat=FANS&organNo=71010", browser.getDataString());
    }

    /** E12: a part-time job's workplace section shows its company's places; "more" opens the places page listing them all. */
    @Test
    public void showsTheWorkplacePlaces() {
        MainActivity main = openPartTimeJob("90018", "櫃檯接待（兼職）");
        awaitText(main, t(R.string.detailJob_workEnvironment));
        RecyclerView strip = main.findViewById(R.id.workplace_environment_recycler_view);
        assertEquals(3, strip.getAdapter().getItemCount());
        View more = main.findViewById(R.id.workplace_environment_more_button);
        assertTrue(more.isShown());
        pass();
        more.performClick();

        CompanyPlaceFragment places = awaitPage(main, CompanyPlaceFragment.class);
        assertTrue(shows(main, t(R.string.part_time_job_detail_workplace_environment)));
        RecyclerView list = (RecyclerView) view(places.getView(), R.id.rvCompanyPlace);
        // the page lists all three places, as images (the last after scrolling down)
        assertEquals(3, list.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            list.scrollToPosition(i);
            settle(100);
            View row = list.getLayoutManager().findViewByPosition(i);
            assertTrue(row.findViewById(R.id.company_image).isShown());
            assertEquals(View.GONE, row.findViewById(R.id.video_Image).getVisibility());
        }
    }

    /** E12: a part-time job whose company has no places shows no workplace section (nor its "more"). */
    @Test
    public void hidesTheWorkplaceSectionWithoutPlaces() {
        MainActivity main = openPartTimeJob("90011", "外場服務人員");
        assertTrue(!main.findViewById(R.id.workplace_environment_more_button).isShown());
        assertTrue(!shows(main, t(R.string.detailJob_workEnvironment)));
    }

    /** J9: the assistant's answer has a "full content" entry that opens a page with the answer's whole text. */
    @Test
    public void opensTheAssistantsFullMessage() {
        MainActivity main = openMain();
        AIAssistantChatFragment chat = openAssistantChat(main);
        type(chat.getView(), R.id.edMessage, "我想找台北市的全職工作");
        click(chat.getView(), R.id.imgSend);
        await("the assistant's answer", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shows(main, "想縮小範圍的話");
        });
        String answer = lastAnswer();

        RecyclerView messages = (RecyclerView) view(chat.getView(), R.id.rvMsg);
        View[] entry = new View[1];
        await("the answer's full-content entry", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            expandLists(messages);
            View last = messages.getChildAt(messages.getChildCount() - 1);
            entry[0] = last == null ? null : last.findViewById(R.id.tvFullContent);
            return entry[0] != null && entry[0].isShown();
        });
        assertEquals(t(R.string.instantMessage_fullContent), ((TextView) entry[0]).getText().toString());
        pass();
        entry[0].performClick();

        AllMessageContentFragment full = awaitPage(main, AllMessageContentFragment.class);
        assertTrue(shows(main, t(R.string.instantMessage_fullContent)));
        String shown = ((TextView) view(full.getView(), R.id.tvMessage)).getText().toString();
        assertEquals(answer, shown);
        assertTrue(shown.startsWith("找到 "));
        assertTrue(shown.endsWith("想縮小範圍的話，可以告訴我地區、職務或希望的薪資。"));
    }

    // ========== helpers ==========

    /** A returning part-time user opens a job's detail (as a list or deep link does). */
    private static MainActivity openPartTimeJob(String positionId, String title) {
        returningUser();
        new AppModeHelper().setAppMode(HomeGuideFragment.JobType.PART_TIME);
        MainActivity main = startApp(null);
        JobDetailPageFragment job = new JobDetailPageFragment();
        job.setId(positionId);
        main.gotoFragment(job);
        awaitPage(main, JobDetailPageFragment.class);
        awaitText(main, title);
        // the detail's later sections are bound with the rest of the job
        awaitText(main, t(R.string.detailJob_RequirementCondition));
        return main;
    }

    /** The area button asks for location (request 5); the system answers that it is allowed. */
    private static void askCurrentArea(MainActivity main, SearchJobMoreFragment more) {
        pass();
        click(more.getView(), R.id.image_area);
        main.onRequestPermissionsResult(5, new String[] {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        settle(200);
    }

    /** The text of the assistant's latest answer as the chat received it. */
    private static String lastAnswer() {
        AIAssistantDataHolder holder = AIAssistantDataHolder.getINSTANCE();
        synchronized (holder) {
            List<AIAssistantDataHolder.ChatItem> items = holder.getMessageList();
            for (int i = items.size() - 1; i >= 0; i--) {
                if (items.get(i) instanceof AIAssistantDataHolder.ChatItem.Assistant) {
                    return ((AIAssistantDataHolder.ChatItem.Assistant) items.get(i)).getMessage().getContent();
                }
            }
        }
        throw new AssertionError("no answer");
    }

    /** Lets the app's double-click guard pass. */
}
