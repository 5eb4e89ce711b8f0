/*
 * Read-only Gson model of one interview entry: the company and job names and numbers, an hrname,
 * company, contact and mobile phone strings, a date, a mailno and three zoom strings. Every field
 * is a String copied straight from the reply, null when its key is missing.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class InterviewDataNew implements Serializable {

    @SerializedName("companytel")
    private String companytel;
    @SerializedName("contactmobile")
    private String contactmobile;
    @SerializedName("contacttel")
    private String contacttel;
    /**
     * The date stays the server's text; nothing here parses or checks it.
     */
    @SerializedName("date")
    private String date;
    @SerializedName("hrname")
    private String hrname;
    @SerializedName("job_name")
    private String job_name;
    @SerializedName("job_no")
    private String job_no;
    @SerializedName("mailno")
    private String mailno;
    @SerializedName("organ_name")
    private String organ_name;
    @SerializedName("organ_no")
    private String organ_no;
    /**
     * zoom_id, zoom_pwd and zoom_url are stored as received, including in any serialized copy of
     * this object.
     */
    @SerializedName("zoom_id")
    private String zoom_id;
    @SerializedName("zoom_pwd")
    private String zoom_pwd;
    @SerializedName("zoom_url")
    private String zoom_url;

    public String getCompanytel() {
        return companytel;
    }

    public String getContactmobile() {
        return contactmobile;
    }

    public String getContacttel() {
        return contacttel;
    }

    public String getDate() {
        return date;
    }

    public String getHrname() {
        return hrname;
    }

    public String getJob_name() {
        return job_name;
    }

    public String getJob_no() {
        return job_no;
    }

    public String getMailno() {
        return mailno;
    }

    public String getOrgan_name() {
        return organ_name;
    }

    public String getOrgan_no() {
        return organ_no;
    }

    public String getZoom_id() {
        return zoom_id;
    }

    public String getZoom_pwd() {
        return zoom_pwd;
    }

    public String getZoom_url() {
        return zoom_url;
    }
}
