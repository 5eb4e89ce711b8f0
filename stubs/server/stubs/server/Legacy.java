/*
 * Answers the numbered-action endpoint. The constructor fills one map from action name to handler,
 * group by group (accounts, search, collections, resumes, matching, notices, options, others), and
 * handle looks the name up and runs the handler while holding the store's lock, so handlers read
 * and change members, resumes and jobs one at a time. The member comes from a Bearer token when
 * one is sent, otherwise from the userid or tno parameter; need turns a missing member into a 401.
 * Handlers return JSON trees passed to LocalServer.json, and report failures either as objects
 * with a false status or by throwing HttpError.
 */
package stubs.server;

import static stubs.server.Store.arr;
import static stubs.server.Store.codes;
import static stubs.server.Store.num;
import static stubs.server.Store.obj;
import static stubs.server.Store.parseInt;
import static stubs.server.Store.split;
import static stubs.server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

import okhttp3.mockwebserver.MockResponse;
import stubs.server.LocalServer.Call;
import stubs.server.LocalServer.HttpError;
import stubs.server.Store.Member;
import stubs.server.Store.Resume;

/**
 * mobileService2024.ashx：舊版 ApiManager 與 V5 的動作，依 actionfun 裡的 action 名稱（ApiAction 的表）分派。
 * 會員由 Bearer 權杖（帶了就必須有效，否則 401）或 userid / tno 參數辨識。回應即模型 JSON 本身（陣列不包裝）。
 */
final class Legacy {
    /**
     * Action name to handler. Registering a name again replaces the earlier handler, and
     * numbered() copies handlers already in the map under numeric names.
     */
    private final Store store;
    private final Map<String, Function<Call, Object>> actions = new HashMap<>();
    /**
     * Source of the six-digit verification codes and temporary passwords.
     */
    private final Random random = new Random();

    Legacy(Store store) {
        this.store = store;
        accounts();
        search();
        collections();
        resumes();
        matching();
        notices();
        options();
        // others() goes last because numbered(), called from it, copies handlers such as
        // mailDetail, addCollectJob and sendCompanyNoticeMessage out of the map; run earlier,
        // those lookups would store null.
        others();
    }

    MockResponse handle(Call c) {
        String action = c.s("action");
        Function<Call, Object> handler = actions.get(action);
        // An unknown action fails with 404 before the store's lock is taken.
        if (handler == null) throw new HttpError(404, "unknown action " + action);
        // Every handler runs under the store's lock, the same one Assistant takes, so member state
        // is never changed by two requests at once.
        synchronized (store) {
            return LocalServer.json(handler.apply(c));
        }
    }

    private void on(String action, Function<Call, Object> handler) {
        actions.put(action, handler);
    }

    // ========== 會員辨識 ==========

    /** 帶 Bearer 時以權杖為準（無效 → 401），否則依 userid / tno */
    private Member user(Call c) {
        // A Bearer token, when present, decides alone: an unknown or expired token is a 401 even
        // if userid is also sent.
        String token = c.bearer();
        if (token != null) {
            Member m = store.session(token);
            if (m == null) throw new HttpError(401, "權杖無效或已過期");
            return m;
        }
        // Without a token, userid is tried first, then tno; null when neither names a member.
        Member m = store.member(c.s("userid"));
        return m != null ? m : store.member(c.s("tno"));
    }

    private Member need(Call c) {
        // For handlers that cannot work without a member; user() can still throw its own 401 for a
        // bad token.
        Member m = user(c);
        if (m == null) throw new HttpError(401, "請先登入會員");
        return m;
    }

    private static JsonObject result(boolean status, String message) {
        // The {status, message} shape with a boolean status, used by most account, collection and
        // memo actions.
        return obj("status", status, "message", message);
    }

    /** ResponseInfoData：status 1 成功 */
    private static JsonObject info(boolean ok, String message) {
        // The same outcome under three keys (numeric status, success and isSuccess) for callers
        // that read different ones.
        return obj("status", ok ? 1 : 0, "success", ok, "isSuccess", ok, "message", message);
    }

    private static JsonObject statusResult(boolean ok) {
        // Status as the string "1" or "0" plus a boolean statusSuccess.
        return obj("status", ok ? "1" : "0", "statusSuccess", ok);
    }

    // ========== 帳號 ==========

    private JsonObject userData(Member m, String deviceId) {
        // Issues new tokens on every call, so each login or registration hands out a fresh access
        // and refresh token.
        JsonObject tokens = store.issueTokens(m);
        // The same tokens are also sent as a JSON string under tokenJson, wrapped in a result
        // object.
        JsonObject tokenJson = obj("result", obj("access_token", tokens.get("access_token"),
                "refresh_token", tokens.get("refresh_token"), "expires_in", tokens.get("expires_in")));
        // Link flags are derived from whether each third-party id is non-empty; a city of 0 is
        // sent as "".
        return obj("loginSuccess", true, "userID", m.userId, "talentNo", m.talentNo, "guidNo", m.guidNo,
                "name", m.name, "email", m.email, "mobilePhone", m.mobile, "sex", m.sex, "age", age(m.birth),
                "city", m.city == 0 ? "" : store.areaName(m.city), "address", "", "deviceid", deviceId,
                "fbid", m.fbId, "googleid", m.googleId, "lineid", m.lineId,
                "fbLinked", !m.fbId.isEmpty(), "fbLinkedStatus", !m.fbId.isEmpty(),
                "gLinked", !m.googleId.isEmpty(), "gLinkedStatus", !m.googleId.isEmpty(),
                "lineLinked", !m.lineId.isEmpty(), "lineLinkedStatus", !m.lineId.isEmpty(),
                "mobileConfirmed", m.mobileValid, "emailConfirmed", m.emailValid,
                "accessToken", tokens.get("access_token"), "ncAccessToken", tokens.get("nc_access_token"),
                "tokenJson", tokenJson.toString(), "tokenId", m.fcmToken);
    }

    private static int age(String birth) {
        // Only the first four characters are read as the year; a shorter or non-numeric birth
        // string gives year 0 and then age 0. Month and day are ignored, so the result is the
        // plain difference of years.
        int year = parseInt(birth.length() >= 4 ? birth.substring(0, 4) : "");
        return year == 0 ? 0 : java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - year;
    }

    private static JsonObject loginFailed(String message) {
        // The failure text travels in the name field, with empty userID and tokenJson.
        return obj("loginSuccess", false, "name", message, "userID", "", "tokenJson", "");
    }

    private String code() {
        // Zero-padded to six digits, so 42 becomes "000042".
        return String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
    }

    /** 第一次投遞的時間（App 以 yyyy/M/d HH:mm:ss 讀）；沒投遞過為 null */
    private static String firstMailTime(String datesend) {
        // An empty send time means nothing was delivered yet, giving null.
        if (datesend.isEmpty()) return null;
        try {
            // Rewrites a dash-separated, zero-padded timestamp into slash form without zero
            // padding on month and day; text that does not parse throws IllegalStateException.
            return new java.text.SimpleDateFormat("yyyy/M/d HH:mm:ss").format(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(datesend));
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private void accounts() {
        on("login", c -> {
            Member m = store.member(c.s("userid"));
            if (m == null) return loginFailed("查無此帳號，請確認帳號或先註冊會員");
            String password = c.s("password");
            // The temporary password from interimPassword also logs in, but only before its expiry
            // time.
            boolean temp = m.tempPassword != null && m.tempPassword.equals(password) && m.tempPasswordUntil > System.currentTimeMillis();
            if (!m.password.equals(password) && !temp) return loginFailed("帳號或密碼錯誤");
            // The stored FCM token changes only when the request sends a non-empty one.
            if (!c.s("fcmtoken").isEmpty()) m.fcmToken = c.s("fcmtoken");
            return userData(m, c.s("deviceid"));
        });
        on("thirdPartyLogin", c -> {
            // Looks the member up by the third-party kind and id; an id not linked to any member
            // fails the login.
            Member m = store.byThirdParty(c.s("kind"), c.s("thirdid"));
            if (m == null) return loginFailed("此帳號尚未綁定會員，請先登入會員後綁定");
            return userData(m, c.s("deviceid"));
        });
        on("register", c -> {
            // 註冊表單填姓名、生日、性別、手機或 Email：帳號為手機（沒有時為 Email），初始密碼由伺服器產生並回傳
            String mobile = c.s("mobile").trim(), email = c.s("email").trim();
            // The account name is the mobile number, or the email when no mobile is given.
            String account = mobile.isEmpty() ? email : mobile;
            if (c.s("name").trim().isEmpty() || account.isEmpty()) return loginFailed("請填寫姓名與手機或 Email");
            // A mobile number must be "09" followed by eight digits, ten digits in all.
            if (!mobile.isEmpty() && !mobile.matches("09\\d{8}")) return loginFailed("手機號碼格式錯誤");
            // Both the account and a separately given email must be unused.
            if (store.member(account) != null || (!email.isEmpty() && store.member(email) != null)) {
                return loginFailed("此手機或 Email 已註冊，請直接登入");
            }
            // The first eight hex characters of a random UUID; the password is returned to the
            // caller as userPwd.
            String password = UUID.randomUUID().toString().replace("-", "").substring(0, 8);
            Member m = store.register(account, password, c.s("name").trim(), email, mobile);
            // sex, birthday and area are set on the new member before userData reads them.
            m.sex = c.i("sex", 0);
            m.birth = c.s("birthday");
            m.city = c.i("area", 0);
            JsonObject out = userData(m, c.s("deviceid"));
            out.addProperty("userPwd", password);
            return out;
        });
        on("deleteAccount", c -> {
            Member m = need(c);
            // Deletion needs the current password again and only marks the member as deleted.
            if (!m.password.equals(c.s("password"))) return result(false, "密碼錯誤");
            m.deleted = true;
            return result(true, "帳號已刪除");
        });
        on("logout", c -> {
            String token = c.bearer();
            // Only the access-token session is dropped; without a token nothing changes, and both
            // cases answer with an empty object.
            if (token != null) store.sessions.remove(token);
            return new JsonObject();
        });
        on("linkAccount", c -> {
            Member m = store.member(c.s("userid"));
            // Linking authenticates with userid and password rather than a token.
            if (m == null || !m.password.equals(c.s("password"))) return result(false, "帳號或密碼錯誤");
            String kind = c.s("kind"), id = c.s("thirdid");
            Member other = store.byThirdParty(kind, id);
            // An id already linked to a different member is refused; linking the same member again
            // just rewrites it.
            if (other != null && other != m) return result(false, "此帳號已綁定其他會員");
            // Any kind other than fb or google is stored as the LINE id.
            if (kind.equals("fb")) m.fbId = id;
            else if (kind.equals("google")) m.googleId = id;
            else m.lineId = id;
            return result(true, "綁定成功");
        });
        on("unlinkAccount", c -> {
            Member m = need(c);
            int type = c.i("type", -1);
            // Type 0 unlinks fb, 2 google and 3 LINE; 1, -1 (missing) and every other value are
            // refused.
            if (type == 0) m.fbId = "";
            else if (type == 2) m.googleId = "";
            else if (type == 3) m.lineId = "";
            else return result(false, "不支援的綁定類型");
            return result(true, "已解除綁定");
        });
        on("updatePass", c -> {
            Member m = store.member(c.s("userid"));
            if (m == null) return result(false, "查無此帳號");
            String old = c.s("oldpassword"), now = c.s("newpassword");
            // The old password may also be an unexpired temporary password.
            boolean temp = m.tempPassword != null && m.tempPassword.equals(old) && m.tempPasswordUntil > System.currentTimeMillis();
            if (!m.password.equals(old) && !temp) return result(false, "舊密碼或臨時密碼錯誤");
            // Checked after the old password, so a wrong old password is reported first.
            if (now.length() < 6) return result(false, "新密碼至少 6 碼");
            m.password = now;
            // A password change also ends any temporary password.
            m.tempPassword = null;
            return result(true, "密碼已變更");
        });
        on("confirmMobile", c -> confirm(c, true));
        on("confirmEmail", c -> confirm(c, false));
        on("contactMethod", c -> {
            Member m = store.member(c.s("userid"));
            // An unknown account gets two empty strings rather than an error.
            return obj("mobile", m == null ? "" : m.mobile, "email", m == null ? "" : m.email);
        });
        on("interimPassword", c -> {
            Member m = store.member(c.s("userid"));
            String target = c.s("content");
            // The contact given must equal the member's mobile exactly, or the email without
            // regard to case.
            if (m == null || !(target.equals(m.mobile) || target.equalsIgnoreCase(m.email))) {
                return result(false, "聯絡方式與會員資料不符");
            }
            // A six-digit code valid for 7 × 86,400,000 ms, seven days; with nothing sent, the
            // code is shown in the returned message.
            m.tempPassword = code();
            m.tempPasswordUntil = System.currentTimeMillis() + 7L * 86_400_000L;
            return result(true, "臨時密碼已寄送至 " + target + "（本機伺服器：" + m.tempPassword + "），7 天內有效");
        });
        on("insertFCM", c -> {
            Member m = store.member(c.s("userid"));
            if (m != null) m.fcmToken = c.s("fcmtoken");
            // status "1" only when the userid named a member.
            return statusResult(m != null);
        });
        on("refreshToken", c -> {
            JsonObject tokens = store.refresh(c.s("refreshtoken"));
            // code 1 with a message for an unknown refresh token; code 0 on success.
            if (tokens == null) return obj("code", 1, "message", "更新權杖無效");
            // The new tokens are sent both at the top level and inside result, for callers that
            // read either.
            return obj("code", 0, "message", "", "access_token", tokens.get("access_token"),
                    "refresh_token", tokens.get("refresh_token"), "expires_in", tokens.get("expires_in"),
                    "result", obj("access_token", tokens.get("access_token"), "refresh_token", tokens.get("refresh_token"),
                            "expires_in", tokens.get("expires_in")));
        });
        on("manageStatus", c -> {
            Member m = need(c);
            // Link and confirmation flags go out as the strings "true"/"false"; the counts are the
            // sizes of the member's block lists.
            return obj("bindingFB", String.valueOf(!m.fbId.isEmpty()), "tradeCount", m.blockTrades.size(),
                    "companyCount", m.blockKeywords.size(), "mobileValid", String.valueOf(m.mobileValid),
                    "emailValid", String.valueOf(m.emailValid));
        });
        on("getPushFlag", c -> {
            Member m = need(c);
            // A member who never saved settings gets every flag on.
            JsonObject set = m.pushSet != null ? m.pushSet : obj("IV", "1", "OB", "1", "MP", "1", "NP", "1", "CV", "1", "AT", "1");
            JsonObject out = new JsonObject();
            for (String key : new String[]{"IV", "OB", "MP", "NP", "CV", "AT"}) {
                // Each flag is true when stored as "1" or "true", so any other stored value reads
                // as off.
                out.addProperty(key, String.valueOf(str(set, key).equals("1") || str(set, key).equals("true")));
            }
            JsonArray a = new JsonArray();
            a.add(out);
            // The settings are wrapped in a one-element array.
            return a;
        });
        on("updatePushFlag", c -> {
            Member m = need(c);
            JsonElement set = c.json("pushset");
            // Only a JSON object replaces the settings; anything else leaves them unchanged and
            // reports status "0".
            if (set != null && set.isJsonObject()) m.pushSet = set.getAsJsonObject();
            return statusResult(set != null && set.isJsonObject());
        });
        on("getChatOption", c -> obj("status", need(c).chatOption));
        on("updateChatOption", c -> {
            Member m = need(c);
            // Any call turns the option on; the request's values are not read.
            m.chatOption = true;
            return obj("status", true);
        });
        // need throws when no member is found, so the result is true whenever it is reached.
        on("updateMsgRead", c -> result(need(c) != null, ""));
    }

    /** bindcode 空白時發送驗證碼；否則核對 */
    private JsonObject confirm(Call c, boolean mobile) {
        // Two steps on one action: with an empty bindcode a code is sent for the given phone or
        // email, and with a bindcode it is checked.
        Member m = need(c);
        String target = c.s(mobile ? "phone" : "email");
        String bind = c.s("bindcode");
        if (bind.isEmpty()) {
            if (target.isEmpty()) return obj("status", false, "message", mobile ? "請輸入手機號碼" : "請輸入 Email", "strWord", "");
            // The pending code keeps the target with it, so the check below only passes for the
            // same phone or email that requested it; a new request replaces any earlier code.
            m.pendingCode = target + "|" + code();
            String sent = m.pendingCode.substring(m.pendingCode.indexOf('|') + 1);
            // The first two digits go out as strWord; limitTime is a fixed 180 and no request time
            // is stored.
            return obj("status", true, "message", "驗證碼已送出（本機伺服器：" + sent + "）", "strWord", sent.substring(0, 2), "limitTime", 180);
        }
        // A wrong code leaves the pending code in place, so the member can try again.
        if (m.pendingCode == null || !m.pendingCode.equals(target + "|" + bind)) {
            return obj("status", false, "message", "驗證碼錯誤", "strWord", "");
        }
        // A matched code is used up before the contact is changed.
        m.pendingCode = null;
        if (mobile) {
            m.mobile = target;
            m.mobileValid = true;
        } else {
            m.email = target;
            m.emailValid = true;
        }
        // The newly confirmed contact is copied into every resume's basic data.
        for (Resume r : m.resumes.values()) store.fillBasic(m, r);
        return obj("status", true, "message", "驗證成功", "strWord", "");
    }

    // ========== 搜尋與職缺 ==========

    private JsonArray jobList(List<JsonObject> jobs, Member m, int total) {
        JsonArray a = new JsonArray();
        // total is passed to each row, so every item carries the full result count.
        for (JsonObject j : jobs) a.add(store.jobData(j, m, total));
        return a;
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        // Pages start at 1 and a page below 1 counts as page 1: with 45 items and size 20, page 3
        // is items 40 to 44 and page 4 is empty.
        int from = Math.max(page - 1, 0) * size;
        return from >= all.size() ? Collections.emptyList() : all.subList(from, Math.min(all.size(), from + size));
    }

    private void search() {
        on("jobList", c -> {
            Member m = user(c);
            JsonElement search = c.json("search");
            JsonElement params = c.json("params");
            // A search object takes precedence; otherwise the params object, or null when absent,
            // is turned into a query.
            Store.Query q = search != null && search.isJsonObject() ? store.query(search.getAsJsonObject())
                    : store.queryFromMap(params != null && params.isJsonObject() ? params.getAsJsonObject() : null);
            // The keyword goes to the front of the member's history, once only, so recent searches
            // come first.
            if (m != null && !q.keyword.isEmpty() && !m.keywords.contains(q.keyword)) m.keywords.add(0, q.keyword);
            List<JsonObject> found = store.search(q, m);
            int size = c.i("pagesize", Store.PAGE_SIZE);
            // totalCount is the size before paging.
            return obj("totalCount", found.size(), "list", jobList(page(found, c.i("page", 1), size), m, found.size()));
        });
        on("keywordsList", c -> {
            // An empty keyword gives an empty list without looking at any job.
            String word = c.s("keyword").trim();
            // Insertion order keeps first-seen titles, company names and duty names in job order
            // while dropping repeats.
            Set<String> out = new LinkedHashSet<>();
            if (!word.isEmpty()) {
                for (JsonObject j : store.jobs) {
                    String title = j.get("title").getAsString();
                    if (title.contains(word)) out.add(title);
                    String company = store.company(j).get("name").getAsString();
                    if (company.contains(word)) out.add(company);
                    String duty = store.name("duties", store.duty(j));
                    if (duty.contains(word)) out.add(duty);
                }
            }
            List<JsonObject> list = new ArrayList<>();
            // At most ten suggestions.
            for (String s : out) if (list.size() < 10) list.add(obj("keyword", s));
            return arr(list);
        });
        on("recommendKey", c -> {
            // 相關關鍵字：與關鍵字相符職缺的職務名稱與同類職務
            String word = c.s("keyword");
            Set<String> out = new LinkedHashSet<>();
            // Searched without a member, so the member's state does not change the result.
            for (JsonObject j : store.search(store.queryFromMap(obj("keyword", word)), null)) {
                out.add(store.name("duties", store.duty(j)));
                out.add(j.get("title").getAsString());
            }
            // The keyword itself is dropped from its own related words.
            out.remove(word);
            List<JsonObject> list = new ArrayList<>();
            for (String s : out) list.add(obj("keyword", s));
            return arr(list);
        });
        on("predictJobCategory", c -> {
            // 依應徵關鍵字推測職務類別：與關鍵字相符職缺的職務，依出現次數排序
            Map<Integer, Integer> count = new java.util.LinkedHashMap<>();
            // Jobs matching the keyword are counted per duty code, in first-seen order.
            for (JsonObject j : store.search(store.queryFromMap(obj("keyword", c.s("keyword"))), null))
                count.merge(store.duty(j), 1, Integer::sum);
            List<Map.Entry<Integer, Integer>> duties = new ArrayList<>(count.entrySet());
            // List.sort is stable, so duties with equal counts stay in the order first seen.
            duties.sort((a, b) -> b.getValue() - a.getValue());
            List<JsonObject> list = new ArrayList<>();
            for (Map.Entry<Integer, Integer> d : duties) {
                String name = store.name("duties", d.getKey());
                // Every entry is reported as layer 3, with the duty name in all name fields.
                list.add(obj("no", d.getKey(), "layer", 3, "name", name, "nameA", name, "nameB", name, "nameC", name));
            }
            return arr(list);
        });
        on("topKeyword", c -> {
            JsonObject hot = store.seed.getAsJsonObject("hotKeywords");
            JsonObject r = new JsonObject();
            // The three seed lists; each keyword's params ask for type 2 under parttime and type 1
            // otherwise.
            for (String kind : new String[]{"job", "company", "parttime"}) {
                List<JsonObject> keys = new ArrayList<>();
                for (JsonElement e : hot.getAsJsonArray(kind)) {
                    String k = e.getAsString();
                    keys.add(obj("msg", k, "imageURL", "", "params", arr(List.of(obj("key", "keyword", "value", k),
                            obj("key", "type", "value", kind.equals("parttime") ? "2" : "1")))));
                }
                r.add(kind, arr(keys));
            }
            return obj("result", r);
        });
        on("positionTotalCount", this::positionTotalCount);
        on("mapJobByWorkType", c -> mapJobs(c, null));
        on("mapJobByFilter", c -> mapJobs(c, c.s("keyword")));
        on("mapJobByResume", c -> {
            Member m = need(c);
            // The resume's job conditions within 30 km of the given point; lat and lng must parse
            // as numbers or parseDouble throws.
            Store.Query q = conditionQuery(store.resume(m, c.s("resumeguid")));
            q.lat = Double.parseDouble(c.s("lat"));
            q.lng = Double.parseDouble(c.s("lng"));
            q.rangeKm = 30;
            return jobList(store.search(q, m), m, 0);
        });
        on("mapRecommendKey", c -> {
            String word = c.s("keyword");
            List<JsonObject> out = new ArrayList<>();
            // Each seed place is an array with its name at index 2 and latitude and longitude at 3
            // and 4; a name already listed from an earlier list is not added again.
            for (String list : new String[]{"mrt", "train", "shop"}) {
                for (JsonElement e : store.seed.getAsJsonArray(list)) {
                    JsonArray p = e.getAsJsonArray();
                    boolean listed = out.stream().anyMatch(x -> x.get("keyword").getAsString().equals(p.get(2).getAsString()));
                    if (p.get(2).getAsString().contains(word) && !listed) {
                        out.add(obj("keyword", p.get(2).getAsString(), "lat", p.get(3).getAsString(), "lng", p.get(4).getAsString()));
                    }
                }
            }
            // Areas join only when they have a geo entry and their full name contains the word.
            for (Map.Entry<Integer, String> a : store.names.get("areas").entrySet()) {
                JsonElement geo = store.seed.getAsJsonObject("geo").get(String.valueOf(a.getKey()));
                String full = store.areaName(a.getKey());
                if (geo != null && full.contains(word)) {
                    out.add(obj("keyword", full, "lat", geo.getAsJsonArray().get(0).getAsString(), "lng", geo.getAsJsonArray().get(1).getAsString()));
                }
            }
            return arr(out);
        });
        on("speechSearch", c -> {
            // 由句子找出職務、地區與職缺名稱的詞當作搜尋關鍵字
            String sentence = c.s("sentence");
            // Duty names, then job titles, then names of codes divisible by 100, each kept once in
            // that order.
            List<String> keys = new ArrayList<>();
            for (String n : store.names.get("duties").values()) if (sentence.contains(n) && !keys.contains(n)) keys.add(n);
            for (JsonObject j : store.jobs) {
                String t = j.get("title").getAsString();
                if (sentence.contains(t) && !keys.contains(t)) keys.add(t);
            }
            for (int code : store.names.get("areas").keySet()) {
                String n = store.name("areas", code);
                if (code % 100 == 0 && sentence.contains(n) && !keys.contains(n)) keys.add(n);
            }
            // No recognised word gives type 0 and an empty keys list.
            if (keys.isEmpty()) return obj("message", "抱歉，我聽不太懂，請再說一次想找的工作", "type", 0, "keys", new JsonArray());
            // All words joined by spaces form one keyword, and only the first page of results goes
            // into resultList.
            List<JsonObject> found = store.search(store.queryFromMap(obj("keyword", String.join(" ", keys))), user(c));
            return obj("message", "為您搜尋「" + String.join(" ", keys) + "」，共 " + found.size() + " 筆職缺", "type", 1,
                    "keys", arr(keys), "resultList", jobList(page(found, 1, Store.PAGE_SIZE), user(c), found.size()),
                    "supportedApis", arr(List.of(obj("name", "search", "params", arr(List.of(obj("name", "keyword", "value", String.join(" ", keys))))))));
        });
        on("jobDetail", c -> {
            JsonObject job = store.jobById.get(c.s("positionid"));
            // An unknown id is answered as a closed job with 404.
            if (job == null) throw new HttpError(404, "此職缺已關閉");
            Member m = user(c);
            // The view is recorded before the detail is built.
            store.viewed(job.get("id").getAsString(), true);
            return jobDetail(job, m);
        });
        on("similarJob", c -> {
            JsonObject job = store.jobById.get(c.s("positionid"));
            Member m = user(c);
            List<JsonObject> out = new ArrayList<>();
            if (job != null) {
                // A copy, so removing the shown job does not touch the store's list.
                List<JsonObject> sameCompany = new ArrayList<>(store.companyJobs(job.get("company").getAsString()));
                sameCompany.remove(job);
                // Up to six similar jobs come first, then the company's other jobs; the list
                // entries are tagged by type.
                for (JsonObject j : store.similar(job, 6)) out.add(similarItem(j, "相似職缺"));
                for (JsonObject j : sameCompany) out.add(similarItem(j, "同公司職缺"));
                // flag：排除已應徵的職缺
                if (c.b("flag")) out.removeIf(x -> store.applied(m, x.get("job_id").getAsString()));
            }
            return obj("similar_job_list", arr(out));
        });
        on("positionList", c -> {
            Member m = user(c);
            List<JsonObject> out = new ArrayList<>();
            List<String> ids = new ArrayList<>();
            split(c.s("jobids"), ids);
            // Ids keep the order they were given in; unknown ids are skipped.
            for (String id : ids) if (store.jobById.containsKey(id)) out.add(store.jobById.get(id));
            return jobList(out, m, out.size());
        });
        on("companyList", c -> {
            JsonElement search = c.json("search");
            // The company name filter comes from the search object's keyword, or from a plain
            // search parameter.
            String keyword = search != null && search.isJsonObject() ? str(search.getAsJsonObject(), "keyword") : c.s("search");
            // 地區、產業與公司屬性（advancedData.attributeList）同職缺搜尋的比對
            Store.Query q = store.query(search != null && search.isJsonObject() ? search.getAsJsonObject() : null);
            JsonElement advanced = search != null && search.isJsonObject() ? search.getAsJsonObject().get("advancedData") : null;
            // Attribute codes come from advancedData.attributeList; an empty list filters nothing.
            List<Integer> attributes = codes(advanced != null && advanced.isJsonObject() ? advanced.getAsJsonObject().get("attributeList") : null);
            Member m = user(c);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject co : store.companyById.values()) {
                // A company must pass every filter that was given; filters left empty pass all.
                if (!keyword.isEmpty() && !co.get("name").getAsString().contains(keyword)) continue;
                if (!q.areas.isEmpty() && !Store.underAny(co.get("area").getAsInt(), q.areas)) continue;
                if (!q.trades.isEmpty() && !Store.underAny(co.get("trade").getAsInt(), q.trades)) continue;
                if (!attributes.isEmpty() && !attributes.contains(co.get("attribute").getAsInt())) continue;
                out.add(companyData(co, m));
            }
            // Pages use the fixed page size; totalCount counts all matches before paging.
            return obj("list", arr(page(out, c.i("page", 1), Store.PAGE_SIZE)), "totalCount", out.size());
        });
        on("companyDetail", c -> {
            JsonObject co = store.companyById.get(c.s("companyid"));
            if (co == null) throw new HttpError(404, "查無此公司");
            return companyDetail(co, user(c));
        });
        on("similarCompany", c -> {
            JsonObject co = store.companyById.get(c.s("companyid"));
            Member m = user(c);
            List<JsonObject> out = new ArrayList<>();
            // A company is similar when the trade codes agree after integer division by 10000 or
            // the area codes agree after division by 100, so trades 140203 and 140501 share group
            // 14.
            if (co != null) for (JsonObject other : store.companyById.values()) {
                if (other != co && (other.get("trade").getAsInt() / 10000 == co.get("trade").getAsInt() / 10000
                        || other.get("area").getAsInt() / 100 == co.get("area").getAsInt() / 100)) out.add(companyData(other, m));
            }
            return arr(out);
        });
        on("famousCompanyList", c -> {
            // 職缺數多的公司
            List<JsonObject> companies = new ArrayList<>(store.companyById.values());
            // Companies with more jobs come first.
            companies.sort((a, b) -> store.companyJobs(b.get("id").getAsString()).size() - store.companyJobs(a.get("id").getAsString()).size());
            List<JsonObject> out = new ArrayList<>();
            // At most six; adId reuses the company id as a number.
            for (JsonObject co : companies.subList(0, Math.min(6, companies.size()))) {
                out.add(obj("adId", co.get("id").getAsInt(), "companyId", co.get("id").getAsString(),
                        "companyName", co.get("name").getAsString(), "companyURL", "", "companyLogo", store.logo(co)));
            }
            return arr(out);
        });
        on("personalHotKeys", c -> {
            Member m = user(c);
            List<String> keys = new ArrayList<>();
            // The fixed recommendation tab always comes first, followed by the member's own
            // searches and then hot job keywords, five tabs in all at most.
            keys.add("為你推薦");
            if (m != null) for (String k : m.keywords) if (keys.size() < 5) keys.add(k);
            for (JsonElement e : store.seed.getAsJsonObject("hotKeywords").getAsJsonArray("job")) {
                if (keys.size() < 5 && !keys.contains(e.getAsString())) keys.add(e.getAsString());
            }
            List<JsonObject> out = new ArrayList<>();
            // type 空白：一般關鍵字分頁（履歷配對、搜尋紀錄分頁由 App 自己加入）
            for (String k : keys) out.add(obj("keyName", k, "keyId", k, "type", ""));
            return arr(out);
        });
        on("personalSearch", c -> {
            Member m = user(c);
            String key = c.s("keyname");
            // 一頁 30 筆：首頁分頁每 5 筆職缺後穿插一個區塊（資訊、知名企業、職場資訊），30 筆放得下全部區塊
            List<JsonObject> jobs = key.isEmpty() || key.equals("為你推薦") ? store.recommend(m, 30)
                    : store.search(store.queryFromMap(obj("keyword", key)), m);
            // The recommendation tab, or an empty key, recommends 30 jobs; any other key searches
            // by it, and only the first 30 results are kept.
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject j : page(jobs, 1, 30)) out.add(recommendItem(j, m));
            return obj("recommendlist", arr(out));
        });
        on("newSupplyList", c -> {
            // 職場資訊：依職缺最多的職務類別整理
            List<JsonObject> units = new ArrayList<>();
            // Each seed article array holds title, content, web link and video link in that order.
            for (JsonElement e : store.seed.getAsJsonArray("articles")) {
                JsonArray a = e.getAsJsonArray();
                units.add(obj("title", a.get(0).getAsString(), "content", a.get(1).getAsString(), "image", "", "web", a.get(2).getAsString(), "video", a.get(3).getAsString()));
            }
            return obj("version", 1, "list", arr(List.of(obj("title", "職場資訊", "jobSupplySub", arr(units)))));
        });
        on("topRecommendList", c -> {
            List<JsonObject> out = new ArrayList<>();
            // Three recommendations made without a member; the page code carries the job id after
            // the dash.
            for (JsonObject j : store.recommend(null, 3)) {
                out.add(obj("title", j.get("title").getAsString(), "content", store.company(j).get("name").getAsString() + "｜" + store.salaryText(j),
                        "imageS", store.logo(store.company(j)), "web", "", "appPageName", "A01_14_P01-" + j.get("id").getAsString(), "login", false));
            }
            return arr(out);
        });
        on("usefullyList", c -> {
            // 求職寶箱（種子檔 jobBox）：依序為履歷（othersUnit）、薪資（analyzeList）、C-Star 與測驗（examineList）
            JsonObject box = store.seed.getAsJsonObject("jobBox");
            return obj("version", 1, "analyzeList", box.get("analyzeList"), "examineList", box.get("examineList"),
                    "utilizeList", obj("othersUnit", box.get("othersUnit")));
        });
        // Counts of companies and jobs stand in the version fields, so the numbers change when the
        // store's data does.
        on("wantedInfoVision", c -> obj("campaignVision", 1, "usefullyVision", 1, "supplyVision", 1,
                "famousCompanyListVision", store.companyById.size(), "topVision", store.jobs.size()));
        on("mrtData", c -> places("mrt"));
        on("trainData", c -> places("train"));
        on("shopData", c -> places("shop"));
    }

    private JsonObject similarItem(JsonObject j, String type) {
        return obj("job_id", j.get("id").getAsString(), "job_name", j.get("title").getAsString(),
                "corp_name", store.company(j).get("name").getAsString(), "area", store.areaName(store.area(j)),
                "salary", store.salaryText(j), "type", type);
    }

    private JsonArray places(String list) {
        // Each place goes out as a layer-1 option with its seed number, name and coordinates.
        JsonArray a = new JsonArray();
        for (JsonElement e : store.seed.getAsJsonArray(list)) {
            JsonArray p = e.getAsJsonArray();
            a.add(obj("no", p.get(0).getAsInt(), "layer", 1, "name", p.get(2).getAsString(), "nameA", p.get(2).getAsString(),
                    "nameB", p.get(2).getAsString(), "nameC", p.get(2).getAsString(), "lat", p.get(3).getAsString(), "lng", p.get(4).getAsString()));
        }
        return a;
    }

    private JsonArray mapJobs(Call c, String keyword) {
        Member m = user(c);
        Store.Query q = new Store.Query();
        q.keyword = keyword == null ? "" : keyword;
        q.type = parseInt(c.s("jobtype"));
        // Duty codes from a JSON value when one is sent, otherwise from a comma-separated list;
        // values that are not positive numbers are skipped.
        q.duties = codes(c.json("duty") != null ? c.json("duty") : null);
        if (q.duties.isEmpty()) for (String s : c.s("duty").split(",")) if (parseInt(s) > 0) q.duties.add(parseInt(s));
        for (String s : c.s("trade").split(",")) if (parseInt(s) > 0) q.trades.add(parseInt(s));
        q.lat = Double.parseDouble(c.s("lat"));
        q.lng = Double.parseDouble(c.s("lng"));
        // 範圍以公尺送來（地圖篩選的公里數 x 1000）
        q.rangeKm = c.i("range", 0) > 0 ? c.i("range", 0) / 1000.0 : 10;
        // total is 0 for map results, which are not paged.
        return jobList(store.search(q, m), m, 0);
    }

    private JsonObject positionTotalCount(Call c) {
        // type is a bit mask tested against each job's workType: 3 matches workType 1 and 2, and 0
        // or less matches every job.
        int type = c.i("type", 0);
        List<Integer> areas = codes(c.json("area"));
        List<Integer> duties = codes(c.json("duty"));
        List<JsonObject> typed = new ArrayList<>();
        for (JsonObject j : store.jobs) if (type <= 0 || (type & j.get("workType").getAsInt()) != 0) typed.add(j);
        List<JsonObject> area = new ArrayList<>();
        Map<Integer, String> areaNames = store.names.get("areas");
        for (int city : areaNames.keySet()) {
            // Only codes divisible by 100 but not 10000 are counted as cities; each city also
            // lists every other code under it as a child.
            if (city % 100 != 0 || city % 10000 == 0) continue;
            int count = 0;
            for (JsonObject j : typed) if (Store.under(store.area(j), city)) count++;
            List<String> children = new ArrayList<>();
            for (int d : areaNames.keySet()) if (d != city && Store.under(d, city)) children.add(String.valueOf(d));
            area.add(obj("codeno", String.valueOf(city), "codename", areaNames.get(city), "count", count, "childcodes", String.join(",", children)));
        }
        List<JsonObject> inArea = new ArrayList<>();
        // The duty counts use only jobs in the chosen areas, or all typed jobs when no area is
        // chosen.
        for (JsonObject j : typed) if (areas.isEmpty() || Store.underAny(store.area(j), areas)) inArea.add(j);
        return obj("area", arr(area), "position1", arr(dutyCounts(inArea, 1, duties)),
                "position2", arr(dutyCounts(inArea, 2, duties)), "position3", arr(dutyCounts(inArea, 3, duties)));
    }

    /** 某層職務類別的職缺數；第二、三層只列在所選類別之下的 */
    private List<JsonObject> dutyCounts(List<JsonObject> jobs, int layer, List<Integer> chosen) {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<Integer, String> d : store.names.get("duties").entrySet()) {
            int code = d.getKey();
            // A code divisible by 10000 is layer 1, one divisible by 100 is layer 2 and any other
            // is layer 3.
            int level = code % 10000 == 0 ? 1 : code % 100 == 0 ? 2 : 3;
            // For layers 2 and 3 with duties chosen, a code is kept only when it lies under one of
            // the chosen codes; layer 1 is always listed in full.
            if (level != layer || (layer > 1 && !chosen.isEmpty() && !Store.underAny(code, parents(chosen, code)))) continue;
            int count = 0;
            for (JsonObject j : jobs) if (Store.under(store.duty(j), code)) count++;
            // Duties with no jobs are left out.
            if (count > 0) out.add(obj("codeno", String.valueOf(code), "codename", d.getValue(), "count", count));
        }
        return out;
    }

    private static List<Integer> parents(List<Integer> chosen, int code) {
        List<Integer> out = new ArrayList<>();
        // The chosen codes that have code under them.
        for (int c : chosen) if (Store.under(code, c)) out.add(c);
        return out;
    }

    /** 履歷求職條件轉成搜尋條件 */
    private Store.Query conditionQuery(Resume r) {
        // A null resume or one without restep3 yields an empty query.
        JsonObject cond = r == null || !r.sections.has("restep3") ? new JsonObject() : r.sections.getAsJsonObject("restep3");
        Store.Query q = new Store.Query();
        for (String s : str(cond, "duty").split(",")) if (parseInt(s) > 0) q.duties.add(parseInt(s));
        for (String s : str(cond, "city").split(",")) if (parseInt(s) > 0) q.areas.add(parseInt(s));
        // A positive role wins over jobType.
        q.type = num(cond, "role") > 0 ? num(cond, "role") : num(cond, "jobType");
        q.minSalary = num(cond, "salary0");
        // The position text becomes a keyword only when no duty code was given.
        if (q.duties.isEmpty() && !str(cond, "position0").isEmpty()) q.keyword = str(cond, "position0");
        return q;
    }

    JsonObject recommendItem(JsonObject j, Member m) {
        JsonObject co = store.company(j);
        String id = j.get("id").getAsString();
        // IsDeliveFolder is true when the job is in the member's box; positionViews reads the
        // count without adding a view.
        return obj("CompanyID", co.get("id").getAsString(), "CompanyLogo", store.logo(co), "CompanyName", co.get("name").getAsString(),
                "District", store.areaName(store.area(j)), "Position", j.get("title").getAsString(), "PositionID", id,
                "Salary", store.salaryText(j), "Remind", false, "Top", false, "Rinitiative", 0, "HandpickedUrl", "",
                "IsDeliveFolder", m != null && m.box.containsKey(id), "IsKKlab", false, "positionViews", store.viewed(id, false),
                "RecruitFlag", false);
    }

    JsonObject jobDetail(JsonObject job, Member m) {
        JsonObject co = store.company(job);
        String id = job.get("id").getAsString();
        double[] p = store.point(job);
        List<JsonObject> benefits = new ArrayList<>();
        int i = 0;
        // Benefits are picked by the parity of job id plus list index: for job id 7 the indexes 1,
        // 3, 5 and so on are kept.
        for (String b : store.names.get("benefits").values()) if ((job.get("id").getAsInt() + i++) % 2 == 0) benefits.add(obj("title", b));
        JsonArray benefitText = new JsonArray();
        for (JsonObject b : benefits) benefitText.add(b.get("title"));
        String share = store.baseUrl + "job/" + id;
        // recruits counts the members who applied to this job; the contact is the company name's
        // first character after a fixed prefix, and recruitFlag is true unless a recruiting field
        // says false.
        return obj("positionID", id, "position", job.get("title").getAsString(), "companyID", co.get("id").getAsString(),
                "companyName", co.get("name").getAsString(), "companyLogo", store.logo(co), "salary", store.salaryText(job),
                "salaryTip", "", "salaryTipType", 0, "salaryUrl", "", "district", store.areaName(store.area(job)),
                "workAddress", co.get("address").getAsString(), "xpoint", String.valueOf(p[0]), "ypoint", String.valueOf(p[1]),
                "mrtDisplayName", "", "industrailParkName", "", "dutys", store.name("duties", store.duty(job)),
                "experience", store.experienceText(job), "grade", store.educationText(job), "majors", "不拘", "certifys", "",
                "compskill", "", "character", "", "car", "", "carLisence", "", "workAbility", "", "newLang0", new JsonArray(),
                "newLang1", new JsonArray(), "talks", "",
                "vacation", store.partTime(job) ? "排休" : "週休二日", "worktime", store.partTime(job) ? "依排班" : "日班 09:00~18:00",
                "evection", "無需出差", "management", "不需負擔管理責任", "persons", "1~2人",
                "recruits", String.valueOf(store.members.values().stream().filter(x -> store.applied(x, id)).count()), "recruitOther", "",
                "introduction", new JsonArray(), "additional", "", "prospect", "", "matter", job.get("description").getAsString(),
                "benefitArray", arr(List.of(obj("type", "福利制度", "content", benefitText))), "featureArray", new JsonArray(),
                "benefitTip", "", "brands", new JsonArray(), "contact", "人資部 " + co.get("name").getAsString().substring(0, 1) + "小姐",
                "tel", co.get("tel").getAsString(), "mobile", "", "fax", "", "email", "hr" + co.get("id").getAsString() + "@example.com",
                "mailAddress", "", "contactAddress", co.get("address").getAsString(), "linkPlace", places(co),
                "interViewFileWeb", "", "expire", "", "postTime", store.postTime(job, "yyyy/MM/dd"),
                "dateChange", store.postTime(job, "yyyy-MM-dd"), "collect", m != null && m.jobCollect.containsKey(id),
                "recruitFlag", !job.has("recruiting") || job.get("recruiting").getAsBoolean(), "isMultiApply", Store.multiApply(job), "deliveryType", 0, "deliverFolder", m != null && m.box.containsKey(id),
                "firstMailTime", firstMailTime(store.deliverTime(m, id)), "discussCount", co.has("discuss") ? co.get("discuss").getAsInt() : 0, "companyBlock", false, "positionBlock", store.blocked(m, job),
                "shareTitle", job.get("title").getAsString() + "｜" + co.get("name").getAsString(),
                "shareContent", store.salaryText(job), "shareLink", share, "shareImg", store.logo(co),
                "specialTipHtml", "", "specialTipLinkText", "", "specialTipLinkUrl", "", "specialTipText", "",
                "WFHMark", "", "wFHName", "", "keyinC", "", "keyinE", "", "describeLang", "", "tType", store.partTime(job) ? "兼職" : "全職",
                "type", store.partTime(job) ? 2 : 1, "totalCount", store.companyJobs(co.get("id").getAsString()).size());
    }

    /** 公司環境照片（種子資料 places 的名稱，圖片由伺服器的 img/ 提供） */
    private JsonArray places(JsonObject co) {
        JsonArray out = new JsonArray();
        // Each seed place name becomes an image entry served from the server's img/place/ path.
        if (co.has("places")) for (JsonElement p : co.getAsJsonArray("places")) out.add(obj("linkKind", "Image", "linkStr", p.getAsString(), "linkImg", store.baseUrl + "img/place/" + p.getAsString() + ".png"));
        return out;
    }

    JsonObject companyData(JsonObject co, Member m) {
        String id = co.get("id").getAsString();
        return obj("companyId", id, "companyName", co.get("name").getAsString(), "companyLogoURL", store.logo(co),
                "district", store.areaName(co.get("area").getAsInt()), "totalCount", store.companyJobs(id).size(),
                "collected", m != null && m.corpCollect.containsKey(id));
    }

    JsonObject companyDetail(JsonObject co, Member m) {
        String id = co.get("id").getAsString();
        // The company's coordinates come from the geo entry of its area code; without one both
        // points are "".
        JsonElement geo = store.seed.getAsJsonObject("geo").get(co.get("area").getAsString());
        List<String> benefits = new ArrayList<>(store.names.get("benefits").values());
        // The benefit text joins the first 3, 4 or 5 benefit names, chosen by the company id's
        // hash modulo 3; tradeDescription names the trade's group code (trade / 10000 × 10000).
        return obj("companyName", co.get("name").getAsString(), "companyLogo", store.logo(co), "companyBanner", "",
                "brief", co.get("brief").getAsString(),
                "introductionArray", arr(List.of(obj("linkKind", "text", "linkStr", co.get("brief").getAsString(), "linkImg", ""))),
                "trade", store.name("trades", co.get("trade").getAsInt()), "tradeDescription", store.name("trades", co.get("trade").getAsInt() / 10000 * 10000),
                "capital", co.get("capital").getAsString(), "staff", co.get("staff").getAsString() + "人", "chairman", "",
                "address", co.get("address").getAsString(), "tel", co.get("tel").getAsString(), "fax", "", "web", "",
                "products", "", "benefit", String.join("、", benefits.subList(0, 3 + Math.floorMod(id.hashCode(), 3))), "benefitTip", "",
                "brands", new JsonArray(), "positionCount", store.companyJobs(id).size(), "stamp", "", "handpickedUrl", "",
                "newsLink", "", "linkAD", new JsonArray(), "linkInfo", new JsonArray(), "linkPlace", places(co),
                "mrtDisplayName", "", "industrailParkName", "", "interViewFileWeb", "",
                "xpoint", geo == null ? "" : geo.getAsJsonArray().get(0).getAsString(), "ypoint", geo == null ? "" : geo.getAsJsonArray().get(1).getAsString(),
                "shareTitle", co.get("name").getAsString(), "shareContent", co.get("brief").getAsString(),
                "shareLink", store.baseUrl + "corp/" + id, "shareImg", store.logo(co),
                "collected", m != null && m.corpCollect.containsKey(id));
    }

    // ========== 收藏 ==========

    private void collections() {
        on("addCollectJob", c -> {
            Member m = need(c);
            List<String> ids = new ArrayList<>();
            // jobid is preferred, positionid is the fallback.
            split(c.s("jobid").isEmpty() ? c.s("positionid") : c.s("jobid"), ids);
            int folder = c.i("folderid", 0);
            for (String id : ids) {
                // An unknown id stops the loop with a failure, but ids earlier in the list are
                // already saved.
                if (!store.jobById.containsKey(id)) return result(false, "此職缺已關閉");
                // putIfAbsent keeps the first collect time when a job is added again.
                m.jobCollect.putIfAbsent(id, Store.now());
                // Saving a job again moves it to the given folder; a folder the member does not
                // own means unsorted, 0.
                m.jobFolder.put(id, m.folders.containsKey(folder) ? folder : 0);
            }
            return obj("status", true, "message", "已加入收藏", "title", "收藏成功", "list", arr(ids));
        });
        on("delCollectJob", c -> {
            Member m = need(c);
            List<String> ids = new ArrayList<>();
            split(c.s("jobid").isEmpty() ? c.s("positionid") : c.s("jobid"), ids);
            for (String id : ids) {
                m.jobCollect.remove(id);
                m.jobFolder.remove(id);
            }
            return obj("status", true, "message", "已取消收藏", "title", "", "list", arr(ids));
        });
        on("addCollectCompany", c -> {
            Member m = need(c);
            String id = c.s("companyid");
            if (!store.companyById.containsKey(id)) return result(false, "查無此公司");
            m.corpCollect.putIfAbsent(id, Store.now());
            // An unknown or missing folder is stored as -1 for companies, unlike jobs, which use
            // 0.
            m.corpFolder.put(id, m.folders.containsKey(c.i("folderid", -1)) ? c.i("folderid", -1) : -1);
            // Collecting a company also subscribes the member to its new jobs.
            m.corpSubscribe.add(id);
            return result(true, "已收藏公司，有新職缺時會通知您");
        });
        on("delCollectCompany", c -> {
            Member m = need(c);
            List<String> ids = new ArrayList<>();
            split(c.s("companyid"), ids);
            for (String id : ids) {
                m.corpCollect.remove(id);
                m.corpFolder.remove(id);
                // Removal also ends the new-job subscription.
                m.corpSubscribe.remove(id);
            }
            return result(true, "已取消收藏 " + ids.size() + " 家公司");
        });
        on("collectCompanyList", c -> {
            Member m = need(c);
            // No folderid lists every collected company.
            int folder = c.i("folderid", Integer.MIN_VALUE);
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<String, String> e : m.corpCollect.entrySet()) {
                // 資料夾 0 為未分類（存為 -1 或 0）
                if (folder != Integer.MIN_VALUE && Math.max(m.corpFolder.getOrDefault(e.getKey(), -1), 0) != folder) continue;
                // Companies with no jobs get update time 0 passed to Store.date.
                JsonObject co = store.companyById.get(e.getKey());
                List<JsonObject> jobs = store.companyJobs(e.getKey());
                long latest = 0;
                for (JsonObject j : jobs) latest = Math.max(latest, j.get("posted").getAsLong());
                out.add(obj("companyID", e.getKey(), "companyName", co.get("name").getAsString(), "handpickedUrl", "",
                        "read", true, "isNewPosition", m.corpSubscribe.contains(e.getKey()), "collectTime", e.getValue(),
                        "totalCount", jobs.size(), "updateTime", Store.date(latest, "yyyy-MM-dd HH:mm:ss"),
                        "companyLogo", store.logo(co), "district", store.areaName(co.get("area").getAsInt())));
            }
            return arr(out);
        });
        on("collectJobList", c -> {
            // folderid：資料夾編號，0 為未分類
            Member m = need(c);
            // Without a folderid only unsorted jobs (folder 0) are listed.
            int folder = c.i("folderid", 0);
            List<JsonObject> out = new ArrayList<>();
            for (String id : m.jobCollect.keySet()) {
                JsonObject job = store.jobById.get(id);
                // Collected jobs no longer in the store are skipped.
                if (job == null || m.jobFolder.getOrDefault(id, 0) != folder) continue;
                // CollectListByPageResult 的 isMultiApply 為布林
                JsonObject row = store.jobData(job, m, 0);
                // Overwrites the numeric field from jobData with a boolean that is true only when
                // multiApply is 1.
                row.addProperty("isMultiApply", Store.multiApply(job) == 1);
                out.add(row);
            }
            return arr(out);
        });
        on("corpAndJobStatus", c -> {
            // 未登入（部分頁面照樣查詢）時三個清單都是空的
            Member m = user(c) != null ? user(c) : new Member();
            // The sid of each application, which apply sets to the job id.
            List<String> delivered = new ArrayList<>();
            for (JsonObject a : m.applications) delivered.add(a.get("sid").getAsString());
            List<JsonObject> jobs = new ArrayList<>(), companies = new ArrayList<>();
            // 收藏清單每筆為 {"id": 編號}；已應徵為職缺編號字串
            for (String id : m.jobCollect.keySet()) jobs.add(obj("id", id));
            // Each collected id goes out wrapped as {"id": ...}.
            for (String id : m.corpCollect.keySet()) companies.add(obj("id", id));
            return obj("jobCollectionList", arr(jobs), "companyCollectionList", arr(companies),
                    "jobDeliverHashSet", arr(delivered));
        });
        on("getCollectFolder", c -> {
            Member m = need(c);
            List<JsonObject> jobs = new ArrayList<>(), corps = new ArrayList<>();
            for (JsonObject f : m.folders.values()) {
                int id = f.get("folderID").getAsInt();
                boolean isJob = f.get("isJob").getAsBoolean();
                int count = 0;
                // Counts items whose stored folder equals this id, in the job or company map
                // matching the folder's kind.
                for (int v : (isJob ? m.jobFolder : m.corpFolder).values()) if (v == id) count++;
                // Ids below 0 are sent as 0.
                JsonObject item = obj("folderID", Math.max(id, 0), "folderName", f.get("folderName"), "totalCount", count);
                (isJob ? jobs : corps).add(item);
            }
            return obj("status", true, "message", "", "jobList", arr(jobs), "corpList", arr(corps));
        });
        on("addCollectFolder", c -> {
            Member m = need(c);
            String name = c.s("foldername").trim();
            if (name.isEmpty()) return result(false, "請輸入資料夾名稱");
            boolean isJob = c.b("isjob");
            for (JsonObject f : m.folders.values()) {
                // Names must be unique per kind; a job folder and a company folder may share one.
                if (f.get("folderName").getAsString().equals(name) && f.get("isJob").getAsBoolean() == isJob) return result(false, "資料夾名稱重複");
            }
            // Folder ids come from the store's counter.
            int id = store.next();
            m.folders.put(id, obj("folderID", id, "folderName", name, "isJob", isJob));
            return obj("status", true, "message", "已新增資料夾「" + name + "」", "folderID", id);
        });
        on("renameCollectFolder", c -> {
            Member m = need(c);
            JsonObject f = m.folders.get(c.i("folderid", 0));
            // Folder 0 and below are the unsorted group and cannot be renamed.
            if (f == null || c.i("folderid", 0) <= 0) return result(false, "查無此資料夾");
            f.addProperty("folderName", c.s("foldername"));
            return result(true, "已重新命名");
        });
        on("moveCollectFolder", c -> {
            Member m = need(c);
            int folder = c.i("folderid", 0);
            boolean isJob = c.b("isjob");
            // A folder of 0 or below means unsorted and needs no check.
            if (folder > 0 && !m.folders.containsKey(folder)) return result(false, "查無此資料夾");
            List<String> ids = new ArrayList<>();
            split(c.s("ids"), ids);
            int moved = 0;
            for (String id : ids) {
                Map<String, Integer> map = isJob ? m.jobFolder : m.corpFolder;
                // Only ids already collected move, and only those are counted in the reply.
                if (map.containsKey(id)) {
                    // Unsorted is stored as 0 for jobs and -1 for companies.
                    map.put(id, folder > 0 ? folder : isJob ? 0 : -1);
                    moved++;
                }
            }
            return result(true, "已移動 " + moved + " 筆");
        });
        on("deleteCollectFolder", c -> {
            Member m = need(c);
            int folder = c.i("folderid", 0);
            JsonObject f = m.folders.get(folder);
            // Only real folders above 0 can be deleted.
            if (f == null || folder <= 0) return result(false, "查無此資料夾");
            m.folders.remove(folder);
            boolean isJob = f.get("isJob").getAsBoolean();
            (isJob ? m.jobFolder : m.corpFolder).replaceAll((k, v) -> v == folder ? (isJob ? 0 : -1) : v);
            return result(true, "已刪除資料夾「" + f.get("folderName").getAsString() + "」");
        });
        on("newPositionSet", c -> {
            Member m = need(c);
            String id = c.s("companyid");
            // Either the string "1" or a true boolean turns the subscription on.
            boolean on = c.s("subscribe").equals("1") || c.b("subscribe");
            if (on) m.corpSubscribe.add(id);
            else m.corpSubscribe.remove(id);
            return result(true, on ? "已開啟新職缺通知" : "已關閉新職缺通知");
        });
    }

    // ========== 履歷 ==========

    private Resume resumeOf(Call c, Member m) {
        // Both spellings of the parameter are accepted, lowercase first.
        String guid = c.s("resumeguid").isEmpty() ? c.s("resumeGuid") : c.s("resumeguid");
        Resume r = store.resume(m, guid);
        // An unknown guid ends the request with 404.
        if (r == null) throw new HttpError(404, "查無此履歷");
        return r;
    }

    JsonObject resumeData(Member m, Resume r) {
        JsonObject cond = r.sections.has("restep3") ? r.sections.getAsJsonObject("restep3") : new JsonObject();
        // A resume counts as complete once restep2 and restep3 are both saved.
        boolean complete = r.sections.has("restep2") && r.sections.has("restep3");
        // An incomplete resume reports type 0 unless its type is above 1.
        return obj("resumeGuid", r.guid, "resumeGuidNew", r.guid, "resumeName", r.name, "resume_type", complete || r.type > 1 ? r.type : 0,
                "resumeNotCompleted", !complete, "dateChange", r.changed, "resumeMatch", r.match,
                "noJobNotify", r.noJobNotify, "matchGuid", r.guid, "newJobCount", newJobs(m, conditionQuery(r)).size(),
                "resumeMsg", matchMessage(cond), "resumeRole", "履歷配對",
                "cityMatch", !str(cond, "city").isEmpty(), "dutyMatch", !str(cond, "duty").isEmpty(), "resumeErrMsg", "",
                "open", r.open, "resumeStep", requiredSteps(r));
    }

    /** 必填區塊（基本資料、學歷、求職條件）的完成度："100" 為已填 */
    private static JsonArray requiredSteps(Resume r) {
        List<JsonObject> out = new ArrayList<>();
        // One entry per required section, "100" when saved and "0" otherwise, in restep1 to
        // restep3 order.
        for (String step : new String[]{"restep1", "restep2", "restep3"}) out.add(obj("setpRequired", r.sections.has(step) ? "100" : "0"));
        return arr(out);
    }

    /** 配對清單的條件說明：「條件：」+ 地區與職類 +「。」（畫面去掉前三字與句點） */
    private static String matchMessage(JsonObject cond) {
        List<String> parts = new ArrayList<>();
        // With cityN "A" and dutyN "B" the text is the prefix, then "A B", then the full stop;
        // with neither only the prefix and stop remain.
        for (String key : new String[]{"cityN", "dutyN"}) if (!str(cond, key).isEmpty()) parts.add(str(cond, key));
        return "條件：" + String.join(" ", parts) + "。";
    }

    /** 符合條件、會員還沒看過的新職缺 */
    List<JsonObject> newJobs(Member m, Store.Query q) {
        List<JsonObject> out = new ArrayList<>();
        // Jobs shown by matchJobList are added to seenMatchJobs, so they stop counting as new.
        for (JsonObject j : store.search(q, m)) if (!m.seenMatchJobs.contains(j.get("id").getAsString())) out.add(j);
        return out;
    }

    /** 還沒填的區段也回傳清單欄位（空陣列）與文字欄位（空字串），畫面可以直接列出 */
    private static final Map<String, String[]> EMPTY_LISTS = Map.of("restep2", new String[]{"detailEducation", "detailExtraExp"},
            "restep4", new String[]{"detailCorpList"}, "restep5", new String[]{"tDetail1Lang", "tDetail1Dialect"},
            "restep6", new String[]{"detail1Propose"});
    /**
     * Text fields filled with "" when missing, keyed like EMPTY_LISTS.
     */
    private static final Map<String, String[]> EMPTY_TEXTS = Map.of("restep5", new String[]{"otherSkill", "otherCertify", "otherCompSkill"},
            "restep6", new String[]{"autobiography", "autobiographyENG"});

    private JsonObject section(Resume r, String step) {
        // A copy, so the filler keys added below are never saved into the resume.
        JsonObject o = r.sections.has(step) ? r.sections.getAsJsonObject(step).deepCopy() : new JsonObject();
        for (String key : EMPTY_LISTS.getOrDefault(step, new String[0])) if (!o.has(key)) o.add(key, new JsonArray());
        for (String key : EMPTY_TEXTS.getOrDefault(step, new String[0])) if (!o.has(key)) o.addProperty(key, "");
        return o;
    }

    private JsonObject saveSection(Call c, String step) {
        Member m = need(c);
        Resume r = resumeOf(c, m);
        JsonElement data = c.json("data");
        // The whole section is replaced by data, so fields left out of a save are dropped.
        if (data == null || !data.isJsonObject()) return obj("status", false, "message", "資料格式錯誤");
        String error = validate(step, data.getAsJsonObject());
        if (error != null) return obj("status", false, "message", error);
        // Stored only after validation passes.
        r.sections.add(step, data);
        r.changed = Store.now();
        if (step.equals("restep1")) {
            JsonObject b = data.getAsJsonObject();
            // Name and birth date in the basic section also update the member, but only when
            // non-empty.
            if (!str(b, "name").isEmpty()) m.name = str(b, "name");
            if (!str(b, "birth").isEmpty()) m.birth = str(b, "birth");
        }
        return obj("status", true, "message", "儲存成功", "resumeStep", requiredSteps(r));
    }

    private static String validate(String step, JsonObject data) {
        if (step.equals("restep3")) {
            // The lower salary bound may not exceed the upper one, checked only when an upper
            // bound above 0 is given.
            if (num(data, "salary1") > 0 && num(data, "salary0") > num(data, "salary1")) return "希望待遇的下限不可大於上限";
        }
        // The autobiography may hold at most 8000 characters.
        if (step.equals("restep6") && str(data, "autobiography").length() > 8000) return "自傳最多 8000 字";
        return null;
    }

    private void resumes() {
        on("resumeList", c -> {
            Member m = need(c);
            List<JsonObject> out = new ArrayList<>();
            for (Resume r : m.resumes.values()) out.add(resumeData(m, r));
            return arr(out);
        });
        on("createResume", c -> {
            Member m = need(c);
            // At most five resumes per member.
            if (m.resumes.size() >= 5) return obj("status", false, "message", "履歷最多 5 份");
            Resume r = store.newResume(m, c.s("resumename"));
            return obj("status", true, "message", "已建立履歷", "resumeGuid", r.guid);
        });
        on("updateResumeSwitch", c -> {
            Member m = need(c);
            Resume r = resumeOf(c, m);
            // The open switch takes the boolean from the request.
            r.open = c.b("open");
            return statusResult(true);
        });
        on("resumePreview", c -> {
            Member m = need(c);
            Resume r = resumeOf(c, m);
            // Basic data is refreshed from the member before the sections are read.
            store.fillBasic(m, r);
            JsonObject auto = section(r, "restep6");
            // 舊版（20060）呼叫端讀自傳欄位，V5 讀各區段：兩者都放
            JsonObject out = obj("restep1", section(r, "restep1"), "restep2", section(r, "restep2"), "restep3", section(r, "restep3"),
                    "restep4", section(r, "restep4"), "restep5", section(r, "restep5"), "restep6", auto,
                    "attachmentshow", arr(r.attachments), "linkAttachmentItem", arr(r.links), "selfImprovement", NetCore.improvements(r));
            // restep6 fields are also copied to the top level, next to the section objects.
            for (Map.Entry<String, JsonElement> e : auto.entrySet()) out.add(e.getKey(), e.getValue());
            return out;
        });
        on("resumeBasicInfo", c -> {
            Member m = need(c);
            Resume r = resumeOf(c, m);
            store.fillBasic(m, r);
            JsonObject basic = section(r, "restep1");
            // The same basic data is returned three ways: as top-level fields, under data, and as
            // a JSON string under resultStr.
            JsonObject out = basic.deepCopy();
            out.add("data", basic);
            out.addProperty("resultStr", basic.toString());
            return out;
        });
        on("resumeEducation", c -> section(resumeOf(c, need(c)), "restep2"));
        on("resumeJobConditions", c -> section(resumeOf(c, need(c)), "restep3"));
        on("resumeWorkExperience", c -> section(resumeOf(c, need(c)), "restep4"));
        on("resumeTalent", c -> section(resumeOf(c, need(c)), "restep5"));
        on("resumeAutobiography", c -> section(resumeOf(c, need(c)), "restep6"));
        on("sendResumeBasicInfo", c -> saveSection(c, "restep1"));
        on("sendResumeEducation", c -> saveSection(c, "restep2"));
        on("sendResumeJobConditions", c -> saveSection(c, "restep3"));
        on("sendResumeWorkExperience", c -> saveSection(c, "restep4"));
        on("sendResumeTalent", c -> saveSection(c, "restep5"));
        on("sendResumeAutobiography", c -> saveSection(c, "restep6"));
        on("resumeLinkAttachment", c -> obj("linkAttachmentItem", arr(resumeOf(c, need(c)).links)));
        on("addResumeLinkAttachment", c -> {
            Resume r = resumeOf(c, need(c));
            if (c.s("fileurl").isEmpty()) return obj("result", result(false, "請輸入連結"));
            // fileno 不為空時修改該筆連結
            String no = c.s("fileno").isEmpty() ? String.valueOf(store.next()) : c.s("fileno");
            // A given fileno replaces the link with that number, and the new entry goes to the end
            // of the list.
            boolean replaced = r.links.removeIf(l -> l.get("fileNo").getAsString().equals(no));
            r.links.add(obj("fileNo", no, "exhibitName", c.s("exhibitname"), "fileUrl", c.s("fileurl")));
            return obj("result", result(true, replaced ? "已修改作品連結" : "已新增作品連結"));
        });
        on("deleteResumeLinkAttachment", c -> {
            Resume r = resumeOf(c, need(c));
            // removed is false when no link has that fileno.
            boolean removed = r.links.removeIf(l -> l.get("fileNo").getAsString().equals(c.s("fileno")));
            return obj("result", result(removed, removed ? "已刪除作品連結" : "查無此作品連結"));
        });
        on("checkIsPoint", c -> {
            Member m = need(c);
            Resume r = store.resume(m, c.s("resumeguid").isEmpty() ? c.s("resumeGuid") : c.s("resumeguid"));
            // Only a known age below 16 blocks applying; an unknown age of 0 passes.
            int age = age(m.birth);
            String error = age > 0 && age < 16 ? "未滿 16 歲無法應徵職缺" : "";
            List<JsonObject> sessions = new ArrayList<>();
            if (r != null) {
                String[][] need = {{"restep2", "educationInfo", "學歷"}, {"restep3", "jobCondition", "求職條件"},
                        {"restep4", "workExperience", "工作經歷"}, {"restep6", "autobiography", "自傳"}};
                // Education, conditions, experience and autobiography are listed when missing;
                // restep1 and restep5 are not checked.
                for (String[] n : need) if (!r.sections.has(n[0])) sessions.add(obj("sessionID", n[1], "sessionName", n[2]));
            }
            return obj("result", obj("resumeErrorMessage", error,
                    "profileTopicMessage", sessions.isEmpty() ? "" : "補齊以下資料，讓企業更了解你", "data", arr(sessions)));
        });
        on("hideResumeUploaded", c -> {
            Member m = need(c);
            Resume imported = store.resume(m, c.s("importResumeGuid"));
            // An imported resume other than the one being kept is removed; when they are the same
            // resume it stays and is marked confirmed.
            if (imported != null && !imported.guid.equals(c.s("resumeGuid"))) m.resumes.remove(imported.guid);
            else if (imported != null) imported.type = 1; // 內容已確認：不再是待確認的匯入履歷
            return obj("status", true, "message", "已隱藏匯入的履歷");
        });
        on("openResume", c -> {
            Member m = need(c);
            Resume r = resumeOf(c, m);
            r.open = true;
            return obj("status", true, "message", "履歷已公開");
        });
        on("memoList", c -> {
            Member m = need(c);
            String keyword = c.s("keyword");
            List<JsonObject> out = new ArrayList<>();
            // The keyword is matched against the memo's whole JSON text, so key names can match
            // too.
            for (JsonObject memo : m.memos) if (keyword.isEmpty() || memo.toString().contains(keyword)) out.add(memo);
            return arr(out);
        });
        on("updateMemo", c -> {
            Member m = need(c);
            if (c.s("title").trim().isEmpty()) return result(false, "請輸入標題");
            for (JsonObject memo : m.memos) {
                // The memo is found by its number; the title is trimmed but the content is stored
                // as sent.
                if (!str(memo, "memoNo").equals(c.s("memono"))) continue;
                memo.addProperty("title", c.s("title").trim());
                memo.addProperty("content", c.s("content"));
                return result(true, "已儲存");
            }
            return result(false, "查無此自薦信");
        });
    }

    // ========== 配對 ==========

    private Store.Query customQuery(JsonObject match) {
        // Custom match fields are mapped onto the search parameters that queryFromMap reads.
        Store.Query q = store.queryFromMap(obj("keyword", str(match, "keyword"), "area", str(match, "city"),
                "duty", str(match, "duty"), "trade", str(match, "trade"), "salary", str(match, "salary0")));
        q.type = num(match, "role") > 0 ? num(match, "role") : num(match, "jobtype");
        // Avoided trades, companies and words fill the query's exclusion lists.
        for (String s : str(match, "avoidtrade").split(",")) if (parseInt(s) > 0) q.excludeTrades.add(parseInt(s));
        split(str(match, "avoidcorp"), q.excludeCompanies);
        split(str(match, "avoidemp"), q.avoidWords);
        return q;
    }

    /** 存條件時補上代碼的名稱（cityN、dutyN、tradeN、avoidtradeN），逐一對應代碼的位置 */
    private JsonObject withNames(JsonObject match) {
        String[][] lists = {{"city", "areas"}, {"duty", "duties"}, {"trade", "trades"}, {"avoidtrade", "trades"}};
        for (String[] l : lists) {
            if (!match.has(l[0])) continue;
            List<String> names = new ArrayList<>();
            // split with -1 keeps empty positions, so names line up with codes: "A,,B" gives three
            // names with "" in the middle. Zero, negative and unparsable codes also give "".
            for (String s : str(match, l[0]).split(",", -1)) names.add(parseInt(s) <= 0 ? "" : l[1].equals("areas") ? store.areaName(parseInt(s)) : store.name(l[1], parseInt(s)));
            // Each names field is stored next to its codes, with an N appended to the key.
            match.addProperty(l[0] + "N", String.join(",", names));
        }
        return match;
    }

    /** 履歷的求職條件（restep3）以自訂配對條件的欄位回傳：性質、地區、職類、產業、待遇 */
    private JsonObject resumeMatch(Resume r) {
        JsonObject cond = r.sections.has("restep3") ? r.sections.getAsJsonObject("restep3") : new JsonObject();
        JsonObject x = obj("matchName", r.name);
        String[][] keys = {{"role", "role"}, {"jobType", "jobtype"}, {"city", "city"}, {"duty", "duty"}, {"trade", "trade"}, {"salary0", "salary0"}};
        // Empty and "0" values are left out, and jobType is renamed jobtype.
        for (String[] k : keys) if (!str(cond, k[0]).isEmpty() && !str(cond, k[0]).equals("0")) x.addProperty(k[1], str(cond, k[0]));
        return withNames(x);
    }

    private Store.Query matchQuery(Member m, String guid) {
        // A custom match guid is looked up first; any other guid is treated as a resume guid.
        if (m.matches.containsKey(guid)) return customQuery(m.matches.get(guid));
        return conditionQuery(store.resume(m, guid));
    }

    private void matching() {
        on("resumeMatchList", c -> {
            Member m = need(c);
            List<JsonObject> out = new ArrayList<>();
            for (Resume r : m.resumes.values()) out.add(resumeData(m, r));
            for (Map.Entry<String, JsonObject> e : m.matches.entrySet()) {
                JsonObject x = e.getValue();
                // Custom matches default to resumeMatch 1 when never set.
                out.add(obj("resumeGuid", "", "matchGuid", e.getKey(), "resumeName", str(x, "matchName"),
                        "resumeMatch", x.has("resumeMatch") ? x.get("resumeMatch").getAsInt() : 1, "noJobNotify", num(x, "noJobNotify"),
                        "newJobCount", newJobs(m, customQuery(x)).size(), "cityMatch", !str(x, "city").isEmpty(),
                        "dutyMatch", !str(x, "duty").isEmpty(), "resume_type", 1, "resumeNotCompleted", false,
                        "resumeRole", "設定條件", "resumeMsg", matchMessage(x)));
            }
            return arr(out);
        });
        on("updateMatchSet", c -> {
            Member m = need(c);
            String guid = c.s("resumeguid");
            Resume r = store.resume(m, guid);
            if (r != null) {
                // For a resume, a missing parameter keeps the current value.
                r.match = c.i("resumematch", r.match);
                r.noJobNotify = c.i("nojobnotify", r.noJobNotify);
            } else if (m.matches.containsKey(guid)) {
                // For a custom match, missing parameters reset to 1 and 0.
                m.matches.get(guid).addProperty("resumeMatch", c.i("resumematch", 1));
                m.matches.get(guid).addProperty("noJobNotify", c.i("nojobnotify", 0));
            } else {
                return obj("status", false, "message", "查無此配對條件");
            }
            return obj("status", true, "message", "設定已更新", "matchGuid", guid);
        });
        on("getCustomMatch", c -> {
            Member m = need(c);
            JsonObject x = m.matches.get(c.s("matchguid"));
            Resume r = store.resume(m, c.s("matchguid"));
            // A resume guid answers with its job conditions in custom-match form.
            if (x == null && r != null) return resumeMatch(r);
            if (x == null) throw new HttpError(404, "查無此配對條件");
            return x;
        });
        on("addCustomMatch", c -> {
            Member m = need(c);
            // At most five custom matches per member.
            if (m.matches.size() >= 5) return obj("status", false, "message", "自訂配對條件最多 5 組");
            JsonElement condition = c.json("condition");
            // A missing or non-object condition saves an empty condition under the given name.
            JsonObject x = condition != null && condition.isJsonObject() ? condition.getAsJsonObject() : new JsonObject();
            x.addProperty("matchName", c.s("matchname"));
            String guid = UUID.randomUUID().toString();
            m.matches.put(guid, withNames(x));
            return obj("status", true, "message", "已新增配對條件", "matchGuid", guid);
        });
        on("editCustomMatch", c -> {
            Member m = need(c);
            String guid = c.s("matchguid");
            JsonElement condition = c.json("condition");
            if (!m.matches.containsKey(guid) || condition == null || !condition.isJsonObject()) return obj("status", false, "message", "查無此配對條件");
            JsonObject x = condition.getAsJsonObject();
            // An edit without a name keeps the old one.
            if (str(x, "matchName").isEmpty()) x.addProperty("matchName", str(m.matches.get(guid), "matchName"));
            m.matches.put(guid, withNames(x));
            return obj("status", true, "message", "已更新配對條件", "matchGuid", guid);
        });
        on("deleteCustomMatch", c -> {
            boolean removed = need(c).matches.remove(c.s("matchguid")) != null;
            return obj("status", removed, "message", removed ? "已刪除配對條件" : "查無此配對條件", "matchGuid", c.s("matchguid"));
        });
        on("matchJobList", c -> {
            Member m = need(c);
            // matchguid is preferred; resumeguid is the fallback.
            String guid = c.s("matchguid").isEmpty() ? c.s("resumeguid") : c.s("matchguid");
            List<JsonObject> found = store.search(matchQuery(m, guid), m);
            List<JsonObject> shown = page(found, c.i("page", 1), c.i("pagesize", Store.PAGE_SIZE));
            // Jobs on the page are marked as seen, which lowers the new-job counts of later calls.
            for (JsonObject j : shown) m.seenMatchJobs.add(j.get("id").getAsString());
            return jobList(shown, m, found.size());
        });
        on("matchNewJobCount", c -> {
            Member m = need(c);
            List<JsonObject> counts = new ArrayList<>();
            boolean unread = false;
            List<String> guids = new ArrayList<>(m.resumes.keySet());
            guids.addAll(m.matches.keySet());
            for (String guid : guids) {
                // A given matchguid limits the counts to that one guid.
                if (!c.s("matchguid").isEmpty() && !c.s("matchguid").equals(guid)) continue;
                int n = newJobs(m, matchQuery(m, guid)).size();
                unread |= n > 0;
                counts.add(obj("matchGuid", guid, "newJobCount", n));
            }
            return obj("arrCount", arr(counts), "haveUnreadMatch", unread);
        });
    }

    // ========== 應徵紀錄、面試、通知 ==========

    private JsonObject application(Member m, String id) {
        for (JsonObject a : m.applications) {
            // Matches on employeeno or sid; apply sets both to the job id, while eno holds the
            // record number.
            if (a.get("employeeno").getAsString().equals(id) || a.get("sid").getAsString().equals(id)) return a;
        }
        return null;
    }

    private void notices() {
        on("applyRecordList", c -> {
            Member m = need(c);
            List<JsonObject> list = new ArrayList<>(m.applications);
            // Applications are appended, so reversing puts the newest first.
            Collections.reverse(list);
            return obj("data", arr(List.of(obj("data_list", arr(page(list, c.i("page", 1), Store.PAGE_SIZE)), "totalrecord", list.size()))));
        });
        on("recallMail", c -> {
            Member m = need(c);
            JsonObject a = application(m, c.s("employeeno"));
            if (a == null) return obj("result", result(false, "查無此應徵紀錄"));
            // An application the company has read and sorted into a group above 0 cannot be
            // recalled.
            if (a.get("readed").getAsBoolean() && a.get("group").getAsInt() > 0) return obj("result", result(false, "企業已處理此應徵，無法取消"));
            m.applications.remove(a);
            // Recalling also deletes every notice about that job.
            m.notices.removeIf(n -> n.get("jobNo").getAsString().equals(a.get("sid").getAsString()));
            return obj("result", result(true, "已取消應徵"));
        });
        on("updateRead", c -> {
            JsonObject a = application(need(c), c.s("employeeno"));
            if (a != null) a.addProperty("readed", true);
            return statusResult(a != null);
        });
        on("setDeliverRead", c -> {
            Member m = need(c);
            List<String> ids = new ArrayList<>();
            // seno may hold several ids; the reply fails only when none matched.
            split(c.s("seno"), ids);
            int n = 0;
            for (String id : ids) {
                JsonObject a = application(m, id);
                if (a != null) {
                    a.addProperty("readed", true);
                    n++;
                }
            }
            return info(n > 0, n > 0 ? "已標示為已讀" : "查無應徵紀錄");
        });
        on("deleteApplyRecord", c -> {
            Member m = need(c);
            List<String> ids = new ArrayList<>();
            // Ids from etn and sid go into one list and match either field.
            split(c.s("etn"), ids);
            split(c.s("sid"), ids);
            int before = m.applications.size();
            m.applications.removeIf(a -> ids.contains(a.get("employeeno").getAsString()) || ids.contains(a.get("sid").getAsString()));
            return info(m.applications.size() < before, "已刪除 " + (before - m.applications.size()) + " 筆應徵紀錄");
        });
        on("interviewList", c -> {
            Member m = need(c);
            // kind 1 lists interviews whose time has passed; any other kind lists upcoming ones.
            boolean past = c.i("kind", 0) == 1;
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : m.notices) {
                if (!n.has("interview")) continue;
                JsonObject i = n.getAsJsonObject("interview");
                boolean isPast = i.get("time").getAsLong() < System.currentTimeMillis();
                if (isPast == past) out.add(i.getAsJsonObject("data"));
            }
            return obj("data", arr(List.of(obj("data_list", arr(out), "totalrecord", out.size()))));
        });
        on("updateMailViewed", c -> {
            JsonObject n = notice(need(c), c.s("mailid"));
            if (n != null) n.addProperty("tviewed", true);
            return statusResult(n != null);
        });
        on("mailDetail", c -> {
            Member m = need(c);
            JsonObject n = notice(m, c.s("mailid"));
            List<JsonObject> list = new ArrayList<>();
            // Only interview notices have a mail list entry; others answer with an empty list.
            if (n != null && n.has("interview")) list.add(n.getAsJsonObject("interview").getAsJsonObject("data"));
            return obj("mailID", c.s("mailid"), "mailList", arr(list));
        });
        on("noticeTabList", c -> {
            Member m = user(c);
            List<JsonObject> subscribe = new ArrayList<>();
            // One entry per subscribed company.
            if (m != null) for (String companyId : m.corpSubscribe) {
                List<String> ids = new ArrayList<>();
                long latest = 0;
                for (JsonObject j : store.companyJobs(companyId)) {
                    ids.add(j.get("id").getAsString());
                    latest = Math.max(latest, j.get("posted").getAsLong());
                }
                String update = Store.date(latest, "yyyy-MM-dd HH:mm:ss");
                String name = store.companyById.get(companyId).get("name").getAsString();
                // The read key joins company id and latest posting time, so a newer job makes the
                // entry unread again.
                subscribe.add(obj("positionIDs", String.join(",", ids), "updateTime", update, "read", m.readNotices.contains(companyId + update),
                        "companyID", companyId, "companyName", name, "title", name + " 的職缺",
                        "content", "目前有 " + ids.size() + " 個職缺招募中"));
            }
            List<JsonObject> declare = new ArrayList<>();
            int i = 0;
            for (JsonElement e : store.seed.getAsJsonArray("articles")) {
                String id = String.valueOf(9000 + i);
                // 動作 form：2 開啟職缺（data 為職缺編號，活動公告連到最新職缺）、3 開啟公告內容
                boolean activity = i % 2 == 0;
                // Even-indexed articles are activities whose action opens the store's first job;
                // odd ones are system notices that open themselves.
                JsonObject action = activity ? obj("title", "查看職缺", "web", "", "form", 2, "data", store.jobs.get(0).get("id").getAsString())
                        : obj("title", "查看", "web", "", "form", 3, "data", id);
                // i is increased here, so the date below uses the next index: the first article is
                // dated one day before startedAt, the second two days.
                declare.add(obj("uniqeID", id, "readId", id, "type", i++ % 2 == 0 ? "活動" : "系統",
                        "title", e.getAsJsonArray().get(0).getAsString(), "content", e.getAsJsonArray().get(1).getAsString(),
                        "date", Store.date(store.startedAt - i * 86_400_000L, "yyyy-MM-dd"),
                        "actions", arr(List.of(action))));
            }
            return obj("subscribeList", arr(subscribe), "declareList", arr(declare));
        });
        on("companyNoticeList", c -> {
            Member m = need(c);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject n : m.notices) list.add(noticeSummary(n));
            Collections.reverse(list);
            // Notices are listed newest first, in pages of the fixed size.
            return obj("success", true, "isSuccess", true, "data", arr(List.of(obj("dataList", arr(page(list, c.i("page", 1), Store.PAGE_SIZE)),
                    "totalrecord", list.size()))));
        });
        on("companyNoticeDetail", c -> {
            Member m = need(c);
            JsonObject n = notice(m, c.s("mailno"));
            if (n == null) throw new HttpError(404, "查無此通知");
            // Opening the detail also marks the notice as viewed.
            n.addProperty("tviewed", true);
            return obj("data", arr(List.of(noticeDetail(n))));
        });
        on("deleteCompanyNotice", c -> {
            Member m = need(c);
            // Mail numbers from the mails value, in any form mailNos accepts.
            Set<String> mails = mailNos(c.json("mails"));
            int before = m.notices.size();
            m.notices.removeIf(n -> mails.contains(n.get("mailno").getAsString()));
            return info(m.notices.size() < before, "已刪除 " + (before - m.notices.size()) + " 則通知");
        });
        on("setCompanyNoticeRead", c -> {
            Member m = need(c);
            Set<String> mails = mailNos(c.json("mails"));
            // flag 0 marks notices read; any other flag marks them unread.
            for (JsonObject n : m.notices) if (mails.contains(n.get("mailno").getAsString())) n.addProperty("tviewed", c.i("flag", 0) == 0);
            return info(true, "");
        });
        on("sendCompanyNoticeMessage", c -> {
            Member m = need(c);
            JsonElement reply = c.json("reply");
            JsonObject post = reply != null && reply.isJsonObject() ? reply.getAsJsonObject() : new JsonObject();
            JsonObject n = notice(m, str(post, "mailno"));
            if (n == null) return info(false, "查無此通知");
            // A reply needs text or an attached file.
            if (str(post, "replycontent").trim().isEmpty() && c.file == null) return info(false, "請輸入回覆內容");
            JsonArray messages = n.getAsJsonArray("messages");
            JsonObject msg = obj("sender", 1, "mailtype", 2, "title", "回覆", "content", str(post, "replycontent"), "date", Store.now());
            if (c.file != null) {
                String fileNo = String.valueOf(store.next());
                // The file is kept Base64-encoded in the notice under a new number that the
                // message's downloadFile points to.
                n.getAsJsonObject("files").addProperty(fileNo, java.util.Base64.getEncoder().encodeToString(c.file));
                msg.add("downloadFile", obj("showfilename", c.s("filename").isEmpty() ? c.fileName : c.s("filename"), "mailfileno", fileNo));
            }
            messages.add(msg);
            if (n.has("interview") && !str(post, "calendar_set").isEmpty()) {
                // For an interview, the chosen calendar value is stored as confirmed.
                n.getAsJsonObject("interview").addProperty("confirmed", str(post, "calendar_set"));
            }
            // opt：1 願意、2 婉拒、3 改期（MailReplyPost）
            n.addProperty("replied", Math.max(num(post, "opt"), 1));
            // replied is at least 1, so a reply without opt still clears the invite count in
            // memberInfo.
            return info(true, "已回覆企業");
        });
        on("memberInfo", c -> {
            Member m = need(c);
            int invite = 0, unread = 0, viewed = 0;
            for (JsonObject n : m.notices) {
                // Unread counts notices not viewed; invite counts interview notices with no reply
                // yet.
                if (!n.get("tviewed").getAsBoolean()) unread++;
                if (n.has("interview") && !n.has("replied")) invite++;
            }
            // viewed counts companies in watches not yet marked read.
            for (JsonObject w : m.watches.values()) if (!w.get("read").getAsBoolean()) viewed++;
            return obj("notifications", obj("invite", invite, "mailfiltercount", unread, "chatcount", 0, "viewedcount", viewed),
                    "memberBehavior", obj("deliverFolderCount", m.box.size()));
        });
        on("companyWatchList", c -> {
            Member m = need(c);
            List<JsonObject> list = new ArrayList<>();
            for (Map.Entry<String, JsonObject> e : m.watches.entrySet()) {
                JsonObject co = store.companyById.get(e.getKey());
                // watches is keyed by company id; apply adds an entry when it invites to an
                // interview.
                list.add(obj("organ_no", e.getKey(), "organ_name", co.get("name").getAsString(), "company_logo", store.logo(co),
                        "job_count", store.companyJobs(e.getKey()).size(), "handpickedUrl", "", "read", e.getValue().get("read"),
                        "date", e.getValue().get("date"), "view_date", e.getValue().get("date"), "collected", m.corpCollect.containsKey(e.getKey()),
                        "trade", store.name("trades", co.get("trade").getAsInt()),
                        "district", store.areaName(co.get("area").getAsInt())));
            }
            // Reversed so the latest entries come first.
            Collections.reverse(list);
            return obj("data", arr(List.of(obj("data_list", arr(page(list, c.i("page", 1), Store.PAGE_SIZE)), "totalrecord", list.size()))));
        });
        on("deleteCompanyWatch", c -> {
            Member m = need(c);
            List<String> ids = new ArrayList<>();
            split(c.s("organno"), ids);
            int before = m.watches.size();
            // Removing from the key set removes the entries from watches.
            m.watches.keySet().removeAll(ids);
            return info(m.watches.size() < before, "已刪除 " + (before - m.watches.size()) + " 筆");
        });
        on("setCompanyWatchRead", c -> {
            Member m = need(c);
            List<String> ids = new ArrayList<>();
            split(c.s("organno"), ids);
            for (Map.Entry<String, JsonObject> e : m.watches.entrySet()) {
                // all marks every entry; otherwise only the listed company ids.
                if (c.b("all") || ids.contains(e.getKey())) e.getValue().addProperty("read", true);
            }
            return info(true, "已標示為已讀");
        });
    }

    private static Set<String> mailNos(JsonElement mails) {
        Set<String> out = new LinkedHashSet<>();
        // Accepts an array of objects with mailno, an array of plain values, or one string that
        // split breaks up.
        if (mails != null && mails.isJsonArray()) {
            for (JsonElement e : mails.getAsJsonArray()) {
                if (e.isJsonObject()) out.add(str(e.getAsJsonObject(), "mailno"));
                else out.add(e.getAsString());
            }
        } else if (mails != null && mails.isJsonPrimitive()) {
            split(mails.getAsString(), out);
        }
        return out;
    }

    private static JsonObject notice(Member m, String mailNo) {
        // The first notice with that mail number, or null.
        for (JsonObject n : m.notices) if (n.get("mailno").getAsString().equals(mailNo)) return n;
        return null;
    }

    private static JsonObject noticeSummary(JsonObject n) {
        // The title comes from the first message and the content from the last, so a reply shows
        // as the latest content.
        return obj("mailno", n.get("mailno"), "organNo", n.get("organNo"), "organName", n.get("organName"), "jobNo", n.get("jobNo"),
                "jobName", n.get("jobName"), "date", n.get("date"), "tviewed", n.get("tviewed"),
                "notifyType", n.has("interview") ? 1 : 0, "replyStatus", n.has("interview") && !n.has("replied") ? 1 : 0,
                "title", n.getAsJsonArray("messages").get(0).getAsJsonObject().get("title"),
                "content", n.getAsJsonArray("messages").get(n.getAsJsonArray("messages").size() - 1).getAsJsonObject().get("content"));
    }

    private static JsonObject noticeDetail(JsonObject n) {
        // 往來信件（CompanyNoticeDetailItem）：面試邀請信帶可選的面試時間，最新一封邀請信為回覆對象
        JsonArray mails = new JsonArray();
        // The reply target starts as the notice's own number and moves to the latest invitation
        // message.
        String invitation = n.get("mailno").getAsString();
        JsonArray messages = n.getAsJsonArray("messages");
        for (int i = 0; i < messages.size(); i++) {
            JsonObject x = messages.get(i).getAsJsonObject();
            // Messages are numbered as mailno-index, so the first one of notice 17 is "17-0".
            String no = n.get("mailno").getAsString() + "-" + i;
            JsonArray files = new JsonArray();
            if (x.has("downloadFile")) files.add(x.get("downloadFile"));
            JsonArray calendar = new JsonArray();
            // mailtype 1 marks an interview invitation; those get the interview date as their
            // calendar choice.
            if (x.get("mailtype").getAsInt() == 1 && n.has("interview")) {
                invitation = no;
                calendar.add(obj("calendarno", "1", "setdate", n.getAsJsonObject("interview").getAsJsonObject("data").get("date")));
            }
            // sender 1 is the member's own reply.
            mails.add(obj("maildetailno", no, "sendername", x.get("sender").getAsInt() == 1 ? "我" : n.get("organName").getAsString(),
                    "title", x.get("title"), "content", x.get("content"), "date", x.get("date"), "files", files, "calendar_set", calendar));
        }
        JsonObject bottom = obj("mailDetailNo", invitation, "calendar_set", new JsonArray(),
                "template", obj("agree", "我願意參加面試", "refuse", "抱歉，我無法參加", "cancel_date", "抱歉，我需要改期",
                        "kind", n.has("interview") && !n.has("replied") ? 1 : 0, "change_date", "希望改期至 @1111@", "select_date", "我選擇 @1111@ 參加面試"));
        if (n.has("interview")) {
            JsonObject i = n.getAsJsonObject("interview");
            // An interview notice offers its one date in the bottom calendar.
            bottom.add("calendar_set", arr(List.of(obj("calendarno", "1", "setdate", i.getAsJsonObject("data").get("date")))));
        }
        return obj("mailno", n.get("mailno"), "organNo", n.get("organNo"), "organName", n.get("organName"), "jobNo", n.get("jobNo"),
                "jobName", n.get("jobName"), "lastmailtype", n.has("interview") ? 1 : 0, "job_matching", 1, "user_without", false,
                "corpvalid", true, "empvalid", true, "isapplyavailable", true, "isApplyAvailableMessage", "",
                "tlastreplywishmsg", n.has("replied") ? n.get("replied").getAsInt() : 0, "replyTitle", "回覆 " + n.get("organName").getAsString(),
                "dataList", mails, "bottonModel", bottom);
    }

    // ========== 選項清單 ==========

    private void options() {
        on("optionsVersion", c -> {
            // 版本號由清單內容計算，內容不變版本就不變
            JsonObject o = new JsonObject();
            // Several version keys read the same menus list, so they always change together.
            String[][] map = {{"arrayItemVersion", "menus"}, {"dutyVersion", "duties"}, {"tradeVersion", "trades"},
                    {"cityVersion", "areas"}, {"majorVersion", "majors"}, {"nationVersion", "nations"}, {"certifyVersion", "certifies"},
                    {"computerSkillVersion", "compSkills"}, {"schoolVersion", "schools"}, {"benefitVersion", "benefits"},
                    {"searchVersion", "menus"}, {"mrtVision", "mrt"}, {"traVision", "train"}, {"shopVision", "shop"},
                    {"workAbilityVision", "workAbilities"}, {"matchVision", "menus"}, {"paramEmpVision", "menus"},
                    {"paramResumeVision", "menus"}, {"findVision", "menus"}};
            // The version is the list JSON's hash modulo 100000, made positive, plus 1, so it lies
            // between 1 and 100000 and changes whenever the list content does.
            for (String[] e : map) o.addProperty(e[0], Math.abs(store.seed.get(e[1]).toString().hashCode() % 100000) + 1);
            return o;
        });
        on("baseVersionList", c -> {
            String kind = c.s("kind");
            String list = Map.of("duty", "duties", "city", "areas", "trade", "trades", "major", "majors", "nation", "nations",
                    "certify", "certifies", "compSkill", "compSkills", "school", "schools", "benefit", "benefits",
                    "workAbility", "workAbilities").getOrDefault(kind, "");
            // An unknown kind is a 400.
            if (list.isEmpty()) throw new HttpError(400, "unknown kind " + kind);
            return optionList(list);
        });
        on("schoolList", c -> optionList("schools"));
        on("nationList", c -> optionList("nations"));
        // Each of these menus comes from the seed's menus object by name.
        on("searchItemArray", c -> menus("arrAttribute", "arrBenefit", "arrCapital", "arrCharacter", "arrEducation", "arrExperience",
                "arrFeature", "arrFieldSort", "arrFieldSortC", "arrJobExp0", "arrJobExp1", "arrLang", "arrRole", "arrSalaryHour",
                "arrSalaryMonth", "arrSalaryPartTimeType", "arrSalaryType", "arrStaff", "arrVacation", "arrWorkFromHome", "arrWorktime", "arrXJT"));
        on("resumeItemArray", c -> menus("arrAborigine", "arrCar", "arrCarLisence", "arrCharacter", "arrCorp_role", "arrCorp_scale",
                "arrCorp_staff", "arrCorpSalaryType", "arrDialect", "arrDialectLevel", "arrDisabledAids", "arrDisabledType",
                "arrEducation", "arrEducationDistrict", "arrEducationSystem", "arrEducationUp", "arrExperience", "arrHireToOnboard",
                "arrKeyinC", "arrKeyinE", "arrKeyMethod", "arrLang", "arrLangLevel", "arrMarriage", "arrMilitary", "arrMnd",
                "arrPractice", "arrRole", "arrSalaryHour", "arrSalaryMonth", "arrSalaryType", "arrVacation", "arrWorktime",
                "arrWorktype", "parrMyBlood"));
        on("matchItemArray", c -> menus("arrWorktype", "arrSalaryType", "arrEducation", "arrExperience"));
        on("appSetting", c -> obj("status", true, "message", ""));
        on("refreshSalt", c -> obj("salt", UUID.randomUUID().toString().replace("-", "")));
    }

    /** 選項清單（BaseOptionType 陣列） */
    JsonArray optionList(String list) {
        JsonArray a = new JsonArray();
        // Each seed entry is an array with code, layer and name at indexes 0, 1 and 2.
        for (JsonElement e : store.seed.getAsJsonArray(list)) {
            JsonArray p = e.getAsJsonArray();
            int no = p.get(0).getAsInt();
            String name = p.get(2).getAsString();
            String full = list.equals("areas") ? store.areaName(no) : name;
            // 地區的 nameB 為所在縣市（App 以 nameB + nameA 組成全名）
            String city = list.equals("areas") ? store.name("areas", no / 100 * 100) : full;
            // For areas, nameB is the name of the code rounded down to a multiple of 100, and
            // nameC is the full area name.
            a.add(obj("no", no, "layer", p.get(1).getAsInt(), "name", name, "nameA", name, "nameB", city, "nameC", full, "des", name));
        }
        return a;
    }

    JsonObject menus(String... keys) {
        JsonObject menus = store.seed.getAsJsonObject("menus");
        JsonObject o = new JsonObject();
        for (String key : keys) {
            JsonArray a = new JsonArray();
            JsonArray src = menus.getAsJsonArray(key);
            // A menu missing from the seed gives an empty array instead of failing.
            if (src != null) for (JsonElement e : src) {
                JsonArray p = e.getAsJsonArray();
                JsonObject item = obj("no", p.get(0).getAsInt(), "des", p.get(1).getAsString(), "extra", "");
                // A third element, when present, becomes min.
                if (p.size() > 2) item.addProperty("min", p.get(2).getAsInt());
                a.add(item);
            }
            o.add(key, a);
        }
        // The salary note is added only to replies that include arrFieldSort.
        if (o.has("arrFieldSort")) o.addProperty("SalaryTip", "月薪未滿四萬元者，企業須公開揭示薪資");
        return o;
    }

    // ========== 其他 ==========

    private void others() {
        on("appVersion", c -> {
            // 版本號以數字逐段比較：低於最低版本必須更新、低於最新版本建議更新（兩者在種子檔 appVersions）
            String version = c.s("appversion");
            JsonObject versions = store.seed.getAsJsonObject("appVersions");
            // Compared part by part: a version below the minimum gives status 2, below the latest
            // status 1, and 0 otherwise.
            int cmpLatest = compareVersion(version, str(versions, "latest")), cmpMin = compareVersion(version, str(versions, "minimum"));
            int status = cmpMin < 0 ? 2 : cmpLatest < 0 ? 1 : 0;
            return obj("status", status, "msg", status == 0 ? "" : "有新版本可以更新", "store", "");
        });
        // 公告：種子檔 declarations（動作 form 6 的 data 為 App 頁面代碼，其餘為網址或 deep link）
        on("declaration", c -> store.seed.getAsJsonArray("declarations"));
        on("feedbackUpload", c -> {
            if (c.file == null) return obj("success", false, "filename", "");
            // Only the name and size of the file are logged; the content is not stored.
            String name = store.next() + "_" + (c.fileName == null ? "file" : c.fileName);
            store.log("feedback-file", obj("filename", name, "size", c.file.length));
            return obj("success", true, "isSuccess", true, "filename", name);
        });
        on("reportProblem", c -> {
            // Every request parameter except actionfun is logged.
            store.log("report", params(c));
            return obj("status", true, "message", "已收到您的回報，我們會盡快處理");
        });
        on("suggestReply", c -> {
            if (c.s("content").trim().isEmpty()) return obj("status", false, "message", "請輸入意見內容");
            store.log("feedback", params(c));
            return obj("status", true, "message", "感謝您的意見，我們會盡快回覆");
        });
        on("specialActivityList", c -> {
            // The member comes from tno only; no token is checked.
            Member m = store.member(c.s("tno"));
            int educated = 0, conditioned = 0;
            // A section saved in any resume counts toward the mission.
            if (m != null) for (Resume r : m.resumes.values()) {
                if (r.sections.has("restep2")) educated = 1;
                if (r.sections.has("restep3")) conditioned = 1;
            }
            // Progress is capped at 3, the mission's goal.
            int applied = m == null ? 0 : Math.min(m.applications.size(), 3);
            // 任務（SpecialActivityData.Struct）：action 為 App 內的頁面代碼（A01_06 履歷、A01_02 找工作），userStatus 達到 completeStatus 即完成
            Object[][] activities = {
                    {"A1", "完成履歷挑戰", "完成學歷與求職條件，讓企業主動找到你。", List.of(
                            mission("填寫學歷", "在履歷中填寫最高學歷。", "A01_06", 1, educated),
                            mission("填寫求職條件", "在履歷中填寫希望職類與地區。", "A01_06", 1, conditioned))},
                    {"A2", "應徵三個職缺", "活動期間應徵三個有興趣的職缺。", List.of(
                            mission("應徵職缺", "找到喜歡的職缺並送出履歷（" + applied + "/3）。", "A01_02", 3, applied))}};
            List<JsonObject> out = new ArrayList<>();
            for (Object[] t : activities) {
                // Signed-up activity ids are kept on the member by specialActivitySignup.
                boolean signed = m != null && m.signups.contains((String) t[0]);
                out.add(obj("sid", t[0], "title", t[1], "content", t[2], "banner", "", "bannerUrl", "",
                        "has_signup", signed ? 1 : 0, "has_signup_msg", signed ? "已報名" : "立即報名",
                        "sdate", Store.date(store.startedAt, "yyyy-MM-dd"), "edate", Store.date(store.startedAt + 30L * 86_400_000L, "yyyy-MM-dd"),
                        "mission", arr((List<?>) t[3])));
            }
            return obj("result", arr(out));
        });
        on("specialActivitySignup", c -> {
            Member m = store.member(c.s("tno"));
            // Signing up twice is harmless if signups is a set; the reply status is false only for
            // an unknown tno.
            if (m != null) m.signups.add(c.s("sid"));
            return obj("result", obj("status", m != null));
        });
        star();
        numbered();
    }

    private static JsonObject mission(String title, String content, String action, int complete, int progress) {
        // Progress counts as complete once userStatus reaches completeStatus.
        return obj("type", 0, "title", title, "content", content, "img", "", "url", "", "action", action,
                "completeStatus", complete, "userStatus", progress);
    }

    /**
     * 呼叫端在畫面中處理、但請求寫在缺少的類別裡的代碼（ApiAction 的表沒有名稱，actionfun 裡是數字）。
     */
    private void numbered() {
        // These entries share the handler objects registered under the named actions, so the
        // shared handlers must already be in the map.
        on("20031", actions.get("mailDetail"));
        on("20020", actions.get("addCollectJob"));
        on("20021", actions.get("delCollectJob"));
        on("20023", actions.get("addCollectCompany"));
        // The member's list of hidden company keywords.
        on("20050", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (String k : need(c).blockKeywords) out.add(obj("companyKey", k));
            return arr(out);
        });
        on("20051", c -> {
            Member m = need(c);
            // companykey first, keyword as the fallback; a delete flag removes the key and
            // otherwise it is added once.
            String key = c.s("companykey").isEmpty() ? c.s("keyword") : c.s("companykey");
            if (key.trim().isEmpty()) return result(false, "請輸入公司名稱");
            if (c.b("delete")) m.blockKeywords.remove(key);
            else if (!m.blockKeywords.contains(key)) m.blockKeywords.add(key);
            return result(true, c.b("delete") ? "已解除隱藏" : "已隱藏此公司");
        });
        on("20035", c -> {
            JsonObject n = notice(need(c), c.s("mailno"));
            // An unknown notice gives an empty list of reply templates.
            if (n == null) return new JsonArray();
            return arr(List.of(obj("replyTitle", "願意面試", "replyContent", "您好，我願意參加面試，謝謝。", "replyOpt", "1"),
                    obj("replyTitle", "婉拒", "replyContent", "謝謝您的邀請，很抱歉我目前無法參加。", "replyOpt", "2"),
                    obj("replyTitle", "改期", "replyContent", "您好，請問是否方便改約其他時間？", "replyOpt", "3")));
        });
        on("20036", c -> {
            // Runs the named reply handler and reshapes its info reply into {status, message}.
            JsonObject out = (JsonObject) actions.get("sendCompanyNoticeMessage").apply(c);
            return result(out.get("success").getAsBoolean(), out.get("message").getAsString());
        });
        on("20207", c -> {
            JsonObject n = notice(need(c), c.s("mailno"));
            // Only stores the folder value on the notice; nothing else reads it in this class.
            if (n != null) n.addProperty("folder", c.s("folder"));
            return obj("result", result(n != null, n != null ? "已移動" : "查無此通知"));
        });
        on("20215", c -> {
            JsonObject out = (JsonObject) actions.get("deleteCompanyNotice").apply(c);
            return result(out.get("success").getAsBoolean(), out.get("message").getAsString());
        });
        // The version is the hash of the seed articles' JSON, so it changes with them.
        on("30018", c -> obj("version", String.valueOf(store.seed.get("articles").toString().hashCode())));
        // Must come after 30018 is registered, or it would store null.
        on("90001", actions.get("30018"));
    }

    private static JsonObject params(Call c) {
        JsonObject o = new JsonObject();
        // All parameters except actionfun.
        for (Map.Entry<String, String> e : c.p.entrySet()) if (!e.getKey().equals("actionfun")) o.addProperty(e.getKey(), e.getValue());
        return o;
    }

    static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        // Missing parts count as 0, so "1.2" equals "1.2.0", and parts compare as numbers, so
        // "1.10" is above "1.9".
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseInt(x[i]) : 0, q = i < y.length ? parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    // ========== 職涯測驗（C-Star） ==========

    /** 題目：sn、題目文字與計分的星球（面向） */
    private static final String[][] SUBJECTS = {
            {"1", "我喜歡和人合作完成工作", "人際"}, {"2", "我會主動規劃工作的步驟", "規劃"}, {"3", "面對新問題時我會先找資料", "分析"},
            {"4", "我喜歡帶領團隊達成目標", "領導"}, {"5", "我對美感與設計很敏銳", "創意"}, {"6", "我能長時間專注在細節上", "分析"},
            {"7", "我樂於向別人說明自己的想法", "人際"}, {"8", "我會想出和別人不同的做法", "創意"}, {"9", "我習慣在期限前完成工作", "規劃"},
            {"10", "我願意承擔決策的責任", "領導"}, {"11", "我喜歡嘗試新的工具", "創意"}, {"12", "我會整理數據找出原因", "分析"}};

    /**
     * The member comes from tno; a call that carries a request URL and is not starAuth must also
     * send the token that starAuth issued last.
     */
    private Member star(Call c) {
        Member m = store.member(c.s("tno"));
        if (m == null) throw new HttpError(401, "請先登入會員");
        if (c.request.getRequestUrl() != null && !c.s("action").equals("starAuth")
                && (m.starToken == null || !m.starToken.equals(c.s("token")))) {
            throw new HttpError(401, "測驗權杖無效");
        }
        return m;
    }

    private void star() {
        on("starAuth", c -> {
            Member m = star(c);
            // A new token on every call, replacing the old one.
            m.starToken = UUID.randomUUID().toString();
            return obj("payload", obj("ichinokata", m.starToken));
        });
        on("starProfile", c -> {
            Member m = star(c);
            // The latest exam decides the wait: it can be taken again after 183 whole days, or at
            // once when there is none.
            long last = m.exams.isEmpty() ? 0 : m.exams.get(m.exams.size() - 1).get("time").getAsLong();
            int days = last == 0 ? 0 : (int) ((System.currentTimeMillis() - last) / 86_400_000L);
            List<JsonObject> exams = new ArrayList<>();
            for (JsonObject e : m.exams) exams.add(obj("examID", e.get("examID"), "sDate", e.get("sDate")));
            return obj("payload", obj("exams", arr(exams), "days", days, "isAvailable", last == 0 || days >= 183,
                    // match：-1 尚未測驗、0 未開啟配對、1 已開啟配對
                    "match", m.exams.isEmpty() ? -1 : m.exams.stream().anyMatch(e -> e.get("match").getAsBoolean()) ? 1 : 0,
                    "sDate", m.exams.isEmpty() ? "" : m.exams.get(m.exams.size() - 1).get("sDate").getAsString()));
        });
        on("starSubjects", c -> {
            star(c);
            List<JsonObject> out = new ArrayList<>();
            for (String[] s : SUBJECTS) out.add(obj("sn", parseInt(s[0]), "title", s[1]));
            return obj("payload", obj("subjects", arr(out)));
        });
        on("starSubmit", c -> {
            Member m = star(c);
            JsonElement answers = c.json("answers");
            Map<String, Integer> score = new java.util.LinkedHashMap<>();
            // Each answer's sc is added to its question's facet; unknown sn values add nothing.
            if (answers != null && answers.isJsonArray()) for (JsonElement e : answers.getAsJsonArray()) {
                int sn = num(e.getAsJsonObject(), "sn"), sc = num(e.getAsJsonObject(), "sc");
                for (String[] s : SUBJECTS) if (parseInt(s[0]) == sn) score.merge(s[2], sc, Integer::sum);
            }
            // sDate is the first ten characters of Store.now().
            JsonObject exam = obj("examID", String.valueOf(store.next()), "sDate", Store.now().substring(0, 10),
                    "time", System.currentTimeMillis(), "score", Store.tree(score), "match", false);
            m.exams.add(exam);
            return report(exam);
        });
        on("starReport", c -> {
            Member m = star(c);
            // Unknown exam ids give 404.
            for (JsonObject e : m.exams) if (e.get("examID").getAsString().equals(c.s("examid"))) return report(e);
            throw new HttpError(404, "查無此測驗");
        });
        on("starMatch", c -> {
            Member m = star(c);
            boolean on = c.b("ischecked");
            // Only the latest exam's match flag changes; with no exams the flag is echoed but not
            // stored.
            if (!m.exams.isEmpty()) m.exams.get(m.exams.size() - 1).addProperty("match", on);
            return obj("payload", obj("isMatch", on));
        });
    }

    /** 各面向對應的星球（代碼 1~9 為 App 的星球圖示）與推薦職務 */
    private static final Map<String, Object[]> FACETS = Map.of(
            "人際", new Object[]{5, "金星", new int[]{110101, 140101}},
            "規劃", new Object[]{7, "土星", new int[]{120101, 110102}},
            "分析", new Object[]{2, "水星", new int[]{130101, 130201}},
            "領導", new Object[]{8, "木星", new int[]{110101, 140101}},
            "創意", new Object[]{1, "天王星", new int[]{160101, 160102}});

    /** 測驗報告：各面向分數（占滿分的百分比）由高到低，最高的面向為主要星球並推薦職務 */
    private JsonObject report(JsonObject exam) {
        List<Map.Entry<String, JsonElement>> scores = new ArrayList<>(exam.getAsJsonObject("score").entrySet());
        // Highest score first; the first facet is labelled as the strength.
        scores.sort((a, b) -> b.getValue().getAsInt() - a.getValue().getAsInt());
        Map<String, Integer> questions = new HashMap<>();
        // Questions per facet set the full score at five points each.
        for (String[] q : SUBJECTS) questions.merge(q[2], 1, Integer::sum);
        List<JsonObject> planets = new ArrayList<>();
        int rank = 0;
        for (Map.Entry<String, JsonElement> s : scores) {
            Object[] facet = FACETS.get(s.getKey());
            List<JsonObject> r = new ArrayList<>();
            for (int code : (int[]) facet[2]) r.add(obj("code", code, "name", store.name("duties", code)));
            // Percent of the full score: a facet with 3 questions and 12 points gives 12 × 100 /
            // 15 = 80, capped at 100. Facets with no answers do not appear.
            int percent = Math.round(s.getValue().getAsInt() * 100f / (questions.get(s.getKey()) * 5));
            planets.add(obj("pn", facet[0], "planet", facet[1], "mode", s.getKey() + (rank++ == 0 ? "強項" : "特質"),
                    "pv", String.valueOf(Math.min(percent, 100)), "recs", arr(r)));
        }
        return obj("payload", obj("sDate", exam.get("sDate"), "examID", exam.get("examID"), "planets", arr(planets)));
    }

    /** 應徵：建立紀錄，企業收到後回覆通知；偶數編號職缺的企業邀請面試並查看履歷 */
    JsonObject apply(Member m, String jobId, String resumeGuid, String letter) {
        JsonObject job = store.jobById.get(jobId);
        // An unknown job gives null.
        if (job == null) return null;
        // Applying again returns the existing record instead of creating a second one.
        if (store.applied(m, jobId)) return application(m, jobId);
        JsonObject co = store.company(job);
        String record = String.valueOf(store.next());
        long now = System.currentTimeMillis();
        Resume resume = store.resume(m, resumeGuid);
        // With a resume, its HTML snapshot is stored under the record number for the snapshot
        // link.
        if (resume != null) store.snapshots.put(record, NetCore.Pdf.html(m, resume));
        // sid and employeeno both hold the job id; datesend lies 30 minutes ahead of now.
        JsonObject a = obj("sid", jobId, "eno", record, "employeeno", jobId, "organno", co.get("id").getAsString(),
                "organName", co.get("name").getAsString(), "jobName", job.get("title").getAsString(),
                "organ", co.get("name").getAsString(), "position0", job.get("title").getAsString(),
                "snapshotUrl", resume == null ? "" : store.baseUrl + "snapshot/" + record,
                "datesend", Store.date(now + 30 * 60_000L, "yyyy-MM-dd HH:mm:ss"), "group", 0, "readed", false,
                "resumeGuid", resumeGuid, "letter", letter,
                "track_detail", arr(List.of(obj("date", Store.now(), "content", "履歷已送出，企業將於 30 分鐘後收到"))));
        m.applications.add(a);
        // An application takes the job out of the member's box.
        m.box.remove(jobId);
        String mail = String.valueOf(store.next());
        JsonObject notice = obj("mailno", mail, "organNo", co.get("id").getAsString(), "organName", co.get("name").getAsString(),
                "jobNo", jobId, "jobName", job.get("title").getAsString(), "date", Store.now(), "tviewed", false, "files", new JsonObject(),
                "messages", arr(List.of(obj("sender", 0, "mailtype", 0, "title", "已收到您的應徵",
                        "content", m.name + " 您好，我們已收到您應徵「" + job.get("title").getAsString() + "」的履歷，將盡快與您聯繫。", "date", Store.now()))));
        // Jobs with even ids also get an interview invitation three days later at 14:00, group 1
        // and a company-viewed entry in watches.
        if (job.get("id").getAsInt() % 2 == 0) {
            long at = now + 3 * 86_400_000L;
            String when = Store.date(at, "yyyy-MM-dd") + " 14:00";
            notice.getAsJsonArray("messages").add(obj("sender", 0, "mailtype", 1, "title", "面試邀請",
                    "content", "邀請您於 " + when + " 至 " + co.get("address").getAsString() + " 面試。", "date", Store.now()));
            notice.add("interview", obj("time", at, "data", obj("mailno", mail, "organ_no", co.get("id").getAsString(),
                    "organ_name", co.get("name").getAsString(), "job_no", jobId, "job_name", job.get("title").getAsString(),
                    "date", when, "hrname", "人資部", "companytel", co.get("tel").getAsString(), "contacttel", co.get("tel").getAsString(),
                    "contactmobile", "", "zoom_id", "", "zoom_pwd", "", "zoom_url", "")));
            a.addProperty("group", 1);
            a.getAsJsonArray("track_detail").add(obj("date", Store.now(), "content", "企業已邀請面試"));
            m.watches.put(co.get("id").getAsString(), obj("read", false, "date", Store.now()));
        }
        // The notice is added after the invitation, so it holds the interview data.
        m.notices.add(notice);
        return a;
    }
}
