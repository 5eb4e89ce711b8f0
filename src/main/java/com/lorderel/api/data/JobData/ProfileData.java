package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class ProfileData implements Serializable {

    @SerializedName("payload")
    private Playload payload;

    public Playload getPayload() {
        return payload;
    }

    public static class Playload implements Serializable {
        /** 1：測驗結果用於職缺配對，0：不用 */
        @SerializedName("match")
        private int match;
        @SerializedName("days")
        private int days;
        @SerializedName("isAvailable")
        private boolean isAvailable;
        @SerializedName("exams")
        private ArrayList<ExamsArray> exams;

        public int getMatch() {
            return match;
        }

        public int getDays() {
            return days;
        }

        public boolean isAvailable() {
            return isAvailable;
        }

        public ArrayList<ExamsArray> getExams() {
            return exams;
        }

        public static class ExamsArray implements Serializable {
            @SerializedName("examID")
            private String examID;

            public String getExamID() {
                return examID;
            }
        }
    }
}
