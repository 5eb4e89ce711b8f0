package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class ApplyRecordListData implements Serializable {

    @SerializedName("data")
    private ArrayList<Data> data;

    public ArrayList<Data> getData() {
        return data;
    }

    public static class Data implements Serializable {
        @SerializedName("data_list")
        private ArrayList<ApplyRecordData> data_list;
        @SerializedName("totalrecord")
        private int totalrecord;

        public ArrayList<ApplyRecordData> getData_list() {
            return data_list;
        }

        public int getTotalrecord() {
            return totalrecord;
        }
    }
}
