/*
 * Keeps one V5ApiService built for the current ApiConfig.baseUrl, using the shared OkHttp client
 * and a Gson converter. The next call after the URL changes builds a new one. The method is
 * synchronized, so concurrent first calls build a single instance.
 */
package com.lorderel.newapi.core

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * V5（mobileService2024.ashx）API 的 Retrofit 管理。
 */
class V5RetrofitApiManager {
    companion object {
        private var service: V5ApiService? = null
        private var serviceBaseUrl: String? = null

        @Synchronized
        fun getRetrofitService(): V5ApiService {
            val baseUrl = ApiConfig.baseUrl
            // Returns the cached service only if it was built for the same baseUrl.
            service?.takeIf { serviceBaseUrl == baseUrl }?.let { return it }
            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(ApiConfig.httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(V5ApiService::class.java)
                .also {
                    service = it
                    serviceBaseUrl = baseUrl
                }
        }
    }
}
