/*
 * Option record for multi-level menus, filled either by Gson or in code through the five-argument
 * constructor. Besides no and layer, it carries four name fields, a des string and the coordinates
 * lat and lng as strings. Among the text fields only name has a setter, so nameA to nameC can be
 * set only through the constructor or by Gson.
 */
package com.lorderel.api.data.JobPost;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 多層選項 (地區、職務、產業...)：no 為代碼，layer 為所在層，name / nameA / nameB / nameC 為各種顯示名稱。
 */
public class BaseOptionType implements Serializable {

    @SerializedName("no")
    private int no;
    @SerializedName("layer")
    private int layer;
    @SerializedName("name")
    private String name;
    @SerializedName("nameA")
    private String nameA;
    @SerializedName("nameB")
    private String nameB;
    @SerializedName("nameC")
    private String nameC;
    @SerializedName("lat")
    private String lat;
    @SerializedName("lng")
    private String lng;
    /** 選單文字：存下的清單也當 BaseMenuType (no / des) 讀 (SearchBaseFragment.searchTypeAndTrade)，所以跟著存回去 */
    @SerializedName("des")
    private String des;

    /**
     * Gson can create instances through this no-argument constructor before filling the fields.
     */
    public BaseOptionType() {
    }

    /**
     * Leaves name, lat, lng and des null; the Kotlin newBaseOptionType helpers set name
     * afterwards.
     */
    public BaseOptionType(int no, int layer, String nameA, String nameB, String nameC) {
        this.no = no;
        this.layer = layer;
        this.nameA = nameA;
        this.nameB = nameB;
        this.nameC = nameC;
    }

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public int getLayer() {
        return layer;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameA() {
        return nameA;
    }

    public String getNameB() {
        return nameB;
    }

    public String getNameC() {
        return nameC;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
