/*
 * Runs the part-time job home screen: a keyword search overlay, condition pickers for region,
 * salary, work time and advanced search, hot-keyword chips, an ad banner pager and a paged job
 * list. Every condition change writes into the shared companion searchData, saves a search record
 * and calls reFetchAllList. That call resets paging and fetches the first page alongside collect
 * status. parseApiData then routes each ResultHttpData by its tag into the job list, the collect
 * state or the hot-keyword chips. Later pages load from the scroll listener through getNextPage,
 * gated by isLoadingMore and totalCount, and all view access goes through the nullable binding
 * that onDestroyView clears.
 */
package dorvovia.app1111.view.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.lorderel.CustomLib.framework.BaseActivity
import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.CropAndJobStatusData
import com.lorderel.api.data.JobData.JobData
import com.lorderel.api.data.JobData.JobListData
import com.lorderel.api.data.JobData.KeywordData
import com.lorderel.api.data.JobData.SearchData
import com.lorderel.api.data.JobData.TopKeywordData
import com.lorderel.api.data.JobData.UserData
import com.lorderel.api.data.JobPost.BaseMenuType
import com.lorderel.api.data.JobPost.BaseOptionType
import com.lorderel.function.connect.ResultHttpData
import com.lorderel.newapi.element.CatchLogEvent
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.chip.Chip
import com.google.gson.Gson

import dorvovia.app1111.R
import dorvovia.app1111.Data.HomeAdBannerViewData
import dorvovia.app1111.Data.HomeJobViewData
import dorvovia.app1111.Data.HomePTChip
import dorvovia.app1111.Data.RelatedKeywordViewData
import dorvovia.app1111.Data.SearchKeywordRecordViewData
import dorvovia.app1111.Data.SearchPage
import dorvovia.app1111.Data.SnackBarType
import dorvovia.app1111.InterViewCallback.SearchCallback
import dorvovia.app1111.MainActivity
import dorvovia.app1111.Utils.CustomItemDecoration
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.core_lib.extension.getDP
import dorvovia.app1111.core_lib.helper.PreferenceHelper
import dorvovia.app1111.core_lib.utils.Method
import dorvovia.app1111.databinding.LayoutPtHomeBinding
import dorvovia.app1111.helper.CustomThemeHelper
import dorvovia.app1111.helper.JobCollectHelper
import dorvovia.app1111.helper.PartTimeHomeWorkTimeHelper
import dorvovia.app1111.helper.SearchHelper
import dorvovia.app1111.helper.SearchParamHelper
import dorvovia.app1111.holder.ApplicationBoxDataHolder
import dorvovia.app1111.holder.HomeAdBannerDataHolder
import dorvovia.app1111.holder.HotKeywordDataHolder
import dorvovia.app1111.manager.FirebaseAnalyticsManager
import dorvovia.app1111.view.CustomView.PartTreatBottomSheet
import dorvovia.app1111.view.JobDetail.JobDetailPageFragment
import dorvovia.app1111.view.Login.LoginFragment
import dorvovia.app1111.view.Search.Area.SearchJobAreaFragment
import dorvovia.app1111.view.Search.HistoricalRecordFragment
import dorvovia.app1111.view.Search.Map.MapJobFragment
import dorvovia.app1111.view.Search.SearchAdapter.RelatedKeywordAdapter
import dorvovia.app1111.view.Search.SearchKeywordRecordFragment
import dorvovia.app1111.view.Search.SearchList.ConvertUtils
import dorvovia.app1111.view.Search.SearchWorkMoreFragment
import dorvovia.app1111.view.home.HomeTab.HomeJobAdapter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import me.relex.circleindicator.CircleIndicator3

import org.json.JSONObject

/**
 * Implements HomeJobAdapter.OnJobEventHandle, so job card taps and heart taps from the list arrive
 * in onClickJobItem and onClickCollect.
 */
class PartTimeHomeFragment : HomeBaseFragment(), HomeJobAdapter.OnJobEventHandle {

    /**
     * Set in onCreateView and cleared in onDestroyView; outside that span binding is null and
     * every view accessor below returns null.
     */
    private var _binding: LayoutPtHomeBinding? = null
    private var partTimeAdapter: HomeJobAdapter? = null
    private var relatedKeywordAdapter: RelatedKeywordAdapter? = null
    /**
     * Last full list rendered by parseApiData; setupView reuses it when the adapter survives a
     * view recreation, redrawing the list without a new request.
     */
    private var jobDataList: List<HomeJobViewData> = ArrayList()
    private var linearLayoutManager: LinearLayoutManager? = null

    private val binding: LayoutPtHomeBinding?
        get() = _binding

    private val searchLayoutEditText: EditText?
        get() = binding?.searchLayout?.searchBar?.searchText

    private val searchText: TextView?
        get() = binding?.searchText

    private val homeAdIndicator: CircleIndicator3?
        get() = binding?.homeAdIndicator

    private val homeAdViewPager: ViewPager2?
        get() = binding?.homeAdViewPager

    /**
     * Lifts snackbars above MainActivity's bottom bar; when the host is not a MainActivity or the
     * bar is absent the margin is 0.
     */
    private val snackbarBottomMargin: Int
        get() = (baseActivity as? MainActivity)?.bottomBarLayout?.height ?: 0

    /**
     * Turns the callback API into a suspend call that resumes with whatever result the callback
     * delivers; parseApiData matches the tag 20103 passed here to build the hot-keyword chips.
     */
    private suspend fun getTabData(): ResultHttpData = suspendCoroutine {
        ApiManager.getInstance().getTopKeywordData(20103, true) { result ->
            it.resume(result)
        }
    }

    /**
     * Added in onResume and removed in onPause, so paging and AI assistant mode changes react only
     * while the fragment is resumed.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Any active scroll, dragging or settling, puts the AI assistant view into embedded
            // mode; when scrolling stops it is told to leave that mode automatically.
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    binding?.aiAssistantView?.setAutoExitEmbeddedMode(1)
                }

                RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                    binding?.aiAssistantView?.setEnterEmbeddedMode()

                }

            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // canScrollVertically(1) is false once the list cannot move further down, meaning the
            // user has reached the bottom.
            if (!recyclerView.canScrollVertically(1)) {
                // isMax compares itemCount with the shared totalCount. Example: totalCount 45 with
                // 40 items is not max, so the next page loads; with 45 items it is max and the
                // footer is closed instead.
                val needCloseLazyLoad = isMax(partTimeAdapter)
                if (needCloseLazyLoad) {
                    closeLazyLoad()
                }
                // isLoadingMore keeps a second request from starting while one page is in flight;
                // it starts true and is cleared only after a parsed page or a failed first page.
                if (!needCloseLazyLoad && !isLoadingMore) {
                    getNextPage()
                }
            }
        }
    }

    /**
     * ResourceType is suppressed because the root view's id is set to a layout resource id rather
     * than an id resource.
     */
    @SuppressLint("ResourceType")
    private fun initializeView(container: ViewGroup?, inflater: LayoutInflater) {
        // Reads binding.root, so onCreateView must inflate the binding before calling this.
        val root = binding?.root
        root?.id = R.layout.layout_pt_home
        // The view returned by setMenu is asserted non-null before it is passed to
        // provideMainView.
        val homeLayout = setMenu(root, container, inflater)
        provideMainView(homeLayout!!)
    }

    /**
     * Builds the job list adapter from converters, colors, heart drawables, translated labels and
     * the collect click animation. It then registers the fragment as the job event handler,
     * getNextPage as the retry for a failed page, and the application box toggle.
     */
    private fun provideAdapter(): HomeJobAdapter {
        val activity = baseActivity
        val adapter = HomeJobAdapter(
            ArrayList(),
            HomeJobAdapter.PixelConvertor { Utils.getdp(activity, it) },
            HomeJobAdapter.TodayConvertor { Utils.getUtils(activity).getToday(it) },
            HomeJobAdapter.CorpAndJobStatusProvider {
                // The safe cast gives null when the stored value is missing or of another type.
                DataManager.getInstance(activity).getData(DataManagerKey.CORP_AND_JOB) as? CropAndJobStatusData
            },
            ContextCompat.getColor(baseActivity, R.color.black_text_color_2),
            ContextCompat.getColor(baseActivity, R.color.list_background),
            ContextCompat.getColor(baseActivity, R.color.list_read_background),
            ContextCompat.getDrawable(baseActivity, R.drawable.list_heart_selected),
            ContextCompat.getDrawable(baseActivity, R.drawable.list_heart),
            getTranslatedText(R.string.home_instantReply),
            getTranslatedText(R.string.home_urgent),
            AnimationUtils.loadAnimation(activity, R.anim.collect_click) as ScaleAnimation
        )
        adapter.setOnJobEventHandle(this)
        // A failed load-more footer retries through getNextPage; because searchPage.pageIndex
        // advances only on success, the retry asks for the same page again.
        adapter.setOnLoadMoreErrorClick(::getNextPage)
        adapter.setOnApplicationBoxButtonClickListener { position, jobData ->
            val positionId = jobData.positionID.toInt()
            // The log event reflects the current state: a job already in the box logs the remove
            // event, otherwise the add event.
            val eventName = if (jobData.isDeliverFolder) {
                activity.getString(R.string.event_job_home_job_remove_application_box)
            } else {
                activity.getString(R.string.event_job_home_job_add_application_box)
            }
            val argumentsObject = JSONObject().apply {
                put("positionID", positionId)
            }
            // The click is logged before the login check, so it is recorded even when the user is
            // then sent to login.
            callApiCatchLog(
                targetId = eventName,
                info = argumentsObject.toString()
            )
            if (!isLogin()) {
                gotoNextPage(LoginFragment())
                return@setOnApplicationBoxButtonClickListener
            }
            // The first callback handles the add outcome and the second the remove outcome. On
            // success each one updates ApplicationBoxDataHolder's id set, flips isDeliverFolder on
            // the JobData held by the row, redraws only that row and refreshes the box count. On
            // failure only an error snackbar appears and the item keeps its state.
            ApplicationBoxDataHolder.INSTANCE.changApplicationBoxState(
                baseActivity,
                positionId,
                jobData.isDeliverFolder,
                { isSuccess, message ->
                    if (isSuccess) {
                        showBaseSnackBar(message, SnackBarType.SUCCESS)
                        ApplicationBoxDataHolder.INSTANCE.addJobId(positionId)
                        jobData.isDeliverFolder = !jobData.isDeliverFolder
                        partTimeAdapter?.notifyItemChanged(position)
                        setApplicationBoxCount()
                    } else {
                        showBaseSnackBar(message, SnackBarType.ERROR)
                    }
                },
                { isSuccess, message ->
                    if (isSuccess) {
                        showBaseSnackBar(message, SnackBarType.SUCCESS)
                        ApplicationBoxDataHolder.INSTANCE.removeJobId(positionId)
                        jobData.isDeliverFolder = !jobData.isDeliverFolder
                        partTimeAdapter?.notifyItemChanged(position)
                        setApplicationBoxCount()
                    } else {
                        showBaseSnackBar(message, SnackBarType.ERROR)
                    }
                }
            )
        }
        return adapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated first because initializeView reads binding.root; the view handed back is the
        // one the base class's onCreateView returns.
        _binding = LayoutPtHomeBinding.inflate(inflater, container, false)
        initializeView(container, inflater)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupView runs after this, so the condition labels it writes through setupConditionText,
        // with count suffixes, replace the plain translated titles set here.
        translatedTextOnView()
        setupView()
        setAIAssistantView(binding?.aiAssistantView)
        setFestivalStyle()
        setFragmentResultListener()
        checkCampaignAndDeclaration()

        // Uses the status bar height as homeSwitchLayout's top padding, with 22dp on the left and
        // 8dp at the bottom, and returns the insets unconsumed so other views still receive them.
        binding?.homeSwitchLayout?.let { homeSwitchLayout ->
            ViewCompat.setOnApplyWindowInsetsListener(homeSwitchLayout) { view, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
                val bottomMargin = 8.getDP()
                view.setPadding(22.getDP(),insets.top,0,bottomMargin)
                windowInsets
            }
        }


        // Opens the search overlay: hides the bottom menu, clears stale related keywords and
        // preloads the current keyword into the edit field.
        binding?.searchBar?.setOnClickListener {
            callApiCatchLog(
                targetId = R.string.event_job_home_search_condition_keyword
            )
            val activity = baseActivity as MainActivity
            activity.showBottomMenu(false)
            val keyword = searchData.keyword
            setRelatedKeywordView(arrayListOf(), keyword)
            showSearchLayout(true)
            binding?.searchLayout?.searchBar?.clearButton?.isVisible = keyword.isNotEmpty()
            // The watcher is detached around setText so that filling in the current keyword fires
            // no related-keyword request; it is attached again after focus and the keyboard are
            // requested.
            searchLayoutEditText?.removeTextChangedListener(searchLayoutTextWatcher)
            searchLayoutEditText?.setText(keyword)
            searchLayoutEditText?.requestFocus()
            (baseActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.showSoftInput(searchLayoutEditText, InputMethodManager.SHOW_IMPLICIT)
            searchLayoutEditText?.addTextChangedListener(searchLayoutTextWatcher)
        }
        // Cancel hides the keyboard, drops focus and closes the overlay without changing
        // searchData.
        binding?.searchLayout?.cancelButton?.setOnClickListener {
            Utils.hideKeyboard(baseActivity)
            searchLayoutEditText?.clearFocus()
            showSearchLayout(false)
            val activity = baseActivity as MainActivity
            activity.showBottomMenu(true)
        }
        binding?.searchLayout?.searchBar?.clearButton?.setOnClickListener {
            // Clearing goes through the text watcher, which hides the clear button and requests
            // related keywords for the empty input.
            searchLayoutEditText?.setText("")
        }

        // Opens the keyword history page with this fragment's request key; the chosen keyword
        // comes back as the on_item_click result handled in setFragmentResultListener.
        binding?.searchLayout?.checkSearchKeywordRecordButton?.setOnClickListener {
            Utils.hideKeyboard(baseActivity)
            searchLayoutEditText?.clearFocus()
            hideAndGoToNextPage(
                SearchKeywordRecordFragment.newInstance(
                    SearchKeywordRecordViewData(
                        PART_TIME_HOME_FRAGMENT_RESULT_REQUEST_KEY,
                        PreferenceHelper.RecordDataType.KeywordJob
                    )
                )
            )
        }

        // Hot keywords arrive from the holder through a callback and become chips in the overlay's
        // trends group.
        HotKeywordDataHolder.INSTANCE.getPartTimeHotKeywords { list -> setKeywordRecordSearchTrends(list) }

        binding?.searchLayout?.relatedKeywordRecyclerView?.layoutManager = LinearLayoutManager(baseActivity)
        binding?.searchLayout?.relatedKeywordRecyclerView?.itemAnimator = DefaultItemAnimator()
        // Scrolling the related keyword list hides the keyboard; returning false lets the
        // RecyclerView still handle the touch.
        binding?.searchLayout?.relatedKeywordRecyclerView?.setOnTouchListener { _, _ ->
            Utils.hideKeyboard(baseActivity)
            false
        }
        // Suggestion taps follow the same path as a history chip: the keyword becomes the search
        // and the list is refetched.
        relatedKeywordAdapter = RelatedKeywordAdapter(R.drawable.search_gray_16,
            ContextCompat.getColor(baseActivity, R.color.gray),
            ContextCompat.getColor(baseActivity, R.color.part_time_blue_color),
            object : RelatedKeywordAdapter.OnItemClickListener {
                override fun onItemClick(text: String) {
                    this@PartTimeHomeFragment.onSearchLayoutKeywordClick(text)
                }
            })
        binding?.searchLayout?.relatedKeywordRecyclerView?.adapter = relatedKeywordAdapter
        // The application box count and ids are refreshed on every view creation.
        setApplicationBoxCount()
        callApiGetApplicationBoxJobIds()
    }

    /**
     * Wires the condition buttons and the search field. It then either reuses the existing adapter
     * or creates one and starts the first fetch, and does the same for the hot-keyword tabs.
     */
    private fun setupView() {
        setupConditionText()
        binding?.fullTimeButton?.setOnClickListener {
            callApiCatchLog(
                targetId = R.string.event_job_home_switch_full_time
            )
            FirebaseAnalyticsManager.sendEvent(
                baseActivity.getString(R.string.event_change_to_ft_mode),
                CatchLogEvent.CLICK
            )
            // Replaces this page with the full-time home and records the full-time app mode.
            gotoNextPageAndPop(HomeFragment())
            appModeHelper.setAppMode(HomeGuideFragment.JobType.FULL_TIME)
        }
        binding?.mapFindJobButton?.setOnClickListener {
            callApiCatchLog(
                targetId = R.string.event_job_home_map_find_job
            )
            gotoNextPage(MapJobFragment.newInstance())
        }
        // On focus the cursor moves to the end of the text and the keyword history chips are
        // rebuilt; the bottom menu is hidden while the field has focus and shown again when it
        // loses focus.
        searchLayoutEditText?.onFocusChangeListener =
            View.OnFocusChangeListener { _, isFocus: Boolean ->
                if (isFocus) {
                    val endPosition: Int = searchLayoutEditText?.text?.length ?: 0
                    searchLayoutEditText?.setSelection(endPosition)
                    setKeywordRecordChipGroup()
                    (baseActivity as MainActivity).showBottomMenu(false)
                }
                else {
                    (baseActivity as MainActivity).showBottomMenu(true)
                }
            }
        binding?.pickRegion?.setOnClickListener(regionClickListener)
        binding?.pickTreatment?.setOnClickListener(treatmentClickListener)
        binding?.pickTime?.setOnClickListener(workTimeClickListener)
        binding?.moreButton?.setOnClickListener(editIconClickListener)

        // A non-null adapter means the fragment instance outlived its previous view. The list is
        // refetched only when the user is logged in and JobCollectHelper is not initialized;
        // otherwise the cached jobDataList is redrawn with the current collected ids and no
        // request is made.
        if (partTimeAdapter != null) {
            if (isLogin() && !JobCollectHelper.INSTANCE.isInitialized()) {
                reFetchAllList()
            } else {
                partTimeAdapter?.updateList(jobDataList, JobCollectHelper.INSTANCE.getCollectJobIds())
                showWholeListView(true)
            }
        } else {
            partTimeAdapter = provideAdapter()
            setAdapterUpdateListener()
            reFetchAllList()
        }

        // homeTabList lives in the companion object, so the tabs are requested once and later
        // views rebuild their chips from the cache.
        if (homeTabList.isEmpty()) {
            tabViewLoading()
            getOnlyTab()
        } else {
            createRecommendSelectionView(homeTabList, baseActivity!!)
            showTabView()
        }

        binding?.jobRecyclerview?.setAdapter(partTimeAdapter)
        // Kept in a field so memorizeLastRecyclerviewScrollingState and recoverScrollingState can
        // read and restore the first visible position.
        linearLayoutManager = object: LinearLayoutManager(baseActivity, VERTICAL, false) {
            override fun onLayoutCompleted(state: RecyclerView.State?) {
                super.onLayoutCompleted(state)
            }
        }
        binding?.jobRecyclerview?.layoutManager = linearLayoutManager
        binding?.jobRecyclerview?.addItemDecoration(
            CustomItemDecoration(
                baseActivity!!,
                ContextCompat.getColor(baseActivity!!, R.color.transparent),
                8
            ))
        binding?.searchRecordText?.setOnClickListener {
            callApiCatchLog(
                targetId = R.string.event_job_home_search_record
            )
            gotoNextPage(
                HistoricalRecordFragment.newInstance(
                    PreferenceHelper.RecordDataType.SearchWork,
                    7
                )
            )
        }
        setHomeAdBanner()
    }

    /**
     * Scrolls to the top whenever an insert starts at position 0; an insert that starts later,
     * such as an appended page beginning at position 20, leaves the scroll position alone.
     */
    private fun setAdapterUpdateListener() {
        partTimeAdapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                positionStart.callOnInitial {
                    goToTop()
                }
            }
        })
    }

    /**
     * Runs the callback only when the receiver is 0.
     */
    fun Int.callOnInitial(callback: () -> Unit) {
        if (this == 0) {
            callback()
        }
    }

    /**
     * Banners arrive from the holder through a callback. A null entry becomes id 0 with an empty
     * image and link, and tapping a banner with an empty link does nothing.
     */
    private fun setHomeAdBanner() {
        HomeAdBannerDataHolder.INSTANCE.getPartTimeJobAdBanners(lifecycleScope) { adList ->
            val adapter = HomeAdBannerAdapter { item ->
                try {
                    if (item.linkUrl.isNotEmpty()) {
                        Method.openCustomerTabActivity(requireActivity(), item.linkUrl, false)
                    }
                } catch (e: Exception) {
                    e.stackTrace
                }
            }
            val homeAdBanners = adList.map {
                HomeAdBannerViewData(
                    it?.adId ?: 0,
                    it?.imageUrl ?: "",
                    it?.linkUrl ?: ""
                )
            }
            adapter.submitList(homeAdBanners)
            // Indicator dots are shown only when there are two or more banners.
            homeAdIndicator?.visibility = if (homeAdBanners.size > 1) View.VISIBLE else View.GONE
            homeAdViewPager?.adapter = adapter
            // The indicator is attached after the pager has its adapter, and registering its
            // observer keeps the dot count in step with later list changes.
            homeAdIndicator?.let { indicator ->
                indicator.setViewPager(homeAdViewPager)
                adapter.registerAdapterDataObserver(indicator.adapterDataObserver)
            }
        }
    }

    /**
     * Turns off the load-more footer once every result is shown and asks the adapter to redraw the
     * footer slot.
     */
    private fun closeLazyLoad() {
        partTimeAdapter?.apply {
            setCanLazyLoad(false)
            try {
                notifyItemChanged(itemCount)
            }
            catch (e: Exception) {
                e.stackTrace
            }
        }
    }

    /**
     * A null adapter counts as max, so no page is requested. While reFetchAllList has totalCount
     * at Int.MIN_VALUE, every itemCount is at least that, so paging stays closed until the first
     * page sets the real total.
     */
    private fun isMax(homeJobAdapter: HomeJobAdapter?): Boolean =
        homeJobAdapter?.run {
            itemCount >= totalCount
        } ?: true

    /**
     * Puts the footer in its loading state, with lazy load on and no error, before a page request.
     */
    private fun startLazyLoad() {
        partTimeAdapter?.apply {
            setCanLazyLoad(true)
            setIsLoadMoreError(false)
            try {
                notifyItemChanged(itemCount-1)
            }
            catch (e: Exception) {
                e.stackTrace
            }
        }
    }

    /**
     * Keeps lazy load on but marks the footer as failed, so the retry set in provideAdapter can
     * request the page again.
     */
    private fun failLazyLoad() {
        partTimeAdapter?.apply {
            setCanLazyLoad(true)
            setIsLoadMoreError(true)
            try {
                notifyItemChanged(itemCount-1)
            }
            catch (e: Exception) {
                e.stackTrace
            }
        }
    }

    /**
     * Replaces searchData with a new SearchData filled from the chip's params, which drops all
     * earlier conditions. It then saves the search and keyword records, refetches, and updates the
     * labels and the search text.
     */
    private fun onHotKeywordChipClick(PTChip: HomePTChip, index: Int) {
        searchData = SearchData()
        SearchParamHelper.setKeySearchData(baseActivity, PTChip.param, searchData)
        SearchHelper.saveSearchRecord(PreferenceHelper.RecordDataType.SearchWork, searchData)
        reFetchAllList()
        setupConditionText()
        FirebaseAnalyticsManager.sendEvent(
            baseActivity.getString(R.string.event_part_time_home_click_hotkey) + "_" + PTChip.chipText,
            CatchLogEvent.CLICK
        )
        SearchHelper.saveSearchKeywordRecord(
            PreferenceHelper.RecordDataType.KeywordJob,
            searchData.keyword
        )
        setSearchEditText(searchData.keyword)
    }

    /**
     * Shared path for choosing a keyword in the overlay: it closes the overlay and changes only
     * searchData.keyword, keeping the other conditions, before saving the records and refetching.
     */
    private fun onSearchLayoutKeywordClick(keyword: String) {
        Utils.hideKeyboard(baseActivity)
        showSearchLayout(false)
        searchLayoutEditText?.clearFocus()
        setSearchEditText(keyword)
        searchData.keyword = keyword
        SearchHelper.saveSearchKeywordRecord(PreferenceHelper.RecordDataType.KeywordJob, keyword)
        SearchHelper.saveSearchRecord(PreferenceHelper.RecordDataType.SearchWork, searchData)
        reFetchAllList()
    }

    /**
     * Rebuilds the history chips from scratch each time; with no history the whole history section
     * is hidden.
     */
    private fun setKeywordRecordChipGroup() {
        val chipGroup = binding?.searchLayout?.keywordRecordChipGroup
        if (chipGroup != null) {
            chipGroup.removeAllViews()
            val list: List<String> =
                SearchHelper.getSearchKeywordRecord(PreferenceHelper.RecordDataType.KeywordJob)
            if (list.isEmpty()) {
                binding?.searchLayout?.keywordViewGroup?.isVisible = false
            }
            else {
                binding?.searchLayout?.keywordViewGroup?.isVisible = true
                for (item in list) {
                    val chip = LayoutInflater.from(baseActivity)
                        .inflate(R.layout.key_chip_layout, chipGroup, false) as Chip
                    chip.text = item
                    chipGroup.addView(chip)
                    chip.setOnClickListener {
                        onSearchLayoutKeywordClick(item)
                    }
                }
            }
        }
    }

    /**
     * Each top keyword becomes a chip; tapping it closes the overlay and applies the keyword's
     * params the same way as a hot-keyword tab.
     */
    private fun setKeywordRecordSearchTrends(tabList: List<TopKeywordData.Result.TopKey>) {
        tabList.forEachIndexed { index, topKey ->
            val chip = createChip()
            chip.text = topKey.msg
            chip.setOnClickListener {
                Utils.hideKeyboard(baseActivity)
                showSearchLayout(false)
                onHotKeywordChipClick(HomePTChip(topKey.imageURL, topKey.msg, topKey.params), index)
            }
            binding?.searchLayout?.searchTrendsListChipGroup?.addView(chip)
        }
    }

    private fun setViewBackground() {
        // Called from onResume and whenever the fragment is shown again.
        view?.background = ColorDrawable(ContextCompat.getColor(baseActivity!!,R.color.home_part_time_blue_color))
    }

    /**
     * Sets translated texts on the static labels; the condition labels set here are later replaced
     * by setupConditionText.
     */
    private fun translatedTextOnView() = binding?.apply {
        fullTimeButton.text = getTranslatedText(R.string.g_fullTime)
        partTimeButton.text = getTranslatedText(R.string.home_partTimeWork)
        searchText.hint = getTranslatedText(R.string.home_keywordHint)
        searchRecordText.text = getTranslatedText(R.string.home_searchRecord) + " >"
        pickRegionText.text = getTranslatedText(R.string.search_region)
        pickTreatmentText.text = getTranslatedText(R.string.home_treatment)
        pickTimeText.text = getTranslatedText(R.string.home_timeSlot)
        moreText.text = getTranslatedText(R.string.searchResult_advancedSearch)
        searchNullText.text = getTranslatedText(R.string.home_resetConditionsTryAgain)
        searchLayout.apply {
            searchBar.searchText.hint = getTranslatedText(R.string.home_keywordHint)
            cancelButton.text = getTranslatedText(R.string.g_cancel)
            keywordRecordHeader.text = getTranslatedText(R.string.home_keywordHistoryTip)
            checkSearchKeywordRecordButton.text = getTranslatedText(R.string.home_viewKeywordHistory)
            searchTrendsListHeader.text = getTranslatedText(R.string.home_popularSearchList)
        }
    }

    /**
     * Applies the optional theme from CustomThemeHelper. The header image shows only when a URL
     * exists, and the role tab and search history colors apply only when they parse to a color.
     */
    private fun setFestivalStyle() {
        val appResource = CustomThemeHelper.getAppResource()
        binding?.apply {
            val imageUrl = appResource?.homeHeaderImage?.url
            if (imageUrl != null) {
                topBackground.isVisible = true
                Glide.with(baseActivity!!).load(imageUrl).into(topBackground) ?: run {
                    topBackground.visibility = View.GONE
                }
            }
            else {
                topBackground.visibility = View.GONE
            }

            // A null parse result leaves the layout's default colors in place.
            val roleTypeTabTextColor = appResource?.roleTypeTabTextColor?.let { Method.parseColorOrNull(it) }
            roleTypeTabTextColor?.let {
                fullTimeButton.setTextColor(roleTypeTabTextColor)
                partTimeButton.background = createRoleTypeTabBackground(roleTypeTabTextColor)
                partTimeButton.setTextColor(roleTypeTabTextColor)
            }

            val searchHistoryTextColor = appResource?.searchHistoryTextColor?.let { Method.parseColorOrNull(it) }
            searchHistoryTextColor?.let {
                mapFindJobButton.imageTintList = ColorStateList.valueOf(searchHistoryTextColor)
                searchRecordText.setTextColor(searchHistoryTextColor)
                searchRecordText.compoundDrawableTintList = ColorStateList.valueOf(searchHistoryTextColor)
                searchLayout.cancelButton.setTextColor(searchHistoryTextColor)
            }
        }
    }

    /**
     * Registers three result channels: the keyword history page, the advanced search page and the
     * collect-folder flow.
     */
    private fun setFragmentResultListener() {
        setFragmentResultListener(PART_TIME_HOME_FRAGMENT_RESULT_REQUEST_KEY) { _, result ->
            if (result.containsKey("on_item_click")) {
                val keyword = result.getString("on_item_click", "")
                Utils.hideKeyboard(baseActivity)
                showSearchLayout(false)
                searchLayoutEditText?.clearFocus()
                setSearchEditText(keyword!!)
                searchData.keyword = keyword
                SearchHelper.saveSearchKeywordRecord(
                    PreferenceHelper.RecordDataType.KeywordJob, keyword
                )
                SearchHelper.saveSearchRecord(PreferenceHelper.RecordDataType.SearchWork, searchData)
                reFetchAllList()
            }
        }
        // The advanced search page returns the whole SearchData as JSON, which replaces searchData
        // outright; a missing or empty string leaves the current search untouched.
        setFragmentResultListener("SEARCH_WORK_MORE_FRAGMENT_REQUEST_KEY") { _, result ->
            val updatedSearchData = result.getString("UPDATED_SEARCH_DATA")
            if (!updatedSearchData.isNullOrEmpty()) {
                searchData = Gson().fromJson(updatedSearchData, SearchData::class.java)
                setupConditionText()
                SearchHelper.saveSearchRecord(PreferenceHelper.RecordDataType.SearchWork, searchData)
                reFetchAllList()
            }
        }

        // Folder callbacks move a collected job to a folder, open the new-folder name dialog, and
        // create a folder. The move and create callbacks toggle the progress view through their
        // show flag and report their message in the favorite snackbar.
        JobCollectHelper.INSTANCE.setFragmentResultListener(
            this@PartTimeHomeFragment,
            { folder -> JobCollectHelper.INSTANCE.moveCollectFolder(this@PartTimeHomeFragment, folder, { show -> if (show) showProgressView(true) else dismissProgressView()}, { message -> showFavoriteSnackbar(message) }) },
            { JobCollectHelper.INSTANCE.showFolderNameInputDialog(this@PartTimeHomeFragment) },
            { folderName -> JobCollectHelper.INSTANCE.createJobCollectFolder(this@PartTimeHomeFragment, folderName, { show -> if (show) showProgressView(true) else dismissProgressView()} , { message -> showFavoriteSnackbar(message) }) }
        )
    }

    /**
     * The label is the translated region title plus a count suffix, colored blue, when any region
     * is selected, and the plain title in black when none is. Example: three regions give the
     * title followed by home_count formatted with 3.
     */
    private fun setPickRegionText(
        textView: TextView?,
        arrowImage: ImageView?,
        selectedRegionList: List<BaseOptionType>
    ) {
        var string = getTranslatedText(R.string.search_region)
        if (selectedRegionList.isNotEmpty()) {
            string += getTranslatedText(R.string.home_count, selectedRegionList.size)
            setConditionColor(textView, arrowImage, R.color.home_part_time_blue_color)
        }
        else {
            setConditionColor(textView, arrowImage, R.color.black)
        }
        textView?.text = string
    }

    private fun setPickTreatmentText(
        textView: TextView?,
        arrowImage: ImageView?,
        selectedTreatment: BaseMenuType?
    ) {
        var string = getTranslatedText(R.string.home_treatment)
        // At most one salary option is held, so the count is 1; a null option, or one whose no is
        // 0, counts as no selection.
        if (selectedTreatment != null && selectedTreatment.no != 0) {
            string += getTranslatedText(R.string.home_count, 1)
            setConditionColor(textView, arrowImage, R.color.home_part_time_blue_color)
        }
        else {
            setConditionColor(textView, arrowImage, R.color.black)
        }
        textView?.text = string
    }

    private fun setPickTimeText(
        textView: TextView?,
        arrowImage: ImageView?,
        selectedWorkTimeList: List<BaseMenuType>
    ) {
        var string = getTranslatedText(R.string.home_timeSlot)
        // Entries whose no is 0 are not counted. Example: entries with no values 0, 3 and 5 give a
        // count of 2.
        val selected =
            selectedWorkTimeList.filter { it.no != 0 }
        if (selected.isNotEmpty()) {
            string += getTranslatedText(R.string.home_count, selected.size)
            setConditionColor(textView, arrowImage, R.color.home_part_time_blue_color)
        }
        else {
            setConditionColor(textView, arrowImage, R.color.black)
        }
        textView?.text = string
    }

    /**
     * Gives the label and its arrow the same color.
     */
    private fun setConditionColor(textView: TextView?, arrowImage: ImageView?, @ColorRes colorRes: Int) {
        textView?.setTextColor(ContextCompat.getColor(baseActivity!!, colorRes))
        arrowImage?.setColorFilter(ContextCompat.getColor(baseActivity!!, colorRes))
    }

    /**
     * Keeps the header search text and the overlay edit field showing the same keyword; setting
     * the edit field fires the text watcher whenever it is attached.
     */
    private fun setSearchEditText(searchKeyWord: String?) {
        searchText?.text = searchKeyWord
        searchLayoutEditText?.setText(searchKeyWord)
    }


    /**
     * An empty list hides the suggestions; otherwise each keyword is paired with the typed text
     * for the adapter.
     */
    private fun setRelatedKeywordView(
        keywordDataArrayList: List<KeywordData>, keyword: String
    ) {
        if (keywordDataArrayList.isNotEmpty()) {
            relatedKeywordAdapter?.submitList(keywordDataArrayList.map { RelatedKeywordViewData(it.keyword, keyword) })
            binding?.searchLayout?.relatedKeywordRecyclerView?.visibility = View.VISIBLE
        } else {
            binding?.searchLayout?.relatedKeywordRecyclerView?.visibility = View.GONE
        }
    }

    /**
     * Refreshes every condition label from searchData. A null workTimeTypeList leaves the time
     * label unchanged, and the advanced search label turns blue when SearchData.isEmpty is false.
     */
    private fun setupConditionText() {
        setPickRegionText(binding?.pickRegionText, binding?.pickRegionArrow, searchData.areaList)
        searchData.advancedData.workTimeTypeList?.let { list->
            setPickTimeText(binding?.pickTimeText, binding?.pickTimeArrow, list)
        }
        setPickTreatmentText(binding?.pickTreatmentText, binding?.pickTreatmentArrow, searchData.advancedData.salaryData)
        if (searchData.isEmpty()) {
            setConditionColor(binding?.moreText, binding?.moreIcon, R.color.black)
        }
        else {
            setConditionColor(binding?.moreText, binding?.moreIcon, R.color.home_part_time_blue_color)
        }
        setSearchEditText(searchData.keyword)
    }

    /**
     * The keyword header becomes INVISIBLE rather than GONE while the overlay shows, so it keeps
     * its space in the layout.
     */
    private fun showSearchLayout(show: Boolean) {
        if (show) {
            binding?.searchLayout?.root?.visibility = View.VISIBLE
            binding?.searchKeywordLayout?.visibility = View.INVISIBLE
        } else {
            binding?.searchLayout?.root?.visibility = View.GONE
            binding?.searchKeywordLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * Checks only the school, duty, vacation, trade, experience, education, language, character,
     * major and xjt fields. Area, keyword, salary and work time play no part, so they alone never
     * turn the advanced search label blue.
     */
    fun SearchData.isEmpty():Boolean{
        val rtn = (schoolList.isNullOrEmpty() && schoolData == null)&&
                dutyList.isNullOrEmpty()&&
                advancedData.vacationTypeList.isNullOrEmpty()&&
                tradeList.isNullOrEmpty()&&
                advancedData.experienceTypeList.isNullOrEmpty()&&
                advancedData.educationTypeList.isNullOrEmpty()&&
                advancedData.langList.isNullOrEmpty()&&
                advancedData.characterList.isNullOrEmpty()&&
                majorList.isNullOrEmpty()&&
                xjt.isNullOrBlank()

        return rtn
    }

    /**
     * Inflated without a parent, so the chip's layout params come from the group it is later added
     * to.
     */
    private fun createChip(): Chip {
        val inflate =
            LayoutInflater.from(baseActivity).inflate(R.layout.key_chip_layout, null, false) as Chip
        inflate.setChipBackgroundColorResource(R.color.part_time_job_detail_chip_background)
        inflate.setTextColor(ContextCompat.getColor(baseActivity!!, R.color.part_time_blue_color))
        return inflate
    }

    /**
     * Runs in lifecycleScope and passes the tab result to parseApiData.
     */
    private fun getOnlyTab() {
        lifecycleScope.launch {
            val tabDeffer = async {
                getTabData()
            }
            val receiveJob = tabDeffer.await()
            parseApiData(receiveJob)
        }
    }

    /**
     * Reveals the chip row and hides the tab shimmer.
     */
    private fun showTabView() {
        binding?.apply {
            recommendConditionsScrollView.isVisible = true
            shimmerHomeTabContainer.isInvisible = true
            shimmerHomeTabContainer.visibility = View.INVISIBLE
        }
    }

    /**
     * Routes a result by its tag, after first passing every non-null result to the base onResult.
     * With rtnCode 200, tag 20003 is a job page, 20025 is collect status and 20103 is hot
     * keywords. A failed job page goes to listApiErrorHandle, while a null result or any other
     * failure is ignored here.
     */
    private fun parseApiData(resultHttpData: ResultHttpData?) {
        if (resultHttpData != null) {
            super.onResult(resultHttpData)
        }
        if (resultHttpData != null && resultHttpData.rtnCode == 200) {
            when (resultHttpData.tag) {
                20003 -> {
                    // A 200 response whose data is not JobListData is handled as a failed page.
                    val jobListData = resultHttpData.rtnData as? JobListData
                    if (jobListData == null) {
                        listApiErrorHandle()
                        return
                    }
                    totalCount = jobListData.totalCount()
                    val jobList = ConvertUtils.getInstance(baseActivity).convertJobDataList(jobListData)
                    val newItems = jobList.map { HomeJobViewData.PartJob(it) }
                    // Destructuring reads pageIndex as the first component of searchPage.
                    val (pageIndex) = searchPage
                    val list = ArrayList<HomeJobViewData>()
                    // Page 1 replaces the list and closes lazy load when the total fits in it, for
                    // example a total of 12 with 12 items; otherwise lazy load is enabled. Later
                    // pages append to the adapter's current list. Example with page size 20 and
                    // total 45: pages 1 and 2 fill 40 items and page 3 adds 5.
                    if (pageIndex == 1) {
                        list.addAll(newItems)
                        if (totalCount <= jobList.size) {
                            closeLazyLoad()
                        } else {
                            partTimeAdapter?.setCanLazyLoad(true)
                        }
                    } else {
                        partTimeAdapter?.currentList?.let { list.addAll(it) }
                        list.addAll(newItems)
                    }
                    // pageIndex advances only after a successful page, so a failed request is
                    // retried with the same index.
                    searchPage.pageIndex = searchPage.pageIndex + 1
                    showWholeListView(list.isNotEmpty())
                    partTimeAdapter?.updateList(list, JobCollectHelper.INSTANCE.getCollectJobIds())
                    jobDataList = list
                    // Clearing isLoadingMore lets the scroll listener request the next page.
                    isLoadingMore = false
                }

                20025 -> {
                    parseCollectData(resultHttpData)
                }

                20103 -> {
                    val topKeywordData = resultHttpData.rtnData as? TopKeywordData
                    val partTimeKeys = topKeywordData?.result?.parttime ?: emptyList()
                    val chips = partTimeKeys.map {
                        HomePTChip(it.imageURL, it.msg, it.params)
                    }
                    // Cached in the companion object so recreated views skip the tab request.
                    homeTabList = chips
                    createRecommendSelectionView(chips, baseActivity)
                    showTabView()
                }
            }
        } else if (resultHttpData?.tag == 20003) {
            listApiErrorHandle()
        }
    }

    /**
     * Builds one chip per hot keyword. Margins are raw pixels: 35 on both sides for the first chip
     * and 35 on the right only for the rest.
     */
    private fun createRecommendSelectionView(PTChips: List<HomePTChip>, context: Context) {
        val marginParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        )
        marginParams.setMargins(35, 0, 35, 0)
        val normalMarginParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        )
        normalMarginParams.setMargins(0, 0, 35, 0)
        val mContext = context
        PTChips.forEachIndexed { index, chip ->
            val slasChip = Chip(mContext)
            // The icon loads through Glide and is assigned only when ready; its bounds span 100 by
            // 100 pixels, shifted up by 10.
            Glide.with(context).load(chip.chipIconUrl).into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable, transition: Transition<in Drawable>?
                ) {
                    resource.setBounds(0, -10, 100, 90)
                    slasChip.chipIcon = resource
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
            slasChip.setChipStrokeColorResource(R.color.pt_chip_border)
            slasChip.chipStrokeWidth = 1f
            slasChip.chipBackgroundColor =
                ContextCompat.getColorStateList(mContext, R.color.notice_bar_color)
            slasChip.text = chip.chipText
            slasChip.elevation = 10f
            slasChip.iconStartPadding = 20f
            slasChip.layoutParams = if (index == 0) marginParams else normalMarginParams
            // Logs the chip as JSON, then applies it as a new search through
            // onHotKeywordChipClick.
            slasChip.setOnClickListener {
                callApiCatchLog(
                    targetId = R.string.event_job_home_hot_keyword,
                    info = Gson().toJson(chip)
                )
                onHotKeywordChipClick(chip, index)
            }
            binding?.recommendConditionsCollection?.addView(slasChip)
        }
    }

    /**
     * Requests collect and application status under tag 20025 for the current user; with no user
     * data a null userID is passed.
     */
    private suspend fun getCollectData(): ResultHttpData = suspendCoroutine{
        val userData = getUserData()
        ApiManager.getInstance().getCropAndJobStatusData(20025, userData?.userID, true) { result ->
            it.resume(result)
        }
    }

    /**
     * Runs on Dispatchers.IO; a first-page request resets searchPage.pageIndex to 1, then sends
     * the current index and size with searchData.
     */
    private suspend fun getSearchData(isFirst:Boolean):ResultHttpData =
        withContext(Dispatchers.IO) {
            if (isFirst) {
                searchPage.pageIndex = 1
            }
            val (pageIndex, pageSize) = searchPage
            return@withContext getSearchData(searchData, pageIndex, pageSize, getUserData())
        }

    /**
     * Suspends until the job list callback delivers its result under tag 20003.
     */
    internal suspend fun getSearchData(
        searchData: SearchData,
        pageIndex: Int,
        pageSize: Int,
        userData: UserData?
    ): ResultHttpData = suspendCoroutine {
        ApiManager.getInstance().getJobDataList(20003, searchData, pageIndex, pageSize, userData, true) { result ->
            it.resume(result)
        }
    }

    /**
     * Starts a fresh search: shows the list shimmer, resets totalCount so isMax keeps paging
     * closed, and empties the adapter. It then requests collect status and the first page in
     * parallel.
     */
    private fun reFetchAllList() {
        wholeListViewLoading()
        totalCount = Int.MIN_VALUE
        partTimeAdapter?.updateList(ArrayList(), null)
        lifecycleScope.launch(Dispatchers.Main) {
            val collectDeffer = async {
                getCollectData()
            }
            val searchDeffer = async {
                loadSearchData(true)
            }
            // awaitAll returns results in argument order, so index 0 is the search result and
            // index 1 the collect result; the collect data is parsed before the job page.
            val results = awaitAll(searchDeffer, collectDeffer)
            val searchResult = results[0]
            val collectResult = results[1]
            parseApiData(collectResult)
            parseApiData(searchResult)
        }
    }

    /**
     * Restores the position saved in onPause; -1 is RecyclerView's no-position value and, like a
     * missing offset, skips the restore.
     */
    private fun recoverScrollingState() {
        val position = recyclerPosition
        if (position != null && position != -1 && recyclerTopOffset != null) {
            linearLayoutManager?.scrollToPositionWithOffset(recyclerPosition!!, recyclerTopOffset!!)
        }
    }

    private fun tabViewLoading() {
        binding?.apply {
            recommendConditionsScrollView.visibility = View.INVISIBLE
            shimmerHomeTabContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Hides both the list and the empty layout while the list shimmer shows.
     */
    private fun wholeListViewLoading() {
        binding?.apply {
            jobRecyclerview.visibility = View.INVISIBLE
            searchNullLayout.visibility = View.INVISIBLE
            shimmerHomeListContainer.visibility = View.VISIBLE
        }
    }

    /**
     * false shows the empty-result layout in place of the list. Either way the list shimmer is
     * hidden, and INVISIBLE keeps the hidden view's space.
     */
    private fun showWholeListView(isSuccess: Boolean) {
        if (!isSuccess) {
            binding?.jobRecyclerview?.isInvisible = true
            binding?.searchNullLayout?.isVisible = true
        }
        else {
            binding?.jobRecyclerview?.isVisible = true
            binding?.searchNullLayout?.isInvisible = true
        }
        binding?.shimmerHomeListContainer?.isInvisible = true
        binding?.shimmerHomeListContainer?.visibility = View.INVISIBLE


    }

    private fun startShimmerAnimation() {
        binding?.apply {
            shimmerHomeListContainer.startShimmer()
            shimmerHomeTabContainer.startShimmer()
        }
    }

    private fun stopShimmerAnimation() {
        binding?.apply {
            shimmerHomeListContainer.stopShimmer()
            shimmerHomeTabContainer.stopShimmer()
        }
    }

    /**
     * Marks the footer as loading and sets isLoadingMore before the request, so further scroll
     * events start no second request.
     */
    private fun getNextPage() {
        startLazyLoad()
        isLoadingMore = true
        lifecycleScope.launch {
            val searchDeffer = async {
                loadSearchData(false)
            }
            val receiveJob = searchDeffer.await()
            parseApiData(receiveJob)
        }
    }

    /**
     * On page 1 a failure shows the empty layout and clears isLoadingMore. On a later page the
     * loaded items stay visible and the footer shows an error; isLoadingMore stays true, so only
     * the footer retry requests again.
     */
    private fun listApiErrorHandle() {
        if (searchPage.pageIndex == 1) {
            showWholeListView(false)
            isLoadingMore = false
        }
        else {
            showWholeListView(true)
            failLazyLoad()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // With the binding dropped every accessor returns null, so callbacks that arrive after the
        // view is gone touch no views.
        _binding = null
    }

    /**
     * Showing the fragment again resets the background and registers it as the current page. It
     * shows the bottom menu only if the search overlay is closed, and rebuilds the history chips.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            setViewBackground()
            BaseActivity.pageFragment = this
            (baseActivity as MainActivity).showBottomMenu(binding?.searchLayout?.root?.visibility == View.GONE)
            setKeywordRecordChipGroup()
        }
    }

    /**
     * Saves the scroll position for recoverScrollingState and stops paging and shimmer while
     * paused.
     */
    override fun onPause() {
        super.onPause()
        binding?.jobRecyclerview?.removeOnScrollListener(scrollListener)
        stopShimmerAnimation()
        memorizeLastRecyclerviewScrollingState()
    }

    override fun onResume() {
        super.onResume()
        recoverScrollingState()
        // The keyboard's search action submits the typed keyword through the same path as a
        // suggestion tap.
        setEditTextSearchActionListener(searchLayoutEditText) { keyword ->
            onSearchLayoutKeywordClick(keyword)
        }
        binding?.jobRecyclerview?.addOnScrollListener(scrollListener)
        startShimmerAnimation()
        setViewBackground()

        // Deferred through post to a later pass of the main thread's queue.
        binding?.aiAssistantView?.post {
            binding?.aiAssistantView?.setAIAssistantSnapToEdge()
        }
    }

    /**
     * Stores the first visible position and how far its top sits from the list's top padding.
     * Example: a card whose top is at -30 with padding 0 stores -30, which
     * scrollToPositionWithOffset later uses to reproduce the partial scroll.
     */
    private fun memorizeLastRecyclerviewScrollingState() {
        recyclerPosition = linearLayoutManager?.findFirstVisibleItemPosition()

        binding?.jobRecyclerview?.let { recyclerView ->
            val topView = recyclerView.getChildAt(0)
            recyclerTopOffset =
                if (topView == null) 0 else (topView.top - recyclerView.paddingTop)
        }
    }

    private fun goToTop() {
        binding?.jobRecyclerview?.scrollToPosition(0)
    }

    /**
     * Acts only when Utils.canClickAgain() returns true; it logs the job as JSON, opens its detail
     * page and sends an analytics event.
     */
    override fun onClickJobItem(jobData: JobData) {
        if (Utils.canClickAgain()) {
            try {
                callApiCatchLog(
                    targetId = R.string.event_job_home_job_card,
                    info = Gson().toJson(jobData)
                )
                val jobDetailPageFragment = JobDetailPageFragment()
                jobDetailPageFragment.setJobData(jobData)
                gotoNextPage(jobDetailPageFragment)

                FirebaseAnalyticsManager.sendEvent(
                    baseActivity.getString(R.string.event_part_time_home_click_job_detail),
                    CatchLogEvent.CLICK
                )
            }
            catch (e: Exception) {
                e.stackTrace
            }
        }
    }

    /**
     * The log event matches the requested action. After a successful add the row is redrawn and
     * the favorite snackbar offers a folder choice. After a successful removal the unfavorite
     * snackbar shows, a failed removal shows nothing, and logged-out users are sent to login
     * instead.
     */
    override fun onClickCollect(isCollect: Boolean, position: Int, jobData: JobData) {
        val index = if (isCollect) R.string.event_job_home_job_add_favorite
        else R.string.event_job_home_job_remove_favorite

        val argumentsObject = JSONObject().apply {
            put("positionID", jobData.positionID)
        }
        callApiCatchLog(
            targetId = index,
            info = argumentsObject.toString()
        )

        if (isLogin()) {
            if (isCollect) {
                JobCollectHelper.INSTANCE.collectJob(baseActivity, jobData.positionID) { isSuccess, message ->
                    if (isSuccess) {
                        jobData.isCollected = true
                        partTimeAdapter?.notifyItemChanged(position)
                        showFavoriteSnackbar(message)
                    } else {
                        showBaseSnackBar(message, SnackBarType.ERROR)
                    }
                }
            } else {
                JobCollectHelper.INSTANCE.delCollectJob(baseActivity, jobData.positionID) { isSuccess ->
                    if (isSuccess) {
                        jobData.isCollected = false
                        partTimeAdapter?.notifyItemChanged(position)
                        JobCollectHelper.INSTANCE.showUnfavoriteSnackbar(view, snackbarBottomMargin)
                    }
                }
            }
        }
        else {
            gotoNextPage(LoginFragment())
        }
    }

    /**
     * The snackbar's action loads the folder list with the progress view shown, then opens the
     * folder chooser bottom sheet.
     */
    private fun showFavoriteSnackbar(message:String) {
        JobCollectHelper.INSTANCE.showFavoriteSnackbar(view, snackbarBottomMargin, message) {
            JobCollectHelper.INSTANCE.callApiGetJobCollectFolder(this@PartTimeHomeFragment, { show -> if (show) showProgressView(true) else dismissProgressView()} , { folderList -> JobCollectHelper.INSTANCE.showChooseFolderBottomSheet(this@PartTimeHomeFragment, folderList) })
        }
    }

    /**
     * The status bar inset is applied instead as padding on homeSwitchLayout in onViewCreated.
     */
    override fun isEnableStatusBarPadding(): Boolean = false

    /**
     * Companion state is shared by all instances and outlives their views, so search conditions,
     * paging, tabs and scroll position carry over when the fragment is recreated.
     */
    companion object {

        /**
         * Serves both as the request key handed to the keyword history page and as the key this
         * fragment listens on.
         */
        const val PART_TIME_HOME_FRAGMENT_RESULT_REQUEST_KEY = "part_time_home_fragment_result_request_key"
        private var recyclerPosition: Int? = null
        private var recyclerTopOffset: Int? = null
        /**
         * Holds the page index and page size; a first-page request resets pageIndex to 1 and each
         * successful page increases it.
         */
        internal val searchPage = SearchPage(1, 20)
        internal var searchData: SearchData = SearchData()
        private var homeTabList: List<HomePTChip> = emptyList()
        private var isLoadingMore = true
        /**
         * Int.MIN_VALUE marks an unknown total during a refetch; parseApiData sets the real total.
         */
        private var totalCount = Int.MIN_VALUE

        /**
         * The deep link is stored in the arguments under DEEPLINK_KEY.
         */
        fun newInstance(deepLink: String?): PartTimeHomeFragment {
            val fragment = PartTimeHomeFragment()
            val bundle = Bundle()
            bundle.putString("DEEPLINK_KEY", deepLink)
            fragment.arguments = bundle
            return fragment
        }

    }

    private val regionClickListener = View.OnClickListener {
        callApiCatchLog(
            targetId = R.string.event_job_home_search_condition_work_area
        )
        hideAndGoToNextPage(
            SearchJobAreaFragment.newInstance(
                searchData.areaList,
                10,
                regionSearchCallback
            )
        )
    }

    /**
     * Choosing regions clears any school condition and requires a non-null area list, then saves
     * the record and refetches.
     */
    private val regionSearchCallback = SearchCallback { _, areaList ->
        searchData.schoolData = null
        searchData.schoolList.clear()
        searchData.areaList = areaList!!
        setPickRegionText(
            binding?.pickRegionText, binding?.pickRegionArrow, searchData.areaList.toList()
        )

        SearchHelper.saveSearchRecord(PreferenceHelper.RecordDataType.SearchWork, searchData)
        reFetchAllList()
        setupConditionText()
    }

    private val treatmentClickListener = View.OnClickListener {
        callApiCatchLog(
            targetId = R.string.event_job_home_search_condition_work_salary
        )
        // An end salary below 0 is stored as an empty string. Example: start 180 with end -1
        // stores "180" and "".
        PartTreatBottomSheet.show(childFragmentManager, searchData) { startSalary, endSalary, salaryMenuType ->
            searchData.advancedData.salaryRangeStart = startSalary.toString()
            searchData.advancedData.salaryRangeEnd = if (endSalary < 0) "" else endSalary.toString()
            searchData.advancedData.salaryData = salaryMenuType
            setPickTreatmentText(
                binding?.pickTreatmentText, binding?.pickTreatmentArrow, searchData.advancedData.salaryData
            )
            SearchHelper.saveSearchRecord(PreferenceHelper.RecordDataType.SearchWork, searchData)
            reFetchAllList()
        }
    }

    private val workTimeClickListener = View.OnClickListener {
        callApiCatchLog(
            targetId = R.string.event_job_home_search_condition_work_time
        )
        val workTimeHelper = PartTimeHomeWorkTimeHelper()
        workTimeHelper.setOnWorkTimeSelectedListener(workTimeSelectedListener)
        // Shows the dialog with the current work time list, or with an empty list when none is
        // set.
        workTimeHelper.showWorkTimeDialog(this, searchData.advancedData?.workTimeTypeList ?: listOf())
    }

    private val workTimeSelectedListener = object : PartTimeHomeWorkTimeHelper.OnWorkTimeSelectedListener {
        override fun onSelected(workTimeData: List<BaseMenuType>) {
            // Copies the selection into a new ArrayList before storing it in searchData.
            searchData.advancedData.workTimeTypeList = ArrayList(workTimeData)
            setPickTimeText(binding?.pickTimeText, binding?.pickTimeArrow, workTimeData)
            SearchHelper.saveSearchRecord(PreferenceHelper.RecordDataType.SearchWork, searchData)
            reFetchAllList()
        }
    }

    private val editIconClickListener = View.OnClickListener {
        callApiCatchLog(
            targetId = R.string.event_job_home_search_condition_advanced_search
        )
        hideAndGoToNextPage(
            SearchWorkMoreFragment.newInstance(
                7, searchData
            )
        )
    }

    /**
     * Each text change toggles the clear button and requests related keywords under tag 20095 for
     * the whole current text, even when it is empty. A result that is not an array becomes an
     * empty list, which hides the suggestions.
     */
    private val searchLayoutTextWatcher =  object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val inputString = s.toString()
            if (s.toString().isNotEmpty()) {
                binding?.searchLayout?.searchBar?.clearButton?.visibility = View.VISIBLE
            } else {
                binding?.searchLayout?.searchBar?.clearButton?.visibility = View.GONE
            }
            ApiManager.getInstance().getKeywordsList(
                20095 ,inputString, userId) {
                val keywordDataArrayList = it.rtnData as? Array<*>
                setRelatedKeywordView(keywordDataArrayList?.filterIsInstance<KeywordData>() ?: arrayListOf(), inputString)
            }
        }
        override fun afterTextChanged(s: Editable?) {
        }
    }

}
