/*
 * Wraps android.util.Log and drops every call while the static isShowLog flag is false. The Class
 * overloads pass the simple class name on as the tag.
 */
package com.lorderel.function.utils;

import android.util.Log;

/**
 * Log 輸出,tag 可以是字串或類別(取類別名稱).
 */
public class LogInfo {
    /**
     * 是否輸出 log.
     */
    public static boolean isShowLog = true;

    public static void d(String tag, String msg) {
        if (isShowLog) {
            // String.valueOf turns a null msg into the text "null" before it reaches Log.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(Class<?> cls, String msg) {
        d(cls.getSimpleName(), msg);
    }

    public static void e(String tag, String msg) {
        if (isShowLog) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(Class<?> cls, String msg) {
        e(cls.getSimpleName(), msg);
    }
}
