/*
 * Read-only Gson model of one notice thread. It holds company and job ids and names, and a
 * dataList of CompanyNoticeDetailItem messages. It also carries several flags and int codes, and a
 * BottonModel with a template, calendar slots and a mail detail number. Booleans default to false
 * and ints to 0 when keys are missing. bottonModel, dataList and the strings may be null, so
 * callers must null-check before reading nested parts.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class CompanyNoticeDetailData implements Serializable {

    /**
     * Its key isApplyAvailableMessage is camel case while the flag key isapplyavailable is all
     * lower case; each annotation must match its JSON key exactly.
     */
    @SerializedName("isApplyAvailableMessage")
    private String isApplyAvailableMessage;
    /**
     * The key is spelled bottonModel and must stay as written for Gson to fill this field.
     */
    @SerializedName("bottonModel")
    private BottonModel bottonModel;
    @SerializedName("corpvalid")
    private boolean corpvalid;
    @SerializedName("dataList")
    private ArrayList<CompanyNoticeDetailItem> dataList;
    @SerializedName("empvalid")
    private boolean empvalid;
    @SerializedName("isapplyavailable")
    private boolean isapplyavailable;
    /**
     * job_matching, lastmailtype and tlastreplywishmsg are ints read as-is; this class gives their
     * values no meaning, and each reads 0 when absent.
     */
    @SerializedName("job_matching")
    private int job_matching;
    @SerializedName("jobName")
    private String jobName;
    @SerializedName("jobNo")
    private String jobNo;
    @SerializedName("lastmailtype")
    private int lastmailtype;
    @SerializedName("mailno")
    private String mailno;
    @SerializedName("organName")
    private String organName;
    @SerializedName("organNo")
    private String organNo;
    @SerializedName("tlastreplywishmsg")
    private int tlastreplywishmsg;
    /**
     * Reads false when the key is absent.
     */
    @SerializedName("user_without")
    private boolean user_without;

    public String getIsApplyAvailableMessage() {
        return isApplyAvailableMessage;
    }

    public BottonModel getBottonModel() {
        return bottonModel;
    }

    public boolean isCorpvalid() {
        return corpvalid;
    }

    public ArrayList<CompanyNoticeDetailItem> getDataList() {
        return dataList;
    }

    public boolean isEmpvalid() {
        return empvalid;
    }

    public boolean isIsapplyavailable() {
        return isapplyavailable;
    }

    public int getJob_matching() {
        return job_matching;
    }

    public String getJobName() {
        return jobName;
    }

    public String getJobNo() {
        return jobNo;
    }

    public int getLastmailtype() {
        return lastmailtype;
    }

    public String getMailno() {
        return mailno;
    }

    public String getOrganName() {
        return organName;
    }

    public String getOrganNo() {
        return organNo;
    }

    public int getTlastreplywishmsg() {
        return tlastreplywishmsg;
    }

    public boolean isUser_without() {
        return user_without;
    }

    /**
     * Groups the template, the calendar_set list and mailDetailNo; any of the three can be null on
     * its own.
     */
    public static class BottonModel implements Serializable {
        @SerializedName("template")
        private TemplateData template;
        /**
         * Same element type as calendar_set in CompanyNoticeDetailItem, so slots from either place
         * can be handled by the same code.
         */
        @SerializedName("calendar_set")
        private ArrayList<CalendarSetList> calendar_set;
        @SerializedName("mailDetailNo")
        private String mailDetailNo;

        public TemplateData getTemplate() {
            return template;
        }

        public ArrayList<CalendarSetList> getCalendar_set() {
            return calendar_set;
        }

        public String getMailDetailNo() {
            return mailDetailNo;
        }
    }
}
