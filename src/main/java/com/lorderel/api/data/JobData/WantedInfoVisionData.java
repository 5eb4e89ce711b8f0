/*
 * Gson fills five per-block stamps. Four of them are ints and read as 0 when their key is missing,
 * while campaignVision is a String and reads as null.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 首頁各區塊資料的版本（30022）：版本不同時才重新下載該區塊。
 */
public class WantedInfoVisionData implements Serializable {

    /**
     * Because this stamp is a String, it must be compared with equals rather than ==, and checked
     * for null first.
     */
    @SerializedName("campaignVision")
    private String campaignVision;
    @SerializedName("usefullyVision")
    private int usefullyVision;
    @SerializedName("supplyVision")
    private int supplyVision;
    @SerializedName("famousCompanyListVision")
    private int famousCompanyListVision;
    @SerializedName("topVision")
    private int topVision;

    public String getCampaignVision() {
        return campaignVision;
    }

    public int getUsefullyVision() {
        return usefullyVision;
    }

    public int getSupplyVision() {
        return supplyVision;
    }

    public int getFamousCompanyListVision() {
        return famousCompanyListVision;
    }

    public int getTopVision() {
        return topVision;
    }
}
