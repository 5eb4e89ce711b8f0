/*
 * Models the server's relaxed-search suggestions and turns a chosen suggestion into plain search
 * parameters. findMatchCondition picks the first candidate with a positive count.
 * convertToSearchMap then walks that candidate's item JSON, and toSearchValue recurses through
 * arrays and nested objects. The result holds only Kotlin strings, numbers, booleans, lists and
 * maps.
 */
package com.lorderel.newapi.model

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * 首頁搜尋結果看完後，伺服器建議的放寬條件。每個 Data 內依優先順序列出候選條件，
 * 每個 Condition 的 item 為可直接用於搜尋的參數，count 為符合的職缺數。
 */
data class ChangeConditionResponse(
    @SerializedName("isSuccess") val isSuccess: Boolean?,
    @SerializedName("message") val message: String?,
    @SerializedName("data") val data: List<Data>?
) {
    data class Data(
        @SerializedName("conditionList") val conditionList: List<Condition>?
    )

    data class Condition(
        @SerializedName("item") val item: JsonObject?,
        @SerializedName("topicMessage") val topicMessage: String?,
        @SerializedName("count") val count: Int?
    )
}

/**
 * 取第一個有職缺（count > 0）的候選條件；都沒有時回傳 null。
 */
fun findMatchCondition(data: ChangeConditionResponse.Data): ChangeConditionResponse.Condition? {
    // A missing count is treated as 0, so that candidate is skipped; a null conditionList also
    // yields null.
    return data.conditionList?.firstOrNull { (it.count ?: 0) > 0 }
}

/**
 * 把條件的 JSON 轉成搜尋參數 Map：字串、數字、布林保留原值（整數不帶小數點），陣列轉成 List，
 * 物件轉成 Map，JSON null 的欄位略過。例如 {"kw":"會計","type":1,"area":[100100]} 轉成
 * kw="會計"、type=1、area=[100100]。
 */
fun convertToSearchMap(item: JsonObject): Map<String, Any> {
    // LinkedHashMap keeps the keys in JSON order.
    val map = LinkedHashMap<String, Any>()
    for ((key, value) in item.entrySet()) {
        // A null result stands for a JSON null, so that key is left out.
        toSearchValue(value)?.let { map[key] = it }
    }
    return map
}

private fun toSearchValue(element: JsonElement): Any? = when {
    element.isJsonNull -> null
    // Null elements inside an array are dropped, not kept as nulls.
    element is JsonArray -> element.mapNotNull { toSearchValue(it) }
    element is JsonObject -> convertToSearchMap(element)
    element.asJsonPrimitive.isBoolean -> element.asBoolean
    element.asJsonPrimitive.isNumber -> element.asNumber.let { number ->
        val decimal = number.toString().toBigDecimal()
        // Example: 1.0 strips to scale 0 and becomes Long 1; 2.5 keeps scale 1 and becomes Double
        // 2.5.
        if (decimal.stripTrailingZeros().scale() <= 0) decimal.toLong() else decimal.toDouble()
    }
    else -> element.asString
}
