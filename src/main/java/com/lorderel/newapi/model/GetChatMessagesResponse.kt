/*
 * Gson reply pairing a success flag with the canned chat messages.
 */
package com.lorderel.newapi.model

import com.google.gson.annotations.SerializedName

/**
 * 聊天室的罐頭訊息列表。
 */
data class GetChatMessagesResponse(
    @SerializedName("isSuccess") val isSuccess: Boolean,
    @SerializedName("list") val list: ArrayList<Lists>
) {
    /**
     * One canned message: its text plus an integer usageId.
     */
    data class Lists(
        @SerializedName("commonMessage") val commonMessage: String,
        @SerializedName("usageId") val usageId: Int
    )
}
