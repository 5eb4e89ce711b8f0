/*
 * A Gson-mapped response that pairs new-job counts for each match, held as JobMatchCountItemData
 * entries, with a flag for unread matches.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class JobMatchCountData implements Serializable {

    @SerializedName("arrCount")
    private ArrayList<JobMatchCountItemData> arrCount;
    @SerializedName("haveUnreadMatch")
    private boolean haveUnreadMatch;

    /**
     * Returns the list object held by this response, so a missing array gives null and changes to
     * the returned list change this object.
     */
    public ArrayList<JobMatchCountItemData> getArrCount() {
        return arrCount;
    }

    public boolean isHaveUnreadMatch() {
        return haveUnreadMatch;
    }
}
