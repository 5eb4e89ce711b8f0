/*
 * Read-only Gson model pairing a fileName with an attachName, each null when its key is missing.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class FileAttachmentData implements Serializable {

    @SerializedName("fileName")
    private String fileName;
    @SerializedName("attachName")
    private String attachName;

    public String getFileName() {
        return fileName;
    }

    public String getAttachName() {
        return attachName;
    }
}
