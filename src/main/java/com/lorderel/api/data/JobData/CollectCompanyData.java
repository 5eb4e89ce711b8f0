/*
 * Gson model of one collected company. Identity, link, times and count are read-only, while read
 * and isNewPosition also have setters. Missing booleans read as false and a missing totalCount
 * reads as 0.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CollectCompanyData implements Serializable {

    @SerializedName("companyID")
    private String companyID;
    @SerializedName("companyName")
    private String companyName;
    @SerializedName("handpickedUrl")
    private String handpickedUrl;
    @SerializedName("read")
    private boolean read;
    @SerializedName("isNewPosition")
    private boolean isNewPosition; // 是否訂閱新職缺通知
    /**
     * Both times are kept as raw strings; nothing here parses or orders them.
     */
    @SerializedName("collectTime")
    private String collectTime; // 收藏時間
    @SerializedName("updateTime")
    private String updateTime; // 職缺更新時間
    @SerializedName("totalCount")
    private int totalCount; // 職缺數

    public String getCompanyID() {
        return companyID;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getHandpickedUrl() {
        return handpickedUrl;
    }

    public boolean isRead() {
        return read;
    }

    /**
     * Changes only this object; nothing here sends the change anywhere.
     */
    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isNewPosition() {
        return isNewPosition;
    }

    /**
     * Pairs with isNewPosition(); the JSON key is fixed by the field's annotation, so these method
     * names do not affect parsing.
     */
    public void setNewPosition(boolean newPosition) {
        isNewPosition = newPosition;
    }

    public String getCollectTime() {
        return collectTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
