package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class TemplateData implements Serializable {

    @SerializedName("agree")
    private String agree;
    @SerializedName("cancel_date")
    private String cancel_date;
    @SerializedName("refuse")
    private String refuse;

    public String getAgree() {
        return agree;
    }

    public String getCancel_date() {
        return cancel_date;
    }

    public String getRefuse() {
        return refuse;
    }
}
