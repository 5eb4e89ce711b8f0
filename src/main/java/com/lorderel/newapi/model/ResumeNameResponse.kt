/*
 * Gson reply for creating or renaming a resume.
 */
package com.lorderel.newapi.model

import com.google.gson.annotations.SerializedName

/**
 * 建立或更名履歷的結果；status 為 1 表示成功，data.resumeGuid 為該履歷。
 */
data class ResumeNameResponse(
    @SerializedName("status") val status: Int,
    @SerializedName("message") val message: String?,
    @SerializedName("data") val data: Data
) {
    /**
     * Mirrors the JSON nesting, so the id is read as data.resumeGuid.
     */
    data class Data(
        @SerializedName("resumeGuid") val resumeGuid: String
    )
}
