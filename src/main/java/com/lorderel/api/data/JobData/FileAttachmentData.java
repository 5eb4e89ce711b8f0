package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class FileAttachmentData implements Serializable {

    @SerializedName("fileName")
    private String fileName;
    @SerializedName("attachName")
    private String attachName; // 附件顯示名稱（不含副檔名）

    public String getFileName() {
        return fileName;
    }

    public String getAttachName() {
        return attachName;
    }
}
