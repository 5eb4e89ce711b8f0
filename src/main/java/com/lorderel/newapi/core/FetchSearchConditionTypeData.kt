/*
 * Requests the list of search condition types by flattening an action body into a key=value
 * string, encrypting it with AES, and sending it alongside an agent value. The action string comes
 * from code 20090, and the raw Retrofit Response is returned without being inspected.
 */
package com.lorderel.newapi.core

import android.text.TextUtils

import com.lorderel.api.data.ApiAction
import com.lorderel.api.data.JobData.AllSearchConditionTypeData
import com.lorderel.function.connect.AesEncryptMethod
import com.lorderel.newapi.model.BaseActionBody
import com.google.gson.Gson

import kotlin.reflect.full.memberProperties

import retrofit2.Response

suspend fun V5ApiRepository.fetchSearchConditionTypeData(): Response<AllSearchConditionTypeData> {
    val apiService = this.apiService.getRetrofitService()
    val actionString = ApiAction.getActionString(20090)
    val body = BaseActionBody(actionString)
    val paramsList = mutableListOf<String>()

    // Serialize every body property as a key=value pair
    BaseActionBody::class.memberProperties.forEach { property ->
        val key = property.name
        // A property whose value is null still contributes its key, written as key= with nothing
        // after the equals sign.
        val value = property.get(body)?.toString() ?: ""
        paramsList.add("$key=$value")
    }

    // Timestamp 30 seconds ahead of now
    paramsList.add("ditto=${System.currentTimeMillis() + 30000}")
    val mergedParams = TextUtils.join("&", paramsList)
    val jsonParams = Gson().toJson(mergedParams)
    // Encrypts the whole joined string, ditto timestamp included; only this ciphertext and the
    // agent value go into the request map.
    val encodedParams = AesEncryptMethod.AES_Encode(mergedParams)

    val encryptedParmas = hashMapOf<String, String>()

    encryptedParmas["actionfun"] = encodedParams
    encryptedParmas["agent"] = ParamsAgentUtil.getAgent()

    return apiService.searchItemArray(encryptedParmas)
}
