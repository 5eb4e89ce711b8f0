/*
 * One folder entry with an int id, a name and a count, used by both lists in CollectFolderResult.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CollectFolderResultItem implements Serializable {

    @SerializedName("folderID")
    private int folderID;
    @SerializedName("folderName")
    private String folderName;
    @SerializedName("totalCount")
    private int totalCount;

    public int getFolderID() {
        return folderID;
    }

    public String getFolderName() {
        return folderName;
    }

    /**
     * Only folderName can change after parsing; folderID and totalCount stay as received, each 0
     * when absent.
     */
    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
