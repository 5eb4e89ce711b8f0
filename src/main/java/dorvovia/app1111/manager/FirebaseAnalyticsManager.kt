/*
 * Wraps a single FirebaseAnalytics instance. Every logging call does nothing until init has run,
 * because analytics stays null until then.
 */
package dorvovia.app1111.manager

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.lorderel.newapi.element.CatchLogEvent

/**
 * Firebase Analytics 事件 / 畫面紀錄
 */
object FirebaseAnalyticsManager {

    private const val PARAM_EVENT_TYPE = "event_type"
    private const val PARAM_STATE = "state"
    private const val PARAM_CATEGORY = "category"

    private var analytics: FirebaseAnalytics? = null

    fun init(context: Context) {
        // The application context is used so that this object holds no Activity.
        analytics = FirebaseAnalytics.getInstance(context.applicationContext)
    }

    fun sendScreenName(activity: Activity, screenName: String) {
        analytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            // The screen class is the activity's simple class name.
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, activity.javaClass.simpleName)
        })
    }

    @JvmOverloads
    fun sendEvent(event: String, param: CatchLogEvent? = null, state: String? = null) {
        analytics?.logEvent(event, Bundle().apply {
            param?.let { putString(PARAM_EVENT_TYPE, it.value) }
            state?.let { putString(PARAM_STATE, it) }
        })
    }

    /**
     * 同一個事件也記一筆 GA 分類
     */
    fun sendGAEvent(event: String) {
        analytics?.logEvent(event, Bundle().apply { putString(PARAM_CATEGORY, "ga") })
    }
}
