/*
 * One company row in a list. Id, logo link, name, district and position total are read-only after
 * parsing, while collected can also be changed through its setter.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CompanyData implements Serializable {

    @SerializedName("collected")
    private boolean collected;
    @SerializedName("companyId")
    private String companyId;
    @SerializedName("companyLogoURL")
    private String companyLogoURL;
    @SerializedName("companyName")
    private String companyName;
    @SerializedName("district")
    private String district;
    /**
     * 0 when the key is absent, so a zero can also mean a missing value.
     */
    @SerializedName("totalCount")
    private int totalCount;

    public boolean isCollected() {
        return collected;
    }

    /**
     * Updates only this object; other CompanyData instances for the same company are not touched.
     */
    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyLogoURL() {
        return companyLogoURL;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDistrict() {
        return district;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
