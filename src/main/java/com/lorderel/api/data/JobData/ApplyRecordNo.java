/*
 * Pairs a record sid with an eno as the JSON object for one selected apply record. Both are set in
 * the constructor and only read afterwards.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 勾選的應徵紀錄：紀錄編號與職缺編號
 */
public class ApplyRecordNo implements Serializable {

    @SerializedName("sid")
    private String sid;
    @SerializedName("eno")
    private String eno;

    public ApplyRecordNo(String sid, String eno) {
        this.sid = sid;
        this.eno = eno;
    }

    public String getSid() {
        return sid;
    }

    public String getEno() {
        return eno;
    }
}
