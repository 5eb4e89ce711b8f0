/*
 * Gson model pairing a BasicInfoData payload with a resultStr string; both have setters, so a
 * result can be built or patched locally, and each is null when its key is absent.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class HttpResultData implements Serializable {

    @SerializedName("data")
    private BasicInfoData data;
    @SerializedName("resultStr")
    private String resultStr;

    public BasicInfoData getData() {
        return data;
    }

    public void setData(BasicInfoData data) {
        this.data = data;
    }

    public String getResultStr() {
        return resultStr;
    }

    public void setResultStr(String resultStr) {
        this.resultStr = resultStr;
    }
}
