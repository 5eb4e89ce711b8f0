/*
 * Gson reply to a resume sync; status is an Int, not a Boolean.
 */
package com.lorderel.newapi.model

import com.google.gson.annotations.SerializedName

data class ResumeSyncResponse(
    @SerializedName("status") val status: Int,
    @SerializedName("message") val message: String?
)
