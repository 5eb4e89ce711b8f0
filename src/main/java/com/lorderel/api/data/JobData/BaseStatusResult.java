package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class BaseStatusResult implements Serializable {

    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private boolean status;

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }

    public boolean getStatus() {
        return status;
    }
}
