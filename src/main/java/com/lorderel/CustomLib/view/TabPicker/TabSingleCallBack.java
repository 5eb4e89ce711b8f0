package com.lorderel.CustomLib.view.TabPicker;

/**
 * 單一 tab 選取後的回呼.
 */
public interface TabSingleCallBack {
    void onDataReceive(TabPickerData data);
}
