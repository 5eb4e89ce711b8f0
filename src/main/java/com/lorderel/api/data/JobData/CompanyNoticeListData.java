/*
 * Gson model of a notice list reply: a success flag and a list of DataItem wrappers, each carrying
 * its own list of CompanyNoticeData, so a single notice is reached as
 * getData().get(i).getDataList().get(j).
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class CompanyNoticeListData implements Serializable {

    @SerializedName("data")
    private ArrayList<DataItem> data;
    @SerializedName("success")
    private boolean success;

    public ArrayList<DataItem> getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class DataItem implements Serializable {
        @SerializedName("dataList")
        private ArrayList<CompanyNoticeData> dataList;

        public ArrayList<CompanyNoticeData> getDataList() {
            return dataList;
        }
    }
}
