/*
 * Holds one page of CompanyData rows and a total count.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class CompanyListData implements Serializable {

    @SerializedName("totalCount")
    private int totalCount;

    @SerializedName("list")
    private ArrayList<CompanyData> list;

    public ArrayList<CompanyData> getList() {
        return list;
    }

    /** 伺服器回傳的總筆數；沒有帶時以目前清單筆數計。 */
    public int totalCount() {
        // Example: totalCount 0 with 5 rows gives 5, and a null list gives 0; any non-positive
        // totalCount falls back to the row count.
        if (totalCount > 0) return totalCount;
        return list == null ? 0 : list.size();
    }
}
