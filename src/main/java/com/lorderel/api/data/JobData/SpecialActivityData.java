/*
 * Read-only Gson tree of activities: a "result" list of ResultData entries. Each entry carries
 * display text, a banner, a sign-up state, a date range and a list of Struct missions. There are
 * no setters, so everything comes from parsing. Absent int keys read as 0, which for has_signup is
 * the not-signed-up value.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 活動任務列表（30028）。
 */
public class SpecialActivityData implements Serializable {

    @SerializedName("result")
    private ArrayList<ResultData> result;

    public ArrayList<ResultData> getResult() {
        return result;
    }

    /**
     * Static nested class, so Gson can construct it without an enclosing instance.
     */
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
        /** 0：尚未報名（顯示報名按鈕），1：已報名 */
        @SerializedName("has_signup")
        private int has_signup;
        @SerializedName("has_signup_msg")
        private String has_signup_msg;
        /** 活動期間（yyyy-MM-dd） */
        @SerializedName("sdate")
        private String sdate;
        /**
         * End of the period that sdate begins. It is kept as a plain string, so no date validation
         * happens at parse time.
         */
        @SerializedName("edate")
        private String edate;
        /**
         * Null when the key is absent, which is distinct from an empty list.
         */
        @SerializedName("mission")
        private ArrayList<Struct> mission;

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

        public int getHas_signup() {
            return has_signup;
        }

        public String getHas_signup_msg() {
            return has_signup_msg;
        }

        public String getSdate() {
            return sdate;
        }

        public String getEdate() {
            return edate;
        }

        public ArrayList<Struct> getMission() {
            return mission;
        }

        /**
         * 活動的任務：type 0 列在任務明細，type 1 為列表上的圖示按鈕（img、url）。
         * userStatus 達到 completeStatus 即完成。
         */
        public static class Struct implements Serializable {
            /**
             * A plain int; this class does not restrict it to 0 or 1.
             */
            @SerializedName("type")
            private int type;
            @SerializedName("title")
            private String title;
            @SerializedName("content")
            private String content;
            @SerializedName("img")
            private String img;
            @SerializedName("url")
            private String url;
            @SerializedName("action")
            private String action;
            /**
             * Completion compares userStatus with this target. For example, with completeStatus 3,
             * a userStatus of 3 is done and a userStatus of 2 is not yet.
             */
            @SerializedName("completeStatus")
            private int completeStatus;
            /**
             * Both fields default to 0 when missing, so under the reach-the-target rule a mission
             * with neither key counts as complete.
             */
            @SerializedName("userStatus")
            private int userStatus;

            public int getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getImg() {
                return img;
            }

            public String getUrl() {
                return url;
            }

            public String getAction() {
                return action;
            }

            public int getCompleteStatus() {
                return completeStatus;
            }

            public int getUserStatus() {
                return userStatus;
            }
        }
    }
}
