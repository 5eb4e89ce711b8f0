/*
 * Gson tree for a payload holding a list of subjects, each with an int sn and a title. Reading a
 * subject goes through getPayload().getSubjects(), and either level is null when its key is
 * absent, so both steps need a null check. The nested classes are static so Gson can build them
 * directly.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class SubjectsData implements Serializable {

    @SerializedName("payload")
    private Playload payload;

    public Playload getPayload() {
        return payload;
    }

    public static class Playload implements Serializable {
        @SerializedName("subjects")
        private ArrayList<SubjectsList> subjects;

        public ArrayList<SubjectsList> getSubjects() {
            return subjects;
        }

        public static class SubjectsList implements Serializable {
            @SerializedName("sn")
            private int sn;
            @SerializedName("title")
            private String title;

            public int getSn() {
                return sn;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
