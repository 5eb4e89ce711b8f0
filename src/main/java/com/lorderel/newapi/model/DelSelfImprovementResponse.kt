/*
 * Gson reply to deleting a self-improvement entry; status is an Int, not a Boolean.
 */
package com.lorderel.newapi.model

import com.google.gson.annotations.SerializedName

data class DelSelfImprovementResponse(
    @SerializedName("status") val status: Int,
    @SerializedName("message") val message: String?
)
