/*
 * Gson model of education details: lists of EducationInfo and ExtraExpInfo plus practice and
 * practiceN strings, all with setters so the object can be edited and serialized again.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import com.lorderel.api.data.JobPost.EducationInfo;
import com.lorderel.api.data.JobPost.ExtraExpInfo;
import java.io.Serializable;
import java.util.ArrayList;

public class EducationData implements Serializable {

    /**
     * Starts as an empty list, so a reply without this key still gives the getter a list to
     * iterate instead of null.
     */
    @SerializedName("detailEducation")
    private ArrayList<EducationInfo> detailEducation = new ArrayList<>();
    @SerializedName("detailExtraExp")
    private ArrayList<ExtraExpInfo> detailExtraExp = new ArrayList<>();
    @SerializedName("practice")
    private String practice;
    @SerializedName("practiceN")
    private String practiceN;

    public ArrayList<EducationInfo> getDetailEducation() {
        return detailEducation;
    }

    /**
     * Stores the given reference without copying; passing null makes the getter return null again.
     */
    public void setDetailEducation(ArrayList<EducationInfo> detailEducation) {
        this.detailEducation = detailEducation;
    }

    public ArrayList<ExtraExpInfo> getDetailExtraExp() {
        return detailExtraExp;
    }

    public void setDetailExtraExp(ArrayList<ExtraExpInfo> detailExtraExp) {
        this.detailExtraExp = detailExtraExp;
    }

    public String getPractice() {
        return practice;
    }

    public void setPractice(String practice) {
        this.practice = practice;
    }

    public String getPracticeN() {
        return practiceN;
    }

    public void setPracticeN(String practiceN) {
        this.practiceN = practiceN;
    }
}
