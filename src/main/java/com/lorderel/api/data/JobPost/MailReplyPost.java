/*
 * Outgoing reply body that has setters and no getters. It is filled in code, nothing here reads it
 * back, and Gson serializes the fields directly. The JSON keys follow the field names: mostly
 * lower case, with snake case for calendar_set, job_no and organ_no. Under Gson's default
 * settings, fields that were never set stay null and are left out of the output. opt is an int, so
 * it is always written, as 0 if unset.
 */
package com.lorderel.api.data.JobPost;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class MailReplyPost implements Serializable {

    @SerializedName("calendar_set")
    private String calendar_set;
    @SerializedName("job_no")
    private String job_no;
    @SerializedName("maildetailno")
    private String maildetailno;
    @SerializedName("mailno")
    private String mailno;
    @SerializedName("opt")
    private int opt;
    @SerializedName("organ_no")
    private String organ_no;
    @SerializedName("replycontent")
    private String replycontent;

    public void setCalendar_set(String calendar_set) {
        this.calendar_set = calendar_set;
    }

    public void setJob_no(String job_no) {
        this.job_no = job_no;
    }

    public void setMaildetailno(String maildetailno) {
        this.maildetailno = maildetailno;
    }

    public void setMailno(String mailno) {
        this.mailno = mailno;
    }

    public void setOpt(int opt) {
        this.opt = opt;
    }

    public void setOrgan_no(String organ_no) {
        this.organ_no = organ_no;
    }

    public void setReplycontent(String replycontent) {
        this.replycontent = replycontent;
    }
}
