/*
 * Adapts parameter-style calls to the body-typed I18nApiService endpoints. Each extension builds a
 * field map, turns it into a JSON tree with one shared Gson, and reads that tree back as the
 * endpoint's body class. The map keys must therefore match that class's JSON field names, and Gson
 * drops any key that has no matching field. The record calls add the security key and the fixed
 * platform through securityMap. The voice upload sends the same values as plain-text parts
 * instead.
 */
package com.lorderel.newapi.core

import com.lorderel.newapi.model.FunctionSwitchBody
import com.lorderel.newapi.model.FunctionSwitchResponse
import com.lorderel.newapi.model.LanguagePackBody
import com.lorderel.newapi.model.LanguagePackResponse
import com.lorderel.newapi.model.LatestJobLangVersionResponse
import com.lorderel.newapi.model.RecordCheckStatusBody
import com.lorderel.newapi.model.RecordCheckStatusResponse
import com.lorderel.newapi.model.RecordCreateInfoBody
import com.lorderel.newapi.model.RecordCreateInfoResponse
import com.lorderel.newapi.model.RecordDetectInfoBody
import com.lorderel.newapi.model.RecordDetectInfoResponse
import com.lorderel.newapi.model.RecordUploadResponse
import com.google.gson.Gson
import com.google.gson.JsonObject

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Response

/*
 * I18nApiRepository 以參數呼叫的形式接到 I18nApiService 的端點：這裡把參數組成服務要的 Body
 * （JSON 欄位名即下列 key），端點與 Body 型別維持服務的宣告。
 */

private val bodyGson = Gson()

/**
 * Builds the body by a JSON round trip rather than by setting fields, so a body class only needs
 * Gson-readable fields.
 */
private inline fun <reified T> bodyOf(fields: Map<String, Any?>): T =
    bodyGson.fromJson(bodyGson.toJsonTree(fields), T::class.java)

/**
 * mapOf keeps the last value for a duplicate key, so a pair that reuses "security_key" or
 * "platform" would replace the default.
 */
private fun securityMap(vararg pairs: Pair<String, Any?>): Map<String, Any?> =
    mapOf("security_key" to ApiConfig.i18nSecurityKey, "platform" to "16", *pairs)

suspend fun I18nApiService.getFunctionSwitchJob(map: Map<String, String>): Response<FunctionSwitchResponse> =
    getFunctionSwitch(bodyOf<FunctionSwitchBody>(map))

/**
 * map + pair returns a new map; a "lang" key already in map is replaced by languageCode.
 */
suspend fun I18nApiService.getJobLang(languageCode: String, map: Map<String, String>): Response<LanguagePackResponse> =
    getJobLang(bodyOf<LanguagePackBody>(map + ("lang" to languageCode)))

/**
 * This call passes the map through unchanged, with no body conversion.
 */
suspend fun I18nApiService.getJobLangLatestVersion(map: Map<String, String>): Response<LatestJobLangVersionResponse> =
    getLatestJobLangVersion(map)

suspend fun I18nApiService.recordCheckStatus(uuid: String): Response<RecordCheckStatusResponse> =
    recordCheckStatus(bodyOf<RecordCheckStatusBody>(securityMap("uuid" to uuid)))

/**
 * syncJson may be null; a JsonObject goes into the tree as a nested object, not as a string.
 */
suspend fun I18nApiService.recordCreateInfo(talentNo: String, uuid: String, syncJson: JsonObject?): Response<RecordCreateInfoResponse> =
    recordCreateInfo(bodyOf<RecordCreateInfoBody>(securityMap("talentNo" to talentNo, "uuid" to uuid, "syncJson" to syncJson)))

suspend fun I18nApiService.recordDetectInfo(talentNo: String): Response<RecordDetectInfoResponse> =
    recordDetectInfo(bodyOf<RecordDetectInfoBody>(securityMap("talentNo" to talentNo)))

/**
 * 語音檔以 multipart 的 voice 欄位上傳（檔案讀取在 IO 執行緒）。
 */
suspend fun I18nApiService.recordUpload(uuid: String, file: File): Response<RecordUploadResponse> =
    withContext(Dispatchers.IO) {
        val text = "text/plain".toMediaType()
        recordUpload(
            ApiConfig.i18nSecurityKey.toRequestBody(text),
            "16".toRequestBody(text),
            uuid.toRequestBody(text),
            MultipartBody.Part.createFormData("voice", file.name, file.asRequestBody("audio/*".toMediaType())),
        )
    }
