package com.lorderel.newapi.model

import com.google.gson.annotations.SerializedName

/**
 * result 為 AI 產生的自傳範本文字，可能為 null。
 */
data class AutobiographyTemplateResponseV5(
    @SerializedName("status") val status: Int,
    @SerializedName("message") val message: String?,
    @SerializedName("result") val result: List<String>?
)
