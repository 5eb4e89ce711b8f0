/*
 * Gson reply to the voice-resume availability check.
 */
package com.lorderel.newapi.model

import com.google.gson.annotations.SerializedName

/**
 * blocked 為 true 表示不可使用語音履歷；data.monthlyCount 為本月已使用次數。
 */
data class RecordDetectInfoResponse(
    @SerializedName("blocked") val blocked: Boolean,
    @SerializedName("message") val message: String?,
    @SerializedName("data") val data: Data
) {
    /**
     * Wraps monthlyCount to mirror the JSON nesting under data, which is declared non-null, unlike
     * message.
     */
    data class Data(
        @SerializedName("monthlyCount") val monthlyCount: Int
    )
}
