/*
 * Holds a message and an optional status flag that Gson parses from a response; the Boolean
 * wrapper lets a missing status stay null.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class BaseStatusResult implements Serializable {

    @SerializedName("message")
    private String message;
    /** 沒有帶 status 時為 null */
    @SerializedName("status")
    private Boolean status;

    public String getMessage() {
        return message;
    }

    /**
     * Treats a missing status as false: absent gives false, false gives false, true gives true;
     * use getStatus to tell a missing key from an explicit false.
     */
    public boolean isStatus() {
        return status != null && status;
    }

    public Boolean getStatus() {
        return status;
    }
}
