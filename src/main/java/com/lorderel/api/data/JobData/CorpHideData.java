/*
 * Gson model wrapping one companyKey string, which has a setter so the object can be built locally
 * as well as parsed.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CorpHideData implements Serializable {

    @SerializedName("companyKey")
    private String companyKey;

    public String getCompanyKey() {
        return companyKey;
    }

    public void setCompanyKey(String companyKey) {
        this.companyKey = companyKey;
    }
}
