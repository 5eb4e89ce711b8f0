package com.lorderel.newapi.model

import com.google.gson.annotations.SerializedName

/**
 * AI 自傳列表。dataStep 為 UserAiDataStep 的旗標組合；gptCount 為剩餘可產生次數，gptMaxCount 為上限。
 */
data class GptAutobiographyResponseV5(
    @SerializedName("status") val status: Int,
    @SerializedName("message") val message: String?,
    @SerializedName("result") val result: List<GptAutobiography>?,
    @SerializedName("dataStep") val dataStep: Int?,
    @SerializedName("gptCount") val gptCount: Int,
    @SerializedName("gptMaxCount") val gptMaxCount: Int
)
