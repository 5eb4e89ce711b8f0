/*
 * Builds query maps and sends i18n, event-log and recording requests through a Retrofit service,
 * wrapping each call in getResultHttpData with its own numeric code. Each query starts from
 * getI18nBaseMap, which reads app info from the injected companion. getRetrofitService picks the
 * test or normal service per request. Listener methods run the request on Dispatchers.IO and
 * deliver the result on Dispatchers.Main, while record methods return ResultHttpData to the
 * caller.
 */
package com.lorderel.newapi.core

import android.os.Build

import com.lorderel.function.connect.ConnectListener
import com.lorderel.function.connect.ResultHttpData
import com.lorderel.function.utils.Utils
import com.lorderel.newapi.model.RecordFinishedBody
import com.google.gson.JsonObject

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class I18nApiRepository(private val apiService: I18nRetrofitApiManager.Companion) {

    /**
     * 取得 i18n 基本請求參數 Map
     */
    private fun getI18nBaseMap(): Map<String, String> {
        // A new HashMap is built on every call. With a null appInfoProvider, tNo falls back to
        // "0", uuid to an empty string, and the os string shows appVersion as the text null, e.g.
        // Android_job_13_null_ followed by the model.
        val appInfoProvider = apiService.appInfoProvider
        return HashMap<String, String>().apply {
            this["tNo"] = appInfoProvider?.talentNo ?: "0"
            this["os"] = "Android_job_${Build.VERSION.RELEASE}_${appInfoProvider?.appVersion}_${Build.MODEL}"
            this["uuid"] = appInfoProvider?.uuid ?: ""
            this["security_key"] = ApiConfig.i18nSecurityKey
        }
    }

    /**
     * 職能語系列表 queryMap：基本 map + 測試環境參數
     */
    private fun getJobLangListQueryMap(): Map<String, String> {
        // The test_version key is added to a copy of the base map, so it reaches only the
        // language-list requests, and only while the test file exists, the same check that selects
        // retrofitTestService.
        return getI18nBaseMap().toMutableMap().apply {
            if (Utils.isTestFileExist()) {
                this["test_version"] = "0.0.1"
            }
        }
    }

    /**
     * 依測試檔存在與否回傳對應的 Retrofit 服務
     */
    private fun getRetrofitService() = if (Utils.isTestFileExist()) {
        apiService.retrofitTestService
    } else {
        apiService.retrofitService
    }

    suspend fun catchLog(
        logName: String,
        event: String,
        itemName: String,
        tNo: String?,
        group: String,
        ip: String?,
        uuid: String?,
        otd: String?,
        deviceId: String,
        age: Int?,
        gender: Int?,
        fcmToken: String?,
        listener: ConnectListener? = null
    ) {
        // Overwrites the base tNo and uuid with the arguments, so a null tNo is sent as an empty
        // string rather than "0".
        val queryMap = getI18nBaseMap().toMutableMap().apply {
            // With no location listener or no location, gpslat and gpslon are sent as "0".
            val location = apiService.locationListener?.onLocationChanged()
            this["log_name"] = logName
            this["platform"] = "16"
            this["event"] = event
            this["item_name"] = itemName
            this["tNo"] = tNo ?: ""
            this["group"] = group
            this["ip"] = ip ?: ""
            this["uuid"] = uuid ?: ""
            // Unlike the other nullable arguments, a null otd omits the key instead of sending an
            // empty string.
            otd?.let {
                this["otd"] = it
            }
            this["deviceid"] = deviceId
            this["age"] = age?.toString() ?: ""
            this["gender"] = gender?.toString() ?: ""
            this["gpslat"] = location?.latitude?.toString() ?: "0"
            this["gpslon"] = location?.longitude?.toString() ?: "0"
            this["apiagent"] = ParamsAgentUtil.getAgent()
            this["fcmtoken"] = fcmToken ?: ""
        }
        // Because listener defaults to null, callers may send the log and ignore the result.
        val result = getResultHttpData(
            110004,
        ) { withContext(Dispatchers.IO) { getRetrofitService().catchLog(queryMap) } }
        withContext(Dispatchers.Main) { listener?.onResult(result) }
    }

    suspend fun getElfQuestions(listener: ConnectListener) {
        val result = getResultHttpData(
            110005
        ) { withContext(Dispatchers.IO) { getRetrofitService().getElfQuestions(getI18nBaseMap()) } }
        withContext(Dispatchers.Main) { listener.onResult(result) }
    }

    suspend fun getEvents(listener: ConnectListener) {
        val result = getResultHttpData(
            110007
        ) { withContext(Dispatchers.IO) { getRetrofitService().getEvents(getI18nBaseMap()) } }
        withContext(Dispatchers.Main) { listener.onResult(result) }
    }

    suspend fun getFunctionSwitchJob(listener: ConnectListener) {
        val result = getResultHttpData(
            110008
        ) { withContext(Dispatchers.IO) { getRetrofitService().getFunctionSwitchJob(getI18nBaseMap()) } }
        withContext(Dispatchers.Main) { listener.onResult(result) }
    }

    /**
     * Shares code 110000 with both language-list methods but sends the base map without
     * test_version.
     */
    suspend fun getJobLang(languageCode: String, listener: ConnectListener) {
        val result = getResultHttpData(
            110000
        ) { withContext(Dispatchers.IO) { getRetrofitService().getJobLang(languageCode, getI18nBaseMap()) } }
        withContext(Dispatchers.Main) { listener.onResult(result) }
    }

    suspend fun getJobLangLatestVersion(listener: ConnectListener) {
        val result = getResultHttpData(
            110003
        ) { withContext(Dispatchers.IO) { getRetrofitService().getJobLangLatestVersion(getI18nBaseMap()) } }
        withContext(Dispatchers.Main) { listener.onResult(result) }
    }

    suspend fun getJobLangList(listener: ConnectListener) {
        val result = getResultHttpData(
            110000
        ) { withContext(Dispatchers.IO) { getRetrofitService().getJobLangList(getJobLangListQueryMap()) } }
        withContext(Dispatchers.Main) { listener.onResult(result) }
    }

    /**
     * 職能語系列表查詢（給 Java 呼叫用），結果透過 listener 回傳。
     */
    fun getJobLangListForJava(listener: (ResultHttpData) -> Unit) {
        // Not a suspend function: the result arrives only through the wrapped callback, and this
        // request lambda does not switch to Dispatchers.IO itself.
        getResultHttpData(
            110000,
            { getRetrofitService().getJobLangListForJava(getJobLangListQueryMap()) },
            ConnectListener { listener(it) },
        )
    }

    suspend fun getTheme(listener: ConnectListener) {
        val result = getResultHttpData(
            110006
        ) { withContext(Dispatchers.IO) { getRetrofitService().getTheme(getI18nBaseMap()) } }
        withContext(Dispatchers.Main) { listener.onResult(result) }
    }

    // ========== Record Repository ==========

    suspend fun recordCheckStatus(uuid: String): ResultHttpData = getResultHttpData(
        110010
    ) { withContext(Dispatchers.IO) { getRetrofitService().recordCheckStatus(uuid) } }

    /** uuid 為 null 時送出空字串 */
    suspend fun recordCreateInfo(
        talentNo: String,
        uuid: String?,
        syncJson: JsonObject?
    ): ResultHttpData = getResultHttpData(
        110012
    ) { withContext(Dispatchers.IO) { getRetrofitService().recordCreateInfo(talentNo, uuid.orEmpty(), syncJson) } }

    /**
     * Record methods return the result instead of calling a listener, so callers handle it in
     * their own coroutine.
     */
    suspend fun recordDetectInfo(talentNo: String): ResultHttpData = getResultHttpData(
        110009
    ) { withContext(Dispatchers.IO) { getRetrofitService().recordDetectInfo(talentNo) } }

    suspend fun recordFinished(body: RecordFinishedBody): ResultHttpData = getResultHttpData(
        110013
    ) { withContext(Dispatchers.IO) { getRetrofitService().recordFinished(body) } }

    /**
     * Unlike the other requests, this lambda is not wrapped in withContext(Dispatchers.IO).
     */
    suspend fun recordUpload(
        uuid: String,
        file: File
    ): ResultHttpData = getResultHttpData(
        110011
    ) { getRetrofitService().recordUpload(uuid, file) }

}
