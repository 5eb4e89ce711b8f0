/*
 * A read-only Gson-mapped record of one linked attachment, with its exhibitName, fileNo and
 * fileUrl. All three are kept as the strings received.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class LinkAttachmentItem implements Serializable {

    @SerializedName("exhibitName")
    private String exhibitName;
    @SerializedName("fileNo")
    private String fileNo;
    @SerializedName("fileUrl")
    private String fileUrl;

    public String getExhibitName() {
        return exhibitName;
    }

    public String getFileNo() {
        return fileNo;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
