package com.lorderel.newapi.model

import com.google.gson.annotations.SerializedName

/**
 * status 為 1 表示成功。
 */
data class GetSelfImprovementsResponse(
    @SerializedName("status") val status: Int,
    @SerializedName("message") val message: String?,
    @SerializedName("data") val data: SelfImprovement?
)
