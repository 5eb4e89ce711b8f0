package com.lorderel.newapi.model

import com.google.gson.annotations.SerializedName

/**
 * 通知錄音處理結束（失敗原因放在 message）。
 */
data class RecordFinishedBody(
    @SerializedName("message") val message: String,
    @SerializedName("uuid") val uuid: String
)
