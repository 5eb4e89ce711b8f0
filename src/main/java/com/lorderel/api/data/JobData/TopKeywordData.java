/*
 * Gson tree of top keywords under "result", split into three lists: job, company and parttime.
 * Each list holds TopKey entries with a message, an image URL and key-value params. Every class is
 * static nested and read-only; Param also has a constructor so callers can build params in code.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class TopKeywordData implements Serializable {

    @SerializedName("result")
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result implements Serializable {
        @SerializedName("job")
        private ArrayList<TopKey> job;
        @SerializedName("company")
        private ArrayList<TopKey> company;
        @SerializedName("parttime")
        private ArrayList<TopKey> parttime;

        public ArrayList<TopKey> getJob() {
            return job;
        }

        public ArrayList<TopKey> getCompany() {
            return company;
        }

        public ArrayList<TopKey> getParttime() {
            return parttime;
        }

        public static class TopKey implements Serializable {
            @SerializedName("msg")
            private String msg;
            @SerializedName("imageURL")
            private String imageURL;
            @SerializedName("params")
            private ArrayList<Param> params;

            public String getMsg() {
                return msg;
            }

            public String getImageURL() {
                return imageURL;
            }

            public ArrayList<Param> getParams() {
                return params;
            }

            public static class Param implements Serializable {
                @SerializedName("key")
                private String key;
                @SerializedName("value")
                private String value;

                /**
                 * Param has no no-arg constructor, so Gson creates parsed instances without
                 * running this one. It runs only when code constructs a Param directly.
                 */
                public Param(String key, String value) {
                    this.key = key;
                    this.value = value;
                }

                public String getKey() {
                    return key;
                }

                public String getValue() {
                    return value;
                }
            }
        }
    }
}
