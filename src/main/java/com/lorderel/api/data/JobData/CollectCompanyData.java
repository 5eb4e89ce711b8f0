package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CollectCompanyData implements Serializable {

    @SerializedName("companyID")
    private String companyID;
    @SerializedName("companyName")
    private String companyName;
    @SerializedName("handpickedUrl")
    private String handpickedUrl;
    @SerializedName("read")
    private boolean read;

    public String getCompanyID() {
        return companyID;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getHandpickedUrl() {
        return handpickedUrl;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
