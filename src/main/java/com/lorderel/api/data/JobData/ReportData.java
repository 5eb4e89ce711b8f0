/*
 * A Gson-mapped report nested three levels deep. A payload holds an sDate string and a list of
 * planets. Each planet has its pn code, planet name, mode, pv string and a list of recs, and each
 * rec is an integer code with a name. Any nested object or list is null when its key is absent.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class ReportData implements Serializable {


    @SerializedName("payload")
    private Payload payload;

    public Payload getPayload() {
        return payload;
    }

    public static class Payload implements Serializable {
        @SerializedName("sDate")
        private String sDate;
        @SerializedName("planets")
        private ArrayList<Planet> planets;

        /**
         * The getter is named getSDate, so bean-style introspection sees a property called SDate
         * rather than sDate.
         */
        public String getSDate() {
            return sDate;
        }

        public ArrayList<Planet> getPlanets() {
            return planets;
        }

        public static class Planet implements Serializable {
            /** 星球代碼 1~9（決定圖示） */
            @SerializedName("pn")
            private int pn;
            @SerializedName("planet")
            private String planet;
            @SerializedName("mode")
            private String mode;
            @SerializedName("pv")
            private String pv;
            @SerializedName("recs")
            private ArrayList<Rec> recs;

            /**
             * pn is returned unchecked: a missing key gives 0, and a value outside 1 to 9 passes
             * through as sent.
             */
            public int getPn() {
                return pn;
            }

            public String getPlanet() {
                return planet;
            }

            public String getMode() {
                return mode;
            }

            public String getPv() {
                return pv;
            }

            public ArrayList<Rec> getRecs() {
                return recs;
            }

            public static class Rec implements Serializable {
                /**
                 * code is a primitive int, so a rec without it reads as 0.
                 */
                @SerializedName("code")
                private int code;
                @SerializedName("name")
                private String name;

                public int getCode() {
                    return code;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
