package com.lorderel.newapi.model

import com.google.gson.annotations.SerializedName

/**
 * status 為 1 表示已開始產生自傳。
 */
data class CreateGptAutobiographyResponse(
    @SerializedName("status") val status: Int,
    @SerializedName("message") val message: String?
)
