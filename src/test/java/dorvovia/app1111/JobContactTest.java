/*
 * Robolectric tests of the contact and location features of a job detail, a company page and the
 * notices list, run against the stub server and the shadowed location service. Job pages open
 * through JobDetailTest.openJob, and company pages through open with
 * CompanyDetailFragment.newInstance. The route tests set permissions, provider states and
 * simulated fixes on the shared LocationManager shadow before tapping the route button. The
 * outcome is then read from the next started activity: a directions, dial, mail or permission
 * intent.
 */
package dorvovia.app1111;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import dorvovia.app1111.view.CompanyDetail.CompanyDetailFragment;
import dorvovia.app1111.view.JobDetail.CompeteDetailFragment;
import dorvovia.app1111.view.JobDetail.JobDetailPageFragment;
import dorvovia.app1111.view.NoticeMessage.NoticeMessageFragment;
import stubs.server.Mailbox;
import stubs.server.Members;

/** E2, E3, E6, E10, G2: a job's place on the map, contacting its employer, competitiveness, the route to a company, saving a company that viewed me. */
public class JobContactTest extends AppTest {

    /** E2: the work address opens the job's map; its marker opens directions to the job's coordinates. */
    @Test
    public void showsTheJobOnTheMapWithDirections() {
        MainActivity main = openMain();
        JobDetailPageFragment job = JobDetailTest.openJob(main, "90001", "Android工程師");
        View address = view(job.getView(), R.id.work_address);
        // The detail's lists are expanded before the address text is searched for inside the
        // work-address row.
        expandLists(job.getView());
        findText(address, "台北市信義區松高路十一號八樓").performClick();
        settle(100);
        // The map fragment is added to mapContainer after the click, so the test waits for it
        // before casting.
        await("the map", () -> job.getChildFragmentManager().findFragmentById(R.id.mapContainer) != null);
        SupportMapFragment mapPage = (SupportMapFragment) job.getChildFragmentManager().findFragmentById(R.id.mapContainer);
        GoogleMap[] map = new GoogleMap[1];
        // getMapAsync hands the map to a callback, so a one-element array carries it out; the
        // await then also waits for the job's marker to be placed.
        mapPage.getMapAsync(m -> map[0] = m);
        await("the job's marker", () -> map[0] != null && !map[0].getMarkers().isEmpty());
        awaitText(main, main.getString(R.string.title_company_detail_map));

        map[0].clickMarker(map[0].getMarkers().get(0));
        Intent directions = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        String url = directions.getData().toString();
        // The destination must hold coordinates, which is why the URL must also contain a comma
        // between latitude and longitude.
        assertTrue(url, url.startsWith("https://www.google.com/maps/dir/?api=1&destination=") && url.contains(","));
    }

    /** E3: a job no longer recruiting offers the employer's contacts instead of applying: phone (after confirming) dials, e-mail writes. */
    @Test
    public void contactsTheEmployerOfAJobNotRecruiting() {
        String id = Members.create(server, "e3@example.com");
        MainActivity main = openMainLoggedIn(id);
        JobDetailPageFragment job = JobDetailTest.openJob(main, "90036", "廚師");
        awaitText(main, t(R.string.detailJob_contactCompany));
        // For a job no longer recruiting, this button shows the employer's contacts instead of
        // applying.
        click(job.getView(), R.id.bt_resume);
        awaitText(main, main.getString(R.string.job_detail_tel));

        clickText(main, main.getString(R.string.job_detail_tel));
        // The phone row only dials after this confirm dialog's positive button.
        AlertDialog confirm = dialog(AlertDialog.class);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(100);
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0227714004", dial.getData().toString());

        clickText(main, main.getString(R.string.job_detail_email));
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:hr71004@example.com", mail.getData().toString());
        // Contacting the employer must not count as applying, so the new member's application list
        // stays empty.
        assertTrue(Members.applications(server, id).isEmpty());
    }

    /** E6: a member's competitiveness link shows the job's applicants and requirements. */
    @Test
    public void showsCompetitiveness() {
        MainActivity main = openMainLoggedIn(Members.create(server, "e6@example.com"));
        JobDetailPageFragment job = JobDetailTest.openJob(main, "90002", "前端工程師");
        click(job.getView(), R.id.compete_layout);
        CompeteDetailFragment compete = awaitPage(main, CompeteDetailFragment.class);
        // Both the title and the applicant range "1~2人" are awaited, since the page fills in only
        // after the server replies.
        await("the job's competition", () -> findText(compete.getView(), "前端工程師") != null
                && findText(compete.getView(), "1~2人") != null);
        assertNotNull(findText(compete.getView(), main.getString(R.string.two_weeks_send_num)));
    }

    /** E10: with a location fix, the company's route button opens directions from here to the company. */
    @Test
    public void plansARouteToTheCompany() {
        Context app = RuntimeEnvironment.getApplication();
        // Permission, an enabled GPS provider and a fix are all set before the app opens, so the
        // route has a known start point.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(25.0478);
        here.setLongitude(121.5170);
        shadowOf(locations).simulateLocation(here);

        MainActivity main = openMain();
        CompanyDetailFragment company = open(main, CompanyDetailFragment.newInstance("71001"));
        awaitText(main, "晨光軟體股份有限公司");
        click(company.getView(), R.id.btnPathPlanning);
        Intent route = shadowOf(main).getNextStartedActivity();
        assertNotNull(route);
        String url = route.getData().toString();
        // The start keeps the fix as doubles print: 121.5170 becomes 121.517, so saddr reads
        // 25.0478,121.517.
        assertTrue(url, url.startsWith("http://maps.google.com/maps?f=d&saddr=25.0478,121.517&daddr="));
    }

    /**
     * E10 rules: without location permission the route button asks for it; with both location
     * providers off it sends the user to the location settings; with no earlier fix it waits for
     * the next one and then opens the route.
     */
    @Test
    public void routeNeedsPermissionAndAFix() {
        Context app = RuntimeEnvironment.getApplication();
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Both providers are off and no location permission is granted, so each of the three rules
        // can be reached in turn.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        MainActivity main = openMain();
        CompanyDetailFragment company = open(main, CompanyDetailFragment.newInstance("71002"));
        awaitText(main, "浮雲資訊科技股份有限公司");

        click(company.getView(), R.id.btnPathPlanning);
        // With no permission the tap requests it with request code 5; the shadow records that
        // request as a started activity with the REQUEST_PERMISSIONS action.
        assertEquals(5, shadowOf(main).getLastRequestedPermission().requestCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Idling 600 ms lets the app's 500 ms double-click guard pass, so the next tap is not
        // ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        click(company.getView(), R.id.btnPathPlanning);
        // With permission granted but both providers off, the tap shows the tip to open location
        // instead of a route.
        awaitText(main, main.getString(R.string.tips_need_open_loc));
        dialog(AlertDialog.class).dismiss();

        // With the network provider on but no fix yet, the tap starts nothing and waits for the
        // next location.
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        click(company.getView(), R.id.btnPathPlanning);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(25.0478);
        here.setLongitude(121.5170);
        // The simulated network fix reaches the waiting request; after the settle the route opens
        // from 25.0478,121.517.
        shadowOf(locations).simulateLocation(here);
        settle(100);
        Intent route = shadowOf(main).getNextStartedActivity();
        assertNotNull(route);
        assertTrue(route.getData().toString(), route.getData().toString().startsWith("http://maps.google.com/maps?f=d&saddr=25.0478,121.517&daddr="));
    }

    /** G2: a company that viewed my resume is saved from the who-viewed-me list. */
    @Test
    public void savesACompanyThatViewedMe() {
        String id = Members.create(server, "g2@example.com");
        Mailbox.applied(server, id, "90002");
        MainActivity main = openMainLoggedIn(id);
        // The bell tab opens the notices page; page 2 of its pager is the who-viewed-me list.
        main.getTabBellLayout().performClick();
        NoticeMessageFragment page = awaitPage(main, NoticeMessageFragment.class);
        ((ViewPager2) view(page.getView(), R.id.notice_viewpager)).setCurrentItem(2, false);
        settle(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list shows its first page 0.75 s later
        awaitText(main, "晨光軟體股份有限公司");
        // Applying to job 90002 puts its company, 71001, in the list; tapping save sends that
        // company to the server.
        clickText(main, main.getString(R.string.item_collection));
        await("company saved", () -> Members.collectedCompanies(server, id).contains("71001"));
        // Once saved, the item shows the collected wording in place of the save action.
        awaitText(main, main.getString(R.string.notice_watch_collected));
    }
}
