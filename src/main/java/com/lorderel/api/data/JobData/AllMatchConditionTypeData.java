/*
 * Holds four match-condition option lists filled by Gson. No accessors are declared, so code
 * outside the class reaches these lists only through reflection, as Gson does when writing the
 * object to JSON or reading it back.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import com.lorderel.api.data.JobPost.BaseMenuType;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 職缺配對條件的選項（30026，matchItemArray）：整份以 JSON 存入偏好設定，
 * 格式同 res/raw/matchconditiontype.json。
 */
public class AllMatchConditionTypeData implements Serializable {

    @SerializedName("arrWorktype")
    private ArrayList<BaseMenuType> arrWorktype;
    @SerializedName("arrSalaryType")
    private ArrayList<BaseMenuType> arrSalaryType;
    @SerializedName("arrEducation")
    private ArrayList<BaseMenuType> arrEducation;
    @SerializedName("arrExperience")
    private ArrayList<BaseMenuType> arrExperience;
}
