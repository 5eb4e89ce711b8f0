/*
 * A read-only Gson-mapped summary with bindingFB, emailValid and mobileValid held as strings, plus
 * company and trade counts held as ints.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ManageData implements Serializable {

    @SerializedName("bindingFB")
    private String bindingFB;
    /**
     * The two counts are primitives, so a missing key reads as 0 rather than null, while a missing
     * string field reads as null.
     */
    @SerializedName("companyCount")
    private int companyCount;
    @SerializedName("emailValid")
    private String emailValid;
    @SerializedName("mobileValid")
    private String mobileValid;
    @SerializedName("tradeCount")
    private int tradeCount;

    public String getBindingFB() {
        return bindingFB;
    }

    public int getCompanyCount() {
        return companyCount;
    }

    public String getEmailValid() {
        return emailValid;
    }

    public String getMobileValid() {
        return mobileValid;
    }

    public int getTradeCount() {
        return tradeCount;
    }
}
