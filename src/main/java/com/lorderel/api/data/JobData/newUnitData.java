package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class newUnitData implements Serializable {

    @SerializedName("version")
    private int version;

    public void setVersion(int version) {
        this.version = version;
    }
}
