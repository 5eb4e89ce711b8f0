/*
 * Lazily builds one OthersApiService for the current ApiConfig.baseUrl and rebuilds it when that
 * URL changes. No converter factory is added, so the endpoint can only take and return OkHttp
 * bodies, which matches what awsLog declares.
 */
package com.lorderel.newapi.core

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 其他紀錄服務（AWS 瀏覽紀錄），位於 baseUrl 的 others/。
 */
class OthersRetrofitApiManager {
    interface OthersApiService {
        @POST("others/aws-log")
        suspend fun awsLog(@Body body: RequestBody): Response<ResponseBody>
    }

    companion object {
        private var service: OthersApiService? = null
        private var serviceBaseUrl: String? = null

        @Synchronized
        fun getRetrofitService(): OthersApiService {
            val baseUrl = ApiConfig.baseUrl
            // Returns the cached service only if it was built for the same baseUrl; otherwise the
            // code falls through and replaces both fields.
            service?.takeIf { serviceBaseUrl == baseUrl }?.let { return it }
            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(ApiConfig.httpClient)
                .build()
                .create(OthersApiService::class.java)
                .also {
                    service = it
                    serviceBaseUrl = baseUrl
                }
        }
    }
}
