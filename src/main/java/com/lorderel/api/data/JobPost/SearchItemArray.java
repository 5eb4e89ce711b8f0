package com.lorderel.api.data.JobPost;

import com.google.gson.JsonElement;
import java.util.LinkedHashMap;

/**
 * 企業端 / 履歷端的選項參數（50035 paramEmp、50032 paramResume，options/param）：
 * 以代碼為鍵（例如 FIND_WK 上班時段、FIND_VA 休假制度），值為 {no, des} 陣列；
 * 啟動頁整份以 JSON 存入偏好設定，ConvertUtils.getSearchJobEmpInfo 以代碼取出。
 */
public class SearchItemArray extends LinkedHashMap<String, JsonElement> {
}
