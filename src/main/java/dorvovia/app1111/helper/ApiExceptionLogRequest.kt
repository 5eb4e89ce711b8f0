/*
 * Sends an API exception log through ApiRepository, with the UUID from ApiExceptionLogHelper, and
 * ignores the response.
 */
package dorvovia.app1111.helper

import com.lorderel.newapi.core.ApiRepository
import com.lorderel.newapi.core.RetrofitApiManager

/**
 * ApiExceptionLogHelper 送出 API 異常日誌；回應不處理。
 */
internal suspend fun callApiExceptionLogRequest(errKey: String, errPage: String, errPath: String) {
    ApiRepository(RetrofitApiManager).apiExceptionLog(errKey, errPage, errPath, ApiExceptionLogHelper.getUUID())
}
