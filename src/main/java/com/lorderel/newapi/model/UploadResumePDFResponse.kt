package com.lorderel.newapi.model

import com.google.gson.annotations.SerializedName

/**
 * status 為 1 表示已收到檔案並開始解析。
 */
data class UploadResumePDFResponse(
    @SerializedName("status") val status: Int,
    @SerializedName("message") val message: String?
)
