/*
 * Gson reply to record-finished: boolean status and nullable message.
 */
package com.lorderel.newapi.model

import com.google.gson.annotations.SerializedName

data class RecordFinishedResponse(
    @SerializedName("status") val status: Boolean,
    @SerializedName("message") val message: String?
)
