/*
 * A Gson-mapped profile response whose payload holds the match state, a days count, an
 * availability flag and a list of exams. Each exam entry carries only its examID. The payload and
 * the exams list are null when their keys are absent.
 */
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
        @SerializedName("match")
        private int match; // -1 尚未測驗、0 未開啟配對、1 已開啟配對
        @SerializedName("days")
        private int days;
        @SerializedName("isAvailable")
        private boolean isAvailable;
        @SerializedName("exams")
        private ArrayList<ExamsArray> exams;

        /**
         * A missing match key reads as 0, which is the not-opened state rather than -1. An absent
         * field is therefore never reported as untested.
         */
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
