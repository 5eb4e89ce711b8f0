package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.HashSet;

public class CropAndJobStatusData implements Serializable {

    @SerializedName("companyCollectionList")
    private HashSet<CollectionItem> companyCollectionList;
    @SerializedName("jobCollectionList")
    private HashSet<CollectionItem> jobCollectionList;
    @SerializedName("jobDeliverHashSet")
    private HashSet<String> jobDeliverHashSet;

    public HashSet<CollectionItem> getCompanyCollectionList() {
        return companyCollectionList;
    }

    public HashSet<CollectionItem> getJobCollectionList() {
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

    /** 收藏的職缺或公司：id 為職缺編號或公司編號 */
    public static class CollectionItem implements Serializable {
        @SerializedName("id")
        private int id;

        public int getId() {
            return id;
        }
    }
}
