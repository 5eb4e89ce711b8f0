package com.lorderel.newapi.model

import com.google.gson.annotations.SerializedName

/**
 * get-elf-question 回傳的一組快速提問，依分類名稱為 key 放在 Map 中。
 */
data class AIAssistantQuestions(
    @SerializedName("title") val title: String?,
    @SerializedName("questions") val questions: List<String>?
)
