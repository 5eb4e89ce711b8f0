/*
 * Drives the home screen used in full-time mode: a notice shortcut bar, an ad banner carousel, and
 * a tabbed ViewPager2 of recommendation lists whose tabs come from hot-key data plus an optional
 * resume-pair tab. Loading starts in setWantedInfoVision, which gets version data and then runs
 * two chains. getAndSetJobInfoRecyclerView gathers tabs and refreshes version-checked caches in a
 * coroutine. getTreasureData walks getKeyWork, getCropAndJobStatusData and getGuide; each step
 * either sends a tagged request whose reply comes back through onResult, or moves straight on when
 * its data is cached. Companion flags, targetResumeData and the tab lists, rebuilt on each load,
 * carry state between these steps.
 */
package dorvovia.app1111.view.home

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.lorderel.CustomLib.framework.BaseActivity
import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.ContentItemNew
import com.lorderel.api.data.JobData.HomeRecommedDataNew
import com.lorderel.api.data.JobData.InfoNewsPushData
import com.lorderel.api.data.JobData.JobMailDetailData
import com.lorderel.api.data.JobData.NoticeTabListData
import com.lorderel.api.data.JobData.PersonalHotKeyData
import com.lorderel.api.data.JobData.RecommendData
import com.lorderel.api.data.JobData.ResumeData
import com.lorderel.api.data.JobData.StatusResult
import com.lorderel.api.data.JobData.SystemActData
import com.lorderel.api.data.JobData.TopKeywordData
import com.lorderel.api.data.JobData.UsefullyData
import com.lorderel.api.data.JobData.WantedInfoVisionData
import com.lorderel.api.data.JobData.newUnitData
import com.lorderel.function.connect.ConnectListener
import com.lorderel.function.connect.ResultHttpData
import com.lorderel.newapi.element.CatchLogEvent
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dorvovia.app1111.Data.HomeAdBannerViewData
import dorvovia.app1111.InterViewCallback.ItemLstener
import dorvovia.app1111.InterViewCallback.OnCheckAgeStateListener
import dorvovia.app1111.MainActivity
import dorvovia.app1111.R
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.Utils.PersonalSearchHelper
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.UtilsView.YoutubeFragment
import dorvovia.app1111.UtilsView.widget.FrostGlassView
import dorvovia.app1111.UtilsView.widget.aiAssistant.AIAssistantAndMessageView
import dorvovia.app1111.core_lib.helper.PreferenceHelper
import dorvovia.app1111.core_lib.utils.Method.parseColorOrNull
import dorvovia.app1111.helper.CustomThemeHelper
import dorvovia.app1111.helper.DeepLinkHelper
import dorvovia.app1111.helper.TutorialHelper
import dorvovia.app1111.helper.WantedVersion
import dorvovia.app1111.holder.HomeAdBannerDataHolder
import dorvovia.app1111.manager.FirebaseAnalyticsManager
import dorvovia.app1111.view.Collection.MyCollectionFragment
import dorvovia.app1111.view.Login.LoginFragment
import dorvovia.app1111.view.Match.ResumePairFragmentNew
import dorvovia.app1111.view.MyInterview.MyInterviewFragment
import dorvovia.app1111.view.NoticeMessage.NoticeActFragment
import dorvovia.app1111.view.NoticeMessage.NoticeApplicationFragment
import dorvovia.app1111.view.Search.Data.SearchRecordData
import dorvovia.app1111.view.Search.HistoricalRecordFragment
import dorvovia.app1111.view.Search.Map.MapJobFragment
import dorvovia.app1111.view.home.HomeItem.HomeNoticeBarAdapter
import dorvovia.app1111.view.home.HomeTab.HomeCustomTabType
import dorvovia.app1111.view.home.homeNotice.HomeNoticeDataModel
import dorvovia.app1111.view.home.homeNotice.HomeNoticeEditBottomSheetDialog
import dorvovia.app1111.view.home.labelSource.HomeLabelSourceFragment
import dorvovia.app1111.view.home.workInformation.WorkInformationFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flowOf
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import me.relex.circleindicator.CircleIndicator3
import java.util.ArrayList
import java.util.Calendar

/**
 * Also acts as the ItemLstener for HomeNoticeBarAdapter, which reports notice-bar taps back
 * through ItemListener.
 */
class HomeFragment
    : HomeBaseFragment(), ItemLstener {

    private var mapFindJobButton: ImageView? = null
    private var noticeSettingLayout: RelativeLayout? = null
    private var noticeBar: RecyclerView? = null
    private var homeNoticeBarAdapter: HomeNoticeBarAdapter? = null
    // Horizontal spacing handed to Utils.setRecyclerViewPadding, recomputed from the screen width
    // each time setHomeItem runs.
    private var itemDidiver: Int = 0
    // Last unread count from onGetUnReadCount, kept here so a rebuilt HomeNoticeBarAdapter in
    // setHomeItem starts with the same count.
    private var unReadWork = 0

    private var editIcon: ImageView? = null
    private var btSpeech: ImageView? = null
    private var tabLayout: TabLayout? = null
    private var homeTabContainer: LinearLayout? = null
    private var viewPager: ViewPager2? = null
    private var noDataText: TextView? = null
    private var refreshButton: Button? = null
    private var toolbar: Toolbar? = null
    private var keyBarLayout: LinearLayout? = null
    private var newParams: CollapsingToolbarLayout.LayoutParams? = null
    private var partTimeButton: TextView? = null
    private var fullTimeButton: TextView? = null
    private var appBarLayout: AppBarLayout? = null
    private var coordinatorLayout: CoordinatorLayout? = null
    private var isCover = false
    // Copy of the user's chosen notice items; the adapter reads this list, and ItemListener
    // indexes into it by the tapped position.
    private var selectedHomeNoticeList: ArrayList<HomeNoticeDataModel> = ArrayList()
    private var isExpanded = true
    private var mShimmerHomeNoticeContainer: ShimmerFrameLayout? = null
    private var mShimmerHomeTabContainer: ShimmerFrameLayout? = null
    private var mShimmerHomeListContainer: ShimmerFrameLayout? = null
    // Tab list that is actually shown: cleared and refilled as apiHotKeyList followed by
    // othersHotKeyList after every successful load, and indexed by tab position in onTabSelect.
    private var personalHotKeyList: MutableList<PersonalHotKeyData> = ArrayList()
    // Hot-key tabs from the cache or the API, set while the three cache results are collected.
    private var apiHotKeyList: List<PersonalHotKeyData> = ArrayList()
    // Extra tabs appended after the API tabs; checkOthersHotKeyList resets it and adds at most the
    // resume-pair tab.
    private var othersHotKeyList: MutableList<PersonalHotKeyData> = ArrayList()
    // Tab entry for the resume pair. notifyResumePairDataChange swaps it for a clone, so later tab
    // lists hold a new instance.
    private var resumeTabData: PersonalHotKeyData = PersonalHotKeyData().apply {
        keyName = getTranslatedText(R.string.home_resumePair)
        type = HomeCustomTabType.HOME_RESUME_PAIR_TYPE.type
    }

    // Resume list cached across loads; checkOthersHotKeyList only calls the API again when this is
    // null or isNeedReFetchResume is set.
    private var validResumeData: List<ResumeData>? = null
    private var validJobSearchRecord: List<SearchRecordData>? = null
    private var homeErrorLayout: View? = null
    private var tvSearchText: TextView? = null
    private var searchLayout: LinearLayout? = null
    private var searchKeywordLayout: LinearLayout? = null
    private var searchRecordText: TextView? = null
    private var frostGlassView: FrostGlassView? = null
    private var aiAssistantView: AIAssistantAndMessageView? = null
    private var homeAdViewPager: ViewPager2? = null
    private var homeAdIndicator: CircleIndicator3? = null

    private var selectedTabTitle: String? = null // 用於儲存目前選取的分頁名稱

    // The companion fields are static, so their flags and target resume are shared by every
    // HomeFragment instance and outlive any single view.
    companion object {
        const val HOME_FRAGMENT_RESULT_REQUEST_KEY = "home_fragment_result_request_key"
        const val HOME_REQUEST_KEY = "home_request_key"
        /**
         * When set, the next checkOthersHotKeyList calls getResumeData again instead of reusing
         * validResumeData, then clears the flag.
         */
        @JvmStatic
        var isNeedReFetchResume = false
        @JvmStatic
        var isRefreshResumePage = false // 是否要刷新配對履歷分頁（注意！一定要再收到結果後設為 false）
        @JvmStatic
        var targetResumeData: ResumeData? = null
        @JvmStatic
        var targetSearchRecordData: SearchRecordData? = null

        /**
         * Local broadcast action that likeChangeReceiver listens for between onStart and onStop.
         */
        const val REFRESH_HOME_LIKE = "refresh_home_like"

        /**
         * Bundle key that a child fragment puts in a result on HOME_FRAGMENT_RESULT_REQUEST_KEY to
         * ask for setApplicationBoxCount.
         */
        const val UPDATE_APPLICATION_BOX_COUNT = "update_application_box_count"


        /**
         * Stores the deep link as a string argument under "DEEPLINK_KEY"; a null link is stored as
         * a null value.
         */
        fun newInstance(deepLink: String?): HomeFragment {
            val args = Bundle()
            args.putString("DEEPLINK_KEY", deepLink)
            val fragment = HomeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    // Any matching broadcast only redraws the notice bar items; it does not rebuild the adapter or
    // reload data.
    private val likeChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            updateNoticeBar()
        }
    }

    // Registers result listeners here instead of in onCreateView, so they are set up once per
    // fragment instance rather than once per view.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This extension listens on the parent fragment manager. A result counts only if
        // "ON_DISMISS" is present and true; getGuide passes this same key when it shows the
        // tutorial.
        setFragmentResultListener(HOME_FRAGMENT_RESULT_REQUEST_KEY) { _, res ->
            res.takeIf { it.containsKey("ON_DISMISS") && it.getBoolean("ON_DISMISS") }
                ?.run {
                    // Only when getData returns null for the overlay permission key is the key
                    // stored and setPermission called, so a later dismissal that finds the stored
                    // value skips the request.
                    dataManager.getData(DataManagerKey.ACTION_MANAGE_OVERLAY_PERMISSION, true) ?: run {
                        dataManager.setData(DataManagerKey.ACTION_MANAGE_OVERLAY_PERMISSION, true, true)
                        setPermission()

                    }
                }
        }

        // Same key but on childFragmentManager, so only results from this fragment's own children
        // reach it, and only those carrying UPDATE_APPLICATION_BOX_COUNT.
        childFragmentManager.setFragmentResultListener(HOME_FRAGMENT_RESULT_REQUEST_KEY, this, { _, bundle ->
            if (bundle.containsKey(UPDATE_APPLICATION_BOX_COUNT)) {
                setApplicationBoxCount()
            }
        })
    }

    // Every view lookup below goes through alertLayout, the result of setMenu, rather than the raw
    // inflated layout; setMenu must return non-null or the !! throws.
    @SuppressLint("ResourceType")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = R.layout.newhome
        val view = inflater.inflate(layout, container, false)
        view.id = layout
        // The inflated view's id is set to the layout resource id, which is what the ResourceType
        // suppression covers.
        val alertLayout: View = setMenu(view, container, inflater)!!
        provideMainView(alertLayout)
        mShimmerHomeNoticeContainer = alertLayout.findViewById(R.id.shimmer_home_notice_container)
        mShimmerHomeTabContainer = alertLayout.findViewById(R.id.shimmer_home_tab_container)
        mShimmerHomeListContainer = alertLayout.findViewById(R.id.shimmer_home_list_container)

        btSpeech = alertLayout.findViewById(R.id.speech_search_button)
        btSpeech?.setOnClickListener(onSpeechBtnClick)
        checkSpeechBtnAndDialog()


        noticeBar = alertLayout.findViewById(R.id.notice_bar)
        // Horizontal list, so itemDidiver from setHomeItem acts as horizontal padding between
        // notice items.
        noticeBar?.layoutManager = LinearLayoutManager(getBaseActivity(), RecyclerView.HORIZONTAL, false)
        editIcon = alertLayout.findViewById(R.id.edit_icon)
        editIcon?.setOnClickListener(onClickListener)
        tabLayout = alertLayout.findViewById(R.id.home_tab)
        homeTabContainer = alertLayout.findViewById(R.id.home_tab_container)
        viewPager = alertLayout.findViewById(R.id.view_pager)
        noDataText = alertLayout.findViewById(R.id.nodata_text)
        refreshButton = alertLayout.findViewById(R.id.refreshButton)
        homeErrorLayout = alertLayout.findViewById(R.id.homeErrorLayout)
        toolbar = alertLayout.findViewById(R.id.toolbar)
        searchRecordText = alertLayout.findViewById(R.id.search_record_text)
        tvSearchText = alertLayout.findViewById(R.id.search_text)

        // The insets listener puts the status bar height into the key bar's top padding, so the
        // bar content sits below the status bar while the layout draws behind it.
        keyBarLayout = alertLayout.findViewById<LinearLayout>(R.id.key_bar_layout)?.apply {
            ViewCompat.setOnApplyWindowInsetsListener(this) { v: View, insets: WindowInsetsCompat ->
                val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                v.setPadding(0, systemBarInsets.top, 0, 0)
                insets
            }
        }
        partTimeButton = alertLayout.findViewById(R.id.part_time_button)
        fullTimeButton = alertLayout.findViewById(R.id.full_time_button)
        mapFindJobButton = alertLayout.findViewById(R.id.map_find_job_button)
        noticeSettingLayout = alertLayout.findViewById(R.id.notice_setting_layout)
        frostGlassView = alertLayout.findViewById(R.id.frostGlassView)
        homeAdViewPager = alertLayout.findViewById(R.id.home_ad_view_pager)
        homeAdIndicator = alertLayout.findViewById(R.id.home_ad_indicator)
        searchLayout = alertLayout.findViewById(R.id.search_keyword)
        aiAssistantView = alertLayout.findViewById(R.id.aiAssistantView)

        // Must run after toolbar and keyBarLayout are found; it posts a task that copies the key
        // bar's measured height, including the inset padding, onto the toolbar.
        setupToolbarHeight()

        searchKeywordLayout = alertLayout.findViewById(R.id.search_keyword_layout)
        partTimeButton?.setOnClickListener(onClickListener)
        fullTimeButton?.setOnClickListener(onClickListener)

        searchLayout?.setOnClickListener(onClickListener)
        searchRecordText?.setOnClickListener(onClickListener)
        // The whole settings row forwards to the edit icon, so both go through the same login
        // check and dialog in onClickListener.
        noticeSettingLayout?.setOnClickListener {
            editIcon?.performClick()
        }
        // noticeBar is asserted non-null here; a layout without notice_bar would throw at this
        // point.
        frostGlassView?.setTargetView(noticeBar!!)

        // Builds the notice bar adapter now that noticeBar has its layout manager.
        setHomeItem()

        getKeyLP()

        appBarLayout = alertLayout.findViewById(R.id.appbar_layout)
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            setViewBackground()
            BaseActivity.pageFragment = this
            (getBaseActivity() as MainActivity).showBottomMenu(true)
        }
    }

    override fun isEnableStatusBarPadding(): Boolean = false


    override fun ItemDelivery(pos: Int, string: String) {
    }

    // One listener shared by several views, dispatched on view id; ids not listed here are
    // ignored.
    private val onClickListener = View.OnClickListener { view ->
        when (view.id) {
            // The guide button moves through three steps saved in preferences: show home_2, then
            // show home_3 and relabel the button, then hide the guide and make the one-time
            // overlay permission check.
            com.lorderel.CustomLib.R.id.guide_button_activity -> {
                if (!PreferenceHelper.getGuideHome2()) {
                    PreferenceHelper.setGuideHome2(true)
                    getBaseActivity().guideLayout.background = ContextCompat.getDrawable(getBaseActivity(), R.drawable.home_2)
                } else if (!PreferenceHelper.getGuideHome3()) {
                    PreferenceHelper.setGuideHome3(true)
                    getBaseActivity().guideLayout.background = ContextCompat.getDrawable(getBaseActivity(), R.drawable.home_3)
                    getBaseActivity().guideButton.setText(R.string.i_know)
                } else {
                    getBaseActivity().guideLayout.visibility = View.GONE
                    dataManager.getData(DataManagerKey.ACTION_MANAGE_OVERLAY_PERMISSION, true) ?: run {
                        dataManager.setData(DataManagerKey.ACTION_MANAGE_OVERLAY_PERMISSION, true, true)
                        setPermission()
                    }
                }
            }

            R.id.search_keyword -> {
                clickSearch(false)
            }

            // The edit dialog needs a logged-in user; its callback calls setHomeItem so a changed
            // selection rebuilds the notice bar from the new selected list.
            R.id.edit_icon -> {
                callApiCatchLog(event = R.string.event_job_home_dashboard_setting)
                if (isLogin()) {
                    sendFireBaseandGAEvent(getBaseActivity().getString(R.string.event_home_set_notice_edit), "click")
                    HomeNoticeEditBottomSheetDialog.newInstance()
                            .setCallback {
                                setHomeItem()
                            }
                            .show(childFragmentManager)
                } else {
                    gotoNextPage(LoginFragment())
                }
            }

            // Replaces this fragment with PartTimeHomeFragment and saves PART_TIME as the app
            // mode, so the next launch can pick the matching home.
            R.id.part_time_button -> {
                callApiCatchLog(event = R.string.event_job_home_switch_part_time)
                FirebaseAnalyticsManager.sendEvent(getString(R.string.event_change_to_pt_mode), CatchLogEvent.CLICK)
                gotoNextPageAndPop(PartTimeHomeFragment())
                appModeHelper.setAppMode(HomeGuideFragment.JobType.PART_TIME)
            }

            R.id.full_time_button -> {
                // do nothing
            }

            // Opens search history for SearchJob records; the second argument 9 is passed through
            // to HistoricalRecordFragment unchanged.
            R.id.search_record_text -> {
                callApiCatchLog(event = R.string.event_job_home_search_record)
                gotoNextPage(HistoricalRecordFragment.newInstance(PreferenceHelper.RecordDataType.SearchJob, 9))
            }
        }

    }

    // Fires for taps and for programmatic selection. It saves the tab's tag, which is its
    // translated title, so selectCorrectTab can restore the same tab after a reload.
    val onTabSelect: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            val customView = tab?.customView
            selectedTabTitle = customView?.tag as? String
            val position = tab?.position ?: 0
            // Looks up the key name by tab position in personalHotKeyList; if the position is out
            // of range, the catch-log event gets an empty name.
            callApiCatchLog(event = getString(R.string.event_job_home_tab_recommend, personalHotKeyList.getOrNull(position)?.keyName ?: ""))
            sendFireBaseandGAEvent(getString(R.string.event_home) + "_" + personalHotKeyList.getOrNull(position)?.keyName, "click")

        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
            // 當已選取的分頁再次被點擊時會觸發此事件
        }
    }

    // Always resumes with null; it only warms mPersonalSearchHelper's cache for the default key.
    // No request is made when that key already has cached data or the filtered tab list is empty.
    private suspend fun getPersonalSearchWithCache(tabsData: List<PersonalHotKeyData>): Any? =
        suspendCoroutine { continuation ->
            val filterTabsList = PersonalSearchHelper.getFilterTabsList(tabsData)
            val defaultKeyId = PersonalSearchHelper.getDefaultKeyIdFromList(filterTabsList)
            val param = mPersonalSearchHelper.getPersonalSearchParam(defaultKeyId)
            val searchData = mPersonalSearchHelper.getPersonalSearchData(param)

            // Example: with two filtered tabs and nothing cached for the default key's parameters,
            // the request goes out using the first tab's key name.
            if (searchData != null || filterTabsList.isEmpty()) {
                continuation.resume(null)
            } else {

                ApiManager.getInstance().personalSearch(
                    30031,
                    filterTabsList[0].keyName,
                    param,
                    true,
                    object : ConnectListener {
                        override fun onResult(data: ResultHttpData) {
                            if (data.rtnCode == 200) {
                                val dataObj = data.rtnData as? HomeRecommedDataNew
                                val jobList = dataObj?.recommendlist
                                // Only a 200 reply with a non-empty recommendlist is cached, so an
                                // empty result leaves the cache empty and the next load asks
                                // again.
                                if (!jobList.isNullOrEmpty()) {
                                    mPersonalSearchHelper.setPersonalSearchData(param, dataObj!!)
                                }
                            }
                            // Resumes on every reply, success or not, so the coroutine never stays
                            // suspended waiting for the cache to fill.
                            continuation.resume(null)
                        }
                    })
            }
        }

    // Wraps the callback resume-list request as a suspend call; a non-200 reply, or rtnData that
    // is not an array, yields an empty list rather than an error.
    private suspend fun getResumeData() =
        suspendCoroutine<List<ResumeData>> { continuation ->
            ApiManager.getInstance().getResumeList(
                20044,
                userId,
                2,
                object : ConnectListener {
                    override fun onResult(data: ResultHttpData) {
                        if (data.rtnCode == 200) {
                            // filterIsInstance drops any element that is not a ResumeData, so a
                            // mixed array still gives a typed list.
                            val resumeList =
                                (data.rtnData as? Array<*>)?.filterIsInstance<ResumeData>() ?: emptyList()
                            continuation.resume(resumeList)
                        } else {
                            continuation.resume(emptyList())
                        }
                    }
                }
            )
        }


    // Fetches hot-key tabs for userId; only a 200 reply is written to personalSearchHelper,
    // together with a timestamp read by getHotKeyTabDataWithCache.
    private suspend fun getHotKeyDataFromApi() =
        suspendCoroutine<List<PersonalHotKeyData>> { continuation ->
            ApiManager.getInstance().personalHotKeys(
                30030,
                userId,
                true,
                object : ConnectListener {
                    override fun onResult(data: ResultHttpData) {
                        if (data.rtnCode == 200) {
                            val listData =
                                data.rtnData.let {
                                    (it as? Array<*>)?.filterIsInstance<PersonalHotKeyData>()
                                } ?: emptyList()
                            personalSearchHelper.setPersonalHotKeyData(listData)
                            continuation.resume(listData)
                        } else {
                            // On failure the stored hot keys stay untouched and the caller gets an
                            // empty tab list for this load.
                            continuation.resume(emptyList())
                        }
                    }
                })
        }

    // Runs the callback only while the fragment is added and has a view, because
    // viewLifecycleOwner throws when there is no view, for example when a load finishes after
    // onDestroyView.
    private fun getFragmentManagerAndLifecycle(callBack: (fm: FragmentManager, lifecycle: Lifecycle) -> Unit) {
        if (isAdded && view != null) {
            callBack(childFragmentManager, viewLifecycleOwner.lifecycle)
        }

    }

    // Builds a fresh adapter on every call. Its two callbacks put aiAssistantView into embedded
    // mode and take it out again; the tab list passed in fixes both the page count and the tab
    // titles.
    private fun setupViewPager(personalHotKeyList: List<PersonalHotKeyData>) {
        try {
            getFragmentManagerAndLifecycle(callBack = { fm, lifecycle ->
                val adapter = HomeTabFragmentStateAdapter(fm, lifecycle, personalHotKeyList, {
                    aiAssistantView?.setEnterEmbeddedMode()
                }, {
                    aiAssistantView?.setAutoExitEmbeddedMode(1)
                })
                viewPager?.apply {
                    // 禁用ViewPager的用戶輸入
                    isUserInputEnabled = false
                    // 重要 ! 每次都先要清除舊的 listener 再新增新的 listener
                    tabLayout?.clearOnTabSelectedListeners()

                    // User swiping is turned off above, so pages change only through tab selection
                    // relayed by the mediator.
                    this.adapter = adapter
                    // Keeps two pages on each side of the current one alive, so neighbouring tabs
                    // do not reload each time they are selected.
                    offscreenPageLimit = 2
                    tabLayout?.let {
                        // autoRefresh is true, so the tabs are rebuilt when the adapter's data
                        // changes, and smoothScroll is false, so a tab tap jumps straight to its
                        // page. An entry without keyName gets no custom view.
                        TabLayoutMediator(it, this@apply, true, false) { tab, position ->
                            tab.customView = personalHotKeyList[position]
                                .takeIf { item -> item != null }?.keyName?.let {
                                    createCustomTab(getTranslatedText(it))
                                }
                        }.attach()
                        // Restores the tab before onTabSelect is added again, and is skipped
                        // entirely when tabLayout is null.
                        selectCorrectTab(this, personalHotKeyList)
                        it.addOnTabSelectedListener(onTabSelect)
                    }

                }
            })

        } catch (e: Exception) {
            e.stackTrace
        }
    }

    // Picks the page whose translated key name equals selectedTabTitle; with no saved title, no
    // list or no match it falls back to 0.
    private fun selectCorrectTab(viewPager: ViewPager2, personalHotKeyList: List<PersonalHotKeyData>?) {
        val tabPosition =
                if (selectedTabTitle == null || personalHotKeyList == null) {
                    0
                } else {
                    var position = 0
                    // The loop does not stop at the first hit, so if two entries translate to the
                    // same title the later index wins. Example: titles [A, B, B] with "B" saved
                    // gives 2.
                    personalHotKeyList.forEachIndexed { index, item ->
                        if (item.keyName?.let { getTranslatedText(it) } == selectedTabTitle) {
                            position = index
                        }
                    }
                    position
                }
        // Jumps to the page without animation; the attached mediator moves the tab selection along
        // with it.
        viewPager.setCurrentItem(tabPosition, false)
    }

    // Inflated without a parent. The returned view carries its title as a tag, which onTabSelect
    // reads back.
    private fun createCustomTab(title: String): View {
        val customView = LayoutInflater.from(activity).inflate(R.layout.home_custom_tab, null)
        customView.tag = title
        val titleTextView = customView.findViewById<View>(R.id.request_status) as TextView
        val editPen = customView.findViewById<View>(R.id.edit_pen) as ImageView
        titleTextView.text = title
        // The resume-pair tab is recognised by comparing its translated title, so only it gets the
        // extra left padding and the edit pen leading to HomeLabelSourceFragment.
        if (title == getTranslatedText(R.string.home_resumePair)) {
            titleTextView.setPadding(Utils.dpToPx(13), 0, 0, 0)
            editPen.visibility = View.VISIBLE
            editPen.setOnClickListener {
                callApiCatchLog(event = R.string.event_job_home_setting_resume_pair)
                hideAndGoToNextPage(HomeLabelSourceFragment.newInstance())
            }
        }
        return customView
    }

    // Dispatches on the item's title resource, so two items sharing a titleRes behave the same;
    // unknown resources do nothing. Most targets send logged-out users to LoginFragment.
    private fun homeItemClick(homeNoticeData: HomeNoticeDataModel) {
        when (homeNoticeData.titleRes) {
            R.string.home_applicationHistory -> {
                if (isLogin()) {
                    sendFireBaseandGAEvent(getString(R.string.event_home_record), "click", false)
                    dataManager?.setData(DataManagerKey.IS_BACK_FROM_DELIVERY, true)
                    gotoNextPage(NoticeApplicationFragment())
                } else {
                    gotoNextPage(LoginFragment())
                }
            }

            R.string.home_companyNotifications -> {
                sendFireBaseandGAEvent(getString(R.string.event_home_notice_company), "click", false)
                // The integer passed to goNoticeMessageFragment selects which notice page opens;
                // this method uses 0 to 3.
                goNoticeMessageFragment(1)
            }

            R.string.home_whoViewedMe -> {
                sendFireBaseandGAEvent(getString(R.string.event_home_who_watch), "click", false)
                goNoticeMessageFragment(2)
            }

            R.string.home_instantMessenger -> goNoticeMessageFragment(0)

            R.string.home_jobNotifications -> goNoticeMessageFragment(3)

            R.string.home_jobAlert -> {
                FirebaseAnalyticsManager.sendEvent(getBaseActivity().getString(R.string.event_list_my_match), CatchLogEvent.CLICK)
                if (isLogin()) {
                    // The pair page opens only through adultState; underageState does nothing
                    // here.
                    checkUnderageState(object : OnCheckAgeStateListener {
                        override fun adultState() {
                            val fragment = ResumePairFragmentNew()
                            fragment.isFromMatch(true)
                            gotoNextPage(fragment)
                        }

                        override fun underageState() {}
                    })
                } else
                    gotoNextPage(LoginFragment())
            }

            R.string.home_eventNotifications -> {
                sendFireBaseandGAEvent(getString(R.string.event_list_activity_notice), "click", false)
                gotoActFragment(true)
            }

            R.string.home_systemAnnouncements -> {
                sendFireBaseandGAEvent(getString(R.string.event_list_system_notice), "click", false)
                gotoActFragment(false)
            }

            R.string.home_myInterviews -> {
                if (isLogin()) {
                    sendFireBaseandGAEvent(getString(R.string.event_home_interview), "click", false)
                    gotoNextPage(MyInterviewFragment())
                } else
                    gotoNextPage(LoginFragment())

            }

            R.string.home_myFavorites -> {
                if (isLogin()) {
                    val fragment = MyCollectionFragment()
                    fragment.setData(true)
                    gotoNextPage(fragment)
                } else
                    gotoNextPage(LoginFragment())

            }
        }
    }

    // Takes the declare list from the cached NOTICE_TAB_LIST when it is present and non-empty,
    // otherwise an empty list, then opens the activity or system list depending on isActivity.
    private fun gotoActFragment(isActivity: Boolean) {
        var declareList: ArrayList<SystemActData> = ArrayList()
        if (dataManager.getData(DataManagerKey.NOTICE_TAB_LIST) != null) {
            val noticeTabList = dataManager.getData(DataManagerKey.NOTICE_TAB_LIST) as NoticeTabListData
            if (noticeTabList.declareList != null && noticeTabList.declareList.size > 0) {
                declareList = noticeTabList.declareList
            }
        }
        if (isLogin()) {
            val noticeActFragment = NoticeActFragment()
            noticeActFragment.setData(null, declareList, isActivity)
            gotoNextPage(noticeActFragment) // 顯示活動列表
        } else
            gotoNextPage(LoginFragment())
    }


    override fun onStart() {
        super.onStart()
        // Registered in onStart and removed in onStop, so broadcasts sent while the fragment is
        // stopped are missed and only a later redraw shows their effect.
        LocalBroadcastManager.getInstance(getBaseActivity()).registerReceiver(likeChangeReceiver, IntentFilter(REFRESH_HOME_LIKE))
    }

    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(getBaseActivity()).unregisterReceiver(likeChangeReceiver)
    }

    // Redraws current items only; a new selection needs setHomeItem.
    override fun updateNoticeBar() {
        homeNoticeBarAdapter?.notifyDataSetChanged()
    }

    // Creates a new adapter from the current selection on each call, and reapplies unReadWork so
    // the unread badge survives the rebuild.
    private fun setHomeItem() {

        selectedHomeNoticeList.clear()
        // Copies the selection instead of keeping the shared list, so changes to
        // homeNoticeSelection appear only when this method runs again.
        selectedHomeNoticeList.addAll(HomeNoticeDataModel.homeNoticeSelection.selected)

        homeNoticeBarAdapter = HomeNoticeBarAdapter(getBaseActivity(), selectedHomeNoticeList, isLogin(), this)
        homeNoticeBarAdapter?.setUnReadWork(unReadWork)
        noticeBar?.adapter = homeNoticeBarAdapter

        val dm = DisplayMetrics()
        getBaseActivity().windowManager.defaultDisplay.getMetrics(dm)
        // Screen width minus a fixed 262 dp allowance, split four ways. Example: if widthPixels is
        // 1080 and getdp returns 786, the remainder is 294 and itemDidiver is 73 after integer
        // division.
        val width = dm.widthPixels - Utils.getdp(getBaseActivity(), 262f)
        itemDidiver = width / 4

        Utils.setRecyclerViewPadding(noticeBar, homeNoticeBarAdapter, 1, itemDidiver, itemDidiver)


    }

    // Tab loading starts here only when mPersonalSearchHelper already has search parameters;
    // otherwise the tabs stay as they are until refreshButton or a resume-match result triggers a
    // load.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        translatedTextOnView()
        refreshButton?.setOnClickListener {
            sendFireBaseandGAEvent(getString(R.string.event_home_refresh), "click", false)
            setWantedInfoVision()
        }
        mapFindJobButton?.setOnClickListener {
            callApiCatchLog(event = R.string.event_job_home_map_find_job)
            gotoNextPage(MapJobFragment.newInstance())
        }

        if (mPersonalSearchHelper.isHasPersonalSearchParam) {
            setWantedInfoVision()
        }
        // Header image and colours from CustomThemeHelper are applied after translatedTextOnView,
        // so any theme colour overrides the default text colours.
        setFestivalStyle(view)
        setAIAssistantView(aiAssistantView)
        setHomeAdBanner()
        //注册监听home page返回并判断是否需要做事件回调
        setHomeTabNewFragmentResultListener()
        setLabelFragmentResultListener()

        setApplicationBoxCount()
        callApiGetApplicationBoxJobIds()
    }

    // The holder delivers banners through a callback bound to lifecycleScope; each delivery builds
    // a new adapter and reattaches the indicator.
    private fun setHomeAdBanner() {
        HomeAdBannerDataHolder.INSTANCE.getFullJobAdBanners(lifecycleScope) { fullJobBanners ->
            val adapter = HomeAdBannerAdapter(
                object : HomeAdBannerAdapter.OnItemClickListener {
                    override fun onItemClick(position: Int) {
                        // The click reads the original banner list by position, which lines up
                        // with the mapped items because map keeps order.
                        fullJobBanners.getOrNull(position)?.linkUrl?.let { link ->
                            DeepLinkHelper.INSTANCE.handleDeepLink(this@HomeFragment, link)
                        }
                    }
                }
            )
            // Null banners become items with adId 0 and empty URLs rather than being dropped, so
            // positions stay aligned with fullJobBanners.
            val homeAdPagerItems = fullJobBanners.map { banner ->
                HomeAdBannerViewData(
                    adId = banner?.adId ?: 0,
                    imageUrl = banner?.imageUrl ?: "",
                    linkUrl = banner?.linkUrl ?: ""
                )
            }
            adapter.submitList(homeAdPagerItems)
            // indicator 僅在有圖片且不只 1 張時顯示
            homeAdIndicator?.isVisible = homeAdPagerItems.size > 1
            // ViewPager2 必須在 adapter 設定前，CircleIndicator 才能正確計算分頁數
            homeAdViewPager?.adapter = adapter
            homeAdIndicator?.let {
                it.setViewPager(homeAdViewPager)
                // 此方法必須放後面，才可根據資料內容(是否有廣告圖)正確繪製分頁數
                adapter.registerAdapterDataObserver(it.adapterDataObserver)
            }
        }
    }

    // Receives a chosen ResumeData from the label screen, makes it the target resume, and reloads
    // every tab; a missing or wrong-typed value is ignored.
    private fun setLabelFragmentResultListener() {
        setFragmentResultListener("request_key_resume_match") { _, bundle ->
            if (bundle.containsKey("bundle_key_resume_match")) {
                // From API 33 the typed getSerializable overload is used; older versions use the
                // untyped call with a safe cast.
                val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable("bundle_key_resume_match", ResumeData::class.java)
                } else {
                    bundle.getSerializable("bundle_key_resume_match") as? ResumeData
                }
                data?.let {
                    targetResumeData = it
                    notifyResumePairDataChange()
                    getAndSetJobInfoRecyclerView()
                }
            }
        }
    }

    // Three listeners on the parent manager, one per child event key; each result bundle carries
    // its data as JSON strings that are parsed with Gson here.
    private fun setHomeTabNewFragmentResultListener() {
        setFragmentResultListener("infoNewsClickEvent") { _, bundle ->
            val data = Gson().fromJson(bundle.getString("infoNewsDataKey"), InfoNewsPushData::class.java)
            sendFireBaseandGAEvent(String.format(getBaseActivity().getString(R.string.event_home_position), data.title), "click", false)
            callApiCatchLog(event = R.string.event_job_home_sponsor_ad, data = Gson().toJson(data))
            // A non-empty appPageName wins and is opened as a deep link; otherwise webLink opens
            // in a web page, with an empty string when it is null.
            if ((data.appPageName?.length ?: 0) > 0)
                DeepLinkHelper.INSTANCE.handleDeepLink(this, data.appPageName)
            else
                DeepLinkHelper.INSTANCE.openWebLink(this, data.webLink ?: "", getTranslatedText(R.string.home_liveEvents))
        }
        setFragmentResultListener("homeMoreClickEvent") { _, _ ->
            callApiCatchLog(event = R.string.event_job_home_workplace_info_more)
            sendFireBaseandGAEvent(getBaseActivity().getString(R.string.event_home_information), "click", false)
            gotoNextPage(WorkInformationFragment.newInstance())
        }
        // A non-empty video value opens the video page and suppresses the web link; only an item
        // without video falls through to openWebLink.
        setFragmentResultListener("workPlaceClickEvent") { _, bundle ->
            val data = Gson().fromJson(bundle.getString("workPlaceDataKey"), ContentItemNew::class.java)
            callApiCatchLog(event = R.string.event_job_home_workplace_info, data = Gson().toJson(data))
            var isGoToVideo = false
            if (!data.video.isNullOrEmpty()) {
                if (data.video != null) {
                    // The video id is the text after the last slash: "video/abc" gives "abc". With
                    // no slash, lastIndexOf returns -1 and the whole string is used.
                    val index = data.video!!.lastIndexOf("/")
                    val id = data.video!!.substring(index + 1)
                    gotoNextPage(YoutubeFragment.newInstance(id), true)
                    isGoToVideo = true
                } else {
                    showBaseSnackBar("沒有影片")
                    isGoToVideo = true
                }
            }
            if (!isGoToVideo) DeepLinkHelper.INSTANCE.openWebLink(this, data.web, data.title)
        }
    }

    private fun notifyResumePairDataChange() {
        // create new data item
        resumeTabData = resumeTabData.clone()
    }

    // 依履歷資料決定是否加入配對履歷分頁
    private suspend fun checkOthersHotKeyList() {
        // A new list is made rather than cleared, so the list handed to personalHotKeyList by the
        // previous load is left untouched.
        othersHotKeyList = ArrayList()
        if (!isLogin()) return
        // Reuses the cached resume list unless a refetch was requested, then clears the request
        // even if the fetch returned nothing.
        validResumeData = if (isNeedReFetchResume || validResumeData == null) getResumeData() else validResumeData
        isNeedReFetchResume = false
        validJobSearchRecord = getJobSearchRecord()
        val selectedResumeGuid = PreferenceHelper.getSelectedResumeGuid()
        validResumeData?.let {
            if (it.isNotEmpty()) {
                // Example: saved GUID "g2", list [g1, g2], targetResumeData g1. firstSelected is
                // g2, the GUIDs differ, so the refresh flag is forced on, consumed, and
                // resumeTabData is cloned.
                val firstSelected = validResumeData?.firstOrNull { items -> items.resumeGuid == selectedResumeGuid }
                isRefreshResumePage = if (firstSelected?.resumeGuid == targetResumeData?.resumeGuid) isRefreshResumePage else true
                if (isRefreshResumePage) {
                    isRefreshResumePage = false
                    notifyResumePairDataChange()
                }
                // If the saved GUID matches nothing, the first resume becomes the target and its
                // GUID is saved, so the next load finds a match.
                targetResumeData = if (firstSelected == null) {
                    validResumeData?.first().apply { PreferenceHelper.setSelectedResumeGuid(this?.resumeGuid ?: "") }
                } else {
                    firstSelected
                }
                // The resume-pair tab is added only for a logged-in user who has at least one
                // resume.
                othersHotKeyList.add(resumeTabData)
            }
        }
    }

    // Runs in lifecycleScope, so it is cancelled with the fragment's lifecycle. The tab list is
    // replaced only when every non-null cache result is a 200 reply.
    private fun getAndSetJobInfoRecyclerView() {
        lifecycleScope.launch {
            var recommendations = emptyList<PersonalHotKeyData>()
            // Inside this block the calls run one after another: hot keys, personal search, then
            // the three cache loaders, all evaluated before flowOf builds the flow.
            val flow = withContext(Dispatchers.IO) {
                recommendations = getHotKeyTabDataWithCache()
                getPersonalSearchWithCache(recommendations)
                // Each loader yields null when its versioned cache is still current, or the raw
                // reply when it had to fetch.
                flowOf(getFamousCompanyWithCache(), getNewTopRecommendListWithCache(), getSupplyListWithCache())
            }

            // Runs on the main context after the IO block, so the resume tab is worked out before
            // the result loop below.
            checkOthersHotKeyList()

            var isAllSuccess = true
            //使用 collect 來延遲等待結果，等待執行完成拿到資料後才設定 isAllSuccess Flag
            flow.collect { result ->
                apiHotKeyList = recommendations
                // Null entries, meaning cache still fresh, count as success; a 200 reply is routed
                // through onResult by its tag, and any other code marks the load failed.
                if (result != null) {
                    if (result.rtnCode == 200) onResult(result) else isAllSuccess = false
                }
            }


            // Called on both outcomes, so the progress view never stays on after the loop.
            dismissProgressView()

            if (isAllSuccess) {
                setVisibilityForLoadTabAndListSuccess()
                personalHotKeyList.apply {
                    clear()
                    addAll(apiHotKeyList)
                    addAll(othersHotKeyList)
                }
                // Rebuilding the pager also restores the previously selected tab by title through
                // selectCorrectTab.
                setupViewPager(personalHotKeyList)
            } else {
                setVisibilityForLoadTabAndListFail()
            }
        }

    }

    private suspend fun getHotKeyTabDataWithCache(): List<PersonalHotKeyData> {
        // The stored pair holds a fetch time in milliseconds and the tab list. 604800000 ms is 7 ×
        // 24 × 3600 × 1000, so data saved 8 days ago is fetched again while data saved 6 days ago
        // is reused.
        val data = personalSearchHelper.personalHotKeyData
        val currentTime = Calendar.getInstance().timeInMillis

        // 1 week
        return if (data == null || (currentTime - data.first) > 604800000) {
            getHotKeyDataFromApi()
        } else {
            data.second
        }
    }

    // Shows the shimmer placeholders first; the tab load later replaces them with either the pager
    // or the error layout.
    private fun setWantedInfoVision() {
        showShimmerWhenLoadTabAndList()

        // When version data is missing, this fragment is the listener, so the tag 30022 reply
        // reaches onResult, which stores it and then calls onGotWantedVersion.
        if (wantedInfoVisionData != null) {
            onGotWantedVersion()
        } else {
            ApiManager.getInstance().getWantedInfoVision(30022, true, this)
        }
    }

    // Starts the tab load and the treasure chain side by side; neither waits for the other.
    private fun onGotWantedVersion() {
        getAndSetJobInfoRecyclerView()
        getTreasureData()
    }

    // The shared reply handler for both the callback chain and the coroutine results. Any non-200
    // code or null rtnData returns right after super.onResult, before the tag switch.
    override fun onResult(data: ResultHttpData) {
        super.onResult(data)
        val gson = Gson()

        if (data.rtnCode != 200 || data.rtnData == null) return
        // Replies for tags 30013, 30008 and 30007 arrive from the coroutine loop; they take their
        // cache version from wantedInfoVisionData, which setWantedInfoVision fills before that
        // loop starts.
        when (data.tag) {
            20025 -> {
                if (data.rtnCode == 200) {
                    parseCollectData(data)
                    getGuide()
                    updateNoticeBar()
                } else if (data.rtnCode != -2) {
                    showResultFailDialog(data.rtnCode)
                }
            }

            20103 -> {
                val topKeywordData: TopKeywordData? = data.rtnData as TopKeywordData
                dataManager.setData(DataManagerKey.HOT_KEYWORD, topKeywordData)
                getCropAndJobStatusData()
            }

            // Stores the list with its version and moves on to getKeyWork; a reply that is not
            // UsefullyData ends the chain here.
            30010 -> {
                var usefullyData: UsefullyData? = null
                if (data.rtnData is UsefullyData) usefullyData = data.rtnData as UsefullyData
                if (usefullyData != null) {
                    if (wantedInfoVisionData != null) {
                        usefullyData.setVersion(wantedInfoVisionData!!.usefullyVision)
                    }
                    mDataManager?.setData(DataManagerKey.USEFULLY_LIST, gson.toJson(usefullyData), true)
                    getKeyWork()
                }
            }
            // The supply data is stored as JSON only when rtnData is a newUnitData; the version is
            // set only when wantedInfoVisionData is known.
            30007 -> {
                var unitData: newUnitData? = null
                if (data.rtnData is newUnitData) unitData = data.rtnData as newUnitData
                if (wantedInfoVisionData != null && unitData != null) {
                    unitData.setVersion(wantedInfoVisionData!!.supplyVision)
                }
                if (unitData != null) {
                    mDataManager?.setData(DataManagerKey.JOB_REPLENISHMENT_DATA, gson.toJson(unitData), true)

                }
            }

            // Keeps only RecommendData elements; a reply that is not an array stores nothing.
            30008 -> {

                var newsArrayList: ArrayList<RecommendData>? = null
                if (data.rtnData is Array<*>) {
                    newsArrayList = ArrayList()
                    val activityDataArr = data.rtnData as Array<*>
                    for (activityData in activityDataArr) {
                        if (activityData is RecommendData) {
                            newsArrayList.add(activityData)
                        }
                    }
                }
                if (newsArrayList != null) updateView(newsArrayList)
            }

            20120 -> if (data.rtnData != null) {
                val jobMailData = data.rtnData as? JobMailDetailData
                jobMailData?.mailList?.size
                dismissProgressView()
            }

            // Calls delete on "DB_Deliver" only when the status result reports success.
            30015 -> if ((data.rtnData as? StatusResult)?.isStatusSuccess == true) {
                delete("DB_Deliver", null)
            }

            // Caches the version data for later loads, passes it to mWantedVersionHelper only when
            // mDataManager exists, and always goes on to onGotWantedVersion, even if the cast gave
            // null.
            30022 -> {
                wantedInfoVisionData = data.rtnData as? WantedInfoVisionData
                if (mDataManager != null) wantedInfoVisionData?.let { mWantedVersionHelper.updateWantedVersionData(it) }
                onGotWantedVersion()
            }
            // Saves the list and its version together, so isDataOutOfDate can compare against the
            // stored version on the next load.
            30013 -> {
                val famousCompanyList = gson.toJson(data.rtnData)
                mDataManager?.setData(DataManagerKey.FAMOUS_COMPANY_LIST, famousCompanyList, true)
                mDataManager?.setData(DataManagerKey.FAMOUS_COMPANY_LIST_VERSION, wantedInfoVisionData?.famousCompanyListVision, true)
            }
        }
    }

    // Stores the version next to the data so the TOP_RECOMMEND check can tell when a refetch is
    // needed.
    private fun updateView(newsArrayList: List<RecommendData>) {
        val newsJson = Gson().toJson(newsArrayList)
        mDataManager?.setData(DataManagerKey.ACTIVITY_DATA_VERSION, wantedInfoVisionData?.topVision, true)
        mDataManager?.setData(DataManagerKey.ACTIVITY_DATA, newsJson, true)
    }

    override fun onResume() {

        // Shimmer starts before super.onResume, so the placeholders already animate if they are
        // visible when the screen comes back.
        mShimmerHomeTabContainer?.startShimmer()
        mShimmerHomeListContainer?.startShimmer()
        super.onResume()
        setViewBackground()
        // Posted so the snap runs after layout, when the assistant view has its size and position.
        aiAssistantView?.post {
            aiAssistantView?.setAIAssistantSnapToEdge()
        }
    }

    override fun onPause() {
        super.onPause()

        mShimmerHomeTabContainer?.stopShimmer()
        mShimmerHomeListContainer?.stopShimmer()
    }

    // Out-of-range positions are ignored; a valid tap is logged with its title and then dispatched
    // by homeItemClick.
    override fun ItemListener(pos: Int, id: String) {
        if (pos in 0 until selectedHomeNoticeList.size) {
            val item = selectedHomeNoticeList[pos]
            callApiCatchLog(event = getString(R.string.event_job_home_tab_dashboard, getString(item.titleRes)))
            homeItemClick(item)
        }

    }

    // Drops the pager adapter, which was built with this view's lifecycle, and releases the frost
    // glass effect bound to noticeBar.
    override fun onDestroyView() {
        super.onDestroyView()
        viewPager?.adapter = null
        frostGlassView?.destroy()
    }

    // Texts go through getTranslatedText rather than the view's static strings; the search record
    // label gets a trailing " >".
    private fun translatedTextOnView() {
        fullTimeButton?.text = getTranslatedText(R.string.g_fullTime)
        partTimeButton?.text = getTranslatedText(R.string.home_partTimeWork)
        tvSearchText?.hint = getTranslatedText(R.string.home_keywordHint)
        searchRecordText?.text = "${getTranslatedText(R.string.home_searchRecord)} >"
        noDataText?.text = getTranslatedText(R.string.home_aMinorError)
        refreshButton?.text = getTranslatedText(R.string.home_refresh)
    }

    // Saves the count first, so a rebuild in setHomeItem can reapply it even if the adapter does
    // not exist yet.
    override fun onGetUnReadCount(unReadCount: Int) {
        unReadWork = unReadCount
        homeNoticeBarAdapter?.setUnReadWork(unReadCount)
    }

    // The tab and list shimmers are hidden on both failure and success; only
    // showShimmerWhenLoadTabAndList makes them visible again.
    private fun setVisibilityForLoadTabAndListFail() {
        homeTabContainer?.visibility = View.INVISIBLE
        homeErrorLayout?.visibility = View.VISIBLE
        viewPager?.visibility = View.INVISIBLE

        mShimmerHomeTabContainer?.visibility = View.INVISIBLE
        mShimmerHomeListContainer?.visibility = View.INVISIBLE
    }

    private fun setVisibilityForLoadTabAndListSuccess() {
        homeTabContainer?.visibility = View.VISIBLE
        homeErrorLayout?.visibility = View.INVISIBLE
        viewPager?.visibility = View.VISIBLE

        mShimmerHomeTabContainer?.visibility = View.INVISIBLE
        mShimmerHomeListContainer?.visibility = View.INVISIBLE
    }

    private fun showShimmerWhenLoadTabAndList() {
        homeTabContainer?.visibility = View.INVISIBLE
        homeErrorLayout?.visibility = View.INVISIBLE
        viewPager?.visibility = View.INVISIBLE

        mShimmerHomeTabContainer?.visibility = View.VISIBLE
        mShimmerHomeListContainer?.visibility = View.VISIBLE
    }

    // Reads SearchJob history from preferences as JSON and reverses it, so the last stored record
    // comes first; missing history gives an empty list.
    private fun getJobSearchRecord(): List<SearchRecordData> {
        var data: ArrayList<SearchRecordData> = ArrayList()
        if (PreferenceHelper.RecordDataType.getRecordData(PreferenceHelper.RecordDataType.SearchJob) != null) {
            val recordData = PreferenceHelper.RecordDataType.getRecordData(PreferenceHelper.RecordDataType.SearchJob)
            val type = object : TypeToken<ArrayList<SearchRecordData>>() {}.type
            data = Gson().fromJson(recordData, type)
        }
        data.reverse()
        return data
    }

    // Requests corp and job status only for a user with userData and no cached CORP_AND_JOB; the
    // reply goes through onResult to getGuide, so both paths end in getGuide.
    private fun getCropAndJobStatusData() {
        if (userData != null && DataManager.getInstance(getBaseActivity()).getData(DataManagerKey.CORP_AND_JOB) == null) {
            ApiManager.getInstance().getCropAndJobStatusData(20025, userData.userID, this)
        } else {
            getGuide()
        }
    }

    // Does nothing while the fragment is not visible. When a tutorial is available it is shown
    // only if the fragment is resumed, and its dismissal goes back to the onCreate listener.
    private fun getGuide() {
        if (!isVisible) return
        // The flag is set inside the callback, so the campaign check below is skipped only if
        // getTutorialData runs the callback before it returns.
        var isShowTutorial = false
        tutorialHelper.getTutorialData(TutorialHelper.Type.HOME_FULL) { tutorialPicsResIds, _ ->
            isShowTutorial = true
            if (isResumed) {
                tutorialUIUseCase.showTutorial(
                    tutorialPicsResIds,
                    isCancelable = false,
                    requestKey = HOME_FRAGMENT_RESULT_REQUEST_KEY
                )
            }
        }
        // 沒有教學頁時才檢查活動與聲明
        if (!isShowTutorial) {
            // Runs only when the tutorial callback did not set the flag first.
            checkCampaignAndDeclaration()
        }
    }

    // Visibility is decided once while the view is created; calling this again later would update
    // it.
    private fun checkSpeechBtnAndDialog() {
        if (needToShowSpeechBtn()) {
            btSpeech?.visibility = View.VISIBLE
        } else {
            btSpeech?.visibility = View.GONE
        }
    }

    // Applied on resume and whenever the fragment is shown again, so the home colour comes back
    // after another page changes the background.
    private fun setViewBackground() {
        view?.background =
            ColorDrawable(ContextCompat.getColor(getBaseActivity(), dorvovia.app1111.R.color.home_blue_color))
    }

    // Every theme setting is optional. A missing header URL hides the image, and colour strings
    // that parseColorOrNull rejects leave the default colours in place.
    private fun setFestivalStyle(view: View) {
        //背景設定
        val bg: ImageView = view.findViewById(R.id.top_background)
        val appResource = CustomThemeHelper.getAppResource()
        appResource?.homeHeaderImage?.url?.let {
            bg.visibility = View.VISIBLE
            Glide.with(getBaseActivity())
                    .load(it)
                    .into(bg) ?: run {
                bg.visibility = View.GONE
            }
        } ?: run {
            bg.visibility = View.GONE
        }

        //文字顏色設定
        appResource?.roleTypeTabTextColor?.let { fullTimeAndPartTimeColor ->
            fullTimeAndPartTimeColor.parseColorOrNull()?.let { colorINT ->
                fullTimeButton?.apply {
                    // The full-time button also gets a background built from the same colour,
                    // while the part-time button only gets the text colour.
                    setTextColor(colorINT)

                    background = createRoleTypeTabBackground(colorINT)
                }
                partTimeButton?.setTextColor(colorINT)
            }
        }

        // One colour tints the map button icon, the search record text and that text's compound
        // drawables.
        appResource?.searchHistoryTextColor?.let { forYouAndSearchListColor ->
            forYouAndSearchListColor.parseColorOrNull()?.let { colorINT ->
                mapFindJobButton?.imageTintList = ColorStateList.valueOf(colorINT)
                searchRecordText?.setTextColor(colorINT)
                searchRecordText?.setCompoundDrawableTintList(ColorStateList.valueOf(colorINT))
            }
        }
    }

    // Keeps the key bar's params as CollapsingToolbarLayout params, reusing them when they already
    // are that type and otherwise wrapping them in a new instance.
    private fun getKeyLP() {
        keyBarLayout?.layoutParams?.let {
            newParams = if (it is CollapsingToolbarLayout.LayoutParams)
                it
            else
                CollapsingToolbarLayout.LayoutParams(it)
        }
    }

    // Captures the toolbar params now but sets the height only after the key bar is laid out,
    // because before layout getHeight returns 0.
    private fun setupToolbarHeight() {
        val layout = toolbar?.layoutParams
        keyBarLayout?.post {
            if (layout != null && keyBarLayout != null) {
                layout.height = keyBarLayout!!.getHeight()
                toolbar?.setLayoutParams(layout)
            }
        }
    }


    // Fetches top keywords only when HOT_KEYWORD is not cached; the tag 20103 reply stores them
    // and continues to getCropAndJobStatusData, the same step the cached path takes.
    private fun getKeyWork() {
        if (dataManager.getData(DataManagerKey.HOT_KEYWORD) == null) ApiManager.getInstance().getTopKeywordData(20103, true, this) else
            getCropAndJobStatusData()
    }

    // Resumes with null when the versioned cache is current, so the collect loop skips it;
    // otherwise resumes with the raw reply whatever its status code.
    private suspend fun getFamousCompanyWithCache() = suspendCoroutine<ResultHttpData?> { continuation ->
        if (!mWantedVersionHelper.isDataOutOfDate(WantedVersion.FAMOUS_COMPANY)) {
            continuation.resume(null)
            return@suspendCoroutine
        }

        ApiManager.getInstance().getFamousCompanyList(30013, true, object : ConnectListener {
            override fun onResult(data: ResultHttpData) {
                continuation.resume(data)
            }
        })
    }


    // Same pattern as the famous-company loader for top recommendations; a fetched reply is stored
    // by the tag 30008 branch of onResult.
    private suspend fun getNewTopRecommendListWithCache() = suspendCoroutine<ResultHttpData?> { continuation ->
        if (!mWantedVersionHelper.isDataOutOfDate(WantedVersion.TOP_RECOMMEND)) {
            continuation.resume(null)
            return@suspendCoroutine
        }
        ApiManager.getInstance().getNewTopRecommendList(30008, true, object : ConnectListener {
            override fun onResult(data: ResultHttpData) {
                continuation.resume(data)
            }
        })
    }

    // Same pattern for job supply data; a fetched reply is stored by the tag 30007 branch of
    // onResult.
    private suspend fun getSupplyListWithCache() = suspendCoroutine<ResultHttpData?> { continuation ->
        if (!mWantedVersionHelper.isDataOutOfDate(WantedVersion.JOB_SUPPLY)) {
            continuation.resume(null)
            return@suspendCoroutine
        }

        ApiManager.getInstance().getNewSupplyList(30007, true, object : ConnectListener {
            override fun onResult(data: ResultHttpData) {
                continuation.resume(data)
            }
        })
    }

    // First step of the treasure chain: refetch the useful list when its version is stale, with
    // the reply continuing through tag 30010, or go straight to getKeyWork.
    private fun getTreasureData() {
        if (mWantedVersionHelper.isDataOutOfDate(WantedVersion.USEFUL)) {
            ApiManager.getInstance().getUsefullyList(30010, this)
        } else {
            getKeyWork()
        }
    }


}
