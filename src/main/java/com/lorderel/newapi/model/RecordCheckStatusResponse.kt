/*
 * Gson reply used to poll a recording's processing.
 */
package com.lorderel.newapi.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * 錄音處理進度。data.processStatus：0 處理中、1 完成（data.result 為解析出的履歷內容）、2 失敗。
 */
data class RecordCheckStatusResponse(
    @SerializedName("status") val status: Boolean,
    @SerializedName("message") val message: String?,
    @SerializedName("data") val data: Data?
) {
    /**
     * result is left as raw JSON, so the reader decides its layout. data itself can be null, so
     * check it before reading processStatus.
     */
    data class Data(
        @SerializedName("processStatus") val processStatus: Int,
        @SerializedName("result") val result: JsonObject?
    )
}
