/*
 * Serves the assistant's WebSocket. Each incoming frame is parsed as JSON, a reply is built from
 * the member's message against the store's jobs, and the reply is sent back in pieces of at most
 * 24 characters. Frames on a version starting with "v1" carry user_id, message and location_city
 * and get plain message frames ending with an "<end>" marker. Later versions dispatch on an action
 * field, answering getConnectionId with a fresh id and sendMessage with start, middle and end
 * stream frames. reply runs while holding the store's lock, the same lock Legacy's handlers take,
 * because it reads member data and writes to the store's log.
 */
package stubs.server;

import static stubs.server.Store.obj;
import static stubs.server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * AI 小幫手 WebSocket（ai-assistant/v1、v2、v3）。回覆由會員的訊息與店內職缺組成：
 * 找出訊息裡的職務、職缺名稱、地區與全職／兼職，搜尋職缺後以 Markdown 加上職缺卡片
 * （(job_list)[…](/job_list)，JSON 為 AIAssistantMessageModel.JobCard）分段串流回去。
 * v1：每段 {"message": 片段}，最後 {"message": "&lt;end&gt;"}；
 * v2/v3：先回 connectionInfo，之後 aiStreamStart、aiStreamMessage…、aiStreamEnd。
 */
final class Assistant extends WebSocketListener {
    /**
     * Characters per streamed piece: a 50-character reply goes out as pieces of 24, 24 and 2
     * characters.
     */
    private static final int CHUNK = 24;

    private final Store store;
    private final String version;
    /**
     * The user_id query parameter of the socket URL, or "" when the URL or parameter is absent; a
     * frame that names no member falls back to it.
     */
    private final String userId;

    Assistant(Store store, String version, HttpUrl url) {
        this.store = store;
        this.version = version;
        String user = url == null ? null : url.queryParameter("user_id");
        this.userId = user == null ? "" : user;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        store.log("ai-assistant", obj("event", "open", "version", version, "user_id", userId));
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        // A frame that is not valid JSON, or is JSON but not an object (getAsJsonObject throws for
        // arrays and primitives), is dropped without any reply.
        JsonObject frame;
        try {
            frame = JsonParser.parseString(text).getAsJsonObject();
        } catch (Exception e) {
            return;
        }
        // The version string alone picks the protocol: v1 frames have no action and are answered
        // directly.
        if (version.startsWith("v1")) {
            String reply;
            // reply reads members and resumes and logs to the store, so it holds the store's lock
            // like the HTTP handlers do.
            synchronized (store) {
                // A non-empty user_id inside the frame wins over the one from the socket URL.
                reply = reply(str(frame, "user_id").isEmpty() ? userId : str(frame, "user_id"), str(frame, "message"), str(frame, "location_city"));
            }
            // The "<end>" marker follows even an empty reply, which chunks turns into one empty
            // piece.
            for (String part : chunks(reply)) webSocket.send(obj("message", part).toString());
            webSocket.send(obj("message", "<end>").toString());
            return;
        }
        String action = str(frame, "action");
        if (action.equals("getConnectionId")) {
            // A fresh random id on every request; it is not kept, and later frames are not checked
            // against it.
            webSocket.send(obj("type", "connectionInfo", "connectionId", UUID.randomUUID().toString()).toString());
        } else if (action.equals("sendMessage")) {
            // Missing data or metadata become empty objects, so the query and talentNo read as
            // missing values instead of failing.
            JsonObject data = frame.has("data") ? frame.getAsJsonObject("data") : new JsonObject();
            JsonObject meta = frame.has("metadata") ? frame.getAsJsonObject("metadata") : new JsonObject();
            String reply;
            synchronized (store) {
                // talentNo from metadata names the member; these versions pass no location, so the
                // location_city fallback inside reply never applies here.
                reply = reply(str(meta, "talentNo").isEmpty() ? userId : str(meta, "talentNo"), str(data, "query"), "");
            }
            List<String> parts = chunks(reply);
            // chunks always returns at least one piece, so get(0) never fails; the first piece
            // goes out as aiStreamStart and the rest as aiStreamMessage.
            webSocket.send(obj("type", "aiStreamStart", "content", parts.get(0), "error", null).toString());
            for (String part : parts.subList(1, parts.size())) {
                webSocket.send(obj("type", "aiStreamMessage", "content", part, "error", null).toString());
            }
            // The end frame carries an empty string as error, while the start and middle frames
            // send null.
            webSocket.send(obj("type", "aiStreamEnd", "content", "", "error", "").toString());
        } else {
            webSocket.send(obj("type", "aiStreamError", "content", "", "error", "不支援的動作：" + action).toString());
        }
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        // Answers the client's close with the same code and reason.
        webSocket.close(code, reason);
    }

    private static List<String> chunks(String text) {
        List<String> out = new ArrayList<>();
        // Cuts at fixed character offsets; Math.min keeps the last piece from running past the
        // end.
        for (int i = 0; i < text.length(); i += CHUNK) out.add(text.substring(i, Math.min(text.length(), i + CHUNK)));
        // An empty text still yields one "" piece, which the callers rely on.
        if (out.isEmpty()) out.add("");
        return out;
    }

    /** 依訊息內容組出回覆 */
    String reply(String talentNo, String message, String locationCity) {
        // m is null for an unknown talentNo; the resume advice is then skipped and recommend and
        // search get a null member.
        Store.Member m = store.member(talentNo);
        store.log("ai-assistant", obj("event", "message", "user_id", talentNo, "message", message));
        // Messages that mention an autobiography or a resume get the tips list instead of a job
        // search; each seed article is an array whose first two items are title and text.
        if (message.contains("自傳") || message.contains("履歷")) {
            StringBuilder s = new StringBuilder("## 履歷小建議\n\n");
            for (JsonElement e : store.seed.getAsJsonArray("articles")) {
                s.append("- **").append(e.getAsJsonArray().get(0).getAsString()).append("**：").append(e.getAsJsonArray().get(1).getAsString()).append('\n');
            }
            if (m != null) {
                // With a null guid; when no resume comes back the member is told to create one,
                // and a resume without a restep6 section gets a pointer to the AI autobiography.
                Store.Resume r = store.resume(m, null);
                if (r == null) s.append("\n你還沒有履歷，先建立一份履歷吧！");
                else if (!r.sections.has("restep6")) s.append("\n你的履歷「").append(r.name).append("」還沒有自傳，可以試試 AI 自傳。");
            }
            return s.toString();
        }
        Store.Query q = new Store.Query();
        List<String> words = new ArrayList<>();
        // 履歷更新事件會帶 "k=v&k=v" 的求職條件
        for (String pair : message.split("&")) {
            // Only pieces shaped key=value with a non-empty key count; "duty" adds duty codes and
            // "city" or "area" add area codes, so "duty=A&city=B" fills both lists before any name
            // matching.
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            String key = pair.substring(0, eq).trim(), value = pair.substring(eq + 1).trim();
            if (key.equalsIgnoreCase("duty")) q.duties.addAll(Store.codes(new JsonPrimitive(value)));
            if (key.equalsIgnoreCase("city") || key.equalsIgnoreCase("area")) q.areas.addAll(Store.codes(new JsonPrimitive(value)));
        }
        for (Map.Entry<Integer, String> d : store.names.get("duties").entrySet()) {
            if (message.contains(d.getValue())) {
                // 較長（較細）的職務名稱取代它所包含的較短名稱，例如「軟體工程師」取代「軟體工程」
                int index = words.size() - 1;
                // A name that contains the last matched word replaces it and drops its duty code:
                // if "X" matched and then "XY" matches, words ends with "XY" alone. This depends
                // on the map yielding the shorter name first and only checks the latest word.
                if (index >= 0 && d.getValue().contains(words.get(index))) {
                    words.remove(index);
                    q.duties.remove(q.duties.size() - 1);
                }
                q.duties.add(d.getKey());
                words.add(d.getValue());
            }
        }
        for (Map.Entry<Integer, String> a : store.names.get("areas").entrySet()) {
            String name = a.getValue();
            // Codes divisible by 100 are treated as cities and matched by their own name; other
            // codes must appear in the message as the full name from areaName.
            boolean city = a.getKey() % 100 == 0;
            if ((city && message.contains(name)) || (!city && message.contains(store.areaName(a.getKey())))) {
                q.areas.add(a.getKey());
                words.add(store.areaName(a.getKey()));
            }
        }
        // Used only when the message named no area: the caller's location_city picks codes
        // divisible by 100 but not by 10000, so a code like 120300 can match while 120000 cannot.
        if (q.areas.isEmpty() && !locationCity.isEmpty()) {
            for (Map.Entry<Integer, String> a : store.names.get("areas").entrySet()) {
                if (a.getKey() % 100 == 0 && a.getKey() % 10000 != 0 && locationCity.contains(a.getValue())) q.areas.add(a.getKey());
            }
        }
        if (q.duties.isEmpty()) {
            for (JsonObject j : store.jobs) {
                // Text in full-width parentheses is cut from the title before matching; when
                // several titles match, the last one becomes the keyword.
                String t = j.get("title").getAsString().replaceAll("（.*）", "");
                if (message.contains(t) && !words.contains(t)) {
                    words.add(t);
                    q.keyword = t;
                }
            }
            // 沒有完整的職務或職缺名稱時，用訊息裡的熱門關鍵字（例如「工程師」）
            for (Map.Entry<String, JsonElement> kind : store.seed.getAsJsonObject("hotKeywords").entrySet()) {
                // Hot keywords apply only while no keyword is set, so the first matching one in
                // seed order wins.
                for (JsonElement e : kind.getValue().getAsJsonArray()) {
                    if (q.keyword.isEmpty() && message.contains(e.getAsString())) words.add(q.keyword = e.getAsString());
                }
            }
        }
        // Part-time words are checked first, so a message naming both kinds searches part-time
        // jobs (type 2).
        if (message.contains("兼職") || message.contains("打工")) {
            q.type = 2;
            words.add("兼職");
        } else if (message.contains("全職") || message.contains("正職")) {
            q.type = 1;
            words.add("全職");
        }
        // With no duty, area, keyword or type found, the member gets five recommendations instead
        // of a search.
        List<JsonObject> jobs = q.duties.isEmpty() && q.areas.isEmpty() && q.keyword.isEmpty() && q.type == 0
                ? store.recommend(m, 5) : store.search(q, m);
        StringBuilder s = new StringBuilder();
        // An empty search still answers with three recommended jobs after a line that echoes the
        // matched words.
        if (jobs.isEmpty()) {
            s.append("目前沒有找到符合「").append(String.join("、", words)).append("」的職缺，換個地區或職務試試看？\n\n");
            jobs = store.recommend(m, 3);
            s.append("也可以看看這些熱門職缺：\n\n");
        } else if (words.isEmpty()) {
            s.append("依照你的求職條件，為你推薦 ").append(jobs.size()).append(" 個職缺：\n\n");
        } else {
            s.append("找到 ").append(jobs.size()).append(" 個「").append(String.join("、", words)).append("」的職缺：\n\n");
        }
        JsonArray cards = new JsonArray();
        // At most five cards, whatever the result count.
        for (JsonObject j : jobs.subList(0, Math.min(jobs.size(), 5))) {
            int area = store.area(j);
            // city1 is the area rounded down to a multiple of 100, so area 120345 gives 120300 for
            // city1 and 120345 for city2.
            cards.add(obj("jobId", j.get("id").getAsString(), "url", store.baseUrl + "job/" + j.get("id").getAsString(),
                    "organName", store.company(j).get("name").getAsString(), "jobName", j.get("title").getAsString(),
                    "salary", store.salaryText(j), "city1", store.name("areas", area / 100 * 100), "city2", store.name("areas", area)));
        }
        // The cards array is written as JSON between the (job_list) and (/job_list) markers inside
        // the Markdown text.
        s.append("(job_list)").append(cards).append("(/job_list)\n\n");
        s.append("想縮小範圍的話，可以告訴我地區、職務或希望的薪資。");
        return s.toString();
    }
}
