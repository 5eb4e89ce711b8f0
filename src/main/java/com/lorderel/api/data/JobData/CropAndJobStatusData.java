package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.HashSet;

public class CropAndJobStatusData implements Serializable {

    @SerializedName("companyCollectionList")
    private HashSet<String> companyCollectionList;
    @SerializedName("jobCollectionList")
    private HashSet<String> jobCollectionList;
    @SerializedName("jobDeliverHashSet")
    private HashSet<String> jobDeliverHashSet;

    public HashSet<String> getCompanyCollectionList() {
        return companyCollectionList;
    }

    public HashSet<String> getJobCollectionList() {
        return jobCollectionList;
    }

    public HashSet<String> getJobDeliverHashSet() {
        return jobDeliverHashSet;
    }

    /** 清單還沒有內容時先建立空集合，呼叫端可以直接加入或查詢。 */
    public void setup() {
        if (companyCollectionList == null) companyCollectionList = new HashSet<>();
        if (jobCollectionList == null) jobCollectionList = new HashSet<>();
        if (jobDeliverHashSet == null) jobDeliverHashSet = new HashSet<>();
    }
}
