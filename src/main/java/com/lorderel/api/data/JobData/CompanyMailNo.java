/*
 * Pairs a mailno with an organNo. The no-argument constructor leaves both null, and the
 * two-argument one takes mailno first and organNo second, the reverse of the field order.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CompanyMailNo implements Serializable {
    @SerializedName("organNo")
    private String organNo;

    @SerializedName("mailno")
    private String mailno;


    public CompanyMailNo() {
    }

    public CompanyMailNo(String mailno, String organNo) {
        this.mailno = mailno;
        this.organNo = organNo;
    }
    public String getMailno() {
        return mailno;
    }
}
