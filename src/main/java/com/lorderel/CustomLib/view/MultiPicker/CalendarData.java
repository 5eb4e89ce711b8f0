/*
 * Holds the settings of a date picker as plain fields with getters and setters: start and end
 * limit dates, a list of preset output dates, two highlighted dates and whether a range may be
 * chosen. Dates are kept as strings, and nothing here parses or checks them.
 */
package com.lorderel.CustomLib.view.MultiPicker;

import java.util.ArrayList;

public class CalendarData {
    private String startDate;//起始限制日期
    private String endDate;//結束限制日期
    private ArrayList<String> outputDate;//輸出預設日期
    private String selectDate;//反白的日期
    private String selectDate2;//反白的日期
    private boolean selectMode;/*是否可選區間*/

    public String getEndDate() {
        return endDate;
    }

    public ArrayList<String> getOutputDate() {
        return outputDate;
    }

    public String getSelectDate() {
        return selectDate;
    }

    public String getSelectDate2() {
        return selectDate2;
    }

    public String getStartDate() {
        return startDate;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through getOutputDate.
     */
    public void setOutputDate(ArrayList<String> outputDate) {
        this.outputDate = outputDate;
    }

    public void setSelectDate(String selectDate) {
        this.selectDate = selectDate;
    }

    public void setSelectDate2(String selectDate2) {
        this.selectDate2 = selectDate2;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
