/*
 * Lets the user build or edit a job search condition set (a SearchData held in mSearchData)
 * through bottom sheets, picker sub-pages and text dialogs, and keeps a live result count on the
 * search button. Callers configure the fragment with setData, setMatchData, setFilter and
 * setFromReset before its view is created, because onCreateView, setupView and onResume read
 * isMatch, isEdit, isfilter, isFromReset and key. Each change is written back to the shared
 * DataManager under key. Each SearchData assigned to mSearchData is hooked so property changes
 * start a debounced count request. Submitting runs checkViewRequiredFieldAndGoToBack, which hands
 * the result to a filter listener, saves or edits a custom match through ApiManager (answered in
 * onResult), returns it as a fragment result, or opens a result page.
 */
package dorvovia.app1111.view.Search

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack
import com.lorderel.CustomLib.view.MultiPicker.MultiListData
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.FeedbackResultData
import com.lorderel.api.data.JobData.ResumeMatchData
import com.lorderel.api.data.JobData.SearchData
import com.google.gson.Gson
import dorvovia.app1111.InterViewCallback.FilterSearchListener
import dorvovia.app1111.InterViewCallback.KeyWordListener
import dorvovia.app1111.InterViewCallback.SalaryDialogListener
import dorvovia.app1111.InterViewCallback.SearchCallback
import dorvovia.app1111.R
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.core_lib.helper.PreferenceHelper.RecordDataType
import dorvovia.app1111.databinding.MoreJobLayoutBinding
import dorvovia.app1111.helper.SearchHelper
import dorvovia.app1111.view.Match.MatchJobListener
import dorvovia.app1111.view.Search.Data.ReadData
import dorvovia.app1111.view.Search.SearchList.vacanciesResult.JobSearchResultFragment
import kotlinx.coroutines.Job
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.lorderel.api.data.JobData.CustomMatchData
import com.lorderel.api.data.JobPost.BaseOptionType
import com.lorderel.api.data.JobPost.newBaseOptionType
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import dorvovia.app1111.core_lib.helper.PreferenceHelper
import java.lang.reflect.Type
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.appcompat.widget.SwitchCompat
import com.lorderel.api.data.JobPost.BaseMenuType
import dorvovia.app1111.databinding.ViewNearMrtBinding
import com.lorderel.CustomLib.framework.DataManager
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.core_lib.utils.TextMethod
import dorvovia.app1111.view.Search.Area.SearchJobAreaFragment
import dorvovia.app1111.view.Search.Exclude.ExcludeFragment
import com.lorderel.CustomLib.view.CustomBottomSheet.CustomBottomSheet
import com.lorderel.api.data.JobPost.AdvancedType
import dorvovia.app1111.view.CustomView.CustomRangePicker
import kotlin.jvm.internal.Ref
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Build
import androidx.annotation.RequiresApi
import com.lorderel.newapi.element.WorkToMrtDistanceType
import dorvovia.app1111.extension.menuTranslate
import dorvovia.app1111.helper.SearchWorkTreatmentHelper
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.SparseArray
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.core.text.HtmlCompat
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import com.lorderel.api.data.JobData.AllSearchConditionTypeData
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.Utils.SearchConditionManager
import dorvovia.app1111.view.Search.SearchList.ConvertUtils
import java.util.HashMap
import android.location.LocationManager
import android.widget.Toast
import com.lorderel.CustomLib.framework.BaseActivity
import com.lorderel.CustomLib.utils.LogInfo
import com.lorderel.api.data.geocode.Address_components
import com.lorderel.function.connect.ResultHttpData



/**
 * A fragment that is also its own callback target: the keyword sub-page reports back through
 * KeyWordListener, the exclude-company dialog through dataCallBack(String?), and salary hints
 * through salaryDialogListener. onCreateView stores `this` into the matching listener fields, so
 * those fields are null until the view is created.
 */
class SearchJobMoreFragment : SearchBaseFragment(), KeyWordListener, CustomDialogCallBack,
    SalaryDialogListener {

    companion object {
        /**
         * Request key for the setFragmentResult call made when mTypePage is 9; the bundle carries
         * the saved search record as JSON under UPDATED_SEARCH_DATA.
         */
        const val SEARCH_JOB_MORE_FRAGMENT_REQUEST_KEY = "SEARCH_JOB_MORE_FRAGMENT_REQUEST_KEY"
        /**
         * onCreate reads this argument by the same literal string "SEARCH_PAGE_CODE", so the value
         * and that literal must stay equal.
         */
        private const val SEARCH_PAGE_CODE = "SEARCH_PAGE_CODE"
        /**
         * Argument holding the SearchData serialised with Gson; onCreateView checks for the
         * literal "SEARCH_DATA" and, when present, deserialises it in preference to any data
         * stored in DataManager.
         */
        const val SEARCH_DATA = "SEARCH_DATA"
        const val UPDATED_SEARCH_DATA = "UPDATED_SEARCH_DATA"

        /**
         * Builds the fragment with optional arguments: a null page code or null search data simply
         * leaves that key out of the bundle. A page code of 0 is stored but behaves like an absent
         * one, because onCreate only copies non-zero codes into mTypePage.
         */
        fun newInstance(searchPageCode: Int?, searchData: SearchData?) =
            SearchJobMoreFragment().apply {
                Bundle().let {
                    searchPageCode?.let { code -> it.putInt(SEARCH_PAGE_CODE, code) }
                    searchData?.let { data ->
                        it.putString(
                            SEARCH_DATA, Gson()
                                .toJson(data)
                        )
                    }
                    // The let block must return the bundle itself so that also() can install it as
                    // the fragment arguments.
                    it
                }.also { arguments = it }
            }
    }

    /**
     * Backing field for the view binding; it is set in onCreateView and cleared in onDestroyView,
     * so every view access goes through the nullable binding getter.
     */
    private var _binding: MoreJobLayoutBinding? = null
    private var searchText: TextView? = null
    private var tvPosition: TextView? = null
    private var tvManagement: TextView? = null
    private var containText: TextView? = null
    private var noContainText: TextView? = null
    private var tvType: TextView? = null
    private var tvArea: TextView? = null
    private var tvIdentityCategory: TextView? = null
    private var tvIndustryCategory: TextView? = null
    private var tvcompanyType: TextView? = null
    private var tvCompanyCapital: TextView? = null
    private var tvWorkTime: TextView? = null
    private var tvHoliday: TextView? = null
    private var tvCertify: TextView? = null
    private var tvEducationText: TextView? = null
    private var tvLanguage: TextView? = null
    private var tvMajor: TextView? = null
    private var searchButton: TextView? = null
    private var tvWorkWelfare: TextView? = null
    private var tvCompSkill: TextView? = null
    private var tvWorkFromHome: TextView? = null
    private var tvInterviewFromHome: TextView? = null
    private var matchTitle: TextView? = null
    private var tvCompanyReply: TextView? = null
    private var tvIndustryCategoryMatch:TextView?= null
    private var tvWorkExperience:TextView?= null
    private var haveKeywordLayout: RelativeLayout? = null
    private var noHaveKeywordLayout: RelativeLayout? = null
    private var guideLayout: RelativeLayout? = null
    private var allSearchTypeLayout: LinearLayout? = null
    private var mCheckSaw: CheckBox?=null
    private var mCheckSend: CheckBox?=null
    private var checkBoxAcceptResume: CheckBox?= null
    private var excludeCompanyText: TextView?=null
    private var excludeIndustryText: TextView?=null
    private var excludeIndustryTextNew: TextView?=null
    private var excludeCompanyTextNew:TextView?=null


    private var filterSearchListener: FilterSearchListener? = null
    private var salaryDialogListener: SalaryDialogListener? = null
    private var searchKey: RelativeLayout? = null
    private var moreLayout: RelativeLayout? = null
    private var tvWorkTreatment:TextView?= null
    private var keyWordListener: KeyWordListener? = null
    private var customDialogCallBack: CustomDialogCallBack? = null
    /**
     * Each assignment installs a fresh onPropertyChanged hook on the new object, so replacing the
     * whole SearchData (as the clear button and onCreateView do) keeps the live count working
     * without extra wiring.
     */
    private var mSearchData: SearchData = SearchData()
        set(value) {
            field = value
            // 搜尋條件變更時重新取得搜尋筆數(地圖篩選旗標除外)
            value.onPropertyChanged = { propertyName ->
                if (propertyName != "isFromMapFilter") {
                    // Any reported change other than the map-filter flag schedules a count
                    // request; several changes in quick succession collapse into one through the
                    // debounce.
                    debounceGetTotalSearchCount(value)
                }
            }
        }
    /**
     * Section labels the user has opened, kept without duplicates by addSelectString; in filter
     * mode they are joined with commas into mSelectString before the result is handed back.
     */
    private var mSelectString: String = ""
    private var mSelectArray: ArrayList<String> = ArrayList()
    /**
     * True when this page edits the conditions of an existing result list; set by setFilter and
     * cleared once the filter result has been delivered.
     */
    private var isfilter: Boolean = false
    /**
     * Page mode; 5, 8 and 9 select special branches for required fields, saving of search records,
     * submission and cleanup. It is set by setData and overridden by a non-zero SEARCH_PAGE_CODE
     * argument in onCreate.
     */
    private var mTypePage: Int = 0
    private var isCompany = false
    /**
     * DataManager key under which the working SearchData is stored; setData chooses it from the
     * match flag and the page mode.
     */
    private var key: String = ""
    /**
     * Tells containCallback which of the two keyword labels (include or exclude) the dialog result
     * belongs to; set just before each keyword dialog opens.
     */
    private var isContain: Boolean = false
    /**
     * Area lookup data taken from DataManager in onCreateView, used to build a display name for a
     * GPS-detected area.
     */
    private var listDataHashMap: HashMap<String, MultiListData> = HashMap<String,MultiListData>()
    private var matchData: ResumeMatchData? = null
    private var isMatch: Boolean = false
    private var isEdit: Boolean = false
    /**
     * Conditions to copy into a new match; applied through getMatchDataSuccess at the end of
     * onCreateView, after the lists it depends on are loaded.
     */
    private var copyData: CustomMatchData? = null
    private var matchCallBack: MatchJobListener? = null
    /**
     * When true, addMatchDataSuccess returns to the previous page without calling matchCallBack.
     */
    private var onlySave: Boolean = false
    private var isFirstClick:Boolean= true
    /**
     * Set when ExcludeFragment is opened; onResume consumes it once to merge the exclusion list
     * that page leaves in DataManager.
     */
    private var isFromExclude = false
    private var isFromReset = false
    /**
     * Pending count request; it is cancelled before each new one, by the clear button, and in
     * onDestroyView.
     */
    private var searchDebounceJob: Job? = null
    /** 底部選單確認時的事件也送 GA 與否 */
    private val sheetCheckFireBase = false


    /**
     * Shared result handler for the include and exclude keyword dialogs: the no-argument callback
     * empties the chosen label, the string callback fills it. Only the labels change here;
     * getMatchData later reads them back into the match.
     */
    private val containCallback: CustomDialogCallBack = object : CustomDialogCallBack {
        override fun dataCallBack() {
            if (isContain) {
                containText?.text = ""
            } else noContainText?.text = ""
        }

        override fun dataCallBack(editstr: String) {
            if (isContain) {
                containText?.text = editstr
            } else noContainText?.text = editstr
        }
    }
    /**
     * Rename handler for the match title; an empty entry is ignored, so the old name stays in both
     * matchData and the title view.
     */
    private val dialogCallBack: CustomDialogCallBack = object : CustomDialogCallBack {
        override fun dataCallBack() {

        }

        override fun dataCallBack(editstr: String) {
            if (TextUtils.isEmpty(editstr)) return
            matchData?.resumeName = editstr
            matchTitle?.text = editstr
        }
    }
    private val searchWorkTreatmentHelper by lazy { SearchWorkTreatmentHelper() }

    /**
     * Passed to every picker sub-page; the integer it receives picks the branch in
     * onSearchCallback that stores the returned options.
     */
    private val searchCallback: SearchCallback
              = SearchCallback {
        jobTypeCode, dutyString ->  onSearchCallback(jobTypeCode, dutyString)
    }
    /**
     * 點擊事件
     */
    private val onClickListener: View.OnClickListener = View.OnClickListener { view ->
        val sheetItems = ArrayList<BaseMenuType>()
        val previousSelectedList = ArrayList<BaseMenuType>()

        when (view.id) {
            // The tracking event is sent only in filter mode. The chosen keyword returns through
            // KeyWordListener, because keyWordListener points at this fragment.
            R.id.search_keyword -> {
                if (isfilter)
                    sendFireBaseandGAEvent(getString(R.string.event_job_search_select_keyword),"click",false)
                val keywordFragment = JobKeyWordSearchFragment()
                keywordFragment.setData(searchText!!.text.toString(), keyWordListener, 51)
                gotoNextPage(keywordFragment, true)
            }
            // The map-filter flag is cleared first, so the type picker starts from a list search.
            // Match mode uses its own type picker, and the quick-search page (mode 5) passes 5
            // where every other page passes 0.
            R.id.search_type_layout -> {//求職類型

                var phrase = getTranslatedText(R.string.g_jobCategoryType)
                addSelectString(phrase)
                mSearchData.fromMapFilter = false
                if (isMatch) { //當前在 我的配對
                    setMatchTypeSelectClick(mSearchData, tvType)
                } else {
                    if (mTypePage == 5) {
                        setJobTypeSelectClick(mSearchData, tvType, 5, isfilter && filterSearchListener != null)
                    } else {
                        setJobTypeSelectClick(mSearchData, tvType, 0, isfilter && filterSearchListener != null)
                    }
                }
            }

            // Starts the GPS lookup of the current area; the overload called from
            // onRequestPermissionsResult writes the result into the area label.
            R.id.image_area -> {//目前地區
                getCurrentAreaFromGPS()
            }

            R.id.search_work_layout -> {//工作
                addSelectString(getTranslatedText(R.string.resume_position))
                // The fourth argument, 1, equals the duty branch of onSearchCallback, which stores
                // the returned list into mSearchData.dutyList.
                searchTypeAndTrade(PreferenceHelper.getWorkTypeList(1), mSearchData.dutyList, searchCallback, 1, 10)
            }

            R.id.search_area_layout -> {//地區
                addSelectString(getTranslatedText(R.string.search_region))
                // The area page reports back through searchCallback; branch 2 of onSearchCallback
                // stores the returned areas.
                gotoNextPage(SearchJobAreaFragment.newInstance(mSearchData.areaList, 10, searchCallback), true)
            }

            R.id.work_treatment_layout -> {//薪資
                // Salary is edited in a helper sheet; its answer arrives in
                // workTreatmentSelectedListener.
                showWorkTreatmentBottomSheet()
            }

            R.id.work_time_layout -> {//工作時間
                // The sheet cannot be built without the option lists, so the click is ignored
                // until allSearchConditionTypeData and its shift list are loaded.
                val allFilter = allSearchConditionTypeData
                 if (allFilter == null || allFilter.arrWorktime == null)
                    return@OnClickListener

                val workShift = getTranslatedText(R.string.search_workShift)
                addSelectString(workShift)

                // Previously saved choices are passed to the sheet so they appear checked when it
                // opens.
                previousSelectedList.clear()
                mSearchData.advancedData.workTimeTypeList?.let { previousSelectedList.addAll(it) }

                sheetItems.clear()
                sheetItems.addAll(allFilter.arrWorktime)
                // The synthetic "no matter" row gets no 0, which is what the confirm handler tests
                // for.
                sheetItems.add(0, BaseMenuType(0, getTranslatedText(R.string.resume_nomatter)))
                setCustomBottomSheet(sheetItems, previousSelectedList, false, 1)
                val bottomSheet = customBottomSheet
                bottomSheet.setBottomSheetTitle(getTranslatedText(R.string.search_workShift))
                // This listener replaces whatever confirm action the sheet had, so all saving for
                // this row happens here.
                bottomSheet.checkButton.setOnClickListener { view1 ->
                    run {
                        val worTimeSeletem = bottomSheet.getItemList(sheetItems)

                        // Only "no matter" is checked: the sheet is reset, the list read back from
                        // it is stored, and the label gets an empty list, which getDesText shows
                        // as "no matter".
                        if (worTimeSeletem.size == 1 && worTimeSeletem[0].no == 0) {
                            bottomSheet.unCheckAll(0)
                            mSearchData.advancedData.workTimeTypeList = bottomSheet.getItemList(sheetItems)
                            worTimeSeletem.clear()
                            bottomSheet.checkAll()
                        } else {
                            // A real choice was made: the first no 0 entry is dropped from the
                            // local list so the label names only real choices. For example,
                            // checking "no matter" and one real shift leaves just that shift. The
                            // stored list is read again from the sheet.
                            var index = 0
                            while (index < worTimeSeletem.size) {
                                if (worTimeSeletem[index].no == 0) {
                                    worTimeSeletem.removeAt(index)
                                    break
                                }
                                ++index
                            }
                            mSearchData.advancedData.workTimeTypeList = bottomSheet.getItemList(sheetItems)
                        }

                            // The shift row sends its event in both branches, unlike the sibling
                            // rows, which send it only for a real selection.
                            sendFireBaseandGAEvent(getString(R.string.event_list_set_career_worktime),"check",sheetCheckFireBase)
                        setMatchTypeEdit(worTimeSeletem, tvWorkTime)
                        bottomSheet.bottomSheetDialog.dismiss()
                        // Confirming a sheet also runs the full submit check, so a confirmation
                        // may raise a "too few conditions" dialog or leave this page.
                        checkViewRequiredFieldAndGoToBack()
                    }
                }
                bottomSheet.show()
            }

            // Same pattern as the shift row, but no "no matter" row is added, so the no == 0
            // branch applies only if the server list itself holds an entry with no 0.
            R.id.holiday_system_layout -> { //休假制度
                val allFilter = allSearchConditionTypeData
                if (allFilter == null || allFilter.arrVacation == null)
                    return@OnClickListener

                val myVacation = getTranslatedText(R.string.g_vacationSystem)
                addSelectString(myVacation)

                previousSelectedList.clear()
                mSearchData.advancedData.vacationTypeList?.let { previousSelectedList.addAll(it) }

                sheetItems.clear()
                sheetItems.addAll(allFilter.arrVacation)
                setCustomBottomSheet(sheetItems, previousSelectedList, false, 1)
                val bottomSheet = customBottomSheet
                bottomSheet.setBottomSheetTitle(getTranslatedText(R.string.g_vacationSystem))
                bottomSheet.checkButton.setOnClickListener { view1 ->
                    run {

                        val vacationSelect = bottomSheet.getItemList(sheetItems)

                        if (vacationSelect.size == 1 && vacationSelect[0].no == 0) {
                            bottomSheet.unCheckAll(0)
                            mSearchData.advancedData.vacationTypeList = bottomSheet.getItemList(sheetItems)
                            vacationSelect.clear()
                        } else {
                            var index = 0
                            while (index < vacationSelect.size) {
                                if (vacationSelect[index].no == 0) {
                                    vacationSelect.removeAt(index)
                                    break
                                }
                                ++index
                            }
                            mSearchData.advancedData.vacationTypeList = bottomSheet.getItemList(sheetItems)
                            sendFireBaseandGAEvent(getString(R.string.event_list_set_career_holiday_system),"check",sheetCheckFireBase)

                        }
                        setMatchTypeEdit(vacationSelect, tvHoliday)
                        bottomSheet.bottomSheetDialog.dismiss()
                        checkViewRequiredFieldAndGoToBack()
                    }
                }
                bottomSheet.show()
            }

            // Remote-work options follow the shared pattern; the third setCustomBottomSheet
            // argument is true here, as it is for capital, staff count and education.
            R.id.wfh_type_layout -> {//在家工作
                val allFilter = allSearchConditionTypeData
                if (allFilter == null || allFilter.arrWorkFromHome == null)
                    return@OnClickListener

                mSearchData.advancedData.workFromHomeList?.let { previousSelectedList.addAll(it) }

                sheetItems.clear()
                sheetItems.addAll(allFilter.arrWorkFromHome)
                sheetItems.add(0, BaseMenuType(0, getTranslatedText(R.string.resume_nomatter)))
                setCustomBottomSheet(sheetItems, previousSelectedList, true, 1)
                val bottomSheet = customBottomSheet
                bottomSheet.setBottomSheetTitle(getTranslatedText(R.string.search_remoteWork))
                bottomSheet.checkButton.setOnClickListener { view1 ->
                    run {

                        val workRemoteSelect = bottomSheet.getItemList(sheetItems)

                        if (workRemoteSelect.size == 1 && workRemoteSelect[0].no == 0) {
                            bottomSheet.unCheckAll(0)
                            mSearchData.advancedData.workFromHomeList = bottomSheet.getItemList(sheetItems)
                            workRemoteSelect.clear()
                        } else {
                            var index = 0
                            while (index < workRemoteSelect.size) {
                                if (workRemoteSelect[index].no == 0) {
                                    workRemoteSelect.removeAt(index)
                                    break
                                }
                                ++index
                            }

                            mSearchData.advancedData.workFromHomeList = bottomSheet.getItemList(sheetItems)
                            sendFireBaseandGAEvent(getString(R.string.event_list_set_career_remote_work),"check",sheetCheckFireBase)
                        }
                        setMatchTypeEdit(workRemoteSelect, tvWorkFromHome)
                        bottomSheet.bottomSheetDialog.dismiss()
                        checkViewRequiredFieldAndGoToBack()
                    }
                }
                bottomSheet.show()
            }

            // This sheet's options are fixed in code: "no matter" plus one remote-interview
            // option. They do not depend on allSearchConditionTypeData, so there is no early
            // return.
            R.id.interview_from_home_layout -> {//遠端面試
                mSearchData.advancedData.interviewFromHomeList?.let { previousSelectedList.addAll(it) }

                sheetItems.clear()
                sheetItems.add(0, BaseMenuType(0, getTranslatedText(R.string.resume_nomatter)))
                sheetItems.add(1, BaseMenuType(288667, getTranslatedText(R.string.search_remoteAvailable)))
                setCustomBottomSheet(sheetItems, previousSelectedList, true, 1)
                val bottomSheet = customBottomSheet
                bottomSheet.setBottomSheetTitle(getTranslatedText(R.string.search_remoteInterview))
                bottomSheet.checkButton.setOnClickListener { view1 ->
                    run {


                        val inTerViewStringList = bottomSheet.getItemList(sheetItems)

                        if (inTerViewStringList.size == 1 && inTerViewStringList[0].no == 0) {
                            bottomSheet.unCheckAll(0)
                            mSearchData.advancedData.interviewFromHomeList = bottomSheet.getItemList(sheetItems)
                            inTerViewStringList.clear()
                        } else {
                            var index = 0
                            while (index < inTerViewStringList.size) {
                                if (inTerViewStringList[index].no == 0) {
                                    inTerViewStringList.removeAt(index)
                                    break
                                }
                                ++index
                            }

                            mSearchData.advancedData.interviewFromHomeList = bottomSheet.getItemList(sheetItems)
                            sendFireBaseandGAEvent(getString(R.string.event_list_set_career_remote_interview),"check",sheetCheckFireBase)
                        }

                        setMatchTypeEdit(inTerViewStringList, tvInterviewFromHome)
                        bottomSheet.bottomSheetDialog.dismiss()
                        checkViewRequiredFieldAndGoToBack()
                    }
                }
                bottomSheet.show()
            }

            // Company nature follows the shared pattern and stores its choice in
            // advancedData.attributeList.
            R.id.company_type_layout -> {//公司屬性
                val allFilter = allSearchConditionTypeData
                 if (allFilter == null || allFilter.arrAttribute == null)
                    return@OnClickListener

                previousSelectedList.clear()
                mSearchData.advancedData.attributeList?.let { previousSelectedList.addAll(it) }

                sheetItems.clear()
                sheetItems.addAll(allFilter.arrAttribute)
                sheetItems.add(0, BaseMenuType(0, getTranslatedText(R.string.resume_nomatter)))
                setCustomBottomSheet(sheetItems, previousSelectedList, false, 1)
                val bottomSheet = customBottomSheet
                bottomSheet.setBottomSheetTitle(getTranslatedText(R.string.search_companyNature))
                bottomSheet.checkButton.setOnClickListener { view1 ->
                    run {

                        val companyTypeSeletem = bottomSheet.getItemList(sheetItems)

                        if (companyTypeSeletem.size == 1 && companyTypeSeletem[0].no == 0) {
                            bottomSheet.unCheckAll(0)
                            mSearchData.advancedData.attributeList = bottomSheet.getItemList(sheetItems)
                            companyTypeSeletem.clear()
                        } else {
                            var index = 0
                            while (index < companyTypeSeletem.size) {
                                if (companyTypeSeletem[index].no == 0) {
                                    companyTypeSeletem.removeAt(index)
                                    break
                                }
                                ++index
                            }

                            mSearchData.advancedData.attributeList = bottomSheet.getItemList(sheetItems)

                            sendFireBaseandGAEvent(getString(R.string.event_list_set_career_company_property),"check",sheetCheckFireBase)
                        }

                        setMatchTypeEdit(companyTypeSeletem, tvcompanyType)
                        bottomSheet.bottomSheetDialog.dismiss()
                        checkViewRequiredFieldAndGoToBack()
                    }
                }
                bottomSheet.show()
            }

            // Unlike most rows, this one has no early return when the capital list is missing, and
            // it handles an empty confirmation on its own.
            R.id.company_capital_layout -> {//公司資本.資本額
                previousSelectedList.clear()
                mSearchData.advancedData.companyCapitalList?.let { previousSelectedList.addAll(it) }

                sheetItems.clear()
                sheetItems.addAll(allSearchConditionTypeData.arrCapital)
                // 在最前面加一個「不拘」
                sheetItems.add(0, BaseMenuType(0, getTranslatedText(R.string.resume_nomatter)))
                setCustomBottomSheet(sheetItems, previousSelectedList, true, 1)
                val bottomSheet = customBottomSheet
                bottomSheet.setBottomSheetTitle(getTranslatedText(R.string.search_capitalAmount))
                bottomSheet.checkButton.setOnClickListener { view1 ->
                    run {
                        val companyCapitalSeletem = customBottomSheet.getItemList(sheetItems)

                        if (companyCapitalSeletem.size == 1 && companyCapitalSeletem[0].no == 0) { //選到「不拘」且只有「不拘」
                            customBottomSheet.unCheckAll(0)
                            mSearchData.advancedData.companyCapitalList = customBottomSheet.getItemList(sheetItems)
                            companyCapitalSeletem.clear()
                        } else {
                            // When nothing at all is checked, the stored capital list is left as
                            // it was and the sheet goes back to its first item being checked.
                            if(companyCapitalSeletem.size!=0){
                                var index = 0
                                while (index < companyCapitalSeletem.size) {
                                    if (companyCapitalSeletem[index].no == 0) {
                                        companyCapitalSeletem.removeAt(index)
                                        break
                                    }
                                    ++index
                                }
                                mSearchData.advancedData.companyCapitalList = customBottomSheet.getItemList(sheetItems)
                                sendFireBaseandGAEvent(getString(R.string.event_list_set_career_company_capital),"check",sheetCheckFireBase)
                            }else{//都沒選
                                customBottomSheet.setFirstCheck(0)
                                customBottomSheet.checkAll()
                            }
                        }
                        setMatchTypeEdit(companyCapitalSeletem, tvCompanyCapital)
                        customBottomSheet.bottomSheetDialog.dismiss()
                        checkViewRequiredFieldAndGoToBack()
                    }
                }
                bottomSheet.show()
            }

            // Company reply also uses fixed options: "no matter" (0) and a single
            // limited-time-reply option with no 1.
            R.id.company_reply_layout -> { //公司答復
                previousSelectedList.clear()
                mSearchData.advancedData.companyReplyList?.let { previousSelectedList.addAll(it) }

                sheetItems.clear()
                sheetItems.add(0, BaseMenuType(0, getTranslatedText(R.string.resume_nomatter)))
                sheetItems.add(1, BaseMenuType(1, getTranslatedText(R.string.search_limitedTimeResponse)))
                setCustomBottomSheet(sheetItems, previousSelectedList, false, 1)
                val bottomSheet = customBottomSheet
                bottomSheet.setBottomSheetTitle(getTranslatedText(R.string.search_companyReply))
                bottomSheet.checkButton.setOnClickListener { view1 ->
                    run {

                        val companyReplySeletem = customBottomSheet.getItemList(sheetItems)

                        if (companyReplySeletem.size == 1 && companyReplySeletem[0].no == 0) {/* 選到「不拘」且只有「不拘」*/
                            customBottomSheet.unCheckAll(0)
                            mSearchData.advancedData.companyReplyList = customBottomSheet.getItemList(sheetItems)
                            companyReplySeletem.clear()
                        } else {
                            var index = 0
                            while (index < companyReplySeletem.size) {
                                if (companyReplySeletem[index].no == 0) {
                                    companyReplySeletem.removeAt(index)
                                    break
                                }
                                ++index
                            }

                            mSearchData.advancedData.companyReplyList = customBottomSheet.getItemList(sheetItems)
                            sendFireBaseandGAEvent(getString(R.string.event_list_set_career_quick_response_company),"check",sheetCheckFireBase)

                        }
                        setMatchTypeEdit(companyReplySeletem, tvCompanyReply)
                        customBottomSheet.bottomSheetDialog.dismiss()
                        checkViewRequiredFieldAndGoToBack()

                    }
                }
                bottomSheet.show()
            }

            // Staff count is stored in advanceCompanyData rather than advancedData; setRecordData
            // and getMatchData read it from there.
            R.id.management_layout -> {//公司人數

                val allFilter = allSearchConditionTypeData
                if (allFilter == null || allFilter.arrStaff == null)
                    return@OnClickListener

                val employeeNum = getTranslatedText(R.string.resume_employeeCount)
                addSelectString(employeeNum)

                previousSelectedList.addAll(mSearchData.advanceCompanyData.staffTypeList)

                sheetItems.clear()
                sheetItems.addAll(allFilter.arrStaff)
                sheetItems.add(0, BaseMenuType(0, getTranslatedText(R.string.resume_nomatter)))
                setCustomBottomSheet(sheetItems, previousSelectedList, true, 1)
                val bottomSheet = customBottomSheet
                bottomSheet.setBottomSheetTitle(getTranslatedText(R.string.resume_employeeCount))
                bottomSheet.checkButton.setOnClickListener { view1 ->
                    run {


                        val noOfCompanyStringList = bottomSheet.getItemList(sheetItems)

                        if (noOfCompanyStringList.size == 1 && noOfCompanyStringList[0].no == 0) {
                            bottomSheet.unCheckAll(0)
                            mSearchData.advanceCompanyData.staffTypeList = bottomSheet.getItemList(sheetItems)
                            noOfCompanyStringList.clear()
                        } else {
                            var index = 0
                            while (index < noOfCompanyStringList.size) {
                                if (noOfCompanyStringList[index].no == 0) {
                                    noOfCompanyStringList.removeAt(index)
                                    break
                                }
                                ++index
                            }

                            mSearchData.advanceCompanyData.staffTypeList = bottomSheet.getItemList(sheetItems)
                            sendFireBaseandGAEvent(getString(R.string.event_list_set_career_employee_numbers),"check",sheetCheckFireBase)

                        }

                        setMatchTypeEdit(noOfCompanyStringList, tvManagement)
                        bottomSheet.bottomSheetDialog.dismiss()
                        checkViewRequiredFieldAndGoToBack()

                    }
                }
                bottomSheet.show()
            }

            // Benefits follow the shared pattern and store their choice in
            // advancedData.featureList.
            R.id.work_welfare_layout -> {//公司福利
                val allFilter = allSearchConditionTypeData
                if (allFilter == null || allFilter.arrFeature == null)
                    return@OnClickListener
                val workWelfare = getTranslatedText(R.string.search_workBenefits)
                addSelectString(workWelfare)

                previousSelectedList.clear()
                mSearchData.advancedData.featureList?.let { previousSelectedList.addAll(it) }

                sheetItems.clear()
                sheetItems.addAll(allFilter.arrFeature)
                sheetItems.add(0, BaseMenuType(0, getTranslatedText(R.string.resume_nomatter)))
                setCustomBottomSheet(sheetItems, previousSelectedList, false, 1)
                val bottomSheet = customBottomSheet
                bottomSheet.setBottomSheetTitle(getTranslatedText(R.string.search_workBenefits))
                bottomSheet.checkButton.setOnClickListener { view1 ->
                    run {


                        val workWelfareSeletem = bottomSheet.getItemList(sheetItems)

                        if (workWelfareSeletem.size == 1 && workWelfareSeletem[0].no == 0) {
                            bottomSheet.unCheckAll(0)
                            mSearchData.advancedData.featureList = bottomSheet.getItemList(sheetItems)
                            workWelfareSeletem.clear()
                        } else {
                            var index = 0
                            while (index < workWelfareSeletem.size) {
                                if (workWelfareSeletem[index].no == 0) {
                                    workWelfareSeletem.removeAt(index)
                                    break
                                }
                                ++index
                            }

                            mSearchData.advancedData.featureList = bottomSheet.getItemList(sheetItems)
                            sendFireBaseandGAEvent(getString(R.string.event_list_set_career_welfare),"check",sheetCheckFireBase)
                        }

                        setMatchTypeEdit(workWelfareSeletem, tvWorkWelfare)
                        bottomSheet.bottomSheetDialog.dismiss()
                        checkViewRequiredFieldAndGoToBack()

                    }
                }
                bottomSheet.show()
            }


            // Identity categories follow the shared pattern and store their choice in
            // advancedData.characterList.
            R.id.identity_category_layout -> {//對象設定
                val allFilter = allSearchConditionTypeData
                if (allFilter == null || allFilter.arrCharacter == null)
                    return@OnClickListener

                previousSelectedList.clear()
                mSearchData.advancedData.characterList?.let { previousSelectedList.addAll(it) }

                sheetItems.clear()
                sheetItems.addAll(allFilter.arrCharacter)
                sheetItems.add(0, BaseMenuType(0, getTranslatedText(R.string.resume_nomatter)))
                setCustomBottomSheet(sheetItems, previousSelectedList, false, 1)
                val bottomSheet = customBottomSheet
                bottomSheet.setBottomSheetTitle(getTranslatedText(R.string.search_identityCategory))
                bottomSheet.show()

                bottomSheet.checkButton.setOnClickListener { view1 ->
                    run {

                        val identityCategorySeletem = bottomSheet.getItemList(sheetItems)

                        if (identityCategorySeletem.size == 1 && identityCategorySeletem[0].no == 0) {
                            bottomSheet.unCheckAll(0)
                            mSearchData.advancedData.characterList = bottomSheet.getItemList(sheetItems)
                            identityCategorySeletem.clear()
                        } else {
                            var index = 0
                            while (index < identityCategorySeletem.size) {
                                if (identityCategorySeletem[index].no == 0) {
                                    identityCategorySeletem.removeAt(index)
                                    break
                                }
                                ++index
                            }

                            mSearchData.advancedData.characterList = bottomSheet.getItemList(sheetItems)
                            sendFireBaseandGAEvent(getString(R.string.event_list_set_career_identity),"check",sheetCheckFireBase)

                        }

                        setMatchTypeEdit(identityCategorySeletem, tvIdentityCategory)
                        bottomSheet.bottomSheetDialog.dismiss()
                        checkViewRequiredFieldAndGoToBack()

                    }
                }
                bottomSheet.show()

            }

            // Experience offers only the first two server entries, relabelled, plus a synthetic
            // "specific years" row with no 2. The sheet then stores the whole checked list with no
            // "no matter" filtering.
            R.id.work_experience_layout -> {//經歷
                val myExperience = allSearchConditionTypeData
                if (myExperience == null || myExperience.arrExperience == null)
                    return@OnClickListener
                val workExperienceYen = getTranslatedText(R.string.search_workExperienceYen)
                addSelectString(workExperienceYen)

                previousSelectedList.clear()
                mSearchData.advancedData.experienceTypeList?.let { previousSelectedList.addAll(it) }
                sheetItems.clear()
                // Server texts are relabelled for display here: "no limit" becomes "no matter" and
                // "no experience" becomes the "no work experience" wording.
                for (index in 0..1)  // 只顯示前兩項
                {
                    sheetItems.add(myExperience.arrExperience[index])        /* 把伺服器回傳的資料，做顯示上的客製化 */
                    if (sheetItems[index] != null) {
                        if (sheetItems[index].des.equals(getTranslatedText(R.string.g_noLimit))) sheetItems[index].des = getTranslatedText(R.string.resume_nomatter)
                        if (sheetItems[index].des.equals(getTranslatedText(R.string.search_noExperience))) sheetItems[index].des = getTranslatedText(R.string.search_noWorkExperience)
                    }
                }
                sheetItems.add(BaseMenuType(2, getTranslatedText(R.string.search_specificYears)))

                setCustomBottomViewSheet(getTranslatedText(R.string.search_workExperienceYen), { view1 ->
                    val experienceSelect = customBottomSheet.getItemList(sheetItems)
                    mSearchData.advancedData.experienceTypeList = experienceSelect
                    setMatchTypeEdit(experienceSelect, tvWorkExperience)
                    customBottomSheet.bottomSheetDialog.dismiss()
                    checkViewRequiredFieldAndGoToBack()
                }, sheetItems, previousSelectedList, true)
                // When the saved choice starts with the no 2 row and the sheet reports isFirst,
                // the confirm handler is triggered once before the sheet is shown.
                if (previousSelectedList.size > 0 && previousSelectedList[0].no == 2 && customBottomSheet.isFirst) {
                    customBottomSheet.getCheckButton().callOnClick()
                }
                customBottomSheet.show()
            }

            // Education uses the full server list, with "no limit" shown as "no matter".
            R.id.education_layout -> {//學歷需求

                val myEducation = allSearchConditionTypeData
                if (myEducation == null || myEducation.arrEducation == null)
                    return@OnClickListener

                val educationRequirement = getTranslatedText(R.string.search_educationRequirement)

                addSelectString(educationRequirement)

                previousSelectedList.clear()
                mSearchData.advancedData.educationTypeList?.let { previousSelectedList.addAll(it) }

                sheetItems.clear()
                for (index in 0 until myEducation.arrEducation.size)
                {
                    sheetItems.add(myEducation.arrEducation[index])        /* 把伺服器回傳的資料，做顯示上的客製化 */
                    if (sheetItems[index] != null) {
                        if (sheetItems[index].des.equals(getTranslatedText(R.string.g_noLimit))) sheetItems[index].des = getTranslatedText(R.string.resume_nomatter)
                    }

                }

                // A "no matter" row with no 0 is prepended only if none of the relabelled items
                // already reads "no matter", so the sheet never shows two.
                var noMatterBool = false

                for (item in sheetItems) {
                    if (item.des.equals(getTranslatedText(R.string.resume_nomatter))) {
                        noMatterBool = true
                        break
                    }
                }
                if (!noMatterBool) {
                    sheetItems.add(0, BaseMenuType(0, getTranslatedText(R.string.resume_nomatter)))
                }

                setCustomBottomSheet(sheetItems, previousSelectedList, true, 1)
                val bottomSheet = customBottomSheet
                bottomSheet.setBottomSheetTitle(getTranslatedText(R.string.search_educationRequirement))
                bottomSheet.checkButton.setOnClickListener { view1 ->
                    run {

                        val edusSeletem = bottomSheet.getItemList(sheetItems)
                        if (edusSeletem.size == 1 && edusSeletem[0].no == 0) {
                            bottomSheet.unCheckAll(0)
                            mSearchData.advancedData.educationTypeList = bottomSheet.getItemList(sheetItems)
                            edusSeletem.clear()
                        } else {
                            var index = 0
                            while (index < edusSeletem.size) {
                                if (edusSeletem[index].no == 0) {
                                    edusSeletem.removeAt(index)
                                    break
                                }
                                ++index
                            }
                            mSearchData.advancedData.educationTypeList = bottomSheet.getItemList(sheetItems)
                            sendFireBaseandGAEvent(getString(R.string.event_list_set_career_education),"check",sheetCheckFireBase)

                        }

                        setMatchTypeEdit(edusSeletem, tvEducationText)
                        bottomSheet.bottomSheetDialog.dismiss()
                        checkViewRequiredFieldAndGoToBack()

                    }
                }
                bottomSheet.show()
            }

            R.id.department_layout -> {//科系需求
                // The major picker opens only when Utils.canClickAgain() allows it; the result
                // comes back as branch 11 of onSearchCallback.
                if (Utils.canClickAgain()) {
                    val majorRequirement = getTranslatedText(R.string.search_departmentRequirement)
                    addSelectString(majorRequirement)
                    searchTypeAndTrade(PreferenceHelper.getMajorList(), mSearchData.advancedData.majorList, searchCallback, 11, 6)
                }
            }

            R.id.comp_skill_layout -> {//電腦技能
                val computerSkills = getTranslatedText(R.string.resume_computerSkills)
                addSelectString(computerSkills)
                // Computer skills and certificates come back as branches 12 and 13 of
                // onSearchCallback, which store them into compSkillList and certifyList.
                searchTypeAndTrade(PreferenceHelper.getComputerSkillList(), mSearchData.compSkillList, searchCallback, 12, 6)
            }

            R.id.profession_certify_layout -> {//證照專長
                val professionalLicense = getTranslatedText(R.string.resume_professionalLicense)
                addSelectString(professionalLicense)
                searchTypeAndTrade(PreferenceHelper.getCertifyList(), mSearchData.certifyList, searchCallback, 13, 6)
            }

            R.id.foreign_language_layout -> {//外語能力
                val allFilter = allSearchConditionTypeData
                if (allFilter == null || allFilter.arrLang == null)
                    return@OnClickListener
                val languageRequirement = getTranslatedText(R.string.search_languageRequirement)
                addSelectString(languageRequirement)

                previousSelectedList.clear()
                mSearchData.advancedData.langList?.let { previousSelectedList.addAll(it) }

                sheetItems.clear()
                sheetItems.addAll(allFilter.arrLang)
                sheetItems.add(0, BaseMenuType(0, getTranslatedText(R.string.resume_nomatter)))
                setCustomBottomSheet(sheetItems, previousSelectedList, false, 1)
                val bottomSheet = customBottomSheet
                bottomSheet.setBottomSheetTitle(getTranslatedText(R.string.search_languageRequirement))
                bottomSheet.checkButton.setOnClickListener { view1 ->
                    run {

                        val langSelectList = bottomSheet.getItemList(sheetItems)
                        if (langSelectList.size == 1 && langSelectList[0].no == 0) {
                            bottomSheet.unCheckAll(0)
                            mSearchData.advancedData.langList = bottomSheet.getItemList(sheetItems)
                            langSelectList.clear()
                        } else {
                            var index = 0
                            while (index < langSelectList.size) {
                                if (langSelectList[index].no == 0) {
                                    langSelectList.removeAt(index)
                                    break
                                }
                                ++index
                            }
                            mSearchData.advancedData.langList = bottomSheet.getItemList(sheetItems)
                            sendFireBaseandGAEvent(getString(R.string.event_list_set_career_language),"check",sheetCheckFireBase)

                        }

                        setMatchTypeEdit(langSelectList, tvLanguage)
                        bottomSheet.bottomSheetDialog.dismiss()
                        checkViewRequiredFieldAndGoToBack()

                    }
                }
                bottomSheet.show()
            }

            // Both industry rows (normal and match layout) open the same picker; branch 3 of
            // onSearchCallback updates both labels.
            R.id.industry_category_layout, R.id.industry_category_match_layout -> {//產業別
                val industry = getTranslatedText(R.string.search_industry)
                addSelectString(industry)
                searchTypeAndTrade(PreferenceHelper.getTradeList(), mSearchData.tradeList, searchCallback, 3, 6)
            }

            R.id.search_button -> {

                // The explicit search button runs the same validation and submission as every
                // sheet confirmation.
                checkViewRequiredFieldAndGoToBack()
            }

            // Opens a free-text dialog for company names to exclude. Its hint colours the
            // half-width comma in blue, because entries are comma separated. The answer arrives in
            // this fragment's dataCallBack(String?) because customDialogCallBack is this.
            R.id.exclude_company_layout -> {//不希望公司夾雜關鍵字
                val excludeCompanyName = getTranslatedText(R.string.search_excludeCompany)
                addSelectString(excludeCompanyName)

                val multiKeywordsText = getTranslatedText(R.string.search_multiKeywordsCommaSeparated)

                val halfWidthComma = getTranslatedText(R.string.search_halfWidthComma)
                val excludeCompanyHintText: CharSequence = TextMethod.changeColorFromText(multiKeywordsText, halfWidthComma, ContextCompat.getColor(getBaseActivity(), R.color.blue))


                val excludeCompanyNameText = getTranslatedText(R.string.search_excludeCompany)
                val excludeCompanyString = if (!mSearchData.excludeCompanyString.isNullOrEmpty()) mSearchData.excludeCompanyString else ""

                showCustomDialogCloseCount(excludeCompanyNameText, excludeCompanyHintText, true, excludeCompanyString, null, customDialogCallBack)

            }

            R.id.exclude_trade_layout -> {//不希望產業別

                val excludeIndustryBtnName = getTranslatedText(R.string.search_excludeIndustry)
                addSelectString(excludeIndustryBtnName)
                // The excluded industries picker reports as branch 10 of onSearchCallback, which
                // stores excludeTradeList and updates its count label.
                searchTypeAndTrade(PreferenceHelper.getTradeList(), mSearchData.excludeTradeList, searchCallback, 10, 6)

            }

            R.id.img_cancel -> {
                gotoBack()
            }


            // Resets every condition: a new SearchData is assigned (so the setter hooks it), saved
            // under key, and every label is returned to its empty wording. The pending count job
            // is cancelled last, so a request started before the reset cannot write an old count
            // onto the button.
            R.id.clear_btn -> run {


                if (!isEdit) {
                    if (isMatch) {
                        sendFireBaseandGAEvent(baseActivity.getString(R.string.event_list_set_resume_clear),"click",false)
                    }
                }
                mSearchData = SearchData()
                DataManager.getInstance(baseActivity).setData(key, mSearchData)
                val nomatterString = getTranslatedText(R.string.resume_nomatter)
                val chooseStr = getTranslatedText(R.string.g_pleaseSelect)
                searchText?.setText("")
                tvType?.setText(chooseStr)
                tvPosition?.setText(chooseStr)
                tvArea?.setText(chooseStr)

                tvWorkTreatment?.setText(nomatterString)
                tvWorkTime?.setText(nomatterString)
                tvHoliday?.setText(nomatterString)
                tvWorkWelfare?.setText(nomatterString)
                tvIdentityCategory?.setText(nomatterString)
                tvMajor?.setText(nomatterString)
                tvWorkExperience?.setText(nomatterString)
                tvEducationText?.setText(nomatterString)
                tvLanguage?.setText(nomatterString)
                tvManagement?.setText(nomatterString)
                tvIndustryCategory?.setText(nomatterString)
                tvIndustryCategoryMatch?.setText(nomatterString)

                excludeCompanyText?.setText(nomatterString)
                excludeIndustryText?.setText(nomatterString)
                tvWorkFromHome?.setText(nomatterString)
                tvInterviewFromHome?.setText(nomatterString)
                tvcompanyType?.setText(nomatterString)
                tvCompanyReply?.setText(nomatterString)
                tvCompanyCapital?.setText(nomatterString)

                // Unchecking the near-MRT switch also runs its listener, which empties
                // workToMRTDistance on the new data.
                getNearMrtSwitch()?.isChecked = false
                setExcludeCount()

                mCheckSaw?.setChecked(false)
                mCheckSend?.setChecked(false)
                checkBoxAcceptResume?.setChecked(false)
                SearchHelper.setInputJobSearch(false)

                searchButton?.setText(getTranslatedText(R.string.search_saveAndSearch))
                searchDebounceJob?.cancel()
            }


            // Rename dialog for the match title; the entry is limited to 20 characters and handled
            // by dialogCallBack.
            R.id.match_title_edit -> {

                val cadn = showCustomDialog(getTranslatedText(R.string.resume_modify),
                        getTranslatedText(R.string.search_matchingName), true, "",
                        null, dialogCallBack, null, null)
                cadn.setmEditTextHint(getTranslatedText(R.string.resume_fillName20word))
                cadn.setMaxCount(20)
            }

            // Opens the extra match conditions: hides the "more" row and shows the full condition
            // list and the exclude-keyword row.
            R.id.more_match_layout -> {
                moreLayout?.visibility = View.GONE
                allSearchTypeLayout?.visibility = View.VISIBLE
                noHaveKeywordLayout?.visibility = View.VISIBLE
            }

            R.id.work_keyword_layout -> {
                // isContain must be set before the dialog opens, because containCallback reads it
                // to pick the label to write.
                isContain = true
                showCustomDialog(getTranslatedText(R.string.search_addJobKeywords), getTranslatedText(R.string.search_enterIncludedJobKeywords), true, containCallback)
            }

            R.id.work_not_keyword_layout -> {
                isContain = false
                showCustomDialog(getTranslatedText(R.string.search_addJobKeywords), getTranslatedText(R.string.search_enterExcludedJobKeywords), true, containCallback)
            }

            R.id.guide_button -> guideLayout!!.visibility = View.GONE

            // Opens the list of excluded companies only when there is at least one; the flags set
            // here tell onResume to merge the edited list back as companies.
            R.id.exclude_company_layout_new -> {//不希望公司
                if (mSearchData.excludeCompany == null || mSearchData.excludeCompany!!.length == 0)
                    return@OnClickListener
                isFromExclude = true
                isCompany = true
                gotoNextPage(ExcludeFragment(mSearchData.excludeCompany, mSearchData.excludeCompanyN))
            }

            // Same for excluded industries, using the reset list; isCompany false makes onResume
            // filter excludeTradeResetList.
            R.id.exclude_industry_new -> {//不希望產業別
                if (mSearchData.excludeTradeResetList == null || mSearchData.excludeTradeResetList.size == 0)
                    return@OnClickListener
                isFromExclude = true
                isCompany = false
                gotoNextPage(ExcludeFragment(mSearchData.excludeTradeResetList))
            }
        }
    }


    /**
     * Handles the server answer to adding or editing a match (actions 20136 and 20138). A false
     * status changes nothing. Otherwise the search record is saved (except in modes 8 and 9), the
     * match's name and server guid are updated, the page closes, and unless onlySave is set the
     * caller is told through matchCallBack.
     */
    private fun addMatchDataSuccess(result: FeedbackResultData) {
        if (!result.status) return
        if (isMatch) sendFireBaseandGAEvent(
            getString(R.string.event_match_set_add),
            "click",
            false
        )
        if (mTypePage != 8 && mTypePage != 9)
            SearchHelper.saveSearchRecord(RecordDataType.SearchJob, mSearchData)
        matchData?.resumeName = matchTitle!!.text.toString()
        matchData?.matchGuid = result.matchGuid
        gotoBack()
        if (!onlySave) {
            matchCallBack?.OnMatchSelectCallBack(matchData)
        }
    }

    /**
     * 底部選單確認後顯示選擇的項目，沒有選擇時顯示「不拘」。
     */
    private fun setMatchTypeEdit(list: ArrayList<BaseMenuType>, textView: TextView?) {
        textView?.text = getDesText(list)
    }

    /**
     * Adds a label only if it is not already listed. Opening "work shift" twice and then
     * "education" leaves exactly two labels, in first-opened order.
     */
    private fun addSelectString(str: String) {
        if (mSelectArray.size == 0) {
            mSelectArray.add(str)
        } else {
            var isExist = false
            for (i in mSelectArray.indices) {
                if (mSelectArray[i] == str) {
                    isExist = true
                }
            }
            if (!isExist) {
                mSelectArray.add(str)
            }
        }
    }


    /**
     * 職缺檢視搜尋內容是否有必填欄位,若無,則返回上一頁
     * */
    private fun checkViewRequiredFieldAndGoToBack() {
        /**
         * 判斷是否已填入必填值
         * 分別為工作性質、希望地點、希望從事工作類型
         * */
        if (isMatch) {
            // Match mode requires a type, a region and a duty category, checked in that order;
            // only the first missing one is reported, and submission stops there.
            if (tvType!!.text.toString().isEmpty()) {
                showCustomDialog(
                    getTranslatedText(R.string.search_tooFewConditions),
                    getTranslatedText(R.string.search_jobNatureNotFilled),
                    customDialogCallBack
                )
                return
            }
            if (mSearchData.areaCodeListString.isEmpty()) {
                showCustomDialog(
                    getTranslatedText(R.string.search_tooFewConditions),
                    getTranslatedText(R.string.search_jobRegionNotFilled),
                    customDialogCallBack
                )
                return
            }
            if (mSearchData.dutyCodeListString.isEmpty()) {
                showCustomDialog(
                    getTranslatedText(R.string.search_tooFewConditions),
                    getTranslatedText(R.string.search_jobCategoryNotFilled),
                    customDialogCallBack
                )
                return
            }
        }

        // The quick-search page (mode 5) checks the same three fields at once and shows a single
        // reminder dialog if any is missing.
        if (mTypePage == 5) {
            //自訂條件搜尋,必填欄位:工作性質、職務內容、所在地區
            if (tvType!!.text.toString().isEmpty() ||
                mSearchData.areaCodeListString.isEmpty() ||
                mSearchData.dutyCodeListString.isEmpty()
            ) {
                showSingleCustomDialog(
                    getTranslatedText(R.string.g_remind),
                    getTranslatedText(R.string.search_missingRequiredFields),
                    getTranslatedText(R.string.g_sure),
                    customDialogCallBack,
                    true
                )
                return
            }
        }


        // Filter mode: the edited conditions go back to the listener instead of opening a new
        // result page.
        if (isfilter && filterSearchListener != null) {
            // A search is rejected as too broad when there is no keyword, checkData reports no
            // other condition and no job type is set.
            if (mSearchData!!.keyword.isEmpty() && checkData(mSearchData!!) == 0 && mSearchData.type == 0) {
                showCustomDialog(
                    getTranslatedText(R.string.search_tooFewConditions),
                    getTranslatedText(R.string.search_pleaseSelectAnotherCondition),
                    customDialogCallBack
                )
                return
            }
            // mSelectString is appended to, not rebuilt, so every label in mSelectArray is added
            // each time this branch runs.
            if (mSelectArray!!.isNotEmpty()) {
                for (i in mSelectArray!!.indices) {
                    if (i != 0) {
                        mSelectString += ","
                    }
                    mSelectString += mSelectArray!![i].toString()
                }
            }
            // When "exclude viewed jobs" is checked, the ids of viewed jobs are joined with commas
            // into excludeSaw; no history, or the box unchecked, gives an empty string.
            if (mCheckSaw!!.isChecked) {

                if (loadReadData("DBJob") == null || loadReadData("DBJob").size == 0) {
                    mSearchData!!.excludeSaw = ""
                } else {
                    var bf: StringBuilder? = null
                    val builder = java.lang.StringBuilder()
                    bf = builder

                    //看過的職缺,最多取 100 筆
                    val mReadData: ArrayList<ReadData> = loadReadData("DBJob")
                    // At most 100 ids are sent. With 250 viewed jobs only the first 100 in
                    // loadReadData order are used, and no comma follows the last one.
                    val count = if (mReadData.size < 100) mReadData.size else 100
                    for (i in 0 until count) {
                        if (!TextUtils.isEmpty(mReadData[i].readId)) bf!!.append(mReadData[i].readId)
                        if (i != count - 1) bf.append(",")
                    }
                    mSearchData!!.excludeSaw = bf.toString()
                }
            } else {
                mSearchData!!.excludeSaw = ""
            }

            //保存搜尋紀錄
            if (mTypePage != 5 && mTypePage != 8 && mTypePage != 9) {
                SearchHelper.saveSearchRecord(RecordDataType.SearchJob, mSearchData)
            }
            if (filterSearchListener != null) {
                filterSearchListener!!.onFilterSearch(mSearchData)
            }
            // The filter flag is cleared before saving, so a later submit on this instance runs
            // the plain search path.
            isfilter = false
            saveNowSearchData(mSearchData)
            dataManager.setData(DataManagerKey.SEARCH_DATA, mSearchData)
            sendFireBaseandGAEvent(getString(R.string.event_job_search_select_keyword_submit), "click", true)
            gotoBack()
        } else if (isMatch) {
            if (mSearchData == null) return
            if(checkDefaultData()){
                showProgressView(true)
                if(isEdit){
                    //編輯
                    ApiManager.getInstance().editCustomMatch(20136,
                        userData.getUserID(),
                        matchData?.matchGuid,
                        getMatchData(),this)
                }else{
                    //新增
                    ApiManager.getInstance().addCustomMatchRename(20138,
                        userData.getUserID(),
                        matchTitle?.text.toString(),
                        getMatchData(),this)
                }
            }
        } else {
            // Plain search: the same too-broad rule as filter mode, but with the dialog wording
            // for starting a search.
            if (mSearchData!!.keyword.isEmpty() && checkData(mSearchData!!) == 0 && mSearchData.type == 0) {
                showCustomDialog(
                    getTranslatedText(R.string.search_tooFewConditions),
                    getTranslatedText(R.string.search_enterRequiredFieldForSearch),
                    customDialogCallBack,
                    true
                )
                return
            }
            // Mode 8 opens the result page with the conditions and its own mode, without saving a
            // search record here.
            if (mTypePage == 8) { //進行搜尋

                gotoNextPage(JobSearchResultFragment.newInstance(mSearchData,null,8))

            } else if (mTypePage == 9) {
                setFragmentResult(
                    SEARCH_JOB_MORE_FRAGMENT_REQUEST_KEY,
                    bundleOf(
                        UPDATED_SEARCH_DATA to Gson().toJson(
                            SearchHelper.saveSearchRecord(
                                RecordDataType.SearchJob,
                                mSearchData
                            )
                        )
                    )
                )
                gotoBack()
            } else {
                //保存搜尋紀錄
                SearchHelper.saveSearchRecord(RecordDataType.SearchJob, mSearchData)
                // The tracking event uses the newest saved record, which is the one saved on the
                // line above.
                sendFirebaseSearch(getString(R.string.event_job_search_job_title), setRecordList(RecordDataType.SearchJob).last(),false)
                //進行搜尋
                gotoNextPage(JobSearchResultFragment.newInstance(mSearchData))

            }
        }
    }

    /**
     * Match-mode minimum: a job type, at least one duty and at least one area, checked in that
     * order. The first missing one shows a reminder with no callback and returns false.
     */
    private fun checkDefaultData():Boolean{
        if(mSearchData.type == 0){
            showCustomDialog(getTranslatedText(R.string.home_reminderMessage),getTranslatedText(R.string.search_jobNatureNotSelected),null)
            return false
        }else if(mSearchData.dutyList==null|| mSearchData.dutyList.size==0){
            showCustomDialog(getTranslatedText(R.string.home_reminderMessage),getTranslatedText(R.string.search_jobCategoryNotSelected),null)
            return false
        }else if(mSearchData.areaList == null || mSearchData.areaList.size == 0){
            showCustomDialog(getTranslatedText(R.string.home_reminderMessage),getTranslatedText(R.string.search_regionNotSelected),null)
            return false
        }
        return true
    }
    /**
     * Null after onDestroyView, so callers must use safe calls or run only while the view exists.
     */
    private val binding get() = _binding

    /**
     * 取得縣市區域別資料清單
     *
     * @return 縣市區域別資料清單
     */
    private val cityList: ArrayList<BaseOptionType>
    private get() {
        val tempClass: Type = object : TypeToken<ArrayList<BaseOptionType>>() {}.type
        return Gson().fromJson(PreferenceHelper.getCityList(), tempClass)
    }

    /**
     * 取得縣市顯示的列表
     * 說明：選擇全部或是某項
     *
     * @param selectedAreaList 已選的縣市，使用縣市ID
     * @return 選擇區域族群
     */
    private fun getDisplayAreaList(selectedAreaList: ArrayList<BaseOptionType>): ArrayList<BaseOptionType> {
        // 從已選取的縣市ID，找出整體縣市選項資訊
        return cityList
            .filter { selectedAreaList.map { it.no }.contains(it.no) }
            .map {
                newBaseOptionType(it).apply {
                    if (it.layer == 2) {
                        name = "$name${getTranslatedText(R.string.searchResult_all)}"
                    }
                }
            }.let { ArrayList(it) }
    }

    /**
     * debounce SearchData 進行一次搜尋 選擇完條件需要查詢在選擇一下時
     * @param data  搜尋資料
     */

    private fun debounceGetTotalSearchCount(data : SearchData) {
        if(data.keyword.length == 0 && checkData(data) == 0 && data.type == 0){
            searchButton?.text = getTranslatedText(R.string.search_saveAndSearch)
        }else{
            searchDebounceJob?.cancel()
            searchDebounceJob =lifecycleScope.launch {
                try {
                    delay(100)
                    // The coroutine can resume after the fragment is detached; the isAdded check
                    // stops it from touching resources or the button then.
                    if (isAdded) {
                        SearchHelper.setInputJobSearch(true)
                        SearchHelper.getJobSearchTotalCount(data){total->
                            Log.d(TAG,"取得職缺數量 Total:$total")
                            // A total of -1 is treated as failure and shows the plain label. Other
                            // totals use a grouping separator, so 12345 shows as "label (12,345)"
                            // in a locale that groups digits with commas.
                            if (total != -1) {
                                searchButton?.text =
                                    String.format(
                                        Locale.getDefault(),
                                        "%s (%,d)",
                                        getTranslatedText(R.string.search_saveAndSearch),
                                        total
                                    )
                            } else {
                                searchButton?.text =
                                    getTranslatedText(R.string.search_saveAndSearch)
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // Cancellation is expected, because each new change cancels the previous job,
                    // so it ends silently. Any other error is logged and sent to Crashlytics.
                    if (e is CancellationException) {
                        return@launch
                    } else
                        Log.d(
                            TAG,
                            Exception("debounceGetTotalSearchCount 記錄錯誤\n${e.message}\n${e.cause}").apply {
                                FirebaseCrashlytics.getInstance().recordException(this)
                            }.message
                        )
                }
            }
        }
    }

    
    /**
     * Loads the match being edited; without a user nothing is requested. The answer comes back as
     * action 20133 in onResult and fills the form through getMatchDataSuccess.
     */
    private fun getEditMatchData() {
        userData ?: return
        if (mSearchData == null) {
            mSearchData = SearchData()
        }
        showCustomProgressView(true)
        ApiManager.getInstance()
            .getCustomMatch(
                20133,
                userData.userID,
                matchData?.matchGuid,
                this
            )
    }

    /**
     * The match guide overlay is shown only the first time; the preference flag is set before
     * showing, so later visits keep it hidden.
     */
    private fun getGuide() {
        if (!PreferenceHelper.getGuideMatch1()) {
            PreferenceHelper.setGuideMatch1(true)
            guideLayout?.background =
                ContextCompat.getDrawable(baseActivity, R.drawable.match_1)
            guideLayout?.visibility = View.VISIBLE
        } else {
            guideLayout?.visibility = View.GONE
        }
    }

    /**
     * 取得自訂條件/工作通知資料
     */
    private fun getMatchData(): String {
            val mCustomMatchData = CustomMatchData()
            mCustomMatchData.setMatchName(matchData?.resumeName)
            if (mSearchData.type != 0) mCustomMatchData.setRole(
                mSearchData.type.toString()
            )
            if (mSearchData.jobtype != 0) mCustomMatchData.setJobtype(
                mSearchData.jobtype
            )
            if (containText != null) {
                if (!TextUtils.isEmpty(containText!!.text)) mCustomMatchData.setKeyword(
                    containText!!.text.toString()
                )
            }
            if (noContainText != null) {
                if (!TextUtils.isEmpty(noContainText!!.text)) mCustomMatchData.setAvoidemp(
                    noContainText!!.text.toString()
                )
            }
            if (mSearchData.dutyList != null) {
                mCustomMatchData.setDuty(getCodeList(mSearchData.dutyList))
            }
            if (mSearchData.tradeList != null) {
                mCustomMatchData.setTrade(getCodeList(mSearchData.tradeList))
            }
            if (mSearchData.areaList != null) {
                mCustomMatchData.setCity(getCodeList(mSearchData.areaList))
            }
            val tmpWorkTimes =
                if (mSearchData.advancedData.workTimeTypeList !== null) mSearchData.advancedData
                    .workTimeTypeList else ArrayList()
            val tmpVacations =
                if (mSearchData.advancedData
                        .vacationTypeList !== null
                ) mSearchData.advancedData.vacationTypeList else ArrayList()
            // Work times are sent as the sum of the selected `no` values: items 1 and 4 give 5.
            // Vacations are summed the same way but sent as a string.
            if (tmpWorkTimes!!.isNotEmpty()) {
                var workTime = 0
                for (item in tmpWorkTimes) {
                    workTime += item.no
                }
                mCustomMatchData.setWorktime(workTime)
            }
            if (tmpVacations!!.isNotEmpty()) {
                var vacation = 0
                for (item in tmpVacations) {
                    vacation += item.no
                }
                mCustomMatchData.setVacation(vacation.toString())
            }
            if (mSearchData.advancedData.salaryData != null) {
                mCustomMatchData.setSalaryType(
                    mSearchData.advancedData.salaryData.no.toString()
                )
            }
            if (mSearchData.advancedData.salaryRangeStart != null && mSearchData.advancedData
                    .salaryRangeStart.length > 0
            ) mCustomMatchData.setSalary0(
                mSearchData.advancedData
                    .salaryRangeStart
            )
            if (mSearchData.advancedData.salaryRangeEnd != null && mSearchData.advancedData
                    .salaryRangeEnd.length > 0
            ) mCustomMatchData.setSalary1(mSearchData.advancedData.salaryRangeEnd)
            if (mSearchData.advancedData.experienceCode != null && mSearchData.advancedData
                    .experienceCode.length > 0
            ) mCustomMatchData.setExperience(
                mSearchData.advancedData
                    .experienceCode
            )
            if (mSearchData.advancedData.educationCode != null && mSearchData.advancedData
                    .educationCode.length > 0
            ) mCustomMatchData.setEducation(
                mSearchData.advancedData
                    .educationCode
            )
            if (mSearchData.advancedData.langCode != null && mSearchData.advancedData
                    .langCode.length > 0
            ) mCustomMatchData.setLang(mSearchData.advancedData.langCode)
            if (mSearchData.advancedData.featureCode != null && mSearchData.advancedData
                    .featureCode.length > 0
            ) mCustomMatchData.setEfeature(
                mSearchData.advancedData
                    .featureCode
            )
            if (mSearchData.excludeCompany != null && !mSearchData.excludeCompany.isNullOrEmpty()
            ) mCustomMatchData.setAvoidcorp(mSearchData.excludeCompany)
            if (mSearchData.advanceCompanyData?.staffCode != null
                && !mSearchData.advanceCompanyData?.staffCode.isNullOrEmpty()
            ) mCustomMatchData.setManagement(mSearchData.advanceCompanyData?.staffCode)
            if (mSearchData.excludeTradeList != null) {
                mCustomMatchData.setAvoidtrade(getCodeList(mSearchData.excludeTradeList))
            }
            return Gson().toJson(mCustomMatchData)
    }

    /**
     * Fills the search conditions from the given match data, stores them and refreshes the record.
     */
    private fun getMatchDataSuccess(matchData: CustomMatchData){
        matchData.keyword?.let {
            if (it.isNotEmpty()) containText?.text = matchData.keyword
        }
        matchData.avoidemp?.let {
            if (it.isNotEmpty()) noContainText?.text = matchData.avoidemp
        }
        matchData.role?.let {
            if (it.isNotEmpty()) mSearchData.type = matchData.role.toInt()
        }
        matchData.duty?.let {
            // Code and name strings are split separately; getOptionArray receives both arrays and
            // pairs them by position.
            val dutyNo = it.split(",").toTypedArray()
            val dutyArray = matchData.dutyN.split(",").toTypedArray()
            mSearchData.dutyList = getOptionArray(dutyNo, dutyArray)
        }
        matchData.trade?.let {
            val tradeNo = it.split(",").toTypedArray()
            val tradeArray = matchData.tradeN.split(",").toTypedArray()
            mSearchData.tradeList = getOptionArray(tradeNo, tradeArray)
        }
        matchData.city?.let {
            val cityNo = it.split(",").toTypedArray()
            val cityType = object : TypeToken<ArrayList<BaseOptionType>>() {}.type
            val localCityRes: ArrayList<*> =
                Gson().fromJson<Any>(PreferenceHelper.getCityList(), cityType) as ArrayList<*>
            val localList: ArrayList<BaseOptionType> = ArrayList()
            // Matching walks the cached city list, so the resulting areaList follows that list's
            // order, and a code missing from the cache is skipped.
            for (arr in localCityRes) {
                val baseOptionType = arr as BaseOptionType
                for (codePosition in cityNo) {
                    if (baseOptionType.no == Integer.valueOf(codePosition)) {
                        val data = BaseOptionType(
                            baseOptionType.no, baseOptionType.layer,
                            baseOptionType.nameA,
                            baseOptionType.nameB, baseOptionType.nameC
                        )
                        localList.add(data)
                    }
                }
            }
            mSearchData.areaList = localList
        }
        matchData.worktimeN?.let { worktimeN->
            val tempList = ArrayList<BaseMenuType>()
            val worktimeNS = worktimeN.split(",").toTypedArray()
            for (item in worktimeNS) {
                // worktimeN holds descriptions, so a saved description that no longer matches any
                // current option text is silently dropped.
                for (worktime in allSearchConditionTypeData.getArrWorktime()) {
                    if (item == worktime.des) {
                        val baseMenuType = BaseMenuType(worktime.no, item)
                        tempList.add(baseMenuType)
                    }
                }
            }
            mSearchData.getAdvancedData().setWorkTimeTypeList(tempList)
        }
        matchData.vacationN?.let { vacationN->
            val tempList = ArrayList<BaseMenuType>()
            val vacationArr = vacationN.split(",").toTypedArray()
            for (item in vacationArr) {
                for (vacation in allSearchConditionTypeData.getArrVacation()) {
                    if (item == vacation.des) {
                        val baseMenuType = BaseMenuType(vacation.no, item)
                        tempList.add(baseMenuType)
                    }
                }
            }
            mSearchData.getAdvancedData().setVacationTypeList(tempList)
        }
        matchData.salaryType?.let {
            if (it.isNotEmpty()) mSearchData.getAdvancedData().setSalaryData(
                BaseMenuType(matchData.salaryType.toInt(), matchData.salaryTypeN))
        }
        matchData.salary0?.let {
            if (it.isNotEmpty()) mSearchData.getAdvancedData().setSalaryRangeStart(matchData.salary0)
        }
        matchData.salary1?.let {
            if (it.isNotEmpty()) mSearchData.getAdvancedData().setSalaryRangeEnd(matchData.salary1)
        }
        matchData.experience?.let {
            if (it.isNotEmpty()) {
                val tempList = ArrayList<BaseMenuType>()
                val experienceNo = it.split(",").toTypedArray()
                for (item in experienceNo) {
                    for (experience in allSearchConditionTypeData.getArrExperience()) {
                        if (item == experience.no.toString()) {
                            val baseMenuType = BaseMenuType(experience.no, experience.des)
                            tempList.add(baseMenuType)
                        }
                    }
                }
                mSearchData.getAdvancedData().setExperienceTypeList(tempList)
            }
        }
        matchData.education?.let {
            if (it.isNotEmpty()) {
                val tempList = ArrayList<BaseMenuType>()
                val educationNo = it.split(",").toTypedArray()
                for (item in educationNo) {
                    for (education in allSearchConditionTypeData.getArrEducation()) {
                        if (item == education.no.toString()) {
                            val baseMenuType = BaseMenuType(education.no, education.des)
                            tempList.add(baseMenuType)
                        }
                    }
                }
                mSearchData.getAdvancedData().setEducationTypeList(tempList)
            }
        }
        matchData.lang?.let {
            if (it.isNotEmpty()) {
                val tempList = ArrayList<BaseMenuType>()
                val langNo = it.split(",").toTypedArray()
                for (item in langNo) {
                    for (lang in allSearchConditionTypeData.getArrLang()) {
                        if (item == lang.no.toString()) {
                            val baseMenuType = BaseMenuType(lang.no, lang.des)
                            tempList.add(baseMenuType)
                        }
                    }
                }
                mSearchData.getAdvancedData().setLangList(tempList)
            }
        }
        matchData.efeature?.let {
            if (it.isNotEmpty()) {
                val tempList = ArrayList<BaseMenuType>()
                val eFeatureNo = it.split(",").toTypedArray()
                for (item in eFeatureNo) {
                    for (feature in allSearchConditionTypeData.getArrFeature()) {
                        if (item == feature.no.toString()) {
                            val baseMenuType = BaseMenuType(feature.no, feature.des)
                            tempList.add(baseMenuType)
                        }
                    }
                }
                mSearchData.getAdvancedData().setFeatureList(tempList)
            }
        }
        matchData.avoidcorp?.let{
            if(it.isNotEmpty())
                mSearchData.setExcludeCompany(matchData.avoidcorp)
        }
        matchData.avoidtrade?.let{
            if(it.isNotEmpty()){
                val avoidtrade =it.split(",").toTypedArray()
                val avoidtradeN = matchData.avoidtradeN.split(",").toTypedArray()
                mSearchData.setExcludeTradeList(getOptionArray(avoidtrade,avoidtradeN))
            }
        }
        matchData.management?.let{
            if(it.isNotEmpty()){
                val staffTypeList = ArrayList<BaseMenuType>()
                val managementNo = matchData.management.split(",").toTypedArray()
                for (item in managementNo) {
                    for (staff in allSearchConditionTypeData.getArrStaff()) {
                        if (item == staff.no.toString()) {
                            val baseMenuType = BaseMenuType(staff.no, staff.des)
                            staffTypeList.add(baseMenuType)

                        }
                    }
                }
                mSearchData.getAdvanceCompanyData()?.let {
                    it.staffTypeList = staffTypeList
                }
            }
        }
        // The filled data is shared under SEARCH_DATA and the labels are rebuilt from it by
        // setRecordData.
        dataManager.setData(DataManagerKey.SEARCH_DATA, mSearchData)
        setRecordData()
    }
    private fun getNearMRTLayout(): ViewNearMrtBinding? = binding?.nearMrtLayout
    private fun getNearMrtSwitch(): SwitchCompat? = getNearMRTLayout()?.nearMrtSwitch

    //工作時間
    private fun onWorkTimeChecked(sheet: CustomBottomSheet) {
        setTvDesList(tvWorkTime)
        mSearchData.advancedData = mSearchData.advancedData.apply {
            setWorkTimeTypeList(des)
        }
        DataManager.getInstance(baseActivity).setData(key, mSearchData)
        if (isfilter && filterSearchListener != null) {
            sendFirebaseEvent(getString(R.string.work_time), tvWorkTime!!.text.toString())
        }
        sheet.dismiss()
    }

    //假期制度
    private fun onHolidayChecked(sheet: CustomBottomSheet) {
        setTvDesList(tvHoliday)
        mSearchData.advancedData = mSearchData.advancedData.apply {
            setVacationTypeList(des)
        }
        DataManager.getInstance(baseActivity).setData(key, mSearchData)
        if (isfilter && filterSearchListener != null) {
            sendFirebaseEvent(getString(R.string.holiday_system), tvHoliday!!.text.toString())
        }
        sheet.dismiss()
    }

    //是否可在家上班 tvWorkFromHome
    private fun onWorkFromHomeChecked(sheet: CustomBottomSheet) {
        setTvDesList(tvWorkFromHome)
        mSearchData.advancedData = mSearchData.advancedData.apply {
            setWorkFromHomeList(des)//是否可在家上班
        }
        DataManager.getInstance(baseActivity).setData(key, mSearchData)
        sheet.dismiss()
    }

    //是否可在家面試 tvInterviewFromHome
    private fun onInterviewFromHomeChecked(sheet: CustomBottomSheet) {
        setTvDesList(tvInterviewFromHome)
        mSearchData.advancedData = mSearchData.advancedData.apply {
            setInterviewFromHomeList(des)//是否可在家面試
        }
        DataManager.getInstance(baseActivity).setData(key, mSearchData)
        sheet.dismiss()
    }

    //公司類型 tvcompanyType
    private fun onCompanyTypeChecked(sheet: CustomBottomSheet) {
        setTvDesList(tvcompanyType)
        mSearchData.advancedData = mSearchData.advancedData.apply {
            des?.let {
                setAttributeList(it)
                if (attributeCode == "0") setAttributeList(arrayListOf())
            }
        }
        sheet.dismiss()
    }

    //公司資本 tvCompanyCapital
    private fun onCompanyCapitalChecked() {
        setTvDesList(tvCompanyCapital)
        mSearchData.advancedData = mSearchData.advancedData.apply {
            setCompanyCapitalList(des)//公司資本
        }
        DataManager.getInstance(baseActivity).setData(key, mSearchData)
        customBottomSheet.dismiss()
    }

    //公司回覆率 tvCompanyReply
    private fun onCompanyReplyChecked() {
        setTvDesList(tvCompanyReply)
        mSearchData.advancedData = mSearchData.advancedData.apply {
            setCompanyReplyList(des)//公司回覆率
        }
        DataManager.getInstance(baseActivity).setData(key, mSearchData)
        customBottomSheet.dismiss()
    }

    //員工管理 tvManagement
    private fun onManagementChecked(sheet: CustomBottomSheet) {
        setTvDesList(tvManagement)
        mSearchData.advanceCompanyData = mSearchData.advanceCompanyData.apply {
            setStaffTypeList(des)//員工管理
        }
        DataManager.getInstance(baseActivity).setData(key, mSearchData)
        if (isfilter && filterSearchListener != null) {
            sendFirebaseEvent(getString(R.string.employee_count), tvManagement!!.text.toString())
        }
        sheet.dismiss()
    }

    //公司福利 tvWorkWelfare
    private fun onWorkWelfareChecked(sheet: CustomBottomSheet) {
        setTvDesList(tvWorkWelfare)
        mSearchData.advancedData = mSearchData.advancedData.apply {
            setFeatureList(des)//公司福利
        }
        DataManager.getInstance(baseActivity).setData(key, mSearchData)
        if (isfilter && filterSearchListener != null) {
            sendFirebaseEvent(getString(R.string.work_welfare), tvWorkWelfare!!.text.toString())
        }
        sheet.dismiss()
    }

    //身份類別 tvIdentityCategory
    private fun onIdentityCategoryChecked(sheet: CustomBottomSheet) {
        setTvDesList(tvIdentityCategory)
        mSearchData.advancedData = mSearchData.advancedData.apply {
            setCharacterList(des)//身份類別
        }
        sheet.dismiss()
    }

    // When the first choice has no 2, a min/max years range picker is shown before saving.
    private fun onExperienceChecked(experienceTypes: Ref.ObjectRef<ArrayList<BaseMenuType>>) {
        val mData: AdvancedType = mSearchData.advancedData
        mData.experienceTypeList = des
        if (des != null && des!!.size > 0 && des!![0].no == 2) {
            val mSearchConditionTypeData = allSearchConditionTypeData
            val noMatterType = BaseMenuType(0, getTranslatedText(R.string.resume_nomatter))
            //ItemData
            var title: Array<String?> = arrayOfNulls(0)
            val itemData = ArrayList<BaseMenuType?>()
            if (mSearchConditionTypeData?.arrJobExp0 != null) itemData.addAll(
                mSearchConditionTypeData.arrJobExp0
            )
            // Index 0 of each picker is "no matter", so a stored 0 and an unknown stored value
            // both start at position 0.
            itemData.add(0, noMatterType)
            var onePos = 0
            if (itemData.size > 0) {
                title = arrayOfNulls(itemData.size)
                for (i in itemData.indices) {
                    if (mData.jobExp0 == itemData[i]!!.no) onePos = i
                    title[i] = itemData[i]!!.des
                }
            }
            //ItemData2
            var title2: Array<String?> = arrayOfNulls(0)
            val itemData2 = ArrayList<BaseMenuType?>()
            if (mSearchConditionTypeData?.arrJobExp1 != null) itemData2.addAll(
                mSearchConditionTypeData.arrJobExp1
            )
            itemData2.add(0, noMatterType)
            var tweLastPos = 0
            if (itemData2.size > 0) {
                title2 = arrayOfNulls(itemData2.size)
                for (i in itemData2.indices) {
                    if (mData.jobExp1 == itemData2[i]!!.no) tweLastPos =
                        i
                    title2[i] = itemData2[i]!!.des
                }
            }
            val mRangePicker = CustomRangePicker(
                baseActivity,
                onePos,
                tweLastPos,
                title,
                title2
            )
            customBottomSheet.getCheckButton().isSelected = true
            customBottomSheet.addView(getTranslatedText(R.string.search_minMaxYears), { _ ->
                if (mRangePicker.checkPicker()) {
                    // Picker positions are mapped back to option numbers. If both ends are "no
                    // matter", only the first entry of experienceTypes is kept as the experience
                    // list.
                    mData.jobExp0 = itemData[mRangePicker.onePos]!!.no
                    mData.jobExp1 = itemData2[mRangePicker.twePos]!!.no
                    if (mData.jobExp0 == 0 && mData.jobExp1 == 0) {
                        val arrExperience: ArrayList<BaseMenuType> =
                            ArrayList<BaseMenuType>()
                        arrExperience.add(experienceTypes.element[0])
                        mData.experienceTypeList = arrExperience
                    }
                    setWorkExp(mData)
                    customBottomSheet!!.dismiss()
                } else {
                    // checkPicker fails when the maximum is below the minimum; the sheet stays
                    // open and a reminder is shown.
                    showSingleCustomDialog(
                        getTranslatedText(R.string.g_remind),
                        getTranslatedText(R.string.search_maxYearsNotBelowMinYears),
                        getTranslatedText(R.string.g_sure),
                        MaxYearsNotBelowMinListener(),
                        true
                    )
                }
            }, des!![0].des, mRangePicker, true)
        } else {
            mData.jobExp0 = 0
            mData.jobExp1 = des!![0].no
            setWorkExp(mData)
            customBottomSheet!!.dismiss()
        }
    }

    //最低學歷 tvEducationText
    private fun onEducationChecked(sheet: CustomBottomSheet) {
        setTvDesList(tvEducationText)
        mSearchData.advancedData.apply {
            setEducationTypeList(des)//最低學歷
        }

        des?.let {
            if (it.isNotEmpty()) {
                // A leading "no matter" entry (no 0) empties the education list kept in
                // searchData.
                if (it[0].no == 0) {
                    searchData.advancedData.educationTypeList?.clear()
                }
            }
        }

        DataManager.getInstance(baseActivity).setData(key, mSearchData)
        if (isfilter && filterSearchListener != null) {
            sendFirebaseEvent(getString(R.string.education), tvEducationText!!.text.toString())
        }
        debounceGetTotalSearchCount(mSearchData)
        sheet.dismiss()
    }

    //外語條件 tvLanguage
    private fun onLanguageChecked(sheet: CustomBottomSheet) {
        setTvDesList(tvLanguage)
        mSearchData.advancedData = mSearchData.advancedData.apply {
            setLangList(des)//外語條件
        }
        DataManager.getInstance(baseActivity).setData(key, mSearchData)
        if (isfilter && filterSearchListener != null) {
            sendFirebaseEvent(getString(R.string.foreign_language), tvLanguage!!.text.toString())
        }
        sheet.dismiss()
    }

    /**
     * Stores a picker result by code: 3 trade, 1 duty, 2 area, 12 computer skills, 13
     * certificates, 10 excluded trades, 11 majors. Each branch updates its label, and some send a
     * tracking event in filter mode. The data is written to DataManager even for an unknown code.
     */
    private fun onSearchCallback(type: Int, condition: ArrayList<BaseOptionType>?) {
        when (type) {
            3 -> {//產業類別
                mSearchData.tradeList = condition!!
                tvIndustryCategory?.text = getIndustryList(condition)
                tvIndustryCategoryMatch?.text = getIndustryList(condition)
                if (isfilter && filterSearchListener != null) {
                    sendFirebaseEvent(getString(R.string.job_industry_category), getIndustryList(condition) ?: "")
                }
            }
            1 -> {//職務類別
                mSearchData.dutyList = condition!!
                tvPosition?.text = getIndustryList(condition)
                if (isfilter && filterSearchListener != null) {
                    sendFirebaseEvent(getString(R.string.search_job_position), getIndustryList(condition) ?: "")
                }
            }
            2 -> {
                mSearchData.areaList = condition!!
                //工作地區
                tvArea?.text = getIndustryList(condition, isNameType = true)
                if (isfilter && filterSearchListener != null) {
                    sendFirebaseEvent(getString(R.string.job_area), getIndustryList(condition) ?: "")
                }
            }
            12 -> {
                mSearchData.compSkillList = condition!!
                tvCompSkill!!.text = getWorkText(condition)
            }
            13 -> {
                mSearchData.certifyList = condition!!
                tvCertify!!.text = getWorkText(condition)
            }

            10 -> {
                mSearchData.excludeTradeList = condition!!
                excludeIndustryText!!.text = getExcludeIndustryText(condition)
                if (isfilter && filterSearchListener != null) {
                    sendFirebaseEvent(baseActivity.getString(R.string.exclude_trade), getExcludeIndustryText(condition)!!)
                }
            }

            11 -> {
                //科系
                mSearchData.advancedData.majorList = condition
                if (tvMajor != null) tvMajor!!.text = getIndustryList(condition) ?: ""
                // Majors live in advancedData, so the count refresh is requested here as well.
                debounceGetTotalSearchCount(mSearchData)
            }
        }
        DataManager.getInstance(baseActivity).setData(key, mSearchData)
    }

    /**
     * Refreshes the exclusion labels. The company count is the number of comma-separated names, so
     * "A,B,C" shows 3 in blue-green and an empty value shows 0 in grey. Filter mode counts
     * excludeTradeResetList; other modes count excludeTradeList.
     */
    private fun setExcludeCount() {
        //不想知道的單位名稱
        if (!mSearchData.excludeCompanyString.isNullOrEmpty()) {
            excludeCompanyText?.text = mSearchData.excludeCompanyString
        } else {
            excludeCompanyText?.text = getTranslatedText(R.string.resume_nomatter)
        }
        //不想看到的單位名稱
        if (!mSearchData.excludeCompany.isNullOrEmpty()) {
            val filteredList = mSearchData.excludeCompany?.split(Regex(","))
            excludeCompanyTextNew?.text = filteredList?.size.toString()
            excludeCompanyTextNew?.setTextColor(ContextCompat.getColor(baseActivity, R.color.blue_green))
        } else {
            excludeCompanyTextNew?.text = "0"
            excludeCompanyTextNew?.setTextColor(ContextCompat.getColor(baseActivity, R.color.line_gray))
        }

        // 不想知道的產業
        val excludeTradeList = mSearchData.excludeTradeList
        // 重設
        val excludeTradeResetList = mSearchData.excludeTradeResetList

        if (!isfilter && excludeTradeList != null && excludeTradeList.isNotEmpty()) {
            excludeIndustryText?.text = getExcludeIndustryText(excludeTradeList)
            excludeIndustryTextNew?.text = excludeTradeList.size.toString()
            excludeIndustryTextNew?.setTextColor(ContextCompat.getColor(baseActivity, R.color.blue_green))
        } else if (isfilter && excludeTradeResetList != null && excludeTradeResetList.isNotEmpty()) {
            excludeIndustryText?.text = getExcludeIndustryText(excludeTradeResetList)
            excludeIndustryTextNew?.text = excludeTradeResetList.size.toString()
            excludeIndustryTextNew?.setTextColor(ContextCompat.getColor(baseActivity, R.color.blue_green))
        } else {
            excludeIndustryTextNew?.text = "0"
            excludeIndustryTextNew?.setTextColor(ContextCompat.getColor(baseActivity, R.color.line_gray))
        }

    }

    /**
     * 依 workToMRTDistance 設定近捷運開關，並在切換時更新搜尋條件
     */
    private fun setNearMrtSwitch() {
        getNearMrtSwitch()?.let {
            it.isChecked = !mSearchData.workToMRTDistance.isNullOrEmpty()
        }
        getNearMrtSwitch()?.setOnCheckedChangeListener { _, this_checked ->
            if (this_checked) {
                mSearchData.workToMRTDistance = WorkToMrtDistanceType.SHORT_DISTANCE.value
            } else {
                mSearchData.workToMRTDistance = ""
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setRecordData() {
        try {
            allSearchConditionTypeData?.let { typeData ->
                mSearchData?.let {
                    val searchType = ArrayList<BaseMenuType>()
                    // Both clauses reduce to "type is not 23". Roles are then matched bitwise:
                    // type 3 against roles numbered 1, 2 and 4 lists roles 1 and 2. Type 23 shows
                    // a single "no matter" (mode 5) or "all" label instead.
                    if ((mTypePage == 5 && it.type != 23) ||
                        (mTypePage != 5 && it.type != 23)) {
                        typeData.arrRole.forEach { item ->
                            if ((item.no and it.type) > 0) {
                                searchType.add(item)
                            }
                        }
                    } else {
                        val allText = if (mTypePage == 5) {
                            getTranslatedText(R.string.resume_nomatter)
                        } else {
                            getTranslatedText(R.string.searchResult_all)
                        }
                        searchType.add(BaseMenuType(it.type, allText))
                    }
                    var typeText = getTypeDesText(menuTranslate(searchType), false).toString()

                    // 如果有选择细类，将选择的细类追加到 typeText
                    val xjtList = typeData.arrXJT
                    if (!xjtList.isNullOrEmpty()) {
                        // Selected sub-types come from the comma-separated xjt, ignoring blank
                        // parts: "4,,7" selects 4 and 7. Their translated names are appended in
                        // brackets, such as "type(a,b)".
                        val selectedXjt = it.xjt?.split(",")?.filter { xjt -> xjt.isNotBlank() }?.toSet() ?: emptySet()
                        val selectedXjtItems = xjtList.filter { selectedXjt.contains(it.no.toString()) }
                        val translatedXjtItems = menuTranslate(ArrayList(selectedXjtItems))
                        if (translatedXjtItems.isNotEmpty()) {
                            typeText += "(${translatedXjtItems.joinToString(",") { item -> item.des ?: "" }})"
                        }
                    }

                    tvType?.text = typeText

                    var adData = it.advancedData
                    var asData = it.advanceCompanyData
                    it.keyword?.let {
                        searchText?.text = it
                    }
                    it.dutyList?.let { list ->
                        tvPosition?.text = getIndustryList(list, true)
                    }

                    it.areaList?.let { areaList ->
                        if (areaList.size != 0) {
                            // The stored area list is replaced by the display list, so layer-2
                            // names keep the "all" suffix from here on.
                            it.areaList = getDisplayAreaList(areaList)
                            tvArea?.text = getIndustryList(it.areaList, true, true)
                        }
                    }
                    adData.salaryData?.let { salary ->
                        if (salary.no != 0 && !salary.des.equals(getTranslatedText(R.string.resume_nomatter))) {
                            tvWorkTreatment?.text = SearchHelper.getWorkTreatmentText(baseActivity, adData.salaryName, adData.salaryRangeStart, adData.salaryRangeEnd)
                        } else {
                            tvWorkTreatment?.text = getTranslatedText(R.string.resume_nomatter)
                        }
                    }

                    tvWorkTime?.text = getDesText(adData.workTimeTypeList)
                    tvHoliday?.text = getDesText(adData.vacationTypeList)
                    tvWorkWelfare?.text = getDesText(adData.featureList)
                    tvIdentityCategory?.text = getDesText(adData.characterList)
                    tvMajor?.text = getIndustryList(it.advancedData.majorList)
                    tvWorkExperience?.text = jobExpText(adData.jobExp0, adData.jobExp1)
                    tvEducationText?.text = getDesText(adData.educationTypeList)
                    tvLanguage?.text = getDesText(adData.langList)

                    if (adData.workFromHomeName.isNullOrEmpty() == false) {
                        tvWorkFromHome?.text = adData.workFromHomeName
                    }
                    if (adData.interviewFromHomeName.isNullOrEmpty() == false) {
                        tvInterviewFromHome?.text = adData.interviewFromHomeName
                    }
                    adData.attributeList?.let {
                        tvcompanyType?.text = getDesText(it)
                    }
                    adData.companyReplyList?.let {
                        tvCompanyReply?.text = getDesText(it)
                    }
                    tvManagement?.text = getDesText(asData.staffTypeList)
                    it.tradeList?.let {
                        tvIndustryCategory?.text = getIndustryList(it)
                        tvIndustryCategoryMatch?.text = getIndustryList(it)
                    }
                    tvCompanyCapital?.text = getDesText(adData.companyCapitalList)

                    // The "viewed jobs" box reflects whether an excludeSaw string was saved, not
                    // the current reading history.
                    mCheckSaw?.isChecked = (it.excludeSaw.length>0)
                    mCheckSend?.isChecked = it.isExcludeSend
                    setExcludeCount()
                }
            }
        } catch (ex: Exception) {
            ex.stackTrace
        }
    }

    /**
     * 回傳 Advanced 資料
     */

    private fun setWorkExp(adData: AdvancedType) {
        mSearchData.advancedData = adData
        tvWorkExperience?.text = jobExpText(adData.jobExp0, adData.jobExp1)
        DataManager.getInstance(baseActivity).setData(key, mSearchData)
        if (isfilter && filterSearchListener != null) {
            val eventName = getString(R.string.work_experience)
            sendFirebaseEvent(eventName, tvWorkExperience!!.text.toString())
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun setCheckBox() {
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        )
        val colors = intArrayOf(
            ContextCompat.getColor(baseActivity, R.color.line),
            ContextCompat.getColor(baseActivity, R.color.blue_green)
        )
        val list = ColorStateList(states, colors)
        mCheckSaw?.buttonTintList = list
        mCheckSend?.buttonTintList = list
    }
    /**
     * Binds views to fields, shows or hides sections by mode, and wires every row to
     * onClickListener. It reads isfilter, isFromReset, isMatch and matchData, so the setters must
     * run before onCreateView.
     */
    private fun setupView(){
        val searchTypeLayout = binding?.searchTypeLayout
        val searchWorkLayout = binding?.searchWorkLayout
        val searchAreaLayout = binding?.searchAreaLayout
        val workTreatmentLayout = binding?.workTreatmentLayout
        val workTimeLayout = binding?.workTimeLayout
        val holidaySystemLayout = binding?.holidaySystemLayout
        val workWelfareLayout = binding?.workWelfareLayout
        val identityCategoryLayout = binding?.identityCategoryLayout
        val workExperienceLayout = binding?.workExperienceLayout
        val educationLayout = binding?.educationLayout
        val foreignLanguageLayout = binding?.foreignLanguageLayout
        val industryCategoryLayout = binding?.industryCategoryLayout
        val industryCategoryMatchLayout = binding?.industryCategoryMatchLayout
        val excludeCompanyLayout = binding?.excludeCompanyLayout
        val excludeIndustryLayout = binding?.excludeIndustryLayout
        val departmentLayout= binding?.departmentLayout
        val compSkillLayout= binding?.compSkillLayout
        val professionCertifyLayout= binding?.professionCertifyLayout
        val wfhTypeLayout = binding?.wfhTypeLayout
        val interviewFromHomeLayout = binding?.interviewFromHomeLayout
        val companyTypeLayout = binding?.companyTypeLayout
        val companyReplyLayout = binding?.companyReplyLayout
        val managementLayout = binding?.managementLayout
        val matchlayout = binding?.matchlayout
        val excludeIndustryLayoutNew = binding?.excludeIndustryLayoutNew
        val excludeTradeLayout = binding?.excludeTradeLayout
        val companyCapitalLayout = binding?.companyCapitalLayout
        val layoutIncludeResumeWork = binding?.layoutIncludeResumeWork

        val checkBoxAcceptResume = layoutIncludeResumeWork?.checkBoxAcceptResume
        this.checkBoxAcceptResume = checkBoxAcceptResume
        // The listener is attached before isChecked is restored, so restoring a saved "1" also
        // runs it and shows the salary text and range layout.
        checkBoxAcceptResume?.apply {
            setOnCheckedChangeListener { buttonView, isChecked ->
                otherFilterTypeChanged(this@SearchJobMoreFragment, buttonView, isChecked)
                if (isChecked) {
                    binding!!.salaryText.visibility = View.VISIBLE
                    binding!!.containRangeLayout.visibility = View.VISIBLE
                } else {
                    binding!!.salaryText.visibility = View.GONE
                    binding!!.containRangeLayout.visibility = View.GONE

                }

            }
            this.isChecked = mSearchData.otherFilterType == "1"

        }


        this.haveKeywordLayout= binding?.workKeywordLayout
        this.noHaveKeywordLayout= binding?.workNotKeywordLayout
        this.containText= binding?.workKeywordText
        this.noContainText=   binding?.workNotKeywordText
        this.moreLayout= binding?.moreMatchLayout
        val matchMoreLayout = binding?.matchMoreLayout
        allSearchTypeLayout = binding?.allSearchTypeLayout
        matchTitle = binding?.matchTitle
        val matchTitleEdit = binding?.matchTitleEdit
        this.searchText= binding?.searchText
        searchKey = binding?.searchKeyword

        // Filter mode shows the newer exclude-industry row; other modes show the older one.
        if (isfilter) {
            excludeIndustryLayout?.visibility=View.GONE
        }else{
            excludeIndustryLayoutNew?.visibility=View.GONE
        }


        // Reset mode hides the keyword row and shows company reply; match mode swaps the normal
        // condition list for the match layout.
        searchKey?.visibility=if(isFromReset) View.GONE else View.VISIBLE
        companyReplyLayout?.visibility= if(isFromReset) View.VISIBLE else View.GONE
        allSearchTypeLayout?.visibility= if(isMatch) View.GONE else View.VISIBLE
        matchlayout?.visibility= if (isMatch) View.VISIBLE else View.GONE
        moreLayout?.visibility= if (isMatch) View.VISIBLE else View.GONE
        matchMoreLayout?.visibility=if (isMatch) View.VISIBLE else View.GONE
        this.moreLayout?.setOnClickListener(onClickListener)

        //Title
        val imageArea = binding?.imageArea
        tvType = binding?.searchBarType
        tvPosition = binding?.searchBarWork
        tvArea = binding?.searchBarArea
        // 搜尋結果 選填項目
        tvWorkTreatment = binding?.workTreatmentText
        tvWorkTime = binding?.workTimeText
        tvHoliday = binding?.holidaySystemText
        tvWorkWelfare = binding?.workWelfareText
        tvIdentityCategory = binding?.identityCategoryText
        tvWorkExperience =binding?.workExperienceText
        tvEducationText = binding?.educationText
        tvLanguage = binding?.foreignLanguageText
        tvIndustryCategory = binding?.industryCategoryText
        tvIndustryCategoryMatch = binding?.industryCategoryMatchText
        excludeCompanyText = binding?.excludeCompanyCount
        excludeCompanyTextNew = binding?.excludeCompanyCountNew
        val excludeCompanyLayoutNew = binding?.excludeCompanyLayoutNew
        excludeIndustryText = binding?.excludeIndustryCount
        excludeIndustryTextNew = binding?.excludeIndustryCountNew
        val excludeIndustryNew = binding?.excludeIndustryNew
        tvMajor = binding?.departmentText
        tvCompSkill = binding?.compSkillText
        tvCertify = binding?.professionCertifyText
        tvWorkFromHome = binding?.wfhTypeText
        tvInterviewFromHome = binding?.interviewFromHomeText
        tvCompanyReply = binding?.companyReplyText
        tvcompanyType = binding?.companyTypeText
        tvManagement = binding?.managementText
        tvCompanyCapital = binding?.companyCapitalText
        // remove all Search Condition
        val imgCancel = binding?.imgCancel
        val clearBtn = binding?.clearBtn
        imageArea?.setOnClickListener(onClickListener)
        imgCancel?.setOnClickListener(onClickListener)
        clearBtn?.setOnClickListener(onClickListener)
        searchKey?.setOnClickListener(onClickListener)
        excludeCompanyLayoutNew?.setOnClickListener(onClickListener)
        excludeIndustryNew?.setOnClickListener(onClickListener)
        mCheckSaw = binding?.checkBoxAlreadySaw
        mCheckSend = binding?.checkBoxSend
        setCheckBox()


        mCheckSend?.apply {
            if (mCheckSend != null) {
                setOnCheckedChangeListener { buttonView, isChecked ->
                    excludeSendChanged(this@SearchJobMoreFragment, buttonView, isChecked)
                    // Checking the box shows the range text and changes its own label to the
                    // auto-delivery wording.
                    binding!!.containRangeText.visibility = if (isChecked) View.VISIBLE else View.GONE
                    if (isChecked) {
                        binding!!.checkBoxSend.text = getTranslatedText(R.string.resume_onlyReceiveAutoDelivery)
                    } else {
                        binding!!.checkBoxSend.text = getTranslatedText(R.string.global_acceptReceiveResume)
                    }

                }
            }
        }

        //搜尋結果按鈕
        val searchButton = binding?.searchButton
        this.searchButton = searchButton
        searchButton?.setOnClickListener(onClickListener)
        searchTypeLayout?.setOnClickListener(onClickListener)
        searchWorkLayout?.setOnClickListener(onClickListener)
        searchAreaLayout?.setOnClickListener(onClickListener)
        workTreatmentLayout?.setOnClickListener(onClickListener)
        workTimeLayout?.setOnClickListener(onClickListener)
        holidaySystemLayout?.setOnClickListener(onClickListener)
        workWelfareLayout?.setOnClickListener(onClickListener)
        identityCategoryLayout?.setOnClickListener(onClickListener)
        workExperienceLayout?.setOnClickListener(onClickListener)
        educationLayout?.setOnClickListener(onClickListener)
        foreignLanguageLayout?.setOnClickListener(onClickListener)
        industryCategoryLayout?.setOnClickListener(onClickListener)
        industryCategoryMatchLayout?.setOnClickListener(onClickListener)
        excludeCompanyLayout?.setOnClickListener(onClickListener)
        excludeIndustryLayout?.setOnClickListener(onClickListener)
        departmentLayout?.setOnClickListener(onClickListener)
        compSkillLayout?.setOnClickListener(onClickListener)
        professionCertifyLayout?.setOnClickListener(onClickListener)
        managementLayout?.setOnClickListener(onClickListener)
        wfhTypeLayout?.setOnClickListener(onClickListener)
        interviewFromHomeLayout?.setOnClickListener(onClickListener)
        companyTypeLayout?.setOnClickListener(onClickListener)
        companyReplyLayout?.setOnClickListener(onClickListener)
        haveKeywordLayout?.setOnClickListener(onClickListener)
        noHaveKeywordLayout?.setOnClickListener(onClickListener)
        excludeTradeLayout?.setOnClickListener(onClickListener)
        companyCapitalLayout?.setOnClickListener(onClickListener)
        binding?.apply {

            // The "required" suffix is added as HTML so it can be coloured differently from the
            // section title.
            basicOnditions.text=Html.fromHtml(getTranslatedText(R.string.search_basicRequirements) + "<font color=\"#FA941D\">" + getTranslatedText(R.string.resume_requiredWithBrackets) + "</font>", HtmlCompat.FROM_HTML_MODE_COMPACT)
        }

        // Match mode needs matchData set through setMatchData before view creation, because the
        // title is read from matchData.resumeName. The type is forced to 1 and the duty and area
        // labels start empty.
        if(isMatch){
            industryCategoryMatchLayout?.visibility= View.VISIBLE
            industryCategoryLayout?.visibility=View.GONE
            guideLayout = binding?.guideLayout
            val guideButton = binding?.guideButton
            guideButton?.setOnClickListener(onClickListener)

            getGuide()

            matchTitle?.apply {
                text = if(matchData!!.resumeName.isNotEmpty()) matchData!!.resumeName else ""
            }
            matchTitleEdit?.setOnClickListener(onClickListener)

            mSearchData.type=1
            tvPosition?.text= baseActivity.getText(R.string.please_choose)
            tvArea?.text= baseActivity.getText(R.string.please_choose)

        }
    }

    /**
     * Hides the view for a given id only if it is currently visible; ids without a branch are
     * ignored.
     */
    private fun setUnVisibility(id:Int){
        when(id){
            R.id.search_keyword->{

                if(searchKey?.visibility == View.VISIBLE) {
                    searchKey?.visibility = View.GONE
                }
            }
            R.id.search_word_type_layout->{
               if(haveKeywordLayout?.visibility == View.VISIBLE) {
                   haveKeywordLayout?.visibility = View.GONE
               }
            }
            R.id.work_not_keyword_layout->{
              if(noHaveKeywordLayout?.visibility == View.VISIBLE) {
                  noHaveKeywordLayout?.visibility = View.GONE
              }
            }
            R.id.work_keyword_layout->{
                if(haveKeywordLayout?.visibility == View.VISIBLE) {
                    haveKeywordLayout?.visibility = View.GONE
                }
            }
        }
    }
    /**
     * Opposite of setUnVisibility for the keyword rows; the work_keyword_layout id does nothing
     * here.
     */
    private fun setVisable(id:Int){
        when(id){
            R.id.search_keyword->{
                if(searchKey?.visibility == View.GONE) {
                    searchKey?.visibility = View.VISIBLE
                }
            }
            R.id.search_word_type_layout->{
                if(haveKeywordLayout?.visibility == View.GONE) {
                    haveKeywordLayout?.visibility = View.VISIBLE
                }
            }
            R.id.work_not_keyword_layout->{
                if(noHaveKeywordLayout?.visibility == View.GONE) {
                    noHaveKeywordLayout?.visibility = View.VISIBLE
                }
            }
            R.id.work_keyword_layout->{

            }
        }
    }
    /**
     * The search button is disabled only when the keyword text is hidden and blank.
     */
    fun setUnEnable(id:Int){
        when(id){
            R.id.search_button->{
               if(searchText?.visibility == View.GONE && searchText?.text.toString().trim().isEmpty()){
                   searchButton?.isEnabled = false
                   searchButton?.setTextColor(ContextCompat.getColor(this.requireContext(),R.color.green_white))

               }else{
                   searchButton?.isEnabled = true
                   searchButton?.setTextColor(ContextCompat.getColor(this.requireContext(),R.color.white))
               }
            }

        }
    }
    val chooseItem:Int
        get()=0
    /**
     * A code of 0 is ignored, so a page set earlier through setData is kept when the arguments
     * carry no code.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            val code = bundle.getInt("SEARCH_PAGE_CODE")
            if (code != 0) {
                mTypePage = code
            }
        }
    }

    /**
     * Setup order matters: listeners first, then the working data, then the view. mSearchData
     * comes from the SEARCH_DATA argument, else data stored under key (not in match mode), else a
     * new SearchData. Option lists are loaded last, since copyData filling needs them.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = MoreJobLayoutBinding.inflate(inflater, container, false)
        // Shared flag marking that this page is open; onDestroyView sets it back to false.
        JobBaseFragment.isMore = true
        keyWordListener = this //搜尋弹窗callBack
        customDialogCallBack = this
        salaryDialogListener = this
        mSearchData = if (arguments?.containsKey("SEARCH_DATA") == true) {
            val strData = arguments?.getString("SEARCH_DATA")
            Gson().fromJson(strData, SearchData::class.java)!!
        } else if (!isMatch && dataManager.getData(key) != null) {
            //儲存資料
            dataManager.getData(key) as SearchData
        } else {
            SearchData()
        }
        // The first count request is made from the restored data before the view exists; the
        // button text is applied when the request finishes.
        debounceGetTotalSearchCount(mSearchData)
        // Excluded companies from nowSearchData replace those in the restored data.
        if (nowSearchData != null) {
            mSearchData.setExcludeCompany(nowSearchData.excludeCompany)
            mSearchData.setExcludeCompanyN(nowSearchData.excludeCompanyN)
        }
        setupView()
        if (isEdit) {
            getEditMatchData()
        }

        if (dataManager.getData(DataManagerKey.SEARCH_AREA_HASHMAP) == null) {
            SearchConditionManager.loadarealist(context) // 地區資料
        } else {
            listDataHashMap = dataManager.getData(DataManagerKey.SEARCH_AREA_HASHMAP) as HashMap<String, MultiListData>
        }

        // 搜尋條件
        if (allSearchConditionTypeData == null) {
            if (PreferenceHelper.getSearchConditionTypeList().isNotEmpty()) {
                allSearchConditionTypeData =
                    Gson().fromJson(PreferenceHelper.getSearchConditionTypeList(), AllSearchConditionTypeData::class.java)
            }
        }
        // Several lists are then replaced with the values from ConvertUtils on every view
        // creation, so the sheets use those rather than the cached server lists.
        allSearchConditionTypeData.arrWorktime = context?.let { c ->
            ConvertUtils.getInstance(c).getSearchJobEmpInfo("FIND_WK")
        }
        allSearchConditionTypeData.arrVacation = context?.let { c ->
            ConvertUtils.getInstance(c).getSearchJobEmpInfo("FIND_VA")
        }
        allSearchConditionTypeData.arrSalaryType = context?.let { c ->
            ConvertUtils.getInstance(c).getSalaryItemEmpInfo(allSearchConditionTypeData.arrSalaryType)
        }

        allSearchConditionTypeData.arrEducation = context?.let { c ->
            ConvertUtils.getInstance(c).getSearchJobEmpInfo("FIND_GR")
        }
        allSearchConditionTypeData.arrLang = context?.let { c ->
            ConvertUtils.getInstance(c).getSearchJobEmpInfo("FIND_LANG0")
        }
        allSearchConditionTypeData.arrAttribute = context?.let { c ->
            ConvertUtils.getInstance(c).getSearchJobEmpInfo("FIND_AT")
        }
        allSearchConditionTypeData.arrFeature = context?.let { c ->
            ConvertUtils.getInstance(c).getSearchJobEmpInfo("FIND_XFT")
        }
        allSearchConditionTypeData.arrCharacter = context?.let { c ->
            ConvertUtils.getInstance(c).getArrCharacterArray("FIND_CH", "FIND_MND")
        }
        allSearchConditionTypeData.arrCapital = context?.let { c ->
            ConvertUtils.getInstance(c).getArrCapitalArray("FIND_CA")
        }

        // 複製的條件如編輯時取回的條件一樣填入
        copyData?.let { getMatchDataSuccess(it) }
        return binding?.root
    }

    /**
     * Runs in onViewCreated and resets many labels to their placeholder texts. onResume then calls
     * setRecordData (unless editing), which puts the real values back, so that order must stay.
     */
    private fun translatedTextOnView() = binding?.apply {
        clearBtn.text = getTranslatedText(R.string.resume_clean)
        // 配對模式的標題是配對名稱（setupView 已放上）
        if (!isMatch) matchTitle.text = getTranslatedText(R.string.search_jobConditions)
        searchText.hint = getTranslatedText(R.string.home_keywordHint)
        excludeKeyNew.text = getTranslatedText(R.string.search_excludeCriteria)
        checkBoxAlreadySaw.text = getTranslatedText(R.string.search_excludeRecentlyViewedPositions)
        checkBoxSend.text = getTranslatedText(R.string.search_excludeDispatch)
        excludeCompanyNew.text = getTranslatedText(R.string.search_excludeCompany)
        tvAlreadyHideCompany.text = getTranslatedText(R.string.search_excludedCompanies)
        tvCompanyHideCount.text = getTranslatedText(R.string.search_category)
        tvExcludeIndustry.text = getTranslatedText(R.string.search_excludeIndustry)
        tvAlreadyHideCount.text = getTranslatedText(R.string.search_excludedIndustries)
        tvIndustryHideCount.text = getTranslatedText(R.string.search_category)
        basicOnditions.text = HtmlCompat.fromHtml(getTranslatedText(R.string.search_basicRequirements) + "<font color=\"#FA941D\">" + getTranslatedText(R.string.resume_requiredWithBrackets) + "</font>", HtmlCompat.FROM_HTML_MODE_COMPACT)
        searchType.text = getTranslatedText(R.string.g_jobCategoryType)
        searchBarType.text = getTranslatedText(R.string.g_pleaseSelect)
        searchWork.text = getTranslatedText(R.string.resume_jobCategory)
        searchBarWork.hint = getTranslatedText(R.string.resume_nomatter)
        searchBarWork.text = getTranslatedText(R.string.g_pleaseSelect)
        industryCategoryMatch.text = getTranslatedText(R.string.search_companyIndustry)
        industryCategoryMatchText.hint = getTranslatedText(R.string.resume_nomatter)
        searchArea.text = getTranslatedText(R.string.search_workRegion)
        searchBarArea.hint = getTranslatedText(R.string.resume_nomatter)
        searchBarArea.text = getTranslatedText(R.string.g_pleaseSelect)
        keywordTitleText.text = getTranslatedText(R.string.search_jobKeywords)
        workKeyword.text = getTranslatedText(R.string.search_include)
        workKeywordText.hint = getTranslatedText(R.string.resume_nomatter)
        workNotKeyword.text = getTranslatedText(R.string.search_exclude)
        workNotKeywordText.hint = getTranslatedText(R.string.resume_nomatter)
        moreText.text = getTranslatedText(R.string.search_moreConditions)
        companySystem.text = getTranslatedText(R.string.search_companyPolicy)
        industryCategory.text = getTranslatedText(R.string.search_companyIndustry)
        industryCategoryText.hint = getTranslatedText(R.string.resume_nomatter)
        workTime.text = getTranslatedText(R.string.search_workShift)
        workTimeText.hint = getTranslatedText(R.string.resume_nomatter)
        holidaySystem.text = getTranslatedText(R.string.g_vacationSystem)
        holidaySystemText.hint = getTranslatedText(R.string.resume_nomatter)
        workTreatment.text = getTranslatedText(R.string.search_workSalary)
        workTreatmentText.hint = getTranslatedText(R.string.resume_nomatter)
        personalCondition.text = getTranslatedText(R.string.search_jobRequirements)
        workExperience.text = getTranslatedText(R.string.search_workExperienceYen)
        workExperienceText.hint = getTranslatedText(R.string.resume_nomatter)
        education.text = getTranslatedText(R.string.search_educationRequirement)
        educationText.hint = getTranslatedText(R.string.resume_nomatter)
        compSkill.text = getTranslatedText(R.string.resume_computerSkills)
        compSkillText.hint = getTranslatedText(R.string.resume_nomatter)
        professionCertify.text = getTranslatedText(R.string.resume_professionalLicense)
        professionCertifyText.hint = getTranslatedText(R.string.resume_nomatter)
        foreignLanguage.text = getTranslatedText(R.string.search_languageRequirement)
        foreignLanguageText.hint = getTranslatedText(R.string.resume_nomatter)
        companyCondition.text = getTranslatedText(R.string.search_advancedRequirements)
        wfhType.text = getTranslatedText(R.string.search_remoteWork)
        wfhTypeText.text = getTranslatedText(R.string.resume_nomatter)
        interviewTitleText.text = getTranslatedText(R.string.search_remoteInterview)
        interviewFromHomeText.text = getTranslatedText(R.string.resume_nomatter)
        companyType.text = getTranslatedText(R.string.search_companyNature)
        companyTypeText.text = getTranslatedText(R.string.resume_nomatter)
        companyCapital.text = getTranslatedText(R.string.search_capitalAmount)
        companyCapitalText.text = getTranslatedText(R.string.resume_nomatter)
        companyReply.text = getTranslatedText(R.string.search_companyReply)
        companyReplyText.text = getTranslatedText(R.string.resume_nomatter)
        management.text = getTranslatedText(R.string.resume_employeeCount)
        managementText.hint = getTranslatedText(R.string.resume_nomatter)
        specialCondition.text = getTranslatedText(R.string.search_specialConditions)
        specialConditionText.hint = getTranslatedText(R.string.resume_nomatter)
        workWelfare.text = getTranslatedText(R.string.search_workBenefits)
        workWelfareText.hint = getTranslatedText(R.string.resume_nomatter)
        identityCategory.text = getTranslatedText(R.string.search_identityCategory)
        identityCategoryText.hint = getTranslatedText(R.string.resume_nomatter)
        department.text = getTranslatedText(R.string.search_departmentRequirement)
        departmentText.hint = getTranslatedText(R.string.resume_nomatter)
        excludeKey.text = getTranslatedText(R.string.search_excludeKeywords)
        excludeCompany.text = getTranslatedText(R.string.search_excludeCompany)
        excludeIndustry.text = getTranslatedText(R.string.search_excludeIndustry)
        searchButton.text = getTranslatedText(R.string.search_saveAndSearch)
        guideButton.text = getTranslatedText(R.string.resume_iGotIt)
        nearMrtLayout.nearMrt.text = getTranslatedText(R.string.search_nearMRTStation)
        layoutIncludeResumeWork.tvAcceptResume.text = getTranslatedText(R.string.search_resumeAccepted)
        layoutIncludeResumeWork.checkBoxAcceptResume.text = getTranslatedText(R.string.search_resumeSubmittable)
    }

    /**
     * Stores "1" when "resume submittable" is checked and an empty string otherwise; setupView
     * reads the same "1" to restore the box.
     */
    private fun otherFilterTypeChanged(fragment: SearchJobMoreFragment, button: CompoundButton, check: Boolean) {
        fragment.mSearchData.otherFilterType = if (check) "1" else ""
    }

    private fun excludeSendChanged(fragment: SearchJobMoreFragment, button: CompoundButton, check: Boolean) {
        fragment.mSearchData.excludeSend = check
    }

    // region SearchWorkTreatmentHelper
    private fun showWorkTreatmentBottomSheet() {
        searchWorkTreatmentHelper.showWorkTreatmentBottomSheet(
            this,
            mSearchData.advancedData?.salaryRangeStart,
            mSearchData.advancedData?.salaryRangeEnd,
            mSearchData.advancedData?.salaryData,
            workTreatmentSelectedListener()
        )
    }

    /**
     * Stores the chosen range and type. Type no 0 shows "no matter", any other type shows the
     * formatted salary, and a count refresh is requested.
     */
    private fun workTreatmentSelectedListener(): SearchWorkTreatmentHelper.OnWorkTreatmentSelectedListener {
        return object : SearchWorkTreatmentHelper.OnWorkTreatmentSelectedListener {
            override fun onSelected(salaryRangeStart: String, salaryRangeEnd: String, salaryTypeData: BaseMenuType) {
                mSearchData.advancedData.salaryRangeStart = salaryRangeStart
                mSearchData.advancedData.salaryRangeEnd = salaryRangeEnd
                mSearchData.advancedData.salaryData = salaryTypeData

                if (mSearchData.advancedData.salaryData.no == 0) {
                    tvWorkTreatment?.text = getTranslatedText(R.string.resume_nomatter)
                } else {
                    tvWorkTreatment?.text =
                        SearchHelper.getWorkTreatmentText(
                            baseActivity,
                            mSearchData.advancedData.salaryName,
                            salaryRangeStart,
                            salaryRangeEnd
                        )
                }
                debounceGetTotalSearchCount(mSearchData)
            }
        }
    }

    // endregion


    override fun KeyWordListener(keyWord: String?) {
        searchText?.text = keyWord
        mSearchData.keyword = keyWord?:""
    }

    override fun dataCallBack() {
    }


    /**
     * Removes the value-updated hook, cancels the count job and drops the binding. Modes 8 and 9
     * also delete their shared search data, so the next opening starts empty.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        mSearchData.setOnValueUpdated(null)
        //clear

        searchDebounceJob?.cancel()
        searchDebounceJob = null
        _binding = null
        JobBaseFragment.isMore = false

        // The exclusion-change flag is removed only when it is stored as true.
        if (DataManager.getInstance(baseActivity).getData(DataManagerKey.HAVE_CHANGE_EXCLUDE_DATA) != null) {
            val havechange: Boolean =
                DataManager.getInstance(baseActivity).getData(DataManagerKey.HAVE_CHANGE_EXCLUDE_DATA) as Boolean

            if (havechange) {
                DataManager.getInstance(baseActivity).removeData(DataManagerKey.HAVE_CHANGE_EXCLUDE_DATA)
            }
        }


        if (mTypePage == 8 || mTypePage == 9) {
            DataManager.getInstance(baseActivity).removeData(DataManagerKey.SEARCH_DATA)
            DataManager.getInstance(baseActivity).removeData(key)
        }


    }

    /**
     * Always reports the back press as handled after the base class runs.
     */
    override fun onFragmentBackPressed(): Boolean {
        super.onFragmentBackPressed()
        return true
    }


    /**
     * Whatever the request code or grant result, the city list is parsed and the GPS lookup runs.
     * A non-empty place name is written to the activity's area label, and any exception is only
     * printed.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        try {

            val cityList = Gson().fromJson(
                PreferenceHelper.cityList,
                object : TypeToken<ArrayList<BaseOptionType>>() {}.type
            ) as ArrayList<BaseOptionType>

            val locationManager =
                baseActivity.getSystemService(BaseActivity.LOCATION_SERVICE) as LocationManager
            val place = getCurrentAreaFromGPS(
                locationManager, cityList,
                listDataHashMap, key, baseActivity, mSearchData
            )
            if (place.isNotEmpty()) {
                baseActivity.findViewById<TextView>(R.id.search_bar_area).text = place
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Ignores empty results and any code other than 200, then dispatches by action number.
     */
    override fun onResult(data: ResultHttpData) {
        super.onResult(data)
        if (data.rtnData == null || data.rtnCode != 200) {
            return
        }

        when (data.action) {
            // Takes the area from administrative_area_level_3 and the city from
            // administrative_area_level_1, stopping once both are found.
            20109 -> {
                val dataArray: Array<Address_components> = data.rtnData as Array<Address_components>

                var area = ""
                var city = ""

                if (dataArray.isNotEmpty()) {
                    val list: ArrayList<Address_components> = ArrayList(dataArray.asIterable().toList())
                    if (list.isNotEmpty()) {
                        for (address_components in list) {
                            if (address_components.types.toString()
                                    .contains("administrative_area_level_3")
                            ) {
                                area = address_components.long_name
                            } else if (address_components.types.toString()
                                    .contains("administrative_area_level_1")
                            ) {
                                city = address_components.long_name
                            }
                            if (area.isNotEmpty() && city.isNotEmpty()) {
                                LogInfo.e(TAG, "Get GPS location, Area: $area, City: $city")
                                break
                            }
                        }
                    }
                }

                // The label changes only if a selected layer-3 area has the same name as the GPS
                // area. When the area or city is missing, or no areas are selected, a toast is
                // shown; a found area with no matching selection changes nothing.
                if (area.isNotEmpty() && city.isNotEmpty() && mSearchData.areaList != null && mSearchData.areaList.size > 0) {
                    var select: BaseOptionType? = null
                    for (map in mSearchData.areaList) {
                        if (map.layer == 3 && map.name == area) {
                            select = map
                            break
                        }
                    }

                    if (select != null) {
                        val areaText: String =
                            Utils.addressName(select, listDataHashMap, key).toString()
                        tvArea?.text = areaText
                    }

                } else {
                    Toast.makeText(
                        context,
                        getTranslatedText(R.string.search_failedToGetLocation),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }


            20133 -> {
                dismissProgressView()
                this.getMatchDataSuccess(data.rtnData as CustomMatchData)
            }

            20136, 20138 ->{
                dismissProgressView()
                this.addMatchDataSuccess(data.rtnData as FeedbackResultData)
            }

        }

    }

    /**
     * Rebuilds labels when not editing (editing waits for action 20133), merges a pending
     * exclusion edit once, and restores the near-MRT switch.
     */
    override fun onResume() {
        super.onResume()
        baseActivity.noTitle()

        if (!isEdit) {
            setRecordData()
        }

        if (isfilter && isFromExclude) {
            isFromExclude = false
            if (dataManager.getData(DataManagerKey.EXCLUDE_LIST) == null) {
                return
            }
            val excludeList =
                dataManager.getData(DataManagerKey.EXCLUDE_LIST) as ArrayList<String>
            if (isCompany) {
                if (nowSearchData != null) {
                    mSearchData.excludeCompany = nowSearchData!!.excludeCompany
                    mSearchData.excludeCompanyN = nowSearchData!!.excludeCompanyN
                }
            } else {
                // Keeps only the reset-list industries still named in EXCLUDE_LIST: a list of A, B
                // and C with B removed on the exclude page leaves A and C.
                val data = mSearchData.excludeTradeResetList
                val resultData: ArrayList<BaseOptionType> = ArrayList()
                for (i in data.indices) {
                    for (j in excludeList.indices) {
                        if (data[i].name == excludeList[j]) {
                            resultData.add(data[i])
                        }
                    }
                }
                mSearchData.excludeTradeResetList = resultData
            }
            setExcludeCount()
        }
        setNearMrtSwitch()
    }


    /**
     * Page 9 labels the submit button with the confirm text; other pages use "save and search".
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        translatedTextOnView()
        searchButton?.text =
            getTranslatedText(if (mTypePage == 9) R.string.g_sure else R.string.search_saveAndSearch)
    }


    /**
     * Shows the given salary hint in a tips dialog.
     */
    override fun salaryDialogListener(text: String?) {
        showCustomDialog(
            getTranslatedText(R.string.g_tips),
            text,
            customDialogCallBack,
            true
        )
    }

    @SuppressLint("SetTextI18n")
    fun salaryRange() {
        val advancedData = mSearchData.advancedData

        val startSalary = advancedData.salaryRangeStart
        val endSalary = advancedData.salaryRangeEnd

        if (mSearchData.advancedData.salaryData.no == 0) {
            tvWorkTreatment?.text = getTranslatedText(R.string.resume_nomatter)
        } else {
            tvWorkTreatment?.text = SearchHelper.getWorkTreatmentText(
                baseActivity, advancedData.salaryName,
                startSalary, endSalary
            )
        }

        DataManager.getInstance(baseActivity).setData(key, mSearchData)
    }

    /**
     * Chooses the DataManager key: the match key in match mode, otherwise the normal search key
     * with isEdit cleared. Page 5 always uses the quick-search key, even in match mode.
     */
    fun setData(page: Int, match: Boolean) {
        this.isMatch = match
        if (match) {
            key = DataManagerKey.SEARCH_DATA_MATCH //match search
        } else {
            key = DataManagerKey.SEARCH_DATA
            isEdit = false
        }
        mTypePage = page
        // the quick search page keeps its data under its own key
        if (page == 5) {
            key = DataManagerKey.QUICKLY_SEARCH_DATA
        }
    }

    /** 配對模式：要新增或編輯（isEdit）的自訂配對，名稱在 resumeName、編號在 matchGuid；copyData 為複製來源的條件 */
    fun setMatchData(matchData: ResumeMatchData?, isEdit: Boolean, copyData: CustomMatchData? = null) {
        this.matchData = matchData
        this.isEdit = isEdit
        this.copyData = copyData
    }

    /**
     * Filter mode is active only when the flag is true and a listener is given; most checks
     * require both.
     */
    fun setFilter(filter: Boolean, filterSearchListener: FilterSearchListener?) {
        this.isfilter = filter
        this.filterSearchListener = filterSearchListener
    }


    /**
     * Reset mode hides the keyword row and shows the company-reply row in setupView.
     */
    fun setFromReset(isFromReset: Boolean) {
        this.isFromReset = isFromReset
    }

    /**
     * Result of the exclude-company dialog: null becomes an empty string, which shows "no matter".
     * The tracking event is sent only in filter mode.
     */
    override fun dataCallBack(editstr: String?) {
        mSearchData.excludeCompanyString = editstr ?: ""
        if (mSearchData.excludeCompanyString == null || mSearchData.excludeCompanyString.isEmpty()) {
            excludeCompanyText?.text = getTranslatedText(R.string.resume_nomatter)
        } else {
            excludeCompanyText?.text = mSearchData.excludeCompanyString
        }

        if (isfilter && filterSearchListener != null) {
            val id = getString(R.string.exclude_company)
            val content: String = excludeCompanyText!!.text.toString()
            sendFirebaseEvent(id, content)
        }
    }
}
