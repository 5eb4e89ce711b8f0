/*
 * Wraps the data array as a list of CompanyNoticeDetailData; getData returns null when the key is
 * missing and the live list otherwise.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class CompanyNoticeDetailListData implements Serializable {

    @SerializedName("data")
    private ArrayList<CompanyNoticeDetailData> data;

    public ArrayList<CompanyNoticeDetailData> getData() {
        return data;
    }
}
