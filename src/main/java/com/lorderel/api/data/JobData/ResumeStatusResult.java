package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class ResumeStatusResult implements Serializable {

    @SerializedName("message")
    private String message;
    /** 儲存後各必填區塊的完成度 */
    @SerializedName("resumeStep")
    private ArrayList<ResumeStep> resumeStep;
    @SerializedName("status")
    private Boolean status;

    public String getMessage() {
        return message;
    }

    public ArrayList<ResumeStep> getResumeStep() {
        return resumeStep;
    }

    public Boolean getStatus() {
        return status;
    }

    public boolean isStatus() {
        return status != null && status;
    }
}
