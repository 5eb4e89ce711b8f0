/*
 * Sets up the application process: at creation it makes a per-launch UUID and initialises
 * Firebase, remote config, fonts, analytics, language and preference helpers. It then passes
 * shared listeners to the legacy ApiManager and to the Retrofit-based managers. A lifecycle
 * callback keeps a weak reference to the most recently resumed activity. The re-login callback and
 * the location listener read that reference to show dialogs or to read a location. API timing
 * events go to analytics and API failures go to Crashlytics, except when
 * LibraryUtils.isTestFileExist() returns true. The listener fields are set when the object is
 * constructed, before onCreate passes them on.
 */
package dorvovia.app1111

import android.app.Activity
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import com.lorderel.CustomLib.framework.BaseActivity
import com.lorderel.CustomLib.view.CustomDialog.CustomAlertDialogNew
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.ExtensionData
import com.lorderel.function.utils.Utils as LibraryUtils
import com.lorderel.interaction.FirebaseApiEventListener
import com.lorderel.interaction.LocationListener
import com.lorderel.newapi.core.AppInfoProvider
import com.lorderel.newapi.core.I18nRetrofitApiManager
import com.lorderel.newapi.core.RetrofitApiManager
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import dorvovia.app1111.RemoteConfig.AppConfigClient
import dorvovia.app1111.Utils.FontsOverrideUtil
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.auth.AccessTokenAuthenticator
import dorvovia.app1111.auth.ReLoginCallback
import dorvovia.app1111.core_lib.helper.LanguageHelper
import dorvovia.app1111.core_lib.helper.PreferenceHelper
import dorvovia.app1111.helper.ApiExceptionLogHelper
import dorvovia.app1111.helper.ReLoginHelper
import dorvovia.app1111.manager.FirebaseAnalyticsManager
import dorvovia.app1111.prefs.UserPreference
import java.lang.ref.WeakReference
import java.net.UnknownHostException
import java.util.UUID
import java.util.concurrent.CancellationException

class MainApplication : Application() {

    /** UUID for app. */
    var appUUID: String = ""
        /**
         * Only this class can assign the value, and onCreate sets a new random one each time the
         * process starts.
         */
        private set

    /**
     * Holds the login-failed dialog while it is shown, and its dismiss listener sets it back to
     * null.
     */
    private var loginFailedDialog: CustomAlertDialogNew? = null

    override fun onCreate() {
        super.onCreate()

        appUUID = UUID.randomUUID().toString()
        // Firebase is initialised here, before any Crashlytics recording in the API failure
        // listener can run.
        FirebaseApp.initializeApp(this)
        AppConfigClient.initContext(this)
        FontsOverrideUtil.init(this)
        FirebaseAnalyticsManager.init(this)
        LanguageHelper.INSTANCE.init(this)
        PreferenceHelper.initialized(this)

        // regist activity lifecycle callback
        registerActivityLifecycleCallbacks(lifecycleCallbacks)

        // initial api manager
        ApiManager.setFirebaseApiEventListener(firebaseApiEventListener)
        ApiManager.setLocationListener(locationListener)

        //新版 RetrofitApiManager 設定
        RetrofitApiManager.apply {
            // The authenticator gets the user preferences, a callback for suspended accounts and
            // failed re-login, and the same location listener used by the other managers.
            setAuthenticator(
                AccessTokenAuthenticator(
                    this@MainApplication, UserPreference, object : ReLoginCallback() {
                        override fun onAccountSuspended(extensionData: ExtensionData) {
                            // The dialog is posted to the current activity's UI thread; if there
                            // is no current activity, or it is not a BaseActivity, nothing is
                            // shown.
                            currentActivity?.runOnUiThread {
                                (currentActivity as? BaseActivity)?.let {
                                    ReLoginHelper.createPermissionDialog(
                                        it,
                                        extensionData
                                    ).show()
                                }
                            }
                        }

                        override fun onLoginFailed(msg: String) {
                            currentActivity?.runOnUiThread {
                                (currentActivity as? BaseActivity)?.let {
                                    loginFailedDialog =
                                        ReLoginHelper.createLoginFailedDialog(it, msg).apply {
                                            setOnDismissListener {
                                                loginFailedDialog = null
                                            }
                                            show()
                                            //影藏第二個按鈕
                                            setSingleConfirmButton(true)
                                        }
                                    // Logout starts right after the dialog is shown, and local
                                    // user data is removed only in the logout call's completion
                                    // lambda.
                                    ReLoginHelper.callLogoutApi(it) {
                                        ReLoginHelper.logoutRemoveData(it)
                                    }
                                }
                            }
                        }
                    }, locationListener = locationListener
                )
            )
            setFirebaseApiEventListener(firebaseApiEventListener)
            setAppVersion("5.9.20.2")
        }

        I18nRetrofitApiManager.apply {
            // The provider reports the fixed version string, the UUID from ApiExceptionLogHelper
            // and the stored talentNo.
            setAppInfoProvider(getAppInfoProvider())
            setLocationListener(locationListener)
        }
    }

    private fun getAppInfoProvider(): AppInfoProvider {
        return object : AppInfoProvider {
            override fun getAppVersion(): String {
                return "5.9.20.2"
            }

            override fun getUuid(): String {
                return ApiExceptionLogHelper.getUUID()
            }

            /**
             * Returns an empty string when no user data is stored or its talentNo is null.
             */
            override fun getTalentNo(): String = UserPreference.getUserData()?.talentNo ?: ""
        }
    }

    /**
     * A weak reference, so the application object does not keep a finished activity in memory.
     */
    private var currentActivityRef: WeakReference<Activity>? = null

    /**
     * Null when no activity has resumed yet, the tracked one was destroyed, or it was garbage
     * collected.
     */
    private val currentActivity: Activity?
        get() = currentActivityRef?.get()

    private val firebaseApiEventListener = object : FirebaseApiEventListener() {

        override fun onEventSent(event: String, respTime: Long) {
            if (!LibraryUtils.isTestFileExist()) {
                // Builds names such as event "login" becoming "login_<response
                // level>_<current-time level>", both parts from Utils.
                val postEvent =
                    event + "_" + Utils.getRespLevel(respTime) + "_" + Utils.getRespLevelCurrentTime()
                FirebaseAnalyticsManager.sendEvent(
                    postEvent, null, "apiReactLevel"
                )
            }
        }

        override fun onAPICallFailed(actionCode: Int, throwable: Throwable) {
            // The action code is put into the message so that Crashlytics entries can be told
            // apart per API.
            val message = "API 錯誤：$actionCode"
            //不記錄 firebase crashlytics ex. UnknownHostException
            if (!LibraryUtils.isTestFileExist() && !ignoreCrashlyticsRecord(throwable)) {
                Firebase.crashlytics.recordException(Exception(message, throwable))
            }
        }
    }

    /**
     * Only the direct cause is checked: a wrapper whose cause is UnknownHostException is skipped,
     * but an UnknownHostException passed in directly is still recorded.
     */
    private fun ignoreCrashlyticsRecord(throwable: Throwable) =
        throwable.cause is UnknownHostException || throwable.cause is CancellationException

    private val lifecycleCallbacks: ActivityLifecycleCallbacks =
        object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {
                // Each resume replaces the reference, so it always points to the last resumed
                // activity.
                currentActivityRef = WeakReference(activity)
            }

            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                // The reference is cleared only when the destroyed activity is the tracked one, so
                // destroying an older activity in the back stack leaves it in place.
                if (currentActivityRef?.get() == activity) {
                    currentActivityRef = null
                }
            }
        }

    private val locationListener: LocationListener = object : LocationListener() {
        // The location is read on demand from the system LocationManager together with the current
        // activity, which may be null.
        override fun onLocationChanged(): Location? {
            val manager: LocationManager =
                applicationContext.getSystemService(LOCATION_SERVICE) as LocationManager
            return Utils.areaFramGPS(manager, currentActivity)
        }
    }

    companion object {
        private const val TAG = "MainApplication"
    }
}
