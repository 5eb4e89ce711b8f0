/*
 * One application record as Gson parses it: send date, job and company numbers and names, a
 * snapshot link, a read flag and the tracking history. Every field comes from JSON, but readed can
 * also be changed in place through setReaded.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class ApplyRecordData implements Serializable {

    @SerializedName("datesend")
    private String datesend;
    @SerializedName("employeeno")
    private String employeeno;
    @SerializedName("group")
    private int group;
    @SerializedName("organno")
    private String organno;
    /** 應徵的職缺名稱與企業名稱 */
    @SerializedName("position0")
    private String position0;
    @SerializedName("organ")
    private String organ;
    /** 投遞當時的履歷快照網址 */
    @SerializedName("snapshotUrl")
    private String snapshotUrl;
    /**
     * A missing readed key parses as false, so a record without the flag counts as unread.
     */
    @SerializedName("readed")
    private boolean readed;
    @SerializedName("sid")
    private String sid;
    /**
     * Null when the key is absent; entries keep the order they have in the JSON array.
     */
    @SerializedName("track_detail")
    private ArrayList<TrackDetail> track_detail;

    public String getDatesend() {
        return datesend;
    }

    public String getEmployeeno() {
        return employeeno;
    }

    public int getGroup() {
        return group;
    }

    public String getPosition0() {
        return position0;
    }

    public String getOrgan() {
        return organ;
    }

    public String getSnapshotUrl() {
        return snapshotUrl;
    }

    public String getOrganno() {
        return organno;
    }

    public boolean isReaded() {
        return readed;
    }

    public void setReaded(boolean readed) {
        this.readed = readed;
    }

    public String getSid() {
        return sid;
    }

    public ArrayList<TrackDetail> getTrack_detail() {
        return track_detail;
    }

    /**
     * One tracking step, with date and content both kept as raw strings and never parsed.
     */
    public static class TrackDetail implements Serializable {
        @SerializedName("date")
        private String date;
        @SerializedName("content")
        private String content;

        public String getDate() {
            return date;
        }

        public String getContent() {
            return content;
        }
    }
}
