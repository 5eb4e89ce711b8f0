/*
 * Wraps one status boolean from JSON; a missing status key reads as false.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ChatOptionResult implements Serializable {

    @SerializedName("status")
    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
