package com.lorderel.api.data.JobPost;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 企業端 / 履歷端的選項參數（50035 paramEmp、50032 paramResume，options/param）：
 * 啟動頁整份以 JSON 存入偏好設定。
 */
public class SearchItemArray implements Serializable {

    @SerializedName("kind")
    private String kind;
    @SerializedName("arrEducation")
    private ArrayList<BaseMenuType> arrEducation;
    @SerializedName("arrExperience")
    private ArrayList<BaseMenuType> arrExperience;
    @SerializedName("arrSalaryType")
    private ArrayList<BaseMenuType> arrSalaryType;
    @SerializedName("arrWorktime")
    private ArrayList<BaseMenuType> arrWorktime;
    @SerializedName("arrVacation")
    private ArrayList<BaseMenuType> arrVacation;
    @SerializedName("arrRole")
    private ArrayList<BaseMenuType> arrRole;
    @SerializedName("arrLang")
    private ArrayList<BaseMenuType> arrLang;
}
