/*
 * Gson model for a resume check response. The top-level result holds an error message, a topic
 * message and a data list of Session entries, each naming one resume section. Result and Session
 * are read-only nested classes. Any of result, data or the strings may be null when the JSON omits
 * them, so callers must null-check each level.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 履歷檢查（30016）：未成年等無法應徵的訊息，以及建議補齊的履歷區塊。
 */
public class CheckIsPointData implements Serializable {

    @SerializedName("result")
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result implements Serializable {
        /** 不為空時無法應徵（例如未滿 16 歲） */
        @SerializedName("resumeErrorMessage")
        private String resumeErrorMessage;
        /**
         * Nothing here ties this to resumeErrorMessage; both may be set at once.
         */
        @SerializedName("profileTopicMessage")
        private String profileTopicMessage;
        @SerializedName("data")
        private ArrayList<Session> data;

        public String getResumeErrorMessage() {
            return resumeErrorMessage;
        }

        public String getProfileTopicMessage() {
            return profileTopicMessage;
        }

        /**
         * Returns the live list, not a copy, so changes through it alter this object.
         */
        public ArrayList<Session> getData() {
            return data;
        }
    }

    /** 建議補齊的區塊：sessionID 為 CheckIsPointSessionId 的 value */
    public static class Session implements Serializable {
        @SerializedName("sessionID")
        private String sessionID;
        @SerializedName("sessionName")
        private String sessionName;

        public String getSessionID() {
            return sessionID;
        }

        public String getSessionName() {
            return sessionName;
        }
    }
}
