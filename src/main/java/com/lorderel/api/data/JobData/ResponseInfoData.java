/*
 * A read-only Gson-mapped reply with a message, an integer status and a success flag. Missing keys
 * read as null, 0 and false respectively.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ResponseInfoData implements Serializable {

    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private int status;
    @SerializedName("success")
    private boolean success;

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSuccess() {
        return success;
    }
}
