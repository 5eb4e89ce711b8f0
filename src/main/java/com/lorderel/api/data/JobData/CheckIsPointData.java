package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CheckIsPointData implements Serializable {

    @SerializedName("result")
    private String result;

    public String getResult() {
        return result;
    }
}
