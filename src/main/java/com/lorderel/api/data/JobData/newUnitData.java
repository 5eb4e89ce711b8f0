/*
 * Gson fills both fields: list holds the newUnitItem entries, and version can be overwritten
 * through setVersion but has no getter here.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 職場資訊 (30007)：各單元與其文章；version 為首頁快取的版本
 */
public class newUnitData implements Serializable {

    @SerializedName("version")
    private int version;
    @SerializedName("list")
    private ArrayList<newUnitItem> list;

    public void setVersion(int version) {
        this.version = version;
    }

    public ArrayList<newUnitItem> getList() {
        return list;
    }
}
