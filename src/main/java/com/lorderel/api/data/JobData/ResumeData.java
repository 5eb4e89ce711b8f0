package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ResumeData implements Serializable {

    @SerializedName("cityMatch")
    private boolean cityMatch;
    @SerializedName("dutyMatch")
    private boolean dutyMatch;
    @SerializedName("matchGuid")
    private String matchGuid;
    @SerializedName("newJobCount")
    private int newJobCount;
    @SerializedName("noJobNotify")
    private int noJobNotify;
    @SerializedName("resumeErrMsg")
    private String resumeErrMsg;
    @SerializedName("resumeGuid")
    private String resumeGuid;
    @SerializedName("resumeGuidNew")
    private String resumeGuidNew;
    @SerializedName("resumeMatch")
    private int resumeMatch;
    @SerializedName("resumeName")
    private String resumeName;
    @SerializedName("resumeNotCompleted")
    private boolean resumeNotCompleted;

    public boolean isCityMatch() {
        return cityMatch;
    }

    public boolean isDutyMatch() {
        return dutyMatch;
    }

    public String getMatchGuid() {
        return matchGuid;
    }

    public int getNewJobCount() {
        return newJobCount;
    }

    public int getNoJobNotify() {
        return noJobNotify;
    }

    public String getResumeErrMsg() {
        return resumeErrMsg;
    }

    public String getResumeGuid() {
        return resumeGuid;
    }

    public String getResumeGuidNew() {
        return resumeGuidNew;
    }

    public int getResumeMatch() {
        return resumeMatch;
    }

    public String getResumeName() {
        return resumeName;
    }

    public void setResumeName(String resumeName) {
        this.resumeName = resumeName;
    }

    public boolean isResumeNotCompleted() {
        return resumeNotCompleted;
    }
}
