/*
 * Gson model of three sets parsed from JSON: collected companies and collected jobs as CollectItem
 * sets, and a String set under jobDeliverHashSet. Keys missing from the reply leave a set null
 * until setup() runs, so setup() must come before adding to or querying any of them.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.HashSet;

public class CropAndJobStatusData implements Serializable {

    @SerializedName("companyCollectionList")
    private HashSet<CollectItem> companyCollectionList;
    @SerializedName("jobCollectionList")
    private HashSet<CollectItem> jobCollectionList;
    @SerializedName("jobDeliverHashSet")
    private HashSet<String> jobDeliverHashSet;

    public HashSet<CollectItem> getCompanyCollectionList() {
        return companyCollectionList;
    }

    public HashSet<CollectItem> getJobCollectionList() {
        return jobCollectionList;
    }

    public HashSet<String> getJobDeliverHashSet() {
        return jobDeliverHashSet;
    }

    /** 清單還沒有內容時先建立空集合，呼叫端可以直接加入或查詢。 */
    public void setup() {
        // Only a null set is replaced, so calling setup() again keeps existing contents.
        if (companyCollectionList == null) companyCollectionList = new HashSet<>();
        if (jobCollectionList == null) jobCollectionList = new HashSet<>();
        if (jobDeliverHashSet == null) jobDeliverHashSet = new HashSet<>();
    }

    /** 收藏清單的一筆：職缺或公司編號 */
    public static class CollectItem implements Serializable {
        @SerializedName("id")
        private String id;

        public String getId() {
            return id;
        }

        @Override
        public boolean equals(Object o) {
            // Equality and hash use id alone, so two items with id "12" count as one entry in a
            // HashSet; two null ids are also equal.
            return o instanceof CollectItem && java.util.Objects.equals(id, ((CollectItem) o).id);
        }

        @Override
        public int hashCode() {
            return java.util.Objects.hashCode(id);
        }
    }
}
