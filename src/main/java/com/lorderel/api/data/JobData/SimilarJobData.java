package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 相似職缺列表的一筆職缺
 */
public class SimilarJobData implements Serializable {

    @SerializedName("job_id")
    private String job_id; // 職缺編號
    @SerializedName("job_name")
    private String job_name; // 職缺名稱
    @SerializedName("corp_name")
    private String corp_name; // 公司名稱
    @SerializedName("area")
    private String area; // 工作地區
    @SerializedName("salary")
    private String salary; // 薪資
    @SerializedName("type")
    private String type; // 分類名稱（相似職缺依此分頁）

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
