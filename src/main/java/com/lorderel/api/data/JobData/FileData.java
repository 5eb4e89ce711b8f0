package com.lorderel.api.data.JobData;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 使用者選取的檔案：名稱、大小（bytes）與來源 Uri（見 Utils.dumpMetaData）
 */
public class FileData implements Serializable {

    @SerializedName("name")
    private String name;
    @SerializedName("size")
    private long size;
    private transient Uri uri;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
