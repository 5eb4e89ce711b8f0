/*
 * A picker result node: an untyped data object, a list of Integer positions, and an optional list
 * of child TabPickerData that allows nesting.
 */
package com.lorderel.CustomLib.view.TabPicker;

import java.util.ArrayList;

public class TabPickerData {

    private Object data;

    /**
     * Starts as an empty list, so getPosition returns null only after setPosition(null).
     */
    private ArrayList<Integer> position = new ArrayList<>();
    private String dataString;

    private ArrayList<TabPickerData> tabPickerData;

    /**
     * Empties the existing position list in place, so a list obtained earlier from getPosition is
     * emptied too. dataString and tabPickerData are left untouched.
     */
    public void clear() {
        this.data = null;
        this.position.clear();
    }

    public ArrayList<Integer> getPosition() {
        return this.position;
    }

    public ArrayList<TabPickerData> getTabPickerData() {
        return this.tabPickerData;
    }

    public Object getdata() {
        return this.data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setPosition(ArrayList<Integer> position) {
        this.position = position;
    }

    public void setTabPickerData(ArrayList<TabPickerData> tabPickerData) {
        this.tabPickerData = tabPickerData;
    }
}
