/*
 * Base model carrying an optional ResponseInfo, null when the reply has no such key.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 所有回傳資料的共同基底：伺服器在帳號權限有問題時另帶 responseInfo
 * (code 0 表示需要顯示權限對話框，message 為提示文字)。
 */
public class ExtensionData implements Serializable {

    @SerializedName("responseInfo")
    private ResponseInfo responseInfo;

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public static class ResponseInfo implements Serializable {
        /**
         * Starts at -1 so a responseInfo without code never reads as 0; Gson keeps this value
         * because the class has an implicit no-arg constructor.
         */
        @SerializedName("code")
        private int code = -1;
        @SerializedName("message")
        private String message;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
