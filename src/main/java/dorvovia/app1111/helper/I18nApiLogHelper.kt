/*
 * Sends analytics catch-log entries: a caller gives a log name, an event and an item, and the
 * request is filled with user profile, device and network details. The first callApiCatchLog
 * overload derives the group from the app mode, then hands off to the second. The second runs in
 * the activity's lifecycleScope, waits for the public IP lookup, and passes everything to the
 * repository. The repository and the mode helper are each created lazily once per helper, and one
 * shared helper is exposed through INSTANCE.
 */
package dorvovia.app1111.helper

import androidx.lifecycle.lifecycleScope
import com.lorderel.CustomLib.framework.BaseActivity
import com.lorderel.function.connect.ConnectListener
import com.lorderel.newapi.core.I18nApiRepository
import com.lorderel.newapi.core.I18nRetrofitApiManager
import com.lorderel.newapi.core.IpifyApi
import com.lorderel.newapi.element.CatchLogEvent
import com.lorderel.newapi.element.CatchLogGroup
import com.lorderel.newapi.element.CatchLogName
import dorvovia.app1111.MainApplication
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.core_lib.helper.PreferenceHelper
import dorvovia.app1111.prefs.UserPreference
import dorvovia.app1111.view.home.HomeGuideFragment
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class I18nApiLogHelper {
    private val i18nApiRepository: I18nApiRepository by lazy {
        I18nApiRepository(I18nRetrofitApiManager)
    }
    private val appModeHelper: AppModeHelper by lazy {
        AppModeHelper()
    }

    /**
     * Builds a new Retrofit client for the ipify service on every call and returns the address it
     * reports.
     */
    private suspend fun fetchPublicIP(): String {
        val ipifyApi = Retrofit.Builder()
            .baseUrl("https://api.ipify.org/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(IpifyApi::class.java)

        // Any failure yields an empty string, so the log is still sent, just with an empty IP.
        return try {
            ipifyApi.getPublicIP().ip
        } catch (e: Exception) {
            ""
        }
    }

    fun callApiCatchLog(
        activity: BaseActivity,
        logName: CatchLogName,
        event: CatchLogEvent,
        itemName: String,
        otd: String? = null,
        listener: ConnectListener? = null
    ) {
        // With mode NONE no log is sent at all; FULL_TIME maps to the full-time group, and every
        // other mode falls to the part-time group.
        val appMode: HomeGuideFragment.JobType = appModeHelper.getAppMode()
        if(appMode == HomeGuideFragment.JobType.NONE) {
            return
        }
        val jobType: CatchLogGroup = when(appMode) {
            HomeGuideFragment.JobType.FULL_TIME -> CatchLogGroup.FULL_TIME
            else -> CatchLogGroup.PART_TIME
        }
        callApiCatchLog(activity, logName, event, jobType, itemName, otd, listener)
    }

    fun callApiCatchLog(
        activity: BaseActivity,
        catchLogName: CatchLogName,
        catchLogEvent: CatchLogEvent,
        catchLogGroup: CatchLogGroup,
        itemName: String,
        otd: String? = null,
        listener: ConnectListener? = null
    ) {
        // The coroutine is tied to the activity's lifecycle, so destroying the activity cancels a
        // send that hasn't finished.
        activity.lifecycleScope.launch {
            val publicIP = fetchPublicIP()
            val userData = UserPreference.getUserData()
            // Profile fields are null when no user data is stored, and a null or blank stored
            // device id falls back to Utils.getDeviceUUID(activity).
            i18nApiRepository.catchLog(
                logName = catchLogName.value,
                event = catchLogEvent.value,
                itemName = itemName,
                tNo = userData?.talentNo,
                group = catchLogGroup.value,
                ip = publicIP,
                uuid = activity.application.let {
                    (it as? MainApplication)?.appUUID
                },
                otd = otd,
                deviceId = userData?.deviceid?.takeIf { it.isNotBlank() }
                    ?: Utils.getDeviceUUID(activity),
                age = userData?.age,
                gender = userData?.sex,
                fcmToken = PreferenceHelper.getFcmTokenId(),
                listener = listener
            )
        }
    }

    companion object {
        private const val TAG = "I18nApiLogHelper"

        @JvmStatic
        val INSTANCE: I18nApiLogHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            I18nApiLogHelper()
        }
    }
}
