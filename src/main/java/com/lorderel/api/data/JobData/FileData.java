package com.lorderel.api.data.JobData;

import android.net.Uri;

import java.io.Serializable;

/**
 * 使用者選取的檔案：名稱、大小（bytes）與檔案的 Uri。
 */
public class FileData implements Serializable {

    private String name;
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
