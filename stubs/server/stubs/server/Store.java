/*
 * Loads a seed JSON file once at construction into option-name maps, companies and jobs, then
 * holds members, sessions, resumes and logs in maps that later calls read and change. issueTokens
 * files the access and NC tokens as sessions that expire after TOKEN_SECONDS, and refresh removes
 * a refresh token as it issues a fresh set, so each refresh token works once. Searches first turn
 * request JSON into a Query through query or queryFromMap. search then filters the seeded jobs
 * with matches and orders them by posting time, monthly pay or keyword relevance, and jobData
 * shapes each job into a list row.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 伺服器的記憶體資料：種子檔的選項清單、公司與職缺，以及依請求建立、修改的會員、權杖、履歷、收藏、應徵與紀錄。
 * 回應一律由這些資料計算而來。
 */
public final class Store {
    static final long TOKEN_SECONDS = 3600;
    static final int PAGE_SIZE = 20;

    final JsonObject seed;
    /** 伺服器網址（以 "/" 結尾），圖片等連結由此組成 */
    String baseUrl = "";
    final long startedAt = System.currentTimeMillis();
    final List<JsonObject> jobs = new ArrayList<>();
    final Map<String, JsonObject> jobById = new LinkedHashMap<>();
    final Map<String, JsonObject> companyById = new LinkedHashMap<>();
    /** 各選項清單的代碼與名稱：areas、duties、trades… */
    final Map<String, Map<Integer, String>> names = new HashMap<>();
    final Map<String, Member> members = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Member> refreshTokens = new HashMap<>();
    final Map<String, Integer> jobViews = new HashMap<>();
    /** 各種紀錄（catch-log、aws-log、搜尋結果、廣告、意見回饋…），依種類存放 */
    final Map<String, List<JsonObject>> logs = new LinkedHashMap<>();
    /** 語音履歷：uuid → 狀態 */
    final Map<String, JsonObject> voiceRecords = new HashMap<>();
    /** 投遞時的履歷快照：應徵紀錄編號 → 網頁 */
    final Map<String, String> snapshots = new HashMap<>();
    /** 未登入上傳的履歷 PDF：uuid → 檔案 */
    final Map<String, byte[]> pendingPdf = new HashMap<>();
    private final AtomicInteger sequence = new AtomicInteger(1000);

    Store(File seedFile) throws IOException {
        seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        for (String list : new String[]{"areas", "duties", "trades", "majors", "schools", "nations", "certifies",
                "compSkills", "benefits", "workAbilities", "mrt", "train", "shop"}) {
            Map<Integer, String> map = new LinkedHashMap<>();
            for (JsonElement e : seed.getAsJsonArray(list)) {
                map.put(e.getAsJsonArray().get(0).getAsInt(), e.getAsJsonArray().get(2).getAsString());
            }
            names.put(list, map);
        }
        for (JsonElement e : seed.getAsJsonArray("companies")) {
            JsonObject c = e.getAsJsonObject();
            companyById.put(c.get("id").getAsString(), c);
        }
        int index = 0;
        for (JsonElement e : seed.getAsJsonArray("jobs")) {
            JsonObject j = e.getAsJsonObject();
            // 刊登日期：由伺服器啟動時間往前推，越前面的職缺越新
            j.addProperty("posted", startedAt - (index++ % 15) * 86_400_000L);
            jobs.add(j);
            jobById.put(j.get("id").getAsString(), j);
        }
        JsonObject demo = seed.getAsJsonObject("member");
        if (demo != null) {
            Member m = register(demo.get("userID").getAsString(), demo.get("password").getAsString(),
                    demo.get("name").getAsString(), demo.get("email").getAsString(), demo.get("mobile").getAsString());
            m.sex = demo.get("sex").getAsInt();
            m.birth = demo.get("birth").getAsString();
            m.city = demo.get("city").getAsInt();
            newResume(m, "我的履歷");
        }
    }

    /** 種子檔：系統屬性 app1111.seed，否則由工作目錄或類別位置往上找 stubs/server/seed.json */
    static File findSeed() {
        String property = System.getProperty("app1111.seed");
        if (property != null) return new File(property);
        List<File> starts = new ArrayList<>();
        starts.add(new File("").getAbsoluteFile());
        try {
            starts.add(new File(Store.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (Exception ignored) {
        }
        for (File dir : starts) {
            for (File d = dir; d != null; d = d.getParentFile()) {
                File f = new File(d, "stubs/server/seed.json");
                if (f.isFile()) return f;
            }
        }
        throw new IllegalStateException("stubs/server/seed.json not found");
    }

    synchronized int next() {
        return sequence.incrementAndGet();
    }

    synchronized void log(String kind, JsonObject entry) {
        entry.addProperty("time", now());
        logs.computeIfAbsent(kind, k -> new ArrayList<>()).add(entry);
    }

    /** 某種紀錄目前的內容（測試與檢查用） */
    public synchronized List<JsonObject> logs(String kind) {
        return new ArrayList<>(logs.getOrDefault(kind, Collections.emptyList()));
    }

    // ========== 會員與權杖 ==========

    static final class Member {
        String userId, password, name, email, mobile, talentNo, guidNo;
        int sex, city;
        String birth = "";
        String fbId = "", googleId = "", lineId = "";
        boolean mobileValid, emailValid, chatOption, deleted;
        String pendingCode, tempPassword, fcmToken = "";
        long tempPasswordUntil;
        JsonObject pushSet;
        final Map<String, String> jobCollect = new LinkedHashMap<>();
        final Map<String, Integer> jobFolder = new HashMap<>();
        final Map<String, String> corpCollect = new LinkedHashMap<>();
        final Map<String, Integer> corpFolder = new HashMap<>();
        final Set<String> corpSubscribe = new LinkedHashSet<>();
        final Map<Integer, JsonObject> folders = new LinkedHashMap<>();
        final List<JsonObject> applications = new ArrayList<>();
        final Map<String, String> box = new LinkedHashMap<>();
        final Map<String, Resume> resumes = new LinkedHashMap<>();
        final List<JsonObject> notices = new ArrayList<>();
        final Map<String, JsonObject> watches = new LinkedHashMap<>();
        final Map<String, JsonObject> matches = new LinkedHashMap<>();
        final Set<String> seenMatchJobs = new LinkedHashSet<>();
        final List<String> blockKeywords = new ArrayList<>();
        /** 不讓這些產業的公司看到履歷（產業代碼） */
        final List<String> blockTrades = new ArrayList<>();
        final Map<Integer, String> chatBlocks = new LinkedHashMap<>();
        /** 聊天室（公司編號_職缺編號）的即時訊息，由舊到新 */
        final Map<String, List<JsonObject>> chats = new LinkedHashMap<>();
        final Set<String> readNotices = new LinkedHashSet<>();
        final Set<String> signups = new LinkedHashSet<>();
        final List<String> keywords = new ArrayList<>();
        final List<JsonObject> exams = new ArrayList<>();
        final List<JsonObject> memos = new ArrayList<>();
        String starToken;
        int voiceCount;
    }

    static final class Resume {
        String guid, name, changed;
        int type = 1; // 1 一般、2 PDF 匯入、3 照片匯入（2、3 為待確認內容的匯入履歷）
        boolean open = true;
        int match = 1, noJobNotify = 0;
        final JsonObject sections = new JsonObject();
        final List<JsonObject> links = new ArrayList<>();
        final List<JsonObject> attachments = new ArrayList<>();
        final List<JsonObject> improvements = new ArrayList<>();
        final List<JsonObject> gpt = new ArrayList<>();
    }

    static final class Session {
        final Member member;
        final long expiresAt;

        Session(Member member, long expiresAt) {
            this.member = member;
            this.expiresAt = expiresAt;
        }
    }

    synchronized Member register(String userId, String password, String name, String email, String mobile) {
        Member m = new Member();
        m.userId = userId;
        m.password = password;
        m.name = name;
        m.email = email;
        m.mobile = mobile;
        m.talentNo = String.valueOf(200000 + next());
        m.guidNo = UUID.randomUUID().toString();
        m.folders.put(0, folder(0, "未分類", true));
        m.folders.put(-1, folder(-1, "未分類", false));
        // 自薦信：每位會員有三則，由會員編輯標題與內容
        for (int i = 1; i <= 3; i++) {
            JsonObject memo = new JsonObject();
            memo.addProperty("memoNo", String.valueOf(i));
            memo.addProperty("title", "自薦信 " + i);
            memo.addProperty("content", "");
            m.memos.add(memo);
        }
        members.put(userId.toLowerCase(Locale.ROOT), m);
        return m;
    }

    private static JsonObject folder(int id, String name, boolean isJob) {
        JsonObject f = new JsonObject();
        f.addProperty("folderID", id);
        f.addProperty("folderName", name);
        f.addProperty("isJob", isJob);
        return f;
    }

    /** 以帳號、Email 或手機找會員 */
    synchronized Member member(String account) {
        if (account == null || account.isEmpty()) return null;
        Member m = members.get(account.toLowerCase(Locale.ROOT));
        if (m != null && !m.deleted) return m;
        for (Member x : members.values()) {
            if (!x.deleted && (account.equalsIgnoreCase(x.email) || account.equals(x.mobile) || account.equals(x.talentNo))) return x;
        }
        return null;
    }

    synchronized Member byThirdParty(String kind, String id) {
        if (id == null || id.isEmpty()) return null;
        for (Member m : members.values()) {
            String linked = kind.equals("fb") ? m.fbId : kind.equals("google") ? m.googleId : m.lineId;
            if (!m.deleted && id.equals(linked)) return m;
        }
        return null;
    }

    /** 發出新的存取權杖、NC 權杖與更新權杖 */
    synchronized JsonObject issueTokens(Member m) {
        long expires = System.currentTimeMillis() + TOKEN_SECONDS * 1000;
        String access = token(), nc = token(), refresh = token();
        sessions.put(access, new Session(m, expires));
        sessions.put(nc, new Session(m, expires));
        refreshTokens.put(refresh, m);
        JsonObject result = new JsonObject();
        result.addProperty("access_token", access);
        result.addProperty("refresh_token", refresh);
        result.addProperty("expires_in", TOKEN_SECONDS);
        result.addProperty("nc_access_token", nc);
        return result;
    }

    private static String token() {
        return UUID.randomUUID().toString().replace("-", "") + Long.toHexString(System.nanoTime());
    }

    /** 有效的權杖才回傳會員；錯誤或過期回 null */
    synchronized Member session(String token) {
        if (token == null) return null;
        Session s = sessions.get(token);
        if (s == null || s.member.deleted) return null;
        if (s.expiresAt < System.currentTimeMillis()) {
            sessions.remove(token);
            return null;
        }
        return s.member;
    }

    /** 讓某會員目前的權杖全部過期（測試權杖更新用） */
    public synchronized void expireTokens(String userId) {
        Member m = member(userId);
        sessions.values().removeIf(s -> s.member == m);
    }

    synchronized JsonObject refresh(String refreshToken) {
        Member m = refreshTokens.remove(refreshToken);
        return m == null || m.deleted ? null : issueTokens(m);
    }

    // ========== 履歷 ==========

    synchronized Resume newResume(Member m, String name) {
        Resume r = new Resume();
        r.guid = UUID.randomUUID().toString();
        r.name = name == null || name.isEmpty() ? "我的履歷" : name;
        r.changed = now();
        m.resumes.put(r.guid, r);
        fillBasic(m, r);
        return r;
    }

    /** 基本資料由會員資料帶入 */
    void fillBasic(Member m, Resume r) {
        JsonObject basic = r.sections.has("restep1") ? r.sections.getAsJsonObject("restep1") : new JsonObject();
        put(basic, "name", m.name);
        put(basic, "email", m.email);
        put(basic, "mobile", m.mobile);
        basic.addProperty("emailValid", m.emailValid);
        basic.addProperty("mobileValid", m.mobileValid);
        if (!basic.has("birth")) basic.addProperty("birth", m.birth);
        if (!basic.has("sex")) basic.addProperty("sex", m.sex);
        if (!basic.has("city") && m.city != 0) {
            basic.addProperty("city", String.valueOf(m.city));
            basic.addProperty("cityN", areaName(m.city));
        }
        basic.addProperty("birthCanEdit", true);
        r.sections.add("restep1", basic);
    }

    private static void put(JsonObject o, String key, String value) {
        o.addProperty(key, value == null ? "" : value);
    }

    Resume resume(Member m, String guid) {
        if (m == null) return null;
        if (guid != null && m.resumes.containsKey(guid)) return m.resumes.get(guid);
        return guid == null || guid.isEmpty() ? m.resumes.values().stream().findFirst().orElse(null) : null;
    }

    // ========== 職缺與公司 ==========

    JsonObject company(JsonObject job) {
        return companyById.get(job.get("company").getAsString());
    }

    /** 職缺的一鍵應徵相似職缺設定（seed 的 multiApply）：1 可、0 不可 */
    static int multiApply(JsonObject job) {
        return job.has("multiApply") && job.get("multiApply").getAsBoolean() ? 1 : 0;
    }

    String name(String list, int code) {
        String n = names.get(list).get(code);
        return n == null ? "" : n;
    }

    /** 地區全名：縣市 + 行政區 */
    String areaName(int code) {
        int city = code / 100 * 100;
        return code == city ? name("areas", code) : name("areas", city) + name("areas", code);
    }

    /**
     * 代碼是否在所選項目之下：第一層（xx0000）比前 2 碼，第二層（xxxx00）比前 4 碼，第三層比全碼。
     */
    static boolean under(int code, int chosen) {
        if (chosen <= 0) return false;
        if (chosen % 10000 == 0) return code / 10000 == chosen / 10000;
        if (chosen % 100 == 0) return code / 100 == chosen / 100;
        return code == chosen;
    }

    static boolean underAny(int code, List<Integer> chosen) {
        for (int c : chosen) if (under(code, c)) return true;
        return false;
    }

    int area(JsonObject job) {
        return job.get("area").getAsInt();
    }

    int duty(JsonObject job) {
        return job.get("duty").getAsInt();
    }

    int trade(JsonObject job) {
        return company(job).get("trade").getAsInt();
    }

    boolean partTime(JsonObject job) {
        return job.get("workType").getAsInt() == 2;
    }

    double[] point(JsonObject job) {
        JsonArray p = seed.getAsJsonObject("geo").getAsJsonArray(String.valueOf(area(job)));
        // 同一區的職缺依編號略為錯開，地圖上才不會疊在一起
        int id = job.get("id").getAsInt();
        return new double[]{p.get(0).getAsDouble() + (id % 7) * 0.0012, p.get(1).getAsDouble() + (id % 5) * 0.0015};
    }

    String salaryText(JsonObject job) {
        int s0 = job.get("salary0").getAsInt(), s1 = job.get("salary1").getAsInt();
        String unit = job.get("salaryType").getAsInt() == 2 ? "時薪" : "月薪";
        return String.format(Locale.ROOT, "%s %,d~%,d元", unit, s0, s1);
    }

    /** 月薪換算（時薪以每月 176 小時計） */
    int monthly(JsonObject job) {
        int s1 = job.get("salary1").getAsInt();
        return job.get("salaryType").getAsInt() == 2 ? s1 * 176 : s1;
    }

    String experienceText(JsonObject job) {
        int y = job.get("experience").getAsInt();
        return y == 0 ? "不拘" : y + "年以上";
    }

    String educationText(JsonObject job) {
        return new String[]{"不拘", "高中職以上", "專科以上", "大學以上", "碩士以上", "博士"}[job.get("education").getAsInt()];
    }

    String postTime(JsonObject job, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date(job.get("posted").getAsLong()));
    }

    boolean applied(Member m, String jobId) {
        if (m == null) return false;
        for (JsonObject a : m.applications) if (a.get("sid").getAsString().equals(jobId)) return true;
        return false;
    }

    boolean blocked(Member m, JsonObject job) {
        if (m == null) return false;
        String companyName = company(job).get("name").getAsString();
        for (String k : m.blockKeywords) if (!k.isEmpty() && companyName.contains(k)) return true;
        return false;
    }

    synchronized int viewed(String jobId, boolean count) {
        return count ? jobViews.merge(jobId, 1, Integer::sum) : jobViews.getOrDefault(jobId, 0);
    }

    /** 職缺列表的一筆（JobData 的 JSON 欄位） */
    JsonObject jobData(JsonObject job, Member m, int total) {
        String id = job.get("id").getAsString();
        JsonObject c = company(job);
        double[] p = point(job);
        JsonObject o = new JsonObject();
        o.addProperty("PositionID", id);
        o.addProperty("Position", job.get("title").getAsString());
        o.addProperty("CompanyID", c.get("id").getAsString());
        o.addProperty("CompanyName", c.get("name").getAsString());
        o.addProperty("CompanyLogo", logo(c));
        o.addProperty("Type", "一般企業");
        o.addProperty("CompanyTradeID", String.valueOf(trade(job)));
        o.addProperty("CollectTime", m == null ? "" : m.jobCollect.getOrDefault(id, ""));
        o.addProperty("DeliverTime", deliverTime(m, id));
        o.addProperty("Top", false);
        o.addProperty("Remind", false);
        o.addProperty("Valid", true);
        o.addProperty("CompanyStatus", true);
        o.addProperty("TotalCount", total);
        o.addProperty("Matter", "");
        o.addProperty("RecruitFlag", false);
        o.addProperty("PostTime", postTime(job, "yyyy/MM/dd"));
        o.addProperty("Dutys", name("duties", duty(job)));
        o.addProperty("Salary", salaryText(job));
        o.addProperty("District", areaName(area(job)));
        o.addProperty("Rinitiative", 0);
        o.addProperty("Experience", experienceText(job));
        o.addProperty("Grade", educationText(job));
        o.addProperty("deliveType", 0);
        o.addProperty("isKKLab", false);
        o.addProperty("Xpoint", String.valueOf(p[0]));
        o.addProperty("Ypoint", String.valueOf(p[1]));
        o.addProperty("HandpickedUrl", "");
        o.addProperty("IsDeliveFolder", m != null && m.box.containsKey(id));
        o.addProperty("positionViews", viewed(id, false));
        o.add("Email", new JsonArray());
        o.add("mailtime", new JsonArray());
        o.addProperty("isMultiApply", multiApply(job));
        return o;
    }

    String deliverTime(Member m, String jobId) {
        if (m != null) for (JsonObject a : m.applications) {
            if (a.get("sid").getAsString().equals(jobId)) return a.get("datesend").getAsString();
        }
        return "";
    }

    /** 公司標誌的網址（伺服器的 img/ 提供圖片） */
    String logo(JsonObject company) {
        return baseUrl + "img/logo/" + company.get("id").getAsString() + ".png";
    }

    // ========== 搜尋 ==========

    /** 搜尋條件（SearchData 或條件 Map 整理後） */
    static final class Query {
        String keyword = "";
        int type;
        List<Integer> areas = new ArrayList<>(), duties = new ArrayList<>(), trades = new ArrayList<>(), excludeTrades = new ArrayList<>();
        Set<String> excludeJobs = new LinkedHashSet<>();
        List<String> excludeCompanies = new ArrayList<>();
        /** 排除標題含這些字的職缺（excludeJob） */
        List<String> excludeWords = new ArrayList<>();
        /** 排除標題或內容含這些字的職缺（配對條件的 avoidemp） */
        List<String> avoidWords = new ArrayList<>();
        /** 上班時段代碼（arrWorktime） */
        List<Integer> workTimes = new ArrayList<>();
        /** 只列這家公司的職缺（organno） */
        String company = "";
        int minSalary, maxSalary, sort, maxExperience = -1, education = -1;
        /** 打工薪資類型（arrSalaryPartTimeType 的代碼，同職缺的 salaryType），0 為不拘 */
        int salaryType;
        boolean excludeApplied;
        double lat, lng, rangeKm;
    }

    /** SearchData 的 JSON（ApiManager.convertSearchDataToJSONObject） */
    Query query(JsonObject search) {
        Query q = new Query();
        if (search == null) return q;
        q.keyword = str(search, "keyword");
        q.type = Math.max(num(search, "type"), 0);
        if (q.type == 0 && num(search, "jobtype") > 0) q.type = num(search, "jobtype");
        q.areas = codes(search.get("areaList"));
        q.duties = codes(search.get("dutyList"));
        q.trades = codes(search.get("tradeList"));
        q.excludeTrades = codes(search.get("excludeTradeList"));
        split(str(search, "excludeSaw"), q.excludeJobs);
        split(str(search, "excludeJob"), q.excludeWords);
        List<String> companies = new ArrayList<>();
        split(str(search, "excludeCompanyString"), companies);
        split(str(search, "excludeCompany"), companies);
        q.excludeCompanies = companies;
        q.excludeApplied = search.has("isExcludeSend") && search.get("isExcludeSend").getAsBoolean();
        q.sort = num(search, "fieldSort");
        JsonObject advanced = search.has("advancedData") && search.get("advancedData").isJsonObject()
                ? search.getAsJsonObject("advancedData") : new JsonObject();
        q.minSalary = parseInt(str(advanced, "salaryRangeStart"));
        q.maxSalary = parseInt(str(advanced, "salaryRangeEnd"));
        if (advanced.has("salaryData") && advanced.get("salaryData").isJsonObject()) {
            int no = num(advanced.getAsJsonObject("salaryData"), "no");
            for (JsonElement e : seed.getAsJsonObject("menus").getAsJsonArray("arrSalaryPartTimeType")) {
                if (e.getAsJsonArray().get(0).getAsInt() == no) q.salaryType = no;
            }
            if (q.salaryType == 0 && q.minSalary == 0) q.minSalary = no;
        }
        List<Integer> exp = codes(advanced.get("experienceTypeList"));
        if (!exp.isEmpty()) q.maxExperience = Collections.max(exp);
        List<Integer> edu = codes(advanced.get("educationTypeList"));
        if (!edu.isEmpty()) q.education = Collections.max(edu);
        q.workTimes = codes(advanced.get("workTimeTypeList"));
        return q;
    }

    /** 以逗號分隔代碼的條件 Map（changeCondition 的建議條件、getJobDataListNew） */
    Query queryFromMap(JsonObject map) {
        Query q = new Query();
        if (map == null) return q;
        // SearchParam 的關鍵字為 combineWord、排序為 fieldSort
        q.keyword = str(map, "keyword").isEmpty() ? str(map, "combineWord") : str(map, "keyword");
        q.sort = num(map, "fieldSort");
        q.type = parseInt(str(map, "type"));
        q.areas = codes(map.get("area"));
        q.duties = codes(map.get("duty"));
        q.trades = codes(map.get("trade"));
        q.minSalary = parseInt(str(map, "salary"));
        split(str(map, "nvd"), q.excludeJobs);
        q.company = str(map, "organno");
        return q;
    }

    List<JsonObject> search(Query q, Member m) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject job : jobs) if (matches(job, q, m)) out.add(job);
        if (q.sort == 2) out.sort(Comparator.comparingLong((JsonObject j) -> j.get("posted").getAsLong()).reversed());
        else if (q.sort == 3) out.sort(Comparator.comparingInt(this::monthly).reversed());
        else if (!q.keyword.isEmpty()) out.sort(Comparator.comparingInt((JsonObject j) -> -relevance(j, q.keyword)));
        return out;
    }

    boolean matches(JsonObject job, Query q, Member m) {
        String id = job.get("id").getAsString();
        JsonObject c = company(job);
        int workBit = job.get("workType").getAsInt();
        if (q.type > 0 && (q.type & workBit) == 0) return false;
        if (!q.keyword.isEmpty() && relevance(job, q.keyword) == 0) return false;
        if (!q.areas.isEmpty() && !underAny(area(job), q.areas)) return false;
        if (!q.duties.isEmpty() && !underAny(duty(job), q.duties)) return false;
        if (!q.trades.isEmpty() && !underAny(trade(job), q.trades)) return false;
        if (underAny(trade(job), q.excludeTrades)) return false;
        if (q.excludeJobs.contains(id)) return false;
        if (!q.company.isEmpty() && !q.company.equals(c.get("id").getAsString())) return false;
        if (!q.workTimes.isEmpty() && !q.workTimes.contains(job.get("workTime").getAsInt())) return false;
        for (String word : q.excludeWords) if (job.get("title").getAsString().contains(word)) return false;
        for (String word : q.avoidWords) if (job.get("title").getAsString().contains(word) || job.get("description").getAsString().contains(word)) return false;
        for (String ex : q.excludeCompanies) {
            if (ex.equals(c.get("id").getAsString()) || (!ex.isEmpty() && c.get("name").getAsString().contains(ex))) return false;
        }
        if (q.excludeApplied && applied(m, id)) return false;
        if (q.minSalary > 0 && monthly(job) < (q.minSalary < 1000 ? q.minSalary * 176 : q.minSalary)) return false;
        if (q.maxSalary > 0 && job.get("salary0").getAsInt() > q.maxSalary) return false;
        if (q.salaryType > 0 && job.get("salaryType").getAsInt() != q.salaryType) return false;
        if (q.maxExperience >= 0 && job.get("experience").getAsInt() > q.maxExperience) return false;
        if (q.education > 0 && job.get("education").getAsInt() > q.education) return false;
        if (q.rangeKm > 0) {
            double[] p = point(job);
            if (distanceKm(q.lat, q.lng, p[0], p[1]) > q.rangeKm) return false;
        }
        return !blocked(m, job);
    }

    /** 關鍵字（空白分隔，每個詞都要出現）的相關度：標題 3、職務 2、公司 2、內容 1 */
    int relevance(JsonObject job, String keyword) {
        int score = 0;
        for (String word : keyword.trim().toLowerCase(Locale.ROOT).split("[\\s,，、]+")) {
            if (word.isEmpty()) continue;
            int s = 0;
            if (job.get("title").getAsString().toLowerCase(Locale.ROOT).contains(word)) s += 3;
            if (name("duties", duty(job)).toLowerCase(Locale.ROOT).contains(word)) s += 2;
            if (company(job).get("name").getAsString().toLowerCase(Locale.ROOT).contains(word)) s += 2;
            if (job.get("description").getAsString().toLowerCase(Locale.ROOT).contains(word)) s += 1;
            if (areaName(area(job)).contains(word)) s += 1;
            if (s == 0) return 0;
            score += s;
        }
        return Math.max(score, 1);
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    /** 與某職缺相似：同職務小類優先、其次同大類或同地區 */
    List<JsonObject> similar(JsonObject job, int limit) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject j : jobs) {
            if (j == job) continue;
            if (under(duty(j), duty(job) / 100 * 100) || (under(duty(j), duty(job) / 10000 * 10000) && under(area(j), area(job) / 100 * 100))) out.add(j);
        }
        out.sort(Comparator.comparingInt((JsonObject j) -> duty(j) == duty(job) ? 0 : 1)
                .thenComparingInt(j -> area(j) / 100 == area(job) / 100 ? 0 : 1));
        return out.subList(0, Math.min(limit, out.size()));
    }

    /** 依會員的履歷求職條件、搜尋與瀏覽紀錄推薦職缺 */
    List<JsonObject> recommend(Member m, int limit) {
        Query q = new Query();
        if (m != null) {
            Resume r = resume(m, null);
            JsonObject cond = r == null || !r.sections.has("restep3") ? null : r.sections.getAsJsonObject("restep3");
            if (cond != null) {
                for (String s : str(cond, "duty").split(",")) if (parseInt(s) > 0) q.duties.add(parseInt(s));
                for (String s : str(cond, "city").split(",")) if (parseInt(s) > 0) q.areas.add(parseInt(s));
            }
        }
        List<JsonObject> out = search(q, m);
        if (out.size() < limit) {
            for (JsonObject j : jobs) if (!out.contains(j) && !blocked(m, j)) out.add(j);
        }
        // 瀏覽次數多的排前面
        out.sort(Comparator.comparingInt((JsonObject j) -> -viewed(j.get("id").getAsString(), false)));
        return out.subList(0, Math.min(limit, out.size()));
    }

    List<JsonObject> companyJobs(String companyId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject j : jobs) if (j.get("company").getAsString().equals(companyId)) out.add(j);
        return out;
    }

    // ========== JSON 小工具 ==========

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    static String date(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date(millis));
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String key) {
        return parseInt(str(o, key));
    }

    static int parseInt(String s) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    static void split(String text, java.util.Collection<String> into) {
        if (text == null) return;
        for (String s : text.split(",")) if (!s.trim().isEmpty()) into.add(s.trim());
    }

    /** 選項清單（[{no:…}] 或 "a,b"）的代碼 */
    static List<Integer> codes(JsonElement list) {
        List<Integer> out = new ArrayList<>();
        if (list == null || list.isJsonNull()) return out;
        if (list.isJsonPrimitive()) {
            for (String s : list.getAsString().split(",")) if (parseInt(s) != 0) out.add(parseInt(s));
        } else if (list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                if (e.isJsonObject()) {
                    int no = num(e.getAsJsonObject(), "no");
                    if (no != 0) out.add(no);
                } else if (e.isJsonPrimitive() && parseInt(e.getAsString()) != 0) {
                    out.add(parseInt(e.getAsString()));
                }
            }
        }
        return out;
    }

    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) o.add((String) keyValues[i], tree(keyValues[i + 1]));
        return o;
    }

    static JsonArray arr(Iterable<?> items) {
        JsonArray a = new JsonArray();
        for (Object item : items) a.add(tree(item));
        return a;
    }

    static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return LocalServer.GSON.toJsonTree(v);
    }
}
