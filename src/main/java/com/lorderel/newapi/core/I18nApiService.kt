/*
 * Declares the Retrofit endpoints for feature switches, assistant events and questions, log
 * capture, language lists and packs, themes, and several recording calls. Paths are relative, so
 * each resolves against the base URL of whichever Retrofit instance creates this interface.
 * Suspend methods return Response wrappers, so HTTP error statuses come back as unsuccessful
 * responses for the caller to check rather than as exceptions.
 */
package com.lorderel.newapi.core

import com.lorderel.newapi.model.AIAssistantEvents
import com.lorderel.newapi.model.AIAssistantQuestions
import com.lorderel.newapi.model.CatchLogResponse
import com.lorderel.newapi.model.FunctionSwitchBody
import com.lorderel.newapi.model.FunctionSwitchResponse
import com.lorderel.newapi.model.GetThemeResponse
import com.lorderel.newapi.model.LanguageListResponse
import com.lorderel.newapi.model.LanguagePackBody
import com.lorderel.newapi.model.LanguagePackResponse
import com.lorderel.newapi.model.LatestJobLangVersionResponse
import com.lorderel.newapi.model.RecordCheckStatusBody
import com.lorderel.newapi.model.RecordCheckStatusResponse
import com.lorderel.newapi.model.RecordCreateInfoBody
import com.lorderel.newapi.model.RecordCreateInfoResponse
import com.lorderel.newapi.model.RecordDetectInfoBody
import com.lorderel.newapi.model.RecordDetectInfoResponse
import com.lorderel.newapi.model.RecordFinishedBody
import com.lorderel.newapi.model.RecordFinishedResponse
import com.lorderel.newapi.model.RecordUploadResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap

interface I18nApiService {
    @POST("get-function-switch")
    suspend fun getFunctionSwitch(@Body body: FunctionSwitchBody): Response<FunctionSwitchResponse>

    @POST("get-events")
    suspend fun getEvents(@Body body: @JvmSuppressWildcards Map<String, String>): Response<AIAssistantEvents>

    @POST("get-elf-question")
    suspend fun getElfQuestions(@Body body: @JvmSuppressWildcards Map<String, String>): Response<Map<String, AIAssistantQuestions>>

    /**
     * Sends the map as form fields in an application/x-www-form-urlencoded body instead of JSON.
     */
    @FormUrlEncoded
    @POST("catch-log")
    suspend fun catchLog(@FieldMap body: @JvmSuppressWildcards Map<String, String>): Response<CatchLogResponse>

    /**
     * encoded = false makes Retrofit percent-encode the keys and values itself, so callers pass
     * them unencoded.
     */
    @GET("get-job-lang-list")
    suspend fun getJobLangList(@QueryMap(encoded = false) body: @JvmSuppressWildcards Map<String, String>): Response<LanguageListResponse>

    /**
     * Same endpoint as the one above, but non-suspend and returning a Call, so Java code can
     * enqueue or execute it without coroutines.
     */
    @GET("get-job-lang-list")
    fun getJobLangListForJava(@QueryMap(encoded = false) body: @JvmSuppressWildcards Map<String, String>): Call<LanguageListResponse>

    @GET("detect-version")
    suspend fun getLatestJobLangVersion(@QueryMap(encoded = false) body: @JvmSuppressWildcards Map<String, String>): Response<LatestJobLangVersionResponse>

    @POST("get-job-lang")
    suspend fun getJobLang(@Body body: @JvmSuppressWildcards LanguagePackBody): Response<LanguagePackResponse>

    @POST("get-theme")
    suspend fun getTheme(@Body body: @JvmSuppressWildcards Map<String, String>): Response<GetThemeResponse>

    @POST("record-create-info")
    suspend fun recordCreateInfo(@Body body: RecordCreateInfoBody): Response<RecordCreateInfoResponse>

    /**
     * Sends a multipart body: the three text parts are named by their annotations, while voice
     * carries its own part name and headers inside the MultipartBody.Part.
     */
    @Multipart
    @POST("record-upload")
    suspend fun recordUpload(
        @Part("security_key") securityKey: RequestBody,
        @Part("platform") platform: RequestBody,
        @Part("uuid") uuid: RequestBody,
        @Part voice: MultipartBody.Part,
    ): Response<RecordUploadResponse>

    @POST("record-finished")
    suspend fun recordFinished(@Body body: RecordFinishedBody): Response<RecordFinishedResponse>

    @POST("record-check-status")
    suspend fun recordCheckStatus(@Body body: RecordCheckStatusBody): Response<RecordCheckStatusResponse>

    @POST("record-detect-info")
    suspend fun recordDetectInfo(@Body body: RecordDetectInfoBody): Response<RecordDetectInfoResponse>
}
