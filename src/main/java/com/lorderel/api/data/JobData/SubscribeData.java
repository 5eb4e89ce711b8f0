/*
 * Gson model of one subscribed job alert: position IDs held as one string, a read flag, an update
 * time, a title and content. Only read has a setter, which lets callers mark the item read locally
 * after parsing.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class SubscribeData implements Serializable {

    @SerializedName("positionIDs")
    private String positionIDs;
    @SerializedName("read")
    private boolean read;
    @SerializedName("updateTime")
    private String updateTime;

    public String getPositionIDs() {
        return positionIDs;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    // 職缺通知列表的一列：訂閱條件名稱與說明
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
