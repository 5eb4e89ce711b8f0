/*
 * Receives the tab's live output map after each list or date change.
 */
package com.lorderel.CustomLib.view.MultiPicker;

import java.util.HashMap;

/**
 * 單一 tab 選取後的回呼.
 */
public interface MultiSingleCallBack {
    void onDataReceive(HashMap<String, TabOutPutData> data);
}
