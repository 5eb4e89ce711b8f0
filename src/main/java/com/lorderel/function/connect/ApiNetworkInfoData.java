/*
 * An immutable holder for one request's URL and its elapsed time in milliseconds, both fixed at
 * construction. ResultHttpData carries it in its apiInfo field.
 */
package com.lorderel.function.connect;

import java.io.Serializable;

/**
 * 一次 API 呼叫的網路資訊（網址與耗時），供錯誤與時間紀錄使用。
 */
public class ApiNetworkInfoData implements Serializable {
    private String apiUrl;
    private long respTimeMillis;

    public ApiNetworkInfoData(String apiUrl, long respTimeMillis) {
        this.apiUrl = apiUrl;
        this.respTimeMillis = respTimeMillis;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public long getRespTimeMillis() {
        return respTimeMillis;
    }
}
