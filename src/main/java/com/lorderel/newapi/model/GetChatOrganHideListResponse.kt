/*
 * Gson reply listing blocked chat companies. The raw flag is private, so callers can read it only
 * through isSuccess().
 */
package com.lorderel.newapi.model

import com.google.gson.annotations.SerializedName

/**
 * 封鎖聊天的公司列表。isSuccess() 在欄位缺少時回傳 false。
 */
data class GetChatOrganHideListResponse(
    @SerializedName("isSuccess") private val success: Boolean?,
    @SerializedName("message") val message: String?,
    @SerializedName("data") val data: List<ChatOrganHideBean>?
) {
    fun isSuccess(): Boolean = success == true
}
