package com.lorderel.newapi.model

import com.google.gson.annotations.SerializedName

/**
 * status 為 1 表示刪除成功。
 */
data class ResumeDeletedResponse(
    @SerializedName("status") val status: Int,
    @SerializedName("message") val message: String?
)
