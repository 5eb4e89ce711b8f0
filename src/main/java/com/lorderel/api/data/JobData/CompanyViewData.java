/*
 * Gson model of one company entry in a profile-view list, holding the company's number, name,
 * trade and view date, its job count and a handpicked link as parsed from JSON. Only collected and
 * read have setters, so those two flags can be flipped locally after parsing while the rest stay
 * as received.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CompanyViewData implements Serializable {

    @SerializedName("collected")
    private boolean collected;
    @SerializedName("handpickedUrl")
    private String handpickedUrl;
    /**
     * 0 when the reply omits the key, which reads the same as an actual count of zero.
     */
    @SerializedName("job_count")
    private int job_count;
    @SerializedName("organ_no")
    private String organ_no;
    @SerializedName("read")
    private boolean read;

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public String getHandpickedUrl() {
        return handpickedUrl;
    }

    public int getJob_count() {
        return job_count;
    }

    public String getOrgan_no() {
        return organ_no;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    // 誰看過我列表的一列：企業名稱、產業與看過的日期
    @SerializedName("organ_name")
    private String organ_name;
    @SerializedName("trade")
    private String trade;
    @SerializedName("view_date")
    private String view_date;

    public String getOrgan_name() {
        return organ_name;
    }

    public String getTrade() {
        return trade;
    }

    public String getView_date() {
        return view_date;
    }
}
