package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class RefreshTokenData implements Serializable {

    @SerializedName("code")
    private int code;

    public int getCode() {
        return code;
    }
}
