/*
 * Holds one calendar day. Day, month and year are fixed at construction, and only the clicked flag
 * can change. MultiPickerView formats each selected cell as year/month/day without zero padding.
 */
package com.lorderel.CustomLib.view.MultiPicker;

/**
 * 月曆上的一天,月份為 1–12.
 */
public class Cell {
    private int day;
    private int month;
    private int year;
    private boolean isClicked = false;

    public Cell(int day, int month, int year) {
        this.day = day;
        this.month = month;
        this.year = year;
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }
}
