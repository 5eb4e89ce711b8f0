/*
 * Read-only salary type option parsed by Gson, holding a number "no", a description "des" and a
 * minimum "min". Missing numeric keys default to 0.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 薪資類型（月薪、時薪…）：min 為該類型的最低薪資。
 */
public class SalaryTypeData implements Serializable {

    @SerializedName("no")
    private int no;
    @SerializedName("des")
    private String des;
    @SerializedName("min")
    private int min;

    public int getNo() {
        return no;
    }

    public String getDes() {
        return des;
    }

    public int getMin() {
        return min;
    }
}
