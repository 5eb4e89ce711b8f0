/*
 * Declares the Retrofit endpoints of the V6 service, which RetrofitApiManager turns into an
 * ApiService. Each call is a suspend function that returns the raw Retrofit Response, so an HTTP
 * error status comes back as a value and does not throw. enterSearchResult has a fixed path and a
 * typed model. post, postQuery, get and upload take the path per call and return an untyped
 * ResponseBody, which ApiRepository later parses.
 */
package com.lorderel.newapi.core

import com.lorderel.newapi.model.EnterSearchResultResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * V6（mobileNetCoreApi）服務。路徑皆相對於 ApiConfig.baseUrl，例如 "mobileNetCoreApi/resume/delete"；
 * 回應由 ApiRepository 依各 API 的模型解析。
 */
interface ApiService {
    /**
     * The only endpoint with a typed result: the Gson converter turns the success body into an
     * EnterSearchResultResponse.
     */
    @POST("mobileNetCoreApi/search/enterSearchResult")
    suspend fun enterSearchResult(
        @HeaderMap headers: @JvmSuppressWildcards Map<String, String>,
        @Body body: RequestBody,
    ): Response<EnterSearchResultResponse>

    /**
     * A relative path is resolved against the base URL; a path that starts with a slash would
     * resolve from the host root instead.
     */
    @POST
    suspend fun post(
        @Url path: String,
        @HeaderMap headers: @JvmSuppressWildcards Map<String, String>,
        @Body body: RequestBody,
    ): Response<ResponseBody>

    /** mobileService2024.ashx 的 actionfun/agent 查詢參數式呼叫 */
    @POST
    suspend fun postQuery(
        @Url path: String,
        @QueryMap query: @JvmSuppressWildcards Map<String, String>,
    ): Response<ResponseBody>

    /**
     * An empty query map adds nothing to the URL.
     */
    @GET
    suspend fun get(
        @Url path: String,
        @HeaderMap headers: @JvmSuppressWildcards Map<String, String>,
        @QueryMap query: @JvmSuppressWildcards Map<String, String>,
    ): Response<ResponseBody>

    /**
     * Each fields entry becomes a named form part, and file is sent as one extra part.
     */
    @Multipart
    @POST
    suspend fun upload(
        @Url path: String,
        @HeaderMap headers: @JvmSuppressWildcards Map<String, String>,
        @PartMap fields: @JvmSuppressWildcards Map<String, RequestBody>,
        @Part file: MultipartBody.Part,
    ): Response<ResponseBody>
}
