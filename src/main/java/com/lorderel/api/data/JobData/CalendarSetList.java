/*
 * Pairs a calendarno string with a setdate string, built either by Gson or by the two-argument
 * constructor, and read-only afterwards because it has no setters.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CalendarSetList implements Serializable {

    @SerializedName("calendarno")
    private String calendarno;
    @SerializedName("setdate")
    private String setdate;


    /**
     * Stores both arguments as given, null allowed; with no no-argument constructor, Gson creates
     * instances without calling this one.
     */
    public CalendarSetList(String calendarno, String setdate) {
        this.calendarno = calendarno;
        this.setdate = setdate;
    }
    public String getCalendarno() {
        return calendarno;
    }

    public String getSetdate() {
        return setdate;
    }
}
