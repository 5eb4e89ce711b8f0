/*
 * Turns Retrofit outcomes into the app's ResultHttpData. A completed response goes through
 * toResultHttpData, which records the status, body, URL, elapsed time and server Date header, and
 * reports the event. A thrown failure goes through failedResultHttpData instead. The coroutine
 * form and the callback form of getResultHttpData both start the clock before the call and route
 * to these two functions. Afterwards, parseBody turns a raw ResponseBody result into a Gson model.
 */
package com.lorderel.newapi.core

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

import com.lorderel.api.data.ApiAction
import com.lorderel.function.connect.ApiNetworkInfoData
import com.lorderel.function.connect.ConnectListener
import com.lorderel.function.connect.ResultHttpData
import com.google.gson.Gson
import com.google.gson.JsonParseException

import java.io.IOException
import java.lang.reflect.Type

import kotlinx.coroutines.CancellationException

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
private val gson by lazy { Gson() }

/**
 * 把 Retrofit 的回應包成 ResultHttpData：成功時 rtnCode 200、rtnData 為解析後的模型；
 * HTTP 錯誤時 rtnCode 為狀態碼、rtnDataString 為錯誤內容；連線失敗 -1，解析失敗 -3。
 */
fun <T> Response<T>.toResultHttpData(code: Int, startTime: Long): ResultHttpData {
    // rtnCode starts as the HTTP status, for example 404, and keeps that value on failure.
    val result = ResultHttpData(code, this.code(), null, null)
    if (isSuccessful) {
        val body = body()
        result.rtnData = body
        // A ResponseBody stays unread so that parseBody or a download can still consume it; any
        // other model is serialized back to JSON text.
        result.rtnDataString = if (body is ResponseBody) null else gson.toJson(body)
    } else {
        // string() reads and closes the error body, so it can be read only once.
        result.rtnDataString = errorBody()?.string()
    }
    // Timed from before the call; for example, a start at 1000 ms and now at 1350 ms give 350 ms.
    val elapsed = SystemClock.elapsedRealtime() - startTime
    result.apiInfo = ApiNetworkInfoData(raw().request.url.toString(), elapsed)
    result.respTime = headers()["Date"]
    result.actionName = ApiAction.getActionString(code)
    RetrofitApiManager.apiEventListener?.onEventSent(result.actionName, elapsed)
    return result
}

fun failedResultHttpData(code: Int, throwable: Throwable): ResultHttpData {
    // An IOException maps to the no-connection code; any other throwable, such as a
    // JsonParseException, maps to the parse-error code.
    val rtnCode = if (throwable is IOException) ResultHttpData.CODE_NO_CONNECTION else ResultHttpData.CODE_PARSE_ERROR
    RetrofitApiManager.apiEventListener?.onAPICallFailed(code, throwable)
    return ResultHttpData(code, rtnCode, null, throwable.message).apply {
        actionName = ApiAction.getActionString(code)
    }
}

/**
 * 執行 suspend 的 Retrofit 呼叫並回傳結果（不切換執行緒，由呼叫端決定）。
 */
suspend fun <T> getResultHttpData(code: Int, block: suspend () -> Response<T>): ResultHttpData {
    val startTime = SystemClock.elapsedRealtime()
    return try {
        block().toResultHttpData(code, startTime)
    } catch (e: CancellationException) {
        throw e
    } catch (e: IOException) {
        failedResultHttpData(code, e)
    } catch (e: JsonParseException) {
        failedResultHttpData(code, e)
    } catch (e: RuntimeException) {
        failedResultHttpData(code, e)
    }
}

/**
 * 給 Java 呼叫端：非同步送出 Call，結果在主執行緒交給 listener。
 */
fun <T> getResultHttpData(code: Int, call: () -> Call<T>, listener: ConnectListener) {
    val startTime = SystemClock.elapsedRealtime()
    // onResponse handles every HTTP status, including errors; onFailure receives thrown failures
    // only.
    call().enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            val result = response.toResultHttpData(code, startTime)
            // The result is built on the callback thread; only its delivery is posted to the main
            // looper.
            mainHandler.post { listener.onResult(result) }
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            val result = failedResultHttpData(code, t)
            mainHandler.post { listener.onResult(result) }
        }
    })
}

/**
 * 通用請求回傳的是 ResponseBody：依 type 以 Gson 解析成模型；type 為 ResponseBody 時保留原始內容（如檔案下載）。
 */
fun ResultHttpData.parseBody(type: Type): ResultHttpData {
    // Results whose rtnData is not a ResponseBody, such as failures or typed models, are returned
    // unchanged.
    val body = rtnData as? ResponseBody ?: return this
    if (type == ResponseBody::class.java) return this
    try {
        // string() consumes the body, so a result can be parsed only once.
        val text = body.string()
        rtnDataString = text
        rtnData = gson.fromJson<Any>(text, type)
    } catch (e: Exception) {
        // rtnDataString keeps the text if it was read. rtnCode becomes the parse-error code even
        // though the HTTP call succeeded.
        rtnData = null
        rtnCode = ResultHttpData.CODE_PARSE_ERROR
    }
    return this
}
