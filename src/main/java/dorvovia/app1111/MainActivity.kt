/*
 * Hosts the app's pages. It adds a bottom tab bar under the fragment container and, on first
 * creation, picks the full-time or part-time home page and passes it the launch deep link. It may
 * then push the welcome page or the guide page on top. For its whole lifetime it stays bound to
 * AIAssistantWebSocketService; callers go through withAIAssistantServiceReady, which queues their
 * actions until the binding completes. The shared view model's unread count drives the message
 * tab's dot, permission results are passed to the page in the container, and Firebase topics
 * follow the user's age group and sex.
 */
package dorvovia.app1111

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.messaging.FirebaseMessaging
import com.lorderel.CustomLib.framework.BaseActivity
import com.lorderel.CustomLib.framework.DataManager
import dorvovia.app1111.Service.AIAssistantWebSocketService
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.core.GlobalCache
import dorvovia.app1111.helper.AppModeHelper
import dorvovia.app1111.view.home.HomeFragment
import dorvovia.app1111.view.home.HomeGuideFragment
import dorvovia.app1111.view.home.PartTimeHomeFragment
import dorvovia.app1111.view.home.WelcomePage.WelcomeMainPage
import kotlinx.coroutines.launch

/**
 * 主畫面：所有頁面的容器，下方為六個分頁（首頁、訊息、找工作、履歷、應徵匣、更多），分頁的點擊與切換由
 * JobBaseFragment 處理。LogoActivity 啟動此頁，啟動連結放在 extra "external_deeplink_key"。
 */
class MainActivity : BaseActivity() {

    /**
     * Created on first access and kept across configuration changes, as viewModels() does.
     */
    private val sharedViewModel: SharedViewModel by viewModels()

    /**
     * Nullable, unlike the other bar views, so showBottomMenu does nothing rather than throw if it
     * runs before setupBottomBar.
     */
    var bottomBarLayout: LinearLayout? = null
    /**
     * Every tab view below is assigned in setupBottomBar during onCreate; reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var tabHomeLayout: RelativeLayout
    lateinit var tabBellLayout: RelativeLayout
    lateinit var tabSearchLayout: RelativeLayout
    lateinit var tabResumeLayout: RelativeLayout
    lateinit var tabApplicationBoxLayout: RelativeLayout
    lateinit var tabListLayout: RelativeLayout
    lateinit var tabHome: ImageView
    lateinit var tabMessage: ImageView
    lateinit var tabSearch: ImageView
    lateinit var tabResume: ImageView
    lateinit var tabApplicationBox: ImageView
    lateinit var tabList: ImageView
    lateinit var tabHomeTitle: TextView
    lateinit var tabBellTitle: TextView
    lateinit var tvSearchJob: TextView
    lateinit var tabResumeTitle: TextView
    lateinit var tabApplicationBoxTitle: TextView
    lateinit var tabListTitle: TextView
    lateinit var readCount: ImageView
    lateinit var readListCount: ImageView
    lateinit var applicationBoxCount: TextView

    /** 綁定完成前為 null */
    var aiAssistantWebSocketService: AIAssistantWebSocketService? = null
        private set
    /**
     * Actions waiting for the binding. onServiceConnected runs them once, in order, and then drops
     * them.
     */
    private val pendingServiceActions = mutableListOf<(AIAssistantWebSocketService?) -> Unit>()

    private val aiAssistantConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            // The cast holds for the binder the service hands back. connect is called before the
            // queued actions, so they run after it.
            val service = (binder as AIAssistantWebSocketService.AIAssistantBinder).getService()
            aiAssistantWebSocketService = service
            service.connect(this@MainActivity)
            pendingServiceActions.forEach { it(service) }
            // Cleared so that a later reconnection does not replay old actions.
            pendingServiceActions.clear()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // Only the reference is dropped. Calls to withAIAssistantServiceReady queue again
            // until the service connects anew.
            aiAssistantWebSocketService = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the collector below, which writes readCount.
        setupBottomBar()

        // 訊息分頁的紅點跟著未讀總數
        lifecycleScope.launch {
            // The collector lives in lifecycleScope, so it stops when the activity is destroyed. A
            // count of zero or less hides the dot.
            sharedViewModel.notifyCount.collect { count ->
                readCount.visibility = if (count > 0) View.VISIBLE else View.GONE
            }
        }

        // BIND_AUTO_CREATE starts the service if it is not running. The matching unbind is in
        // onDestroy.
        bindService(Intent(this, AIAssistantWebSocketService::class.java), aiAssistantConnection, BIND_AUTO_CREATE)

        // Skipped when the activity is recreated, so the home, welcome and guide pages are not
        // pushed again over the fragments the fragment manager restores.
        if (savedInstanceState == null) {
            val deepLink = intent.getStringExtra(DataManagerKey.EXTERNAL_URL_DEEPLINK_KEY)
            // 快捷功能 (App Shortcuts) 的代碼交給首頁開啟
            GlobalCache.saveDeeplink(intent.getStringExtra(DataManagerKey.WIDGET_SHORTCUT_ATTR_KEY))
            val appModeHelper = AppModeHelper()
            // Only PART_TIME gets the part-time home page. NONE and every other mode get
            // HomeFragment, and NONE can also open the guide below.
            val home = if (appModeHelper.appMode == HomeGuideFragment.JobType.PART_TIME) {
                PartTimeHomeFragment.newInstance(deepLink)
            } else {
                HomeFragment.newInstance(deepLink)
            }
            init(home, null, null, false, false)
            // 首次開啟先看歡迎頁，尚未選擇專職/兼職時進入首次教學
            if (DataManager.getInstance(this).getData(DataManagerKey.IS_HAS_WELCOMED, true) == null) {
                // A null IS_HAS_WELCOMED value means the welcome page has not been seen. This
                // branch wins over the guide check, so that check is not reached in this call.
                gotoFragment(WelcomeMainPage.newInstance(false))
            } else if (appModeHelper.appMode == HomeGuideFragment.JobType.NONE) {
                gotoFragment(HomeGuideFragment.newInstance())
            }
        }
    }

    /** 下方分頁列放在頁面容器之下 */
    private fun setupBottomBar() {
        // Inflated without a parent, so its layout params are built here to pin it to the bottom
        // of base_layout.
        val bar = layoutInflater.inflate(R.layout.main_bottom_bar, null) as LinearLayout
        val barParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT
        ).apply { addRule(RelativeLayout.ALIGN_PARENT_BOTTOM) }
        findViewById<RelativeLayout>(R.id.base_layout)!!.addView(bar, barParams)
        // The container is placed above the view with id R.id.main_bottom_bar. The inflated bar's
        // root must carry that id for the container to end where the bar starts.
        val container = findViewById<FrameLayout>(R.id.basefragment)!!
        (container.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.ABOVE, R.id.main_bottom_bar)
        // Stays hidden until a page calls showBottomMenu(true).
        bar.visibility = View.GONE

        bottomBarLayout = bar
        // Each lookup ends in !!, so a missing id fails here at startup rather than on first use.
        tabHomeLayout = bar.findViewById<RelativeLayout>(R.id.tab_home_layout)!!
        tabBellLayout = bar.findViewById<RelativeLayout>(R.id.tab_bell_layout)!!
        tabSearchLayout = bar.findViewById<RelativeLayout>(R.id.tab_search_layout)!!
        tabResumeLayout = bar.findViewById<RelativeLayout>(R.id.tab_resume_layout)!!
        tabApplicationBoxLayout = bar.findViewById<RelativeLayout>(R.id.tab_application_box_layout)!!
        tabListLayout = bar.findViewById<RelativeLayout>(R.id.tab_list_layout)!!
        tabHome = bar.findViewById<ImageView>(R.id.tab_home)!!
        tabMessage = bar.findViewById<ImageView>(R.id.tab_bell)!!
        tabSearch = bar.findViewById<ImageView>(R.id.tab_search)!!
        tabResume = bar.findViewById<ImageView>(R.id.tab_resume)!!
        tabApplicationBox = bar.findViewById<ImageView>(R.id.tab_application_box)!!
        tabList = bar.findViewById<ImageView>(R.id.tab_list)!!
        tabHomeTitle = bar.findViewById<TextView>(R.id.tab_home_title)!!
        tabBellTitle = bar.findViewById<TextView>(R.id.tab_bell_title)!!
        tvSearchJob = bar.findViewById<TextView>(R.id.tv_search_job)!!
        tabResumeTitle = bar.findViewById<TextView>(R.id.tab_resume_title)!!
        tabApplicationBoxTitle = bar.findViewById<TextView>(R.id.tab_application_box_title)!!
        tabListTitle = bar.findViewById<TextView>(R.id.tab_list_title)!!
        readCount = bar.findViewById<ImageView>(R.id.new_count_icon)!!
        readListCount = bar.findViewById<ImageView>(R.id.new_count_icon_list)!!
        applicationBoxCount = bar.findViewById<TextView>(R.id.application_box_count)!!
    }

    fun showBottomMenu(isShow: Boolean) {
        bottomBarLayout?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun facebookLogEvent(event: String, params: Bundle?) {
        // Builds a new AppEventsLogger for each call and hands it the event and params unchanged.
        AppEventsLogger.newLogger(this).logEvent(event, params)
    }

    /** 依年齡區間（十歲一組）與性別訂閱推播主題 */
    fun registerFirebaseAgeTopic(age: Int, sex: Int) {
        // Integer division yields the decade: age 37 subscribes to age_30 and age 9 to age_0. Sex
        // 1 subscribes to sex_1.
        FirebaseMessaging.getInstance().subscribeToTopic("age_${age / 10 * 10}")
        FirebaseMessaging.getInstance().subscribeToTopic("sex_$sex")
    }

    fun unregisterFirebaseAgeTopic() {
        // Unsubscribes from every group, age_0 through age_90 and sex_0 through sex_2, so callers
        // need not know which topics were subscribed before.
        for (ageGroup in 0..9) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("age_${ageGroup * 10}")
        }
        for (sex in 0..2) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("sex_$sex")
        }
    }

    /** 服務已綁定就立即執行，否則等綁定完成 */
    fun withAIAssistantServiceReady(action: (AIAssistantWebSocketService?) -> Unit) {
        // When the service is bound, the action runs now. The let branch yields Unit, never null,
        // so the elvis side queues the action only when the service is null.
        aiAssistantWebSocketService?.let(action) ?: pendingServiceActions.add(action)
    }

    /**
     * 頁面以 ActivityCompat.requestPermissions(baseActivity, …) 要求權限，結果交給目前的頁面
     * （搜尋的目前位置 5、地圖 5 等由頁面的 onRequestPermissionsResult 處理）
     */
    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to whatever fragment is in the basefragment container. If there is
        // none, only the activity's own handling runs.
        supportFragmentManager.findFragmentById(R.id.basefragment)?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onDestroy() {
        // disconnect runs while the service reference is still set. An explicit unbind does not
        // trigger onServiceDisconnected, so the field is not cleared here.
        aiAssistantWebSocketService?.disconnect()
        unbindService(aiAssistantConnection)
        super.onDestroy()
    }
}
