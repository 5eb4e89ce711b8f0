/*
 * Runs a part-time job search form: the user picks keyword, area or nearby school, work shift and
 * salary, and the form either opens a result screen or shows why it cannot search. All conditions
 * live in one SearchData object, mSearchData. Each change is saved to DataManager under
 * SEARCH_DATA_WORK so other screens can read it, and onResume reads it back when this screen
 * returns. Every change also starts a debounced job-count request whose result is shown on the
 * search button. A keyword panel inside the same layout handles typing, server suggestions, stored
 * keyword history and hot-keyword chips. Server replies come back through onResult, keyed by the
 * action code each request passed in.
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
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorderel.CustomLib.framework.BaseActivity
import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.CustomLib.utils.LogInfo
import com.lorderel.CustomLib.view.MultiPicker.MultiListData
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.KeywordData
import com.lorderel.api.data.JobData.SearchData
import com.lorderel.api.data.JobData.TopKeywordData
import com.lorderel.api.data.JobPost.BaseMenuType
import com.lorderel.api.data.JobPost.BaseOptionType
import com.lorderel.api.data.geocode.Address_components
import com.lorderel.function.connect.ResultHttpData
import com.lorderel.newapi.element.LocationBy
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
import dorvovia.app1111.InterViewCallback.SalaryDialogListener
import dorvovia.app1111.InterViewCallback.SearchCallback
import dorvovia.app1111.InterViewCallback.SearchRecordCallback
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.Utils.SearchConditionManager
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.core_lib.helper.PreferenceHelper
import dorvovia.app1111.core_lib.helper.PreferenceHelper.RecordDataType
import dorvovia.app1111.databinding.SearchWorkBinding
import dorvovia.app1111.databinding.ViewSearchKeywordBinding
import dorvovia.app1111.helper.SearchHelper
import dorvovia.app1111.helper.SearchParamHelper
import dorvovia.app1111.helper.SearchWorkTreatmentHelper
import dorvovia.app1111.holder.HotKeywordDataHolder
import dorvovia.app1111.view.CustomView.PartTreatBottomSheet
import dorvovia.app1111.view.Search.Area.SearchJobAreaFragment
import dorvovia.app1111.view.Search.Salary.BottomSheetSalaryLayout
import dorvovia.app1111.view.Search.SearchAdapter.KeywordAdapter
import dorvovia.app1111.view.Search.SearchList.ConvertUtils
import dorvovia.app1111.view.Search.SearchList.vacanciesResult.JobSearchResultFragment

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchWorkFragment : SearchBaseFragment(), SearchCallback, SearchRecordCallback, KeyWordListener, SalaryDialogListener,
    ItemLstener {

    /**
     * Backing field for the view binding. It is set in onCreateView and cleared in onDestroyView,
     * so all view access below goes through the nullable binding and does nothing once the view is
     * gone.
     */
    private var _binding: SearchWorkBinding? = null
    private val binding: SearchWorkBinding?
        get() = _binding
    /**
     * Holds the last keyword suggestion list; getkeywordResult replaces it together with
     * keywordDataList on each reply.
     */
    private var keywordDataArrayList = arrayListOf<KeywordData>()
    /**
     * Suggestion list that ItemListener indexes by clicked position. It is null until the first
     * suggestion reply arrives.
     */
    private var keywordDataList: ArrayList<KeywordData>? = null
    /**
     * Handle to the pending count request, so a newer condition change can cancel the older one
     * before its delay ends.
     */
    private var searchDebounceJob: Job? = null // 防抖動 Job 參考
    private val searchWorkTreatmentHelper by lazy { SearchWorkTreatmentHelper() }


    //關鍵字
    private var keywordSearchBar: EditText? = null
    private var scrollView: HorizontalScrollView? = null
    private var keywordResultList: RecyclerView? = null
    private var searchBarLayout: RelativeLayout? = null
    private var keywordSearchLayout: RelativeLayout? = null
    private var removeKeyword: ImageView? = null
    /**
     * Mirror of the keyword edit text. onTextChanged keeps it current, so any setText on
     * keywordSearchBar updates it at once.
     */
    private var keyword: String = ""
    private var hotKeyChip: ChipGroup? = null
    private var keyChip: ChipGroup? = null
    private var btConfirm: TextView? = null
    /**
     * Whether the keyword panel is open. The back-key handler set in getFocus reads it, and
     * onViewCreated uses it to restore the panel.
     */
    private var isShowKeyword: Boolean = false
    /**
     * Host callback for opening and closing the keyword panel, set through setListener. It
     * receives flags such as 51 and 52 unchanged.
     */
    private var callback: KeywordSearchCallback? = null
    /**
     * Current search conditions. setMSearchData replaces it with a copy that carries an update
     * hook, so the count refreshes when a field changes.
     */
    private var mSearchData: SearchData = SearchData()
    /**
     * Area lookup table. It is taken from DataManager in onCreateView when cached there, and is
     * passed to Utils.addressName and the GPS lookup to turn an area node into label text.
     */
    private var listDataHashMap: HashMap<String, MultiListData> = hashMapOf()
    private var topKeywordData: TopKeywordData? = null
    private var bottomSheetSalaryLayout: BottomSheetSalaryLayout? = null
    private var keyWordListener: KeyWordListener? = null
    private var searchCallback: SearchCallback? = null
    private var history: LinearLayout? = null
    /**
     * Declared for search record counts; none of the methods shown read or write it.
     */
    private var searchRecordCount = 0
    private var salaryDialogListener: SalaryDialogListener? = null
    private var searchText: TextView? = null
    private var tvWorkTreatment: TextView? = null
    private var tvArea: TextView? = null
    private var tvWorkTime: TextView? = null
    private var schoolText: TextView? = null

    companion object {
        /**
         * Type value stamped on mSearchData before searching and on the copy sent for counting, so
         * both use the same job type.
         */
        private const val PART_TIME_WORK_TYPE = 6
        /**
         * Fragment-result key. The parent's listener registered in onCreate uses it, and it is
         * passed to SearchKeywordRecordFragment so a picked history keyword comes back here.
         */
        const val SEARCH_WORK_FRAGMENT_RESULT_REQUEST_KEY = "search_work_fragment_result_request_key"
    }


    /**
     * Registers on the parent fragment rather than on this one, so a result posted under the same
     * key by a sibling screen, such as the keyword record page, reaches this form.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parentFragment?.setFragmentResultListener(SEARCH_WORK_FRAGMENT_RESULT_REQUEST_KEY) { requestKey, bundle ->
            bundle.takeIf { it.containsKey("on_item_click") }
                ?.let {
                    // Only bundles that contain "on_item_click" get here; the "" default makes a
                    // null stored value arrive as an empty keyword.
                    val keyword = bundle.getString("on_item_click", "")!!
                    setKeyword(keyword)
                }
        }
    }

    /**
     * Builds the form. The order matters: initKeywordSearch wires the keyword panel first, and
     * mSearchData is set up before any listener can fire. Layout labels and their translation come
     * later, in onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = SearchWorkBinding.inflate(inflater, container, false)
        keyWordListener = this
        salaryDialogListener = this;
        // The edit-text watcher is attached here, before any code below calls
        // setKeywordSearchBarText, so later text writes already update keyword.
        initKeywordSearch()
        searchCallback = this

        // Starts from nowSearchData kept by the base class when it exists, otherwise from empty
        // conditions. setMSearchData then attaches the count hook to a copy.
        val nowSearchData: SearchData =
            if (this.nowSearchData != null) {
                this.nowSearchData as SearchData
            } else {
                SearchData()
            }
        setMSearchData(value= nowSearchData)

        //工作時間
        val workTimeLayout = binding?.workTimeLayout
        //薪資待遇
        val workTreatmentLayout = binding?.workTreatmentLayout
        //地區選擇
        val radioGroup = binding?.radioGroup
        tvWorkTreatment = binding?.workTreatmentText
        tvArea = binding?.searchBarArea
        //關鍵字
        val relativeLayout = binding?.searchKeyword
        searchText = binding?.searchText
        tvWorkTime = binding?.workTimeText
        schoolText = binding?.schoolText
        val removeKeywordImg = binding?.removeKeyword
        removeKeywordImg?.setOnClickListener(onClickListener)
        val searchBarImg = binding?.searchBarImg
        // Hooks the keyword summary text to the remove icon, search icon and keyword row through
        // the base helper. Those views are handed over as they are.
        setSearchTextChange(searchText, removeKeywordImg, searchBarImg, relativeLayout)
        val imageArea = binding?.imageArea
        imageArea?.setOnClickListener(onClickListener)
        val moreJob = binding?.moreJobLayout
        val btnClear = binding?.searchButtonClear
        val btnSearch = binding?.searchButton
        val history = binding?.searchHistory
        this.history = history
        // Every tappable row shares onClickListener, which sends each tap to its branch by view
        // id.
        this.history?.setOnClickListener(onClickListener)
        moreJob?.setOnClickListener(onClickListener)
        workTimeLayout?.setOnClickListener(onClickListener)
        workTreatmentLayout?.setOnClickListener(onClickListener)
        getAreaLayout()?.setOnClickListener(onClickListener)
        getSchoolLayout()?.setOnClickListener(onClickListener)
        relativeLayout?.setOnClickListener(onClickListener)
        btnClear?.setOnClickListener(onClickListener)
        btnSearch?.setOnClickListener(onClickListener)
        // Uses the area table cached in DataManager when there is one. Otherwise
        // SearchConditionManager.loadarealist is asked to load it, and listDataHashMap stays empty
        // for now.
        if (DataManager.getInstance(baseActivity).getData(DataManagerKey.SEARCH_AREA_HASHMAP) == null) {
            SearchConditionManager.loadarealist(context)
        } else {
            listDataHashMap =
                DataManager.getInstance(baseActivity).getData(DataManagerKey.SEARCH_AREA_HASHMAP) as HashMap<String, MultiListData>
        }
        // Shows the area row or the school row to match the locationBy value just loaded.
        setViewAccordingToLocationBy()

        // Switching location mode clears the other mode's selection, so a search never carries
        // both an area list and a school list.
        radioGroup?.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.area -> {
                    tvArea?.text = getTranslatedText(R.string.resume_nomatter)
                    // Area mode drops both the school list and the chosen school, then resets the
                    // area label.
                    mSearchData.schoolList = arrayListOf()
                    mSearchData.schoolData = null
                    mSearchData.locationBy = LocationBy.AREA
                    setViewAccordingToLocationBy()
                }
                R.id.school_area -> {
                    schoolText?.text = getTranslatedText(R.string.resume_nomatter)
                    // School mode clears only the area list, so a school chosen earlier stays in
                    // schoolData.
                    mSearchData.areaList = arrayListOf()
                    mSearchData.locationBy = LocationBy.SCHOOL
                    setViewAccordingToLocationBy()
                }
            }
        }

        // Hot keyword data is read only when it is cached in DataManager. The chips themselves are
        // built later from HotKeywordDataHolder in onViewCreated.
        if (DataManager.getInstance(baseActivity).getData(DataManagerKey.HOT_KEYWORD) != null) {
            topKeywordData =
                DataManager.getInstance(baseActivity).getData(DataManagerKey.HOT_KEYWORD) as TopKeywordData
        }
        hotKeyChip = binding?.hotKeyKeywordChip
        // Turns the shared salary and work-time option lists into this screen's display items
        // through ConvertUtils. Both stay unchanged if context is null.
        allSearchConditionTypeData.arrSalaryType =
            context?.let { ConvertUtils.getInstance(it).getSalaryItemEmpInfo(allSearchConditionTypeData.arrSalaryType) }
        allSearchConditionTypeData.arrWorktime = context?.let { ConvertUtils.getInstance(it).getSearchJobEmpInfo("FIND_WK") }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        searchDebounceJob?.cancel() // 取消防抖動協程
        searchDebounceJob = null
        _binding = null // 釋放綁定，避免記憶體洩漏
    }

    private fun getAreaLayout(): RelativeLayout? = binding?.areaLayout
    private fun getSchoolLayout(): RelativeLayout? = binding?.schoolLayout
    private fun getAreaRadioButton(): RadioButton? = binding?.area
    private fun getSchoolAreaRadioButton(): RadioButton? = binding?.schoolArea
    private fun getRootView(): RelativeLayout? = binding?.root

    /**
     * Requests the school list with action code 20083. The reply comes back through onResult,
     * which saves the list and opens the picker.
     */
    private fun getSchoolList() {
        ApiManager.getInstance().getSchoolList(20083, this)
    }

    /**
     * Shows the row for the current location mode and ticks its radio button. If locationBy is
     * neither AREA nor SCHOOL, the views are left as they are.
     */
    private fun setViewAccordingToLocationBy() {
        if (mSearchData.locationBy == LocationBy.AREA) {
            getAreaLayout()?.visibility = View.VISIBLE
            getAreaRadioButton()?.isChecked = true
            getSchoolLayout()?.visibility = View.GONE
        } else if (mSearchData.locationBy == LocationBy.SCHOOL) {
            getSchoolLayout()?.visibility = View.VISIBLE
            getSchoolAreaRadioButton()?.isChecked = true
            getAreaLayout()?.visibility = View.GONE
        }
    }

    /**
     * Single tap handler for the form. It acts only when Utils.canClickAgain() allows it, which
     * blocks repeated taps, and picks the action by view id.
     */
    private val onClickListener = View.OnClickListener { view ->
        if (Utils.canClickAgain()) {
            // Options already chosen, handed to the bottom sheet so they start ticked.
            val selList = arrayListOf<BaseMenuType>()
            //可選資料清單
            val menuItemList = arrayListOf<BaseMenuType>()

            when (view.id) {

                // Work-shift picker. It runs only when the work-time options exist, and rebuilds
                // them from ConvertUtils on each open so the labels match the current context.
                R.id.work_time_layout -> {
                    allSearchConditionTypeData.let {

                        if (it.arrWorktime != null) {
                            selList.clear()
                            if (mSearchData.advancedData.workTimeTypeList != null) {
                                mSearchData.advancedData.workTimeTypeList?.let { selList.addAll(it) }
                            }
                            allSearchConditionTypeData.arrWorktime =
                                context?.let { ConvertUtils.getInstance(it).getSearchJobEmpInfo("FIND_WK") }

                            menuItemList.clear()
                            menuItemList.addAll(allSearchConditionTypeData.arrWorktime)
                            // Puts a "no matter" choice with no = 0 in front of the real options,
                            // so the user can clear the shift filter.
                            menuItemList.add(0, BaseMenuType(no = 0, desValue = getTranslatedText(R.string.resume_nomatter)))
                            setCustomBottomSheet(
                                menuItemList,
                                selList,
                                false,
                                1
                            )
                            customBottomSheet1?.let { bottomSheet ->
                                bottomSheet.setBottomSheetTitle(getTranslatedText(R.string.search_workShift))
                                // On confirm, des holds the picked items (it comes from the base
                                // class). A non-empty selection becomes the label and an empty one
                                // shows the "no matter" text; the selection is then written into
                                // advancedData and saved.
                                bottomSheet.checkButton.setOnClickListener { view ->
                                    if (des?.isNotEmpty() == true) {
                                        des?.let { setTvDesList(tvWorkTime) }
                                    } else {
                                        tvWorkTime?.text = getTranslatedText(R.string.resume_nomatter)
                                    }

                                    val advancedData = mSearchData.advancedData
                                    advancedData.workTimeTypeList = des
                                    mSearchData.advancedData = advancedData
                                    DataManager.getInstance(baseActivity).setData(DataManagerKey.SEARCH_DATA_WORK, mSearchData)
                                    bottomSheet.dismiss()
                                }
                                bottomSheet.show()
                            }
                        }

                    }
                }
                R.id.work_treatment_layout -> {
                    showWorkTreatmentBottomSheet()
                }

                R.id.area_layout -> {
                    // Caps the area picker at 10 selections. The picker reports back through
                    // searchCallback, which is this fragment's searchPosition with type 2.
                    val maxCount = 10
                    val jobAreaFace =
                        SearchJobAreaFragment.newInstanceWithMaxCount(searchCallback, DataManagerKey.SEARCH_DATA_WORK, maxCount)
                    // FROM_TAB is read as a nullable Boolean, and only an explicit true makes the
                    // picker show its bottom menu.
                    val isShowPrompt = DataManager.getInstance(baseActivity).getData(DataManagerKey.FROM_TAB) as Boolean?
                    isShowPrompt?.let {
                        if (it) {
                            jobAreaFace.showBottomMenu(true)
                        }
                    }
                    gotoNextPage(jobAreaFace, true)
                }

                R.id.image_area -> {
                    // Saves the current conditions first, because the GPS lookup and
                    // Utils.addressName work from SEARCH_DATA_WORK.
                    DataManager.getInstance(baseActivity).setData(DataManagerKey.SEARCH_DATA_WORK, mSearchData)
                    getCurrentAreaFromGPS()
                }

                R.id.school_layout -> {
                    getSchoolList()
                }

                R.id.more_job_layout -> {
                    // Advanced search: the conditions are stored both as nowSearchData and in
                    // DataManager before the more-options page opens, so that page starts from the
                    // same state.
                    saveNowSearchData(mSearchData)
                    DataManager.getInstance(baseActivity).setData(DataManagerKey.SEARCH_DATA_WORK, mSearchData)
                    sendFireBaseandGAEvent(getString(R.string.search_job_work_more), "click", false)
                    gotoNextPage(SearchWorkMoreFragment())

                }
                //search 按鈕
                R.id.search_button -> {
                    searchWork()
                }

                R.id.remove_keyword -> {
                    // Clears only the keyword. The other conditions stay, and the cleared state is
                    // saved before both text views are emptied.
                    if (mSearchData != null) {
                        mSearchData.keyword = ""
                        DataManager.getInstance(
                            baseActivity
                        ).setData(DataManagerKey.SEARCH_DATA_WORK, mSearchData)
                    }
                    searchText?.text = ""
                    keywordSearchBar!!.setText("")
                }

                // Resets every condition: fresh SearchData with its count hook, cleared keyword
                // texts, default labels, and the button text without a count.
                R.id.search_button_clear -> {
                    setMSearchData(SearchData())
                    DataManager.getInstance(baseActivity).setData(DataManagerKey.SEARCH_DATA_WORK, mSearchData)
                    val string = getTranslatedText(R.string.resume_nomatter)
                    searchText?.text = ""
                    setKeywordSearchBarText("")
                    tvWorkTreatment?.text = string
                    tvArea?.text = string
                    tvWorkTime?.text = string
                    schoolText?.text = string
                    SearchHelper.setInputWorkSearch(false)
                    binding?.searchButton?.text = getTranslatedText(R.string.search_search)
                    // Set after setMSearchData because the fresh SearchData does not carry the
                    // part-time type.
                    mSearchData.type = PART_TIME_WORK_TYPE

                }
                //開啟關鍵字
                R.id.search_keyword -> {
                    // Opens the keyword panel. The keyboard comes up 100 ms later through
                    // showKeyBoard, so the edit text has focus before the keyboard is asked for.
                    showKeywordLayout(true)
                    showKeyBoard()
                    callback?.callBack(true, 51)
                }

                R.id.search_history -> {
                    // Opens the search history list for SearchWork records. A record picked there
                    // comes back through SearchRecordCallback.
                    val historyFragment =
                        HistoricalRecordFragment.newInstance(RecordDataType.SearchWork, 4)
                    gotoNextPage(historyFragment, true)
                }
            }
        }
    }

    /**
     * Runs the search only when there is a keyword or checkWorkData reports at least one other
     * condition. Otherwise it shows the "too few conditions" dialog.
     */
    private fun searchWork() {
        //考慮要不要全部空白,是否要呼叫api
        if (mSearchData.keyword.length > 0 || checkWorkData(mSearchData) != 0) {
            mSearchData.type = PART_TIME_WORK_TYPE
            //儲存紀錄
            SearchHelper.saveSearchRecord(RecordDataType.SearchWork, mSearchData)
            SearchHelper.saveSearchKeywordRecord(RecordDataType.KeywordJob, mSearchData.keyword)
            DataManager.getInstance(baseActivity).setData(DataManagerKey.SEARCH_DATA_WORK, mSearchData)

            // Sends the last entry of the rebuilt SearchWork record list with the search event.
            val datas = setRecordList(RecordDataType.SearchWork)
            sendFirebaseSearch(
                getString(R.string.event_job_search_work_title),
                datas[datas.size - 1], false
            )
            SearchHelper.setInputWorkSearch(true)
            gotoNextPage(
                    JobSearchResultFragment.newInstance(
                    mSearchData,
                    null,
                    4
                )
            )

        } else {
            showCustomDialog(
                getTranslatedText(R.string.search_tooFewConditions),
                getTranslatedText(R.string.search_pleaseSelectAnotherCondition),
                null
            )
        }

    }

    /**
     * Kept as a field so every showKeyBoard call posts the same Runnable.
     */
    private val runnableShow = Runnable {
        Utils.showKeyboard(baseActivity)
    }

    private fun showKeyBoard() {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(runnableShow, 100)
    }


    /**
     * Opens the salary sheet. Its callback gives the lower bound, upper bound and salary type, and
     * the label and count follow from them.
     */
    private fun showWorkTreatmentBottomSheet() {
        PartTreatBottomSheet.show(childFragmentManager, mSearchData) { selectedLower, selectedHigher, selectedType ->

            val higherSalaryText = if (selectedHigher < 0) "" else "$selectedHigher"
            mSearchData.advancedData.salaryRangeStart = "$selectedLower"
            mSearchData.advancedData.salaryRangeEnd = higherSalaryText
            mSearchData.advancedData.salaryData = selectedType
            DataManager.getInstance(baseActivity).setData(DataManagerKey.SEARCH_DATA_WORK, mSearchData)
            // Label rule: a salary type with no 0 shows "no matter", a lower bound of 0 shows the
            // type's own description, and any other range is formatted by
            // SearchHelper.getWorkTreatmentText.
            if (mSearchData.advancedData.salaryData?.no == 0) {
                tvWorkTreatment?.text = getTranslatedText(R.string.resume_nomatter)
            } else if (selectedLower == 0) {
                tvWorkTreatment?.text = selectedType.des
            } else {
                tvWorkTreatment?.let {
                    val workTreatmentText =
                        SearchHelper.getWorkTreatmentText(baseActivity, mSearchData.advancedData.salaryName, selectedLower.toString(), higherSalaryText)
                    tvWorkTreatment?.text = workTreatmentText
                }
            }
            // The salary fields are set directly on advancedData, so the count refresh is started
            // by hand here.
            debounceGetTotalSearchCount(mSearchData)
        }
    }

    /**
     * Handles server replies with rtnCode 200 only, branching on the action code each request
     * sent. Other codes get here only through super.onResult.
     */
    override fun onResult(data: ResultHttpData?) {
        super.onResult(data)
        if (data != null) {
            if (data.rtnCode == 200) {
                when (data.action) {
                    20083 -> {

                        if (data.rtnData != null) {

                            val rtnData = data.rtnData
                            // Accepts the payload only as an array. Any other type leaves result
                            // null, and the JSON save below is skipped.
                            val result = if (rtnData is Array<*>) {
                                @Suppress("UNCHECKED_CAST")

                                rtnData as? Array<BaseOptionType>
                            } else {
                                null
                            }

                            if (result != null) {
                                // Only a non-empty reply replaces the stored school JSON, so an
                                // empty reply keeps the list saved earlier.
                                if (result.isNotEmpty()){
                                    val schoolList = ArrayList(result.toList())
                                    val jsonSchool = Gson().toJson(schoolList)
                                    PreferenceHelper.setSearchSchoolList(jsonSchool)

                                }

                            }

                            // Opens the picker with the list just stored in preferences and the
                            // schools already chosen. The 8 is the same type that searchPosition
                            // treats as a school selection.
                            searchTypeAndTrade(
                                PreferenceHelper.getSearchSchoolList(),
                                mSearchData.schoolList,
                                searchCallback,
                                8,
                                1
                            )
                        }
                    }

                    // Keyword suggestion reply for the request sent from onTextChanged. A payload
                    // that is not an array becomes an empty list, which hides the suggestion
                    // panel.
                    20095 -> {
                        if (data.rtnCode == 200) {
                            val rtnData = data.rtnData
                            val result = if (rtnData is Array<*>) {
                                @Suppress("UNCHECKED_CAST")
                                rtnData as? Array<KeywordData>
                            } else {
                                null
                            }
                            val content = result?.toList()
                            val keywordDataArrayList = ArrayList(content ?: emptyList())
                            getkeywordResult(keywordDataArrayList)

                        } else if (data.rtnCode == -2) {
                            //網路太慢不處理
                        } else {
                            showResultFailDialog(data.rtnCode)
                        }
                    }

                    // Turns address components into an area name. It keeps the last
                    // administrative_area_level_3 name as the area and the last level_1 name as
                    // the city, and stops as soon as both are set.
                    20109 -> {
                        @Suppress("UNCHECKED_CAST")
                        val addressComponentss = data.rtnData as Array<Address_components>
                        var cityName = ""
                        var areaName = ""
                        if (!addressComponentss.isEmpty()) {
                            val listAddress = mutableListOf<Address_components>()
                            listAddress.addAll(addressComponentss.toList())
                            if (listAddress.isEmpty()) {
                            } else {
                                for (addressType in listAddress) {
                                    val typeStr: String = addressType.types.toString()
                                    if (typeStr.contains("administrative_area_level_3")) {
                                        areaName = addressType.long_name
                                    } else if (typeStr.contains("administrative_area_level_1")) {
                                        cityName = addressType.long_name
                                    }
                                    if (cityName.isNotEmpty() && areaName.isNotEmpty()) {
                                        LogInfo.e(TAG, "Get GPS location, Area: $areaName, City: $cityName")
                                        break
                                    }
                                }
                            }
                        }
                        // Gives up with a toast when either name is missing or no area list is
                        // selected yet, because the match below only searches
                        // mSearchData.areaList.
                        if (cityName.isEmpty() || areaName.isEmpty() || mSearchData.areaList == null || mSearchData.areaList.size <= 0) {
                            Toast.makeText(context, getTranslatedText(R.string.search_failedToGetLocation), Toast.LENGTH_SHORT).show()
                            return
                        }
                        var baseMenuType: BaseOptionType? = null
                        // Looks for a layer-3 node whose name equals the GPS area. Example:
                        // areaName "X" matches the first node with layer 3 and name "X"; if none
                        // matches, the label stays as it is.
                        for (parentNode in mSearchData.areaList) {
                            if (parentNode.layer == 3) {
                                if (parentNode.name == areaName) {
                                    baseMenuType = parentNode
                                    break
                                }
                            }
                        }
                        if (baseMenuType != null) {
                            val listHashMap =
                                Utils.addressName(baseMenuType, listDataHashMap, DataManagerKey.SEARCH_DATA_WORK)
                            tvArea!!.text = listHashMap.toString()
                        }
                    }
                }

            }
        }
    }

    /**
     * Works out the current area from the location manager, the city list JSON in preferences and
     * listDataHashMap. Any failure, including a missing or malformed city list, is printed and
     * ignored.
     */
    fun onResultFinish(locationManager: LocationManager?, baseActivity: BaseActivity?) {
        try {
            val arrayType = object : TypeToken<ArrayList<BaseOptionType>>() {}.type
            val cityList: ArrayList<BaseOptionType> = Gson().fromJson(PreferenceHelper.getCityList(), arrayType)
            val currentAreaFromGPS = Utils.getUtils(baseActivity)
                .getCurrentAreaFromGPS(locationManager, cityList, listDataHashMap, DataManagerKey.SEARCH_DATA_WORK, baseActivity)
            if (currentAreaFromGPS != null && currentAreaFromGPS.isNotEmpty()) {
                // Posted to the view so the label is written on the thread that owns it.
                tvArea?.post { tvArea?.text = currentAreaFromGPS }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores a suggestion reply and shows it only when the list is non-empty and the typed keyword
     * is non-empty. A reply that arrives after the field was cleared is therefore hidden.
     */
    private fun getkeywordResult(keywordDataArrayList: ArrayList<KeywordData>) {
        this.keywordDataArrayList = keywordDataArrayList
        keywordDataList = keywordDataArrayList
        if (context != null) {
            // KeywordAdapter is given the current keyword and this fragment as item listener, so a
            // tap ends in ItemListener.
            if (keywordDataArrayList.size > 0 && keyword.length > 0) {
                val keywordAdapter = KeywordAdapter(baseActivity, keyword, keywordDataList, this)
                keywordAdapter.setLayoutType(51);
                keywordResultList?.adapter = keywordAdapter
                keywordResultList?.visibility = View.VISIBLE
                keywordSearchLayout?.visibility = View.VISIBLE
            } else {
                keywordResultList?.visibility = View.GONE
                keywordSearchLayout?.visibility = View.GONE
            }
        }
    }

    /**
     * Wires the keyword panel. It must run after the binding is inflated, because every view
     * reference here comes from keywordLayout.
     */
    private fun initKeywordSearch() {
        keywordSearchBar = getKeywordLayout()?.keywordSearchBarEdit
        // The keyboard action key commits the typed keyword and runs the search straight away,
        // going through the same checks as the search button.
        keywordSearchBar?.setOnEditorActionListener { p0, p1, p2 ->
            setCurrentKeyword()
            searchWork()
            true
        }
        keywordSearchBar?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Each non-blank text change requests suggestions with action code 20095. A blank text
            // hides the remove icon and both suggestion views instead.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                keyword = s.toString()
                if (keyword.trim() != "") {
                    removeKeyword?.visibility = View.VISIBLE
                    ApiManager.getInstance().getKeywordsList(20095, keyword, userId, this@SearchWorkFragment)
                } else {
                    removeKeyword?.visibility = View.GONE
                    keywordResultList?.visibility = View.GONE
                    keywordSearchLayout?.visibility = View.GONE
                }

            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        // Back from the edit text moves focus to the root view through getFocus. The root view's
        // own back handler then closes the panel.
        keywordSearchBar?.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    getFocus()
                }
            }
            // Returns false so the key event keeps going to other handlers.
            false
        })
        removeKeyword = getKeywordLayout()?.keywordRemoveKeyword
        // Clearing the text here goes through the watcher, which hides the suggestions as well.
        removeKeyword?.setOnClickListener { view ->
            setKeywordSearchBarText("")
            removeKeyword?.visibility = View.GONE
        }
        searchBarLayout = getKeywordLayout()?.hotKeyLayout
        keywordSearchBar?.onFocusChangeListener = onFocusChangeListener
        keyChip = binding?.keywordLayout?.keywordRecordChip
        scrollView = binding?.keywordLayout?.scrollView
        // Touching or dragging the history strip takes focus off the edit text, which also hides
        // the keyboard through onFocusChangeListener.
        scrollView?.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    keywordSearchBar?.clearFocus()
                    //失去焦點的同時一併關閉鍵盤
                    getFocus()
                }

                MotionEvent.ACTION_MOVE -> {
                    keywordSearchBar?.clearFocus()
                    //失去焦點的同時一併關閉鍵盤
                    getFocus()
                }
            }
            false
        }
        btConfirm = binding?.keywordLayout?.confirmSearchButton
        // Confirm commits the keyword only. It does not start a search, unlike the keyboard action
        // key.
        btConfirm?.setOnClickListener { view ->
            setCurrentKeyword();
        }
        // Clearing history saves an empty list for KeywordJob and hides the history group and its
        // chips.
        binding?.keywordLayout?.clearKeywordLayout?.setOnClickListener { view ->
            SearchHelper.saveSearchKeywordRecord(RecordDataType.KeywordJob, arrayListOf<String>().toList())
            getKeywordRecordLayoutGroup()?.visibility = View.GONE
            keyChip?.visibility = View.GONE

        }

        keywordSearchLayout = binding?.keywordLayout?.keywordSearching
        keywordResultList = binding?.keywordLayout?.cardViewKeywordSearchingList
        // Touching the suggestion list also drops focus. It returns false so the list still
        // scrolls and handles taps.
        keywordResultList?.setOnTouchListener { v, event ->
            keywordSearchBar?.clearFocus()
            //失去焦點的同時一併關閉鍵盤
            getFocus()
            false
        }
        keywordResultList?.setLayoutManager(LinearLayoutManager(baseActivity))
        keywordResultList?.setItemAnimator(DefaultItemAnimator())
    }

    /**
     * Replaces the conditions. It first detaches the update hook from the old object so it stops
     * triggering counts, then works on a copy of value with a new hook, so later field changes
     * start a debounced count.
     */
    private fun setMSearchData(value: SearchData) {
        mSearchData.setOnValueUpdated(null)
        mSearchData = value.copy().apply {
            setOnValueUpdated { debounceGetTotalSearchCount(this) }
        }
    }


    /**
     * Moves focus to the root view so the edit text loses it. The root's back handler closes the
     * keyword panel only on key-up while the panel is shown; callback must have been set through
     * setListener first.
     */
    private fun getFocus() {
        getRootView()?.isFocusableInTouchMode = true
        getRootView()?.requestFocus()
        getRootView()?.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK && isShowKeyword == true) {
                showKeywordLayout(false);
                callback!!.callBack(false, 51);
                return@OnKeyListener true
            }
            // Any other key is passed on.
            false
        })
    }

    /**
     * Focus switches the search bar background. Losing focus also hides the keyboard.
     */
    private val onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
        if (hasFocus == true) {
            searchBarLayout?.background =
                ContextCompat.getDrawable(baseActivity, R.drawable.search_hotkey_edit_background)
            keywordSearchBar?.setTextColor(ContextCompat.getColor(baseActivity, R.color.black_text_color))
        } else {
            searchBarLayout?.background =
                ContextCompat.getDrawable(baseActivity, R.drawable.item_border_gray_40)
            keywordSearchBar?.setTextColor(ContextCompat.getColor(baseActivity, R.color.black_text_color))
            Utils.hideKeyboard(baseActivity, getRootView())
        }
    }


    /**
     * Opening the panel copies the summary text into the edit field. That also sets keyword and
     * starts a suggestion request through the watcher. It then reloads the keyword history.
     */
    fun showKeywordLayout(isShow: Boolean) {
        isShowKeyword = isShow
        getKeywordLayout()?.root?.visibility = (if (isShow == true) View.VISIBLE else View.GONE)
        if (isShow) {
            keywordSearchBar?.requestFocus()
            val text = searchText?.text ?: ""
            setKeywordSearchBarText(text)
            getRecordData()
        }
    }

    /**
     * Puts the cursor at the end. Writing the text also runs the text watcher.
     */
    private fun setKeywordSearchBarText(text: CharSequence) {
        keywordSearchBar?.let {
            it.setText(text)
            it.setSelection(text.length)
        }
    }


    /**
     * Takes the typed keyword as the search keyword, shows it in the summary and closes the panel.
     */
    private fun setCurrentKeyword() {
        showKeywordLayout(false)
        mSearchData.keyword = keyword
        searchText?.text = keyword
        callback?.callBack(false, 52)
    }

    /**
     * Writes the text into the edit field first, so the watcher updates the keyword field. The
     * summary and mSearchData then read that field rather than the parameter. Example: a blank
     * keyword hides the suggestions and is stored as it is.
     */
    private fun setKeyword(keyword: String) {
        setKeywordSearchBarText(keyword)
        searchText?.text = this@SearchWorkFragment.keyword
        mSearchData.keyword = this@SearchWorkFragment.keyword
        showKeywordLayout(false)
        callback?.callBack(false, 52)
    }

    fun clearFocus() {
        keywordSearchBar!!.clearFocus()
    }

    fun setListener(callback: KeywordSearchCallback?) {
        this.callback = callback
    }

    /**
     * Sorts the SearchWork records newest first, then uses position in that order. The sort must
     * match the order the history list shows, or a tap would run a different record.
     */
    override fun SearchRecordCallback(position: Int) {
        val datas = setRecordList(RecordDataType.SearchWork)
        datas.sortWith(Comparator { o1, o2 ->
            //以時間大排到小
            o2.time.compareTo(o1.time)
        })

        sendFirebaseSearch(
            getString(R.string.event_job_search_work_title),
            datas[position], false
        )

        // Saves the picked record's conditions as the current ones before the result page opens.
        DataManager.getInstance(baseActivity).setData(
            DataManagerKey.SEARCH_DATA_WORK,
            datas[position]?.searchData
        )

        gotoNextPage(
            JobSearchResultFragment.newInstance(
                datas[position].searchData,
                null,
                4
            )
        )
    }


    private fun getKeywordLayout(): ViewSearchKeywordBinding? {
        return binding?.keywordLayout
    }

    private fun getKeywordRecordLayoutGroup(): Group? {
        return getKeywordLayout()?.keywordRecordLayoutGroup
    }

    private fun getCheckKeywordRecordButton(): TextView? {
        return getKeywordLayout()?.checkKeywordRecordButton
    }


    /**
     * Sets every label from translated strings, including resetting the selection labels to "no
     * matter". It runs in onViewCreated, and onResume runs later and writes the real selections
     * over it.
     */
    private fun translatedTextOnView(): SearchWorkBinding? {
        return binding?.apply {

            searchText.hint = getTranslatedText(R.string.home_keywordHint)
            tvHistory.text = getTranslatedText(R.string.search_historyRecords)
            location.text = getTranslatedText(R.string.search_locationBasedOn)
            area.text = getTranslatedText(R.string.search_region)
            schoolArea.text = getTranslatedText(R.string.search_nearSchool)
            searchArea.text = getTranslatedText(R.string.search_workRegion)
            searchBarArea.text = getTranslatedText(R.string.resume_nomatter)
            schoolTitle.text = getTranslatedText(R.string.search_collegeUniversity)
            schoolText.text = getTranslatedText(R.string.resume_nomatter)
            workTreatment.text = getTranslatedText(R.string.search_workSalary)
            workTreatmentText.text = getTranslatedText(R.string.resume_nomatter)
            workTime.text = getTranslatedText(R.string.search_workShift)
            workTimeText.text = getTranslatedText(R.string.resume_nomatter)
            searchButtonClear.text = getTranslatedText(R.string.resume_clean)
            searchButton.text = getTranslatedText(R.string.search_search)
            moreJob.text = getTranslatedText(R.string.searchResult_advancedSearch)
            hotKeyword.text = getTranslatedText(R.string.search_popularSearch)

            //子元件中文化
            keywordLayout.apply {
                keywordSearchBarEdit.hint = getTranslatedText(R.string.home_keywordHint)
                confirmSearchButton.text = getTranslatedText(R.string.g_sure)
                keywordRecord.text = getTranslatedText(R.string.search_keywordHistory)
                keywordClearKeyword.text = getTranslatedText(R.string.resume_clean)
                checkKeywordRecordButton.text =
                    getTranslatedText(R.string.home_viewKeywordHistory)
                searchTrendsList.text =
                    getTranslatedText(R.string.home_popularSearchList)

            }

        }

    }

    private fun getSearchTrendsChipGroup(): ChipGroup? = getKeywordLayout()?.searchTrendsChipGroup

    /**
     * Chip for the search-trends group, styled in code because it is inflated without a parent.
     */
    private fun createChip(): Chip {

        val chipItem = LayoutInflater.from(baseActivity)
            .inflate(R.layout.key_chip_layout, null, false) as Chip
        chipItem.setChipBackgroundColorResource(R.color.chip_gray)
        chipItem.setTextColor(ContextCompat.getColor(baseActivity, R.color.blue_green))
        return chipItem
    }


    /**
     * Adds one chip per hot keyword. A tap closes the keyword panel and then runs the same
     * hot-keyword search as the main chips.
     */
    private fun setKeywordRecordSearchTrends(topKeyList: List<TopKeywordData.Result.TopKey>) {
        for ((index, key) in topKeyList.withIndex()) {
            val chip = createChip()
            chip.text = key.msg
            chip.setOnClickListener { view ->
                val chipIndex = index
                val topKey = key
                showKeywordLayout(false)
                callback?.callBack(false, 52)
                onHotKeywordChipClick(chipIndex, topKey)
            }
            getSearchTrendsChipGroup()?.addView(chip)
        }
    }

    /**
     * Only hot keywords that carry parameters get a chip on the main form. Keywords without
     * parameters still get a listener but are never added to the group.
     */
    fun setHotKeyChip(topKeyList: List<TopKeywordData.Result.TopKey>) {
        for ((index, key) in topKeyList.withIndex()) {
            val chip = LayoutInflater.from(baseActivity)
                .inflate(R.layout.hot_keyword_chip_layout, this.hotKeyChip, false) as Chip
            chip.text = key.msg
            if (key.params != null && key.params.size > 0) {
                hotKeyChip?.addView(chip)
            }
            chip.setOnClickListener { view -> onHotKeywordChipClick(index, key) }
        }
    }

    /**
     * 熱門關鍵字 Chip 點擊邏輯
     */
    private fun onHotKeywordChipClick(index: Int, topKey: TopKeywordData.Result.TopKey) {
        // Event name built from a format resource with the chip's index.
        val eventTitle = baseActivity.getString(R.string.search_job_hot_word, index)
        sendFireBaseandGAEvent(eventTitle, "click", false)

        // A hot keyword starts a fresh search, so all earlier conditions and labels are reset
        // first.
        setMSearchData(SearchData())
        DataManager.getInstance(baseActivity)
            .setData(DataManagerKey.SEARCH_DATA_WORK, mSearchData)

        val defaultText = getTranslatedText(R.string.resume_nomatter)
        tvWorkTreatment?.text = defaultText
        tvArea?.text = defaultText
        tvWorkTime?.text = defaultText
        schoolText?.text = defaultText

        // With parameters, SearchParamHelper fills mSearchData from topKey.params. Without them, a
        // single "keyword" parameter holding the chip text is made, so the search runs on that
        // text.
        if (topKey.params != null && topKey.params.size > 0) {
            topKey.params.forEach { param ->
                SearchParamHelper.setKeySearchData(
                    baseActivity,
                    topKey.params,
                    mSearchData
                )
            }
        } else {
            // 若沒有 param，寫入一個 keyword 名稱並建立參數
            val paramList = arrayListOf(TopKeywordData.Result.TopKey.Param("keyword", topKey.msg))
            SearchParamHelper.setKeySearchData(
                baseActivity,
                paramList,
                mSearchData
            )
        }

        // 儲存關鍵字、最近搜尋與記錄
        SearchHelper.apply {
            // Saves to history before navigating, so the history list includes this search.
            saveSearchKeywordRecord(RecordDataType.KeywordJob, mSearchData.keyword)
            saveSearchRecord(RecordDataType.SearchWork, mSearchData)
        }

        gotoNextPage(
            JobSearchResultFragment.newInstance(
                mSearchData,
                null,
                4
            )
        )
    }

    //點選關鍵字
    override fun ItemListener(positon: Int, value: String) {
        // Reads the keyword from the stored suggestion list by position and ignores value. A
        // missing list or an out-of-range position gives "".
        val keyword = keywordDataList?.getOrNull(positon)?.keyword ?: ""
        mSearchData.keyword = keyword
        searchText?.text = keyword
        setKeywordSearchBarText(keyword)
        showKeywordLayout(false)
        callback?.callBack(false, 52)

    }


    override fun ItemDelivery(positon: Int, value: String?) {}


    /**
     * A null key is stored as an empty keyword.
     */
    override fun KeyWordListener(key: String?) {
        searchText?.text = key
        mSearchData.keyword = key ?: ""
    }

    override fun SearchRecordDeleteCallback(positon: Int) {

    }

    /**
     * Reloads the shared conditions on every return, because other pages edit SEARCH_DATA_WORK,
     * then rebuilds each label from them.
     */
    override fun onResume() {
        super.onResume()
        //轉場過去會有資料許多資料要吃回來
        val data = if (DataManager.getInstance(baseActivity).getData(DataManagerKey.SEARCH_DATA_WORK) != null) {
            DataManager.getInstance(baseActivity).getData(DataManagerKey.SEARCH_DATA_WORK) as SearchData?
        } else {
            SearchData()
        }
        setMSearchData(data ?: SearchData())

        mSearchData?.let {
            if (mSearchData.areaList != null) {
                tvArea?.text = getIndustryList(mSearchData.areaList, null, true)
            }
            val advancedData = mSearchData.advancedData

            // Work-time label: a non-empty list is shown as its descriptions; a null or empty list
            // shows "no matter".
            if (advancedData.workTimeTypeList != null) {
                if (advancedData.workTimeTypeList?.size!! > 0) {
                    tvWorkTime?.text = getDesText(advancedData.workTimeTypeList)
                } else {
                    tvWorkTime?.text = getTranslatedText(R.string.resume_nomatter)
                }
            } else {
                tvWorkTime?.text = getTranslatedText(R.string.resume_nomatter)
            }

            searchText?.text = mSearchData.keyword
            if (mSearchData.schoolData != null) {
                schoolText?.text = getIndustryList(mSearchData.schoolList)
            }

            if (mSearchData.areaList != null) {
                tvArea?.text = getIndustryList(mSearchData.areaList, null, true)
            }
            if (mSearchData.keyword != null) {
                searchText?.text = mSearchData.keyword
                setKeywordSearchBarText(mSearchData.keyword)
            }



            if (advancedData.salaryData != null) {

                // Same rule as the salary sheet: type no 0 shows "no matter", a start of "0" shows
                // the type name, and any other range is formatted by SearchHelper.
                if (advancedData.salaryData.no == 0) {
                    tvWorkTreatment?.text = getTranslatedText(R.string.resume_nomatter)
                } else if (advancedData.salaryRangeStart == "0") {
                    tvWorkTreatment?.text = advancedData.salaryName
                } else {
                    tvWorkTreatment?.let {

                        val workTreatmentText = SearchHelper.getWorkTreatmentText(
                            baseActivity,
                            advancedData.salaryName,
                            advancedData.salaryRangeStart,
                            advancedData.salaryRangeEnd
                        )
                        tvWorkTreatment?.text = workTreatmentText
                    }
                }
            }
            // Brings the visible row and radio button back in line with the restored locationBy.
            setViewAccordingToLocationBy()
        }

        // setMSearchData does not fire the hook itself, so the count for the restored conditions
        // is requested here.
        debounceGetTotalSearchCount(mSearchData)

    }


    /**
     * 防抖動函式：在搜尋條件變更 100 毫秒後，才執行 API 搜尋
     */
    private fun debounceGetTotalSearchCount(data: SearchData) {

        // Each call cancels the pending job. Example: three changes 40 ms apart cancel the first
        // two, and only the last sends a count request, 100 ms after it was made.
        searchDebounceJob?.cancel()
        searchDebounceJob = lifecycleScope.launch {
            try {
                delay(100)
                // The fragment may have been detached during the delay. isAdded stops the request
                // in that case.
                if (isAdded) {//debounce 完成成功之後如過畫面已銷毀則取消搜尋
                    SearchHelper.setInputWorkSearch(true)
                    SearchHelper.getJobSearchTotalCount(
                        search = data.copy(type = PART_TIME_WORK_TYPE),
                        callback = { totalJobCount ->
                            if (totalJobCount != -1) {
                                binding?.searchButton?.text =
                                    String.format(
                                        Locale.getDefault(),
                                        "%s (%,d)",
                                        getTranslatedText(R.string.search_search),
                                        totalJobCount
                                    )
                            } else {
                                binding?.searchButton?.text = getTranslatedText(R.string.search_search)
                            }
                        }
                    )
                }
            } catch (e: Throwable) {
                // Cancelling the job is the normal debounce path and is not reported. Any other
                // error is recorded in Crashlytics.
                if (e is CancellationException) {
                    // 一般的取消例外，不需要記錄
                } else {
                    val crash = Exception("debounceGetTotalSearchCount 記錄錯誤\n${e.message}\n${e.cause}")
                    FirebaseCrashlytics.getInstance().recordException(crash)
                }
            }
        }

    }


    /**
     * Runs after onCreateView: it translates the labels, restores the keyword panel state, wires
     * the history button and loads the hot keywords.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        translatedTextOnView()
        showKeywordLayout(isShowKeyword)
        getCheckKeywordRecordButton()?.setOnClickListener {
            val action =
                SearchKeywordRecordFragment.newInstance(
                    SearchKeywordRecordViewData(
                        requestKey = SEARCH_WORK_FRAGMENT_RESULT_REQUEST_KEY,
                        searchKeywordType = RecordDataType.KeywordJob
                    )
                )
            // Hides this page and opens the keyword record page. A keyword picked there comes back
            // through the result key registered in onCreate.
            hideAndGoToNextPage(action)
        }
        // The progress view stays until the hot-keyword callback fills both chip groups.
        showProgressView(true)
        HotKeywordDataHolder.INSTANCE.getPartTimeHotKeywords(
            onHotKeywordReady = { stringTopList ->
                dismissProgressView()
                setHotKeyChip(stringTopList)
                setKeywordRecordSearchTrends(stringTopList)
            }
        )

    }

    /**
     * Reads the stored keyword history as a JSON string array. A missing or unreadable value
     * leaves the list empty and hides the history group.
     */
    private fun getRecordData() {
        val recordData = if (RecordDataType.getRecordData(RecordDataType.KeywordJob) != null) {
            RecordDataType.getRecordData(RecordDataType.KeywordJob)
        } else {
            null
        }
        var list = arrayListOf<String>()
        if (recordData != null) {
            try {
                val type = object : TypeToken<ArrayList<String>>() {}.type
                list = Gson().fromJson(recordData, type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (list.isNotEmpty()) {
            getKeywordRecordLayoutGroup()?.visibility = View.VISIBLE
            keyChip?.visibility = View.VISIBLE
            // Removes old chips first, so reopening the panel does not repeat entries.
            keyChip?.removeAllViews()
            val size = list.size
            for (i in 0 until size) {
                val chipItem = LayoutInflater.from(baseActivity)
                    ?.inflate(R.layout.key_chip_layout, hotKeyChip, false) as Chip
                chipItem.setChipBackgroundColorResource(R.color.chip_gray)
                val keyword = list[i] ?: ""
                chipItem.text = keyword
                keyChip?.addView(chipItem)
                // A history chip logs its index and then calls setKeyword, which fills the field,
                // closes the panel and tells the host.
                chipItem.setOnClickListener { view ->
                    val eventString =
                        String.format(baseActivity.getString(R.string.event_search_keyword_index_home), i)
                    sendFireBaseandGAEvent(eventString, "click", true)
                    setKeyword(keyword)
                }
                // Sets the group's minimum height to its current height, so the group does not
                // shrink while chips are added.
                keyChip?.minimumHeight = keyChip!!.height

            }

        } else {
            getKeywordRecordLayoutGroup()?.visibility = View.GONE
        }


    }


    //薪資提示
    override fun salaryDialogListener(message: String?) {
        // Shows the salary tip with the message passed in.
        showCustomDialog(
            getTranslatedText(R.string.g_tips), message,
            null, true
        )
    }

    /**
     * Reloads the keyword history each time the page is shown again, since another page may have
     * changed it.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            getRecordData()
        }
    }

    /**
     * Receives picker results: type 2 replaces the area list, and type 8 replaces the school
     * selection. The conditions are then saved.
     */
    override fun searchPosition(searchType: Int, list: ArrayList<BaseOptionType>?) {

        when (searchType) {
            2 -> {
                // A null list leaves the current areas in place, but the label is still rebuilt
                // from that null list.
                list?.let {
                    mSearchData.areaList = it
                }
                tvArea?.let { textView ->
                    val areaListText = getIndustryList(list, null, true) ?: ""
                    textView.text = areaListText
                }
            }

            // The first picked school becomes schoolData. An empty or null list clears both the
            // school and the school list.
            8 -> {
                val count = list?.size ?: 0
                if (count > 0) {
                    mSearchData.schoolData = list?.get(0)
                    list?.let {
                        mSearchData.schoolList = it
                    }
                } else {
                    mSearchData.schoolData = null
                    mSearchData.schoolList = arrayListOf()
                }
                schoolText?.let { textView ->
                    val schoolListText = getIndustryList(list) ?: ""
                    textView.text = schoolListText
                }
            }
        }


        // Saved for both types so onResume and other pages read the same selection.
        DataManager.getInstance(baseActivity).setData(DataManagerKey.SEARCH_DATA_WORK, mSearchData)
    }
}
