/*
 * Builds the advanced job-search form: it loads a SearchData from its arguments, DataManager or
 * the shared "now" search, shows each condition on a label, and lets the user change them through
 * bottom sheets, pickers and child pages. Every change is written to mSearchData and stored by
 * saveSearchData, in the fragment arguments when the page code is 7 and in DataManager under
 * SEARCH_DATA_WORK otherwise. onResume reads the stored copy back and refreshes every label.
 * Changes also start a debounced count query that writes the match count onto the search button.
 * The search button then hands the result back to a filter listener, returns it as a fragment
 * result, or opens the result list.
 */
package dorvovia.app1111.view.Search

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope

import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.CustomLib.utils.LogInfo
import com.lorderel.CustomLib.view.MultiPicker.MultiListData
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.AllSearchConditionTypeData
import com.lorderel.api.data.JobData.SearchData
import com.lorderel.api.data.JobPost.AdvancedType
import com.lorderel.api.data.JobPost.BaseMenuType
import com.lorderel.api.data.JobPost.BaseOptionType
import com.lorderel.api.data.geocode.Address_components
import com.lorderel.function.connect.ResultHttpData
import com.lorderel.newapi.element.LocationBy
import com.lorderel.newapi.element.WorkToMrtDistanceType
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import dorvovia.app1111.Data.SnackBarType
import dorvovia.app1111.InterViewCallback.FilterSearchListener
import dorvovia.app1111.InterViewCallback.KeyWordListener
import dorvovia.app1111.InterViewCallback.SalaryDialogListener
import dorvovia.app1111.InterViewCallback.SearchCallback
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.MainActivity
import dorvovia.app1111.R
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.Utils.SearchConditionManager
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.core_lib.helper.PreferenceHelper
import dorvovia.app1111.databinding.MoreWorkLayoutBinding
import dorvovia.app1111.extension.menuTranslate
import dorvovia.app1111.helper.SearchHelper
import dorvovia.app1111.helper.SearchWorkTreatmentHelper
import dorvovia.app1111.view.CustomView.CustomRangePicker
import dorvovia.app1111.view.CustomView.PartTreatBottomSheet
import dorvovia.app1111.view.Search.Area.SearchJobAreaFragment
import dorvovia.app1111.view.Search.Data.ReadData
import dorvovia.app1111.view.Search.Data.SearchRecordData
import dorvovia.app1111.view.Search.Exclude.ExcludeFragment
import dorvovia.app1111.view.Search.SearchList.ConvertUtils
import dorvovia.app1111.view.Search.SearchList.vacanciesResult.JobSearchResultFragment

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements SearchCallback, KeyWordListener and SalaryDialogListener itself; onCreateView stores
 * this in searchCallback, keyWordListener and salaryDialogListener, and those fields are what the
 * pickers and the keyword page receive.
 */
class SearchWorkMoreFragment : SearchBaseFragment(), SearchCallback, KeyWordListener,
    SalaryDialogListener {
    /**
     * Set only through setFilter. When true, the search button validates, saves and reports to
     * filterSearchListener instead of opening a result page, and the exclude-industry row and
     * count are shown.
     */
    private var isfilter = false
    /**
     * Registered in onCreate and launched only on the page-code-7 path of the current-location
     * button.
     */
    private var requestLocationPermissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var searchCallback: SearchCallback? = null
    private var keyWordListener: KeyWordListener? = null
    private var salaryDialogListener: SalaryDialogListener? = null
    private var filterSearchListener: FilterSearchListener? = null
    /**
     * Set through setFromReset and read once in onCreateView, where true hides the keyword row.
     */
    private var isfromReset = false
    private var checkBoxAcceptResume: CheckBox? = null
    /**
     * Its listener writes isExcludeSend. mCheckSaw gets no listener; its state is read only when
     * the search button is pressed.
     */
    private var mCheckSend: CheckBox? = null
    private var mCheckSaw: CheckBox? = null
    /**
     * Show how many companies and industries are excluded; setExcludeCount keeps their text and
     * colour in step with mSearchData.
     */
    private var excludeCompanyTextNew: TextView? = null
    private var excludeIndustryTextNew: TextView? = null

    /**
     * Every assignment, including the ones in onCreateView, onResume and the clear button, goes
     * through the setter below. Code that holds the old object keeps an object that no longer has
     * the callback.
     */
    private var mSearchData: SearchData = SearchData()
        set(value) {
            // Detaches the callback from the object being replaced, so later edits to it no longer
            // start count queries.
            field.setOnValueUpdated(null)
            // The field holds the result of value.copy(), not value. The callback is attached to
            // that stored object and passes it to debounceGetTotalSearchCount, so a property
            // update on it schedules a fresh count.
            field =
                value.copy().apply {
                    // 搜尋資料有更新就查詢人數
                    setOnValueUpdated { propertyName ->
                        debounceGetTotalSearchCount(this)
                    }
                }
        }
    private var tvArea: TextView? = null
    private var tvPosition: TextView? = null

    /**
     * Shows the current keyword; the keyword page is opened with this text as its starting value.
     */
    private var searchText: TextView? = null
    /**
     * The single pending count request. Each debounced call cancels it before starting a new one,
     * and onDestroyView cancels it.
     */
    private var searchDebounceJob: Job? = null

    /**
     * Area hierarchy passed to the GPS and address helpers. It is taken from DataManager
     * SEARCH_AREA_HASHMAP when present; otherwise SearchConditionManager.loadarealist is called
     * and this map stays empty in this fragment.
     */
    private var listDataHashMap = HashMap<String, MultiListData?>()

    /**
     * Non-null only from onCreateView until onDestroyView; the getters below all go through it and
     * return null outside that window.
     */
    private var _binding: MoreWorkLayoutBinding? = null
    private val binding get() = _binding

    private val searchWorkTreatmentHelper by lazy { SearchWorkTreatmentHelper() }

    /**
     * Computed properties rather than stored views, so they never keep a view from a destroyed
     * layout.
     */
    private val areaLayout get() = binding?.searchAreaLayout // 選擇工作地點(地區)
    private val areaRadioButton get() = binding?.area
    private val nearMRTLayout get() = binding?.nearMrtLayout
    private val nearMrtSwitch get() = nearMRTLayout?.nearMrtSwitch

    private val partTimePeriodText get() = binding?.partTimePeriodText

    private val schoolAreaRadioButton get() = binding?.schoolArea
    private val schoolLayout get() = binding?.schoolLayout// 學校
    private var schoolText: TextView? = null

    private var tvWorkTime: TextView? = null // 上下班時段
    private var tvWorkTreatment: TextView? = null // 職務給薪
    private var tvHoliday: TextView? = null // 假日制度
    private var tvWorkExperience: TextView? = null // 工作經歷
    private var tvEducationText: TextView? = null // 學歷要求
    private var tvLanguage: TextView? = null // 語言要求
    private var tvIdentityCategory: TextView? = null // 身分類別
    private var tvMajor: TextView? = null // 科系要求
    private var tvIndustryCategory: TextView? = null // 行業類別

    /**
     * Set when an exclude page is opened. onResume reads it and clears it only in filter mode, and
     * isCompany then tells it which exclude list to merge back.
     */
    private var isFromExclude = false
    private var isCompany = false

    companion object {
        private const val PART_TIME_WORK_TYPE = 6

        /** 來源頁面 */
        private const val SEARCH_PAGE_CODE = "SEARCH_PAGE_CODE"

        /** 搜尋資料類別 */
        const val SEARCH_DATA = "SEARCH_DATA"

        /** 從 [SearchWorkMoreFragment] 返回上一頁時的 Fragment Result Key */
        const val SEARCH_WORK_MORE_FRAGMENT_REQUEST_KEY = "SEARCH_WORK_MORE_FRAGMENT_REQUEST_KEY"

        /** 搜尋資料類別 */
        const val UPDATED_SEARCH_DATA = "UPDATED_SEARCH_DATA"

        /**
         * Both arguments are optional. A null page code leaves SEARCH_PAGE_CODE unset, and
         * Bundle.getInt then returns 0, so isFromPage(7) is false. A null searchData leaves
         * SEARCH_DATA unset, and the form falls back to DataManager.
         */
        fun newInstance(
            searchPageCode: Int?,
            searchData: SearchData?
        ) = SearchWorkMoreFragment().apply {
            arguments = Bundle().apply {
                searchPageCode?.let { putInt(SEARCH_PAGE_CODE, it) }
                // Stored as Gson JSON. onCreateView and onResume parse it back with
                // SearchData::class.java.
                searchData?.let { putString(SEARCH_DATA, Gson().toJson(it)) }
            }
        }
    }

    /**
     * The permission launcher is registered here because an activity-result launcher has to be
     * registered before the fragment is started; registering it later, in a click handler, would
     * throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestLocationPermissionLauncher =
            registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) {
                // Handle Permission granted/rejected
                val granted =
                    it[Manifest.permission.ACCESS_FINE_LOCATION] == true || it[Manifest.permission.ACCESS_COARSE_LOCATION] == true
                if (granted) {
                    setAreaDataFromLocation()
                } else {
                    showBaseSnackBar(
                        getTranslatedText(R.string.regis_locationPermissionDeniedCannotLocate),
                        SnackBarType.WARNING
                    )
                }
            }
    }

    /**
     * Data is loaded in a fixed order, and each later source overwrites the earlier one:
     * NOW_SEARCH_DATA first, then the SEARCH_DATA argument, or, when that argument is absent,
     * SEARCH_DATA_WORK from DataManager. The views are then wired and the condition option lists
     * are rebuilt.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = MoreWorkLayoutBinding.inflate(
            inflater,
            container,
            false
        )

        /**介面初始化*/
        keyWordListener = this
        salaryDialogListener = this
        // Set here and set back to false in onDestroyView, so it is true only while this form's
        // view exists.
        JobBaseFragment.isMore = true
        searchCallback = this

        // 進入前的搜尋
        if (DataManager.getInstance(baseActivity).getData(DataManagerKey.NOW_SEARCH_DATA) != null) {
            mSearchData = nowSearchData
        }

        // The argument wins over DataManager. On the page-code-7 path saveSearchData writes the
        // argument back, so it stays the source of truth for that path.
        if (arguments?.containsKey(SEARCH_DATA) == true) {
            mSearchData = Gson().fromJson(arguments?.getString(SEARCH_DATA), SearchData::class.java)
        } else if (dataManager.getData(DataManagerKey.SEARCH_DATA_WORK) != null) {
            mSearchData = dataManager.getData(DataManagerKey.SEARCH_DATA_WORK) as SearchData
        }

        // Page code 7 gets the part-time-job title. The same code selects the plain labels, the
        // fragment-result return, the argument storage and the runtime location permission further
        // down.
        if (arguments?.getInt(SEARCH_PAGE_CODE) == 7) {
            setTitle(getTranslatedText(R.string.search_searchPartTimeJob))
        }

        val workTimeLayout = binding?.workTimeLayout
        val searchWorkLayout = binding?.searchWorkLayout
        val workTreatmentLayout = binding?.workTreatmentLayout
        val holidaySystemLayout = binding?.holidaySystemLayout
        val industryCategoryLayout = binding?.industryCategoryLayout
        val workExperienceLayout = binding?.workExperienceLayout
        val educationLayout = binding?.educationLayout
        val foreignLanguageLayout = binding?.foreignLanguageLayout
        val identityCategoryLayout = binding?.identityCategoryLayout
        val departmentLayout = binding?.departmentLayout
        tvIndustryCategory = binding?.industryCategoryText

        checkBoxAcceptResume = binding?.layoutIncludeResumePart?.checkBoxAcceptResume
        // The listener is attached before isChecked is set, so a saved "1" checks the box and the
        // listener writes "1" back. Any other stored value leaves the box unchecked, and the
        // listener does not fire.
        checkBoxAcceptResume?.setOnCheckedChangeListener { _, isChecked ->
            mSearchData.otherFilterType = if (isChecked) "1" else ""
        }
        checkBoxAcceptResume?.isChecked = mSearchData.otherFilterType == "1"

        val radioGroup = binding?.radioGroup
        tvPosition = binding?.searchBarWork
        tvArea = binding?.searchBarArea
        val searchKeyword = binding?.searchKeyword
        searchKeyword?.visibility = if (isfromReset) View.GONE else View.VISIBLE
        searchText = binding?.searchText
        tvWorkTime = binding?.workTimeText
        schoolText = binding?.schoolText
        tvWorkTreatment = binding?.workTreatmentText
        tvHoliday = binding?.holidaySystemText
        tvWorkExperience = binding?.workExperienceText
        tvEducationText = binding?.educationText
        tvLanguage = binding?.foreignLanguageText
        val imgCancel = binding?.imgCancel
        val clearBtn = binding?.clearBtn
        tvIdentityCategory = binding?.identityCategoryText
        tvMajor = binding?.departmentText

        val location = binding?.location
        val basicOnditions = binding?.basicOnditions

        // Outside page code 7, both section titles end with the required marker coloured orange.
        // The basic-requirements title puts a tab before the marker; the location title does not.
        if (arguments?.getInt(SEARCH_PAGE_CODE) != 7) {
            val requiredText = getTranslatedText(R.string.resume_requiredWithBrackets)
            if (basicOnditions != null) {
                val ssb =
                    SpannableString(getTranslatedText(R.string.search_basicRequirements) + "\t" + requiredText)
                // indexOf finds the first occurrence of the marker. The span covers the range from
                // index to index plus the marker length, with exclusive ends, so text typed next
                // to it is not coloured.
                val index = ssb.indexOf(requiredText)
                ssb.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(baseActivity, R.color.orange)
                    ),
                    /* start = */
                    index,
                    /* end = */
                    index + requiredText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                basicOnditions.text = ssb
            }
            if (location != null) {
                val ssb =
                    SpannableString(getTranslatedText(R.string.search_locationBasedOn) + requiredText)

                val index = ssb.indexOf(requiredText)
                ssb.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(baseActivity, R.color.orange)
                    ),
                    /* start = */
                    index,
                    /* end = */
                    index + requiredText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                location.text = ssb
            }
        } else {
            location?.text = getTranslatedText(R.string.search_locationBasedOn)
            basicOnditions?.text = getTranslatedText(R.string.search_basicRequirements)
        }

        val imageArea = binding?.imageArea
        imageArea?.setOnClickListener(onClickListener)
        val searchButton = binding?.searchButton
        searchButton?.setOnClickListener(onClickListener)

        val excludeIndustryLayoutNew = binding?.excludeIndustryLayoutNew
        // isfilter is read only here at view creation, so setFilter has to be called before the
        // view is built for this row to stay visible.
        if (!isfilter && excludeIndustryLayoutNew != null) {
            excludeIndustryLayoutNew.visibility = View.GONE
        }
        excludeCompanyTextNew = binding?.excludeCompanyCountNew
        val excludeCompanyLayoutNew = binding?.excludeCompanyLayoutNew
        excludeIndustryTextNew = binding?.excludeIndustryCountNew
        val excludeIndustryNew = binding?.excludeIndustryNew
        excludeCompanyLayoutNew?.setOnClickListener(onClickListener)
        excludeIndustryNew?.setOnClickListener(onClickListener)
        // Called once the exclude count views are bound, so the initial counts match the loaded
        // data.
        setExcludeCount()

        mCheckSaw = binding?.checkBoxAlreadySaw
        mCheckSend = binding?.checkBoxSend
        // The references are replaced with what setCheckBox returns before the send listener is
        // attached.
        mCheckSaw = setCheckBox(this.mCheckSaw)
        mCheckSend = setCheckBox(this.mCheckSend)
        mCheckSend?.setOnCheckedChangeListener { _, isChecked ->
            mSearchData.isExcludeSend = isChecked
        }

        workTimeLayout?.setOnClickListener(onClickListener)
        searchWorkLayout?.setOnClickListener(onClickListener)
        areaLayout?.setOnClickListener(onClickListener)
        schoolLayout?.setOnClickListener(onClickListener)
        searchKeyword?.setOnClickListener(onClickListener)
        workTreatmentLayout?.setOnClickListener(onClickListener)
        holidaySystemLayout?.setOnClickListener(onClickListener)
        industryCategoryLayout?.setOnClickListener(onClickListener) // 行業類別
        workExperienceLayout?.setOnClickListener(onClickListener)
        educationLayout?.setOnClickListener(onClickListener)
        foreignLanguageLayout?.setOnClickListener(onClickListener)
        identityCategoryLayout?.setOnClickListener(onClickListener)
        departmentLayout?.setOnClickListener(onClickListener)
        imgCancel?.setOnClickListener(onClickListener)
        clearBtn?.setOnClickListener(onClickListener)
        val partTimePeriodLayout = binding?.partTimePeriodLayout
        // The part-time period row uses its own listener, because its selection is stored as a
        // comma string in xjt rather than as a menu list.
        partTimePeriodLayout?.setOnClickListener(onPartTimePeriodLayoutClickListener)

        // 新增選擇地點資料，選過就直接從DataManager拿，否則重新load
        if (DataManager.getInstance(baseActivity).getData(DataManagerKey.SEARCH_AREA_HASHMAP) == null) {
            SearchConditionManager.loadarealist(context)
        } else {
            val data = DataManager.getInstance(baseActivity).getData(DataManagerKey.SEARCH_AREA_HASHMAP)
            listDataHashMap =
                data as HashMap<String, MultiListData?>
        }

        // Runs before the RadioGroup listener is attached. Checking the radio button here
        // therefore does not run the switch logic below, which would clear the other location
        // list.
        setViewAccordingToLocationBy()

        // Switching mode clears the other mode's selection first (checkLocationOrSchool reads the
        // radio state, which is already the new one). It then refreshes the hidden label from the
        // emptied list, stores locationBy, saves and swaps the visible layout.
        radioGroup?.setOnCheckedChangeListener { _, i ->
            if (i == R.id.area) {
                checkLocationOrSchool()
                schoolText?.text = getIndustryList(mSearchData.schoolList)
                mSearchData.locationBy = LocationBy.AREA
                saveSearchData()
                setViewAccordingToLocationBy()
            } else if (i == R.id.school_area) {
                checkLocationOrSchool()
                tvArea?.text = getIndustryList(mSearchData.areaList)
                mSearchData.locationBy = LocationBy.SCHOOL
                saveSearchData()
                setViewAccordingToLocationBy()
            }
        }

        // 若 allSearchConditionTypeData 為 null 就從 Preference 取得
        if (allSearchConditionTypeData == null &&
            PreferenceHelper.searchConditionTypeList.isNotEmpty()
        ) {
            allSearchConditionTypeData = Gson().fromJson(
                PreferenceHelper.searchConditionTypeList, AllSearchConditionTypeData::class.java
            )
        }

        // Each option list is replaced from ConvertUtils by its key. Without a context each
        // becomes null, and the matching click handler then returns early. The salary list is
        // converted from its own current value rather than from a key.
        allSearchConditionTypeData.arrWorktime = context?.let { ConvertUtils.getInstance(it).getSearchJobEmpInfo("FIND_WK") }
        allSearchConditionTypeData.arrVacation = context?.let { ConvertUtils.getInstance(it).getSearchJobEmpInfo("FIND_VA") }
        allSearchConditionTypeData.arrSalaryType = context?.let { ConvertUtils.getInstance(it).getSalaryItemEmpInfo(allSearchConditionTypeData.arrSalaryType) }
        allSearchConditionTypeData.arrEducation = context?.let { ConvertUtils.getInstance(it).getSearchJobEmpInfo("FIND_GR") }
        allSearchConditionTypeData.arrLang = context?.let { ConvertUtils.getInstance(it).getSearchJobEmpInfo("FIND_LANG0") }
        allSearchConditionTypeData.arrAttribute = context?.let { ConvertUtils.getInstance(it).getSearchJobEmpInfo("FIND_AT") }
        allSearchConditionTypeData.arrFeature = context?.let { ConvertUtils.getInstance(it).getSearchJobEmpInfo("FIND_XFT") }
        allSearchConditionTypeData.arrCharacter = context?.let { ConvertUtils.getInstance(it).getArrCharacterArray("FIND_CH", "FIND_MND") }

        return binding?.root
    }

    /**
     * Cancels the pending count job before dropping the binding, so a late callback only sees a
     * null binding. HAVE_CHANGE_EXCLUDE_DATA is removed only when it is stored as true.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        searchDebounceJob?.cancel()
        searchDebounceJob = null
        _binding = null
        JobBaseFragment.isMore = false

        if (DataManager.getInstance(baseActivity).getData(DataManagerKey.HAVE_CHANGE_EXCLUDE_DATA) != null) {
            val haveChange = DataManager.getInstance(baseActivity).getData(DataManagerKey.HAVE_CHANGE_EXCLUDE_DATA) as Boolean
            if (haveChange == true) DataManager.getInstance(baseActivity).removeData(DataManagerKey.HAVE_CHANGE_EXCLUDE_DATA)
        }
    }

    /**
     * Uses the cached city list and the area map to find the current area, and writes the result
     * straight into the activity's search_bar_area view. Any exception is printed and ignored, and
     * the label keeps its text.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        try {
            val type = object : TypeToken<ArrayList<BaseOptionType>>() {}.type
            val list = Gson().fromJson<ArrayList<BaseOptionType>>(
                PreferenceHelper.cityList, type
            )
            val mLocationManager = baseActivity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val currentAreaFromGPS = Utils.getUtils(baseActivity).getCurrentAreaFromGPS(
                mLocationManager, list,
                listDataHashMap, DataManagerKey.SEARCH_DATA_WORK, baseActivity
            )
            if (currentAreaFromGPS != null && currentAreaFromGPS.isNotEmpty()) {
                baseActivity.findViewById<TextView>(R.id.search_bar_area).text = currentAreaFromGPS
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 若切換到另一地點計算方式，要把前一個清掉
     */
    private fun checkLocationOrSchool() {
        if (areaRadioButton!!.isChecked) {// 切到地區要把學校清掉
            mSearchData.schoolData = null
            mSearchData.schoolList.clear()
        } else { // 切到學校要把地區清掉
            mSearchData.areaList = ArrayList()
        }
    }

    /**
     * Three outcomes. In filter mode it validates, saves and calls filterSearchListener. On page
     * code 7 it returns the JSON through setFragmentResult without validating. Otherwise it
     * validates, records the search and opens the result page. A form with no keyword and a zero
     * from checkWorkData only shows a dialog.
     */
    private fun checkViewRequiredFieldAndGoToBack() {
        if (isfilter && filterSearchListener != null) {
            if (mSearchData.keyword.isEmpty() && checkWorkData(mSearchData) == 0) {
                showCustomDialog(
                    getTranslatedText(R.string.search_tooFewConditions),
                    getTranslatedText(R.string.search_pleaseSelectAnotherCondition),
                    null
                )
                return
            }
            // Builds excludeSaw from at most 100 read ids joined with commas. For example, ids a,
            // b and c give "a,b,c"; an empty id is skipped but its comma is kept, so a, "" and c
            // give "a,,c". With the box unchecked or no records, excludeSaw is "".
            if (mCheckSaw!!.isChecked) {
                if (loadReadData("DBJob") != null && loadReadData("DBJob").size != 0) {
                    val builder = StringBuilder()
                    val readList: ArrayList<ReadData> = loadReadData("DBJob")
                    // 最多只排除 100 筆已看過的職缺
                    val count = if (readList.size < 100) readList.size else 100
                    for (i in 0 until count) {
                        if (!TextUtils.isEmpty(readList[i].readId)) {
                            builder.append(readList[i].readId)
                        }
                        if (i != count - 1) {
                            builder.append(",")
                        }
                    }
                    mSearchData.excludeSaw = builder.toString()
                } else {
                    mSearchData.excludeSaw = ""
                }
            } else {
                mSearchData.excludeSaw = ""
            }
            // isfilter is cleared before returning. type is set to 6 before the record is saved,
            // so the record, the now-search data, SEARCH_DATA and the listener all get type 6.
            isfilter = false
            mSearchData.type = 6
            SearchHelper.saveSearchRecord(PreferenceHelper.RecordDataType.SearchWork, mSearchData)
            saveNowSearchData(mSearchData)
            dataManager.setData(DataManagerKey.SEARCH_DATA, mSearchData)
            filterSearchListener?.onFilterSearch(mSearchData)
            gotoBack()
        } else if (isFromPage(7)) {
            setFragmentResult(
                SEARCH_WORK_MORE_FRAGMENT_REQUEST_KEY,
                bundleOf(UPDATED_SEARCH_DATA to Gson().toJson(mSearchData))
            )
            gotoBack()
        } else if (mSearchData.keyword.isNotEmpty() || checkWorkData(mSearchData) != 0) {
            val workType = PreferenceHelper.RecordDataType.SearchWork
            SearchHelper.saveSearchRecord(workType, mSearchData)
            // The Firebase event uses the last entry of the record list just saved, so that list
            // must not be empty at this point.
            val recordList: ArrayList<SearchRecordData> = setRecordList(workType)
            sendFirebaseSearch(
                getString(R.string.event_job_search_work_title),
                recordList[recordList.size - 1],
                false
            )
            // Here type is set to 6 after the record is saved and before the result page is built
            // with code 4.
            mSearchData.type = 6
            SearchHelper.setInputWorkSearch(true)
            gotoNextPage(JobSearchResultFragment.newInstance(mSearchData, null, 4))
        } else {
            showCustomDialog(
                getTranslatedText(R.string.search_tooFewConditions),
                getTranslatedText(R.string.search_enterRequiredFieldForSearch),
                null
            )
        }
    }

    /**
     * One handler dispatches on view id. The multi-select branches share a pattern: copy the saved
     * picks into selected, build the options in arr (often with a "no matter" entry numbered 0 at
     * the front), open the shared sheet, and on confirm read des, store it in advancedData and
     * save.
     */
    private val onClickListener = View.OnClickListener { v: View ->
        var arr: ArrayList<BaseMenuType>
        var selected: ArrayList<BaseMenuType>
        if (v.id == R.id.work_time_layout) { // 上下班時段
            // The option lists can be null when there was no context in onCreateView; each branch
            // returns early in that case.
            if (allSearchConditionTypeData.arrWorktime == null) return@OnClickListener
            selected = ArrayList()
            if (mSearchData.advancedData.workTimeTypeList != null &&
                mSearchData.advancedData.workTimeTypeList != null
            ) {
                selected.addAll(mSearchData.advancedData.workTimeTypeList)
            }
            arr = ArrayList()
            arr.addAll(allSearchConditionTypeData.arrWorktime)
            arr.add(
                0,
                BaseMenuType(0, getTranslatedText(R.string.resume_nomatter))
            )
            setCustomBottomSheet(arr, selected, false, 1)
            val sheet = customBottomSheet
            sheet.setBottomSheetTitle(getTranslatedText(R.string.search_workShift))
            // An empty des resets the label to "please select", and the empty list is still stored
            // as the shift filter.
            sheet.getCheckButton().setOnClickListener { checkView: View? ->
                if (des.isNotEmpty()) {
                    setTvDesList(tvWorkTime)
                } else {
                    tvWorkTime?.text = getTranslatedText(R.string.g_pleaseSelect)
                }
                val advancedData = mSearchData.advancedData
                advancedData.workTimeTypeList = des
                mSearchData.advancedData = advancedData
                saveSearchData()
                sheet.dismiss()
            }
            sheet.show()
        } else if (v.id == R.id.search_work_layout) { // 職務
            // The 1 passed here is the number that searchPosition's dutyList branch handles, and
            // 10 is passed as the last argument, as the area page also gets 10.
            searchTypeAndTrade(
                PreferenceHelper.getWorkTypeList(4),
                mSearchData.dutyList,
                searchCallback,
                1,
                10
            )
        } else if (v.id == R.id.search_area_layout) { // 工作地點(地區)
            // Page code 7 passes the current area list to the area page. Other callers pass the
            // DataManager key, so the area page works on the stored SEARCH_DATA_WORK, which
            // onResume reads back.
            if (isFromPage(7)) {
                gotoNextPage(
                    SearchJobAreaFragment.newInstance(
                        mSearchData.areaList, 10, searchCallback
                    ),
                    true
                )
            } else {
                gotoNextPage(
                    SearchJobAreaFragment.newInstanceWithMaxCount(
                        searchCallback,
                        DataManagerKey.SEARCH_DATA_WORK,
                        10
                    ),
                    true
                )
            }
        } else if (v.id == R.id.image_area) { // 取得目前位置
            // Only page code 7 uses the runtime permission launcher, whose result calls
            // setAreaDataFromLocation. Other callers use getCurrentAreaFromGPS.
            if (isFromPage(7)) {
                requestLocationPermissionLauncher?.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                )
            } else {
                getCurrentAreaFromGPS()
            }
        } else if (v.id == R.id.school_layout) { // 學校
            // With no cached school list, getSchoolList requests it with action 20083; onResult
            // caches it and opens the picker again.
            if (PreferenceHelper.searchSchoolList.isEmpty()) {
                getSchoolList()
            } else {
                searchTypeAndTrade(
                    PreferenceHelper.searchSchoolList,
                    mSearchData.schoolList, searchCallback, 8, 1
                )
            }
        } else if (v.id == R.id.work_treatment_layout) { // 工作給薪(職務給薪)
            showWorkTreatmentBottomSheet()
        } else if (v.id == R.id.holiday_system_layout) { // 假日制度
            // Unlike the shift sheet, no "no matter" entry is added here, and the label is updated
            // even when nothing is picked.
            if (allSearchConditionTypeData.arrVacation == null) return@OnClickListener
            selected = ArrayList()
            if (mSearchData.advancedData.vacationTypeList != null) {
                selected.addAll(mSearchData.advancedData.vacationTypeList)
            }
            arr = ArrayList()
            arr.addAll(allSearchConditionTypeData.arrVacation)
            setCustomBottomSheet(arr, selected, false, 1)
            val sheet = customBottomSheet
            sheet.setBottomSheetTitle(getTranslatedText(R.string.g_vacationSystem))
            sheet.getCheckButton().setOnClickListener { checkView: View? ->
                setTvDesList(tvHoliday)
                val advancedData = mSearchData.advancedData
                advancedData.vacationTypeList = des
                mSearchData.advancedData = advancedData
                saveSearchData()
                sheet.dismiss()
            }
            sheet.show()
        } else if (v.id == R.id.work_experience_layout) { // 工作經歷
            // Only the first two experience entries are used, so arrExperience needs at least two
            // items. setDes renames them in place on the shared objects ("no limit" becomes "no
            // matter", "no experience" becomes "no work experience"). A "specific years" entry
            // numbered 2 is appended.
            if (allSearchConditionTypeData.arrExperience == null) {
                return@OnClickListener
            }
            selected = ArrayList()
            if (mSearchData.advancedData.experienceTypeList != null) {
                selected.addAll(mSearchData.advancedData.experienceTypeList)
            }
            arr = ArrayList()
            for (i in 0..1) {
                arr.add(allSearchConditionTypeData.arrExperience[i])
                if (arr[i] != null) {
                    if (arr[i]?.getDes() == getTranslatedText(
                            R.string.g_noLimit
                        )
                    ) {
                        arr[i]?.setDes(
                            getTranslatedText(R.string.resume_nomatter)
                        )
                    }
                    if (arr[i]?.getDes() == getTranslatedText(
                            R.string.search_noExperience
                        )
                    ) {
                        arr[i]?.setDes(
                            getTranslatedText(R.string.search_noWorkExperience)
                        )
                    }
                }
            }
            arr.add(
                BaseMenuType(
                    2,
                    getTranslatedText(R.string.search_specificYears)
                )
            )
            // Confirming with the entry numbered 2 first opens a range picker. Any other pick
            // stores jobExp0 = 0 and jobExp1 = that pick's number; for example, a pick numbered 1
            // gives jobExp0 0 and jobExp1 1.
            setCustomBottomViewSheet(
                getTranslatedText(R.string.search_workExperienceYen),
                { checkView: View? ->
                    val data = mSearchData.advancedData
                    data.experienceTypeList = des
                    if (des.isNotEmpty() && des[0].getNo() == 2) { // 指定年資
                        var onePos = 0
                        var twePos = 0 // onePos 的初始位置預設為0
                        var jobExps0: Array<String?> = arrayOfNulls<String>(0)
                        val one = BaseMenuType(
                            0,
                            getTranslatedText(R.string.resume_nomatter)
                        )
                        // Each list gets "no matter" (number 0) prepended, and the saved number's
                        // index becomes the start position. For example, arrJobExp0 numbers [1, 3,
                        // 5] with jobExp0 = 3 give [0, 1, 3, 5] and onePos = 2; a number not in
                        // the list leaves position 0.
                        val selectMax = ArrayList<BaseMenuType?>()
                        if (allSearchConditionTypeData.arrJobExp0 != null) {
                            selectMax.addAll(allSearchConditionTypeData.arrJobExp0)
                        }
                        selectMax.add(0, one)
                        if (selectMax.size > 0) {
                            jobExps0 = arrayOfNulls(selectMax.size)
                            for (i in 0 until selectMax.size) {
                                if (data.jobExp0 == selectMax[i]?.getNo()) onePos = i
                                jobExps0[i] = selectMax[i]?.getDes()
                            }
                        }
                        var jobExps1 = arrayOfNulls<String>(0)
                        val selectMin = ArrayList<BaseMenuType?>()
                        if (allSearchConditionTypeData.arrJobExp1 != null) {
                            selectMin.addAll(allSearchConditionTypeData.arrJobExp1)
                        }
                        selectMin.add(0, one)
                        if (selectMin.size > 0) {
                            jobExps1 = arrayOfNulls(selectMin.size)
                            for (i in 0 until selectMin.size) {
                                if (data.jobExp1 == selectMin[i]?.getNo()) twePos = i
                                jobExps1[i] = selectMin[i]?.getDes()
                            }
                        }
                        val picker =
                            CustomRangePicker(
                                baseActivity, onePos,
                                twePos,
                                jobExps0,
                                jobExps1
                            )
                        customBottomSheet.getCheckButton().setSelected(true)
                        // The inner confirm accepts only when picker.checkPicker() passes. It then
                        // stores the numbers at the picked positions; otherwise it shows the
                        // max-below-min warning and keeps the sheet open.
                        customBottomSheet
                            .addView(
                                getTranslatedText(R.string.search_minMaxYears),
                                { checkView1: View? ->
                                    if (picker.checkPicker()) {
                                        data.jobExp0 = selectMax[picker.getOnePos()]!!.getNo()
                                        data.jobExp1 = selectMin[picker.getTwePos()]!!.getNo()
                                        // Choosing "no matter" on both sides collapses the
                                        // selection to arr[0], the first experience option, so the
                                        // stored list no longer says "specific years".
                                        if (data.jobExp0 == 0 &&
                                            data.jobExp1 == 0
                                        ) {
                                            val type =
                                                ArrayList<BaseMenuType?>()
                                            type.add(arr[0])
                                            data.experienceTypeList = type
                                        }
                                        setWorkExp(data)
                                        customBottomSheet.dismiss()
                                    } else {
                                        showSingleCustomDialog(
                                            getTranslatedText(
                                                R.string.g_remind
                                            ),
                                            getTranslatedText(
                                                R.string.search_maxYearsNotBelowMinYears
                                            ),
                                            getTranslatedText(R.string.g_sure),
                                            MaxYearsNotBelowMinListener(),
                                            true
                                        )
                                    }
                                }, des[0].getDes(), picker, true
                            )
                    } else { // 不拘 或 經驗不拘
                        data.jobExp0 = 0
                        data.jobExp1 = des[0].getNo()
                        setWorkExp(data)
                        customBottomSheet.dismiss()
                    }
                },
                arr, selected, true
            )
            // When the saved selection is already "specific years" and the sheet is new, the
            // confirm click is simulated so the range picker opens straight away.
            if (selected.size > 0 && (selected[0].getNo() == 2) && customBottomSheet.getIsFirst()) {
                customBottomSheet.getCheckButton().callOnClick()
            }
            customBottomSheet.show()
        } else if (v.id == R.id.education_layout) { // 學歷要求
            if (allSearchConditionTypeData.arrEducation == null) return@OnClickListener
            selected = ArrayList()
            if (mSearchData.advancedData.educationTypeList != null) {
                selected.addAll(mSearchData.advancedData.educationTypeList)
            }
            arr = ArrayList()
            // Entries described as "no limit" are renamed to "no matter" in place; the check below
            // then finds that renamed entry instead of adding a second one.
            for (i in allSearchConditionTypeData.arrEducation.indices) {
                arr.add(allSearchConditionTypeData.arrEducation[i])
                if (arr[i]?.getDes() == getTranslatedText(R.string.g_noLimit)) {
                    arr[i]?.setDes(
                        getTranslatedText(R.string.resume_nomatter)
                    )
                }
            }

            // 防範有可能 arrEducation 已經包含 不拘 ，故要檢查之前有無加
            val index = arr.indexOfFirst { data ->
                data?.getDes() == getTranslatedText(R.string.resume_nomatter)
            }
            if (index == -1) {
                arr.add(
                    0,
                    BaseMenuType(
                        0,
                        getTranslatedText(R.string.resume_nomatter)
                    )
                )
            }
            setCustomBottomSheet(arr, selected, true, 1)
            val sheet = customBottomSheet
            sheet.setBottomSheetTitle(getTranslatedText(R.string.search_educationRequirement))
            sheet.getCheckButton().setOnClickListener { checkView: View? ->
                setTvDesList(tvEducationText)
                mSearchData.advancedData.educationTypeList = des
                // Picking "no matter" (number 0) first stores an empty list. For example, picks
                // [0, 3] become [], which means no education filter.
                if (des.isNotEmpty() && des[0].getNo() == 0) { // 不拘
                    mSearchData.advancedData.educationTypeList
                        ?.clear()
                }
                saveSearchData()
                // Called here as well as through the mSearchData callback.
                debounceGetTotalSearchCount(mSearchData)
                sheet.dismiss()
            }
            sheet.show()
        } else if (v.id == R.id.foreign_language_layout) { // 語言要求
            if (allSearchConditionTypeData.arrLang == null) return@OnClickListener
            selected = ArrayList()
            if (mSearchData.advancedData.langList != null) {
                selected.addAll(mSearchData.advancedData.langList)
            }
            arr = ArrayList()
            arr.addAll(allSearchConditionTypeData.arrLang)
            arr.add(
                0,
                BaseMenuType(0, getTranslatedText(R.string.resume_nomatter))
            )
            setCustomBottomSheet(arr, selected, false, 1)
            val sheet = customBottomSheet
            sheet.setBottomSheetTitle(getTranslatedText(R.string.search_languageRequirement))
            sheet.show()
            sheet.getCheckButton().setOnClickListener { checkView: View? ->
                setTvDesList(tvLanguage)
                val data = mSearchData.advancedData
                data.langList = des
                mSearchData.advancedData = data
                saveSearchData()
                sheet.dismiss()
            }
            sheet.show()
        } else if (v.id == R.id.industry_category_layout) { // 行業類別
            // The 3 passed here matches searchPosition's trade branch, and 6 is passed as the last
            // argument.
            searchTypeAndTrade(
                PreferenceHelper.tradeList,
                mSearchData.tradeList,
                searchCallback,
                3,
                6
            )
        } else if (v.id == R.id.search_button) { // 查詢
            checkViewRequiredFieldAndGoToBack()
        } else if (v.id == R.id.identity_category_layout) { // 身分類別
            if (allSearchConditionTypeData.arrCharacter == null) return@OnClickListener
            selected = ArrayList()
            if (mSearchData.advancedData.characterList != null) {
                selected.addAll(mSearchData.advancedData.characterList)
            }
            arr = ArrayList()
            arr.addAll(allSearchConditionTypeData.arrCharacter)
            arr.add(
                0,
                BaseMenuType(0, getTranslatedText(R.string.resume_nomatter))
            )
            setCustomBottomSheet(arr, selected, false, 1)
            val sheet = customBottomSheet
            sheet.setBottomSheetTitle(getTranslatedText(R.string.search_identityCategory))
            sheet.show()
            sheet.getCheckButton().setOnClickListener { checkView: View? ->
                setTvDesList(tvIdentityCategory)
                val data = mSearchData.advancedData
                data.characterList = des
                mSearchData.advancedData = data
                saveSearchData()
                sheet.dismiss()
            }
            sheet.show()
        } else if (v.id == R.id.search_keyword) { // 關鍵字
            // The keyword page starts from the current label text and reports back through
            // KeyWordListener, which saves the keyword.
            val keyWordFragment = JobKeyWordSearchFragment()
            keyWordFragment.setData(
                searchText!!.text.toString(),
                keyWordListener,
                52
            )
            gotoNextPage(keyWordFragment, true)
        } else if (v.id == R.id.img_cancel) { // 返回鍵
            gotoBack()
        } else if (v.id == R.id.clear_btn) { // 清除
            // A fresh SearchData goes through the setter and gets the count callback. Every label
            // goes back to its default. Unchecking the boxes and the switch fires their listeners
            // only when the state changes, and those write the cleared values into the new data.
            mSearchData = SearchData()
            mSearchData.type = 6
            saveSearchData()
            val noMatter = getTranslatedText(R.string.resume_nomatter)
            val selectText = getTranslatedText(R.string.g_pleaseSelect)
            searchText?.text = ""
            tvPosition?.text = noMatter
            tvArea?.text =
                getIndustryList(mSearchData.areaList)
            tvWorkTreatment?.text = selectText
            tvWorkTime?.text = selectText
            tvHoliday?.text = noMatter
            tvWorkExperience?.text = noMatter
            tvEducationText?.text = noMatter
            tvLanguage?.text = noMatter
            tvIndustryCategory?.text =
                noMatter
            schoolText?.text = getIndustryList(
                mSearchData.schoolList
            )
            tvIdentityCategory?.text = noMatter
            tvMajor?.text = noMatter
            nearMrtSwitch?.isChecked = false
            setExcludeCount()
            mCheckSaw?.isChecked = false
            mCheckSend?.isChecked = false
            checkBoxAcceptResume?.isChecked = false
            // With a fresh SearchData, xjt decides which text appears: "-1" and "0" have their own
            // labels, and any other value lists the matching period names.
            setPartTimePeriodText(mSearchData.xjt)

            SearchHelper.setInputWorkSearch(false)
            binding?.searchButton?.text = getTranslatedText(R.string.search_saveAndSearch)
            mSearchData.type = 6

        }
        else if (v.id == R.id.exclude_company_layout_new) {
            // Opens an exclude page only when there is something to show; onResume merges the
            // page's result using isFromExclude and isCompany.
            if (!mSearchData.excludeCompany.isNullOrEmpty()) {
                isFromExclude = true
                isCompany = true
                gotoNextPage(ExcludeFragment(mSearchData.excludeCompany, mSearchData.excludeCompanyN))
            }
        } else if (v.id == R.id.exclude_industry_new) {
            if (mSearchData.excludeTradeResetList.isNotEmpty()) {
                isFromExclude = true
                isCompany = false
                gotoNextPage(ExcludeFragment(mSearchData.excludeTradeResetList))
            }
        } else if (v.id == R.id.department_layout) { // 科系要求
            // Returns early when Utils.canClickAgain() is false. The 11 passed here matches
            // searchPosition's major branch.
            if (!Utils.canClickAgain()) return@OnClickListener
            searchTypeAndTrade(
                PreferenceHelper.majorList,
                mSearchData.advancedData.majorList,
                searchCallback,
                11,
                6
            )
        }
    }

    /**
     * Options are an "all" entry numbered 0 followed by arrXJT. Stored xjt numbers are matched
     * against each option's number as text. For example, "2,3" preselects options 2 and 3, "0"
     * matches "all", and null, "-1" or unknown numbers fall back to "all".
     */
    private val onPartTimePeriodLayoutClickListener = View.OnClickListener {
        val items = ArrayList<BaseMenuType>().also { list ->
            list.add(
                BaseMenuType(
                    0,
                    getTranslatedText(R.string.searchResult_all)
                )
            )
            allSearchConditionTypeData.arrXJT?.let {
                list.addAll(it)
            }
        }

        val currentSelectedItem = mSearchData.xjt?.split(",")?.filter { it.isNotBlank() }
            ?.toSet() // 取得搜尋的"部分工時服務期間"，並用","切割
            ?: emptySet()

        val selectedItems: List<BaseMenuType> =
            items.filter { menuType -> currentSelectedItem.contains(menuType.no.toString()) }.ifEmpty { null }
                ?: listOf(items.first()) // 沒有符合的選項就預設選第一項

        setCustomBottomSheet(
            items.menuTranslate(),
            ArrayList(selectedItems).menuTranslate(),
            false,
            1
        )

        customBottomSheet.showTab(getTranslatedText(R.string.g_pleaseSelect))

        // 設定標題
        customBottomSheet.setBottomSheetTitle(
            getTranslatedText(R.string.search_partTimePeriod),
        )

        // 設定儲存按鈕OnClick事件
        customBottomSheet.getCheckButton().setOnClickListener {
            // An empty selection is stored as "0", meaning all. Repeated numbers are dropped, so
            // picks 2, 3, 2 are stored as "2,3". This handler saves the result with saveSearchData.
            val selectedValue = if (des.isEmpty()) {
                "0"
            } else {
                des.distinctBy { it.no }.joinToString(",") { type ->
                    type.no.toString()
                }
            }
            mSearchData.xjt = selectedValue
            saveSearchData()

            setPartTimePeriodText(mSearchData.xjt)
            customBottomSheet.dismiss()
        }
        customBottomSheet.show()
    }


    /**
     * Starts the action-20083 request with this fragment as the receiver, and opens the school
     * picker right away with whatever list the Preference holds; onResult opens it again once the
     * list arrives.
     */
    private fun getSchoolList() {
        ApiManager.getInstance().getSchoolList(20083, this)

        searchTypeAndTrade(
            PreferenceHelper.searchSchoolList,
            mSearchData.schoolList, searchCallback, 8, 1
        )
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so isFromPage(0) is true when no page code was
     * given.
     */
    private fun isFromPage(type: Int): Boolean {
        return arguments?.getInt(SEARCH_PAGE_CODE) == type
    }

    /**
     * Three outcomes: no location gives the long service-error toast; a location that matches no
     * city gives the failure toast; a match replaces areaList with that single area and updates
     * the label.
     */
    private fun setAreaDataFromLocation() {
        val type = object : TypeToken<ArrayList<BaseOptionType?>?>() {}.type
        val mCityOptions = Gson().fromJson<ArrayList<BaseOptionType>>(
            PreferenceHelper.cityList,
            type
        )

        val location =
            Utils.areaFramGPS(
                baseActivity.getSystemService(Context.LOCATION_SERVICE) as LocationManager,
                baseActivity
            )
        location?.let {
            val currentAreaFromGPS =
                Utils.getCurrentAreaFromGPS(
                    baseActivity,
                    it,
                    mCityOptions
                )

            if (currentAreaFromGPS == null) {
                Toast.makeText(
                    baseActivity,
                    getTranslatedText(R.string.search_failedToGetLocation),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                Toast.makeText(
                    baseActivity,
                    getTranslatedText(R.string.search_locationSuccess),
                    Toast.LENGTH_SHORT
                ).show()
                mSearchData.areaList = arrayListOf(currentAreaFromGPS)

                tvArea?.text = getIndustryList(mSearchData.areaList, null, true)
            }
        } ?: apply {
            Toast.makeText(
                baseActivity,
                getTranslatedText(R.string.search_locationServiceError),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * The page-code-7 path keeps its state in its own arguments, so onResume and onCreateView
     * parse it back from there. Other callers share it through DataManager under SEARCH_DATA_WORK,
     * where the area page also works.
     */
    private fun saveSearchData() {
        if (isFromPage(7)) {
            arguments?.putString(SEARCH_DATA, Gson().toJson(mSearchData))
        } else {
            DataManager.getInstance(baseActivity).setData(
                DataManagerKey.SEARCH_DATA_WORK,
                mSearchData
            )
        }
    }

    /**
     * The company count is the number of comma-separated parts; for example, "12,34,56" shows 3 in
     * blue-green. Null or empty shows 0 in gray. The industry count is shown only in filter mode
     * with a non-empty list.
     */
    private fun setExcludeCount() {
        if (mSearchData.excludeCompany.isNullOrEmpty()) {
            excludeCompanyTextNew?.text = "0"
            excludeCompanyTextNew?.setTextColor(
                ContextCompat.getColor(
                    baseActivity,
                    R.color.line_gray
                )
            )
        } else {
            val data = mSearchData.excludeCompany!!.split(",".toRegex())
                .toTypedArray()
            excludeCompanyTextNew?.text = data.size.toString()
            excludeCompanyTextNew?.setTextColor(
                ContextCompat.getColor(
                    baseActivity,
                    R.color.blue_green
                )
            )
        }

        if (!isfilter || mSearchData.excludeTradeResetList.isEmpty()) {
            excludeIndustryTextNew?.text = "0"
            excludeIndustryTextNew?.setTextColor(
                ContextCompat.getColor(
                    baseActivity,
                    R.color.line_gray
                )
            )
        } else {
            excludeIndustryTextNew?.text = mSearchData.excludeTradeResetList.size.toString()
            excludeIndustryTextNew?.setTextColor(
                ContextCompat.getColor(
                    baseActivity,
                    R.color.blue_green
                )
            )
        }
    }

    /**
     * The switch is on whenever a distance is stored. Turning it on stores the short-distance
     * value, and turning it off stores "".
     */
    private fun setNearMrtSwitch() {
        nearMrtSwitch?.isChecked = !mSearchData.workToMRTDistance.isNullOrEmpty()
        nearMrtSwitch?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mSearchData.workToMRTDistance =
                    WorkToMrtDistanceType.SHORT_DISTANCE.value
            } else {
                mSearchData.workToMRTDistance = ""
            }
        }
    }

    /**
     * currentPeriod 部分工時服務期間目前搜尋條件值
     */
    private fun setPartTimePeriodText(currentPeriod: String?) {
        when (currentPeriod) {
            "-1" -> {
                partTimePeriodText?.text =
                    getTranslatedText(R.string.search_allSeasons)
            }

            "0" -> {
                partTimePeriodText?.text =
                    getTranslatedText(R.string.searchResult_all)
            }

            else -> {
                val currentSelectedItem = currentPeriod?.split(",")?.filter { it.isNotBlank() }
                    ?.toSet() // 取得搜尋的"部分工時服務期間"，並用","切割
                    ?: emptySet()

                val selectedItems: List<BaseMenuType> =
                    allSearchConditionTypeData.arrXJT.filter { menuType -> currentSelectedItem.contains(menuType.no.toString()) }

                partTimePeriodText?.text = ArrayList(selectedItems).menuTranslate()
                    .joinToString(",") { menuType -> menuType.des ?: "" }
            }
        }
    }

    /**
     * Any locationBy other than AREA or SCHOOL leaves both layouts and radio buttons as they are.
     */
    private fun setViewAccordingToLocationBy() {
        if (mSearchData.locationBy == LocationBy.AREA) {
            areaLayout?.visibility = View.VISIBLE
            areaRadioButton?.isChecked = true
            schoolLayout?.visibility = View.GONE
        } else if (mSearchData.locationBy == LocationBy.SCHOOL) {
            schoolLayout?.visibility = View.VISIBLE
            schoolAreaRadioButton?.isChecked = true
            areaLayout?.visibility = View.GONE
        }
    }

    /**
     * Used by both exits of the experience sheet. The Firebase event is sent only in filter mode
     * with a listener.
     */
    private fun setWorkExp(
        data: AdvancedType
    ) {
        mSearchData.advancedData = data
        tvWorkExperience?.text = jobExpText(data.jobExp0, data.jobExp1)
        saveSearchData()

        if (isfilter && filterSearchListener != null) {
            sendFirebaseEvent(getString(R.string.work_experience), tvWorkExperience?.text.toString())
        }
    }

    /**
     * A negative end is stored as "" to mean no upper limit; for example, start 30000 with end -1
     * stores "30000" and "". The label shows "no matter" for salary number 0, the salary
     * description when start is 0, and otherwise the formatted range.
     */
    private fun showWorkTreatmentBottomSheet() {
        PartTreatBottomSheet.show(childFragmentManager, mSearchData) { start, end, salaryData ->
            val endValue = if (end < 0) "" else end.toString()
            mSearchData.advancedData?.salaryRangeStart = start.toString()
            mSearchData.advancedData?.salaryRangeEnd = endValue
            mSearchData.advancedData?.salaryData = salaryData

            saveSearchData()

            if (mSearchData.advancedData.salaryData.no == 0) { // 選了不拘，文字就呈現"不拘"
                tvWorkTreatment?.text =
                    getTranslatedText(R.string.resume_nomatter)
            } else if (start == 0) {
                tvWorkTreatment?.text = salaryData.des
            } else {
                tvWorkTreatment?.text = SearchHelper.getWorkTreatmentText(baseActivity,
                    mSearchData.advancedData.salaryName, start.toString(), endValue)
            }

            debounceGetTotalSearchCount(mSearchData)
        }
    }

    /**
     * Only the last call within 100 ms reaches the server. For example, three edits 30 ms apart
     * cancel the first two jobs, and only the third queries. The job stops when the fragment is no
     * longer added.
     */
    private fun debounceGetTotalSearchCount(data: SearchData) {
        searchDebounceJob?.cancel()
        searchDebounceJob = lifecycleScope.launch() {
            try {
                delay(100L)
                if (!this@SearchWorkMoreFragment.isAdded) {
                    return@launch
                }
                SearchHelper.setInputWorkSearch(true)

                // A count of -1 restores the plain label. Any other count is appended with locale
                // grouping; for example, 1234 becomes "(1,234)" in an English locale. The binding
                // may be null by then, and the safe calls skip the update.
                SearchHelper.getJobSearchTotalCount(data.copy(6)) { count ->
                    if (count != -1) binding?.searchButton?.text =
                        String.format(
                            Locale.getDefault(),
                            "%s (%,d)",
                            getTranslatedText(R.string.search_saveAndSearch),
                            count
                        )
                    else {
                        binding?.searchButton?.text =
                            getTranslatedText(R.string.search_saveAndSearch)
                    }
                }
            } catch (t: Throwable) {
                // Cancellation from a newer call or from onDestroyView is expected and not
                // reported; any other failure is sent to Crashlytics with its message and cause.
                if (t !is CancellationException) {
                    val e = Exception("debounceGetTotalSearchCount 記錄錯誤\n${t.message}\n${t.cause}")
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }

    /**
     * Runs from onViewCreated, after onCreateView. It overwrites label texts set earlier, for
     * example the ones built in onCreateView, and onResume then replaces the value labels with the
     * stored selections.
     */
    private fun translatedTextOnView(): MoreWorkLayoutBinding? {
        binding?.apply {
            clearBtn.text = getTranslatedText(R.string.resume_clean)
            searchText.hint = getTranslatedText(R.string.home_keywordHint)
            excludeKeyNew.text = getTranslatedText(R.string.search_excludeCriteria)
            checkBoxAlreadySaw.text = getTranslatedText(R.string.search_excludeRecentlyViewedPositions)
            checkBoxSend.text = getTranslatedText(R.string.search_excludeDispatch)
            excludeCompanyNew.text = getTranslatedText(R.string.search_excludeCompany)
            tvAlreadyExcludeCompany.text = getTranslatedText(R.string.search_excludedCompanies)
            tvCompanyHideCount.text = getTranslatedText(R.string.search_category)
            tvExcludeIndustry.text = getTranslatedText(R.string.search_excludeIndustry)
            tvAlreadyExcludeIndustry.text = getTranslatedText(R.string.search_excludedIndustries)
            tvIndustryHideCount.text = getTranslatedText(R.string.search_category)
            tvPositionOn.text = getTranslatedText(R.string.search_locationBasedOn)
            area.text = getTranslatedText(R.string.search_region)
            schoolArea.text = getTranslatedText(R.string.search_nearSchool)
            searchArea.text = getTranslatedText(R.string.search_workRegion)
            searchBarArea.hint = getTranslatedText(R.string.g_pleaseSelect)
            searchBarArea.text =
                getTranslatedText(R.string.g_pleaseSelect)
            schoolTitle.text = getTranslatedText(R.string.search_collegeUniversity)
            schoolText.text =
                getTranslatedText(R.string.g_pleaseSelect)
            workTreatment.text = getTranslatedText(R.string.search_workSalary)
            workTreatmentText.text =
                getTranslatedText(R.string.g_pleaseSelect)
            partTimePeriod.text = getTranslatedText(R.string.search_partTimePeriod)
            partTimePeriodText.text =
                getTranslatedText(R.string.search_allSeasons)
            workTime.text = getTranslatedText(R.string.search_workShift)
            workTimeText.hint = getTranslatedText(R.string.resume_nomatter)
            workTimeText.text =
                getTranslatedText(R.string.g_pleaseSelect)
            workRestriction.text = getTranslatedText(R.string.search_jobConditions)
            searchWork.text = getTranslatedText(R.string.resume_jobCategory)
            searchBarWork.hint = getTranslatedText(R.string.resume_nomatter)
            holidaySystem.text = getTranslatedText(R.string.g_vacationSystem)
            holidaySystemText.hint = getTranslatedText(R.string.resume_nomatter)
            industryCategory.text = getTranslatedText(R.string.search_companyIndustry)
            industryCategoryText.hint =
                getTranslatedText(R.string.resume_nomatter)
            workExperience.text = getTranslatedText(R.string.search_workExperienceYen)
            workExperienceText.hint =
                getTranslatedText(R.string.resume_nomatter)
            education.text = getTranslatedText(R.string.search_educationRequirement)
            educationText.hint = getTranslatedText(R.string.resume_nomatter)
            foreignLanguage.text = getTranslatedText(R.string.search_languageRequirement)
            foreignLanguageText.hint =
                getTranslatedText(R.string.resume_nomatter)
            identityCategory.text = getTranslatedText(R.string.search_identityCategory)
            identityCategoryText.hint = getTranslatedText(R.string.resume_nomatter)
            department.text = getTranslatedText(R.string.search_departmentRequirement)
            departmentText.hint = getTranslatedText(R.string.resume_nomatter)
            searchButton.text = getTranslatedText(R.string.search_saveAndSearch)
            nearMrtLayout.nearMrt.text = getTranslatedText(R.string.search_nearMRTStation)


            layoutIncludeResumePart.apply {
                tvAcceptResume.text = getTranslatedText(R.string.search_resumeAccepted)
                checkBoxAcceptResume.text = getTranslatedText(R.string.search_resumeSubmittable)
            }
        }

        return binding
    }

    /**
     * Reloads from the same sources as onCreateView, without NOW_SEARCH_DATA, so picks written by
     * child pages into SEARCH_DATA_WORK or the arguments show up on return. It then refreshes
     * every label, requests a count, merges exclude-page results and syncs the MRT switch.
     */
    override fun onResume() {
        super.onResume()
        baseActivity.noTitle()
        (baseActivity as MainActivity).showBottomMenu(false)

        if (arguments?.containsKey(SEARCH_DATA) == true) {
            mSearchData = Gson().fromJson(arguments?.getString(SEARCH_DATA), SearchData::class.java)
        } else if (dataManager.getData(DataManagerKey.SEARCH_DATA_WORK) != null) {
            mSearchData = dataManager.getData(DataManagerKey.SEARCH_DATA_WORK) as SearchData
        }
        mSearchData.apply {
            advancedData.apply {
                if (advancedData.workTimeTypeList != null && (advancedData.workTimeTypeList.size
                        ?: 0) > 0
                ) {
                    tvWorkTime?.text = getDesText(advancedData.workTimeTypeList)
                } else {
                    tvWorkTime?.text = getTranslatedText(R.string.g_pleaseSelect)
                }

                searchText?.text = mSearchData?.keyword

                if (mSearchData.schoolList != null) {
                    schoolText?.text = getIndustryList(
                        mSearchData.schoolList
                    )
                }

                if (mSearchData.dutyList != null) {
                    tvPosition?.text = getIndustryList(
                        mSearchData.dutyList
                    )
                }

                if (mSearchData.areaList != null) {
                    tvArea?.text = getIndustryList(mSearchData.areaList, null, true)
                }

                // Same three label cases as the salary sheet: number 0 shows "no matter", a start
                // of "0" shows the salary name, and anything else shows the formatted range.
                if (advancedData.salaryData != null) {
                    if (advancedData.salaryData.no == 0) {
                        tvWorkTreatment?.text =
                            getTranslatedText(R.string.resume_nomatter)
                    } else if (advancedData.salaryRangeStart == "0") {
                        tvWorkTreatment?.text =
                            advancedData.salaryName
                    } else {
                        tvWorkTreatment?.text = SearchHelper.getWorkTreatmentText(
                            baseActivity,
                            advancedData.salaryName,
                            advancedData.salaryRangeStart,
                            advancedData.salaryRangeEnd,
                        )
                    }
                }

                tvHoliday?.text = getDesText(advancedData.vacationTypeList)
                tvWorkExperience?.text = jobExpText(advancedData.jobExp0, advancedData.jobExp1)
                tvEducationText?.text = getDesText(advancedData.educationTypeList)
                tvLanguage?.text = getDesText(advancedData.langList)
                tvIdentityCategory?.text = getDesText(advancedData.characterList)
                tvMajor?.text = getIndustryList(
                    mSearchData.advancedData.majorList
                )

                if (mSearchData.tradeList != null) {
                    tvIndustryCategory?.text = getIndustryList(
                        mSearchData.tradeList
                    )
                }

                // Only a non-empty excludeSaw checks the box; the ids themselves are rebuilt when
                // the search button is pressed.
                mCheckSaw?.isChecked = mSearchData.excludeSaw.isNotEmpty()

                mCheckSend?.isChecked = mSearchData.isExcludeSend

                setExcludeCount()
                setPartTimePeriodText(mSearchData.xjt)
            }
        }

        debounceGetTotalSearchCount(mSearchData)

        // Runs once per return from an exclude page, and only in filter mode. Companies are copied
        // from nowSearchData. Industries keep only entries whose name is in EXCLUDE_LIST; for
        // example, names [A, B, C] with list [A, C] keep A and C, and a name listed twice is added
        // twice.
        if (isfilter && isFromExclude) {
            isFromExclude = false
            if (dataManager.getData(DataManagerKey.EXCLUDE_LIST) == null) return
            val list = dataManager.getData(DataManagerKey.EXCLUDE_LIST) as ArrayList<String?>
            if (isCompany) {
                if (nowSearchData != null) {
                    mSearchData.excludeCompany = nowSearchData.excludeCompany
                    mSearchData.excludeCompanyN = nowSearchData.excludeCompanyN
                }
            } else {
                val tmpList: ArrayList<BaseOptionType> = mSearchData.excludeTradeResetList
                val newTmpList = ArrayList<BaseOptionType>()

                for (i in tmpList.indices) {
                    for (j in list.indices) {
                        if (tmpList[i]?.name == list[j]) {
                            newTmpList.add(tmpList[i])
                        }
                    }
                }
                mSearchData.excludeTradeResetList = newTmpList
            }
            setExcludeCount()
        }

        setNearMrtSwitch()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 多國語系
        translatedTextOnView()
    }

    /**
     * Ignores null data and any code other than 200. Action 20083 caches the school options as
     * JSON when any arrive and then opens the school picker. Action 20109 looks through address
     * components to show the current area.
     */
    override fun onResult(data: ResultHttpData?) {
        super.onResult(data)
        if (data == null || data.rtnCode != 200) return
        when (data.action) {
            20083 -> if (data.rtnData != null) {
                val schoolOption = data.rtnData as? Array<BaseOptionType>

                if (schoolOption != null && schoolOption.isNotEmpty()) {
                    PreferenceHelper.searchSchoolList = Gson().toJson(ArrayList(listOf(*schoolOption)))
                }

                // 目的同學校名單 Preference 有值時
                searchTypeAndTrade(
                    PreferenceHelper.searchSchoolList,
                    mSearchData.schoolList, searchCallback, 8, 1
                )
            }

            20109 -> {
                val addressComponents = data.rtnData as? Array<Address_components>
                var area = ""
                var city = ""

                if (addressComponents != null && addressComponents.isNotEmpty()) {
                    val address = ArrayList(listOf(*addressComponents))

                    if (address != null && !address.isEmpty()) {
                        // The level-3 component gives the area and the level-1 component gives the
                        // city; each match is a substring test on the string form of types. The
                        // loop stops once both are found.
                        for (component in address) {
                            val types = component.types.toString()

                            if (types.contains("administrative_area_level_3")) {
                                area = component.long_name
                            } else if (types.contains("administrative_area_level_1")) {
                                city = component.long_name
                            }

                            // 有抓到area以及city就可以離開for迴圈
                            if (area.isNotEmpty() && city.isNotEmpty()) {
                                LogInfo.e(TAG, "Get GPS location, Area: $area, City: $city")
                                break
                            }
                        }
                    }
                }

                // The area is shown only if a layer-3 entry already in areaList has the same name;
                // missing parts or an empty areaList give the failure toast instead.
                if (area.isNotEmpty() && city.isNotEmpty() && !mSearchData.areaList.isNullOrEmpty()) {
                    var setCurrentArea: BaseOptionType? = null
                    for (addData in mSearchData.areaList) {
                        if (addData.layer == 3 && addData.name == area) {
                            setCurrentArea = addData
                            break
                        }
                    }

                    if (setCurrentArea != null) {
                        val addressName =
                            Utils.addressName(
                                setCurrentArea,
                                listDataHashMap,
                                DataManagerKey.SEARCH_DATA_WORK
                            )
                        tvArea?.text = addressName.toString()
                    }
                } else {
                    Toast.makeText(
                        context,
                        getTranslatedText(R.string.search_failedToGetLocation),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    override fun KeyWordListener(key: String?) {
        searchText?.text = key
        // A null keyword is stored as "". It is saved right away, so onResume reloads it.
        mSearchData.keyword = key ?: ""
        saveSearchData()
    }

    /**
     * Shows the given text as the body of a tips dialog, with SalaryTipListener handling its
     * button.
     */
    override fun salaryDialogListener(key: String?) {
        showCustomDialog(
            getTranslatedText(R.string.g_tips), key,
            SalaryTipListener()
        )
    }

    /**
     * The index picks the field. A null array leaves the duty, area and trade lists unchanged, but
     * their labels are still set from it. Every index, including unknown ones, ends with
     * saveSearchData.
     */
    override fun searchPosition(index: Int, customArray: ArrayList<BaseOptionType>?) {
        when (index) {
            // The first school becomes schoolData; null or empty input clears both schoolData and
            // schoolList.
            8 -> {
                if ((customArray?.size ?: 0) > 0) {
                    mSearchData.schoolData = customArray?.get(0)
                    customArray?.let { mSearchData.schoolList = it }
                } else {
                    mSearchData.schoolData = null
                    mSearchData.schoolList = ArrayList()
                }

                schoolText?.text = getIndustryList(customArray)
            }

            1 -> {
                customArray?.let { mSearchData.dutyList = it }
                tvPosition?.text = getIndustryList(customArray)
            }

            2 -> {
                customArray?.let { mSearchData.areaList = it }
                tvArea?.text = getIndustryList(customArray, null, true)
            }

            3 -> {
                customArray?.let { mSearchData.tradeList = it }
                tvIndustryCategory?.text = getIndustryList(customArray)
            }

            11 -> {
                // Unlike the other branches, a null array is stored as is, and the count is
                // requested here as well.
                mSearchData.advancedData.majorList = customArray
                tvMajor?.text = getIndustryList(customArray)
                debounceGetTotalSearchCount(mSearchData)
            }
        }

        saveSearchData()
    }

    /**
     * Needs to be called before the view is created, because onCreateView reads isfilter to decide
     * whether the exclude-industry row is shown.
     */
    fun setFilter(isFrom: Boolean, filterListener: FilterSearchListener?) {
        isfilter = isFrom
        filterSearchListener = filterListener
    }

    /**
     * Read only in onCreateView, so it has to be set before the view is created to hide the
     * keyword row.
     */
    fun setFromReset(isFrom: Boolean) {
        isfromReset = isFrom
    }

}
