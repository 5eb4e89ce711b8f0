/*
 * Gson model of one notice: an actions list typed by DeclarationData.action, a type string, an
 * identifier under the key "uniqeID", a title, content and a date. localRead is the only field
 * with a setter, so it is the one value callers change after parsing. It starts false when the
 * JSON omits it.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class SystemActData implements Serializable {

    @SerializedName("actions")
    private ArrayList<DeclarationData.action> actions;
    @SerializedName("localRead")
    private boolean localRead;
    @SerializedName("type")
    private String type;
    @SerializedName("uniqeID")
    private String uniqeID;

    public ArrayList<DeclarationData.action> getActions() {
        return actions;
    }

    public boolean isLocalRead() {
        return localRead;
    }

    public void setLocalRead(boolean localRead) {
        this.localRead = localRead;
    }

    public String getType() {
        return type;
    }

    public String getUniqeID() {
        return uniqeID;
    }

    // 系統 / 活動通知的標題、內容與日期
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("date")
    private String date;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }
}
