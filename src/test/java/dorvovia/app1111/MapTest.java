package dorvovia.app1111;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;

import dorvovia.app1111.view.JobDetail.JobDetailPageFragment;
import dorvovia.app1111.view.Search.JobKeyWordSearchFragment;
import dorvovia.app1111.view.Search.Map.MapFilterFragment;
import dorvovia.app1111.view.Search.Map.MapJobFragment;
import dorvovia.app1111.view.Search.Map.MapKeywordSearchFragment;
import dorvovia.app1111.view.Search.SearchFragment;

/** D10, D11, D12: finding jobs on the map, searching a place for it and filtering it. */
public class MapTest extends AppTest {

    /** D10: the map opens at the user's location with pins for the jobs around; tapping a pin lists its jobs. */
    @Test
    public void findsJobsAroundMe() {
        MainActivity main = openMain();
        atLocation(HERE[0], HERE[1]);
        MapJobFragment page = openMap(main);
        GoogleMap map = map(page);
        await("pins on the map", () -> pins(map).size() > 1);
        // the pins hold the jobs within reach of the user (the server's 10 km around the position)
        assertEquals("16", ((TextView) view(page.getView(), R.id.map_search_count)).getText().toString());

        Marker near = null;
        for (Marker pin : pins(map)) {
            if (pin.getTitle() == null && (near == null || distance(pin, HERE) < distance(near, HERE))) near = pin;
        }
        map.clickMarker(near);
        settle(300);
        View list = view(page.getView(), R.id.map_recycler_layout);
        assertTrue(findText(list, "Android工程師") != null);
        assertTrue(findText(list, "台北市大安區") != null);
        assertTrue(findText(list, "平面設計師") == null);

        pass();
        clickText(main, "Android工程師");
        awaitPage(main, JobDetailPageFragment.class);
    }

    /** D11: a place typed on the map is offered from the server's places; picking it recentres the map there and keeps it in the place history. */
    @Test
    public void searchesPlaceForMap() {
        MainActivity main = openMain();
        atLocation(HERE[0], HERE[1]);
        MapJobFragment page = openMap(main);
        GoogleMap map = map(page);
        await("pins on the map", () -> pins(map).size() > 1);

        pass();
        click(page.getView(), R.id.map_filter_keyword_layout);
        View search = awaitPage(main, MapKeywordSearchFragment.class).getView();
        type(search, R.id.map_keyword_edittext, "市政府");
        awaitText(main, "市政府站");
        pass();
        clickText(main, "市政府站");
        awaitPage(main, MapJobFragment.class);
        assertEquals("市政府站", ((TextView) view(page.getView(), R.id.map_filter_keyword)).getText().toString());
        assertEquals(25.041, map.getCameraPosition().target.latitude, 1e-6);
        assertEquals(121.5651, map.getCameraPosition().target.longitude, 1e-6);

        pass();
        click(page.getView(), R.id.map_filter_keyword_layout);
        search = awaitPage(main, MapKeywordSearchFragment.class).getView();
        assertTrue(findText(view(search, R.id.map_record_recycler), "市政府站") != null);
    }

    /**
     * D12: a keyword set in the map filter leaves only the matching jobs on the map; a shorter
     * range (5 km) leaves those within it (the Android job in Neihu, 6 km away, goes).
     */
    @Test
    public void filtersMap() {
        MainActivity main = openMain();
        atLocation(HERE[0], HERE[1]);
        MapJobFragment page = openMap(main);
        GoogleMap map = map(page);
        await("pins on the map", () -> pins(map).size() > 1);

        pass();
        click(page.getView(), R.id.map_filter_btn);
        View filter = awaitPage(main, MapFilterFragment.class).getView();
        pass();
        click(filter, R.id.search_keyword);
        View keyword = awaitPage(main, JobKeyWordSearchFragment.class).getView();
        type(keyword, R.id.keyword_edit, "Android");
        pass();
        click(keyword, R.id.search_button);
        awaitPage(main, MapFilterFragment.class);
        assertEquals("Android", ((TextView) view(filter, R.id.search_text)).getText().toString());
        pass();
        click(filter, R.id.filter_search);
        awaitPage(main, MapJobFragment.class);
        TextView count = (TextView) view(page.getView(), R.id.map_search_count);
        await("the filtered pins", () -> count.getText().toString().equals("2"));
        assertEquals(2, pins(map).size());
        for (Marker pin : pins(map)) assertEquals("Android工程師", pin.getTitle());

        pass();
        click(page.getView(), R.id.map_filter_btn);
        View again = awaitPage(main, MapFilterFragment.class).getView();
        ((SeekBar) view(again, R.id.map_filter_seekbar)).setProgress(5);
        pass();
        click(again, R.id.filter_search);
        awaitPage(main, MapJobFragment.class);
        await("the pins within 5 km", () -> count.getText().toString().equals("1"));
        assertEquals(1, pins(map).size());
    }

    /** D10: when the user refuses the location the map asks for, it says so. */
    @Test
    public void saysLocationWasRefused() {
        MainActivity main = openMain();
        openMap(main);
        // the system's permission dialog answers the map's request (5): refused
        main.onRequestPermissionsResult(5, new String[] {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        awaitText(main, main.getString(R.string.permission_location_no_granted_loc));
    }

    // ========== helpers ==========

    private static final double[] HERE = {25.0330, 121.5654}; // 信義區

    /** The job pins: the markers on the map but the one at the user's own position. */
    private static List<Marker> pins(GoogleMap map) {
        List<Marker> pins = new ArrayList<>();
        for (Marker m : map.getMarkers()) if (distance(m, HERE) > 1e-9) pins.add(m);
        return pins;
    }

    private static double distance(Marker m, double[] p) {
        return Math.hypot(m.getPosition().latitude - p[0], m.getPosition().longitude - p[1]);
    }

    /** The Search tab's map button. */
    private static MapJobFragment openMap(MainActivity main) {
        main.getTabSearchLayout().performClick();
        View search = awaitPage(main, SearchFragment.class).getView();
        pass();
        clickText(main, t(R.string.search_map));
        return awaitPage(main, MapJobFragment.class);
    }

    /** The map the page's map fragment hands out. */
    private static GoogleMap map(Fragment page) {
        SupportMapFragment fragment = (SupportMapFragment) page.getChildFragmentManager().findFragmentById(R.id.mapValueLayout);
        GoogleMap[] map = new GoogleMap[1];
        fragment.getMapAsync(m -> map[0] = m);
        await("the map", () -> map[0] != null);
        return map[0];
    }

    private static void pass() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }
}
