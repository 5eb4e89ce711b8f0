package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class BaseStatusResult implements Serializable {

    @SerializedName("message")
    private String message;
    /** 伺服器沒有回傳時為 null */
    @SerializedName("status")
    private Boolean status;

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status != null && status;
    }

    public Boolean getStatus() {
        return status;
    }
}
