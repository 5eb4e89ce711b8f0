/*
 * A tab fragment that lists jobs for one hot keyword, taken from its arguments, using a
 * HomeJobAdapter that also carries commercialViewList. Jobs come from the personal-search cache
 * when present and not forced. Otherwise they come from ApiManager.personalSearch, and are then
 * converted to full-job rows with the current collected-job ids applied. The adapter is built once
 * per fragment instance, survives view recreation, and is detached from the RecyclerView in
 * onDestroyView. Collect taps require login, go through JobCollectHelper, and broadcast
 * REFRESH_HOME_LIKE on success.
 */
package dorvovia.app1111.view.home.HomeTab

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.CropAndJobStatusData
import com.lorderel.api.data.JobData.HomeRecommedDataNew
import com.lorderel.api.data.JobData.JobData
import com.lorderel.api.data.JobData.PersonalHotKeyData
import com.lorderel.function.connect.ConnectListener
import com.lorderel.function.connect.ResultHttpData
import com.google.gson.Gson
import dorvovia.app1111.Data.HomeJobViewData
import dorvovia.app1111.Data.SnackBarType
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.R
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.Utils.PersonalSearchHelper
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.helper.JobCollectHelper
import dorvovia.app1111.holder.HomeDataHolder
import dorvovia.app1111.view.JobDetail.JobDetailPageFragment
import dorvovia.app1111.view.Login.LoginFragment
import dorvovia.app1111.view.home.HomeFragment

/**
 * 首頁的熱門關鍵字分頁：以個人化搜尋（30031）取得該關鍵字的職缺，列表中穿插首頁的廣告/資訊區塊。
 * 捲動開始/停止回報給 Callback（首頁 AI 小幫手收合用）。
 */
class HomeTabNew : JobBaseFragment(), HomeJobAdapter.OnJobEventHandle {

    /**
     * Stays null when no keyword argument was given; loadJobList then does nothing.
     */
    private var hotKeyData: PersonalHotKeyData? = null
    private var autoRefresh = false
    private var callback: Callback? = null

    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var jobRecyclerView: RecyclerView? = null
    private var homeJobAdapter: HomeJobAdapter? = null
    /**
     * Keeps the last rows shown, so a recreated view can be refilled without a request.
     */
    private var jobDataList: List<HomeJobViewData> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A value of another type is read as null rather than throwing.
            hotKeyData = it.getSerializable(ARG_HOT_KEY_DATA) as? PersonalHotKeyData
            autoRefresh = it.getBoolean(ARG_AUTO_REFRESH, false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_home_tab_new, container, false)
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout)
        jobRecyclerView = view.findViewById(R.id.job_recyclerview)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is null only on the first view of this instance, so the first load happens
        // once, with autoRefresh deciding whether the cache is bypassed.
        if (homeJobAdapter == null) {
            homeJobAdapter = provideAdapter()
            loadJobList(autoRefresh)
            // Resets the shared autoRefresh flag once the forced load has been started.
            if (autoRefresh) HomeDataHolder.INSTANCE.homeTabNewAutoRefresh = false
        } else {
            // On a recreated view, the kept list is shown again and its collection marks are
            // refreshed from the current collected ids, with no network call.
            homeJobAdapter?.updateList(jobDataList, JobCollectHelper.INSTANCE.getCollectJobIds())
        }
        jobRecyclerView?.layoutManager = LinearLayoutManager(baseActivity)
        jobRecyclerView?.adapter = homeJobAdapter
        swipeRefreshLayout?.setOnRefreshListener {
            // The refresh indicator is dismissed immediately, not when loading finishes.
            swipeRefreshLayout?.isRefreshing = false
            loadJobList(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Added here and removed in onPause, so scroll callbacks are sent only while the tab is
        // resumed.
        jobRecyclerView?.addOnScrollListener(scrollListener)
    }

    override fun onPause() {
        super.onPause()
        jobRecyclerView?.removeOnScrollListener(scrollListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 廣告區塊的 View 會被下一個頁面使用，先從列表拿下
        jobRecyclerView?.adapter = null
        // Only the view references are cleared; homeJobAdapter is kept, so onViewCreated can
        // reattach the same adapter.
        jobRecyclerView = null
        swipeRefreshLayout = null
    }

    private fun provideAdapter(): HomeJobAdapter {
        val context = baseActivity
        return HomeJobAdapter(
            commercialViewList = commercialViewList,
            pixelConvertor = { px -> Utils.getdp(context, px) },
            todayConvertor = { isTop -> Utils.getUtils(context).getToday(isTop) },
            corpAndJobStatusProvider = {
                DataManager.getInstance(context).getData(DataManagerKey.CORP_AND_JOB) as? CropAndJobStatusData
            },
            jobTextColorDefault = ContextCompat.getColor(context, R.color.black_text_color_2),
            jobTextColorRead = ContextCompat.getColor(context, R.color.list_background),
            jobTextColorDisabled = ContextCompat.getColor(context, R.color.list_read_background),
            heartSelDrawable = ContextCompat.getDrawable(context, R.drawable.list_heart_selected),
            heartDrawable = ContextCompat.getDrawable(context, R.drawable.list_heart),
            topLabelText = context.getString(R.string.job_top_day),
            quickLabelText = context.getString(R.string.job_top_quick),
            scaleAnimation = AnimationUtils.loadAnimation(context, R.anim.collect_click) as ScaleAnimation
        ).apply {
            // Registers this fragment for job and collect taps. The load-more and application-box
            // callbacks are left unset.
            onJobEventHandle = this@HomeTabNew
        }
    }

    /**
     * 先用個人化搜尋的快取，沒有快取或要求更新時呼叫 30031。
     */
    private fun loadJobList(forceRefresh: Boolean) {
        // With no keyword, nothing is loaded and the list stays as it is.
        val data = hotKeyData ?: return
        val helper = personalSearchHelper
        // The key id is derived from a one-element list holding this tab's keyword; it then builds
        // the param that serves as both request and cache key.
        val keyId = PersonalSearchHelper.getDefaultKeyIdFromList(listOf(data))
        val param = helper.getPersonalSearchParam(keyId)
        val cached = helper.getPersonalSearchData(param) as? HomeRecommedDataNew
        // A cache hit skips the network. forceRefresh is true on swipe and on the first load when
        // autoRefresh was set.
        if (!forceRefresh && cached != null) {
            showJobList(cached)
            return
        }
        ApiManager.getInstance().personalSearch(30031, data.keyName, param, true, object : ConnectListener {
            override fun onResult(resultHttpData: ResultHttpData) {
                // A non-200 code or a payload of another type ends silently, and the list keeps
                // its previous rows.
                if (resultHttpData.rtnCode != 200) return
                val recommendData = resultHttpData.rtnData as? HomeRecommedDataNew ?: return
                // Only non-empty results are cached, so an empty answer never replaces a good
                // cache entry, though it is still shown.
                if (!recommendData.recommendlist.isNullOrEmpty()) {
                    helper.setPersonalSearchData(param, recommendData)
                }
                // homeJobAdapter outlives the view, so a reply that arrives while the view is gone
                // still updates jobDataList for the next onViewCreated.
                showJobList(recommendData)
            }
        })
    }

    private fun showJobList(recommendData: HomeRecommedDataNew) {
        val list = ArrayList<HomeJobViewData>()
        // A null recommendlist yields an empty list. No Empty row is added here, so the adapter
        // shows no rows at all.
        recommendData.recommendlist?.forEach { list.add(HomeJobViewData.FullJob(toJobData(it))) }
        jobDataList = list
        homeJobAdapter?.updateList(list, JobCollectHelper.INSTANCE.getCollectJobIds())
    }

    /**
     * Copies only these fields; every other JobData field keeps its default from the constructor.
     */
    private fun toJobData(item: HomeRecommedDataNew.RecommedItem): JobData = JobData(item.positionID).apply {
        position = item.position
        companyID = item.companyID
        companyName = item.companyName
        companyLogo = item.companyLogo
        district = item.district
        salary = item.salary
        isTop = item.isTop
        isRemind = item.isRemind
        isRinitiative = item.rinitiative
        handpickedUrl = item.handpickedUrl
        isDeliverFolder = item.isDeliverFolder
        isKKLab = item.isKKLab
        isRecruitFlag = item.isRecruitFlag
        positionViews = item.positionViews
    }

    override fun onClickJobItem(jobData: JobData) {
        // Returns early when Utils.canClickAgain() refuses the tap.
        if (!Utils.canClickAgain()) return
        sendFireBaseandGAEvent(getString(R.string.event_home_job), "click", false)
        val jobDetailPageFragment = JobDetailPageFragment()
        jobDetailPageFragment.setJobData(jobData)
        gotoNextPage(jobDetailPageFragment)
    }

    override fun onClickCollect(isCollect: Boolean, position: Int, jobData: JobData) {
        // A logged-out user is sent to the login page and the tap goes no further.
        if (!isLogin()) {
            gotoNextPage(LoginFragment())
            return
        }
        // isCollect is the requested new state from the adapter: true means collect, false means
        // remove.
        if (isCollect) {
            JobCollectHelper.INSTANCE.collectJob(baseActivity, jobData.positionID) { isSuccess, message ->
                if (isSuccess) {
                    notifyHomeLikeChange()
                    jobData.isCollected = true
                    // Updates the shared JobData flag, then rebinds the row captured at tap time
                    // so the heart matches.
                    homeJobAdapter?.notifyItemChanged(position)
                    showBaseSnackBar(message, SnackBarType.SUCCESS)
                } else {
                    showBaseSnackBar(message, SnackBarType.ERROR)
                }
            }
        } else {
            // Unlike collecting, a failed removal shows no snackbar.
            JobCollectHelper.INSTANCE.delCollectJob(baseActivity, jobData.positionID) { isSuccess ->
                if (isSuccess) {
                    notifyHomeLikeChange()
                    jobData.isCollected = false
                    homeJobAdapter?.notifyItemChanged(position)
                }
            }
        }
    }

    private fun notifyHomeLikeChange() {
        // Sent through LocalBroadcastManager, so only receivers registered in this app process for
        // REFRESH_HOME_LIKE get it.
        LocalBroadcastManager.getInstance(baseActivity).sendBroadcast(Intent(HomeFragment.REFRESH_HOME_LIKE))
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> callback?.onScrollStop()
                // Dragging and settling both count as a start, so a drag followed by a fling
                // reports begin twice before one stop.
                RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> callback?.onScrollBegin()
            }
        }
    }

    /**
     * Returns this instance for chaining; the result is never null despite the nullable type.
     */
    fun setCallback(callback: Callback?): HomeTabNew? {
        this.callback = callback
        return this
    }

    interface Callback {
        /**
         * Empty default bodies let an implementer override only the event it needs.
         */
        fun onScrollBegin() {}
        fun onScrollStop() {}
    }

    companion object {
        private const val ARG_HOT_KEY_DATA = "ARG_HOT_KEY_DATA"
        private const val ARG_AUTO_REFRESH = "ARG_AUTO_REFRESH"

        @JvmStatic
        fun newInstance(data: PersonalHotKeyData?, autoRefresh: Boolean): HomeTabNew = HomeTabNew().apply {
            // Arguments are stored in the Bundle so that onCreate can read them back after the
            // fragment is recreated.
            arguments = Bundle().apply {
                putSerializable(ARG_HOT_KEY_DATA, data)
                putBoolean(ARG_AUTO_REFRESH, autoRefresh)
            }
        }
    }
}
