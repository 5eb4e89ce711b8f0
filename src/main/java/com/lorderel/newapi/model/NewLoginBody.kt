/*
 * Login request body; Gson writes the user id and password as given.
 */
package com.lorderel.newapi.model

import com.google.gson.annotations.SerializedName

data class NewLoginBody(
    @SerializedName("userId") val userId: String,
    @SerializedName("password") val password: String
)
