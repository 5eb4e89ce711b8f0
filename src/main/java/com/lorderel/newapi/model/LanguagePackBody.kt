package com.lorderel.newapi.model

import com.google.gson.annotations.SerializedName

/**
 * get-job-lang 的請求內容：語系代碼加上 i18n 基本參數。
 */
data class LanguagePackBody(
    @SerializedName("lang") val lang: String,
    @SerializedName("tNo") val tNo: String,
    @SerializedName("os") val os: String,
    @SerializedName("uuid") val uuid: String,
    @SerializedName("security_key") val securityKey: String
)
