package dorvovia.app1111.helper

import com.lorderel.newapi.core.ApiRepository
import com.lorderel.newapi.core.RetrofitApiManager

/**
 * 送出 API 異常日誌（errKey 含 actionName、狀態碼、系統、版本與 IP；errPage 發生頁面；errPath API 路徑種類）
 */
internal suspend fun callApiExceptionLogRequest(errKey: String, errPage: String, errPath: String) {
    ApiRepository(RetrofitApiManager).apiExceptionLog(errKey, errPage, errPath)
}
