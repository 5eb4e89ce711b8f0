/*
 * Splits collection folders into corpList and jobList, two lists of the same item type. Either
 * list may be null when its key is missing, and the getters return the live lists.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class CollectFolderResult implements Serializable {

    @SerializedName("corpList")
    private ArrayList<CollectFolderResultItem> corpList;
    @SerializedName("jobList")
    private ArrayList<CollectFolderResultItem> jobList;

    public ArrayList<CollectFolderResultItem> getCorpList() {
        return corpList;
    }

    public ArrayList<CollectFolderResultItem> getJobList() {
        return jobList;
    }
}
