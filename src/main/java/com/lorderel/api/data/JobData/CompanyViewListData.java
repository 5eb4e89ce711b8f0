/*
 * Gson model of a paged profile-view reply: data holds Data objects, each pairing a list of
 * CompanyViewData with a separate total count.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class CompanyViewListData implements Serializable {

    @SerializedName("data")
    private ArrayList<Data> data;

    public ArrayList<Data> getData() {
        return data;
    }

    /**
     * 一頁「誰看過我」：企業列表與總筆數
     */
    public static class Data implements Serializable {
        @SerializedName("data_list")
        private ArrayList<CompanyViewData> data_list;
        /**
         * Read straight from the reply, not computed from data_list's size; it stays 0 if the key
         * is missing.
         */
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
