package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorderel.newapi.core.ApiConfig;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * App 後端的本機替代伺服器（只在本機 loopback 的空閒埠上執行）。
 * <p>
 * start() 啟動後把 ApiConfig 的 baseUrl（以及系統屬性 app1111.baseUrl）指向自己，App 的網路層便全部連到這裡：
 * <ul>
 * <li>mobileService2024.ashx?actionfun=…&amp;agent=…：舊版 ApiManager 與 V5，actionfun 以 ApiConfig 的 AES 金鑰解密後依 action 名稱分派（{@link Legacy}）</li>
 * <li>mobileNetCoreApi/&lt;路徑&gt;：V6 JSON API，需 Bearer 權杖，錯誤或過期回 401（{@link NetCore}）</li>
 * <li>i18n/、i18n-test/、others/aws-log、ipify、apiEx/other/corpnotification/Download（{@link NetCore}）</li>
 * <li>ai-assistant/v1|v2|v3：AI 小幫手 WebSocket（{@link Assistant}）</li>
 * </ul>
 * 資料在記憶體中（{@link Store}），由 stubs/server/seed.json 的職缺、公司與選項清單開始，依請求增減。
 * 也可單獨執行：main() 啟動後印出網址並持續服務。
 */
public final class LocalServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static LocalServer running;

    private final MockWebServer server = new MockWebServer();
    final Store store;
    private final Legacy legacy;
    private final NetCore netCore;

    private LocalServer(Store store) {
        this.store = store;
        this.legacy = new Legacy(store);
        this.netCore = new NetCore(store, legacy);
    }

    /** 以預設種子資料啟動（已啟動時回傳同一個） */
    public static synchronized LocalServer start() throws IOException {
        if (running == null) running = start(Store.findSeed(), 0);
        return running;
    }

    /** port 為 0 時使用空閒埠 */
    public static LocalServer start(File seed, int port) throws IOException {
        LocalServer local = new LocalServer(new Store(seed));
        local.server.setDispatcher(local.new Router());
        local.server.start(InetAddress.getByName("127.0.0.1"), port);
        String url = local.url();
        local.store.baseUrl = url;
        ApiConfig.setBaseUrl(url);
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, url);
        return local;
    }

    /** 伺服器網址，以 "/" 結尾 */
    public String url() {
        return server.url("/").toString();
    }

    public Store store() {
        return store;
    }

    public void shutdown() throws IOException {
        synchronized (LocalServer.class) {
            if (running == this) running = null;
        }
        server.shutdown();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        LocalServer local = start(Store.findSeed(), port);
        System.out.println("Local server: " + local.url());
        Thread.currentThread().join();
    }

    // ========== 分派 ==========

    private final class Router extends Dispatcher {
        @Override
        public MockResponse dispatch(RecordedRequest request) {
            HttpUrl url = request.getRequestUrl();
            String path = url == null ? "" : url.encodedPath().substring(1);
            try {
                if (path.equals("mobileService2024.ashx")) return legacy.handle(readCall(request));
                if (path.startsWith("ai-assistant/")) {
                    return new MockResponse().withWebSocketUpgrade(new Assistant(store, path.substring(13), url));
                }
                return netCore.handle(path, readCall(request));
            } catch (HttpError e) {
                return text(e.code, e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                return text(500, String.valueOf(e));
            }
        }
    }

    // ========== 請求 ==========

    /** 一次請求的參數：舊版的 actionfun 內容、V6 的 JSON body 或 multipart 欄位都整理在 p / body 裡 */
    static final class Call {
        final RecordedRequest request;
        final Map<String, String> p = new LinkedHashMap<>();
        JsonObject body = new JsonObject();
        byte[] file;
        String fileName;

        Call(RecordedRequest request) {
            this.request = request;
        }

        String s(String key) {
            String value = p.get(key);
            return value == null ? "" : value;
        }

        int i(String key, int fallback) {
            try {
                return (int) Double.parseDouble(s(key).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        boolean b(String key) {
            String value = s(key);
            return value.equals("true") || value.equals("1");
        }

        /** 參數值是 JSON 時解析（物件參數以 JSON 字串送來） */
        JsonElement json(String key) {
            JsonElement element = body.get(key);
            if (element != null && !element.isJsonPrimitive()) return element;
            try {
                return JsonParser.parseString(s(key));
            } catch (Exception e) {
                return null;
            }
        }

        String bearer() {
            String header = request.getHeader("Authorization");
            return header != null && header.startsWith("Bearer ") ? header.substring(7).trim() : null;
        }
    }

    static final class HttpError extends RuntimeException {
        final int code;

        HttpError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static Call readCall(RecordedRequest request) throws IOException {
        Call call = new Call(request);
        HttpUrl url = request.getRequestUrl();
        if (url != null) {
            for (String name : url.queryParameterNames()) call.p.put(name, url.queryParameter(name));
            String actionfun = url.queryParameter("actionfun");
            if (actionfun != null) call.p.putAll(decodeAction(actionfun));
        }
        String type = request.getHeader("Content-Type");
        Buffer body = request.getBody();
        if (type != null && type.startsWith("multipart/")) {
            MediaType media = MediaType.parse(type);
            String boundary = media == null ? null : media.parameter("boundary");
            try (MultipartReader reader = new MultipartReader(body, boundary)) {
                MultipartReader.Part part;
                while ((part = reader.nextPart()) != null) {
                    String disposition = part.headers().get("Content-Disposition");
                    String name = attribute(disposition, "name");
                    String fileName = attribute(disposition, "filename");
                    byte[] bytes = part.body().readByteArray();
                    if (fileName != null) {
                        call.file = bytes;
                        call.fileName = fileName;
                    } else if (name != null) {
                        call.p.put(name, new String(bytes, StandardCharsets.UTF_8));
                    }
                }
            }
        } else if (body.size() > 0) {
            String text = body.readUtf8();
            if (type != null && type.contains("json")) {
                JsonElement element = JsonParser.parseString(text);
                if (element.isJsonObject()) {
                    call.body = element.getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : call.body.entrySet()) {
                        JsonElement v = e.getValue();
                        call.p.put(e.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
            } else {
                for (String pair : text.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) call.p.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
        }
        return call;
    }

    private static String attribute(String disposition, String name) {
        if (disposition == null) return null;
        for (String piece : disposition.split(";")) {
            String t = piece.trim();
            if (t.startsWith(name + "=")) return t.substring(name.length() + 1).replace("\"", "");
        }
        return null;
    }

    /** actionfun：Base64 → AES/CBC/PKCS5（金鑰與 IV 同 App 的 ApiConfig）→ "action=名稱&k=v&…&ditto=時間" */
    static Map<String, String> decodeAction(String actionfun) {
        Map<String, String> map = new LinkedHashMap<>();
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec(ApiConfig.aesKey.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(ApiConfig.aesIv.getBytes(StandardCharsets.UTF_8)));
            String plain = new String(cipher.doFinal(Base64.getDecoder().decode(actionfun.trim())), StandardCharsets.UTF_8);
            for (String pair : plain.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) map.put(pair.substring(0, eq), decode(pair.substring(eq + 1)));
            }
        } catch (Exception e) {
            throw new HttpError(400, "actionfun 無法解密");
        }
        return map;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    // ========== 回應 ==========

    static MockResponse json(Object value) {
        String text = value instanceof JsonElement ? GSON.toJson((JsonElement) value) : GSON.toJson(value);
        return new MockResponse().setResponseCode(200)
                .setHeader("Content-Type", "application/json; charset=utf-8").setBody(text);
    }

    static MockResponse bytes(byte[] data, String contentType, String fileName) {
        MockResponse response = new MockResponse().setResponseCode(200).setHeader("Content-Type", contentType)
                .setBody(new Buffer().write(data));
        if (fileName != null) {
            // 非 ASCII 檔名以 RFC 5987 的 filename* 表示
            String encoded = java.net.URLEncoder.encode(fileName, StandardCharsets.UTF_8).replace("+", "%20");
            response.setHeader("Content-Disposition", "attachment; filename=\"resume.pdf\"; filename*=UTF-8''" + encoded);
        }
        return response;
    }

    static MockResponse text(int code, String message) {
        return new MockResponse().setResponseCode(code).setHeaders(Headers.of("Content-Type", "text/plain; charset=utf-8"))
                .setBody(message == null ? "" : message);
    }
}
