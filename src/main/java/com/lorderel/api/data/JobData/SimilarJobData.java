/*
 * Read-only Gson model of one similar-job entry. Field names keep the JSON's snake_case, which
 * gives getters such as getJob_id. Every value, salary included, arrives as a string and is null
 * when its key is absent.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 相似職缺（50011）的一筆：type 為分類名稱（職缺頁依此分頁籤）。
 */
public class SimilarJobData implements Serializable {

    @SerializedName("job_id")
    private String job_id;
    @SerializedName("job_name")
    private String job_name;
    @SerializedName("corp_name")
    private String corp_name;
    @SerializedName("area")
    private String area;
    @SerializedName("salary")
    private String salary;
    @SerializedName("type")
    private String type;

    public String getJob_id() {
        return job_id;
    }

    public String getJob_name() {
        return job_name;
    }

    public String getCorp_name() {
        return corp_name;
    }

    public String getArea() {
        return area;
    }

    public String getSalary() {
        return salary;
    }

    public String getType() {
        return type;
    }
}
