/*
 * One output entry of a tab: a key, a value, a selected index and a layer. The layer defaults to
 * 0, and only the value can be changed after construction, through setValue.
 */
package com.lorderel.CustomLib.view.MultiPicker;

public class TabOutPutData
{
    private String Key;
    private String Value;
    private int Selected;

    private int layer = 0;

    public TabOutPutData(String key, String value, int selected,int layer) {
        Key = key;
        Value = value;
        Selected = selected;
        this.layer = layer;
    }

    public String getKey() {
        return Key;
    }

    public int getLayer() {
        return layer;
    }

    public int getSelected() {
        return Selected;
    }

    public String getValue() {
        return Value;
    }

    /**
     * The only mutator; key, selected and layer stay as constructed.
     */
    public void setValue(String value) {
        Value = value;
    }
}
