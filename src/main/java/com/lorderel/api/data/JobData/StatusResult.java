/*
 * Read-only Gson status pair: a status string and a boolean statusSuccess. A missing statusSuccess
 * key reads as false.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class StatusResult implements Serializable {

    @SerializedName("status")
    private String status;
    @SerializedName("statusSuccess")
    private boolean statusSuccess;

    public String getStatus() {
        return status;
    }

    public boolean isStatusSuccess() {
        return statusSuccess;
    }
}
