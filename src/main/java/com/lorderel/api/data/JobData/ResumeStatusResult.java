package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ResumeStatusResult implements Serializable {

    @SerializedName("message")
    private String message;
    @SerializedName("resumeStep")
    private ResumeStep resumeStep;
    @SerializedName("status")
    private boolean status;

    public String getMessage() {
        return message;
    }

    public ResumeStep getResumeStep() {
        return resumeStep;
    }

    public boolean isStatus() {
        return status;
    }
}
