// Stand-in for tw.com.app1111.IMAndroidSdk.utility.IMServiceUtils (the company's IM SDK). The
// company's chat server cannot be reached here, so messages go through the local server at the
// app's one base-URL setting (ApiConfig.baseUrl of the network layer) with three calls:
//   POST im/send      {userId, companyId, companyUserId, jobNo, msg, msgType} -> {"isSuccess": true}
//   GET  im/messages  ?userId=&companyId=&jobNo= -> {"messages": [{seq, companyUserId, msg, msgType}]}
//                     (the company's messages in that room, oldest first)
// companyUserId is written as in the chat detail's company_userid: ids joined by commas, "12,34".
//   POST im/read      {userId, companyId, jobNo}
// Messages are fetched when a room is entered (those already there only mark where new ones
// start) and after each message sent; every newer one is posted as a ServiceEvent.MessageEvent.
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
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
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Per room (companyId/jobNo): the seq of the newest company message already seen. */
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
        lastSeqOfRoom.clear();
    }

    public static void enterChat(Activity activity, IMData data) {
        fetchMessages(data);
    }

    public static void readMessage(Activity activity, IMData data) {
        JSONObject body = roomJson(data);
        if (body == null) return;
        client.newCall(new Request.Builder().url(url("im/read")).post(RequestBody.create(body.toString(), JSON)).build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.w(TAG, "readMessage failed", e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        response.close();
                    }
                });
    }

    public static void sendMessage(Activity activity, IMData data) {
        JSONObject body = roomJson(data);
        if (body == null) {
            post(new ServiceEvent.MessageStatusEvent(-2, "service not started"));
            return;
        }
        ArrayList<Integer> companyUserIds = data.getCompanyUserId() != null ? data.getCompanyUserId() : new ArrayList<>();
        try {
            body.put("companyUserId", TextUtils.join(",", companyUserIds)).put("msg", data.getMsg()).put("msgType", data.getMsgType());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        client.newCall(new Request.Builder().url(url("im/send")).post(RequestBody.create(body.toString(), JSON)).build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        post(new ServiceEvent.MessageStatusEvent(-2, String.valueOf(e)));
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try (Response r = response) {
                            if (r.isSuccessful() && new JSONObject(r.body().string()).optBoolean("isSuccess")) {
                                post(new ServiceEvent.MessageStatusEvent(1, "sent"));
                                fetchMessages(data);
                            } else {
                                post(new ServiceEvent.MessageStatusEvent(-2, "HTTP " + r.code()));
                            }
                        } catch (Exception e) {
                            post(new ServiceEvent.MessageStatusEvent(-2, String.valueOf(e)));
                        }
                    }
                });
    }

    /** Posts the room's company messages newer than those already seen. */
    private static void fetchMessages(IMData data) {
        String member;
        synchronized (IMServiceUtils.class) {
            member = userId;
        }
        if (member == null || data.getCompanyId() == null || data.getJobNo() == null) return;
        HttpUrl url = HttpUrl.get(url("im/messages")).newBuilder()
                .addQueryParameter("userId", member)
                .addQueryParameter("companyId", data.getCompanyId())
                .addQueryParameter("jobNo", data.getJobNo())
                .build();
        String room = data.getCompanyId() + "/" + data.getJobNo();
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, "fetching messages of " + room + " failed", e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    JSONArray messages = new JSONObject(r.body().string()).getJSONArray("messages");
                    synchronized (IMServiceUtils.class) {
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
                    }
                } catch (Exception e) {
                    Log.w(TAG, "fetching messages of " + room + " failed", e);
                }
            }
        });
    }

    /** The member and room of data, or null when the service is not started. */
    private static synchronized JSONObject roomJson(IMData data) {
        if (userId == null) return null;
        try {
            return new JSONObject().put("userId", userId).put("companyId", data.getCompanyId()).put("jobNo", data.getJobNo());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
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
