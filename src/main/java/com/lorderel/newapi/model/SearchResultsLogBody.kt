package com.lorderel.newapi.model

import com.google.gson.annotations.SerializedName

/**
 * 搜尋結果紀錄：searchCondition 為 "key=value" 以 & 串接的條件，positionIds 以逗號串接。
 */
data class SearchResultsLogBody(
    @SerializedName("searchCondition") val searchCondition: String,
    @SerializedName("positionIds") val positionIds: String,
    @SerializedName("page") val page: String,
    @SerializedName("total") val total: String
)
