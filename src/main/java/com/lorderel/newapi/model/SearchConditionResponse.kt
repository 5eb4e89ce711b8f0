/*
 * Gson reply with the user's job-search conditions.
 */
package com.lorderel.newapi.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * 使用者履歷的求職條件。dutyN 為職務類別名稱；restep2 / restep3 / restep4 為可同步到語音履歷的
 * 學歷、求職條件、工作經歷原始資料。
 */
data class SearchConditionResponse(
    @SerializedName("status") val status: Int,
    @SerializedName("message") val message: String?,
    @SerializedName("data") val data: Data?
) {
    /**
     * The restep blocks stay raw JsonObject, so they can be passed on unchanged, for example into
     * RecordCreateInfoBody.syncJson.
     */
    data class Data(
        @SerializedName("dutyN") val dutyN: List<String>,
        @SerializedName("restep2") val restep2: JsonObject?,
        @SerializedName("restep3") val restep3: JsonObject?,
        @SerializedName("restep4") val restep4: JsonObject?
    )
}
