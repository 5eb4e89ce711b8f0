/*
 * Gson reply to removing a collected company: boolean status, nullable message.
 */
package com.lorderel.newapi.model

import com.google.gson.annotations.SerializedName

data class DelCollectCorpsResponse(
    @SerializedName("status") val status: Boolean,
    @SerializedName("message") val message: String?
)
