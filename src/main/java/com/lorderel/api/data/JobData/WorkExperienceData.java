/*
 * Gson model that pairs a list of WorkDetailInfo entries with an experience int and its string
 * companion experienceN. Every field has a getter and a setter. setDetailCorpList replaces the
 * list reference, and the getter returns the stored list itself, so edits to that list change this
 * object.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import com.lorderel.api.data.JobPost.WorkDetailInfo;
import java.io.Serializable;
import java.util.ArrayList;

public class WorkExperienceData implements Serializable {

    @SerializedName("detailCorpList")
    private ArrayList<WorkDetailInfo> detailCorpList;
    @SerializedName("experience")
    private int experience;
    @SerializedName("experienceN")
    private String experienceN;

    public ArrayList<WorkDetailInfo> getDetailCorpList() {
        return detailCorpList;
    }

    public void setDetailCorpList(ArrayList<WorkDetailInfo> detailCorpList) {
        this.detailCorpList = detailCorpList;
    }

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public String getExperienceN() {
        return experienceN;
    }

    public void setExperienceN(String experienceN) {
        this.experienceN = experienceN;
    }
}
