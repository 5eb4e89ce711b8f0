/*
 * Runs the job search form and keeps one SearchData as the current search conditions. Its
 * category, position, area and keyword appear as labels, and picker pages send their choices back
 * through searchPosition, which writes them to DataManager under SEARCH_DATA. Each change to that
 * SearchData fires its onValueUpdated hook, which waits briefly and then shows a total-count query
 * result on the search button. A keyword overlay asks for suggestions on every text change, shows
 * the replies that arrive in onResult, and offers history and hot-keyword chips. Starting a search
 * saves keyword and search records before the result page opens.
 */
package dorvovia.app1111.view.Search

import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorderel.CustomLib.framework.BaseActivity
import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.CustomLib.utils.LogInfo
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack
import com.lorderel.CustomLib.view.MultiPicker.MultiListData
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.KeywordData
import com.lorderel.api.data.JobData.SearchData
import com.lorderel.api.data.JobData.TopKeywordData
import com.lorderel.api.data.JobPost.BaseMenuType
import com.lorderel.api.data.JobPost.BaseOptionType
import com.lorderel.api.data.geocode.Address_components
import com.lorderel.function.connect.ResultHttpData
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import dorvovia.app1111.R
import dorvovia.app1111.Data.SearchKeywordRecordViewData
import dorvovia.app1111.InterViewCallback.ItemLstener
import dorvovia.app1111.InterViewCallback.KeyWordListener
import dorvovia.app1111.InterViewCallback.KeywordSearchCallback
import dorvovia.app1111.InterViewCallback.SearchCallback
import dorvovia.app1111.InterViewCallback.SearchRecordCallback
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.Utils.SearchConditionManager
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.core_lib.helper.PreferenceHelper
import dorvovia.app1111.databinding.SearchJobBinding
import dorvovia.app1111.extension.menuTranslate
import dorvovia.app1111.helper.SearchHelper
import dorvovia.app1111.helper.SearchParamHelper
import dorvovia.app1111.holder.HotKeywordDataHolder
import dorvovia.app1111.view.Search.Area.SearchJobAreaFragment
import dorvovia.app1111.view.Search.Data.SearchRecordData
import dorvovia.app1111.view.Search.SearchAdapter.KeywordAdapter
import dorvovia.app1111.view.Search.SearchList.vacanciesResult.JobSearchResultFragment

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * isNeedFocus is a one-shot flag: onResume reads it, clears it, and opens the keyword overlay with
 * the keyboard.
 */
class SearchJobFragment(private var isNeedFocus: Boolean = false) :
    SearchBaseFragment(),
    SearchCallback,
    KeyWordListener,
    SearchRecordCallback,
    CustomDialogCallBack,
    ItemLstener {

    /**
     * Non-null only between onCreateView and onDestroyView, so every getter below yields null
     * outside that window and callers use safe calls.
     */
    private var _binding: SearchJobBinding? = null

    private val binding
        get() = _binding

    /**
     * Binding of the keyword overlay. The getters below reach into it for the history group, the
     * trends chip group and the history button.
     */
    private val keywordLayout
        get() = binding?.keywordLayout

    private val keywordRecordLayoutGroup
        get() = keywordLayout?.keywordRecordLayoutGroup

    private val searchTrendsChipGroup
        get() = keywordLayout?.searchTrendsChipGroup

    private val checkKeywordRecordButton
        get() = keywordLayout?.checkKeywordRecordButton

    private val rootView
        get() = binding?.root

    companion object {
        /**
         * Request key for fragment results on the parent fragment. onCreate listens on it, and the
         * keyword-record page opened from onViewCreated receives it, so a picked history entry
         * comes back here.
         */
        const val SEARCH_JOB_FRAGMENT_RESULT_REQUEST_KEY = "search_job_fragment_result_request_key"
    }

    /**
     * These callback fields all point to this fragment once onCreateView runs, and they are handed
     * to dialogs and picker pages.
     */
    private var customDialogCallBack: CustomDialogCallBack? = null
    private var keyWordListener: KeyWordListener? = null
    private var searchCallback: SearchCallback? = null
    private var callback: KeywordSearchCallback? = null

    /**
     * Area lookup table passed to Utils.addressName and the GPS helper. It is filled from
     * DataManager in onCreateView when SEARCH_AREA_HASHMAP is already there.
     */
    private var listDataHashMap = HashMap<String, MultiListData>()

    private var inflater: LayoutInflater? = null
    /**
     * Current conditions. Set only through setMSearchData, so the change hook is moved to each new
     * object and taken off the old one.
     */
    private var mSearchData: SearchData? = null
    private var topKeywordData: TopKeywordData? = null

    private var tvType: TextView? = null
    private var tvPosition: TextView? = null
    private var tvArea: TextView? = null

    private var history: LinearLayout? = null

    private var keywordSearchLayout: RelativeLayout? = null
    private var keywordResultList: RecyclerView? = null
    private var keywordSearchBar: EditText? = null
    private var searchBarLayout: RelativeLayout? = null
    private var scrollView: HorizontalScrollView? = null
    /**
     * Latest text of the overlay edit box, updated by its TextWatcher. setCurrentKeyword copies it
     * into mSearchData, and getkeywordResult checks it so suggestions are dropped once the box is
     * empty.
     */
    private var keyword: String = ""
    private var searchText: TextView? = null
    private var removeKeyword: ImageView? = null
    /**
     * Both hold the latest suggestion list from request 20095. ItemListener indexes
     * keywordDataList by the adapter position.
     */
    private var keywordDataArrayList = ArrayList<KeywordData>()
    private var keywordDataList: ArrayList<KeywordData>? = null

    private var btConfirm: TextView? = null
    /**
     * keyChip holds keyword-history chips rebuilt by getRecordData. hotKeyChip holds hot-keyword
     * chips added by setHotKeyChip.
     */
    private var keyChip: ChipGroup? = null
    private var hotKeyChip: ChipGroup? = null

    //倒數
    private var searchDebounceJob: Job? = null

    // 紀錄量
    private var searchRecordCount = 0
    /**
     * Builds a chip for the search-trends group with gray background and blue-green text. The
     * history chips in getRecordData inflate the same layout but only set the background.
     */
    private fun createChip(): Chip {
        val chip: Chip = LayoutInflater.from(baseActivity)
            .inflate(R.layout.key_chip_layout, null, false) as Chip
        chip.setChipBackgroundColorResource(R.color.chip_gray)
        chip.setTextColor(ContextCompat.getColor(baseActivity, R.color.blue_green))
        return chip
    }

    /**
     * 取得主要資料點撃回應
     */
    private val onClickListener: View.OnClickListener = View.OnClickListener { v ->
        if (Utils.canClickAgain()) {
            // Each branch handles one tappable row or button. The whole block runs only when
            // Utils.canClickAgain() allows it.
            when (v.id) {
                R.id.search_type_layout -> {
                    // The category picker is opened from the form here, not from a map filter. The
                    // flag is cleared before setJobTypeSelectClick receives the data.
                    mSearchData?.isFromMapFilter = false
                    setJobTypeSelectClick(mSearchData, tvType, 0, false)
                }
                R.id.search_work_layout -> {
                    // Work-type options are cached in preferences as JSON. When that string is
                    // empty the tap does nothing, and a null parse result is skipped by the let.
                    if (PreferenceHelper.getWorkTypeList(1).isNotEmpty()) {
                        val mData: ArrayList<BaseOptionType>? = Gson().fromJson(
                            PreferenceHelper.getWorkTypeList(1),
                            object : TypeToken<ArrayList<BaseOptionType>?>() {}.type
                        )
                        mData?.let {
                            val searchJobPositionFragment = SearchJobPositionFragment()
                            searchJobPositionFragment.setData(
                                mData,
                                mSearchData?.dutyList,
                                searchCallback,
                                1,
                                10
                            )

                            // FROM_TAB is read as a Boolean. When it is true, the opened picker
                            // also shows its bottom menu.
                            if (dataManager.getData(DataManagerKey.FROM_TAB) != null) {
                                val isFromPushNotification = dataManager.getData(DataManagerKey.FROM_TAB) as Boolean
                                if (isFromPushNotification) {
                                    searchJobPositionFragment.showBottomMenu(true)
                                }
                            }
                            gotoNextPage(searchJobPositionFragment, true)
                        }
                    }
                }
                R.id.search_area_layout -> {
                    // The area picker reads and writes conditions through the SEARCH_DATA key and
                    // reports back through searchCallback, which reaches searchPosition with id 2.
                    val searchJobAreaFragment =
                        SearchJobAreaFragment.newInstanceWithMaxCount(searchCallback, DataManagerKey.SEARCH_DATA, 10)
                    if (dataManager.getData(DataManagerKey.FROM_TAB) != null) {
                        val isFromPushNotification = dataManager.getData(DataManagerKey.FROM_TAB) as Boolean
                        if (isFromPushNotification) {
                            searchJobAreaFragment.showBottomMenu(true)
                        }
                    }

                    gotoNextPage(searchJobAreaFragment, true)
                }
                R.id.image_area -> {
                    getCurrentAreaFromGPS()
                }
                R.id.more_job_layout -> {
                    sendFireBaseandGAEvent(getString(R.string.search_job_job_more), "click", false)
                    // The advanced-search page reads the conditions from DataManager, so
                    // mSearchData is stored first.
                    DataManager.getInstance(baseActivity).setData(DataManagerKey.SEARCH_DATA, mSearchData)
                    val searchJobMoreFragment = SearchJobMoreFragment()
                    searchJobMoreFragment.setData(0, false)
                    gotoNextPage(searchJobMoreFragment)
                }
                R.id.search_button -> searchJob()
                R.id.remove_keyword -> {
                    // Empties the keyword both in memory and in DataManager, then clears both text
                    // views. Setting the overlay box to empty makes its TextWatcher hide the
                    // suggestion list.
                    if (mSearchData != null) {
                        mSearchData?.keyword = ""
                        DataManager.getInstance(baseActivity).setData(DataManagerKey.SEARCH_DATA, mSearchData)
                    }
                    searchText?.text = ""
                    setKeywordSearchBarText("")
                }
                R.id.search_button_clear -> {
                    // Replaces the conditions with a fresh SearchData, resets the three labels to
                    // the no-matter text and restores the plain button label. A count query still
                    // waiting would overwrite that label, so the pending job is cancelled last.
                    setMSearchData(SearchData())
                    DataManager.getInstance(baseActivity).setData(DataManagerKey.SEARCH_DATA, mSearchData)
                    val strNoMatter = getTranslatedText(R.string.resume_nomatter)
                    searchText?.text = ""
                    setKeywordSearchBarText("")
                    tvType?.text = strNoMatter
                    tvPosition?.text = strNoMatter
                    tvArea?.text = strNoMatter
                    SearchHelper.setInputJobSearch(false)
                    binding?.searchButton?.text = getTranslatedText(R.string.search_search)
                    searchDebounceJob?.cancel()
                }
                R.id.search_keyword -> {
                    searchKeyword()
                }
                R.id.search_history -> {
                    gotoNextPage(
                        HistoricalRecordFragment.newInstance(
                            PreferenceHelper.RecordDataType.SearchJob,
                            1
                        ),
                        true
                    )
                }
            }
        }
    }

    fun isNeedFocus(): Boolean = isNeedFocus

    fun setNeedFocus(mNeedFocus: Boolean) {
        isNeedFocus = mNeedFocus
    }

    fun setListener(callback: KeywordSearchCallback?) {
        this.callback = callback
    }


    /**
     * Shows the overlay before the keyboard. The requestFocus that showKeywordLayout posts runs
     * before the keyboard runnable, which is posted with a 200 ms delay, and callback learns the
     * overlay is open.
     */
    private fun searchKeyword() {
        //打開提示detail
        showKeywordLayout(true)
        showKeyBoard()
        callback?.callBack(true, 51)
    }

    /**
     * 搜尋職務資料
     * 記錄後導向新頁面
     */
    private fun searchJob() {
        // At least one condition must be set: a keyword, a type other than 0, area codes or duty
        // codes. Otherwise a dialog asks the user for another condition.
        if (mSearchData?.keyword!!.isNotEmpty() || (mSearchData != null && mSearchData?.type != 0) || mSearchData?.areaCodeListString!!.isNotEmpty() || (mSearchData != null && mSearchData?.dutyCodeListString!!.isNotEmpty())) {
            SearchHelper.saveSearchKeywordRecord(
                PreferenceHelper.RecordDataType.KeywordJob, mSearchData?.keyword?:""
            )
            SearchHelper.saveSearchRecord(
                PreferenceHelper.RecordDataType.SearchJob, mSearchData
            )

            // After saving, the record list is reloaded and its last entry is sent with the
            // analytics event.
            var recordList: ArrayList<SearchRecordData> =
                setRecordList(PreferenceHelper.RecordDataType.SearchJob)
            val totalCount: Int = recordList.size - 1
            sendFirebaseSearch(
                getString(R.string.event_job_search_job_title),
                recordList[totalCount],
                false
            )
            // Marks that a search is active before the result page opens with the current
            // conditions.
            SearchHelper.setInputJobSearch(true)
            gotoNextPage(JobSearchResultFragment.newInstance(mSearchData))
        } else {
            showCustomDialog(
                getTranslatedText(R.string.search_tooFewConditions),
                getTranslatedText(R.string.search_pleaseSelectAnotherCondition),
                customDialogCallBack,
                true
            )
        }
    }

    /**
     * Fills every static label and hint with translated text, including those in the keyword
     * overlay. onViewCreated calls it before the overlay is first shown.
     */
    private fun translatedTextOnView() = binding?.apply {
        searchText.hint =
            getTranslatedText(R.string.home_keywordHint)
        tvHistory.text = getTranslatedText(R.string.search_historyRecords)
        searchType.text = getTranslatedText(R.string.g_jobCategoryType)
        searchBarType.text = getTranslatedText(R.string.resume_nomatter)
        searchWork.text = getTranslatedText(R.string.resume_jobCategory)
        searchBarWork.text = getTranslatedText(R.string.resume_nomatter)
        searchArea.text = getTranslatedText(R.string.search_workRegion)
        searchBarArea.text = getTranslatedText(R.string.resume_nomatter)
        searchButtonClear.text = getTranslatedText(R.string.resume_clean)
        searchButton.text = getTranslatedText(R.string.search_search)
        moreJob.text = getTranslatedText(R.string.searchResult_advancedSearch)
        hotKeyword.text = getTranslatedText(R.string.search_popularSearch)
        keywordLayout.apply {
            keywordSearchBarEdit.hint = getTranslatedText(R.string.home_keywordHint)
            confirmSearchButton.text = getTranslatedText(R.string.g_sure)
            keywordRecord.text = getTranslatedText(R.string.search_keywordHistory)
            keywordClearKeyword.text = getTranslatedText(R.string.resume_clean)
            checkKeywordRecordButton.text = getTranslatedText(R.string.home_viewKeywordHistory)
            searchTrendsList.text = getTranslatedText(R.string.home_popularSearchList)
        }
    }

    /**
     * 設定搜尋資料
     * value 搜尋資料
     */
    private fun setMSearchData(value: SearchData?) {
        // 移除舊 listener
        mSearchData?.onValueUpdated = null
        // 建立獨立 copy
        val searchDataCopy = value?.copy()
        // The hook ignores changes to isFromMapFilter and runs only while DataManager holds
        // SEARCH_DATA, so setting the map flag never starts a count query. The hook captures the
        // copy itself, not mSearchData.
        searchDataCopy?.onValueUpdated = { changedProperty ->
            if (changedProperty != "isFromMapFilter" && DataManager.getInstance(baseActivity).getData(
                    DataManagerKey.SEARCH_DATA
                ) != null
            ) {
                debounceGetTotalSearchCount(searchDataCopy)
            }
        }
        // 儲存新物件
        mSearchData = searchDataCopy
    }

    /**
     * 設定後更新
     * 計算
     */
    private fun debounceGetTotalSearchCount(searchData: SearchData?) {
        // Uses the same four-way condition test as searchJob. With no condition, any waiting count
        // is left to finish and the button just shows the plain label.
        if (searchData!!.keyword.isNotEmpty() || searchData.type != 0 || searchData.areaCodeListString.isNotEmpty() || searchData.dutyCodeListString.isNotEmpty()
        ) {
            // Debounce: each call cancels the earlier job, so three changes within 100 ms send one
            // count request, for the last state only.
            searchDebounceJob?.cancel()
            searchDebounceJob = lifecycleScope.launch {
                try {
                    delay(100)
                    // The fragment may have been detached during the delay. isAdded keeps the
                    // request and the button update from running then.
                    if (isAdded) {
                        SearchHelper.setInputJobSearch(true)
                        SearchHelper.getJobSearchTotalCount(searchData) { count ->
                            if (count != -1) {
                                // A count of 12345 shows as the search label followed by
                                // "(12,345)", grouped for the default locale. A count of -1 falls
                                // back to the plain label.
                                binding?.searchButton?.text = String.format(
                                    Locale.getDefault(),
                                    "%s (%,d)",
                                    getTranslatedText(R.string.search_search),
                                    count
                                )
                            } else {
                                binding?.searchButton?.text = getTranslatedText(R.string.search_search)
                            }
                        }
                    }
                } catch (t: Throwable) {
                    // Cancelling the job throws CancellationException into this catch, and that
                    // case is expected, so only other failures are sent to Crashlytics.
                    if (t !is CancellationException) {
                        val customMessage = "debounceGetTotalSearchCount 記錄錯誤\n${t.message}\n${t.cause}"
                        val breadcrumb = Exception(customMessage)
                        FirebaseCrashlytics.getInstance().recordException(breadcrumb)
                    }
                }
            }
        } else {
            binding?.searchButton?.text = getTranslatedText(R.string.search_search)
        }
    }

    /**
     * Swaps the edit box background on focus gain and loss. Losing focus also hides the keyboard
     * for the root view.
     */
    private val onFocusChangeListener: View.OnFocusChangeListener =
        View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (hasFocus) {
                searchBarLayout?.background =
                    ContextCompat.getDrawable(baseActivity, R.drawable.search_hotkey_edit_background)
                keywordSearchBar?.setTextColor(ContextCompat.getColor(baseActivity, R.color.black_text_color))
            } else {
                searchBarLayout?.background = ContextCompat.getDrawable(baseActivity, R.drawable.item_border_gray_40)
                keywordSearchBar?.setTextColor(ContextCompat.getColor(baseActivity, R.color.black_text_color))
                Utils.hideKeyboard(baseActivity, rootView)
            }
        }

    override fun ItemDelivery(pos: Int, value: String?) {

    }

    override fun dataCallBack() {

    }

    override fun dataCallBack(editstr: String?) {

    }

    /**
     * pos indexes the latest suggestion list. A position out of range gives an empty keyword. The
     * choice is applied to the conditions, the label and the edit box, then the overlay closes.
     */
    override fun ItemListener(pos: Int, id: String) {
        val keyword = keywordDataList?.getOrNull(pos)?.keyword ?: ""
        mSearchData?.keyword = keyword
        searchText?.text = keyword
        setKeywordSearchBarText(keyword)
        showKeywordLayout(false)
        callback?.callBack(false, 51)
    }

    /**
     * A null key empties the keyword in the conditions, but the label is set to the raw value.
     */
    override fun KeyWordListener(key: String?) {
        searchText?.text = key
        mSearchData?.keyword = key ?: ""
    }

    /**
     * 取得keyword
     */
    private fun getkeywordResult(keywordDataArrayList: ArrayList<KeywordData>) {
        // Stores the list before the context check, so a result arriving while detached still
        // replaces the saved list.
        this.keywordDataArrayList = keywordDataArrayList
        keywordDataList = keywordDataArrayList
        if (context == null) return
        // Suggestions show only when there are results and the box still holds text. A reply that
        // arrives after the user cleared the box hides the list.
        if (keywordDataArrayList.size > 0 && keyword.isNotEmpty()) {
            val keywordAdapter = KeywordAdapter(baseActivity, keyword, keywordDataList, this)
            keywordAdapter.setLayoutType(51)
            keywordResultList?.adapter = keywordAdapter
            keywordResultList?.visibility = View.VISIBLE
            keywordSearchLayout?.visibility = View.VISIBLE
        } else {
            keywordResultList?.visibility = View.GONE
            keywordSearchLayout?.visibility = View.GONE
        }
    }

    private val runnableShow = Runnable {
        Utils.showKeyboard(
            baseActivity
        )
    }

    /**
     * Delayed by 200 ms on the main looper so the edit box can take its posted focus before the
     * keyboard is asked for.
     */
    private fun showKeyBoard() {
        Handler(Looper.getMainLooper()).postDelayed(runnableShow, 200)
    }

    private fun getRecordData() {
        try {
            // The keyword history is stored as a JSON array of strings. A parse failure, or a null
            // result reaching .size, goes to the catch and leaves the chip views as they were.
            val keywordRecord: String? =
                PreferenceHelper.RecordDataType.getRecordData(
                    PreferenceHelper.RecordDataType.KeywordJob
                )
            val keywordList = Gson().fromJson<ArrayList<String?>>(
                keywordRecord,
                object : TypeToken<ArrayList<String?>?>() {}.type
            )
            if (keywordList.size > 0) {
                keywordRecordLayoutGroup?.visibility = View.VISIBLE
                // Old chips are removed first, so each call rebuilds the group from the stored
                // list instead of adding to it.
                keyChip?.removeAllViews()
                keyChip?.visibility = View.VISIBLE
                for (i in keywordList.indices) {
                    val chip = LayoutInflater.from(baseActivity)
                        .inflate(R.layout.key_chip_layout, hotKeyChip, false) as Chip
                    chip.setChipBackgroundColorResource(R.color.chip_gray)
                    val keywords = keywordList[i] ?: ""
                    chip.text = keywords
                    keyChip?.addView(chip)
                    // The index is copied per chip so each click logs its own position. A null
                    // entry shows and applies as an empty keyword.
                    val index = i
                    chip.setOnClickListener {
                        sendFireBaseandGAEvent(
                            String.format(
                                baseActivity.getString(R.string.event_search_keyword_index_home),
                                index
                            ), "click", true
                        )
                        setKeyword(keywords)
                    }
                    keyChip?.minimumHeight = keyChip?.height ?: 0
                }
            } else {
                keywordRecordLayoutGroup?.visibility = View.GONE
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * pos refers to the records sorted newest first. With records at times 5, 9 and 7, pos 0 picks
     * the one at 9. An empty list does nothing.
     */
    override fun SearchRecordCallback(pos: Int) {
        val list: ArrayList<SearchRecordData> =
            setRecordList(PreferenceHelper.RecordDataType.SearchJob)
        if (list.size == 0) return
        // 依時間由新到舊排序
        list.sortWith { data, data1 -> data1!!.time.compareTo(data!!.time) }
        sendFirebaseSearch(getString(R.string.event_job_search_job_title), list[pos], false)
        // The chosen record's conditions go into DataManager and to the result page. mSearchData
        // itself is left as it was.
        DataManager.getInstance(baseActivity).setData(
            DataManagerKey.SEARCH_DATA,
            list[pos]?.searchData
        )
        gotoNextPage(JobSearchResultFragment.newInstance(list[pos]!!.searchData))
    }

    override fun SearchRecordDeleteCallback(pos: Int) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is registered on the parent fragment, so it exists only when a parent is
        // present. A result with on_item_click applies that keyword as if a history chip had been
        // tapped.
        parentFragment?.setFragmentResultListener(SEARCH_JOB_FRAGMENT_RESULT_REQUEST_KEY) { requestKey, result ->
            if (result.containsKey("on_item_click")) {
                val keyword = result.getString("on_item_click", "")
                setKeyword(keyword!!)
            }
        }
    }

        /**
         * Order matters here: the binding is inflated before initKeywordSearch reads it, and
         * mSearchData is set before the first count query.
         */
        override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = SearchJobBinding.inflate(inflater, container, false)
        customDialogCallBack = this

        keyWordListener = this
        initKeywordSearch()

        searchCallback = this
        // Reuses conditions already in DataManager. Otherwise it starts fresh with type 23, which
        // onResume shows as the all label, and stores that object back.
        if (DataManager.getInstance(baseActivity).getData(DataManagerKey.SEARCH_DATA) != null) {
            setMSearchData(DataManager.getInstance(baseActivity).getData(DataManagerKey.SEARCH_DATA) as SearchData)
        } else {
            setMSearchData(SearchData())
            mSearchData?.type = 23
            DataManager.getInstance(baseActivity).setData(
                DataManagerKey.SEARCH_DATA,
                mSearchData
            )
        }
        debounceGetTotalSearchCount(mSearchData!!)
        //找到控件
        val searchTypeLayout = binding?.searchTypeLayout
        val searchWorkLayout = binding?.searchWorkLayout
        val searchAreaLayout = binding?.searchAreaLayout
        tvType = binding?.searchBarType
        tvPosition = binding?.searchBarWork
        tvArea = binding?.searchBarArea
        // This local keywordLayout is the keyword row on the main form, not the overlay binding
        // that the property of the same name returns.
        val keywordLayout = binding?.searchKeyword
        searchText = binding?.searchText
        // This remove icon on the main form uses the shared click handler, while the removeKeyword
        // field set in initKeywordSearch is the overlay's icon.
        val removeKeyword = binding?.removeKeyword
        removeKeyword?.setOnClickListener(onClickListener)
        val searchBarImg = binding?.searchBarImg
        setSearchTextChange(searchText, removeKeyword, searchBarImg, keywordLayout)
        val imageArea = binding?.imageArea //取得GPS位置
        imageArea?.setOnClickListener(onClickListener)
        val moreJob = binding?.moreJobLayout
        val clearLayout = binding?.searchButtonClear
        val searchLayout = binding?.searchButton
        clearLayout?.setOnClickListener(onClickListener)
        searchLayout?.setOnClickListener(onClickListener)

        history = binding?.searchHistory
        history?.setOnClickListener(onClickListener)
        //button listener
        moreJob?.setOnClickListener(onClickListener)
        searchTypeLayout?.setOnClickListener(onClickListener)
        searchWorkLayout?.setOnClickListener(onClickListener)
        searchAreaLayout?.setOnClickListener(onClickListener)
        keywordLayout?.setOnClickListener(onClickListener)
        //region data
        if (DataManager.getInstance(baseActivity).getData(DataManagerKey.SEARCH_AREA_HASHMAP) == null) {
            SearchConditionManager.loadarealist(context)
        } else {
            listDataHashMap =
                DataManager.getInstance(baseActivity).getData(DataManagerKey.SEARCH_AREA_HASHMAP) as HashMap<String, MultiListData>
        }
        return binding?.root
    }


    /**
     * Takes the change hook off the conditions and cancels the pending count, so neither touches
     * the binding after it is set to null below.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // 清 listener
        mSearchData?.onValueUpdated = null
        searchDebounceJob?.cancel()
        searchDebounceJob = null
        _binding = null
    }

    /**
     * Each time the fragment becomes visible again, the keyword-history chips are rebuilt from
     * preferences.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            return
        }
        getRecordData()
    }

    override fun onResult(result: ResultHttpData?) {
        super.onResult(result)
        // Only replies with code 200 are handled. Action 20095 returns keyword suggestions and
        // 20109 returns address parts for a GPS lookup.
        if (result != null && result.rtnCode == 200) {
            when (result.action) {
                20095 -> if (result.rtnCode == 200) {
                    // A missing or differently typed payload becomes an empty array, which hides
                    // the suggestion list.
                    val mKeywordDataList = result.rtnData as? Array<KeywordData> ?: emptyArray()
                    getkeywordResult(java.util.ArrayList(mKeywordDataList.toList()))
                } else if (result.rtnCode != -2) {
                    showResultFailDialog(result.rtnCode)
                }
                20109 -> {
                    val addressDataList = result.rtnData as Array<Address_components>
                    var strArea = ""
                    var strCity = ""
                    var areaCode: BaseOptionType? = null
                    if (addressDataList.isNotEmpty()) {
                        val aAddr: MutableList<Address_components> = ArrayList()
                        aAddr.addAll(addressDataList.toList())
                        if (aAddr.isNotEmpty()) {
                            val aTmp = aAddr.listIterator()
                            // Matches on the text form of each type list. The level-3 name becomes
                            // the area and the level-1 name the city, and the scan stops once both
                            // are found. For example, level_1 "A" then level_3 "B" sets the city
                            // to "A" and the area to "B", then breaks.
                            while (aTmp.hasNext()) {
                                val aAdd = aTmp.next()
                                val aType = aAdd.types.toString()
                                if (aType.contains("administrative_area_level_3")) {
                                    strArea = aAdd.long_name
                                } else if (aType.contains("administrative_area_level_1")) {
                                    strCity = aAdd.long_name
                                }
                                if (strArea.isNotEmpty() && strCity.isNotEmpty()) {
                                    LogInfo.e(TAG, "Get GPS location, Area: $strArea, City: $strCity")
                                    break
                                }
                            }
                        }
                    }
                    if (strArea.isNotEmpty() && strCity.isNotEmpty()) {
                        // Looks for a layer-3 entry in the current area selection named like the
                        // GPS area. When it is found, the label shows its address name. Once the
                        // selection is non-empty the method returns whether or not a match was
                        // found.
                        if (mSearchData?.areaList != null && mSearchData!!.areaList.size > 0) {
                            for (aData in mSearchData!!.areaList) {
                                if (aData.layer == 3 && aData.name == strArea) {
                                    areaCode = aData
                                    break
                                }
                            }
                            if (areaCode != null) {
                                val sbLocation: StringBuilder = Utils.addressName(areaCode, listDataHashMap, DataManagerKey.SEARCH_DATA)
                                tvArea?.text = sbLocation.toString()
                            }
                            return
                        }
                    }
                    // Reached when the area or city is missing or the area selection is empty.
                    Toast.makeText(context, getTranslatedText(R.string.search_failedToGetLocation), Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    /**
     * Parses the city list from preferences and asks Utils for the current area. The label is
     * updated through post on the view's queue, and failures are only printed.
     */
    fun onResultFinish(locationManager: LocationManager?, baseActivity: BaseActivity?) {
        try {
            val dutyOptionList = Gson().fromJson<ArrayList<BaseOptionType>>(
                PreferenceHelper.getCityList(),
                object : TypeToken<ArrayList<BaseOptionType?>?>() {}.type
            )
            val currentAreaFromGPS = Utils.getUtils(baseActivity)
                .getCurrentAreaFromGPS(locationManager, dutyOptionList, listDataHashMap, DataManagerKey.SEARCH_DATA, baseActivity)
            if (!currentAreaFromGPS.isNullOrEmpty()) {
                tvArea?.post { tvArea?.text = currentAreaFromGPS }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 剛改變位置的時候，要設定返回之後的名稱
     * 依構面取得資料並設定
     * 並且更新seach資料
     */
    override fun searchPosition(searchId: Int, value: ArrayList<BaseOptionType>?) {
        // Id 2 carries areas and id 1 carries duties. A null value leaves the conditions
        // unchanged, but the label is still rewritten. In every case the result is stored back to
        // DataManager.
        when (searchId) {
            2 -> {
                value?.let { mSearchData?.setAreaList(it) }
                tvArea?.text = getIndustryList(value, null, true) ?: ""
            }
            1 -> {
                value?.let { mSearchData?.setDutyList(it) }
                tvPosition?.text = getIndustryList(value) ?: ""
            }
        }
        callback?.callBack(false, 51)
        DataManager.getInstance(baseActivity).setData(
            DataManagerKey.SEARCH_DATA,
            mSearchData
        )
    }

    override fun onResume() {
        super.onResume()
        // Opens the keyword overlay once when the fragment was created or set to need focus.
        if (isNeedFocus) {
            isNeedFocus = false
            searchKeyword()
        }
        JobBaseFragment.mFragmentInt = 1
        if (allSearchConditionTypeData == null || mSearchData == null) {
            return
        }

        // 工作類型
        val workTypeList = arrayListOf<BaseMenuType>()
        // Type 23 shows as a single all entry. Any other type is a bitmask over the roles: type 5
        // with roles numbered 1, 2 and 4 keeps roles 1 and 4, since 5 and 2 is 0.
        if (mSearchData?.type == 23) {
            workTypeList.add(BaseMenuType(
                mSearchData!!.type,
                getTranslatedText(R.string.searchResult_all)
            ))
        } else {
            for (obj in allSearchConditionTypeData.arrRole) {
                if ((obj.no and mSearchData!!.type) > 0) {
                    workTypeList.add(obj)
                }
            }
        }

        val menuTranslate = workTypeList.menuTranslate()
        var strWorkTypeShow = getTypeDesText(menuTranslate, false).toString()

        // 處理職類選項
        if (mSearchData?.xjt == "0") {
            strWorkTypeShow += "(" + getTranslatedText(R.string.searchResult_all) + ")"
        } else if (!allSearchConditionTypeData?.arrXJT.isNullOrEmpty()) {
            val selectedXjtIds = mSearchData?.xjt
                ?.split(",")
                ?.filter { it.isNotBlank() }
                ?.toSet()
                ?: emptySet()

            val filteredXjtList = allSearchConditionTypeData?.arrXJT
                ?.filter { selectedXjtIds.contains(it.no.toString()) }
                ?.toCollection(arrayListOf())
                ?: arrayListOf()

            val filteredMenuTranslate = filteredXjtList.menuTranslate()
            if (filteredMenuTranslate.isNotEmpty()) {
                val strXJTTypeShow = filteredMenuTranslate.joinToString(",") { it.des.toString() }
                strWorkTypeShow += "($strXJTTypeShow)"
            }
        }

        // With no matching roles the label falls back to the no-matter text, and any XJT suffix is
        // dropped.
        tvType?.text = if (workTypeList.isEmpty()) {
            getTranslatedText(R.string.resume_nomatter)
        } else {
            strWorkTypeShow
        }

        mSearchData?.dutyList?.let { dutyList ->
            tvPosition?.text = getIndustryList(dutyList)
        }

        mSearchData?.areaList?.let { areaList ->
            tvArea?.text = getIndustryList(areaList, null, true)
        }

        // Copies the keyword into both text views. Setting the edit box fires its TextWatcher,
        // which requests suggestions whenever the keyword is not blank.
        mSearchData?.keyword?.let { keyword ->
            searchText?.text = keyword
            keywordSearchBar!!.setText(keyword)
        }
    }

    /**
     * Binds the overlay's views and listeners. onCreateView calls it right after inflation, so the
     * fields here are set before anything shows the overlay.
     */
    private fun initKeywordSearch() = binding?.let {
        keywordSearchBar = it.keywordLayout.keywordSearchBarEdit
        // The keyboard action key commits the typed keyword and runs a search straight away.
        keywordSearchBar?.setOnEditorActionListener { _: TextView?, _: Int, _: KeyEvent? ->
            setCurrentKeyword()
            searchJob()
            true
        }
        keywordSearchBar?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Every change with non-blank text sends suggestion request 20095 with this fragment
            // as the receiver. Blank text hides the remove icon and both suggestion views.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                keyword = s.toString()
                if (keyword.trim() != "") {
                    removeKeyword?.visibility = View.VISIBLE
                    ApiManager.getInstance().getKeywordsList(20095, keyword, userId, this@SearchJobFragment)
                } else {
                    removeKeyword?.visibility = View.GONE
                    keywordResultList?.visibility = View.GONE
                    keywordSearchLayout?.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // Back in the edit box moves focus to the root, where getFocus makes the next Back release
        // close the overlay. Returning false lets the key go on as usual.
        keywordSearchBar?.setOnKeyListener { _: View, keyCode: Int, _: KeyEvent ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                getFocus()
            }
            false
        }
        removeKeyword = it.keywordLayout.keywordRemoveKeyword
        // Clearing the box also fires the TextWatcher, which hides the suggestion list.
        removeKeyword?.setOnClickListener {
            setKeywordSearchBarText("")
            removeKeyword?.visibility = View.GONE
        }
        searchBarLayout = it.keywordLayout.hotKeyLayout
        keywordSearchBar?.onFocusChangeListener = onFocusChangeListener
        keyChip = it.keywordLayout.keywordRecordChip
        scrollView = it.keywordLayout.scrollView
        // Touching or scrolling the history strip takes focus from the edit box, which hides the
        // keyboard through the focus listener.
        scrollView?.setOnTouchListener { _: View?, event: MotionEvent ->
            val action = event.action
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                keywordSearchBar?.clearFocus()
                getFocus()
            }
            false
        }
        btConfirm = it.keywordLayout.confirmSearchButton
        // Confirm commits the keyword and closes the overlay without searching.
        btConfirm?.setOnClickListener {
            setCurrentKeyword()
        }
        it.keywordLayout.clearKeywordLayout.let { clearKeywordLayout ->
            clearKeywordLayout.setOnClickListener {
                // Saves an empty keyword history and hides the history views.
                SearchHelper.saveSearchKeywordRecord(PreferenceHelper.RecordDataType.KeywordJob, emptyList())
                keywordRecordLayoutGroup?.visibility = View.GONE
                keyChip?.visibility = View.GONE
            }
        }
        keywordSearchLayout = it.keywordLayout.keywordSearching
        keywordResultList = it.keywordLayout.cardViewKeywordSearchingList
        keywordResultList?.setOnTouchListener { v: View, event: MotionEvent? ->
            keywordSearchBar?.clearFocus()
            getFocus()
            false
        }
        keywordResultList?.layoutManager = LinearLayoutManager(baseActivity)
        keywordResultList?.itemAnimator = DefaultItemAnimator()
    }

    /**
     * Makes the root focusable and gives it focus so it gets key events. Its listener closes the
     * overlay on Back release only while isShowKeyword is true, and returns false otherwise so
     * Back works as usual.
     */
    private fun getFocus() {
        rootView?.let {
            it.isFocusableInTouchMode = true
            it.requestFocus()
            it.setOnKeyListener { _: View?, keyCode: Int, event: KeyEvent ->
                return@setOnKeyListener if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK && isShowKeyword) {
                    showKeywordLayout(false)
                    callback?.callBack(false, 51)
                    true
                } else false
            }
        }
    }

    /**
     * Mirrors whether the overlay is shown. getFocus reads it, and onViewCreated reapplies it when
     * the view is recreated.
     */
    private var isShowKeyword: Boolean = false
    fun showKeywordLayout(isShow: Boolean) {
        isShowKeyword = isShow
        keywordLayout?.root?.apply {
            visibility = if (isShow) View.VISIBLE
            else View.GONE
        }
        // Opening the overlay posts a focus request, copies the form's keyword into the edit box
        // and reloads the history chips.
        if (isShow) {
            keywordSearchBar?.let { edit ->
                edit.post { edit.requestFocus() }
            }
            val text = searchText?.text ?: ""
            setKeywordSearchBarText(text)
            getRecordData()
        }
    }

    /**
     * Each chip reports its list index when clicked. A keyword whose params are empty gets a chip
     * built but never added to the group.
     */
    private fun setHotKeyChip(topKeyList: List<TopKeywordData.Result.TopKey>) {
        topKeyList.forEachIndexed { index, topKey ->
            val chip = LayoutInflater.from(baseActivity).inflate(
                R.layout.hot_keyword_chip_layout,
                hotKeyChip,
                false
            ) as Chip
            chip.text = topKey.msg
            chip.setOnClickListener {
                onHotKeywordChipClick(index, topKey)
            }
            if (!topKey.params.isNullOrEmpty())
                hotKeyChip?.addView(chip)
        }
    }

    /**
     * Commits the text of the edit box to the conditions and the label, then closes the overlay.
     */
    private fun setCurrentKeyword() {
        showKeywordLayout(false)
        mSearchData?.keyword = keyword
        searchText?.text = keyword
        callback?.callBack(false, 51)
    }

    /**
     * Applies a keyword chosen from history or a fragment result to the edit box, the label and
     * the conditions, then closes the overlay.
     */
    private fun setKeyword(keyword: String) {
        setKeywordSearchBarText(keyword)
        searchText?.text = keyword
        mSearchData?.keyword = keyword
        showKeywordLayout(false)
        callback?.callBack(false, 51)
    }

    //== search trends == Chip
    private fun setKeywordRecordSearchTrends(topKeyList: List<TopKeywordData.Result.TopKey>) {
        // Unlike the hot-keyword chips, every trend is added here, and a click closes the overlay
        // before the keyword is applied.
        topKeyList.forEachIndexed { index, topKey ->
            val  chip = createChip()
            chip.text = topKey.msg
            chip.setOnClickListener {
                showKeywordLayout(false)
                callback?.callBack(false, 51)
                onHotKeywordChipClick(index, topKey)
            }
            searchTrendsChipGroup?.addView(chip)
        }
    }

    /**
     * Moves the cursor to the end of the new text. setText also fires the TextWatcher, so
     * non-blank text triggers a suggestion request.
     */
    private fun setKeywordSearchBarText(text: CharSequence) {
        keywordSearchBar?.setText(text)
        keywordSearchBar?.setSelection(text.length)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 初始化 layout 顯示（即使初始是 GONE 也要預先套用）
        translatedTextOnView()
        hotKeyChip = binding?.hotKeyKeywordChip
        showKeywordLayout(isShowKeyword)
        // Opens the keyword-record page with this fragment's request key, so a chosen record comes
        // back through the listener set in onCreate.
        checkKeywordRecordButton?.setOnClickListener {
            val requestKey = SEARCH_JOB_FRAGMENT_RESULT_REQUEST_KEY
            hideAndGoToNextPage(
                SearchKeywordRecordFragment.newInstance(
                    SearchKeywordRecordViewData(
                        requestKey,
                        PreferenceHelper.RecordDataType.KeywordJob
                    )
                )
            )
        }

        // 立即顯示 loading
        showProgressView(true)

        // The progress view stays up until the hot keywords arrive. The same list fills both the
        // hot-keyword group and the trends group.
        HotKeywordDataHolder.INSTANCE.getJobHotKeywords { topKeywordList ->
            dismissProgressView()
            setHotKeyChip(topKeyList = topKeywordList)
            setKeywordRecordSearchTrends(topKeyList = topKeywordList)
        }
    }

    /**
     * 以熱門關鍵字重設搜尋條件並導向搜尋結果
     * @param index 熱門關鍵字索引
     * @param topKey 熱門關鍵字
     */
    private fun onHotKeywordChipClick(
        index: Int,
        topKey: TopKeywordData.Result.TopKey
    ) {
        // Logs the click with the chip's index, then starts from a fresh SearchData so earlier
        // conditions do not carry over.
        sendFireBaseandGAEvent(
            baseActivity.getString(R.string.search_job_hot_word, index),
            "click",
            false
        )
        setMSearchData(SearchData())
        DataManager.getInstance(baseActivity).setData(
            DataManagerKey.SEARCH_DATA,
            mSearchData
        )
        val strNoMatter = getTranslatedText(R.string.resume_nomatter)
        tvType?.text = strNoMatter
        tvPosition?.text = strNoMatter
        tvArea?.text = strNoMatter
        //== 新增param
        if (topKey.params.isNotEmpty()) {
            for (i in topKey.params.indices) {
                mSearchData?.let {
                    SearchParamHelper.setKeySearchData(
                        baseActivity,
                        topKey.params,
                        it
                    )
                }
            }
        } else {
            val param = TopKeywordData.Result.TopKey.Param(
                "keyword",
                topKey.msg,
            )
            val lstParam = arrayListOf(param)
            mSearchData?.let {
                SearchParamHelper.setKeySearchData(baseActivity, lstParam, it)
            }
        }
        //==/ 新增param
        SearchHelper.saveSearchKeywordRecord(
            PreferenceHelper.RecordDataType.KeywordJob, searchData.keyword
        )
        // The search record is saved with the rebuilt conditions before the result page opens with
        // them.
        SearchHelper.saveSearchRecord(
            PreferenceHelper.RecordDataType.SearchJob, mSearchData
        )
        gotoNextPage(
            JobSearchResultFragment.newInstance(
                mSearchData
            )
        )
    }
}
