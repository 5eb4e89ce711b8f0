package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 誰看過我（50013）：data 只有一筆，內含該頁的公司與總筆數。
 */
public class CompanyViewListData implements Serializable {

    @SerializedName("data")
    private ArrayList<Data> data;

    public ArrayList<Data> getData() {
        return data;
    }

    public static class Data implements Serializable {
        @SerializedName("data_list")
        private ArrayList<CompanyViewData> data_list;
        @SerializedName("totalrecord")
        private int totalrecord;

        public ArrayList<CompanyViewData> getData_list() {
            return data_list;
        }

        public int getTotalrecord() {
            return totalrecord;
        }
    }
}
