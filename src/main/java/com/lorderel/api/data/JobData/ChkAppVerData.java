package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ChkAppVerData implements Serializable {

    @SerializedName("msg")
    private String msg;
    @SerializedName("status")
    private Integer status; // 0 已是最新、1 建議更新、2 必須更新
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
