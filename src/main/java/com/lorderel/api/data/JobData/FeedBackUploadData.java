/*
 * Read-only Gson model of an upload reply: a success flag, false when absent, and the filename the
 * server returns.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class FeedBackUploadData implements Serializable {

    @SerializedName("filename")
    private String filename;
    @SerializedName("success")
    private boolean success;

    public String getFilename() {
        return filename;
    }

    public boolean isSuccess() {
        return success;
    }
}
