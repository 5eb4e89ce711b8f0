/*
 * Reports API failures: a coroutine on the activity's lifecycle scope looks up the device's public
 * IP, then builds a key from the action name, status code, OS version, app version and IP. It
 * hands that key, with the page and path, to the request call. A session UUID is held separately
 * and can be read or replaced on demand.
 */
package dorvovia.app1111.helper

import android.os.Build
import androidx.lifecycle.lifecycleScope
import com.lorderel.CustomLib.framework.BaseActivity
import com.lorderel.newapi.core.IpifyApi
import java.util.UUID
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiExceptionLogHelper {
    private var uuid = UUID.randomUUID().toString()

    /**
     * 發送 API 異常日誌（內部使用 coroutine）
     */
    fun sendApiExceptionLog(activity: BaseActivity, actionName: String?, statusCode: String?, errPage: String?, errPath: String?) {
        // The work is tied to the activity's lifecycleScope, so it is cancelled if the activity is
        // destroyed before it finishes.
        activity.lifecycleScope.launch {
            val ip = fetchPublicIP()
            val errKey = getErrorKey(actionName.orEmpty(), statusCode.orEmpty(), ip)
            callApiExceptionLog(activity, errKey, errPage.orEmpty(), errPath.orEmpty())
        }
    }

    /**
     * 發送 API 異常日誌
     */
    private fun callApiExceptionLog(activity: BaseActivity, errKey: String, errPage: String, errPath: String) {
        activity.lifecycleScope.launch {
            callApiExceptionLogRequest(errKey, errPage, errPath)
        }
    }

    /**
     * Checks substrings in order, so a URL containing both "apiEx" and "mobileService2024" yields
     * "mobileService2024"; a URL with no match gives "".
     */
    fun getErrorPath(url: String): String {
        return when {
            "mobileNetCoreApi" in url -> "mobileNetCoreApi"
            "mobileService2024" in url -> "mobileService2024"
            "apiEx" in url -> "apiEx"
            else -> ""
        }
    }

    fun getUUID(): String = uuid

    fun resetUUID() {
        uuid = UUID.randomUUID().toString()
    }

    private suspend fun fetchPublicIP(): String {
        val retrofit = Retrofit.Builder()
            .baseUrl("https://api.ipify.org/")
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
            .build()
        val api = retrofit.create(IpifyApi::class.java)
        // Any lookup failure leaves the IP as an empty string, so the log is still sent.
        return try {
            api.getPublicIP().ip
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * 組合 errKey
     */
    private fun getErrorKey(actionName: String, statusCode: String, ip: String): String {
        val osVersion = "android_" + Build.VERSION.RELEASE
        return "actionName=$actionName($statusCode) os=$osVersion app=5.9.20.2 ip=$ip"
    }
}
