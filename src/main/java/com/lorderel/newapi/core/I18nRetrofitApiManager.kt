package com.lorderel.newapi.core

import com.lorderel.interaction.LocationListener

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * I18n 服務的 Retrofit 管理：正式服務在 baseUrl 的 i18n/，測試服務（有測試檔時）在 i18n-test/。
 */
class I18nRetrofitApiManager {
    companion object {
        @set:JvmName("updateAppInfoProvider")
        var appInfoProvider: AppInfoProvider? = null
            private set

        @set:JvmName("updateLocationListener")
        var locationListener: LocationListener? = null
            private set

        fun setAppInfoProvider(provider: AppInfoProvider) {
            appInfoProvider = provider
        }

        fun setLocationListener(listener: LocationListener) {
            locationListener = listener
        }

        val retrofitService: I18nApiService
            get() = create("i18n/")

        val retrofitTestService: I18nApiService
            get() = create("i18n-test/")

        private val services = HashMap<String, I18nApiService>()

        @Synchronized
        private fun create(path: String): I18nApiService {
            val url = ApiConfig.baseUrl + path
            return services.getOrPut(url) {
                Retrofit.Builder()
                    .baseUrl(url)
                    .client(ApiConfig.httpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(I18nApiService::class.java)
            }
        }
    }
}
