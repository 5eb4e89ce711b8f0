/*
 * Answers a mobile app's requests by path: the constructor registers one handler per route, and
 * handle first serves any img/ path with a single PNG and snapshot/ paths from the store's saved
 * HTML, rewrites i18n-test/ to i18n/, then runs the matching handler or answers 404. Handlers run
 * one at a time under the store's lock, since they read and change its shared members, résumés,
 * voice records and pending uploads. A handler's result is sent as is if it is a MockResponse, and
 * otherwise serialized as JSON. Most mobileNetCoreApi routes resolve the member from the Bearer
 * token through need, which answers 401 when the token is invalid, and the non-record i18n routes
 * first check the security key. Voice résumés pass through record-upload, record-create-info and
 * record-check-status before createFromVoice or record-finished close the record, and Pdf turns
 * the same résumé text lines into a one-page PDF or an HTML snapshot.
 */
package stubs.server;

import static stubs.server.Store.arr;
import static stubs.server.Store.num;
import static stubs.server.Store.obj;
import static stubs.server.Store.parseInt;
import static stubs.server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorderel.newapi.core.ApiConfig;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

import okhttp3.mockwebserver.MockResponse;
import stubs.server.LocalServer.Call;
import stubs.server.LocalServer.HttpError;
import stubs.server.Store.Member;
import stubs.server.Store.Resume;

/**
 * JSON 家族：mobileNetCoreApi/（V6，Bearer 權杖）、i18n/（語系、主題、功能開關、語音履歷）、
 * others/aws-log、ipify、企業通知附件下載與圖片。
 */
final class NetCore {
    /** 1x1 的透明 PNG：公司標誌、主題圖示等圖片網址都回這張 */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    private final Store store;
    private final Legacy legacy;
    private final Map<String, Function<Call, Object>> routes = new HashMap<>();

    NetCore(Store store, Legacy legacy) {
        this.store = store;
        this.legacy = legacy;
        resumes();
        autobiography();
        searchAndMember();
        deliver();
        chat();
        i18n();
        others();
    }

    MockResponse handle(String path, Call c) {
        if (path.startsWith("img/")) return LocalServer.bytes(PNG, "image/png", null);
        if (path.startsWith("snapshot/")) {
            String html = store.snapshots.get(path.substring(9));
            if (html == null) throw new HttpError(404, "查無此履歷快照");
            return LocalServer.bytes(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8", null);
        }
        if (path.startsWith("i18n-test/")) path = "i18n/" + path.substring(10);
        Function<Call, Object> handler = routes.get(path);
        if (handler == null) throw new HttpError(404, "not found: " + path);
        synchronized (store) {
            Object out = handler.apply(c);
            return out instanceof MockResponse ? (MockResponse) out : LocalServer.json(out);
        }
    }

    private void on(String path, Function<Call, Object> handler) {
        routes.put(path, handler);
    }

    /** V6：Bearer 權杖必須有效，否則 401（App 的 AccessTokenAuthenticator 會重新登入再送） */
    private Member need(Call c) {
        Member m = store.session(c.bearer());
        if (m == null) throw new HttpError(401, "權杖無效或已過期");
        return m;
    }

    private Resume resume(Call c, Member m) {
        Resume r = store.resume(m, c.s("resumeGuid"));
        if (r == null) throw new HttpError(404, "查無此履歷");
        return r;
    }

    private static JsonObject status(boolean ok, String message) {
        return obj("status", ok ? 1 : 0, "message", message);
    }

    private static JsonObject success(boolean ok, String message) {
        return obj("isSuccess", ok, "message", message);
    }

    // ========== 履歷 ==========

    /** ResumeSyncFieldType（App 送出的序列化名稱）→ 履歷區段 */
    private static final Map<String, String> SYNC = Map.of("education", "restep2", "school", "restep2", "workExperience", "restep4",
            "skill", "restep5", "license", "restep5", "recommender", "restep6", "autobiography", "restep6", "jobCondition", "restep3");

    /** 履歷附件（FileAttachmentData）：attachName 為不含副檔名的檔名 */
    private static JsonObject attachment(String fileName, int size) {
        int dot = fileName.lastIndexOf('.');
        return obj("fileName", fileName, "attachName", dot > 0 ? fileName.substring(0, dot) : fileName, "size", size);
    }

    static JsonObject improvements(Resume r) {
        return obj("improvementList", arr(r.improvements), "max", 10, "attachmentMax", 5, "attachmentSize", 5);
    }

    private void resumes() {
        on("mobileNetCoreApi/resume/create", c -> {
            Member m = need(c);
            if (c.s("resumeName").trim().isEmpty()) return obj("status", 0, "message", "請輸入履歷名稱", "data", obj("resumeGuid", ""));
            if (m.resumes.size() >= 5) return obj("status", 0, "message", "履歷最多 5 份", "data", obj("resumeGuid", ""));
            Resume r = store.newResume(m, c.s("resumeName").trim());
            return obj("status", 1, "message", "已建立履歷", "data", obj("resumeGuid", r.guid));
        });
        on("mobileNetCoreApi/resume/updateName", c -> {
            Resume r = resume(c, need(c));
            String name = c.s("resumeName").trim();
            if (name.isEmpty() || name.length() > 20) return obj("status", 0, "message", "履歷名稱需為 1~20 字", "data", obj("resumeGuid", r.guid));
            r.name = name;
            r.changed = Store.now();
            return obj("status", 1, "message", "履歷名稱已更新", "data", obj("resumeGuid", r.guid));
        });
        on("mobileNetCoreApi/resume/delete", c -> {
            Member m = need(c);
            Resume r = resume(c, m);
            m.resumes.remove(r.guid);
            return status(true, "已刪除履歷「" + r.name + "」");
        });
        on("mobileNetCoreApi/resume/sync", c -> {
            Member m = need(c);
            Resume from = resume(c, m);
            JsonElement required = c.json("requiredTypes");
            int copied = 0;
            if (required != null && required.isJsonArray()) for (JsonElement t : required.getAsJsonArray()) {
                String type = t.getAsString();
                for (Resume to : m.resumes.values()) {
                    if (to == from) continue;
                    if (type.equals("proud")) {
                        to.links.clear();
                        from.links.forEach(l -> to.links.add(l.deepCopy()));
                    } else if (type.equals("selfImprovement")) {
                        to.improvements.clear();
                        from.improvements.forEach(l -> to.improvements.add(l.deepCopy()));
                    } else if (SYNC.containsKey(type) && from.sections.has(SYNC.get(type))) {
                        to.sections.add(SYNC.get(type), from.sections.get(SYNC.get(type)).deepCopy());
                    } else {
                        continue;
                    }
                    to.changed = Store.now();
                    copied++;
                }
            }
            return status(true, copied == 0 ? "沒有需要同步的資料" : "已同步到其他履歷");
        });
        on("mobileNetCoreApi/resume/createFromVoice", c -> {
            Member m = store.session(c.bearer());
            if (m == null) throw new HttpError(401, "權杖無效或已過期");
            Resume r = c.s("resumeGuid").isEmpty() ? null : store.resume(m, c.s("resumeGuid"));
            if (r == null) r = store.newResume(m, c.s("resumeName").isEmpty() ? "語音履歷" : c.s("resumeName"));
            JsonElement sync = c.json("syncJson");
            if (sync != null && sync.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : sync.getAsJsonObject().entrySet()) r.sections.add(e.getKey(), e.getValue());
            }
            // 處理完成、尚未建立履歷的錄音：帶入它沿用的履歷區塊，錄音記錄就此完成
            for (JsonObject rec : store.voiceRecords.values()) {
                if (!str(rec, "talentNo").equals(m.talentNo) || rec.get("state").getAsInt() != 1 || rec.get("finished").getAsBoolean()) continue;
                if (rec.get("syncJson").isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : rec.getAsJsonObject("syncJson").entrySet()) r.sections.add(e.getKey(), e.getValue());
                }
                rec.addProperty("finished", true);
                m.voiceCount++;
            }
            r.changed = Store.now();
            boolean complete = r.sections.has("restep2") && r.sections.has("restep3");
            return obj("status", 1, "message", "已建立語音履歷", "resumeGuid", r.guid, "resumeType", complete ? 1 : 0);
        });
        on("mobileNetCoreApi/resume/download", c -> {
            Member m = need(c);
            Resume r = resume(c, m);
            return LocalServer.bytes(Pdf.resume(store, m, r), "application/pdf", r.name + ".pdf");
        });
        on("mobileNetCoreApi/resume/uploadPdf", c -> {
            Member m = need(c);
            if (c.file == null || c.file.length == 0) return status(false, "請選擇檔案");
            Resume r = store.newResume(m, "匯入的履歷");
            r.type = "camera".equals(c.s("from")) ? 3 : 2;
            r.attachments.add(attachment(c.fileName == null ? "resume.pdf" : c.fileName, c.file.length));
            return status(true, "履歷已上傳，解析完成後會出現在履歷列表");
        });
        on("mobileNetCoreApi/resume/notLoginUploadPdf", c -> {
            if (c.file == null || c.file.length == 0) return obj("status", 0, "message", "請選擇檔案", "data", obj("uuid", ""));
            String uuid = UUID.randomUUID().toString();
            store.pendingPdf.put(uuid, c.file);
            return obj("status", 1, "message", "履歷已上傳，註冊後會匯入到你的帳號", "data", obj("uuid", uuid));
        });
        on("mobileNetCoreApi/resume/notLoginStatus", c -> {
            // PdfResumeLogStatus：0 上傳中、1 已轉換、2 解析失敗（空檔或不是 PDF）
            byte[] pdf = store.pendingPdf.get(c.s("uuid"));
            if (pdf == null) return obj("status", 0, "message", "查無上傳的履歷", "data", null);
            boolean isPdf = pdf.length > 4 && new String(pdf, 0, 4, StandardCharsets.ISO_8859_1).equals("%PDF");
            return obj("status", 1, "message", "", "data", obj("uuid", c.s("uuid"), "status", isPdf ? 1 : 2));
        });
        on("mobileNetCoreApi/resume/bindNotLogin", c -> {
            Member m = need(c);
            byte[] pdf = store.pendingPdf.remove(c.s("uuid"));
            if (pdf == null) return status(false, "查無上傳的履歷");
            Resume r = store.newResume(m, "匯入的履歷");
            r.type = 2;
            r.attachments.add(attachment("resume.pdf", pdf.length));
            return obj("status", 1, "message", "已匯入履歷", "data", obj("resumeGuid", r.guid));
        });
        on("mobileNetCoreApi/resume/bindImport", c -> {
            Member m = need(c);
            byte[] pdf = store.pendingPdf.remove(c.s("uuid"));
            if (pdf == null) return status(false, "查無上傳的履歷");
            Resume r = store.newResume(m, "匯入的履歷");
            r.type = 2;
            r.attachments.add(attachment("resume.pdf", pdf.length));
            return obj("status", 1, "message", "已匯入履歷", "data", obj("resumeGuid", r.guid));
        });
        on("mobileNetCoreApi/resume/selfImprovements", c -> {
            Resume r = resume(c, need(c));
            return obj("status", 1, "message", "", "data", improvements(r));
        });
        on("mobileNetCoreApi/resume/saveSelfImprovement", c -> {
            Resume r = resume(c, need(c));
            if (c.s("name").trim().isEmpty()) return status(false, "請輸入進修名稱");
            String no = c.s("improvementNo").isEmpty() ? String.valueOf(store.next()) : c.s("improvementNo");
            r.improvements.removeIf(i -> str(i, "no").equals(no));
            if (r.improvements.size() >= 10) return status(false, "進修紀錄最多 10 筆");
            r.improvements.add(obj("no", no, "organ", c.s("organ"), "name", c.s("name"), "startDate", c.s("startDate"), "endDate", c.s("endDate"),
                    "attachments", c.json("attachments")));
            r.changed = Store.now();
            return status(true, "已儲存");
        });
        on("mobileNetCoreApi/resume/deleteSelfImprovement", c -> {
            Resume r = resume(c, need(c));
            boolean removed = r.improvements.removeIf(i -> str(i, "no").equals(c.s("improvementNo")));
            return status(removed, removed ? "已刪除" : "查無此進修紀錄");
        });
    }

    // ========== 自傳 ==========

    private static final int GPT_MAX = 3;

    /** 由履歷內容組出自傳：姓名、學歷、經歷、求職條件 */
    private String autobiographyText(Member m, Resume r, int style) {
        JsonObject edu = r.sections.has("restep2") ? r.sections.getAsJsonObject("restep2") : new JsonObject();
        JsonObject work = r.sections.has("restep4") ? r.sections.getAsJsonObject("restep4") : new JsonObject();
        JsonObject cond = r.sections.has("restep3") ? r.sections.getAsJsonObject("restep3") : new JsonObject();
        StringBuilder s = new StringBuilder();
        String school = "", major = "";
        JsonElement schools = edu.get("detailEducation");
        if (schools != null && schools.isJsonArray() && schools.getAsJsonArray().size() > 0) {
            JsonObject first = schools.getAsJsonArray().get(0).getAsJsonObject();
            school = str(first, "school");
            major = str(first, "majorDes").isEmpty() ? str(first, "majorN") : str(first, "majorDes");
        }
        String[] openings = {"您好，我是%s。", "我叫%s，很高興有機會介紹自己。", "%s，一個對工作充滿熱情的人。"};
        s.append(String.format(openings[style % openings.length], m.name == null || m.name.isEmpty() ? "求職者" : m.name));
        if (!school.isEmpty()) s.append("畢業於").append(school).append(major.isEmpty() ? "" : major).append("，在校期間培養了扎實的基礎。");
        JsonElement corps = work.get("detailCorpList");
        if (corps != null && corps.isJsonArray() && corps.getAsJsonArray().size() > 0) {
            s.append("過去的工作經歷包括");
            List<String> jobs = new ArrayList<>();
            for (JsonElement e : corps.getAsJsonArray()) {
                JsonObject w = e.getAsJsonObject();
                jobs.add(str(w, "corp_organ") + "的" + str(w, "corp_position"));
            }
            s.append(String.join("、", jobs)).append("，讓我累積了實務經驗與團隊合作的能力。");
        }
        String want = str(cond, "dutyN").isEmpty() ? str(cond, "position0") : str(cond, "dutyN");
        if (!want.isEmpty()) s.append("希望能在").append(str(cond, "cityN").isEmpty() ? "" : str(cond, "cityN")).append("從事").append(want).append("的工作，");
        s.append(style == 1 ? "期待以細心與責任感為貴公司貢獻所長。" : style == 2 ? "願意持續學習，與團隊一起成長。" : "懇請給我面試的機會。");
        return s.toString();
    }

    private void autobiography() {
        on("mobileNetCoreApi/autobiography/template", c -> {
            Member m = need(c);
            Resume r = resume(c, m);
            List<String> texts = new ArrayList<>();
            for (int i = 0; i < 3; i++) texts.add(autobiographyText(m, r, i));
            return obj("status", 1, "message", "", "result", arr(texts));
        });
        on("mobileNetCoreApi/autobiography/gptList", c -> {
            Member m = need(c);
            Resume r = resume(c, m);
            int used = 0;
            for (Resume x : m.resumes.values()) used += x.gpt.size();
            int step = !m.emailValid && !m.mobileValid ? 1 : !r.sections.has("restep2") ? 2 : 3;
            return obj("status", 1, "message", "", "result", arr(r.gpt), "dataStep", step,
                    "gptCount", Math.max(GPT_MAX - used, 0), "gptMaxCount", GPT_MAX);
        });
        on("mobileNetCoreApi/autobiography/gptCreate", c -> {
            Member m = need(c);
            Resume r = resume(c, m);
            int used = 0;
            for (Resume x : m.resumes.values()) used += x.gpt.size();
            if (used >= GPT_MAX) return status(false, "本月 AI 自傳次數已用完");
            r.gpt.add(0, obj("id", UUID.randomUUID().toString(), "opt", 0, "status", 1,
                    "memoir", autobiographyText(m, r, r.gpt.size()), "dateChange", Store.now()));
            return status(true, "AI 自傳已產生");
        });
        on("mobileNetCoreApi/autobiography/gptRead", c -> {
            Member m = need(c);
            JsonElement ids = c.json("idList");
            int n = 0;
            if (ids != null && ids.isJsonArray()) for (JsonElement id : ids.getAsJsonArray()) {
                for (Resume r : m.resumes.values()) for (JsonObject g : r.gpt) {
                    if (str(g, "id").equals(id.getAsString())) {
                        g.addProperty("opt", 1);
                        n++;
                    }
                }
            }
            return status(true, "已讀 " + n + " 筆");
        });
    }

    // ========== 搜尋、會員 ==========

    private void searchAndMember() {
        on("mobileNetCoreApi/search/changeCondition", this::changeCondition);
        on("mobileNetCoreApi/search/resultsLog", c -> {
            store.log("search-result", c.body.deepCopy());
            return success(true, "");
        });
        on("mobileNetCoreApi/search/enterSearchResult", c -> {
            store.log("enter-search-result", c.body.deepCopy());
            return success(true, "");
        });
        on("mobileNetCoreApi/options/param", c -> {
            JsonObject o = legacy.menus("arrEducation", "arrExperience", "arrSalaryType", "arrWorktime", "arrVacation", "arrRole", "arrLang");
            o.addProperty("kind", c.s("kind"));
            // 搜尋條件代碼：學歷、上班時段、休假制度、語言、公司屬性、職缺特色、身分、資本額
            String[][] codes = {{"FIND_GR", "arrEducation"}, {"FIND_WK", "arrWorktime"}, {"FIND_VA", "arrVacation"}, {"FIND_LANG0", "arrLang"},
                    {"FIND_AT", "arrAttribute"}, {"FIND_XFT", "arrFeature"}, {"FIND_CH", "arrCharacter"}, {"FIND_CA", "arrCapital"}};
            for (String[] code : codes) o.add(code[0], legacy.menus(code[1]).get(code[1]));
            return o;
        });
        on("mobileNetCoreApi/options/findItem", c -> {
            JsonObject menus = legacy.menus("arrStaff", "arrBenefit");
            return obj("staffTypeList", menus.get("arrStaff"), "benefitList", menus.get("arrBenefit"));
        });
        on("mobileNetCoreApi/member/info", c -> {
            Member m = need(c);
            int invite = 0, unread = 0, viewed = 0;
            for (JsonObject n : m.notices) {
                if (!n.get("tviewed").getAsBoolean()) unread++;
                if (n.has("interview") && !n.has("replied")) invite++;
            }
            for (JsonObject w : m.watches.values()) if (!w.get("read").getAsBoolean()) viewed++;
            return obj("memberBehavior", obj("deliverFolderCount", m.box.size()),
                    "notifications", obj("invite", invite, "mailfiltercount", unread, "chatcount", 0, "viewedcount", viewed));
        });
        on("mobileNetCoreApi/ad/banners", c -> {
            // 廣告版位（1 全職首頁、2 打工首頁）：職缺數最多的公司
            boolean partTime = c.i("type", 1) == 2;
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject co : store.companyById.values()) {
                long n = store.companyJobs(co.get("id").getAsString()).stream().filter(j -> store.partTime(j) == partTime).count();
                if (n > 0 && out.size() < 3) {
                    out.add(obj("adId", parseInt(co.get("id").getAsString()), "imageUrl", store.baseUrl + "img/banner/" + co.get("id").getAsString() + ".png",
                            "linkUrl", "https://www.1111.com.tw/corp/" + co.get("id").getAsString()));
                }
            }
            return arr(out);
        });
        on("mobileNetCoreApi/resume/searchCondition", c -> {
            // 會員第一份完整履歷的求職條件，AI 小幫手用
            Member m = need(c);
            for (Resume r : m.resumes.values()) {
                if (!r.sections.has("restep3")) continue;
                List<String> duties = new ArrayList<>();
                for (String d : str(r.sections.getAsJsonObject("restep3"), "dutyN").split(",")) if (!d.isEmpty()) duties.add(d);
                // 沒填的區塊不送（JSON null 無法解析成 JsonObject）
                JsonObject data = obj("dutyN", arr(duties));
                for (String step : new String[]{"restep2", "restep3", "restep4"}) if (r.sections.has(step)) data.add(step, r.sections.get(step));
                return obj("status", 1, "message", "", "data", data);
            }
            return obj("status", 0, "message", "尚未填寫求職條件", "data", null);
        });
        on("mobileNetCoreApi/ad/log", c -> {
            store.log("ad", c.body.deepCopy());
            return success(true, "");
        });
        on("mobileNetCoreApi/blockCompany/list", c -> {
            Member m = need(c);
            List<JsonObject> items = new ArrayList<>();
            for (String k : m.blockKeywords) items.add(obj("keyword", k));
            return obj("isSuccess", true, "message", "", "data", arr(List.of(obj("blockMax", 20, "dataList", arr(items)))));
        });
        on("mobileNetCoreApi/blockCompany/add", c -> {
            Member m = need(c);
            String k = c.s("keyword").trim();
            if (k.isEmpty()) return success(false, "請輸入公司名稱或關鍵字");
            if (m.blockKeywords.size() >= 20) return success(false, "封鎖名單最多 20 筆");
            if (!m.blockKeywords.contains(k)) m.blockKeywords.add(k);
            return success(true, "已加入封鎖名單");
        });
        on("mobileNetCoreApi/blockCompany/delete", c -> {
            boolean removed = need(c).blockKeywords.remove(c.s("keyword"));
            return success(removed, removed ? "已解除封鎖" : "封鎖名單沒有這筆");
        });
        on("mobileNetCoreApi/blockTrade/list", c -> {
            List<JsonObject> items = new ArrayList<>();
            for (String code : need(c).blockTrades) items.add(obj("keyword", code));
            return obj("isSuccess", true, "message", "", "data", arr(List.of(obj("blockMax", store.names.get("trades").size(), "dataList", arr(items)))));
        });
        on("mobileNetCoreApi/blockTrade/update", c -> {
            // trades：要隱藏的產業代碼（逗號分隔），整份取代
            Member m = need(c);
            List<String> codes = new ArrayList<>();
            Store.split(c.s("trades"), codes);
            m.blockTrades.clear();
            m.blockTrades.addAll(codes);
            return success(true, codes.isEmpty() ? "已取消隱藏產業" : "已更新隱藏的產業");
        });
    }

    /** 延伸搜尋：依序放寬條件（去掉關鍵字、地區放寬到縣市、職務放寬到大類），列出仍有職缺的建議 */
    private JsonObject changeCondition(Call c) {
        JsonObject body = c.body.has("searchData") && c.body.get("searchData").isJsonObject() ? c.body.getAsJsonObject("searchData") : c.body;
        Store.Query q = body.has("areaList") || body.has("dutyList") ? store.query(body) : store.queryFromMap(body);
        List<JsonObject> conditions = new ArrayList<>();
        String area = join(q.areas, 100), duty = join(q.duties, 1);
        if (!q.keyword.isEmpty()) conditions.add(condition("不限關鍵字", "", area, duty, q.type));
        if (!q.areas.isEmpty()) conditions.add(condition("擴大到整個縣市", q.keyword, join(q.areas, 100), duty, q.type));
        if (!q.duties.isEmpty()) conditions.add(condition("相近的職務類別", q.keyword, area, join(q.duties, 10000), q.type));
        conditions.add(condition("不限地區", q.keyword, "", duty, q.type));
        conditions.removeIf(x -> x.get("count").getAsInt() == 0);
        return obj("isSuccess", !conditions.isEmpty(), "message", conditions.isEmpty() ? "沒有其他建議條件" : "",
                "data", arr(List.of(obj("conditionList", arr(conditions)))));
    }

    private static String join(List<Integer> codes, int round) {
        List<String> out = new ArrayList<>();
        for (int code : codes) {
            String s = String.valueOf(code / round * round);
            if (!out.contains(s)) out.add(s);
        }
        return String.join(",", out);
    }

    private JsonObject condition(String title, String keyword, String area, String duty, int type) {
        JsonObject item = obj("keyword", keyword, "area", area, "duty", duty, "type", String.valueOf(type));
        int count = store.search(store.queryFromMap(item), null).size();
        return obj("item", item, "topicMessage", title + "，還有 " + count + " 個職缺", "count", count);
    }

    // ========== 應徵匣與應徵 ==========

    /** 職缺的應徵問題：編號為 3 的倍數的職缺有一題 */
    private static JsonArray quizzes(JsonObject job) {
        JsonArray a = new JsonArray();
        if (job.get("id").getAsInt() % 3 == 0) {
            a.add(obj("question", "您最快何時可以到職？", "quizType", 1, "singleAnswer", "",
                    "options", arr(List.of(obj("answerValue", 1, "answerText", "隨時", "isChecked", false),
                            obj("answerValue", 2, "answerText", "一週內", "isChecked", false),
                            obj("answerValue", 3, "answerText", "一個月內", "isChecked", false)))));
        }
        return a;
    }

    private void deliver() {
        on("mobileNetCoreApi/deliver/list", c -> {
            Member m = need(c);
            boolean quiz = c.b("isQuiz");
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<String, String> e : m.box.entrySet()) {
                JsonObject job = store.jobById.get(e.getKey());
                JsonArray q = quizzes(job);
                if (quiz != (q.size() > 0)) continue;
                out.add(obj("jobId", job.get("id").getAsInt(), "jobName", job.get("title").getAsString(),
                        "corpName", store.company(job).get("name").getAsString(), "area", store.areaName(store.area(job)),
                        "salary", store.salaryText(job), "date", e.getValue(), "deliveType", !job.has("recruiting") || job.get("recruiting").getAsBoolean() ? 1 : 0, "jobStatus", true, "quizzes", q));
            }
            return obj("status", 1, "message", "", "data", arr(out));
        });
        on("mobileNetCoreApi/deliver/add", c -> {
            Member m = need(c);
            String id = String.valueOf(c.i("jobNo", 0));
            if (!store.jobById.containsKey(id)) return status(false, "此職缺已關閉");
            if (store.applied(m, id)) return status(false, "已應徵過此職缺");
            if (m.box.size() >= 30) return status(false, "應徵匣最多 30 筆");
            m.box.putIfAbsent(id, Store.now().substring(0, 10));
            return status(true, "已加入應徵匣");
        });
        on("mobileNetCoreApi/deliver/delete", c -> {
            boolean removed = need(c).box.remove(String.valueOf(c.i("jobNo", 0))) != null;
            return status(removed, removed ? "已從應徵匣移除" : "應徵匣沒有這個職缺");
        });
        on("mobileNetCoreApi/deliver/apply", c -> {
            // ApplyMultipleBody：resumeGuid、jobList[{jobNo, quizzes}]、coverLetter
            Member m = need(c);
            Resume r = store.resume(m, c.s("resumeGuid"));
            if (r == null) return status(false, "請選擇履歷");
            JsonElement list = c.json("jobList");
            JsonElement letter = c.json("coverLetter");
            List<JsonObject> done = new ArrayList<>();
            if (list != null && list.isJsonArray()) for (JsonElement e : list.getAsJsonArray()) {
                String id = String.valueOf(num(e.getAsJsonObject(), "jobNo"));
                JsonObject a = legacy.apply(m, id, r.guid, letter != null && letter.isJsonObject() ? str(letter.getAsJsonObject(), "content") : "");
                // 應徵問題的回答隨應徵紀錄保存
                if (a != null && e.getAsJsonObject().has("quizzes")) a.add("quizzes", e.getAsJsonObject().get("quizzes"));
                if (a != null) done.add(obj("jobNo", parseInt(id), "employeeno", a.get("employeeno"), "datesend", a.get("datesend")));
            }
            if (done.isEmpty()) return status(false, "沒有可應徵的職缺");
            return obj("status", 1, "message", "已應徵 " + done.size() + " 個職缺", "data", arr(done));
        });
    }

    // ========== 聊天 ==========

    /** 聊天室：每個應徵過的公司一個，最後一則訊息與未讀數由該公司的通知而來 */
    private List<JsonObject> rooms(Member m) {
        Map<String, JsonObject> rooms = new LinkedHashMap<>();
        for (JsonObject a : m.applications) {
            String co = a.get("organno").getAsString();
            String last = "", lastTime = a.get("datesend").getAsString();
            int unread = 0;
            for (JsonObject n : m.notices) {
                if (!n.get("organNo").getAsString().equals(co)) continue;
                JsonArray msgs = n.getAsJsonArray("messages");
                JsonObject x = msgs.get(msgs.size() - 1).getAsJsonObject();
                last = x.get("content").getAsString();
                lastTime = x.get("date").getAsString();
                if (!n.get("tviewed").getAsBoolean()) unread++;
            }
            for (JsonObject x : m.chats.getOrDefault(co + "_" + a.get("sid").getAsString(), List.of())) {
                last = x.get("msg").getAsString();
                lastTime = x.get("time").getAsString();
                if (x.get("sender").getAsInt() == 0 && !x.get("read").getAsBoolean()) unread++;
            }
            rooms.putIfAbsent(co, obj("chatId", co + "_" + a.get("sid").getAsString(), "companyId", parseInt(co),
                    "companyName", a.get("organName"), "jobId", parseInt(a.get("sid").getAsString()), "jobName", a.get("jobName"),
                    "companyLogo", store.logo(store.companyById.get(co)), "time", a.get("datesend"),
                    "lastMsg", last, "lastTime", lastTime, "unreadCount", unread,
                    "blocked", m.chatBlocks.containsKey(parseInt(co))));
        }
        return new ArrayList<>(rooms.values());
    }

    /** IM 的會員（userId 為會員帳號） */
    private Member imMember(Call c) {
        Member m = store.member(c.s("userId"));
        if (m == null) throw new HttpError(401, "請先登入會員");
        return m;
    }

    private static List<JsonObject> room(Member m, Call c) {
        return m.chats.computeIfAbsent(c.s("companyId") + "_" + c.s("jobNo"), k -> new ArrayList<>());
    }

    private void chat() {
        on("mobileNetCoreApi/chat/list", c -> obj("isSuccess", true, "data", arr(List.of(obj("dataList", arr(rooms(need(c))))))));
        on("mobileNetCoreApi/chat/detail", c -> {
            Member m = need(c);
            JsonObject co = store.companyById.get(c.s("companyId"));
            JsonObject job = store.jobById.get(c.s("jobId"));
            if (co == null) return obj("is_success", false, "status", 0, "message", "查無此公司", "msg", "查無此公司", "data", new JsonArray());
            boolean blocked = m.chatBlocks.containsKey(parseInt(c.s("companyId")));
            // 訊息由新到舊
            List<JsonObject> msgs = new ArrayList<>();
            for (JsonObject n : m.notices) {
                if (!n.get("organNo").getAsString().equals(c.s("companyId"))) continue;
                for (JsonElement e : n.getAsJsonArray("messages")) {
                    JsonObject x = e.getAsJsonObject();
                    msgs.add(0, obj("msg_type", 0, "msg", x.get("content"), "time", x.get("date"), "sender", x.get("sender").getAsInt() == 1 ? 1 : 0,
                            "call_duration", 0, "replaceMessage", "", "revokeFlag", false));
                }
            }
            for (JsonObject x : m.chats.getOrDefault(c.s("companyId") + "_" + c.s("jobId"), List.of())) {
                msgs.add(0, obj("msg_type", x.get("msgType"), "msg", x.get("msg"), "time", x.get("time"), "sender", x.get("sender"),
                        "call_duration", 0, "replaceMessage", "", "revokeFlag", false));
            }
            return obj("is_success", true, "status", 1, "message", "", "msg", "", "data", arr(List.of(obj("totalrecord", msgs.size(),
                    "totalpage", 1, "blockMessage", blocked ? "你已封鎖此公司的訊息" : "", "eChatHide", blocked, "job_status", job != null,
                    "job_block", false, "company_status", true, "company_block", blocked ? 1 : 0, "chat_msg", arr(msgs),
                    "company_id", parseInt(co.get("id").getAsString()), "company_tel", co.get("tel"), "job_tel", co.get("tel"),
                    "company_name", co.get("name"), "job_name", job == null ? "" : job.get("title").getAsString(),
                    "job_id", job == null ? 0 : job.get("id").getAsInt(), "company_logo", store.logo(co), "job_mobile", "",
                    "company_userid", co.get("id").getAsString()))));
        });
        // IM SDK 替代（IMServiceUtils）：即時訊息依聊天室（公司／職缺）存放
        on("im/send", c -> {
            room(imMember(c), c).add(obj("seq", store.next(), "sender", 1, "companyUserId", c.s("companyUserId"), "msg", c.s("msg"),
                    "msgType", c.i("msgType", 0), "time", Store.now(), "read", true));
            return obj("isSuccess", true);
        });
        on("im/messages", c -> {
            // 公司傳來的訊息，由舊到新
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : room(imMember(c), c)) if (x.get("sender").getAsInt() == 0) out.add(x);
            return obj("messages", arr(out));
        });
        on("im/read", c -> {
            for (JsonObject x : room(imMember(c), c)) x.addProperty("read", true);
            return obj("isSuccess", true);
        });
        on("mobileNetCoreApi/chat/messages", c -> {
            need(c);
            String[] texts = {"您好，請問這個職缺還有在招募嗎？", "謝謝您的通知，我會準時出席。", "請問方便改約其他時間面試嗎？"};
            List<JsonObject> list = new ArrayList<>();
            for (int i = 0; i < texts.length; i++) list.add(obj("commonMessage", texts[i], "usageId", i + 1));
            return obj("isSuccess", true, "list", arr(list));
        });
        on("mobileNetCoreApi/chat/block", c -> {
            Member m = need(c);
            m.chatBlocks.put(c.i("organNo", 0), c.s("organName"));
            return success(true, "已封鎖此公司的訊息");
        });
        on("mobileNetCoreApi/chat/unblock", c -> {
            Member m = need(c);
            JsonElement ids = c.json("organNos");
            if (ids != null && ids.isJsonArray()) for (JsonElement id : ids.getAsJsonArray()) m.chatBlocks.remove(id.getAsInt());
            return success(true, "已解除封鎖");
        });
        on("mobileNetCoreApi/chat/blockList", c -> {
            Member m = need(c);
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<Integer, String> e : m.chatBlocks.entrySet()) out.add(obj("key", e.getKey(), "value", e.getValue()));
            return obj("isSuccess", true, "message", "", "data", arr(out));
        });
    }

    // ========== I18n ==========

    private void checkKey(Call c) {
        if (!ApiConfig.i18nSecurityKey.equals(c.s("security_key"))) throw new HttpError(403, "security_key 錯誤");
    }

    /** 語音履歷的會員編號（talentNo 或 tNo） */
    private static String talent(Call c) {
        return c.s("talentNo").isEmpty() ? c.s("tNo") : c.s("talentNo");
    }

    private void i18n() {
        on("i18n/get-function-switch", c -> {
            checkKey(c);
            return obj("hideAIAssistant", false, "aiAssistantSocketVersion", "V2", "aiAssistantMachineType", "job",
                    "aiAssistantReplyType", "markdown", "recordErrorEvent", true, "ignoredLocalEvent", false,
                    "voiceResumeUseLimitPerMonth", 5, "jobCardLimitVisible", 3);
        });
        on("i18n/get-events", c -> {
            checkKey(c);
            return obj("events", obj("INTERVIEW_UNANSWERED", "你有面試邀請三天還沒回覆，要不要現在處理？",
                    "APPLY_NO_INTERVIEW", "最近投了不少履歷，我幫你看看還有哪些適合的職缺？",
                    "RESUME_VIEWED", "有 {KEY} 家企業看過你的履歷了！",
                    "MATCH_JOB_UPDATED", "你的配對條件有新職缺，要看看嗎？"));
        });
        on("i18n/get-elf-question", c -> {
            checkKey(c);
            return obj("job", obj("title", "找工作", "questions", arr(List.of("幫我找台北市的工程師職缺", "有哪些兼職工作？", "推薦適合我的職缺"))),
                    "resume", obj("title", "履歷", "questions", arr(List.of("怎麼寫自傳比較好？", "履歷要放哪些經歷？"))));
        });
        on("i18n/catch-log", c -> {
            checkKey(c);
            JsonObject entry = new JsonObject();
            c.p.forEach(entry::addProperty);
            store.log("catch-log", entry);
            return obj("status", true, "message", "");
        });
        on("i18n/get-job-lang-list", c -> {
            checkKey(c);
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : store.seed.getAsJsonArray("languages")) {
                list.add(obj("name", e.getAsJsonArray().get(0).getAsString(), "code", e.getAsJsonArray().get(1).getAsString()));
            }
            return obj("status", true, "message", "", "title", "請選擇語言", "list", arr(list));
        });
        on("i18n/detect-version", c -> {
            checkKey(c);
            String version = String.valueOf(Math.abs(store.seed.get("areas").toString().hashCode() % 1000));
            return obj("import_format_version", "1", "lang_job_version", "1." + version, "lang_recruit_version", "1." + version,
                    "func_version", "1", "custom_theme", false);
        });
        on("i18n/get-job-lang", c -> {
            checkKey(c);
            JsonObject pack = new JsonObject();
            String[][] lists = {{"city", "areas"}, {"duty", "duties"}, {"trade", "trades"}, {"major", "majors"}, {"school", "schools"},
                    {"nation", "nations"}, {"certify", "certifies"}, {"compskill", "compSkills"}, {"workability", "workAbilities"}};
            for (String[] l : lists) {
                List<JsonObject> vc = new ArrayList<>();
                for (Map.Entry<Integer, String> e : store.names.get(l[1]).entrySet()) {
                    vc.add(obj("showText", e.getValue(), "fromText", e.getValue(), "defineText", String.valueOf(e.getKey())));
                }
                pack.add(l[0], arr(vc));
            }
            for (String key : new String[]{"searchitem", "resumeitem", "paramemp", "paramresume", "launch", "API", "elfQuickQuestion",
                    "APIGetEvents", "home", "search", "searchResult", "apply", "login", "regis", "resume", "jobCatgoryPicker", "crop",
                    "g", "picker", "foregetPassword", "setting", "notification", "applicationbox", "detailJob",
                    "firstSelectJobConditions", "instantMessage", "favorite"}) {
                pack.add(key, new JsonArray());
            }
            // 介面文字（fromText 為字串 id）與 API 原文的譯文：種子檔 langPacks 裡所要求語系的各區塊；沒有的語系用 App 內建文字
            JsonObject lang = store.seed.getAsJsonObject("langPacks").getAsJsonObject(c.s("lang"));
            if (lang != null) for (Map.Entry<String, JsonElement> section : lang.entrySet()) {
                List<JsonObject> vc = new ArrayList<>();
                for (Map.Entry<String, JsonElement> e : section.getValue().getAsJsonObject().entrySet()) {
                    vc.add(obj("showText", e.getValue().getAsString(), "fromText", e.getKey(), "defineText", e.getKey()));
                }
                pack.add(section.getKey(), arr(vc));
            }
            List<JsonObject> menus = new ArrayList<>();
            for (Map.Entry<String, JsonElement> m : store.seed.getAsJsonObject("menus").entrySet()) {
                for (JsonElement e : m.getValue().getAsJsonArray()) {
                    String text = e.getAsJsonArray().get(1).getAsString();
                    menus.add(obj("showText", text, "fromText", text, "defineText", m.getKey() + "_" + e.getAsJsonArray().get(0).getAsString()));
                }
            }
            pack.add("searchitem", arr(menus));
            pack.add("resumeitem", arr(menus));
            return pack;
        });
        on("i18n/get-theme", c -> {
            checkKey(c);
            JsonObject theme = obj("functionTabBgColor", "#FFFFFF", "functionTabSelectedTextColor", "#FF6F00",
                    "functionTabUnSelectedTextColor", "#757575", "roleTypeTabTextColor", "#FF6F00", "searchHistoryTextColor", "#FFFFFF");
            for (String icon : new String[]{"homeIcon", "homeIconDisable", "messageIcon", "messageIconDisable", "searchIcon",
                    "searchIconDisable", "resumeIcon", "resumeIconDisable", "applyIcon", "applyIconDisable", "vipIconDisable",
                    "secretaryImage", "homeHeaderImage"}) {
                theme.add(icon, obj("url", store.baseUrl + "img/theme/" + icon + ".png", "mimeType", "image/png"));
            }
            theme.add("landingImage", obj("url", store.baseUrl + "img/theme/landing.png", "mimeType", "image/png"));
            return theme;
        });
        on("i18n/record-detect-info", c -> {
            Member m = store.member(talent(c));
            int count = m == null ? 0 : m.voiceCount;
            return obj("blocked", count >= 5, "message", count >= 5 ? "本月語音履歷次數已用完" : "", "data", obj("monthlyCount", count));
        });
        on("i18n/record-create-info", c -> {
            for (JsonObject rec : store.voiceRecords.values()) {
                if (str(rec, "talentNo").equals(talent(c)) && !rec.get("finished").getAsBoolean()) {
                    return obj("status", false, "message", "has_unfinished_record");
                }
            }
            JsonObject rec = store.voiceRecords.get(c.s("uuid"));
            if (rec == null || rec.has("talentNo")) return obj("status", false, "message", "請先上傳錄音檔");
            // 沒有語音辨識：錄音裡有聲音即處理完成（內容為沿用的履歷區塊），全是靜音則處理失敗
            rec.addProperty("talentNo", talent(c));
            rec.add("syncJson", c.json("syncJson"));
            rec.addProperty("state", rec.get("speech").getAsBoolean() ? 1 : 2);
            return obj("status", true, "message", "");
        });
        on("i18n/record-upload", c -> {
            if (c.file == null || c.file.length <= 44) return obj("status", false, "message", "請上傳錄音檔");
            boolean speech = false;
            for (int i = 44; i < c.file.length && !speech; i++) speech = c.file[i] != 0;
            store.voiceRecords.put(c.s("uuid"), obj("uuid", c.s("uuid"), "state", 0, "finished", false,
                    "size", c.file.length, "speech", speech));
            return obj("status", true, "message", "");
        });
        on("i18n/record-finished", c -> {
            JsonObject rec = store.voiceRecords.get(c.s("uuid"));
            if (rec == null) return obj("status", false, "message", "查無錄音紀錄");
            rec.addProperty("finished", true);
            rec.addProperty("message", c.s("message"));
            Member m = store.member(str(rec, "talentNo"));
            if (m != null) m.voiceCount++;
            return obj("status", true, "message", "");
        });
        on("i18n/record-check-status", c -> {
            JsonObject rec = store.voiceRecords.get(c.s("uuid"));
            if (rec == null) return obj("status", false, "message", "查無錄音紀錄", "data", null);
            int state = rec.get("state").getAsInt();
            // 處理完成時 result 為沿用的履歷區塊（沒有時不送：JSON null 無法解析成 JsonObject）
            JsonObject data = obj("processStatus", state);
            if (state == 1 && rec.get("syncJson").isJsonObject()) data.add("result", rec.get("syncJson"));
            return obj("status", true, "message", state == 2 ? "未偵測到語音" : "", "data", data);
        });
    }

    // ========== 其他 ==========

    private void others() {
        on("others/aws-log", c -> {
            store.log("aws-log", c.body.deepCopy());
            return new JsonObject();
        });
        on("mobileNetCoreApi/log/apiException", c -> {
            store.log("api-exception", c.body.deepCopy());
            return obj("isSuccess", true);
        });
        on("ipify", c -> obj("ip", "127.0.0.1"));
        on("apiEx/other/corpnotification/Download", c -> {
            Member m = need(c);
            for (JsonObject n : m.notices) {
                if (!n.get("organNo").getAsString().equals(c.s("ono"))) continue;
                JsonElement file = n.getAsJsonObject("files").get(c.s("fileno"));
                if (file != null) return LocalServer.bytes(Base64.getDecoder().decode(file.getAsString()), "application/octet-stream", null);
            }
            throw new HttpError(404, "查無此附件");
        });
    }

    /** 履歷 PDF：單頁文字，中文使用 PDF 內建的 MSung-Light 字型（UniCNS-UCS2-H 編碼） */
    static final class Pdf {
        /** 履歷的文字行：名稱、聯絡資料與各區段 */
        static List<String> lines(Member m, Resume r) {
            List<String> lines = new ArrayList<>();
            lines.add(r.name);
            lines.add("姓名：" + m.name + "　Email：" + m.email + "　手機：" + m.mobile);
            for (int i = 2; i <= 6; i++) {
                if (!r.sections.has("restep" + i)) continue;
                lines.add(new String[]{"", "", "學歷", "求職條件", "工作經歷", "專長技能", "自傳"}[i]);
                for (Map.Entry<String, JsonElement> e : r.sections.getAsJsonObject("restep" + i).entrySet()) {
                    String v = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString();
                    boolean shown = e.getKey().endsWith("N") || e.getKey().startsWith("autobiography") || e.getKey().startsWith("detail");
                    if (shown && !v.isEmpty()) {
                        for (int k = 0; k < v.length(); k += 40) lines.add("  " + v.substring(k, Math.min(v.length(), k + 40)));
                    }
                }
            }
            return lines;
        }

        /** 投遞時的履歷快照（網頁） */
        static String html(Member m, Resume r) {
            StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>");
            List<String> lines = lines(m, r);
            b.append(escape(lines.get(0))).append("</title></head><body>");
            for (String line : lines) b.append("<p>").append(escape(line)).append("</p>");
            return b.append("</body></html>").toString();
        }

        private static String escape(String text) {
            return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        }

        static byte[] resume(Store store, Member m, Resume r) {
            List<String> lines = lines(m, r);
            StringBuilder content = new StringBuilder("BT /F1 12 Tf 50 800 Td 16 TL\n");
            for (String line : lines.subList(0, Math.min(lines.size(), 48))) {
                StringBuilder hex = new StringBuilder();
                for (char ch : line.toCharArray()) hex.append(String.format("%04X", (int) ch));
                content.append('<').append(hex).append("> Tj T*\n");
            }
            content.append("ET");
            String[] objects = {
                    "<< /Type /Catalog /Pages 2 0 R >>",
                    "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                    "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
                    "<< /Length " + content.toString().getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + content + "\nendstream",
                    "<< /Type /Font /Subtype /Type0 /BaseFont /MSung-Light /Encoding /UniCNS-UCS2-H /DescendantFonts [6 0 R] >>",
                    "<< /Type /Font /Subtype /CIDFontType0 /BaseFont /MSung-Light /CIDSystemInfo << /Registry (Adobe) /Ordering (CNS1) /Supplement 4 >> /FontDescriptor 7 0 R >>",
                    "<< /Type /FontDescriptor /FontName /MSung-Light /Flags 6 /FontBBox [-160 -249 1015 1071] /ItalicAngle 0 /Ascent 880 /Descent -120 /CapHeight 880 /StemV 93 >>"};
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            List<Integer> offsets = new ArrayList<>();
            write(out, "%PDF-1.4\n");
            for (int i = 0; i < objects.length; i++) {
                offsets.add(out.size());
                write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
            }
            int xref = out.size();
            StringBuilder x = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
            for (int o : offsets) x.append(String.format("%010d 00000 n \n", o));
            x.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
            write(out, x.toString());
            return out.toByteArray();
        }

        private static void write(ByteArrayOutputStream out, String s) {
            byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
            out.write(b, 0, b.length);
        }
    }
}
