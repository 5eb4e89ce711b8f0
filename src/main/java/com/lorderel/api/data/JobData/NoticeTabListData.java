/*
 * A Gson-mapped notice-tab response holding two independent lists: declareList of SystemActData
 * and subscribeList of SubscribeData. Each getter returns null when its key is absent.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class NoticeTabListData implements Serializable {

    @SerializedName("declareList")
    private ArrayList<SystemActData> declareList;
    @SerializedName("subscribeList")
    private ArrayList<SubscribeData> subscribeList;

    public ArrayList<SystemActData> getDeclareList() {
        return declareList;
    }

    public ArrayList<SubscribeData> getSubscribeList() {
        return subscribeList;
    }
}
