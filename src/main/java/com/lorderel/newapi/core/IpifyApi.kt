package com.lorderel.newapi.core

import retrofit2.http.GET
import retrofit2.http.Url

/**
 * 查詢對外 IP。網址取自 ApiConfig.baseUrl（ipify），呼叫端建 Retrofit 時給的 baseUrl 不影響它。
 */
interface IpifyApi {
    @GET
    suspend fun getPublicIP(@Url url: String = ApiConfig.baseUrl + "ipify?format=json"): IpifyResponse

    data class IpifyResponse(val ip: String)
}
