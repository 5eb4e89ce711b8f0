package com.lorderel.newapi.model

import com.google.gson.annotations.SerializedName

/**
 * status 為 1 表示已從應徵匣移除。
 */
data class UserDeliverJobDeleteResponse(
    @SerializedName("status") val status: Int,
    @SerializedName("message") val message: String?
)
