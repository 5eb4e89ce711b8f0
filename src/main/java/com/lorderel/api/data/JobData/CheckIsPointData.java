package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 履歷檢查 (30016)：resumeErrorMessage 非空時不可應徵；data 為待補齊的履歷區塊
 */
public class CheckIsPointData implements Serializable {

    @SerializedName("result")
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result implements Serializable {
        @SerializedName("resumeErrorMessage")
        private String resumeErrorMessage;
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

        public ArrayList<Session> getData() {
            return data;
        }
    }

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
