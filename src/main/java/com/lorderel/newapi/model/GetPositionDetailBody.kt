/*
 * Request body carrying one position id, which Gson writes as positionId.
 */
package com.lorderel.newapi.model

import com.google.gson.annotations.SerializedName

data class GetPositionDetailBody(
    @SerializedName("positionId") val positionId: String
)
