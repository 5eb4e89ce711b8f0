package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class CompanyViewListData implements Serializable {

    @SerializedName("data")
    private ArrayList<CompanyViewData> data;

    public ArrayList<CompanyViewData> getData() {
        return data;
    }
}
