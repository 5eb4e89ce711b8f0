/*
 * Describes one tab picker: its list entries, custom keyboards, selected indexes, a date range
 * with a selected date, a minimum size, a type, a title object and the callback to notify. Callers
 * fill it through setters and read it back through getters. clear resets only the list content,
 * selection, type, id, title and callback; all other settings carry over for reuse. The
 * TabListData entries it holds can point back to a TabPickerInfo, which links the two classes both
 * ways.
 */
package com.lorderel.CustomLib.view.TabPicker;

import java.util.ArrayList;

public class TabPickerInfo {

    private ArrayList<TabListData> data;
    private ArrayList<CustomKeyboard> mCustomKeyboard;
    private boolean isFinish;
    /**
     * Boxed so that null can mean no id; clear sets it back to null.
     */
    private Integer listId;
    /**
     * The three date fields are long values that start at 0 and are never compared or checked
     * against each other here.
     */
    private long maxDate;
    private long minDate;
    /**
     * Boxed Integer, so null means no position is set. clear does not reset it.
     */
    private Integer mNotMatterPosition;
    private TabPickerInfo mTab;
    private TabSingleCallBack mTabPickListener;
    private int minSize;
    private ArrayList<Integer> select;
    private long selectDate;
    private Object toolbartitle;
    private int type;
    private boolean cansetempty;

    /**
     * type is not set here, so it starts at 0, while clear sets it to -1. Code that tests the type
     * can therefore tell a fresh object from a cleared one.
     */
    public TabPickerInfo() {
        this.selectDate = 0;
        this.minDate = 0;
        this.maxDate = 0;
        this.cansetempty = false;
        this.minSize = 0;
        this.isFinish = false;
    }

    /**
     * The data and select lists are emptied in place rather than replaced. Lists passed in through
     * setListData or setSelect are therefore emptied for their other holders as well. The custom
     * keyboards, dates, minSize, cansetempty, isFinish and mNotMatterPosition are kept.
     */
    public void clear() {
        // Any exception is printed and swallowed, so clear never throws. If a step fails, though,
        // the steps after it are skipped.
        try {
            if (this.data != null) {
                this.data.clear();
            }
            if (this.select != null) {
                this.select.clear();
            }
            this.type = -1;
            this.listId = null;
            this.toolbartitle = null;
            this.mTabPickListener = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<CustomKeyboard> getCustomKeyboardData() {
        return this.mCustomKeyboard;
    }

    public boolean getFinish() {
        return this.isFinish;
    }

    public ArrayList<TabListData> getListData() {
        return this.data;
    }

    public Integer getListId() {
        return this.listId;
    }

    public long getMaxDate() {
        return this.maxDate;
    }

    public long getMinDate() {
        return this.minDate;
    }

    public int getMinSize() {
        return this.minSize;
    }

    public Integer getNotMatterPosition() {
        return this.mNotMatterPosition;
    }

    public ArrayList<Integer> getSelect() {
        return this.select;
    }

    public long getSelectDate() {
        return this.selectDate;
    }

    public TabSingleCallBack getTabPickListener() {
        return this.mTabPickListener;
    }

    public Object getToolbartitle() {
        return this.toolbartitle;
    }

    public int getType() {
        return this.type;
    }

    public boolean isCansetempty() {
        return this.cansetempty;
    }

    public void setCansetempty(boolean cansetempty) {
        this.cansetempty = cansetempty;
    }

    public void setCustomKeyboardList(ArrayList<CustomKeyboard> customKeyboard) {
        this.mCustomKeyboard = customKeyboard;
    }

    public void setFinish(boolean finish) {
        this.isFinish = finish;
    }

    public void setListData(ArrayList<TabListData> data) {
        this.data = data;
    }

    public void setListId(Integer id) {
        this.listId = id;
    }

    public void setMaxDate(long maxDate) {
        this.maxDate = maxDate;
    }

    public void setMinDate(long minDate) {
        this.minDate = minDate;
    }

    public void setMinSize(int minSize) {
        this.minSize = minSize;
    }

    public void setNotMatterPosition(Integer notMatterPosition) {
        this.mNotMatterPosition = notMatterPosition;
    }

    public void setSelect(ArrayList<Integer> select) {
        this.select = select;
    }

    public void setSelectDate(long selectDate) {
        this.selectDate = selectDate;
    }

    /**
     * Takes no argument and only returns mTab. No code in this class assigns mTab.
     */
    public TabPickerInfo setTab() {
        return this.mTab;
    }

    public void setTabPickListener(TabSingleCallBack tabPickeListener) {
        this.mTabPickListener = tabPickeListener;
    }

    public void setToolbartitle(Object toolbartitle) {
        this.toolbartitle = toolbartitle;
    }

    public void setType(int type) {
        this.type = type;
    }
}
