package com.lorderel.CustomLib.view.MultiPicker;

/**
 * MultiPickerView 各 tab 與列表的種類.
 */
public class MultiPickerListType {
    /** 單選列表(或選了進下一層). */
    public static final int TYPE_LIST_SINGLE = 0;
    /** 多選列表. */
    public static final int TYPE_LIST_MULTIPLE = 1;
    /** 日期選擇. */
    public static final int TYPE_DATEPICKER = 2;
    /** 月曆. */
    public static final int TYPE_CALENDAR = 3;
    /** 數字鍵盤. */
    public static final int TYPE_KEYBOARD = 4;
}
