package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 首頁各區塊資料的版本 (30022)：版本改變時該區塊的快取需重新取得
 */
public class WantedInfoVisionData implements Serializable {

    @SerializedName("usefullyVision")
    private int usefullyVision;
    @SerializedName("supplyVision")
    private int supplyVision;
    @SerializedName("famousCompanyListVision")
    private int famousCompanyListVision;
    @SerializedName("topVision")
    private int topVision;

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
