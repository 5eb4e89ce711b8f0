package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CompanyNoticeData implements Serializable {

    @SerializedName("date")
    private String date;
    @SerializedName("mailno")
    private String mailno;
    @SerializedName("tviewed")
    private boolean tviewed;

    public String getDate() {
        return date;
    }

    public String getMailno() {
        return mailno;
    }

    public boolean isTviewed() {
        return tviewed;
    }
}
