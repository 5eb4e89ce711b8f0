/*
 * Holds shared values in one process-wide instance, either in an in-memory map or, when isSave is
 * true, in a private SharedPreferences file. Every set, get and remove call goes to exactly one of
 * the two stores, so a key saved with true is not seen by the flag-less getters, and the reverse.
 * Access to the map is synchronized on the map itself.
 */
package com.lorderel.CustomLib.framework;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * 頁面之間共用資料的存放處.
 * <p>一般的資料只放在記憶體,App 存活期間各頁面都讀得到;帶 true 的版本則寫進 SharedPreferences,
 * 重新開啟 App 後仍然存在(字串、數字、布林值).</p>
 */
public class DataManager {
    private static final String PREF_NAME = "app1111_preference";
    private static DataManager mInstance;

    private final HashMap<String, Object> mData = new HashMap<>();
    private final SharedPreferences mPreferences;

    private DataManager(Context context) {
        // The application context is kept rather than the caller's, so the singleton holds no
        // activity; later calls reuse the first instance whatever context they pass.
        mPreferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized DataManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new DataManager(context);
        }
        return mInstance;
    }

    /**
     * 存放資料到記憶體,同一個 key 會被覆蓋.
     */
    public void setData(String key, Object value) {
        setData(key, value, false);
    }

    /**
     * @param isSave true 時寫入 SharedPreferences 永久保存
     */
    public void setData(String key, Object value, boolean isSave) {
        if (!isSave) {
            synchronized (mData) {
                mData.put(key, value);
            }
            return;
        }
        SharedPreferences.Editor editor = mPreferences.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, such as a Double or a custom object, is saved as its String.valueOf
            // text, so getData(key, true) later returns a String: 1.5d comes back as "1.5".
            editor.putString(key, String.valueOf(value));
        }
        // apply updates the in-memory preference values at once and writes to disk in the
        // background, so an immediate getData(key, true) already sees the value.
        editor.apply();
    }

    /**
     * 取出記憶體中的資料,沒有時回傳 null.
     */
    public Object getData(String key) {
        return getData(key, false);
    }

    /**
     * @param isSave true 時讀取 SharedPreferences 保存的資料
     */
    public Object getData(String key, boolean isSave) {
        if (isSave) {
            // getAll keeps each value's saved type, so a stored Boolean comes back as a Boolean
            // and a missing key gives null.
            return mPreferences.getAll().get(key);
        }
        synchronized (mData) {
            return mData.get(key);
        }
    }

    public void removeData(String key) {
        removeData(key, false);
    }

    public void removeData(String key, boolean isSave) {
        if (isSave) {
            mPreferences.edit().remove(key).apply();
        } else {
            synchronized (mData) {
                mData.remove(key);
            }
        }
    }

    /**
     * 清除記憶體中的所有資料(登出時使用),永久保存的資料不受影響.
     */
    public void removeAllData() {
        synchronized (mData) {
            mData.clear();
        }
    }
}
