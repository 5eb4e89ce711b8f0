/*
 * A Gson-mapped summary of one resume. It holds identifiers (resumeGuid, resumeGuidNew,
 * matchGuid), the name, type, role, messages, match flags and counts, and a list of ResumeStep
 * entries. Six fields have setters: resumeMatch, resumeName, newJobCount, noJobNotify, resumeGuid
 * and resumeStep, so these can change in memory without a new response. Primitive fields read as 0
 * or false when their key is missing, and object fields read as null.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class ResumeData implements Serializable {

    @SerializedName("cityMatch")
    private boolean cityMatch;
    @SerializedName("dutyMatch")
    private boolean dutyMatch;
    @SerializedName("matchGuid")
    private String matchGuid;
    /**
     * newJobCount uses the same JSON key and the same pairing with matchGuid as
     * JobMatchCountItemData, and its setter replaces the count in place.
     */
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
    /**
     * dateChange is kept as the string received, and no date parsing happens here.
     */
    @SerializedName("dateChange")
    private String dateChange;
    /**
     * resume_type keeps the underscore from its JSON key, and its getter getResume_type follows
     * the field name as it stands.
     */
    @SerializedName("resume_type")
    private int resume_type;
    @SerializedName("resumeRole")
    private String resumeRole;
    @SerializedName("resumeMsg")
    private String resumeMsg;
    @SerializedName("resumeStep")
    private ArrayList<ResumeStep> resumeStep;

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

    public void setResumeMatch(int resumeMatch) {
        this.resumeMatch = resumeMatch;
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

    public String getDateChange() {
        return dateChange;
    }

    public int getResume_type() {
        return resume_type;
    }

    public String getResumeRole() {
        return resumeRole;
    }

    public String getResumeMsg() {
        return resumeMsg;
    }

    public ArrayList<ResumeStep> getResumeStep() {
        return resumeStep;
    }

    public void setNewJobCount(int newJobCount) {
        this.newJobCount = newJobCount;
    }

    public void setNoJobNotify(int noJobNotify) {
        this.noJobNotify = noJobNotify;
    }

    public void setResumeGuid(String resumeGuid) {
        this.resumeGuid = resumeGuid;
    }

    /**
     * Stores the given list object itself, so later edits to that list show through getResumeStep.
     * Passing null clears the steps.
     */
    public void setResumeStep(ArrayList<ResumeStep> resumeStep) {
        this.resumeStep = resumeStep;
    }
}
