package com.lorderel.newapi.model

import com.google.gson.annotations.SerializedName

/**
 * get-events 回傳的事件訊息文字，以事件代碼對應顯示文字。
 */
data class AIAssistantEvents(
    @SerializedName("events") val events: Map<String, String>?
)
