/*
 * Wraps android Log so debug and error output can be switched off globally through the public
 * isShowLog flag; a null message prints as "null".
 */
package com.lorderel.CustomLib.utils;

import android.util.Log;

/**
 * Log 輸出.
 */
public class LogInfo {
    /**
     * 是否輸出 log.
     */
    public static boolean isShowLog = true;

    public static void d(String tag, String msg) {
        if (isShowLog) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (isShowLog) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
