/*
 * Holds plain public fields; ContentShow and RightArrow start as true, so a new row shows its
 * content and an arrow.
 */
package com.lorderel.CustomLib.view.CustomList;

/**
 * CustomListView 一列的資料,顏色與圖片為 null 時使用版面預設值.
 */
public class DataInfo {
    public String TitleName;
    public Integer TitleColor;
    public String Content;
    public Integer ContentColor;
    public boolean ContentShow = true;
    public Integer RightImg;
    public boolean RightArrow = true;
}
