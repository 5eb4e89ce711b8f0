/*
 * Read-only Gson model of one company entry with an int adId and string companyId, companyName and
 * companyURL; adId is 0 and the strings null when their keys are missing.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class FamousCompanyData implements Serializable {

    @SerializedName("adId")
    private int adId;
    @SerializedName("companyId")
    private String companyId;
    @SerializedName("companyName")
    private String companyName;
    @SerializedName("companyURL")
    private String companyURL;

    public int getAdId() {
        return adId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyURL() {
        return companyURL;
    }
}
