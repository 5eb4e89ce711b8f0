package com.lorderel.newapi.model

import com.google.gson.annotations.SerializedName

/**
 * get-function-switch 的請求內容，欄位與 i18n 基本參數相同。
 */
data class FunctionSwitchBody(
    @SerializedName("tNo") val tNo: String,
    @SerializedName("os") val os: String,
    @SerializedName("uuid") val uuid: String,
    @SerializedName("security_key") val securityKey: String
)
