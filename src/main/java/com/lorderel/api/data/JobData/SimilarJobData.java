package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 相似職缺 (50011 similar_job_list 的項目)；type 為分頁名稱（職缺詳細頁依此分組）
 */
public class SimilarJobData implements Serializable {

    @SerializedName("job_id")
    private String job_id;
    @SerializedName("job_name")
    private String job_name;
    @SerializedName("organ_name")
    private String organ_name;
    @SerializedName("salary")
    private String salary;
    @SerializedName("city")
    private String city;
    @SerializedName("type")
    private String type;

    public String getJob_id() {
        return job_id;
    }

    public String getJob_name() {
        return job_name;
    }

    public String getOrgan_name() {
        return organ_name;
    }

    public String getSalary() {
        return salary;
    }

    public String getCity() {
        return city;
    }

    public String getType() {
        return type;
    }
}
