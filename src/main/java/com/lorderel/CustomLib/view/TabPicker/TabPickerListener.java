package com.lorderel.CustomLib.view.TabPicker;

import java.util.ArrayList;

/**
 * TabPickerView 的整體回呼.
 */
public interface TabPickerListener {
    /**
     * 回傳所有 tab 目前選取的資料.
     */
    void onDataArrayReceive(ArrayList<TabPickerData> data);

    /**
     * picker 關閉.
     */
    void onTabDismiss();
}
