package com.lorderel.CustomLib.view.TabPicker;

/**
 * TabPickerView 各 tab 的種類.
 */
public class TabPickerType {
    /** 單選列表. */
    public static final int TAB_PICKER_TYPE_LIST_SINGLE = 0;
    /** 多層(分類層級)列表. */
    public static final int TAB_PICKER_TYPE_LIST_MULTIPLE = 1;
    /** 數字鍵盤. */
    public static final int TAB_PICKER_TYPE_LIST_CALCULATOR = 2;
    /** 日期選擇. */
    public static final int TAB_PICKER_TYPE_LIST_DATEPICKER = 3;
    /** 月曆. */
    public static final int TAB_PICKER_TYPE_LIST_CALENDAR = 4;
}
