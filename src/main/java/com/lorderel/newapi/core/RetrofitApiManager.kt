/*
 * Builds and caches the ApiService for V6 calls and holds settings shared by all requests.
 * setAuthenticator and setAppVersion drop the cached service, so the next getRetrofitService call
 * builds a fresh OkHttp client that includes them. A baseUrl change also triggers a rebuild.
 * ResultHttpDataUtil reads apiEventListener to report each call's timing and failures.
 */
package com.lorderel.newapi.core

import com.lorderel.interaction.FirebaseApiEventListener

import okhttp3.Authenticator
import okhttp3.Interceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * V6 API 的 Retrofit 管理：401 時由 setAuthenticator 設定的 Authenticator 重新取得權杖。
 */
class RetrofitApiManager {
    companion object {
        private var authenticator: Authenticator? = null
        private var appVersion: String = ""
        private var service: ApiService? = null
        private var serviceBaseUrl: String? = null

        var apiEventListener: FirebaseApiEventListener? = null
            private set

        fun setAuthenticator(authenticator: Authenticator) {
            this.authenticator = authenticator
            // The authenticator is built into the client, so the service is cleared to pick it up
            // on the next call.
            service = null
        }

        fun setFirebaseApiEventListener(listener: FirebaseApiEventListener) {
            apiEventListener = listener
        }

        fun setAppVersion(version: String) {
            appVersion = version
            service = null
        }

        fun getAppVersion(): String = appVersion

        /**
         * baseUrl 改變時重建，讓執行中修改 ApiConfig.baseUrl 也生效。
         */
        @Synchronized
        fun getRetrofitService(): ApiService {
            val baseUrl = ApiConfig.baseUrl
            service?.takeIf { serviceBaseUrl == baseUrl }?.let { return it }
            // newBuilder shares the base client's pool and settings; this client differs only by
            // the authenticator and the header interceptor.
            val client = ApiConfig.httpClient.newBuilder().apply {
                authenticator?.let { authenticator(it) }
                // Sets App-Version on every request, replacing any earlier value of that header;
                // appVersion is read when each request runs.
                addInterceptor(Interceptor { chain ->
                    chain.proceed(chain.request().newBuilder().header("App-Version", appVersion).build())
                })
            }.build()
            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService::class.java)
                .also {
                    service = it
                    serviceBaseUrl = baseUrl
                }
        }
    }
}
