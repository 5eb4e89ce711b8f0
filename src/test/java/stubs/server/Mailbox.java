package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A member's mailbox on the local server, for the notice, interview and C-Star tests: the company
 * replies an application brings (as the server makes them), and the stored state a test checks.
 */
public final class Mailbox {
    private Mailbox() {
    }

    private static Store.Member member(LocalServer server, String userId) {
        Store.Member m = server.store().member(userId);
        if (m == null) throw new AssertionError("no member " + userId);
        return m;
    }

    /** The member applied to jobId earlier (with the first resume); returns the company's notice number. */
    public static String applied(LocalServer server, String userId, String jobId) {
        Store store = server.store();
        synchronized (store) {
            Store.Member m = member(server, userId);
            new Legacy(store).apply(m, jobId, m.resumes.keySet().iterator().next(), "");
            return m.notices.get(m.notices.size() - 1).get("mailno").getAsString();
        }
    }

    /** Moves the interview of a notice by days (negative: it is past) and gives it a Zoom link. */
    public static void interviewAt(LocalServer server, String userId, String mailNo, int days, String zoomUrl) {
        synchronized (server.store()) {
            JsonObject i = notice(server, userId, mailNo).getAsJsonObject("interview");
            i.addProperty("time", System.currentTimeMillis() + days * 86_400_000L);
            JsonObject d = i.getAsJsonObject("data");
            d.addProperty("date", Store.date(System.currentTimeMillis() + days * 86_400_000L, "yyyy-MM-dd") + " 14:00");
            if (zoomUrl != null) {
                d.addProperty("zoom_url", zoomUrl);
                d.addProperty("zoom_id", "81234567890");
                d.addProperty("zoom_pwd", "a1b2c3");
            }
        }
    }

    /** Dates a notice days back (as apply dates it, now). */
    public static void noticeAgo(LocalServer server, String userId, String mailNo, int days) {
        synchronized (server.store()) {
            notice(server, userId, mailNo).addProperty("date", Store.date(System.currentTimeMillis() - days * 86_400_000L, "yyyy-MM-dd HH:mm:ss"));
        }
    }

    private static JsonObject notice(LocalServer server, String userId, String mailNo) {
        for (JsonObject n : member(server, userId).notices) if (n.get("mailno").getAsString().equals(mailNo)) return n;
        return null;
    }

    /** The notice as stored (null once deleted). */
    public static JsonObject notice(LocalServer server, String userId, String mailNo, boolean copy) {
        synchronized (server.store()) {
            JsonObject n = notice(server, userId, mailNo);
            return n == null ? null : n.deepCopy();
        }
    }

    /** Company id → whether the member has read that company's view of the resume. */
    public static Map<String, Boolean> watches(LocalServer server, String userId) {
        Map<String, Boolean> out = new LinkedHashMap<>();
        synchronized (server.store()) {
            for (Map.Entry<String, JsonObject> e : member(server, userId).watches.entrySet()) out.put(e.getKey(), e.getValue().get("read").getAsBoolean());
        }
        return out;
    }

    public static boolean chatOption(LocalServer server, String userId) {
        synchronized (server.store()) {
            return member(server, userId).chatOption;
        }
    }

    /** Companies whose chats the member blocked: organ number → name. */
    public static Map<Integer, String> chatBlocks(LocalServer server, String userId) {
        synchronized (server.store()) {
            return new LinkedHashMap<>(member(server, userId).chatBlocks);
        }
    }

    public static void blockChat(LocalServer server, String userId, int organNo, String name) {
        synchronized (server.store()) {
            member(server, userId).chatBlocks.put(organNo, name);
        }
    }

    /** The texts of a chat room (companyId_jobNo) as stored, oldest first. */
    public static List<String> chat(LocalServer server, String userId, String room) {
        List<String> out = new ArrayList<>();
        synchronized (server.store()) {
            for (JsonObject x : member(server, userId).chats.getOrDefault(room, List.of())) out.add(x.get("msg").getAsString());
        }
        return out;
    }

    public static JsonObject pushSet(LocalServer server, String userId) {
        synchronized (server.store()) {
            JsonObject p = member(server, userId).pushSet;
            return p == null ? null : p.deepCopy();
        }
    }

    /** The member's C-Star exams as stored. */
    public static List<JsonObject> exams(LocalServer server, String userId) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (server.store()) {
            for (JsonObject e : member(server, userId).exams) out.add(e.deepCopy());
        }
        return out;
    }
}
