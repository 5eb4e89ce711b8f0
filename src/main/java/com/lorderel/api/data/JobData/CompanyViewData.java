package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CompanyViewData implements Serializable {

    @SerializedName("collected")
    private boolean collected;
    @SerializedName("handpickedUrl")
    private String handpickedUrl;
    @SerializedName("job_count")
    private int job_count;
    @SerializedName("organ_no")
    private String organ_no;
    @SerializedName("read")
    private boolean read;

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public String getHandpickedUrl() {
        return handpickedUrl;
    }

    public int getJob_count() {
        return job_count;
    }

    public String getOrgan_no() {
        return organ_no;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
