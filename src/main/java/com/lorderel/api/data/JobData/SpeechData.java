/*
 * Read-only Gson model of a speech query reply: a message, an int type, recognized keyword strings
 * and a list of supported functions. Each supported function has named parameters. A Param holds
 * only a name, so any other parameter fields in the JSON are dropped.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 語音搜尋的回覆：訊息、類型 (1 為搜尋)、辨識出的關鍵字與可用的功能.
 */
public class SpeechData implements Serializable {

    @SerializedName("message")
    private String message;
    @SerializedName("type")
    private int type;
    /**
     * Declared as Object, so Gson fills it with generic maps, lists, strings or doubles rather
     * than a typed model. Callers must cast or re-parse it.
     */
    @SerializedName("resultList")
    private Object resultList;
    @SerializedName("keys")
    private ArrayList<String> keys;
    @SerializedName("supportedApis")
    private ArrayList<SupportedApi> supportedApis;

    public String getMessage() {
        return message;
    }

    public int getType() {
        return type;
    }

    public Object getResultList() {
        return resultList;
    }

    public ArrayList<String> getKeys() {
        return keys;
    }

    public ArrayList<SupportedApi> getSupportedApis() {
        return supportedApis;
    }

    /**
     * 可用的功能 (例如 search) 與其參數.
     */
    public static class SupportedApi implements Serializable {
        @SerializedName("name")
        private String name;
        @SerializedName("params")
        private ArrayList<Param> params;

        public String getName() {
            return name;
        }

        public ArrayList<Param> getParams() {
            return params;
        }
    }

    /**
     * 功能的參數 (例如 keyword、combineword).
     */
    public static class Param implements Serializable {
        @SerializedName("name")
        private String name;

        public String getName() {
            return name;
        }
    }
}
