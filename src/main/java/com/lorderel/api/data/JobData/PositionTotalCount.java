/*
 * A Gson-mapped count breakdown holding one list of areas and three lists of positions. Each entry
 * carries a code number, a code name and a count, and AreaData adds childcodes. The three position
 * lists share the Position type and differ only by their JSON key. Each list getter returns null
 * when its key is absent.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class PositionTotalCount implements Serializable {

    @SerializedName("area")
    private ArrayList<AreaData> area;
    @SerializedName("position1")
    private ArrayList<Position> position1;
    @SerializedName("position2")
    private ArrayList<Position> position2;
    @SerializedName("position3")
    private ArrayList<Position> position3;

    public ArrayList<AreaData> getArea() {
        return area;
    }

    public ArrayList<Position> getPosition1() {
        return position1;
    }

    public ArrayList<Position> getPosition2() {
        return position2;
    }

    public ArrayList<Position> getPosition3() {
        return position3;
    }

    public static class AreaData implements Serializable {
        @SerializedName("codeno")
        private String codeno;
        @SerializedName("codename")
        private String codename;
        /**
         * count is a primitive int, so an area entry without it reads as 0.
         */
        @SerializedName("count")
        private int count;
        /**
         * childcodes is held as the single string received and is not split into separate codes
         * here.
         */
        @SerializedName("childcodes")
        private String childcodes;

        public String getCodeno() {
            return codeno;
        }

        public String getCodename() {
            return codename;
        }

        public int getCount() {
            return count;
        }

        public String getChildcodes() {
            return childcodes;
        }
    }

    public static class Position implements Serializable {
        @SerializedName("codeno")
        private String codeno;
        @SerializedName("codename")
        private String codename;
        /**
         * As with AreaData, a position entry with no count key reads as 0.
         */
        @SerializedName("count")
        private int count;

        public String getCodeno() {
            return codeno;
        }

        public String getCodename() {
            return codename;
        }

        public int getCount() {
            return count;
        }
    }
}
