package com.lorderel.CustomLib.view.MultiPicker;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * MultiPickerView 的整體回呼.
 */
public interface MultiPickerListener {
    /**
     * 每個 tab 一個 map(key 為項目 key),依 tab 順序.
     */
    void onDataArrayReceive(ArrayList<HashMap<String, TabOutPutData>> listData);

    void onTabDismiss();
}
