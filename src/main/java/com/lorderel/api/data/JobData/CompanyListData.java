package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class CompanyListData implements Serializable {

    @SerializedName("list")
    private ArrayList<CompanyData> list;

    public ArrayList<CompanyData> getList() {
        return list;
    }
}
