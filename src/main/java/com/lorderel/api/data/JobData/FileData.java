package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class FileData implements Serializable {

    @SerializedName("name")
    private String name;
    @SerializedName("size")
    private long size;
    @SerializedName("uri")
    private String uri;

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public String getUri() {
        return uri;
    }
}
