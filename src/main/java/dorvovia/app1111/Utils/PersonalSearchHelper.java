/*
 * Keeps three things for the home page's personalised search. The conditions are stored as a JSON
 * map in SharedPreferences. The hot-key tab list is stored alongside the time it was saved. Search
 * results sit in a static in-memory map shared by every instance. A page calls
 * getPersonalSearchParam(keyId) to get both the request param and the cache key, checks
 * getPersonalSearchData, and on a miss fetches and calls setPersonalSearchData. Each
 * updatePersonalSearchParam overload removes the saved tabs and empties the result map, so both
 * are fetched again.
 */
package dorvovia.app1111.Utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.lorderel.api.data.JobData.HomeRecommedDataNew;
import com.lorderel.api.data.JobData.PersonalHotKeyData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

/**
 * 首頁個人化搜尋。
 * 個人化搜尋條件（會員、工作型態、職務、地區）存在 SharedPreferences；首頁熱門分頁連同取得時間一起存，
 * 由首頁判斷是否超過一週；各分頁的個人化搜尋結果只在本次執行期間保留，所有頁面的 helper 共用。
 * 條件一更新，兩種快取都清掉，下次進首頁重新抓。
 */
public class PersonalSearchHelper {
    /**
     * Name of the SharedPreferences file that holds the conditions and the saved tabs.
     */
    private static final String PREFS_NAME = "personal_search";
    private static final String KEY_SEARCH_PARAM = "personal_search_param";
    private static final String KEY_HOT_KEY_TIME = "personal_hot_key_time";
    private static final String KEY_HOT_KEY_DATA = "personal_hot_key_data";

    /**
     * Keys inside the condition JSON. keyid is added only when the request param is built, never
     * stored.
     */
    private static final String PARAM_USER_ID = "userid";
    private static final String PARAM_TYPE = "type";
    private static final String PARAM_DUTY = "duty";
    private static final String PARAM_AREA = "area";
    private static final String PARAM_KEY_ID = "keyid";

    // key 為 getPersonalSearchParam 回傳的參數字串
    private static final HashMap<String, HomeRecommedDataNew> personalSearchDataCache = new HashMap<>();

    /**
     * Opened once per instance. Every instance reads and writes the same file.
     */
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public PersonalSearchHelper(Application application) {
        preferences = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 沿用目前存的條件再存一次：標記已有個人化搜尋條件，並清掉快取讓首頁重新抓。
     */
    public void updatePersonalSearchParam() {
        // If nothing has been stored yet, the map is empty and each get returns null. The full
        // overload turns those nulls into empty strings, so this call alone makes
        // isHasPersonalSearchParam true.
        Map<String, String> param = getStoredParam();
        updatePersonalSearchParam(param.get(PARAM_USER_ID), param.get(PARAM_TYPE), param.get(PARAM_DUTY), param.get(PARAM_AREA));
    }

    /**
     * 換了會員（登入）時使用，條件重新開始。
     */
    public void updatePersonalSearchParam(String userId) {
        // Resets type, duty and area to empty strings for the new member.
        updatePersonalSearchParam(userId, "", "", "");
    }

    /**
     * @param type 工作型態代碼
     * @param duty 職務代碼，以逗號分隔
     * @param area 地區代碼，以逗號分隔
     */
    public void updatePersonalSearchParam(String userId, String type, String duty, String area) {
        // Nulls become empty strings and the LinkedHashMap keeps the key order, so the same
        // conditions always produce the same JSON string. That string is the result-cache key.
        Map<String, String> param = new LinkedHashMap<>();
        param.put(PARAM_USER_ID, userId == null ? "" : userId);
        param.put(PARAM_TYPE, type == null ? "" : type);
        param.put(PARAM_DUTY, duty == null ? "" : duty);
        param.put(PARAM_AREA, area == null ? "" : area);
        // One editor stores the new conditions and removes the saved tabs together. apply writes
        // in the background, but later reads from the same preferences already see the change.
        preferences.edit()
                .putString(KEY_SEARCH_PARAM, gson.toJson(param))
                .remove(KEY_HOT_KEY_TIME)
                .remove(KEY_HOT_KEY_DATA)
                .apply();
        // Every access to the shared result map locks on the map itself.
        synchronized (personalSearchDataCache) {
            personalSearchDataCache.clear();
        }
    }

    /**
     * 還沒存過任何個人化搜尋條件（第一次開 App）時為 false。
     */
    public boolean isHasPersonalSearchParam() {
        // Tests only whether the key exists, so a stored map of empty strings still counts.
        return preferences.contains(KEY_SEARCH_PARAM);
    }

    /**
     * 個人化搜尋 API 的 param：目前條件加上分頁的 keyId，以 JSON 字串表示；同時也是搜尋結果快取的 key。
     */
    public String getPersonalSearchParam(String keyId) {
        // Example: stored {"userid":"u1","type":"","duty":"1,2","area":""} with keyId "k" yields
        // the same map with "keyid":"k" appended last.
        Map<String, String> param = getStoredParam();
        param.put(PARAM_KEY_ID, keyId == null ? "" : keyId);
        return gson.toJson(param);
    }

    @Nullable
    public HomeRecommedDataNew getPersonalSearchData(String param) {
        synchronized (personalSearchDataCache) {
            return personalSearchDataCache.get(param);
        }
    }

    /**
     * Replaces any earlier result stored under the same param.
     */
    public void setPersonalSearchData(String param, HomeRecommedDataNew data) {
        synchronized (personalSearchDataCache) {
            personalSearchDataCache.put(param, data);
        }
    }

    /**
     * first 為存入時間（毫秒），second 為分頁清單；沒存過時為 null。
     */
    @Nullable
    public Pair<Long, List<PersonalHotKeyData>> getPersonalHotKeyData() {
        // Both the list and its time must be present. Otherwise getLong's default 0 would pass as
        // a real save time.
        String json = preferences.getString(KEY_HOT_KEY_DATA, null);
        if (json == null || !preferences.contains(KEY_HOT_KEY_TIME)) {
            return null;
        }
        try {
            // Unparsable JSON, or JSON that reads as null, gives null, just as when nothing was
            // saved.
            List<PersonalHotKeyData> list = gson.fromJson(json, new TypeToken<ArrayList<PersonalHotKeyData>>() {}.getType());
            if (list == null) {
                return null;
            }
            return new Pair<>(preferences.getLong(KEY_HOT_KEY_TIME, 0L), list);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Stamps the save time with System.currentTimeMillis().
     */
    public void setPersonalHotKeyData(List<PersonalHotKeyData> list) {
        preferences.edit()
                .putLong(KEY_HOT_KEY_TIME, System.currentTimeMillis())
                .putString(KEY_HOT_KEY_DATA, gson.toJson(list))
                .apply();
    }

    /**
     * 只留下有名稱的分頁。
     */
    public static List<PersonalHotKeyData> getFilterTabsList(List<PersonalHotKeyData> tabsData) {
        // Always returns a new list, empty when the input is null.
        List<PersonalHotKeyData> list = new ArrayList<>();
        if (tabsData == null) {
            return list;
        }
        for (PersonalHotKeyData data : tabsData) {
            // Drops null entries and names that are empty after trimming: names "A", " " and null
            // keep only "A".
            if (data != null && data.getKeyName() != null && !data.getKeyName().trim().isEmpty()) {
                list.add(data);
            }
        }
        return list;
    }

    /**
     * 預設分頁是第一個分頁；清單為空時回傳空字串。
     */
    public static String getDefaultKeyIdFromList(List<PersonalHotKeyData> list) {
        // Looks only at the first entry. If its keyId is null the result is "", even when later
        // entries have ids.
        if (list == null || list.isEmpty() || list.get(0).getKeyId() == null) {
            return "";
        }
        return list.get(0).getKeyId();
    }

    /**
     * Always returns a mutable map, so callers can add keyid. Missing or unparsable JSON gives an
     * empty map.
     */
    private Map<String, String> getStoredParam() {
        Map<String, String> param = null;
        String json = preferences.getString(KEY_SEARCH_PARAM, null);
        if (json != null) {
            try {
                param = gson.fromJson(json, new TypeToken<LinkedHashMap<String, String>>() {}.getType());
            } catch (Exception e) {
                param = null;
            }
        }
        return param == null ? new LinkedHashMap<>() : param;
    }
}
