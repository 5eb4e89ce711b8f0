package com.lorderel.newapi.core

import okhttp3.OkHttpClient

import java.util.concurrent.TimeUnit

/**
 * 所有 API 的共同設定。
 *
 * baseUrl 是唯一的伺服器位址設定，各家族的路徑都接在它後面：
 * - mobileService2024.ashx（舊版 ApiManager 與 V5）
 * - mobileNetCoreApi/…（V6 ApiRepository）
 * - i18n/…（I18n 服務）、others/…（其他紀錄）、ipify（查詢對外 IP）
 * - apiEx/other/corpnotification/Download（企業通知附件下載）
 * - ai-assistant/…（AI 小幫手 WebSocket，http 換成 ws）
 *
 * 取值順序：程式設定的值 → 系統屬性 app1111.baseUrl → 預設 http://localhost:8080/。
 */
object ApiConfig {
    const val BASE_URL_PROPERTY = "app1111.baseUrl"
    private const val DEFAULT_BASE_URL = "http://localhost:8080/"

    private var configuredBaseUrl: String? = null

    /**
     * 一律以 "/" 結尾，Retrofit 的相對路徑才會接在其後。
     */
    @JvmStatic
    var baseUrl: String
        get() = (configuredBaseUrl ?: System.getProperty(BASE_URL_PROPERTY) ?: DEFAULT_BASE_URL)
            .let { if (it.endsWith("/")) it else "$it/" }
        set(value) {
            configuredBaseUrl = value
        }

    /** I18n 服務每次請求帶的 security_key */
    const val i18nSecurityKey = "app1111-i18n-key"

    /** actionfun 的 AES 金鑰與 IV（各 16 字元，AES-128） */
    @JvmField
    val aesKey = "app1111actionkey"

    @JvmField
    val aesIv = "app1111action-iv"

    /** 各 API 共用的連線設定 */
    @JvmStatic
    val httpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    /** AI 小幫手 WebSocket 位址：與 baseUrl 同主機，http(s) 換成 ws(s) */
    @JvmStatic
    fun webSocketUrl(path: String): String =
        baseUrl.replaceFirst(Regex("^http"), "ws") + path
}
