/*
 * Lazily creates one shared instance, and instance() is synchronized so concurrent first calls get
 * the same object. setContext keeps context.getApplicationContext() rather than the argument, or
 * null when given null.
 */
package com.lorderel.api.data.JobPost.dataSet;

import android.content.Context;

/**
 * 共用資料集：保存應用程式的 Context，供需要讀取資源的資料類別使用。
 */
public class SharedDataSet {

    private static SharedDataSet sInstance;

    private Context mContext;

    public static synchronized SharedDataSet instance() {
        if (sInstance == null) {
            sInstance = new SharedDataSet();
        }
        return sInstance;
    }

    public void setContext(Context context) {
        mContext = context == null ? null : context.getApplicationContext();
    }
}
