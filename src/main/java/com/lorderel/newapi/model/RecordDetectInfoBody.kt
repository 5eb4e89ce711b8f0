/*
 * Request body carrying only talentNo, written by Gson under that key.
 */
package com.lorderel.newapi.model

import com.google.gson.annotations.SerializedName

data class RecordDetectInfoBody(
    @SerializedName("talentNo") val talentNo: String
)
