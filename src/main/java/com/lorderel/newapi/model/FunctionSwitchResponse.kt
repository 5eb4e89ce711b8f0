package com.lorderel.newapi.model

import com.google.gson.annotations.SerializedName

/**
 * 功能開關（由 FunSwitchDataHolder 保存）。aiAssistantSocketVersion 為 "V1"、"V2" 或 "V3"；
 * 數值欄位缺少時為 0。
 */
data class FunctionSwitchResponse(
    @SerializedName("hideAIAssistant") val hideAIAssistant: Boolean,
    @SerializedName("aiAssistantSocketVersion") val aiAssistantSocketVersion: String?,
    @SerializedName("aiAssistantMachineType") val aiAssistantMachineType: String?,
    @SerializedName("aiAssistantReplyType") val aiAssistantReplyType: String?,
    @SerializedName("recordErrorEvent") val recordErrorEvent: Boolean,
    @SerializedName("ignoredLocalEvent") val ignoredLocalEvent: Boolean,
    @SerializedName("voiceResumeUseLimitPerMonth") val voiceResumeUseLimitPerMonth: Int,
    @SerializedName("jobCardLimitVisible") val jobCardLimitVisible: Int
)
