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
    @SerializedName("kind")
    private int kind;
    @SerializedName("change_date")
    private String change_date;
    @SerializedName("select_date")
    private String select_date;

    public String getAgree() {
        return agree;
    }

    public String getCancel_date() {
        return cancel_date;
    }

    public String getRefuse() {
        return refuse;
    }

    public int getKind() {
        return kind;
    }

    public String getChange_date() {
        return change_date;
    }

    public String getSelect_date() {
        return select_date;
    }
}
