/*
 * Gson reply to uploading the blocked chat companies: isSuccess flag and nullable message.
 */
package com.lorderel.newapi.model

import com.google.gson.annotations.SerializedName

data class ChatOrganHideUploadResponse(
    @SerializedName("isSuccess") val isSuccess: Boolean,
    @SerializedName("message") val message: String?
)
