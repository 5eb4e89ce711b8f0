package dorvovia.app1111.view.Search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack
import com.lorderel.CustomLib.view.MultiPicker.MultiListData
import com.lorderel.api.data.JobData.AllSearchConditionTypeData
import com.lorderel.api.data.JobData.SearchData
import com.lorderel.api.data.JobPost.BaseMenuType
import com.google.gson.Gson
import dorvovia.app1111.InterViewCallback.KeyWordListener
import dorvovia.app1111.InterViewCallback.SalaryDialogListener
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.R
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.Utils.SearchConditionManager
import dorvovia.app1111.core_lib.helper.PreferenceHelper
import dorvovia.app1111.databinding.MoreJobLayoutBinding
import dorvovia.app1111.helper.SearchHelper
import dorvovia.app1111.helper.SearchWorkTreatmentHelper
import dorvovia.app1111.view.Search.SearchList.ConvertUtils
import java.util.HashMap

class SearchJobMoreFragment : SearchBaseFragment(), KeyWordListener,
    CustomDialogCallBack, SalaryDialogListener {

    private var _binding: MoreJobLayoutBinding? = null
    /**
     * Returns null once _binding is null, so callers must use safe calls.
     */
    private val binding get() = _binding
    private var keyWordListener: KeyWordListener? = null
    private var customDialogCallBack: CustomDialogCallBack? = null
    private var salaryDialogListener: SalaryDialogListener? = null
    private var isEdit: Boolean = false
    private var isMatch: Boolean = false
    /**
     * Filled from dataManager when the area list has already been loaded.
     */
    private var listDataHashMap: HashMap<String, MultiListData> = hashMapOf() //工作地區
    private var mSearchData = SearchData() //搜尋資料
    private var searchText: TextView? = null //搜尋Text
    private var key = ""
    private var mTypePage = 0
    private var tvWorkTreatment: TextView? = null //工作待遇 用於更新待遇
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            val code = bundle.getInt("SEARCH_PAGE_CODE")
            // getInt returns 0 for a missing key, so an absent code leaves mTypePage at its
            // default of 0.
            if (code != 0) {
                mTypePage = code
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = MoreJobLayoutBinding.inflate(inflater, container, false)
        // This is a shared static flag on JobBaseFragment, set whenever this view is created.
        JobBaseFragment.isMore = true
        // This fragment handles its own keyword, dialog and salary callbacks.
        keyWordListener = this //搜尋弹窗callBack
        customDialogCallBack = this
        salaryDialogListener = this
        // Source priority: an explicit SEARCH_DATA argument wins. Next comes the copy stored in
        // dataManager under key, used only when not in match mode. Otherwise the search starts
        // from an empty SearchData.
        mSearchData = if (arguments?.containsKey("SEARCH_DATA") == true) {
            val strData = arguments?.getString("SEARCH_DATA")
            // Precondition: SEARCH_DATA must hold non-empty JSON. Gson returns null for a null or
            // empty string, and the !! then throws.
            Gson().fromJson(strData, SearchData::class.java)!!
        } else if (!isMatch && dataManager.getData(key) != null) {
            //儲存資料
            dataManager.getData(key) as SearchData
        } else {
            SearchData()
        }
        debounceGetTotalSearchCount(mSearchData)
        // Exclusion lists come from the current search rather than the loaded data, so hidden
        // companies carry over whichever source was used above.
        if (nowSearchData != null) {
            mSearchData.setExcludeCompany(nowSearchData.excludeCompany)
            mSearchData.setExcludeCompanyN(nowSearchData.excludeCompanyN)
        }
        setupView()
        if (isEdit) {
            getEditMatchData()
        }

        // On a first load the area list is only requested here, so listDataHashMap stays the empty
        // map during this pass.
        if (dataManager.getData(DataManagerKey.SEARCH_AREA_HASHMAP) == null) {
            SearchConditionManager.loadarealist(context) // 地區資料
        } else {
            listDataHashMap = dataManager.getData(DataManagerKey.SEARCH_AREA_HASHMAP) as HashMap<String, MultiListData>
        }

        // 搜尋條件
        if (allSearchConditionTypeData == null) {
            // Parse only a non-empty stored string, since Gson yields null for an empty one.
            if (PreferenceHelper.getSearchConditionTypeList().isNotEmpty()) {
                allSearchConditionTypeData =
                    Gson().fromJson(PreferenceHelper.getSearchConditionTypeList(), AllSearchConditionTypeData::class.java)
            }
        }
        // These lists are rebuilt and overwritten on every view creation. While the fragment has
        // no context, each one is set to null.
        allSearchConditionTypeData.arrWorktime = context?.let { c ->
            ConvertUtils.getInstance(c).getSearchJobEmpInfo("FIND_WK")
        }
        allSearchConditionTypeData.arrVacation = context?.let { c ->
            ConvertUtils.getInstance(c).getSearchJobEmpInfo("FIND_VA")
        }
        // Unlike the other lists, salary types are rebuilt from the list's own current value
        // rather than from a fixed key.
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
        // Character options merge two keys into one list.
        allSearchConditionTypeData.arrCharacter = context?.let { c ->
            ConvertUtils.getInstance(c).getArrCharacterArray("FIND_CH", "FIND_MND")
        }
        allSearchConditionTypeData.arrCapital = context?.let { c ->
            ConvertUtils.getInstance(c).getArrCapitalArray("FIND_CA")
        }

        // Returns null if the binding was never inflated.
        return binding?.root
    }

    /**
     * Labels are only filled while the binding exists. Otherwise this does nothing and returns
     * null.
     */
    private fun translatedTextOnView() = binding?.apply {
        clearBtn.text = getTranslatedText(R.string.resume_clean)
        matchTitle.text = getTranslatedText(R.string.search_jobConditions)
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
        basicOnditions.text = getTranslatedText(R.string.search_basicRequirements)
        searchType.text = getTranslatedText(R.string.g_jobCategoryType)
        searchBarType.text = getTranslatedText(R.string.g_pleaseSelect)
        searchWork.text = getTranslatedText(R.string.resume_jobCategory)
        // Hint and text are both set, so the hint only shows once the text is cleared.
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
        industryCategoryText.hint = getTranslatedText(R.string.resume_nomatter)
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

    private fun otherFilterTypeChanged(fragment: SearchJobMoreFragment, button: CompoundButton, check: Boolean) {
        // Checked stores "1" and unchecked stores an empty string, never "0".
        fragment.mSearchData.otherFilterType = if (check) "1" else ""
    }

    private fun excludeSendChanged(fragment: SearchJobMoreFragment, button: CompoundButton, check: Boolean) {
        fragment.mSearchData.excludeSend = check
    }

    // region SearchWorkTreatmentHelper
    private fun showWorkTreatmentBottomSheet() {
        // The current salary values are passed through the safe call. If advancedData is null, the
        // sheet receives nulls for all three.
        searchWorkTreatmentHelper.showWorkTreatmentBottomSheet(
            this,
            mSearchData.advancedData?.salaryRangeStart,
            mSearchData.advancedData?.salaryRangeEnd,
            mSearchData.advancedData?.salaryData,
            workTreatmentSelectedListener()
        )
    }

    /**
     * Creates a new listener on each call, and it writes the selection straight into mSearchData.
     */
    private fun workTreatmentSelectedListener(): SearchWorkTreatmentHelper.OnWorkTreatmentSelectedListener {
        return object : SearchWorkTreatmentHelper.OnWorkTreatmentSelectedListener {
            override fun onSelected(salaryRangeStart: String, salaryRangeEnd: String, salaryTypeData: BaseMenuType) {
                mSearchData.advancedData.salaryRangeStart = salaryRangeStart
                mSearchData.advancedData.salaryRangeEnd = salaryRangeEnd
                mSearchData.advancedData.salaryData = salaryTypeData

                // Salary type no 0 means no salary filter, so the label falls back to "no matter".
                // Otherwise the label is built from the salary name and the chosen range.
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
                // Every salary change re-requests the result count with the updated criteria.
                debounceGetTotalSearchCount(mSearchData)
            }
        }
    }

    // endregion


    override fun KeyWordListener(keyWord: String?) {
        // A null keyword leaves the field with no text.
        searchText?.text = keyWord
        // A null keyword is stored as an empty string so the search field always holds a string.
        mSearchData.keyword = keyWord?:""
    }

    /**
     * The dialog callback needs no handling here.
     */
    override fun dataCallBack() {
    }

}
