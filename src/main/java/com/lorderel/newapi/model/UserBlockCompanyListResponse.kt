/*
 * Gson reply for the blocked company keywords. data is a list of groups, each holding a cap and
 * keyword items.
 */
package com.lorderel.newapi.model

import com.google.gson.annotations.SerializedName

/**
 * 封鎖公司關鍵字列表。blockMax 為可封鎖的上限筆數。
 */
data class UserBlockCompanyListResponse(
    @SerializedName("isSuccess") val isSuccess: Boolean?,
    @SerializedName("message") val message: String?,
    @SerializedName("data") val data: List<Data>?
) {
    /**
     * Every field here is nullable, so a missing blockMax or dataList must be handled by the
     * reader.
     */
    data class Data(
        @SerializedName("blockMax") val blockMax: Int?,
        @SerializedName("dataList") val dataList: List<Item>?
    )

    data class Item(
        @SerializedName("keyword") val keyword: String?
    )
}
