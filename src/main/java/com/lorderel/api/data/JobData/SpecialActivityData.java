package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class SpecialActivityData implements Serializable {

    @SerializedName("result")
    private ArrayList<ResultData> result;

    public ArrayList<ResultData> getResult() {
        return result;
    }

    public static class ResultData implements Serializable {
        @SerializedName("sid")
        private String sid;
        @SerializedName("title")
        private String title;
        @SerializedName("content")
        private String content;
        @SerializedName("banner")
        private String banner;
        @SerializedName("bannerUrl")
        private String bannerUrl;
        @SerializedName("has_signup")
        private boolean has_signup;
        @SerializedName("has_signup_msg")
        private String has_signup_msg;
        @SerializedName("mission")
        private String mission;
        @SerializedName("struct")
        private ArrayList<Struct> struct;

        public String getSid() {
            return sid;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getBanner() {
            return banner;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public boolean getHas_signup() {
            return has_signup;
        }

        public String getHas_signup_msg() {
            return has_signup_msg;
        }

        public String getMission() {
            return mission;
        }

        public ArrayList<Struct> getStruct() {
            return struct;
        }

        public static class Struct implements Serializable {
            @SerializedName("title")
            private String title;
            @SerializedName("content")
            private String content;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
