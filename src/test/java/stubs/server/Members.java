package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * What the local server holds for a member, for the tests: new members like the seed's demo member
 * (so a test that changes a member's data does not change the demo member other tests use), and the
 * stored state a test checks after driving the app.
 */
public final class Members {
    private Members() {
    }

    /** Registers userId (password "test1234") with the demo member's details and one resume. */
    public static String create(LocalServer server, String userId) {
        Store store = server.store();
        synchronized (store) {
            if (store.member(userId) == null) {
                Store.Member m = store.register(userId, "test1234", "林小華", userId, "0922" + (100000 + store.next()));
                m.sex = 2;
                m.birth = "1996/03/14";
                m.city = 100102;
                store.newResume(m, "我的履歷");
            }
        }
        return userId;
    }

    /** A member just registered (password "test1234"), with no resume yet. */
    public static String registered(LocalServer server, String userId) {
        synchronized (server.store()) {
            if (server.store().member(userId) == null) server.store().register(userId, "test1234", "陳新人", userId, "");
        }
        return userId;
    }

    private static Store.Member member(LocalServer server, String userId) {
        Store.Member m = server.store().member(userId);
        if (m == null) throw new AssertionError("no member " + userId);
        return m;
    }

    public static String password(LocalServer server, String userId) {
        return member(server, userId).password;
    }

    public static boolean exists(LocalServer server, String userId) {
        return server.store().member(userId) != null;
    }

    public static String name(LocalServer server, String userId) {
        return member(server, userId).name;
    }

    public static String lineId(LocalServer server, String userId) {
        return member(server, userId).lineId;
    }

    public static String tempPassword(LocalServer server, String userId) {
        return member(server, userId).tempPassword;
    }

    /** A password changed elsewhere (on the web site, say). */
    public static void setPassword(LocalServer server, String userId, String password) {
        synchronized (server.store()) {
            member(server, userId).password = password;
        }
    }

    /** A job the member put in the application box earlier. */
    public static void putInBox(LocalServer server, String userId, String jobId) {
        synchronized (server.store()) {
            member(server, userId).box.put(jobId, Store.now().substring(0, 10));
        }
    }

    /** Job ids the member has applied to, in order. */
    public static List<String> applications(LocalServer server, String userId) {
        List<String> ids = new ArrayList<>();
        synchronized (server.store()) {
            for (JsonObject a : member(server, userId).applications) ids.add(a.get("sid").getAsString());
        }
        return ids;
    }

    public static List<String> collectedJobs(LocalServer server, String userId) {
        synchronized (server.store()) {
            return new ArrayList<>(member(server, userId).jobCollect.keySet());
        }
    }

    public static List<String> collectedCompanies(LocalServer server, String userId) {
        synchronized (server.store()) {
            return new ArrayList<>(member(server, userId).corpCollect.keySet());
        }
    }

    public static List<String> box(LocalServer server, String userId) {
        synchronized (server.store()) {
            return new ArrayList<>(member(server, userId).box.keySet());
        }
    }

    public static List<String> resumeNames(LocalServer server, String userId) {
        List<String> names = new ArrayList<>();
        synchronized (server.store()) {
            for (Store.Resume r : member(server, userId).resumes.values()) names.add(r.name);
        }
        return names;
    }

    /** A section of the member's first resume as stored (restep1 basic info, … autobiography). */
    public static JsonObject resumeSection(LocalServer server, String userId, String section) {
        synchronized (server.store()) {
            Store.Resume r = member(server, userId).resumes.values().iterator().next();
            return r.sections.has(section) ? r.sections.getAsJsonObject(section).deepCopy() : null;
        }
    }

    /** A section of the member's first resume filled earlier (on the web site, say). */
    public static void setResumeSection(LocalServer server, String userId, String section, JsonObject data) {
        synchronized (server.store()) {
            member(server, userId).resumes.values().iterator().next().sections.add(section, data.deepCopy());
        }
    }

    /** The member's first resume last changed days ago (stored as the server's handlers store a change). */
    public static void setResumeChangedDaysAgo(LocalServer server, String userId, int days) {
        synchronized (server.store()) {
            member(server, userId).resumes.values().iterator().next().changed =
                    Store.date(System.currentTimeMillis() - days * 86_400_000L, "yyyy-MM-dd HH:mm:ss");
        }
    }

    /** The code the server last sent the member to verify a phone or e-mail (null when none waits). */
    public static String pendingCode(LocalServer server, String userId) {
        String pending = member(server, userId).pendingCode;
        return pending == null ? null : pending.substring(pending.indexOf('|') + 1);
    }

    /** The member's e-mail as the server stores it, and whether it is verified. */
    public static String email(LocalServer server, String userId) {
        Store.Member m = member(server, userId);
        return m.email + (m.emailValid ? " verified" : "");
    }

    /** Whether the server accepts token as a member's access token now. */
    public static boolean tokenValid(LocalServer server, String token) {
        return server.store().session(token) != null;
    }

    /** Whether the server still holds refreshToken unused (a refresh consumes it). */
    public static boolean refreshTokenUnused(LocalServer server, String refreshToken) {
        synchronized (server.store()) {
            return server.store().refreshTokens.containsKey(refreshToken);
        }
    }

    /** The server no longer renews the member's sessions (its refresh tokens are revoked, as a password change elsewhere does). */
    public static void revokeRefreshTokens(LocalServer server, String userId) {
        synchronized (server.store()) {
            Store.Member m = member(server, userId);
            server.store().refreshTokens.values().removeIf(owner -> owner == m);
        }
    }

    /** The employer of jobId viewed the member's resume (an unread entry of "who viewed me"). */
    public static void resumeViewedBy(LocalServer server, String userId, String jobId) {
        synchronized (server.store()) {
            Store store = server.store();
            String company = store.company(store.jobById.get(jobId)).get("id").getAsString();
            member(server, userId).watches.put(company, Store.obj("read", false, "date", Store.now()));
        }
    }

    /** The files stored with the member's resumes, as "resume name: file name (bytes)". */
    public static List<String> resumeFiles(LocalServer server, String userId) {
        List<String> files = new ArrayList<>();
        synchronized (server.store()) {
            for (Store.Resume r : member(server, userId).resumes.values()) {
                for (JsonObject a : r.attachments) {
                    files.add(r.name + ": " + a.get("fileName").getAsString() + " (" + a.get("size").getAsInt() + ")");
                }
            }
        }
        return files;
    }

    /** The file uploaded before registering under uuid, while it waits to be bound to an account (else null). */
    public static byte[] pendingImport(LocalServer server, String uuid) {
        synchronized (server.store()) {
            return server.store().pendingPdf.get(uuid);
        }
    }
}
