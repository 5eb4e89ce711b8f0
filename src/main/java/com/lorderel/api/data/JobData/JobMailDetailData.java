/*
 * A Gson-mapped holder for a mailID and its list of InterviewDataNew entries. The id can only be
 * written and the list can only be read.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class JobMailDetailData implements Serializable {

    @SerializedName("mailID")
    private String mailID;
    @SerializedName("mailList")
    private ArrayList<InterviewDataNew> mailList;

    public void setMailID(String mailID) {
        this.mailID = mailID;
    }

    public ArrayList<InterviewDataNew> getMailList() {
        return mailList;
    }
}
