/*
 * Carries the starting values for the date picker. MultiPickerView applies startDate and endDate
 * only when they are positive. It moves the picker to selectDate when that is not null; otherwise
 * the picker opens at the current time.
 */
package com.lorderel.CustomLib.view.MultiPicker;

import java.util.Date;

/**
 * 日期選擇器的資料:預設選取的日期與可選的起訖(毫秒),0 表示不限制.
 */
public class DateData {
    private Date selectDate;
    private long startDate = 0;
    private long endDate = 0;

    public Date getSelectDate() {
        return selectDate;
    }

    public long getStartDate() {
        return startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setSelectDate(Date selectDate) {
        this.selectDate = selectDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }
}
