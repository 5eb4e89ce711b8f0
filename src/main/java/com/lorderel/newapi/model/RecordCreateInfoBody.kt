package com.lorderel.newapi.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * record-create-info 的請求內容。syncJson 帶入要同步的既有履歷區塊（restep2 / restep3 / restep4），可為 null。
 */
data class RecordCreateInfoBody(
    @SerializedName("talentNo") val talentNo: String,
    @SerializedName("uuid") val uuid: String,
    @SerializedName("syncJson") val syncJson: JsonObject?
)
