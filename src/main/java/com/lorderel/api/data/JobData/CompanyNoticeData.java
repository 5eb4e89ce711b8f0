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
    @SerializedName("notifyType")
    private int notifyType; // 1 為面試邀約
    @SerializedName("replyStatus")
    private int replyStatus; // 1 為尚未回覆

    public String getDate() {
        return date;
    }

    public String getMailno() {
        return mailno;
    }

    public boolean isTviewed() {
        return tviewed;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public int getReplyStatus() {
        return replyStatus;
    }

    // 企業通知列表的一列：企業、職缺與最新一封信的內容
    @SerializedName("organNo")
    private String organNo;
    @SerializedName("organName")
    private String organName;
    @SerializedName("jobNo")
    private String jobNo;
    @SerializedName("jobName")
    private String jobName;
    @SerializedName("content")
    private String content;

    public void setTviewed(boolean tviewed) {
        this.tviewed = tviewed;
    }

    public String getOrganNo() {
        return organNo;
    }

    public String getOrganName() {
        return organName;
    }

    public String getJobNo() {
        return jobNo;
    }

    public String getJobName() {
        return jobName;
    }

    public String getContent() {
        return content;
    }
}
