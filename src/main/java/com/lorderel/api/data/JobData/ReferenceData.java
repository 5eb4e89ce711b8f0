/*
 * A Gson-mapped record of six contact strings: proposeName, proposeOrgan, proposeTitle,
 * proposeEmail, proposeMobile and proposeTel. Each has a getter and a setter, so the record can be
 * filled in code as well as parsed. No setter checks its input, so empty or null values pass
 * through unchanged.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ReferenceData implements Serializable {

    /**
     * A default Gson instance leaves null fields out when writing this object back to JSON, while
     * it writes empty strings as they are.
     */
    @SerializedName("proposeEmail")
    private String proposeEmail;
    @SerializedName("proposeMobile")
    private String proposeMobile;
    @SerializedName("proposeName")
    private String proposeName;
    @SerializedName("proposeOrgan")
    private String proposeOrgan;
    @SerializedName("proposeTel")
    private String proposeTel;
    @SerializedName("proposeTitle")
    private String proposeTitle;

    public String getProposeEmail() {
        return proposeEmail;
    }

    public void setProposeEmail(String proposeEmail) {
        this.proposeEmail = proposeEmail;
    }

    public String getProposeMobile() {
        return proposeMobile;
    }

    public void setProposeMobile(String proposeMobile) {
        this.proposeMobile = proposeMobile;
    }

    public String getProposeName() {
        return proposeName;
    }

    public void setProposeName(String proposeName) {
        this.proposeName = proposeName;
    }

    public String getProposeOrgan() {
        return proposeOrgan;
    }

    public void setProposeOrgan(String proposeOrgan) {
        this.proposeOrgan = proposeOrgan;
    }

    public String getProposeTel() {
        return proposeTel;
    }

    public void setProposeTel(String proposeTel) {
        this.proposeTel = proposeTel;
    }

    public String getProposeTitle() {
        return proposeTitle;
    }

    public void setProposeTitle(String proposeTitle) {
        this.proposeTitle = proposeTitle;
    }
}
