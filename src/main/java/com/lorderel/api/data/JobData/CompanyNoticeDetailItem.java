/*
 * Read-only model of one message in a notice thread, parsed by Gson. files holds DownloadFile
 * entries pairing a shown file name with a mailfileno, and calendar_set holds CalendarSetList
 * pairs. Either list may be null when its key is missing, and the getters return the live lists.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class CompanyNoticeDetailItem implements Serializable {

    // 往來信件中的一封：寄件者、主旨、內容、日期、附件與可選的面試時間
    @SerializedName("maildetailno")
    private String maildetailno;
    @SerializedName("sendername")
    private String sendername;
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    /**
     * Kept as the raw string; nothing here parses it or applies a time zone.
     */
    @SerializedName("date")
    private String date;
    /**
     * Null rather than empty when absent; check before iterating.
     */
    @SerializedName("files")
    private ArrayList<DownloadFile> files;
    @SerializedName("calendar_set")
    private ArrayList<CalendarSetList> calendar_set;

    public String getMaildetailno() {
        return maildetailno;
    }

    public String getSendername() {
        return sendername;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public ArrayList<DownloadFile> getFiles() {
        return files;
    }

    public ArrayList<CalendarSetList> getCalendar_set() {
        return calendar_set;
    }

    /**
     * showfilename and mailfileno are separate strings; nothing here checks that both are present.
     */
    public static class DownloadFile implements Serializable {
        @SerializedName("showfilename")
        private String showfilename;
        @SerializedName("mailfileno")
        private String mailfileno;

        public String getShowfilename() {
            return showfilename;
        }

        public String getMailfileno() {
            return mailfileno;
        }
    }
}
