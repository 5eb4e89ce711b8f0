/*
 * Sends API catch-logs through I18nApiLogHelper. setRequestData turns a request body into JSON and
 * holds it in one shared slot. The next callApi takes that body, clears the slot, and sends it
 * only when the remote switch list contains the API log id. A second setRequestData before callApi
 * replaces the first body. checkApiTimestamp parses a server Date header and logs an error when
 * the device clock and the server clock differ by more than five minutes.
 */
package dorvovia.app1111.helper

import com.google.gson.Gson
import com.lorderel.CustomLib.framework.BaseActivity
import com.lorderel.function.connect.ApiNetworkInfoData
import com.lorderel.newapi.element.CatchLogEvent
import com.lorderel.newapi.element.CatchLogName
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.abs

/**
 * API 紀錄：呼叫前以 setRequestData 記下請求內容，回應到達時 callApi 把它以 catch-log (event = api) 送出；
 * checkApiTimestamp 比對伺服器回應時間與裝置時間，差距過大時送出錯誤紀錄。
 * 是否送出由遠端設定 (RemoteConfig) 的開關決定。
 */
object ApiLogHelper {

    // 遠端設定的功能 id 清單 (AppConfigClient 寫入)，含 API 紀錄的 id 時才送出
    @JvmStatic
    var checkUpdateRemoteSwitch: String = ""

    private var requestData: String? = null

    // 裝置時間與伺服器時間可容許的差距
    private const val TIMESTAMP_TOLERANCE_MILLIS = 5 * 60 * 1000L
    private const val API_LOG_SWITCH_ID = "apiLog"

    /**
     * This is a substring match, so any switch string that contains apiLog turns logging on.
     */
    private fun isEnabled(): Boolean = checkUpdateRemoteSwitch.contains(API_LOG_SWITCH_ID)

    @JvmStatic
    fun setRequestData(body: Any) {
        requestData = Gson().toJson(body)
    }

    @JvmStatic
    fun callApi(activity: BaseActivity) {
        val data = requestData ?: return
        // The slot is cleared before the switch check, so a body is dropped even when logging is
        // off, and a later callApi with no new setRequestData sends nothing.
        requestData = null
        if (!isEnabled()) return
        I18nApiLogHelper.INSTANCE.callApiCatchLog(activity, CatchLogName.APP_JOB, CatchLogEvent.API, "api", data)
    }

    /**
     * dateTime 為回應標頭 Date (RFC 1123)，無法解析時不處理
     */
    @JvmStatic
    fun checkApiTimestamp(activity: BaseActivity, dateTime: String?, apiInfo: ApiNetworkInfoData?) {
        if (dateTime.isNullOrEmpty()) return
        val serverTime = runCatching {
            SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).parse(dateTime)?.time
        }.getOrNull() ?: return
        // The difference is positive when the device clock is ahead. For example, a 400 000 ms gap
        // is over the 300 000 ms tolerance and is logged as diff=400s.
        val diff = System.currentTimeMillis() - serverTime
        if (abs(diff) <= TIMESTAMP_TOLERANCE_MILLIS) return
        I18nApiLogHelper.INSTANCE.callApiCatchLog(
            activity,
            CatchLogName.APP_JOB_ERROR,
            CatchLogEvent.API,
            "timestamp",
            "url=${apiInfo?.apiUrl.orEmpty()} server=$dateTime diff=${diff / 1000}s"
        )
    }
}
