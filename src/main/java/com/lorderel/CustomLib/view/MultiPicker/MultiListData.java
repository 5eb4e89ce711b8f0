/*
 * Describes one node of the tree a MultiPickerView list tab walks through. The key identifies the
 * item both in the tab's list map and in its output map, and value is the text shown. A non-empty
 * nextList makes a click open the next layer instead of selecting the item. A selected value of 1
 * marks the item as preselected when the tab's output is first built. setlistData sets all fields
 * at once except the two flags that have their own setters.
 */
package com.lorderel.CustomLib.view.MultiPicker;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 多層列表的一個項目:key、顯示文字、選取狀態、下一層項目的 key 與列表種類.
 */
public class MultiListData implements Serializable {
    private String key;
    private String value;
    private int selected;
    /** 下一層項目的 key,null 或空的表示沒有下一層. */
    private ArrayList<String> nextList;
    private int listType;
    /** 「不拘」(全部)的項目,選了它會清掉同層的其他選擇. */
    private boolean mNotMatterPosition = false;

    public void setlistData(String key, String value, int selected, ArrayList<String> nextList, int listType) {
        this.key = key;
        this.value = value;
        this.selected = selected;
        this.nextList = nextList;
        this.listType = listType;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public ArrayList<String> getNextList() {
        return nextList;
    }

    public int getListType() {
        return listType;
    }

    public boolean ismNotMatterPosition() {
        return mNotMatterPosition;
    }

    public void setmNotMatterPosition(boolean notMatterPosition) {
        mNotMatterPosition = notMatterPosition;
    }
}
