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
    /** 1：面試邀請 */
    @SerializedName("notifyType")
    private int notifyType;
    /** 1：等待回覆 */
    @SerializedName("replyStatus")
    private int replyStatus;

    public String getDate() {
        return date;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public int getReplyStatus() {
        return replyStatus;
    }

    public String getMailno() {
        return mailno;
    }

    public boolean isTviewed() {
        return tviewed;
    }
}
