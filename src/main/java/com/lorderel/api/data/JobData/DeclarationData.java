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
    }
}
