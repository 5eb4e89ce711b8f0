/*
 * Immutable pair of a tab info number and an untyped current object, both fixed at construction.
 */
package com.lorderel.CustomLib.view.MultiPicker;

public class TablistData
{
    private int TabinfoNum;
    private Object TabCurrent;

    public TablistData(int tabinfoNum, Object tabCurrent) {
        TabinfoNum = tabinfoNum;
        TabCurrent = tabCurrent;
    }

    public Object getTabCurrent() {
        return TabCurrent;
    }

    public int getTabinfoNum() {
        return TabinfoNum;
    }
}
