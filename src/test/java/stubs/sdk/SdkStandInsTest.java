package stubs.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.ui.IconGenerator;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import tw.com.app1111.IMAndroidSdk.data.IMData;
import tw.com.app1111.IMAndroidSdk.event.ServiceEvent;
import tw.com.app1111.IMAndroidSdk.utility.IMServiceUtils;

/** The SDK stand-ins in stubs/sdk do what the app's code expects of them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkStandInsTest {

    @Test
    public void remoteConfigAnswersAppConfigFromTheSettingsFile() throws Exception {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        assertEquals("", remoteConfig.getString("AppConfig"));
        Task<Boolean> fetch = remoteConfig.fetchAndActivate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fetch.isSuccessful());
        JSONArray acts = new JSONObject(remoteConfig.getString("AppConfig"))
                .getJSONObject("appConfig").getJSONArray("android").getJSONObject(0).getJSONArray("acts");
        assertEquals(101, acts.getJSONObject(0).getInt("id"));
    }

    @Test
    public void facebookLoginSignsInTheStandInAccount() {
        List<LoginResult> results = new ArrayList<>();
        LoginManager.getInstance().registerCallback(null, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                results.add(result);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
            }
        });
        LoginManager.getInstance().logInWithReadPermissions(null, Collections.singletonList("public_profile"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        AccessToken token = AccessToken.getCurrentAccessToken();
        assertEquals("standin-facebook-id", token.getUserId());

        List<String> ids = new ArrayList<>();
        GraphRequest.newMeRequest(token, (object, response) -> ids.add(object.optString("id"))).executeAsync();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("standin-facebook-id"), ids);
    }

    @Test
    public void googleAndLineSignInTheStandInAccountWhenTheIntentComesBack() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        android.content.Intent google = GoogleSignIn.getClient(activity,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()).getSignInIntent();
        assertEquals("standin-google-id", GoogleSignIn.getSignedInAccountFromIntent(google).getResult(ApiException.class).getId());
        assertFalse(GoogleSignIn.getSignedInAccountFromIntent(null).isSuccessful());

        LineLoginResult line = LineLoginApi.getLoginResultFromIntent(LineLoginApi.getLoginIntent(activity, "channel"));
        assertEquals(LineApiResponseCode.SUCCESS, line.getResponseCode());
        assertEquals("standin-line-id", line.getLineProfile().getUserId());
        assertEquals(LineApiResponseCode.CANCEL, LineLoginApi.getLoginResultFromIntent(null).getResponseCode());
    }

    static final class Item implements ClusterItem {
        private final LatLng position;

        Item(double lat, double lng) {
            position = new LatLng(lat, lng);
        }

        @Override
        public LatLng getPosition() {
            return position;
        }

        @Override
        public String getTitle() {
            return null;
        }

        @Override
        public String getSnippet() {
            return null;
        }
    }

    @Test
    public void mapKeepsMarkersCameraAndClusters() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SupportMapFragment fragment = new SupportMapFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        GoogleMap[] ready = new GoogleMap[1];
        fragment.getMapAsync(map -> ready[0] = map);
        shadowOf(Looper.getMainLooper()).idle();
        GoogleMap map = ready[0];
        assertNotNull(map);

        ClusterManager<Item> clusterManager = new ClusterManager<>(activity, map);
        map.setOnMarkerClickListener(clusterManager);
        int[] idles = new int[1];
        map.setOnCameraIdleListener(() -> idles[0]++);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(25.04, 121.51), 12f));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, idles[0]);
        assertEquals(12f, map.getCameraPosition().zoom, 0f);

        for (int i = 0; i < 5; i++) clusterManager.addItem(new Item(25.04 + i * 0.0001, 121.51));
        clusterManager.addItem(new Item(22.62, 120.30));
        clusterManager.cluster();
        assertEquals(1, clusterManager.getClusterMarkerCollection().getMarkers().size());
        assertEquals(1, clusterManager.getMarkerCollection().getMarkers().size());
        assertEquals(2, map.getMarkers().size());

        List<Cluster<Item>> tapped = new ArrayList<>();
        clusterManager.setOnClusterClickListener(cluster -> tapped.add(cluster));
        Marker clusterMarker = clusterManager.getClusterMarkerCollection().getMarkers().iterator().next();
        map.clickMarker(clusterMarker);
        assertEquals(5, tapped.get(0).getSize());

        clusterManager.clearItems();
        clusterManager.cluster();
        assertEquals(0, map.getMarkers().size());
    }

    @Test
    public void iconGeneratorWritesTheTextIntoTheAmuTextView() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IconGenerator generator = new IconGenerator(activity);
        TextView label = new TextView(activity);
        label.setId(com.google.maps.android.R.id.amu_text);
        generator.setContentView(label);
        Bitmap icon = generator.makeIcon("99+");
        assertEquals("99+", label.getText().toString());
        assertTrue(icon.getWidth() > 0);
    }

    public static final class ChatListener {
        final List<Object> events = Collections.synchronizedList(new ArrayList<>());

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onStatus(ServiceEvent.MessageStatusEvent event) {
            events.add(event);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onConnection(ServiceEvent.ConnectionStatusEvent event) {
            events.add(event);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onMessage(ServiceEvent.MessageEvent event) {
            events.add(event);
        }
    }

    @Test
    public void imSendsAndReceivesThroughTheLocalServer() throws Exception {
        boolean hasBaseUrlSetting;
        try {
            Class.forName("com.lorderel.newapi.core.ApiConfig");
            hasBaseUrlSetting = true;
        } catch (ClassNotFoundException e) {
            hasBaseUrlSetting = false;
        }
        Assume.assumeTrue("the network layer's ApiConfig is not in this build", hasBaseUrlSetting);

        // A chat server with one message from the company already in the room; each message sent
        // gets a reply.
        List<JSONObject> companyMessages = Collections.synchronizedList(new ArrayList<>());
        companyMessages.add(new JSONObject().put("seq", 1).put("companyUserId", "12").put("msg", "您好").put("msgType", 0));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/im/send", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            try {
                JSONObject sent = new JSONObject(body);
                companyMessages.add(new JSONObject().put("seq", companyMessages.size() + 1)
                        .put("companyUserId", "12,34").put("msg", "收到：" + sent.getString("msg")).put("msgType", 0));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            respond(exchange, "{\"isSuccess\":true}");
        });
        server.createContext("/im/messages", exchange -> respond(exchange, "{\"messages\":" + new JSONArray(companyMessages) + "}"));
        server.createContext("/im/read", exchange -> respond(exchange, "{}"));
        server.start();
        System.setProperty("app1111.baseUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        ChatListener listener = new ChatListener();
        EventBus.getDefault().register(listener);
        try {
            IMData room = new IMData();
            room.setUserId("member1");
            room.setCompanyId("100");
            room.setJobNo("200");
            room.setCompanyUserId(new ArrayList<>(Collections.singletonList(12)));
            IMServiceUtils.start(null, room);
            waitFor(() -> listener.events.size() == 1);
            assertEquals(1, ((ServiceEvent.ConnectionStatusEvent) listener.events.get(0)).getStatus());

            IMServiceUtils.enterChat(null, room);
            room.setMsg("想詢問職缺");
            IMServiceUtils.sendMessage(null, room);
            waitFor(() -> listener.events.size() == 3);
            assertEquals(1, ((ServiceEvent.MessageStatusEvent) listener.events.get(1)).getStatus());
            IMData reply = ((ServiceEvent.MessageEvent) listener.events.get(2)).getData();
            assertEquals("收到：想詢問職缺", reply.getMsg());
            assertTrue(room.checkSameRoomData(reply));
            assertFalse(room.isSameCompanyUserId(reply.getCompanyUserId()));
        } finally {
            EventBus.getDefault().unregister(listener);
            IMServiceUtils.stop(null);
            server.stop(0);
        }
    }

    private static void respond(com.sun.net.httpserver.HttpExchange exchange, String json) throws java.io.IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
