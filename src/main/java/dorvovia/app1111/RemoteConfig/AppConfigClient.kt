/*
 * Sets up Firebase Remote Config the first time this singleton is touched, then keeps local
 * settings in step through two paths: a live update listener and the manual fetchRemoteConfig.
 * Both paths read the "AppConfig" string, parse it with Gson into ConfigData, and hand it to
 * updateLocalSaveData. That method stores the "job" Android acts and the spec lists in
 * DataManager. initContext must run before any parse succeeds, because the lateinit appContext is
 * read there; if it is unset, the access throws inside runCatching and is only reported.
 * Connection, server and throttling failures are kept out of Crashlytics.
 */
package dorvovia.app1111.RemoteConfig

import android.content.Context
import com.lorderel.CustomLib.framework.DataManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.helper.ApiLogHelper

object AppConfigClient {

    private const val TAG = "AppConfigClient"

    private val remoteConfig: FirebaseRemoteConfig by lazy { Firebase.remoteConfig }
    private val crashlytics: FirebaseCrashlytics by lazy { Firebase.crashlytics }

    /**
     * Set only by initContext and read only in updateLocalSaveData.
     */
    private lateinit var appContext: Context

    // --- flag 常數區 ---
    const val SYSTEM_SHUT_DOWN = 101
    const val CLOSE_FACEBOOK = 102
    const val VOICE_ON = 103
    const val OPEN_JOB_TO_CHAT = 104

    /* 走新版 api */
    const val NEW_API_IS_OPEN = 105

    /* 開關新版 api的 Log顯示 */
    const val NEW_API_LOG_IS_OPEN = 106

    /* 是否上傳點擊流 */
    const val SEND_CLICK_STREAM = 107

    /*是否隱藏匯入履歷 */
    const val HIDE_RESUME_IMPORT = 108

    /* 是否隱藏AI回復建議*/
    const val HIDE_AI_ASSISTANT = 109

    // 區塊1：初始化RemoteConfig
    init {
        // 設定讀取間隔
        val configSettings = remoteConfigSettings { minimumFetchIntervalInSeconds = 60 * 12 }
        // 60 * 12 = 720 seconds, so fetches within 12 minutes of the last one are answered from
        // cache.
        remoteConfig.setConfigSettingsAsync(configSettings)

        // 設定預設值 (Local Fallback)
        val defaultConfig = mapOf("AppConfig" to "{}")
        // Until fetched values are activated, getString("AppConfig") yields "{}", a non-empty
        // string, so parsing does not take the empty branch.
        remoteConfig.setDefaultsAsync(defaultConfig)

        // Pushes server-side changes as they happen; each update must still be activated before
        // getString returns the new values.
        remoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {
            override fun onError(error: FirebaseRemoteConfigException)
            {
                val code = error.code
                val errorMessage = "監聽 RemoteConfig 更新發生錯誤：$code"
                if (!isRemoteConfigConnectionError(error)) {
                    crashlytics.recordException(error)
                }
            }

            override fun onUpdate(configUpdate: ConfigUpdate) {
                val updatedKeys = configUpdate.updatedKeys
                val resumeMessage = "RemoteConfig 更新：$updatedKeys"
                // 透過 activate() 將遠端下載好的資料正式生效
                remoteConfig.activate().addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val resultJson = remoteConfig.getString("AppConfig")
                        val jsonString = "監聽 RemoteConfig 資料更新：\n$resultJson"
                        // 解析 JSON 並更新本地 LocalSave
                        val configData = parseJsonToConfig(resultJson)
                        if (configData != null) {
                            updateLocalSaveData(configData)
                        }
                    } else {
                        if (!isRemoteConfigConnectionError(task.exception)) {
                            crashlytics.recordException(task.exception ?: Exception("Error activating remote config"))
                        }
                    }
                }
            }
        })
    }

    /**
     * True when the error, or its direct cause, is a client, server or fetch-throttled Remote
     * Config exception, or when its message mentions being unable to connect; callers skip
     * Crashlytics for these.
     */
    private fun isRemoteConfigConnectionError(throwable: Throwable?): Boolean {
        return throwable is FirebaseRemoteConfigClientException ||
                throwable?.cause is FirebaseRemoteConfigClientException ||
                throwable is FirebaseRemoteConfigServerException ||
                throwable?.cause is FirebaseRemoteConfigServerException ||
                throwable is FirebaseRemoteConfigFetchThrottledException ||
                throwable?.cause is FirebaseRemoteConfigFetchThrottledException ||
                throwable?.message?.contains("Unable to connect to the server", ignoreCase = true) == true
    }

    // 區塊2：解析 JSON
    private fun parseJsonToConfig(json: String): ConfigData? {
        // An empty string is turned into an exception so it is recorded like a Gson failure; every
        // failure yields null.
        return runCatching {
            if (json.isNotEmpty()) {
                val gson = Gson()
                gson.fromJson(json, ConfigData::class.java)
            } else throw IllegalStateException("RemoteConfig 資料為空")
        }.onFailure { throwable ->
            crashlytics.recordException(throwable)
        }.getOrNull()
    }

    // 區塊3：更新本地數據
    private fun updateLocalSaveData(configData: ConfigData) {
        runCatching {
            // Only the first Android entry whose prj is "job" is used; a missing entry or null
            // acts throws, which is caught and recorded below.
            val jobAndroidConfig = configData.appConfig.android.firstOrNull { it.prj == "job" }
            val acts = jobAndroidConfig?.acts ?: throw IllegalStateException("RemoteConfig 資料為空")
            // The three lists stay index-aligned: acts (id 1, ctrl a, msg x) and (id 2, ctrl b,
            // msg y) give ids [1, 2], ctrls [a, b] and msgs [x, y].
            val ids = acts.map { it.id }
            val ctrls = acts.map { it.ctrl }
            val msgs = acts.map { it.msg }

            // Stores the list's text form, for example "[1, 2]".
            ApiLogHelper.checkUpdateRemoteSwitch = ids.toString()

            // If no DataManager instance is returned, nothing below is written.
            val manager = DataManager.getInstance(appContext) ?: throw IllegalStateException("RemoteConfig 資料為空")
            manager.setData(DataManagerKey.ANDROID_JOB_ACTS_ID, ids)
            manager.setData(DataManagerKey.ANDROID_JOB_ACTS_CTRL, ctrls)
            manager.setData(DataManagerKey.ANDROID_JOB_ACTS_MSG, msgs)
            manager.setData(DataManagerKey.APP_CONFIG_IDS, configData.spec.ids)
            manager.setData(DataManagerKey.APP_CONFIG_CTRLS, configData.spec.ctrls)
            manager.setData(DataManagerKey.APP_CONFIG_MSGS, configData.spec.msgs)
        }.onFailure { throwable ->
            crashlytics.recordException(throwable)
        }
    }

    // 區塊4：手動觸發提取
    fun fetchRemoteConfig(callback: (ConfigData?) -> Unit) {
        // A successful task runs this branch whether or not new values were activated, so local
        // data is rewritten every time.
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val resultJson = remoteConfig.getString("AppConfig")
                val jsonString = "接收到 RemoteConfig 資料：\n$resultJson"
                val configData = parseJsonToConfig(resultJson)
                if (configData != null) {
                    updateLocalSaveData(configData)
                    // If the task itself fails, the callback is not invoked at all, only the error
                    // is handled.
                    callback(configData)
                } else callback(null)
            } else {
                if (!isRemoteConfigConnectionError(task.exception)) {
                    crashlytics.recordException(task.exception ?: Exception("Error fetching remote config"))
                }
            }
        }
    }

    fun initContext(context: Context) {
        // Keeping the application context rather than the one passed in avoids holding an Activity
        // for the lifetime of this singleton.
        appContext = context.applicationContext
    }
}
