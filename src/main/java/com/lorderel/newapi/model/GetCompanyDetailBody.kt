/*
 * Request body carrying one company id, which Gson writes as companyId.
 */
package com.lorderel.newapi.model

import com.google.gson.annotations.SerializedName

data class GetCompanyDetailBody(
    @SerializedName("companyId") val companyId: String
)
