/*
 * Shows a paged job list for one of two home tabs: jobs matching the selected resume's conditions,
 * or jobs from a saved search record. On first load or swipe refresh it fetches three things in
 * parallel: the user's collected jobs and companies, a recommended "changed condition" query, and
 * page one of the list. Each later page is appended to jobDataList when the list is scrolled to
 * the bottom. Once every original result is loaded and the recommended query has a positive count,
 * a subtitle row is appended and paging continues with the recommended query. searchPage,
 * isLoadingMore, isExtraSearchStart and the two totals are shared by parseApiData, the scroll
 * listener and refresh, so refresh resets them before refetching.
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
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.CropAndJobStatusData
import com.lorderel.api.data.JobData.JobConditionsData
import com.lorderel.api.data.JobData.JobData
import com.lorderel.api.data.JobData.JobListData
import com.lorderel.api.data.JobData.SearchData
import com.lorderel.api.data.JobData.UserData
import com.lorderel.function.connect.ResultHttpData
import com.lorderel.newapi.core.ApiRepository
import com.lorderel.newapi.core.RetrofitApiManager
import com.lorderel.newapi.element.CatchLogEvent
import com.lorderel.newapi.element.CatchLogName
import com.lorderel.newapi.model.ChangeConditionResponse
import com.lorderel.newapi.model.convertToSearchMap
import com.lorderel.newapi.model.findMatchCondition
import com.google.gson.Gson
import dorvovia.app1111.Data.ChangeConditionData
import dorvovia.app1111.Data.HomeJobPairReadData
import dorvovia.app1111.Data.HomeJobViewData
import dorvovia.app1111.Data.SearchPage
import dorvovia.app1111.Data.SnackBarType
import dorvovia.app1111.InterViewCallback.OnApplicationBoxButtonClickListener
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.MainActivity
import dorvovia.app1111.R
import dorvovia.app1111.Type.LabelType
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.databinding.FragmentHomeSearchBinding
import dorvovia.app1111.helper.CompanyCollectHelper
import dorvovia.app1111.helper.HomeJobPairReadDataHelper
import dorvovia.app1111.helper.I18nApiLogHelper
import dorvovia.app1111.helper.JobCollectHelper
import dorvovia.app1111.helper.SearchHelper
import dorvovia.app1111.holder.ApplicationBoxDataHolder
import dorvovia.app1111.manager.FirebaseAnalyticsManager
import dorvovia.app1111.view.Collection.adapter.ChooseFolderAdapter
import dorvovia.app1111.view.JobDetail.JobDetailPageFragment
import dorvovia.app1111.view.Login.LoginFragment
import dorvovia.app1111.view.Search.SearchList.ConvertUtils
import dorvovia.app1111.view.home.HomeFragment
import dorvovia.app1111.view.home.labelSource.HomeLabelSourceFragment
import java.util.Calendar
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * 首頁搜尋結果頁面，分為「搜尋紀錄」與「履歷配對」兩種。
 *
 * Home page search results page, there are two types,
 * "Search Record" and "Resume Matching".
 */
class HomeSearchFragment : JobBaseFragment(), HomeJobAdapter.OnJobEventHandle {
    /**
     * Set in onCreateView and cleared in onDestroyView, so every view access below goes through
     * the nullable binding and does nothing while no view exists.
     */
    private var _binding: FragmentHomeSearchBinding? = null
    private val binding get() = _binding
    private val jobRecyclerview get() = binding?.jobRecyclerview
    private val shimmerHomeListContainer get() = binding?.shimmerHomeListContainer
    private val swipeRefreshLayout get() = binding?.swipeRefreshLayout

    /**
     * Tab name read from the arguments; onClickJobItem puts it into the logged event name for job
     * card clicks.
     */
    private var keyName: String? = null
    private var pageType: String? = null
    /**
     * Optional listener told when list scrolling starts and stops; it is set through setCallback.
     */
    private var callback: Callback? = null
    /**
     * Starts true so the scroll listener cannot request a page before the first load finishes.
     * getNextPage sets it, and a first-page success or a first-page failure clears it.
     */
    private var isLoadingMore = true
    internal val searchPage = SearchPage(1, 20) // 滑動時分頁顯示，這裡設定每頁 20 筆。
    /**
     * Created once per fragment instance and kept across view recreation. setupView uses it being
     * null to tell a first load from a return to an existing list.
     */
    private var homeListAdapter: HomeJobAdapter? = null

    // 首頁列表的搜尋條件
    internal var mSearchData: SearchData = SearchData()

    /**
     * 首頁列表的資料清單
     */
    private var jobDataList: MutableList<HomeJobViewData> = mutableListOf()

    /**
     * Int.MIN_VALUE means no total is known yet. isMax then returns true for any count, for
     * example 0 >= Int.MIN_VALUE, so scroll paging stays blocked until a list page sets a real
     * total.
     */
    private var originTotalCount = Int.MIN_VALUE

    /**
     * 原搜尋結果已全部載入並進入額外搜尋時，為true，否則為false。
     */
    internal var isExtraSearchStart = false

    /**
     * 額外搜尋（推薦條件）的標題、搜尋條件與筆數。
     */
    internal var changeConditionData: ChangeConditionData = ChangeConditionData("", emptyMap(), 0)

    /**
     * Only read while isExtraSearchStart is true; it is then the original total plus the
     * recommended count plus the subtitle row.
     */
    private var totalCount = Int.MIN_VALUE
    override fun isEnableStatusBarPadding(): Boolean {
        return false
    }

    /**
     * Reads the tab type and tab name stored by newInstance. setupView and refresh use the type to
     * choose between loading resume-pair data and search-record data.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            pageType = it.getString(TAB_TYPE_KEY)
            keyName = it.getString(TAB_KEY_NAME)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Not attached to the container here; the fragment manager adds the returned root view.
        _binding = FragmentHomeSearchBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupView runs on every view creation. It only fetches when the adapter does not exist
        // yet.
        setupView()
        setFragmentResultListener()
    }

    private fun setupView() {
        if(homeListAdapter == null) {
            homeListAdapter = provideAdapter()
            setAdapterUpdateListener()
            // A resume-pair tab loads only when logged in, because it needs the user's resume
            // conditions. Otherwise the list stays as it is.
            when {
                pageType == HomeCustomTabType.HOME_RESUME_PAIR_TYPE.type && isLogin() -> loadResumePairData()
                pageType == HomeCustomTabType.HOME_SEARCH_RECORD_TYPE.type -> loadSearchRecordData()
            }
        } else {
            // Returning with a retained adapter re-shows the rows kept in jobDataList without any
            // network call.
            homeListAdapter?.updateList(jobDataList, JobCollectHelper.INSTANCE.getCollectJobIds())
            showWholeListView()
        }
        setUpRecyclerView()
    }

    private fun setAdapterUpdateListener() {
        homeListAdapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // Scrolls to the top only when the adapter reports an insertion starting at
                // position 0. Rows appended at the end by later pages keep the current scroll
                // position.
                positionStart.callOnInitial {
                    goToTop()
                }
            }
        })
    }

    /**
     * Runs the block only when the receiver Int is 0. Here it is used to test an insertion's start
     * position.
     */
    fun Int.callOnInitial(callback: () -> Unit) {
        if (this == 0) {
            callback()
        }
    }

    private fun goToTop() {
        binding?.apply {
            jobRecyclerview?.scrollToPosition(0)
        }
    }

    /**
     * Hides the list and shows the shimmer placeholder while a whole-list load is running;
     * showWholeListView reverses this.
     */
    private fun wholeListViewLoading() {
        binding?.apply {
            jobRecyclerview.visibility = View.INVISIBLE
            shimmerHomeListContainer.visibility = View.VISIBLE
        }
    }

    private fun showWholeListView() {
        jobRecyclerview?.visibility = View.VISIBLE
        shimmerHomeListContainer?.visibility = View.INVISIBLE
    }

    private fun setUpRecyclerView() {
        jobRecyclerview?.apply {
            adapter = homeListAdapter
            val linearLayoutManager = object : LinearLayoutManager(baseActivity) {}
            layoutManager = linearLayoutManager
        }
        // Turns off the refresh spinner at once and uses the shimmer placeholder for the reload
        // instead.
        swipeRefreshLayout?.setOnRefreshListener {
            swipeRefreshLayout?.isRefreshing = false
            // parseApiData appends each page to jobDataList and keeps paging from searchPage.
            // Without clearing both, plus the extra-search flag, a refresh would append to stale
            // rows or continue the recommended query.
            jobDataList.clear()
            searchPage.pageIndex = 1
            searchPage.pageSize = 20
            isExtraSearchStart = false
            when {
                pageType == HomeCustomTabType.HOME_RESUME_PAIR_TYPE.type && isLogin() -> {
                    loadResumePairData()
                }

                pageType == HomeCustomTabType.HOME_SEARCH_RECORD_TYPE.type -> {
                    loadSearchRecordData()
                }
            }

        }
    }

    /**
     * 取得目標履歷的配對條件，轉成搜尋條件後重新載入列表。
     */
    private fun loadResumePairData() {
        // Shows the shimmer now because converting the resume conditions takes a network round
        // trip before reFetchAllList runs.
        wholeListViewLoading()
        val targetResumeData = HomeFragment.targetResumeData
        // Asks for the matching conditions of the resume held in HomeFragment.targetResumeData.
        // The callback turns them into mSearchData before the list is fetched.
        ApiManager.getInstance().getResumeJobConditionsData(20069, targetResumeData?.resumeGuid, userData) { resultHttpData ->
            if (resultHttpData.rtnCode == 200) {
                val conditionsData = resultHttpData.rtnData as? JobConditionsData
                if (conditionsData != null) {
                    mSearchData = SearchHelper.convertToSearchData(baseActivity, conditionsData, -1)
                    reFetchAllList()
                    return@getResumeJobConditionsData
                }
            }
            // Reached for a non-200 code or an unexpected payload. With pageIndex at 1 this shows
            // the empty list and ends loading.
            listApiErrorHandle()
        }
    }

    private fun loadSearchRecordData() {
        val targetSearchRecordData = HomeFragment.targetSearchRecordData
        // Falls back to an empty SearchData when no search record is selected, so the list is
        // still fetched.
        mSearchData = targetSearchRecordData?.searchData ?: SearchData()
        reFetchAllList()
    }

    /**
     * 列表 API 失敗時：第一頁直接顯示列表，其餘頁顯示載入更多失敗。
     */
    private fun listApiErrorHandle() {
        // A first-page failure on the original query has nothing to retry inline. It just reveals
        // the list, which reFetchAllList already emptied, and clears the loading flag.
        if (searchPage.pageIndex == 1 && !isExtraSearchStart) {
            showWholeListView()
            isLoadingMore = false
        } else {
            showWholeListView()
            // On the first recommended page, parseApiData has stored the original rows plus the
            // subtitle in jobDataList but returned before showing them. They are pushed to the
            // adapter here so the original results still appear above the error footer.
            if (isExtraSearchStart && searchPage.pageIndex == 1) {
                homeListAdapter?.updateList(jobDataList, JobCollectHelper.INSTANCE.getCollectJobIds())
            }
            failLazyLoad()
        }
    }

    /**
     * Gives the height of MainActivity's bottom bar as the favorite snackbars' bottom margin, or 0
     * when hosted elsewhere or before the bar exists.
     */
    private fun getSnackbarBottomMargin(): Int {
        (baseActivity as? MainActivity)?.run {
            return bottomBarLayout?.height ?: 0
        }
        return 0
    }

    /**
     * Tells the adapter no further page will load so it stops showing a loading row.
     */
    private fun closeLazyLoad() {
        homeListAdapter?.run {
            canLazyLoad = false
            try {
                notifyItemChanged(itemCount)
            } catch (exception: Exception) {
                exception.stackTrace
            }
        }
    }

    /**
     * Compares against totalCount once the extra search has started, because the list then holds
     * the original rows, the subtitle and the recommended rows. Example: with 45 original results,
     * 20 per page, the third page brings the list to 45 and isMax becomes true.
     */
    private fun isMax(currListCount: Int): Boolean =
        currListCount >= (if (isExtraSearchStart) totalCount else originTotalCount)

    private fun provideAdapter(): HomeJobAdapter {
        val context = baseActivity
        // Any page type other than resume pair is treated as a search record, for both the
        // adapter's layout and the label page it opens.
        val userPageType = if (pageType == HomeCustomTabType.HOME_RESUME_PAIR_TYPE.type) {
            HomeCustomTabType.HOME_RESUME_PAIR_TYPE
        } else {
            HomeCustomTabType.HOME_SEARCH_RECORD_TYPE
        }
        return HomeJobAdapter(
            commercialViewList = commercialViewList,
            pixelConvertor = { _px -> Utils.getdp(context, _px) },
            todayConvertor = { isTop -> Utils.getUtils(context).getToday(isTop) },
            corpAndJobStatusProvider = {
                DataManager.getInstance(context).getData(DataManagerKey.CORP_AND_JOB)
                        as? CropAndJobStatusData
            },
            jobTextColorDefault = ContextCompat.getColor(context, R.color.black_text_color_2),
            jobTextColorRead = ContextCompat.getColor(context, R.color.list_background),
            jobTextColorDisabled = ContextCompat.getColor(context, R.color.list_read_background),
            heartSelDrawable = ContextCompat.getDrawable(context, R.drawable.list_heart_selected),
            heartDrawable = ContextCompat.getDrawable(context, R.drawable.list_heart),
            topLabelText = context.getString(R.string.job_top_day),
            quickLabelText = context.getString(R.string.job_top_quick),
            scaleAnimation = AnimationUtils.loadAnimation(context, R.anim.collect_click) as ScaleAnimation,
            pairType = userPageType,
            esLabelClickHandle = { openLabelFragment(userPageType) }
        ).apply {
            // Row events come back to this fragment. A tap on the load-more error row retries
            // getNextPage with the same pageIndex, because a failed page does not advance it.
            onJobEventHandle = this@HomeSearchFragment
            onLoadMoreErrorClick = this@HomeSearchFragment::getNextPage
            onApplicationBoxButtonClickListener = this@HomeSearchFragment.onApplicationBoxButtonClickListener()
        }
    }

    /**
     * Adapts the adapter's application-box button click, which supplies position and job, to
     * callApiChangeApplicationBoxState.
     */
    private fun onApplicationBoxButtonClickListener(): OnApplicationBoxButtonClickListener {
        return OnApplicationBoxButtonClickListener { position, jobData ->
            callApiChangeApplicationBoxState(jobData, position)
        }
    }

    /**
     * The current isDeliverFolder value decides both the logged event name and whether the holder
     * adds or removes the job. The catch-log call is made before the request, whatever its
     * outcome.
     */
    private fun callApiChangeApplicationBoxState(jobData: JobData, position: Int) {
        val jobId = jobData.positionID.toInt()
        val context = baseActivity
        // log
        val logName = if (jobData.isDeliverFolder) {
            getString(R.string.event_job_home_job_remove_application_box)
        } else {
            getString(R.string.event_job_home_job_add_application_box)
        }
        val dataJson = JSONObject()
        dataJson.put("positionID", jobId)
        I18nApiLogHelper.INSTANCE.callApiCatchLog(context, CatchLogName.JOB_HOME, CatchLogEvent.CLICK, logName, dataJson.toString())
        // Of the two result callbacks, the first records the job ID as added and the second as
        // removed. Both flip isDeliverFolder, redraw only that row and signal the parent to
        // refresh its application-box count. A failure with an empty message shows nothing.
        ApplicationBoxDataHolder.INSTANCE.changApplicationBoxState(
            context, jobId, jobData.isDeliverFolder,
            { isSuccess, message ->
                if (isSuccess) {
                    showBaseSnackBar(message, SnackBarType.SUCCESS)
                    ApplicationBoxDataHolder.INSTANCE.addJobId(jobId)
                    jobData.isDeliverFolder = !jobData.isDeliverFolder
                    homeListAdapter?.notifyItemChanged(position)
                    setFragmentResult("home_fragment_result_request_key", bundleOf("update_application_box_count" to true))
                } else if (message.isNotEmpty()) {
                    showBaseSnackBar(message, SnackBarType.ERROR)
                }
            },
            { isSuccess, message ->
                if (isSuccess) {
                    showBaseSnackBar(message, SnackBarType.SUCCESS)
                    ApplicationBoxDataHolder.INSTANCE.removeJobId(jobId)
                    jobData.isDeliverFolder = !jobData.isDeliverFolder
                    homeListAdapter?.notifyItemChanged(position)
                    setFragmentResult("home_fragment_result_request_key", bundleOf("update_application_box_count" to true))
                } else if (message.isNotEmpty()) {
                    showBaseSnackBar(message, SnackBarType.ERROR)
                }
            }
        )
    }

    /**
     * Reloads the list from page one using the current mSearchData. The adapter is emptied first
     * so the shimmer does not sit over old rows.
     */
    private fun reFetchAllList() {
        wholeListViewLoading()
        // Resets the total to the unknown sentinel so isMax blocks scroll paging until the new
        // first page arrives.
        originTotalCount = Int.MIN_VALUE
        homeListAdapter?.updateList(mutableListOf(), null)
        // The three async blocks start together on the main thread. The list request moves its
        // work to Dispatchers.IO, while the other two suspend on API callbacks.
        lifecycleScope.launch(Dispatchers.Main) {
            val collectData = async {
                return@async getCollectData()
            }
            val conditionDeffer: Deferred<ChangeConditionData?> = async {
                return@async getChangeCondition()
            }
            val listData = async {
                return@async getSearchData(true)
            }
            // Awaited before any result is parsed, so parseApiData sees the recommended count when
            // it decides whether to start the extra search. A null result leaves the previous
            // changeConditionData in place.
            conditionDeffer.await()?.also {
                changeConditionData = it
            }
            // awaitAll returns results in argument order, so index 0 is the list and index 1 the
            // collection data. Collection data is parsed first so the collected job IDs are stored
            // before updateList reads them for the hearts.
            awaitAll(listData, collectData).run {
                val data = get(0)
                val collectData = get(1)
                parseApiData(collectData)
                parseApiData(data)
            }
        }
    }

    /**
     * Handles both list pages and the collection-status result, told apart by tag. A failed result
     * matters only for the list (tag 20003); a failed collection result is dropped.
     */
    private fun parseApiData(data: ResultHttpData?) {
        var listData: JobListData? = null
        if (data != null) {
            // Every non-null result goes to the base fragment's onResult before local handling.
            super.onResult(data)
        }
        if (data == null || data.rtnCode != 200) {
            if (data?.tag == 20003) {
                listApiErrorHandle()
            }
            return
        }
        when (data.tag) {
            20003 -> {
                listData = data.rtnData as? JobListData
                if (listData == null) {
                    listApiErrorHandle()
                } else {
                    // On recommended pages this is overwritten by the recommended query's total.
                    // The extra phase checks totalCount instead, which stays fixed.
                    originTotalCount = listData.totalCount()
                    val convertJobDataList = ConvertUtils.getInstance(baseActivity).convertJobDataList(listData)
                    val newJobList = convertJobDataList.map { HomeJobViewData.FullJob(it) }

                    // Captured before the increment below, so the first-page check refers to the
                    // page just received.
                    val pageIndex = searchPage.pageIndex
                    val tempList = mutableListOf<HomeJobViewData>()
                    tempList.addAll(this.jobDataList)
                    tempList.addAll(newJobList)
                    // Only the first page decides whether lazy loading is possible. Example: a
                    // total of 12 with 12 rows returned closes it at once, while a total of 45
                    // enables it.
                    if (pageIndex == 1) {
                        if (originTotalCount <= convertJobDataList.size) { //已沒有下一頁，關閉lazyload
                            closeLazyLoad()
                        } else {
                            homeListAdapter?.canLazyLoad = true
                        }
                    }
                    // Advances the request page only after a successful parse, so a failed page is
                    // retried with the same index.
                    searchPage.pageIndex += 1
                    // An empty result becomes a single Empty row, so the list is never blank. That
                    // row counts as 1 in the isMax check below, and a total of 0 gives 1 >= 0, so
                    // the recommended phase can follow an empty result.
                    if (tempList.isEmpty()) {
                        tempList.add(HomeJobViewData.Empty)
                    }
                    // 當前狀態已無結果 且 未曾執行過額外搜尋 且 有額外搜尋結果時。
                    if (isMax(tempList.size) && !isExtraSearchStart && changeConditionData.count > 0) {
                        // Switches to the recommended query. Example: 45 original rows and a
                        // recommended count of 30 give a totalCount of 76, and paging restarts at
                        // page 1 with 20 rows per page.
                        isExtraSearchStart = true
                        totalCount = originTotalCount + changeConditionData.count + 1
                        searchPage.pageIndex = 1
                        searchPage.pageSize = 20
                        // The subtitle row uses the recommended title and separates the original
                        // results from the recommended ones.
                        tempList.add(HomeJobViewData.Subtitle(changeConditionData.title))

                        // The rows are stored but not shown yet. getNextPage fetches the first
                        // recommended page, and that page's parse or error handling displays them
                        // together.
                        jobDataList = tempList
                        this@HomeSearchFragment.getNextPage()
                        return
                    }
                    // Normal path: reveals the list, pushes the combined rows with current
                    // collected IDs, and frees the scroll listener to request the next page.
                    showWholeListView()
                    homeListAdapter?.updateList(tempList, JobCollectHelper.INSTANCE.getCollectJobIds())
                    jobDataList = tempList
                    isLoadingMore = false
                }
            }
            20025 -> {
                parseCollectData(data)
            }
        }
    }

    /**
     * A missing or mistyped payload becomes an empty CropAndJobStatusData, so stored collection
     * state is reset rather than left stale.
     */
    private fun parseCollectData(data: ResultHttpData) {
        val cropAndJobStatusData: CropAndJobStatusData =
            data.rtnData as? CropAndJobStatusData ?: CropAndJobStatusData()
        // Prepared before it is stored in DataManager, where the adapter's
        // corpAndJobStatusProvider reads it back under the same key.
        cropAndJobStatusData.setup()
        DataManager.getInstance(baseActivity).setData(DataManagerKey.CORP_AND_JOB, cropAndJobStatusData)
        val jobIds = ArrayList<String>()
        cropAndJobStatusData.jobCollectionList.forEach {
            jobIds.add(it.id.toString())
        }
        JobCollectHelper.INSTANCE.setCollectJobIds(jobIds)
        val companyIds = ArrayList<String>()
        cropAndJobStatusData.companyCollectionList.forEach {
            companyIds.add(it.id.toString())
        }
        CompanyCollectHelper.INSTANCE.setCollectCompanyIds(companyIds)
    }

    /**
     * Sends the local "refresh_home_like" broadcast after a favorite change so other listeners can
     * update their like state.
     */
    private fun notifyHomeLikeChange() {
        val intent = Intent("refresh_home_like")
        LocalBroadcastManager.getInstance(baseActivity).sendBroadcast(intent)
    }

    private fun setFragmentResultListener() {
        // Wires three handlers to JobCollectHelper's fragment results: moving a job to a folder,
        // opening the new-folder name dialog, and creating a folder.
        JobCollectHelper.INSTANCE.setFragmentResultListener(this, ::callApiMoveCollectFolder, ::showCreateFolderInputDialog, ::callApiCreateJobCollectFolder)
    }

    /**
     * The first lambda toggles the progress view (true shows it, false dismisses it). The second
     * shows the result message as a favorite snackbar.
     */
    private fun callApiMoveCollectFolder(item: ChooseFolderAdapter.ItemData.Item) {
        JobCollectHelper.INSTANCE.moveCollectFolder(
            this,
            item,
            { action ->
                if (action) {
                    showProgressView(true)
                } else {
                    dismissProgressView()
                }
            },
            { message ->
                showFavoriteSnackbar(message)
            }
        )
    }

    private fun showCreateFolderInputDialog() {
        JobCollectHelper.INSTANCE.showFolderNameInputDialog(this)
    }

    private fun callApiCreateJobCollectFolder(folderName: String) {
        JobCollectHelper.INSTANCE.createJobCollectFolder(
            context = this,
            folderName = folderName,
            showProgress = { action ->
                if (action) {
                    showProgressView(true)
                } else {
                    dismissProgressView()
                }
            },
            showResultSnackBar = { message ->
                showFavoriteSnackbar(message)
            }
        )
    }

    /**
     * Shown on the parent fragment's view above the bottom bar. Its action loads the user's job
     * folders and then opens the choose-folder bottom sheet; that sheet's choice returns through
     * the fragment result listener.
     */
    private fun showFavoriteSnackbar(message: String) {
        JobCollectHelper.INSTANCE.showFavoriteSnackbar(
            view = parentFragment?.view,
            marginBottom = getSnackbarBottomMargin(),
            message = message,
            clickAction = {
                JobCollectHelper.INSTANCE.callApiGetJobCollectFolder(
                    context = this@HomeSearchFragment,
                    showProgress = { action ->
                        if (action) {
                            showProgressView(true)
                        } else {
                            dismissProgressView()
                        }
                    },
                    callback = { jobCollectFolderList ->
                        JobCollectHelper.INSTANCE.showChooseFolderBottomSheet(
                            this@HomeSearchFragment,
                            jobCollectFolderList
                        )
                    }
                )
            }
        )
    }

    /**
     * Opens the label source page with the LabelType matching this tab. The page type given to the
     * adapter maps to exactly one label type.
     */
    private fun openLabelFragment(pageType: HomeCustomTabType) {
        when (pageType) {
            HomeCustomTabType.HOME_RESUME_PAIR_TYPE -> hideAndGoToNextPage(HomeLabelSourceFragment.newInstance(LabelType.RESUME_MATCH))
            HomeCustomTabType.HOME_SEARCH_RECORD_TYPE -> hideAndGoToNextPage(HomeLabelSourceFragment.newInstance(LabelType.SEARCH_HISTORICAL))
        }
    }

    /**
     * The click is logged before the login check, so clicks by logged-out users are logged too and
     * then send them to the login page.
     */
    override fun onClickCollect(isCollect: Boolean, position: Int, jobData: JobData) {
        val logName = if (isCollect) {
            getString(R.string.event_job_home_job_add_favorite)
        } else {
            getString(R.string.event_job_home_job_remove_favorite)
        }
        val dataJson = JSONObject()
        dataJson.put("positionID", jobData.positionID)
        I18nApiLogHelper.INSTANCE.callApiCatchLog(baseActivity, CatchLogName.JOB_HOME, CatchLogEvent.CLICK, logName, dataJson.toString())
        // The row's isCollected flag changes only after the server call succeeds, then just that
        // row is redrawn. A failed removal shows nothing, while a failed add shows an error
        // snackbar.
        if (isLogin()) {
            if (isCollect) {
                JobCollectHelper.INSTANCE.collectJob(baseActivity, jobData.positionID) { isSuccess, message ->
                    if (isSuccess) {
                        notifyHomeLikeChange()
                        jobData.isCollected = true
                        homeListAdapter?.notifyItemChanged(position)
                        showFavoriteSnackbar(message)
                    } else {
                        showBaseSnackBar(message, SnackBarType.ERROR)
                    }
                }
            } else {
                JobCollectHelper.INSTANCE.delCollectJob(baseActivity, jobData.positionID) { isSuccess ->
                    if (isSuccess) {
                        notifyHomeLikeChange()
                        jobData.isCollected = false
                        homeListAdapter?.notifyItemChanged(position)
                        JobCollectHelper.INSTANCE.showUnfavoriteSnackbar(
                            view = parentFragment?.view,
                            marginBottom = getSnackbarBottomMargin()
                        )
                    }
                }
            }
        } else {
            gotoNextPage(LoginFragment())
        }
    }

    override fun onClickJobItem(jobData: JobData) {
        // Ignores rapid repeated taps so the detail page is not opened twice.
        if (!Utils.canClickAgain()) return
        try {
            val logName = getString(R.string.event_job_home_job_card_tab_type, keyName)
            I18nApiLogHelper.INSTANCE.callApiCatchLog(
                baseActivity,
                CatchLogName.JOB_HOME,
                CatchLogEvent.CLICK,
                logName,
                Gson().toJson(jobData)
            )
            val jobDetailFragment = JobDetailPageFragment()
            jobDetailFragment.setJobData(jobData)
            gotoNextPage(jobDetailFragment)
            val logEvent = baseActivity.getString(R.string.event_part_time_home_click_job_detail)
            FirebaseAnalyticsManager.sendEvent(logEvent, CatchLogEvent.CLICK)
            val jobId = jobData.positionID
            val currentCalendar = Calendar.getInstance()
            // Saves the current time against this job ID as a read record after opening the detail
            // page.
            val homeJobPairReadData = HomeJobPairReadData(jobId, currentCalendar)
            HomeJobPairReadDataHelper.saveReadData(baseActivity, homeJobPairReadData)
        } catch (exception: Exception) {
            exception.stackTrace
        }
    }

    /**
     * Wraps the callback-based collection-status call in a coroutine. It resumes once with
     * whatever result the callback gives, failures included.
     */
    private suspend fun getCollectData(): ResultHttpData = suspendCoroutine<ResultHttpData> { suspendContinuation ->
        ApiManager.getInstance().getCropAndJobStatusData(20025, userData.userID, true) { resultHttpData ->
            suspendContinuation.resume(resultHttpData)
        }
    }

    /**
     * Shows the loading row, marks a load in flight so the scroll listener won't fire again, and
     * requests the current searchPage page.
     */
    private fun getNextPage() {
        startLazyLoad()
        isLoadingMore = true
        lifecycleScope.launch {
            val data = async {
                // Before the extra search starts this queries mSearchData; afterwards it queries
                // the recommended condition map.
                return@async getSearchData(!isExtraSearchStart)
            }
            parseApiData(data.await())
        }
    }

    /**
     * Returns null unless the response succeeds, the first data entry yields a matching condition,
     * and its item converts to a search map. A missing count becomes 0, which keeps the extra
     * search from starting.
     */
    private suspend fun getChangeCondition(): ChangeConditionData? {
        val body = SearchHelper.convertToChangeConditionBody(mSearchData)
        val response = ApiRepository(RetrofitApiManager).changeCondition(body)
        val conditionResponse = response.rtnData as? ChangeConditionResponse
        if (conditionResponse?.isSuccess == true) {
            val basicInfo = conditionResponse.data?.getOrNull(0)?.let { findMatchCondition(it) }
            if(basicInfo != null) {
                val searchMap = basicInfo.item?.run { convertToSearchMap(this) }
                val title = basicInfo.topicMessage ?: ""
                if (searchMap != null) {
                    return ChangeConditionData(title, searchMap, basicInfo.count ?: 0)
                }
            }
        }
        return null
    }

    /**
     * Despite the name, true selects the original query and false the recommended one. Both read
     * searchPage at call time, on Dispatchers.IO.
     */
    private suspend fun getSearchData(isFirst: Boolean): ResultHttpData = withContext(Dispatchers.IO) {
        return@withContext if (isFirst) {
            getSearchData(mSearchData, searchPage.pageIndex, searchPage.pageSize, userData)
        } else {
            getSearchMoreData(changeConditionData.data, searchPage.pageIndex, searchPage.pageSize)
        }
    }

    /**
     * Requested with 20003, the same tag parseApiData matches for list pages, so original and
     * recommended pages are parsed alike.
     */
    internal suspend fun getSearchData(searchData: SearchData, pageIndex: Int, pageSize: Int, userData: UserData): ResultHttpData = suspendCoroutine<ResultHttpData> { suspendContinuation ->
        ApiManager.getInstance().getJobDataList(20003, searchData, pageIndex, pageSize, userData, true) { resultHttpData ->
            suspendContinuation.resume(resultHttpData)
        }
    }

    /**
     * Also tagged 20003 so recommended pages go through the same list parsing. It takes the
     * condition map from changeConditionData instead of a SearchData.
     */
    internal suspend fun getSearchMoreData(searchResultList: Map<String, Any>, pageIndex: Int, pageSize: Int): ResultHttpData = suspendCoroutine<ResultHttpData> { suspendContinuation ->
        ApiManager.getInstance().getJobDataListNew(20003, searchResultList, pageIndex, pageSize, true) { resultHttpData ->
            suspendContinuation.resume(resultHttpData)
        }
    }

    /**
     * Clears any load error and re-enables lazy loading, then redraws the last adapter position to
     * show the loading state.
     */
    private fun startLazyLoad() {
        homeListAdapter?.run {
            canLazyLoad = true
            setIsLoadMoreError(false)
            try {
                notifyItemChanged(itemCount - 1)
            } catch (exception: Exception) {
                exception.stackTrace
            }
        }
    }

    /**
     * Keeps lazy loading on but flags an error, so the last position redraws as the retry row
     * wired to getNextPage.
     */
    private fun failLazyLoad() {
        homeListAdapter?.run {
            canLazyLoad = true
            setIsLoadMoreError(true)
            try {
                notifyItemChanged(itemCount - 1)
            } catch (exception: Exception) {
                exception.stackTrace
            }
        }
    }

    /**
     * Started in onResume and stopped in onPause, so the placeholder animates only while the
     * fragment is resumed.
     */
    private fun startShimmerAnimation() {
        shimmerHomeListContainer?.startShimmer()
    }

    private fun stopShimmerAnimation() {
        shimmerHomeListContainer?.stopShimmer()
    }

    /**
     * Registered in onResume and removed in onPause, so pages are requested only while the
     * fragment is resumed.
     */
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // canScrollVertically(1) is false once the list cannot scroll further down, which is
            // the point where the next page is requested.
            if (!recyclerView.canScrollVertically(1)) {
                val currListCount = jobDataList.size
                if (isMax(currListCount)) {
                    closeLazyLoad()
                }
                // Requests a page only when more rows exist and none is already loading. Once all
                // rows are in, the loading row has already been closed above.
                if (isMax(currListCount) || isLoadingMore) return
                getNextPage()
            }
        }

        // Idle reports a stop, while both dragging and settling report a start.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> callback?.onScrollStop()
                RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> callback?.onScrollBegin()
            }
        }
    }

    /**
     * Returns this fragment so the call can be chained after newInstance.
     */
    fun setCallback(callback: Callback?): HomeSearchFragment {
        this.callback = callback
        return this
    }

    override fun onPause() {
        super.onPause()
        stopShimmerAnimation()
        jobRecyclerview?.removeOnScrollListener(scrollListener)
    }

    override fun onResume() {
        super.onResume()
        startShimmerAnimation()
        jobRecyclerview?.addOnScrollListener(scrollListener)
    }

    /**
     * Detaches the adapter before the view goes, because homeListAdapter outlives the view and is
     * reattached in setupView. The binding is then dropped so no view is held.
     */
    override fun onDestroyView() {
        jobRecyclerview?.adapter = null
        super.onDestroyView()
        _binding = null
    }

    /**
     * Both methods have empty default bodies, so an implementer overrides only the events it
     * needs.
     */
    interface Callback {
        fun onScrollBegin() {}
        fun onScrollStop() {}
    }

    companion object {
        private const val TAB_TYPE_KEY = "TAB_TYPE_KEY"
        private const val TAB_KEY_NAME = "TAB_KEY_NAME"
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment HomeSearchFragment.
         */
        @JvmStatic
        fun newInstance(pageType: String, keyName: String) = HomeSearchFragment().apply {
            // Stores the tab type and name in the arguments bundle, where onCreate reads them
            // back.
            arguments = bundleOf(TAB_TYPE_KEY to pageType, TAB_KEY_NAME to keyName)
        }
    }

}
