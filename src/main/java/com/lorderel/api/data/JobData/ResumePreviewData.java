/*
 * Read-only Gson model of a full resume preview. It holds file and link attachments, six numbered
 * sections mapped from "restep1" to "restep6", and a self-improvement block. There are no setters,
 * so values come only from deserialization. Any key absent from the JSON leaves its field null, so
 * callers must check before use.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import com.lorderel.newapi.model.SelfImprovement;
import java.io.Serializable;
import java.util.ArrayList;

public class ResumePreviewData implements Serializable {

    @SerializedName("attachmentshow")
    private ArrayList<FileAttachmentData> attachmentshow;
    @SerializedName("linkAttachmentItem")
    private ArrayList<LinkAttachmentItem> linkAttachmentItem;
    /**
     * Each restepN field holds the section its type declares, in numeric order: basic info,
     * education, job conditions, work experience, talent, autobiography.
     */
    @SerializedName("restep1")
    private BasicInfoData restep1;
    @SerializedName("restep2")
    private EducationData restep2;
    @SerializedName("restep3")
    private JobConditionsData restep3;
    @SerializedName("restep4")
    private WorkExperienceData restep4;
    @SerializedName("restep5")
    private TalentData restep5;
    @SerializedName("restep6")
    private AutobiographyData restep6;
    @SerializedName("selfImprovement")
    private SelfImprovement selfImprovement;

    public ArrayList<FileAttachmentData> getAttachmentshow() {
        return attachmentshow;
    }

    public ArrayList<LinkAttachmentItem> getLinkAttachmentItem() {
        return linkAttachmentItem;
    }

    public BasicInfoData getRestep1() {
        return restep1;
    }

    public EducationData getRestep2() {
        return restep2;
    }

    public JobConditionsData getRestep3() {
        return restep3;
    }

    public WorkExperienceData getRestep4() {
        return restep4;
    }

    public TalentData getRestep5() {
        return restep5;
    }

    public AutobiographyData getRestep6() {
        return restep6;
    }

    public SelfImprovement getSelfImprovement() {
        return selfImprovement;
    }
}
