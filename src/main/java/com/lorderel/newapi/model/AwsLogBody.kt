package com.lorderel.newapi.model

import com.google.gson.annotations.SerializedName

/**
 * 送給 AWS 行為紀錄的內容：誰（talentNo）對哪個職缺與公司做了什麼事件，timestamp 為毫秒。
 */
data class AwsLogBody(
    @SerializedName("talentNo") val talentNo: String,
    @SerializedName("eventType") val eventType: String,
    @SerializedName("positionId") val positionId: String,
    @SerializedName("companyId") val companyId: String,
    @SerializedName("timestamp") val timestamp: Long
)
