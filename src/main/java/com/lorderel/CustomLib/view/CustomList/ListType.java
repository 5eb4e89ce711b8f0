package com.lorderel.CustomLib.view.CustomList;

/**
 * CustomListView 的列表樣式.
 */
public class ListType {
    /** 一般樣式:標題、內容、右側箭頭. */
    public static final int TYPE_NORMAL = 0;
}
