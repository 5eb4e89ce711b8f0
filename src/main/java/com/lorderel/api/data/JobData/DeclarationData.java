package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class DeclarationData implements Serializable {

    @SerializedName("expiryDate")
    private long expiryDate;

    public long getExpiryDate() {
        return expiryDate;
    }

    public static class action implements Serializable {
        @SerializedName("title")
        private String title;
        @SerializedName("web")
        private String web;

        public String getTitle() {
            return title;
        }

        public String getWeb() {
            return web;
        }

        // 動作種類（企業、職缺、頁面代碼、網址、影片…）與其資料
        @SerializedName("form")
        private int form;
        @SerializedName("data")
        private String data;

        public int getForm() {
            return form;
        }

        public String getData() {
            return data;
        }
    }
}
