/*
 * Describes one tab of the multi-picker: its title, a pickerType number and the payload for that
 * kind of tab. The payload is a string item list with a keyed MultiListData map, a DateData, a
 * CalendarData or a KeyboardData. Each addTabInfo overload sets the title and pickerType plus only
 * its own payload, and leaves the other payload fields untouched (null on a fresh instance).
 * Callers should therefore read the getter that matches pickerType. Each tab also carries a list
 * max count, a layer number and an optional single-selection callback.
 */
package com.lorderel.CustomLib.view.MultiPicker;

import java.util.ArrayList;
import java.util.HashMap;

public class TabInfo
{
    private String title;
    private int pickerType;
    private DateData dateData;
    //list
    private ArrayList<String> itemlist;
    /**
     * Map from a String key to MultiListData, kept by reference.
     */
    private HashMap<String, MultiListData> listData;//用來記錄資料
    /**
     * Defaults to -1 until setListMaxCount is called.
     */
    private int listMaxCount = -1;
    /**
     * Written only through setGoToLayer and read through getLayerNumber.
     */
    private int LayerNumber = 0;

    private CalendarData calenderData;
    // KeyBoard
    private KeyboardData keyboardData;
    private MultiSingleCallBack mSinglecallback;


    /**
     * The list-type overload, and the only one that sets itemlist and listData. It does not reset
     * dateData, calenderData or keyboardData.
     */
    public void addTabInfo(int pickerType,String title,ArrayList<String> itemlist,HashMap<String, MultiListData> listData){
        this.title = title;
        this.pickerType = pickerType;
        this.itemlist = itemlist;
        this.listData = listData;
    }

    public void addTabInfo(int pickerType, String title, DateData mDateData) {
        this.pickerType = pickerType;
        this.title = title;
        dateData = mDateData;
    }

    public void addTabInfo(int pickerType,String title,CalendarData mCalenderData){
        this.pickerType = pickerType;
        this.title = title;
        calenderData = mCalenderData;
    }

    public void addTabInfo(int pickerType,String title,KeyboardData mKeyboardData){
        this.pickerType = pickerType;
        this.title = title;
        keyboardData=mKeyboardData;
    }

    public CalendarData getCalenderData() {
        return calenderData;
    }

    public DateData getDateData() {
        return dateData;
    }

    public ArrayList<String> getItemlist() {
        return itemlist;
    }

    public KeyboardData getKeyboardData() {
        return keyboardData;
    }

    public int getLayerNumber() {
        return LayerNumber;
    }

    public HashMap<String, MultiListData> getListData() {
        return listData;
    }

    public int getListMaxCount() {
        return listMaxCount;
    }

    public int getPickerType() {
        return pickerType;
    }


    public String getTitle() {
        return title;
    }

    public MultiSingleCallBack getmSinglecallback() {
        return mSinglecallback;
    }

    public void setCalenderData(CalendarData calenderData) {
        this.calenderData = calenderData;
    }

    public void setDateData(DateData dateData) {
        this.dateData = dateData;
    }

    /**
     * Stores into LayerNumber even though the setter's name differs from the field's.
     */
    public void setGoToLayer(int goToLayer) {
        LayerNumber = goToLayer;
    }

    public void setListData(HashMap<String, MultiListData> listData) {
        this.listData = listData;
    }

    public void setListMaxCount(int listMaxCount) {
        this.listMaxCount = listMaxCount;
    }

    public void setmSinglecallback(MultiSingleCallBack mSinglecallback) {
        this.mSinglecallback = mSinglecallback;
    }
}
