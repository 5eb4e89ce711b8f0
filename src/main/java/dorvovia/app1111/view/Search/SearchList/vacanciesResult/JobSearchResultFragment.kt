/*
 * Loads job search results page by page: loadPage asks ApiManager for a page, onJobListResult
 * converts the reply, and setPageJobs replaces or appends rows in jobDataList before showList and
 * updateAdapter push a rebuilt JobViewData list to the adapter. The condition lives in
 * mSearchData, plus an optional searchParam that picks the getJobDataListNew request while set.
 * Any condition change from the keyword page or the advanced-search result listeners clears
 * searchParam and reloads page 1. isLoading, pageIndex and totalCount are shared by the scroll
 * listener, the detail page's next-page callback and the result handler, and they gate further
 * page requests.
 */
package dorvovia.app1111.view.Search.SearchList.vacanciesResult

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.JobData
import com.lorderel.api.data.JobData.JobListData
import com.lorderel.api.data.JobData.SearchData
import com.lorderel.api.data.JobData.SearchParam
import com.lorderel.function.connect.ConnectListener
import com.lorderel.function.connect.ResultHttpData
import com.lorderel.newapi.core.ApiRepository
import com.lorderel.newapi.core.RetrofitApiManager
import com.lorderel.newapi.core.enterSearchResultData
import dorvovia.app1111.Data.JobViewData
import dorvovia.app1111.Data.SnackBarType
import dorvovia.app1111.InterViewCallback.KeyWordListener
import dorvovia.app1111.MainActivity
import dorvovia.app1111.R
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.databinding.ResultSearchJobListLayoutBinding
import dorvovia.app1111.extension.accessToken
import dorvovia.app1111.helper.JobCollectHelper
import dorvovia.app1111.helper.callApiSearchResultsLogForFindJob
import dorvovia.app1111.holder.ApplicationBoxDataHolder
import dorvovia.app1111.view.Collection.adapter.ChooseFolderAdapter
import dorvovia.app1111.view.JobAdapter
import dorvovia.app1111.view.JobDetail.JobDetailPageFragment
import dorvovia.app1111.view.Login.LoginFragment
import dorvovia.app1111.view.Search.JobKeyWordSearchFragment
import dorvovia.app1111.view.Search.SearchBaseFragment
import dorvovia.app1111.view.Search.SearchJobMoreFragment
import dorvovia.app1111.view.Search.SearchList.ConvertUtils
import dorvovia.app1111.view.Search.SearchWorkMoreFragment
import kotlinx.coroutines.launch

/**
 * 職缺搜尋結果：依搜尋條件分頁取得職缺（每頁 20 筆，捲到底載入下一頁），點選職缺進入職缺內容。
 * 上方關鍵字列可改關鍵字，「進階搜尋」開啟條件頁（兼職 pageType 4 為 SearchWorkMoreFragment 頁 7，其餘為
 * SearchJobMoreFragment 頁 9），改好的條件以 fragment result 帶回後重新搜尋。
 * 帶 requestKey 開啟時，返回上一頁會以該 key 送出 ON_BACK_PRESSED = true。
 */
open class JobSearchResultFragment : SearchBaseFragment(), KeyWordListener {

    companion object {
        private const val SEARCH_DATA = "SEARCH_DATA"
        private const val SEARCH_PARAM = "SEARCH_PARAM"
        private const val PAGE_TYPE = "PAGE_TYPE"
        private const val REQUEST_KEY = "REQUEST_KEY"
        const val ON_BACK_PRESSED = "ON_BACK_PRESSED"
        /**
         * Page size sent with every list request. More pages are requested while jobDataList.size
         * < totalCount, e.g. totalCount 45 loads pages of 20, 20 and 5.
         */
        const val PAGE_SIZE = 20

        /**
         * pageType：1 一般、4 兼職、6 語音／引導、8 媒合條件頁的搜尋
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(
            searchData: SearchData?,
            searchParam: SearchParam? = null,
            pageType: Int = 1,
            requestKey: String? = null
        ) = JobSearchResultFragment().apply {
            // Search data and param are stored as Gson JSON only when non-null, so onCreate keeps
            // the default SearchData() or a null searchParam when they were not passed.
            arguments = Bundle().apply {
                searchData?.let { putString(SEARCH_DATA, Gson().toJson(it)) }
                searchParam?.let { putString(SEARCH_PARAM, Gson().toJson(it)) }
                putInt(PAGE_TYPE, pageType)
                requestKey?.let { putString(REQUEST_KEY, it) }
            }
        }
    }

    /**
     * Set only between onCreateView and onDestroyView; the nullable binding getter lets late
     * network and helper callbacks skip UI work through ?. or an early return.
     */
    private var _binding: ResultSearchJobListLayoutBinding? = null
    protected val binding: ResultSearchJobListLayoutBinding?
        get() = _binding

    /**
     * Defaults to an empty SearchData() when no argument was given; onSearchDataUpdated replaces
     * it, while KeyWordListener edits its keyword in place.
     */
    protected var mSearchData: SearchData = SearchData()
    /**
     * While non-null, loadPage sends this instead of mSearchData; every condition change on this
     * page sets it back to null.
     */
    private var searchParam: SearchParam? = null
    protected var pageType = 1
    private var requestKey: String? = null

    /**
     * All jobs loaded so far in page order; it is the source for both the adapter rows and the
     * list handed to the job detail page.
     */
    protected val jobDataList = ArrayList<JobData>()
    private var jobAdapter: JobAdapter? = null
    /**
     * Last page applied by setPageJobs; the scroll listener asks for pageIndex + 1.
     */
    protected var pageIndex = 1
    /**
     * Taken from the last successful reply; it stays 0 before the first reply, which blocks
     * further page loads until then.
     */
    protected var totalCount = 0
    /**
     * Set when a request starts and cleared on both result paths, so the scroll listener and the
     * detail-page callback never start a second request while one runs.
     */
    protected var isLoading = false
    /** 向列表要下一頁的職缺內容 */
    private var nextPageDetail: JobDetailPageFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            args.getString(SEARCH_DATA)?.let { mSearchData = Gson().fromJson(it, SearchData::class.java) }
            args.getString(SEARCH_PARAM)?.let { searchParam = Gson().fromJson(it, SearchParam::class.java) }
            // A missing PAGE_TYPE falls back to 1, the same default as newInstance.
            pageType = args.getInt(PAGE_TYPE, 1)
            requestKey = args.getString(REQUEST_KEY)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = ResultSearchJobListLayoutBinding.inflate(inflater, container, false)
        (baseActivity as? MainActivity)?.showBottomMenu(false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setFragmentResultListeners()
        // The fragment can keep jobDataList while its view is recreated, so only an empty list
        // sends the entry log and loads page 1; otherwise the existing rows are redrawn without a
        // request.
        if (jobDataList.isEmpty()) {
            callApiEnterSearchResult()
            reload()
        } else {
            showList()
        }
    }

    override fun onResume() {
        super.onResume()
        (baseActivity as? MainActivity)?.showBottomMenu(false)
        // 從職缺內容返回時更新已讀、收藏與應徵匣標示
        updateAdapter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Sends the back result before delegating so the caller gets it on a system back; icBack does
     * the same before gotoBack.
     */
    override fun onFragmentBackPressed(): Boolean {
        sendBackPressedResult()
        return super.onFragmentBackPressed()
    }

    /**
     * Does nothing when the page was opened without a requestKey.
     */
    private fun sendBackPressedResult() {
        requestKey?.let { setFragmentResult(it, bundleOf(ON_BACK_PRESSED to true)) }
    }

    protected open fun initView() {
        val binding = binding ?: return
        // 此頁不使用的區塊
        listOf(
            binding.aiAssistantView, binding.applicationBoxButton, binding.applicationBoxCount,
            binding.areaOptionLayout, binding.chipCommendButton, binding.chipGroupLayout,
            binding.chipUpToDateButton, binding.conditionLayout, binding.gotoMatchButton,
            binding.imgItemSortingNew, binding.layoutVoiceSearch, binding.moreButton,
            binding.resetFilterLayout, binding.subscriptSuccessLayout, binding.workTypeLayout
        ).forEach { it.visibility = View.GONE }
        binding.icBack.setOnClickListener {
            sendBackPressedResult()
            gotoBack()
        }
        binding.searchKeywordText.text = getConditionText()
        binding.searchKeyword.setOnClickListener {
            val keywordFragment = JobKeyWordSearchFragment()
            // The keyword page gets the current keyword and this fragment as its KeyWordListener,
            // so the new keyword comes back through KeyWordListener below.
            keywordFragment.setData(mSearchData.keyword.orEmpty(), this, if (pageType == 4) 52 else 51)
            gotoNextPage(keywordFragment, true)
        }
        binding.textAdvancedSearch.text = getTranslatedText(R.string.searchResult_advancedSearch)
        binding.textAdvancedSearch.setOnClickListener { gotoAdvancedSearch() }
        binding.searchNullText.text = getTranslatedText(R.string.string_match_null)
        binding.searchNullButton.text = getTranslatedText(R.string.searchResult_advancedSearch)
        binding.searchNullButton.setOnClickListener { gotoAdvancedSearch() }
        // Pull-to-refresh restarts from page 1, replacing the list.
        binding.refreshLayout.setOnRefreshListener { reload() }

        val recyclerView = binding.customStickyRecyclerView.getmRecyclerView()
        recyclerView.layoutManager = LinearLayoutManager(baseActivity)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // dy > 0 limits loading to downward scrolls; e.g. with 40 of 45 rows loaded and
            // pageIndex 2, reaching the bottom requests page 3.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // 捲到底且還有下一頁時載入
                if (dy > 0 && !recyclerView.canScrollVertically(1) && !isLoading && jobDataList.size < totalCount) {
                    loadPage(pageIndex + 1)
                }
            }
        })
        // Two blue colours and the read-row background are resolved once here and handed to the
        // adapter.
        jobAdapter = JobAdapter(
            ContextCompat.getColor(baseActivity, R.color.blue_color),
            ContextCompat.getColor(baseActivity, R.color.blue_color),
            ContextCompat.getColor(baseActivity, R.color.list_read_background),
            object : JobAdapter.OnItemClickListener {
                override fun onItemClick(data: JobViewData) {
                    // 職缺內容帶著列表與位置，可左右滑到相鄰職缺；滑過已載入的職缺時由此載入下一頁交給它
                    val detail = JobDetailPageFragment()
                    // The start position is found by matching each job's positionID to the tapped
                    // row's jobId. The callback records this detail page in nextPageDetail so
                    // setPageJobs can hand it the next page's jobs; it is ignored while a load
                    // runs or once everything is loaded.
                    detail.setData(jobDataList, jobDataList.indexOfFirst { it.positionID == data.jobId }, true) { page ->
                        if (!isLoading && jobDataList.size < totalCount) {
                            nextPageDetail = detail
                            loadPage(page)
                        }
                    }
                    gotoNextPage(detail)
                }
            },
            onJobCollectIconClickListener(),
            onApplicationBoxButtonClickListener()
        )
        binding.customStickyRecyclerView.setStickyViewAdapter(jobAdapter)
    }

    /**
     * 關鍵字與職務、地區的摘要
     */
    protected fun getConditionText(): String =
        listOf(mSearchData.keyword.orEmpty(), mSearchData.getDutyNameListString(","), mSearchData.getAreaNameListString(","))
            .filter { it.isNotBlank() }
            .joinToString(" / ")

    /**
     * The chosen page reports its updated condition through the request keys registered in
     * setFragmentResultListeners.
     */
    private fun gotoAdvancedSearch() {
        if (pageType == 4) {
            gotoNextPage(SearchWorkMoreFragment.newInstance(7, mSearchData))
        } else {
            gotoNextPage(SearchJobMoreFragment.newInstance(9, mSearchData))
        }
    }

    /**
     * Both advanced-search pages deliver their updated SearchData as JSON here. JobCollectHelper
     * registers its own results and calls back into the three function references passed.
     */
    private fun setFragmentResultListeners() {
        setFragmentResultListener(SearchJobMoreFragment.SEARCH_JOB_MORE_FRAGMENT_REQUEST_KEY) { _, bundle ->
            onSearchDataUpdated(bundle.getString(SearchJobMoreFragment.UPDATED_SEARCH_DATA))
        }
        setFragmentResultListener(SearchWorkMoreFragment.SEARCH_WORK_MORE_FRAGMENT_REQUEST_KEY) { _, bundle ->
            onSearchDataUpdated(bundle.getString(SearchWorkMoreFragment.UPDATED_SEARCH_DATA))
        }
        JobCollectHelper.INSTANCE.setFragmentResultListener(
            this, ::moveCollectFolder, ::showFolderNameInputDialog, ::createJobCollectFolder
        )
    }

    private fun onSearchDataUpdated(json: String?) {
        // A missing JSON string leaves the current search and list untouched.
        val data = json?.let { Gson().fromJson(it, SearchData::class.java) } ?: return
        mSearchData = data
        // 條件改了，語音帶入的參數不再適用
        searchParam = null
        binding?.searchKeywordText?.text = getConditionText()
        reload()
    }

    /**
     * Unlike onSearchDataUpdated, this edits the keyword inside the current condition and stores
     * the whole condition in dataManager, under SEARCH_DATA_WORK for pageType 4 and SEARCH_DATA
     * otherwise.
     */
    override fun KeyWordListener(keyword: String?) {
        mSearchData.keyword = keyword.orEmpty()
        searchParam = null
        dataManager.setData(if (pageType == 4) DataManagerKey.SEARCH_DATA_WORK else DataManagerKey.SEARCH_DATA, mSearchData)
        binding?.searchKeywordText?.text = getConditionText()
        reload()
    }

    /**
     * 進入搜尋結果頁的紀錄，登入時才送
     */
    protected open fun callApiEnterSearchResult() {
        // Only a logged-in user with a non-empty token sends the log.
        val accessToken = if (isLogin) userData?.accessToken else null
        if (accessToken.isNullOrEmpty()) return
        // Runs in lifecycleScope, so it is cancelled with the fragment; failures are only printed
        // and never touch the list.
        lifecycleScope.launch {
            try {
                ApiRepository(RetrofitApiManager).enterSearchResultData(accessToken, mSearchData)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    protected fun reload() {
        loadPage(1)
    }

    /**
     * 取得第 page 頁職缺；第 1 頁取代清單，之後的頁接在後面
     */
    protected open fun loadPage(page: Int) {
        // Cleared again in onJobListResult on both the success and the failure path.
        isLoading = true
        // Only the first page shows the progress view; later pages load without it.
        if (page == 1) showProgressView(true)
        val listener = ConnectListener { result -> onJobListResult(result, page) }
        val param = searchParam
        // searchParam takes priority while set; otherwise the request is built from mSearchData
        // and userData.
        if (param != null) {
            ApiManager.getInstance().getJobDataListNew(20003, param, page, PAGE_SIZE, false, listener)
        } else {
            ApiManager.getInstance().getJobDataList(20003, mSearchData, page, PAGE_SIZE, userData, false, listener)
        }
    }

    private fun onJobListResult(result: ResultHttpData, page: Int) {
        // Replies that arrive after the fragment is detached are dropped.
        if (context == null) return
        val jobListData = result.rtnData as? JobListData
        // A non-200 code and a reply that isn't JobListData both go to onResult. pageIndex and
        // jobDataList stay as they were, so the next scroll to the bottom asks for the same page
        // again.
        if (result.rtnCode == 200 && jobListData != null) {
            totalCount = jobListData.totalCount()
            val pageJobs = ConvertUtils.getInstance(baseActivity).convertJobDataList(jobListData)
            setPageJobs(page, pageJobs)
            val ids = pageJobs.map { it.positionID }
            // Logs the ids of the page just shown along with its page number and totalCount;
            // errors are only printed.
            lifecycleScope.launch {
                try {
                    callApiSearchResultsLogForFindJob(mSearchData, ids, page, totalCount)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            onResult(result)
            isLoading = false
            binding?.refreshLayout?.isRefreshing = false
            dismissProgressView()
        }
    }

    /**
     * 放入第 page 頁的職缺並更新畫面
     */
    protected fun setPageJobs(page: Int, jobs: List<JobData>) {
        // Page 1 (first load, refresh, new condition) replaces the list and later pages append.
        // E.g. after pages 1 and 2 (40 rows), page 3 with 5 jobs gives 45 rows and pageIndex 3.
        if (page == 1) jobDataList.clear()
        jobDataList.addAll(jobs)
        // Only a load started from the detail page sets nextPageDetail; it gets a new list of just
        // this page's jobs, and the field is cleared here so a later scroll-triggered page isn't
        // passed to it.
        if (page > 1) nextPageDetail?.setNextData(ArrayList(jobs))
        nextPageDetail = null
        pageIndex = page
        isLoading = false
        binding?.refreshLayout?.isRefreshing = false
        dismissProgressView()
        showList()
    }

    protected open fun showList() {
        val binding = binding ?: return
        // The title shows totalCount formatted by Utils.formatTosepara, not the number of rows
        // loaded.
        binding.titleName.text =
            Utils.formatTosepara(totalCount) + " " + getTranslatedText(R.string.job_vacancies)
        // An empty result shows searchNullLayout with its advanced-search button in place of the
        // list.
        val isEmpty = jobDataList.isEmpty()
        binding.searchNullLayout.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.customStickyRecyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
        updateAdapter()
    }

    private fun convertToJobViewData(dataList: List<JobData>): List<JobViewData> {
        // Rows are rebuilt from shared state on each call: read marks from loadReadData("DBJob"),
        // collect marks from JobCollectHelper.collectJobIds, and application-box marks from
        // ApplicationBoxDataHolder by numeric id, where a non-numeric positionID passes null.
        val readIdList = loadReadData("DBJob").map { it.readId }
        return dataList.map { data ->
            JobViewData(
                data.positionID,
                data.position,
                data.companyName,
                data.district,
                data.salary,
                data.isRemind,
                data.isRinitiative,
                JobCollectHelper.INSTANCE.collectJobIds.contains(data.positionID),
                readIdList.contains(data.positionID),
                ApplicationBoxDataHolder.INSTANCE.containsJobId(data.positionID.toIntOrNull()),
                data.handpickedUrl
            )
        }
    }

    /**
     * Called after every list change and on resume, so collect, read and application-box marks
     * changed on other pages show up here.
     */
    private fun updateAdapter() {
        jobAdapter?.submitList(convertToJobViewData(jobDataList))
    }

    private fun onJobCollectIconClickListener() =
        object : JobAdapter.OnJobCollectIconClickListener {
            override fun onJobCollectIconClick(position: Int, data: JobViewData) {
                // The icon toggles: a collected job is removed, any other job is collected.
                if (data.isCollect) {
                    JobCollectHelper.INSTANCE.delCollectJob(baseActivity, data.jobId) { result ->
                        if (result) {
                            updateAdapter()
                            JobCollectHelper.INSTANCE.showUnfavoriteSnackbar(view)
                        }
                    }
                } else {
                    // On failure reasonMsg is shown as an error snackbar; on success the rows
                    // refresh and showFavoriteSnackbar offers a folder choice.
                    JobCollectHelper.INSTANCE.collectJob(baseActivity, data.jobId) { result, reasonMsg ->
                        if (result) {
                            updateAdapter()
                            showFavoriteSnackbar(reasonMsg)
                        } else {
                            showBaseSnackBar(reasonMsg, SnackBarType.ERROR)
                        }
                    }
                }
            }
        }

    private fun onApplicationBoxButtonClickListener() =
        object : JobAdapter.OnApplicationBoxButtonClickListener {
            override fun onApplicationBoxButtonClick(position: Int, data: JobViewData) {
                // Without login the button opens the login page and the application-box state is
                // not touched.
                if (!isLogin) {
                    gotoNextPage(LoginFragment())
                    return
                }
                val jobId = data.jobId.toInt()
                // The row's current isAddToApplicationBox is passed along. Both callbacks show msg
                // as a SUCCESS snackbar when isCollect is true and as an ERROR snackbar otherwise;
                // in the true case the success path adds jobId to the holder and the error path
                // removes it, and each then refreshes the rows.
                ApplicationBoxDataHolder.INSTANCE.changApplicationBoxState(
                    baseActivity,
                    jobId,
                    data.isAddToApplicationBox,
                    updateUiOnSuccess = { isCollect, msg ->
                        if (isCollect) {
                            showBaseSnackBar(msg, SnackBarType.SUCCESS)
                            ApplicationBoxDataHolder.INSTANCE.addJobId(jobId)
                            updateAdapter()
                        } else {
                            showBaseSnackBar(msg, SnackBarType.ERROR)
                        }
                    },
                    updateUiOnError = { isCollect, msg ->
                        if (isCollect) {
                            showBaseSnackBar(msg, SnackBarType.SUCCESS)
                            ApplicationBoxDataHolder.INSTANCE.removeJobId(jobId)
                            updateAdapter()
                        } else {
                            showBaseSnackBar(msg, SnackBarType.ERROR)
                        }
                    }
                )
            }
        }

    /**
     * The helper's loading-state changes drive this page's progress view.
     */
    private fun moveCollectFolder(item: ChooseFolderAdapter.ItemData.Item) {
        JobCollectHelper.INSTANCE.moveCollectFolder(
            this,
            item,
            onLoadingStateChanged = { if (it) showProgressView(true) else dismissProgressView() },
            showFavoriteSnackbar = { showFavoriteSnackbar(it) }
        )
    }

    private fun showFolderNameInputDialog() {
        JobCollectHelper.INSTANCE.showFolderNameInputDialog(this)
    }

    private fun createJobCollectFolder(folderName: String) {
        JobCollectHelper.INSTANCE.createJobCollectFolder(
            this,
            folderName,
            onLoadingStateChanged = { if (it) showProgressView(true) else dismissProgressView() },
            showFavoriteSnackbar = { showFavoriteSnackbar(it) }
        )
    }

    /**
     * The snackbar action fetches the collect folders and then opens the folder picker bottom
     * sheet; moving to or creating a folder runs through the functions passed to JobCollectHelper
     * in setFragmentResultListeners.
     */
    private fun showFavoriteSnackbar(message: String) {
        JobCollectHelper.INSTANCE.showFavoriteSnackbar(view, message = message) {
            JobCollectHelper.INSTANCE.callApiGetJobCollectFolder(
                this,
                onLoadingStateChanged = { if (it) showProgressView(true) else dismissProgressView() },
                showChooseFolderBottomSheet = { JobCollectHelper.INSTANCE.showChooseFolderBottomSheet(this, it) }
            )
        }
    }
}
