package com.lorderel.newapi.model

import com.google.gson.annotations.SerializedName

/**
 * status 為 1 表示建立成功；resumeType 為 0 表示履歷尚不完整。
 */
data class CreateResumeFromVoiceResponse(
    @SerializedName("status") val status: Int,
    @SerializedName("message") val message: String?,
    @SerializedName("resumeGuid") val resumeGuid: String,
    @SerializedName("resumeType") val resumeType: Int
)
