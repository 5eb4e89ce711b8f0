/*
 * One entry in a picker list, pairing an int and a string with a TabPickerInfo. TabPickerInfo
 * holds a list of these through setListData and getListData, so an entry can refer back to a
 * picker description.
 */
package com.lorderel.CustomLib.view.TabPicker;

public class TabListData {

    private int datanum;
    private String dataString;
    private TabPickerInfo tabPickerInfo;

    /**
     * Stores the three values as given; none of them is checked or copied.
     */
    public TabListData(int dataNum, String dataString, TabPickerInfo tab) {
        datanum = dataNum;
        this.dataString = dataString;
        tabPickerInfo = tab;
    }

    public String getDataString() {
        return dataString;
    }

    public int getDatanum() {
        return datanum;
    }

    public TabPickerInfo getTabPickerInfo() {
        return tabPickerInfo;
    }

    public void setDataString(String dataString) {
        this.dataString = dataString;
    }

    public void setDatanum(int dataNum) {
        datanum = dataNum;
    }

    public void setTabPickerInfo(TabPickerInfo tabPickerInfo) {
        this.tabPickerInfo = tabPickerInfo;
    }
}
