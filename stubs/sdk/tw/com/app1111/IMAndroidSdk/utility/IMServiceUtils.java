// Stand-in for tw.com.app1111.IMAndroidSdk.utility.IMServiceUtils (the company's IM SDK). The
// company's chat server cannot be reached here, so messages go through the local server at the
// app's one base-URL setting (ApiConfig.baseUrl of the network layer) with three calls:
//   POST im/send      {userId, companyId, companyUserId, jobNo, msg, msgType} -> {"isSuccess": true}
//   GET  im/messages  ?userId=&companyId=&jobNo= -> {"messages": [{seq, companyUserId, msg, msgType}]}
//                     (the company's messages in that room, oldest first)
//   POST im/read      {userId, companyId, jobNo}
// companyUserId is written as in the chat detail's company_userid: ids joined by commas, "12,34".
// Messages are fetched when a room is entered (those already there only mark where new ones
// start) and after each message sent; every newer one is posted as a ServiceEvent.MessageEvent.
// The calls run one after another on the service's own thread, in the order they were made.
// Events are posted on EventBus from the main thread, after the call that caused them returns.
package tw.com.app1111.IMAndroidSdk.utility;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import tw.com.app1111.IMAndroidSdk.data.IMData;
import tw.com.app1111.IMAndroidSdk.event.ServiceEvent;

public final class IMServiceUtils {

    private static final String TAG = "IMServiceUtils";
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient();
    private static final ExecutorService serviceThread = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "IMService");
        thread.setDaemon(true);
        return thread;
    });
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Per room (companyId/jobNo): the seq of the newest company message already seen. Used on the
     * service thread only.
     */
    private static final Map<String, Integer> lastSeqOfRoom = new HashMap<>();

    private static String userId;

    private IMServiceUtils() {
    }

    /** Starts the service for the member in data and reports the connection as open. */
    public static synchronized void start(Context context, IMData data) {
        userId = data.getUserId();
        post(new ServiceEvent.ConnectionStatusEvent(1, "connected"));
    }

    /** Stops the service; nothing is fetched or sent until the next start. */
    public static synchronized void stop(Context context) {
        userId = null;
        serviceThread.execute(lastSeqOfRoom::clear);
    }

    public static void enterChat(Activity activity, IMData data) {
        String member = member();
        if (member == null) return;
        serviceThread.execute(() -> fetchMessages(member, data));
    }

    public static void readMessage(Activity activity, IMData data) {
        String member = member();
        if (member == null) return;
        serviceThread.execute(() -> {
            try (Response response = client.newCall(new Request.Builder().url(url("im/read"))
                    .post(RequestBody.create(roomJson(member, data).toString(), JSON)).build()).execute()) {
                Log.i(TAG, "readMessage: HTTP " + response.code());
            } catch (Exception e) {
                Log.w(TAG, "readMessage failed", e);
            }
        });
    }

    public static void sendMessage(Activity activity, IMData data) {
        String member = member();
        if (member == null) {
            post(new ServiceEvent.MessageStatusEvent(-2, "service not started"));
            return;
        }
        ArrayList<Integer> companyUserIds = data.getCompanyUserId() != null ? data.getCompanyUserId() : new ArrayList<>();
        String companyUserId = TextUtils.join(",", companyUserIds);
        String msg = data.getMsg();
        int msgType = data.getMsgType();
        serviceThread.execute(() -> {
            try {
                JSONObject body = roomJson(member, data).put("companyUserId", companyUserId).put("msg", msg).put("msgType", msgType);
                try (Response response = client.newCall(new Request.Builder().url(url("im/send"))
                        .post(RequestBody.create(body.toString(), JSON)).build()).execute()) {
                    if (!response.isSuccessful() || !new JSONObject(response.body().string()).optBoolean("isSuccess")) {
                        post(new ServiceEvent.MessageStatusEvent(-2, "HTTP " + response.code()));
                        return;
                    }
                }
                post(new ServiceEvent.MessageStatusEvent(1, "sent"));
            } catch (Exception e) {
                post(new ServiceEvent.MessageStatusEvent(-2, String.valueOf(e)));
                return;
            }
            fetchMessages(member, data);
        });
    }

    /** Posts the room's company messages newer than those already seen (on the service thread). */
    private static void fetchMessages(String member, IMData data) {
        if (data.getCompanyId() == null || data.getJobNo() == null) return;
        String room = data.getCompanyId() + "/" + data.getJobNo();
        HttpUrl url = HttpUrl.get(url("im/messages")).newBuilder()
                .addQueryParameter("userId", member)
                .addQueryParameter("companyId", data.getCompanyId())
                .addQueryParameter("jobNo", data.getJobNo())
                .build();
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            JSONArray messages = new JSONObject(response.body().string()).getJSONArray("messages");
            Integer lastSeq = lastSeqOfRoom.get(room);
            int newest = lastSeq == null ? -1 : lastSeq;
            for (int i = 0; i < messages.length(); i++) {
                JSONObject message = messages.getJSONObject(i);
                int seq = message.getInt("seq");
                if (seq <= newest) continue;
                newest = seq;
                if (lastSeq == null) continue;
                IMData received = new IMData();
                received.setCompanyId(data.getCompanyId());
                received.setJobNo(data.getJobNo());
                ArrayList<Integer> companyUserIds = new ArrayList<>();
                for (String id : TextUtils.split(message.optString("companyUserId"), ",")) {
                    companyUserIds.add(Integer.parseInt(id.trim()));
                }
                received.setCompanyUserId(companyUserIds);
                received.setMsg(message.optString("msg"));
                received.setMsgType(message.optInt("msgType"));
                post(new ServiceEvent.MessageEvent(received));
            }
            lastSeqOfRoom.put(room, newest);
        } catch (Exception e) {
            Log.w(TAG, "fetching messages of " + room + " failed", e);
        }
    }

    /** The started member, or null when the service is not started. */
    private static synchronized String member() {
        return userId;
    }

    private static JSONObject roomJson(String member, IMData data) throws Exception {
        return new JSONObject().put("userId", member).put("companyId", data.getCompanyId()).put("jobNo", data.getJobNo());
    }

    private static void post(Object event) {
        mainHandler.post(() -> EventBus.getDefault().post(event));
    }

    /**
     * The app's base-URL setting, looked up by name because an SDK is built without the app's
     * classes.
     */
    private static String url(String path) {
        try {
            return Class.forName("com.lorderel.newapi.core.ApiConfig").getMethod("getBaseUrl").invoke(null) + path;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("the base-URL setting com.lorderel.newapi.core.ApiConfig is missing", e);
        }
    }
}
