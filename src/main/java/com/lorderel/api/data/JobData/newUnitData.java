package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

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
