/*
 * Sends AWS browsing logs through OthersRetrofitApiManager and hands the wrapped result to a
 * ConnectListener on the main thread.
 */
package com.lorderel.newapi.core

import com.lorderel.function.connect.ConnectListener
import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

class OthersApiRepository(val apiService: OthersRetrofitApiManager.Companion) {

    /**
     * 送出 AWS 瀏覽紀錄；字串視為已組好的 JSON，其他物件以 Gson 轉成 JSON。
     */
    suspend fun awsLog(log: Any, listener: ConnectListener) {
        // A String is sent as it is, so it must already be JSON; any other value, even a number,
        // is serialized by Gson.
        val json = log as? String ?: Gson().toJson(log)
        val result = withContext(Dispatchers.IO) {
            // The result carries action code 0. Parsing as ResponseBody leaves the raw body unread
            // in rtnData.
            getResultHttpData(0) {
                apiService.getRetrofitService().awsLog(json.toRequestBody("application/json".toMediaType()))
            }.parseBody(ResponseBody::class.java)
        }
        withContext(Dispatchers.Main) { listener.onResult(result) }
    }
}
