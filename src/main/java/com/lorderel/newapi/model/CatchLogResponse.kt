/*
 * Gson reply to a log upload: boolean status and nullable message.
 */
package com.lorderel.newapi.model

import com.google.gson.annotations.SerializedName

data class CatchLogResponse(
    @SerializedName("status") val status: Boolean,
    @SerializedName("message") val message: String?
)
