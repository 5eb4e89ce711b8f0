package com.lorderel.newapi.model

import com.google.gson.annotations.SerializedName

/**
 * record-check-status 的請求內容：uuid 為錄音處理的識別碼。
 */
data class RecordCheckStatusBody(
    @SerializedName("uuid") val uuid: String
)
