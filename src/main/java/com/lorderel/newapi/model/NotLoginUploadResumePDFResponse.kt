/*
 * Gson reply to a resume file upload made before login, with an integer status and a nested uuid.
 */
package com.lorderel.newapi.model

import com.google.gson.annotations.SerializedName

/**
 * 未登入上傳履歷檔的結果；data.uuid 用於註冊後把解析出的履歷綁定到帳號。
 */
data class NotLoginUploadResumePDFResponse(
    @SerializedName("status") val status: Int,
    @SerializedName("message") val message: String?,
    @SerializedName("data") val data: Data
) {
    data class Data(
        @SerializedName("uuid") val uuid: String
    )
}
