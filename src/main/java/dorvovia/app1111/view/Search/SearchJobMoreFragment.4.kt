package dorvovia.app1111.view.Search

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack
import com.lorderel.api.data.JobData.SearchData
import com.lorderel.api.data.JobPost.BaseMenuType
import dorvovia.app1111.InterViewCallback.FilterSearchListener
import dorvovia.app1111.InterViewCallback.KeyWordListener
import dorvovia.app1111.InterViewCallback.SalaryDialogListener
import dorvovia.app1111.InterViewCallback.SearchCallback
import dorvovia.app1111.R
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.core_lib.helper.PreferenceHelper
import dorvovia.app1111.core_lib.utils.TextMethod
import dorvovia.app1111.helper.SearchHelper
import dorvovia.app1111.view.Search.Area.SearchJobAreaFragment
import dorvovia.app1111.view.Search.Exclude.ExcludeFragment
import kotlinx.coroutines.Job

/**
 * Edits one SearchData for job search or matching conditions. It opens a picker or bottom sheet
 * for each condition and writes the result back into mSearchData and the matching label.
 */
open class SearchJobMoreFragment : SearchBaseFragment(), KeyWordListener, CustomDialogCallBack, SalaryDialogListener {

    private var allSearchTypeLayout: LinearLayout? = null
    private var checkBoxAcceptResume: CheckBox? = null
    private var customDialogCallBack: CustomDialogCallBack? = null
    private var excludeCompanyText: TextView? = null
    private var excludeIndustryText: TextView? = null
    private var guideLayout: RelativeLayout? = null
    /**
     * When true, the type row uses the matching picker and clearing sends the resume-clear event.
     */
    private var isMatch: Boolean = false
    private var mCheckSaw: CheckBox? = null
    private var mCheckSend: CheckBox? = null
    private var moreLayout: RelativeLayout? = null
    private var noHaveKeywordLayout: RelativeLayout? = null
    private var searchButton: TextView? = null
    private var searchText: TextView? = null
    private var tvArea: TextView? = null
    private var tvCompanyCapital: TextView? = null
    private var tvCompanyReply: TextView? = null
    private var tvEducationText: TextView? = null
    private var tvHoliday: TextView? = null
    private var tvIdentityCategory: TextView? = null
    private var tvIndustryCategory: TextView? = null
    private var tvIndustryCategoryMatch: TextView? = null
    private var tvInterviewFromHome: TextView? = null
    private var tvLanguage: TextView? = null
    private var tvMajor: TextView? = null
    private var tvManagement: TextView? = null
    private var tvPosition: TextView? = null
    private var tvType: TextView? = null
    private var tvWorkExperience: TextView? = null
    private var tvWorkFromHome: TextView? = null
    private var tvWorkTime: TextView? = null
    private var tvWorkTreatment: TextView? = null
    private var tvWorkWelfare: TextView? = null
    private var tvcompanyType: TextView? = null
    /**
     * Both lateinit callbacks must be assigned before the keyword or rename dialogs open. Opening
     * those dialogs first throws UninitializedPropertyAccessException.
     */
    private lateinit var containCallback: CustomDialogCallBack
    private lateinit var dialogCallBack: CustomDialogCallBack

    /**
     * Only the value 5 changes how the job type picker is opened.
     */
    private var mTypePage = 0
    private var isEdit: Boolean = false

    /**
     * 是否從 exclude company / exclude industries 回來的
     */
    private var isFromExclude: Boolean = false

    /**
     * 是否為公司
     */
    private var isCompany: Boolean = false
    /**
     * The DataManager key under which mSearchData is saved on clear.
     */
    private var key: String = ""
    /**
     * Every picker callback and bottom sheet writes into this object. Clearing replaces it through
     * setMSearchData.
     */
    private var mSearchData = SearchData()

    private var keyWordListener: KeyWordListener? = null
    private var isContain: Boolean = false


    /**
     * In filter mode the keyword click sends an event, and the industry phrase is built with this
     * flag.
     */
    private var isfilter: Boolean = false
    private var filterSearchListener: FilterSearchListener? = null

    /*
     * 點選 搜尋 後的 callback
     * */
    private val searchCallback: SearchCallback = object : SearchCallback {

        // The type code says which picker returned. 1 is duty, 2 is area, 3 is industry, 10 is
        // excluded industry, 11 is major, 12 is computer skill and 13 is certificate. Each code
        // matches the one passed to searchTypeAndTrade or SearchJobAreaFragment in the click
        // handler. The casts are unchecked, so model must be an ArrayList of the matching element
        // type. Only code 11 accepts a null model. An unknown code changes no data but still
        // refreshes the count and the texts below.
        override fun onCallback(type: Int, model: Any?, position: Int) {
            when (type) {
                1 -> {//工作
                    val typeList = model as ArrayList<BaseMenuType>
                    mSearchData.setDutyList(typeList, 0)
                }
                2 -> {//地區
                    val areaList = model as ArrayList<AreaItem>
                    mSearchData.areaList = areaList
                }
                3 -> {//產業別
                    val newTradeList = model as ArrayList<BaseMenuType>
                    mSearchData.setTradeList(newTradeList, 0, false)
                }
                10 -> {//不希望產業別
                    val newExcludeTradeList = model as ArrayList<BaseMenuType>
                    mSearchData.setExcludeTradeList(newExcludeTradeList)
                }
                11 -> {//進階條件-科系
                    if (model != null) {
                        val typeList = model as ArrayList<BaseMenuType>
                        mSearchData.advancedData.setMajorList(typeList)
                    }
                }
                12 -> {//進階條件-電腦技能
                    val typeList = model as ArrayList<BaseMenuType>
                    mSearchData.compSkillList = typeList
                }
                13 -> {//進階條件-證照
                    val typeList = model as ArrayList<BaseMenuType>
                    mSearchData.certifyList = typeList
                }
            }
            // This runs for every callback, before the texts are refreshed, so the match count
            // reflects the list just stored.
            setMatchCount()



            // All phrase views are refreshed together, whatever the type code. The first failing
            // setText is logged and the rest of the block is skipped, so the callback itself never
            // throws from here.
            try {
                view_work_type?.setText(mSearchData.getDutyPhrase())
                view_area?.setText(mSearchData.areaPhrase)
                view_trade?.setText(mSearchData.getTradePhrase(isfilter))
                (allSearchTypeLayout?.findViewById(R.id.department_text) as TextView?)?.setText(mSearchData.advancedData.getMajorPhrase())
                (allSearchTypeLayout?.findViewById(R.id.comp_skill_text) as TextView?)?.setText(mSearchData.compSkillPhrase)
                (allSearchTypeLayout?.findViewById(R.id.profession_certify_text) as TextView?)?.setText(mSearchData.certifyPhrase)
                (allSearchTypeLayout?.findViewById(R.id.exclude_company_text) as TextView?)?.setText(mSearchData.excludeCompanyStringCount)
                (allSearchTypeLayout?.findViewById(R.id.exclude_trade_text) as TextView?)?.setText(mSearchData.getExcludeTradeCount())
                // These two labels hold the newer exclude-count format and are set alongside the
                // older exclude texts above.
                exclude_company_text_new?.text = mSearchData.excludeCompanyCountNew
                exclude_trade_text_new?.text = mSearchData.excludeTradeCountNew
            } catch (e: Exception) {
                TraceMethod.error(e)
            }
        }
    }

    /**
     * In the click handler, this job is only cancelled, when the conditions are cleared.
     */
    private var searchDebounceJob: Job? = null
    /**
     * 點擊事件
     */
    private val onClickListener: View.OnClickListener = View.OnClickListener { view ->
        val sheetItems = ArrayList<BaseMenuType>()
        val previousSelectedList = ArrayList<BaseMenuType>()

        when (view.id) {
            R.id.search_keyword -> {
                if (isfilter)
                    sendFireBaseandGAEvent(getString(R.string.event_job_search_select_keyword),"click",false)
                val keywordFragment = JobKeyWordSearchFragment()
                // searchText must already be bound when the keyword row is clicked.
                keywordFragment.setData(searchText!!.text.toString(), keyWordListener, 51)
                gotoNextPage(keywordFragment, true)
            }
            R.id.search_type_layout -> {//求職類型

                var phrase = getTranslatedText(R.string.g_jobCategoryType)
                addSelectString(phrase)
                // The map-filter flag is reset before the type picker opens, so a selection made
                // here is not treated as coming from the map.
                mSearchData.fromMapFilter = false
                if (isMatch) { //當前在 我的配對
                    setMatchTypeSelectClick(mSearchData, tvType)
                } else {
                    // Only page 5 is passed through. Every other mTypePage value is sent as 0.
                    if (mTypePage == 5) {
                        // The filter path is taken only when in filter mode and a
                        // filterSearchListener is set.
                        setJobTypeSelectClick(mSearchData, tvType, 5, isfilter && filterSearchListener != null)
                    } else {
                        setJobTypeSelectClick(mSearchData, tvType, 0, isfilter && filterSearchListener != null)
                    }
                }
            }

            R.id.image_area -> {//目前地區
                getCurrentAreaFromGPS()
            }

            R.id.search_work_layout -> {//工作
                addSelectString(getTranslatedText(R.string.resume_position))
                searchTypeAndTrade(PreferenceHelper.getWorkTypeList(1), mSearchData.dutyList, searchCallback, 1, 10)
            }

            R.id.search_area_layout -> {//地區
                addSelectString(getTranslatedText(R.string.search_region))
                gotoNextPage(SearchJobAreaFragment.newInstance(mSearchData.areaList, 10, searchCallback), true)
            }

            R.id.work_treatment_layout -> {//薪資
                showWorkTreatmentBottomSheet()
            }

            R.id.work_time_layout -> {//工作時間
                val allFilter = getAllSearchConditionTypeData()
                 if (allFilter == null || allFilter.arrWorktime == null)
                    return@OnClickListener

                val workShift = getTranslatedText(R.string.search_workShift)
                addSelectString(workShift)

                previousSelectedList.clear()
                mSearchData.advancedData.workTimeTypeList?.let { previousSelectedList.addAll(it) }

                sheetItems.clear()
                sheetItems.addAll(allFilter.arrWorktime)
                // "No matter" always sits at index 0 with no 0. Every confirm handler relies on no
                // 0 to recognise it.
                sheetItems.add(0, BaseMenuType(0, getTranslatedText(R.string.resume_nomatter)))
                setCustomBottomSheet(sheetItems, previousSelectedList, false, 1)
                val bottomSheet = customBottomSheet
                bottomSheet.setBottomSheetTitle(getTranslatedText(R.string.search_workShift))
                bottomSheet.checkButton.setOnClickListener { view1 ->
                    run {
                        val worTimeSeletem = bottomSheet.getItemList(sheetItems)

                        // A selection of only "no matter" (no 0) means no restriction. The stored
                        // list is read again after unCheckAll(0), and the local list is emptied so
                        // setMatchTypeEdit shows the unrestricted text. This sheet also re-checks
                        // all items afterwards.
                        if (worTimeSeletem.size == 1 && worTimeSeletem[0].no == 0) {
                            bottomSheet.unCheckAll(0)
                            mSearchData.advancedData.workTimeTypeList = bottomSheet.getItemList(sheetItems)
                            worTimeSeletem.clear()
                            bottomSheet.checkAll()
                        } else {
                            var index = 0
                            while (index == worTimeSeletem.size) {
                                if (worTimeSeletem[index].no == 0) {
                                    worTimeSeletem.removeAt(index)
                                    break
                                }
                                ++index
                            }
                            mSearchData.advancedData.workTimeTypeList = bottomSheet.getItemList(sheetItems)
                        }

                            // Unlike the other sheets, the work time event is sent whether or not
                            // "no matter" alone was chosen.
                            sendFireBaseandGAEvent(getString(R.string.event_list_set_career_worktime),"check",sheetCheckFireBase)
                        setMatchTypeEdit(worTimeSeletem, view_workTime_text)
                        bottomSheet.bottomSheetDialog.dismiss()
                        // Every confirm path ends by dismissing the sheet and running the
                        // required-field check.
                        checkViewRequiredFieldAndGoToBack()
                    }
                }
                bottomSheet.show()
            }

            R.id.holiday_system_layout -> { //休假制度
                val allFilter = getAllSearchConditionTypeData()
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
                            while (index == vacationSelect.size) {
                                if (vacationSelect[index].no == 0) {
                                    vacationSelect.removeAt(index)
                                    break
                                }
                                ++index
                            }
                            mSearchData.advancedData.vacationTypeList = bottomSheet.getItemList(sheetItems)
                            sendFireBaseandGAEvent(getString(R.string.event_list_set_career_holiday_system),"check",sheetCheckFireBase)

                        }
                        setMatchTypeEdit(vacationSelect, view_holiday_text)
                        bottomSheet.bottomSheetDialog.dismiss()
                        checkViewRequiredFieldAndGoToBack()
                    }
                }
                bottomSheet.show()
            }

            R.id.wfh_type_layout -> {//在家工作
                val allFilter = getAllSearchConditionTypeData()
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
                            while (index == workRemoteSelect.size) {
                                if (workRemoteSelect[index].no == 0) {
                                    workRemoteSelect.removeAt(index)
                                    break
                                }
                                ++index
                            }

                            mSearchData.advancedData.workFromHomeList = bottomSheet.getItemList(sheetItems)
                            sendFireBaseandGAEvent(getString(R.string.event_list_set_career_remote_work),"check",sheetCheckFireBase)
                        }
                        setMatchTypeEdit(workRemoteSelect, view_wfh_type_text)
                        bottomSheet.bottomSheetDialog.dismiss()
                        checkViewRequiredFieldAndGoToBack()
                    }
                }
                bottomSheet.show()
            }

            R.id.interview_from_home_layout -> {//遠端面試
                mSearchData.advancedData.interviewFromHomeList?.let { previousSelectedList.addAll(it) }

                sheetItems.clear()
                sheetItems.add(0, BaseMenuType(0, getTranslatedText(R.string.resume_nomatter)))
                // This sheet does not come from getAllSearchConditionTypeData. It holds two fixed
                // entries, "no matter" with no 0 and a remote option with the id given here.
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
                            while (index == inTerViewStringList.size) {
                                if (inTerViewStringList[index].no == 0) {
                                    inTerViewStringList.removeAt(index)
                                    break
                                }
                                ++index
                            }

                            mSearchData.advancedData.interviewFromHomeList = bottomSheet.getItemList(sheetItems)
                            sendFireBaseandGAEvent(getString(R.string.event_list_set_career_remote_interview),"check",sheetCheckFireBase)
                        }

                        setMatchTypeEdit(inTerViewStringList, view_interview_from_home_text)
                        bottomSheet.bottomSheetDialog.dismiss()
                        checkViewRequiredFieldAndGoToBack()
                    }
                }
                bottomSheet.show()
            }

            R.id.company_type_layout -> {//公司屬性
                val allFilter = getAllSearchConditionTypeData()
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
                            while (index == companyTypeSeletem.size) {
                                if (companyTypeSeletem[index].no == 0) {
                                    companyTypeSeletem.removeAt(index)
                                    break
                                }
                                ++index
                            }

                            mSearchData.advancedData.attributeList = bottomSheet.getItemList(sheetItems)

                            sendFireBaseandGAEvent(getString(R.string.event_list_set_career_company_property),"check",sheetCheckFireBase)
                        }

                        setMatchTypeEdit(companyTypeSeletem, view_company_type_text)
                        bottomSheet.bottomSheetDialog.dismiss()
                        checkViewRequiredFieldAndGoToBack()
                    }
                }
                bottomSheet.show()
            }

            // This branch reads arrCapital directly from getAllSearchConditionTypeData, with no
            // null check like the other sheets have.
            R.id.company_capital_layout -> {//公司資本.資本額
                previousSelectedList.clear()
                mSearchData.advancedData.companyCapitalList?.let { previousSelectedList.addAll(it) }

                sheetItems.clear()
                sheetItems.addAll(getAllSearchConditionTypeData().arrCapital)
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
                            // An empty selection is treated like "no matter". The first item is
                            // checked again and companyCapitalList keeps its previous value, while
                            // the label is set from the empty list.
                            if(companyCapitalSeletem.size!=0){
                                var index = 0
                                while (index == companyCapitalSeletem.size) {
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
                        setMatchTypeEdit(companyCapitalSeletem, view_company_capital_text)
                        customBottomSheet.bottomSheetDialog.dismiss()
                        checkViewRequiredFieldAndGoToBack()
                    }
                }
                bottomSheet.show()
            }

            R.id.company_reply_layout -> { //公司答復
                previousSelectedList.clear()
                mSearchData.advancedData.companyReplyList?.let { previousSelectedList.addAll(it) }

                sheetItems.clear()
                sheetItems.add(0, BaseMenuType(0, getTranslatedText(R.string.resume_nomatter)))
                // Like the remote interview sheet, this one uses two fixed local entries, no 0 and
                // no 1, instead of server data.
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
                            while (index == companyReplySeletem.size) {
                                if (companyReplySeletem[index].no == 0) {
                                    companyReplySeletem.removeAt(index)
                                    break
                                }
                                ++index
                            }

                            mSearchData.advancedData.companyReplyList = customBottomSheet.getItemList(sheetItems)
                            sendFireBaseandGAEvent(getString(R.string.event_list_set_career_quick_response_company),"check",sheetCheckFireBase)

                        }
                        setMatchTypeEdit(companyReplySeletem, view_company_reply_text)
                        customBottomSheet.bottomSheetDialog.dismiss()
                        checkViewRequiredFieldAndGoToBack()

                    }
                }
                bottomSheet.show()
            }

            R.id.management_layout -> {//公司人數

                val allFilter = getAllSearchConditionTypeData()
                if (allFilter == null || allFilter.arrStaff == null)
                    return@OnClickListener

                val employeeNum = getTranslatedText(R.string.resume_employeeCount)
                addSelectString(employeeNum)

                // The staff list belongs to advanceCompanyData, not advancedData. It is added
                // without a null check.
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
                            while (index == noOfCompanyStringList.size) {
                                if (noOfCompanyStringList[index].no == 0) {
                                    noOfCompanyStringList.removeAt(index)
                                    break
                                }
                                ++index
                            }

                            mSearchData.advanceCompanyData.staffTypeList = bottomSheet.getItemList(sheetItems)
                            sendFireBaseandGAEvent(getString(R.string.event_list_set_career_employee_numbers),"check",sheetCheckFireBase)

                        }

                        setMatchTypeEdit(noOfCompanyStringList, view_management_text)
                        bottomSheet.bottomSheetDialog.dismiss()
                        checkViewRequiredFieldAndGoToBack()

                    }
                }
                bottomSheet.show()
            }

            R.id.work_welfare_layout -> {//公司福利
                val allFilter = getAllSearchConditionTypeData()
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
                            while (index == workWelfareSeletem.size) {
                                if (workWelfareSeletem[index].no == 0) {
                                    workWelfareSeletem.removeAt(index)
                                    break
                                }
                                ++index
                            }

                            mSearchData.advancedData.featureList = bottomSheet.getItemList(sheetItems)
                            sendFireBaseandGAEvent(getString(R.string.event_list_set_career_welfare),"check",sheetCheckFireBase)
                        }

                        setMatchTypeEdit(workWelfareSeletem, view_work_welfare_text)
                        bottomSheet.bottomSheetDialog.dismiss()
                        checkViewRequiredFieldAndGoToBack()

                    }
                }
                bottomSheet.show()
            }


            R.id.identity_category_layout -> {//對象設定
                val allFilter = getAllSearchConditionTypeData()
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
                            while (index == identityCategorySeletem.size) {
                                if (identityCategorySeletem[index].no == 0) {
                                    identityCategorySeletem.removeAt(index)
                                    break
                                }
                                ++index
                            }

                            mSearchData.advancedData.characterList = bottomSheet.getItemList(sheetItems)
                            sendFireBaseandGAEvent(getString(R.string.event_list_set_career_identity),"check",sheetCheckFireBase)

                        }

                        setMatchTypeEdit(identityCategorySeletem, view_identity_category_text)
                        bottomSheet.bottomSheetDialog.dismiss()
                        checkViewRequiredFieldAndGoToBack()

                    }
                }
                bottomSheet.show()

            }

            R.id.work_experience_layout -> {//經歷
                // The result is named myExperience but is the same all-conditions object the other
                // sheets use.
                val myExperience = getAllSearchConditionTypeData()
                if (myExperience == null || myExperience.arrExperience == null)
                    return@OnClickListener
                val workExperienceYen = getTranslatedText(R.string.search_workExperienceYen)
                addSelectString(workExperienceYen)

                previousSelectedList.clear()
                mSearchData.advancedData.experienceTypeList?.let { previousSelectedList.addAll(it) }
                sheetItems.clear()
                // Only the first two server entries are shown, so arrExperience must hold at least
                // two items. Labels are matched against translated strings, so a relabel happens
                // only when the server text equals the localized "no limit" or "no experience"
                // exactly. The des change is made on the element taken from arrExperience, not on
                // a copy.
                for (index in 0..1)  // 只顯示前兩項
                {
                    sheetItems.add(myExperience.arrExperience[index])        /* 把伺服器回傳的資料，做顯示上的客製化 */
                    if (sheetItems[index] != null) {
                        if (sheetItems[index].des.equals(getTranslatedText(R.string.g_noLimit))) sheetItems[index].des = getTranslatedText(R.string.resume_nomatter)
                        if (sheetItems[index].des.equals(getTranslatedText(R.string.search_noExperience))) sheetItems[index].des = getTranslatedText(R.string.search_noWorkExperience)
                    }
                }
                // A third, local option with no 2 stands for a specific number of years. It is
                // appended after the two server entries.
                sheetItems.add(BaseMenuType(2, getTranslatedText(R.string.search_specificYears)))

                setCustomBottomViewSheet(getTranslatedText(R.string.search_workExperienceYen), { view1 ->
                    val experienceSelect = customBottomSheet.getItemList(sheetItems)
                    mSearchData.advancedData.experienceTypeList = experienceSelect
                    setMatchTypeEdit(experienceSelect, tvWorkExperience)
                    customBottomSheet.bottomSheetDialog.dismiss()
                    checkViewRequiredFieldAndGoToBack()
                }, sheetItems, previousSelectedList, true)
                // If the saved selection starts with the no 2 option and the sheet is on its first
                // showing, the confirm handler runs once before show(). That handler stores the
                // selection, updates tvWorkExperience and dismisses.
                if (previousSelectedList.size > 0 && previousSelectedList[0].no == 2 && customBottomSheet.isFirst) {
                    customBottomSheet.getCheckButton().callOnClick()
                }
                customBottomSheet.show()
            }

            R.id.education_layout -> {//學歷需求

                val myEducation = getAllSearchConditionTypeData()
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

                // "No matter" is prepended only when no entry, after the relabel above, already
                // reads "no matter", so the list never holds it twice. A server entry relabelled
                // this way keeps its own no, which may not be 0.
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
                            while (index == edusSeletem.size) {
                                if (edusSeletem[index].no == 0) {
                                    edusSeletem.removeAt(index)
                                    break
                                }
                                ++index
                            }
                            mSearchData.advancedData.educationTypeList = bottomSheet.getItemList(sheetItems)
                            sendFireBaseandGAEvent(getString(R.string.event_list_set_career_education),"check",sheetCheckFireBase)

                        }

                        setMatchTypeEdit(edusSeletem, view_education_text)
                        bottomSheet.bottomSheetDialog.dismiss()
                        checkViewRequiredFieldAndGoToBack()

                    }
                }
                bottomSheet.show()
            }

            R.id.department_layout -> {//科系需求
                // Only the department picker is guarded against repeated taps.
                if (Utils.canClickAgain()) {
                    val majorRequirement = getTranslatedText(R.string.search_departmentRequirement)
                    addSelectString(majorRequirement)
                    searchTypeAndTrade(PreferenceHelper.getMajorList(), mSearchData.advancedData.majorList, searchCallback, 11, 6)
                }
            }

            R.id.comp_skill_layout -> {//電腦技能
                val computerSkills = getTranslatedText(R.string.resume_computerSkills)
                addSelectString(computerSkills)
                searchTypeAndTrade(PreferenceHelper.getComputerSkillList(), mSearchData.compSkillList, searchCallback, 12, 6)
            }

            R.id.profession_certify_layout -> {//證照專長
                val professionalLicense = getTranslatedText(R.string.resume_professionalLicense)
                addSelectString(professionalLicense)
                searchTypeAndTrade(PreferenceHelper.getCertifyList(), mSearchData.certifyList, searchCallback, 13, 6)
            }

            R.id.foreign_language_layout -> {//外語能力
                val allFilter = getAllSearchConditionTypeData()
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
                            while (index == langSelectList.size) {
                                if (langSelectList[index].no == 0) {
                                    langSelectList.removeAt(index)
                                    break
                                }
                                ++index
                            }
                            mSearchData.advancedData.langList = bottomSheet.getItemList(sheetItems)
                            sendFireBaseandGAEvent(getString(R.string.event_list_set_career_language),"check",sheetCheckFireBase)

                        }

                        setMatchTypeEdit(langSelectList, view_language_text)
                        bottomSheet.bottomSheetDialog.dismiss()
                        checkViewRequiredFieldAndGoToBack()

                    }
                }
                bottomSheet.show()
            }

            // Both industry rows open the same picker with code 3, so they edit the same
            // tradeList.
            R.id.industry_category_layout, R.id.industry_category_match_layout -> {//產業別
                val industry = getTranslatedText(R.string.search_industry)
                addSelectString(industry)
                searchTypeAndTrade(PreferenceHelper.getTradeList(), mSearchData.tradeList, searchCallback, 3, 6)
            }

            R.id.search_button -> {

                checkViewRequiredFieldAndGoToBack()
            }

            R.id.exclude_company_layout -> {//不希望公司夾雜關鍵字
                val excludeCompanyName = getTranslatedText(R.string.search_excludeCompany)
                addSelectString(excludeCompanyName)

                val multiKeywordsText = getTranslatedText(R.string.search_multiKeywordsCommaSeparated)

                val halfWidthComma = getTranslatedText(R.string.search_halfWidthComma)
                val excludeCompanyHintText: CharSequence = TextMethod.changeColorFromText(multiKeywordsText, halfWidthComma, ContextCompat.getColor(getBaseActivity(), R.color.blue))


                val excludeCompanyNameText = getTranslatedText(R.string.search_excludeCompany)
                // A null or empty saved string is shown as empty text in the dialog.
                val excludeCompanyString = if (!mSearchData.excludeCompanyString.isNullOrEmpty()) mSearchData.excludeCompanyString else ""

                showCustomDialogCloseCount(excludeCompanyNameText, excludeCompanyHintText, true, excludeCompanyString, null, customDialogCallBack)

            }

            R.id.exclude_trade_layout -> {//不希望產業別

                val excludeIndustryBtnName = getTranslatedText(R.string.search_excludeIndustry)
                addSelectString(excludeIndustryBtnName)
                searchTypeAndTrade(PreferenceHelper.getTradeList(), mSearchData.excludeTradeList, searchCallback, 10, 6)

            }

            R.id.img_cancel -> {
                gotoBack()
            }


            R.id.clear_btn -> run {


                // The clear event is sent only in matching mode and only when not editing.
                if (!isEdit) {
                    if (isMatch) {
                        sendFireBaseandGAEvent(baseActivity.getString(R.string.event_list_set_resume_clear),"click",false)
                    }
                }
                // Clearing replaces the whole SearchData and also saves the empty one under key. A
                // later read from DataManager then sees the reset filters, not the old ones.
                setMSearchData(SearchData())
                DataManager.getInstance(baseActivity).setData(key, mSearchData)
                val nomatterString = getTranslatedText(R.string.resume_nomatter)
                val chooseStr = getTranslatedText(R.string.g_pleaseSelect)
                searchText?.setText("")
                // Type, position and area fall back to "please select". Every optional condition
                // below falls back to "no matter".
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

                getNearMrtSwitch()?.isChecked = false
                setExcludeCount()

                mCheckSaw?.setChecked(false)
                mCheckSend?.setChecked(false)
                checkBoxAcceptResume?.setChecked(false)
                SearchHelper.setInputJobSearch(false)

                searchButton?.setText(getTranslatedText(R.string.search_saveAndSearch))
                // The pending search debounce is cancelled so it cannot run after the reset.
                searchDebounceJob?.cancel()
            }


            R.id.match_title_edit -> {

                val cadn = showCustomDialog(getTranslatedText(R.string.resume_modify),
                        getTranslatedText(R.string.search_matchingName), true, "",
                        null, dialogCallBack, null, null)
                cadn.setmEditTextHint(getTranslatedText(R.string.resume_fillName20word))
                // The rename dialog caps the matching name at 20 characters.
                cadn.setMaxCount(20)
            }

            // Expanding hides the "more" row and reveals the full condition list and the
            // no-keyword section.
            R.id.more_match_layout -> {
                moreLayout?.visibility = View.GONE
                allSearchTypeLayout?.visibility = View.VISIBLE
                noHaveKeywordLayout?.visibility = View.VISIBLE
            }

            R.id.work_keyword_layout -> {
                // isContain tells the shared containCallback whether the entered keywords are to
                // be included or excluded. It must be set before the dialog opens.
                isContain = true
                showCustomDialog(getTranslatedText(R.string.search_addJobKeywords), getTranslatedText(R.string.search_enterIncludedJobKeywords), true, containCallback)
            }

            R.id.work_not_keyword_layout -> {
                isContain = false
                showCustomDialog(getTranslatedText(R.string.search_addJobKeywords), getTranslatedText(R.string.search_enterExcludedJobKeywords), true, containCallback)
            }

            R.id.guide_button -> guideLayout!!.visibility = View.GONE

            R.id.exclude_company_layout_new -> {//不希望公司
                // An empty excluded-company list opens nothing. isFromExclude and isCompany record
                // which exclude page was opened, for use when it returns.
                if (mSearchData.excludeCompany == null || mSearchData.excludeCompany!!.length == 0)
                    return@OnClickListener
                isFromExclude = true
                isCompany = true
                gotoNextPage(ExcludeFragment(mSearchData.excludeCompany, mSearchData.excludeCompanyN))
            }

            R.id.exclude_industry_new -> {//不希望產業別
                // Same as the company case, but with isCompany false for the excluded-industry
                // list.
                if (mSearchData.excludeTradeResetList == null || mSearchData.excludeTradeResetList.size == 0)
                    return@OnClickListener
                isFromExclude = true
                isCompany = false
                gotoNextPage(ExcludeFragment(mSearchData.excludeTradeResetList))
            }
        }
    }

}
