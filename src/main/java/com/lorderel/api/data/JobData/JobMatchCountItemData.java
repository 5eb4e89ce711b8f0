/*
 * A Gson-mapped entry that ties a matchGuid string to its count of new jobs. Of the two fields,
 * only the count can be changed after parsing.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class JobMatchCountItemData implements Serializable {

    @SerializedName("matchGuid")
    private String matchGuid;
    @SerializedName("newJobCount")
    private int newJobCount;

    public String getMatchGuid() {
        return matchGuid;
    }

    public int getNewJobCount() {
        return newJobCount;
    }

    public void setNewJobCount(int newJobCount) {
        this.newJobCount = newJobCount;
    }
}
