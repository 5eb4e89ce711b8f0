/*
 * Carries msg, status and store from a version check response; status is a boxed Integer, so it is
 * null when the key is absent and unboxing it then throws.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ChkAppVerData implements Serializable {

    @SerializedName("msg")
    private String msg;
    @SerializedName("status")
    private Integer status;
    @SerializedName("store")
    private String store;

    public String getMsg() {
        return msg;
    }

    public Integer getStatus() {
        return status;
    }

    public String getStore() {
        return store;
    }
}
