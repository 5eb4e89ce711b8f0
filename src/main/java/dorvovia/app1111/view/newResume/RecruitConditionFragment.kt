/*
 * Loads one resume's job conditions and education data in parallel and shows them in an editable
 * form. After the user edits the form, it checks four required fields and sends both records back.
 * mJobConditionsData is the working record that the form reads and writes. deJobConditionsData is
 * a second copy that holds role and job-type picks until setTypeText copies them across. Field
 * listeners are attached only after the conditions request succeeds, inside
 * recruitConditionViewSet, so every handler can expect loaded data. Each change to the working
 * record triggers a debounced query for the matching job count. A save that returns a resume step
 * sends the result to the parent fragment and closes the page.
 */
package dorvovia.app1111.view.newResume

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.EducationData
import com.lorderel.api.data.JobData.JobConditionsData
import com.lorderel.api.data.JobData.KeywordData
import com.lorderel.api.data.JobData.ResumeStatusResult
import com.lorderel.api.data.JobData.SearchData
import com.lorderel.api.data.JobPost.BaseMenuType
import com.lorderel.api.data.JobPost.BaseOptionType
import com.lorderel.api.data.JobPost.newBaseMenuType
import com.lorderel.function.connect.ResultHttpData
import com.lorderel.newapi.element.CatchLogEvent
import com.lorderel.newapi.element.CatchLogName
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import dorvovia.app1111.Data.RelatedKeywordViewData
import dorvovia.app1111.InterViewCallback.SearchCallback
import dorvovia.app1111.R
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.Utils.SoftKeyBoardListener
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.UtilsView.dialog.PromptMessageDialog
import dorvovia.app1111.core_lib.extension.toStringList
import dorvovia.app1111.core_lib.helper.PreferenceHelper
import dorvovia.app1111.databinding.ResumeRecruitconditionViewBinding
import dorvovia.app1111.extension.replaceAll
import dorvovia.app1111.extension.optionTranslate
import dorvovia.app1111.extension.menuTranslate
import dorvovia.app1111.helper.I18nApiLogHelper
import dorvovia.app1111.helper.ResumeHelper
import dorvovia.app1111.helper.SearchHelper
import dorvovia.app1111.holder.SearchAndJobConditionSyncDataHolder
import dorvovia.app1111.view.CustomView.BottomSheetSalaryLayoutNew
import dorvovia.app1111.view.CustomView.CustomDatePicker
import dorvovia.app1111.view.CustomView.CustomResumeEditText
import dorvovia.app1111.view.JobDetail.DetailAdapter.BottomSheetCheckBoxAdapter
import dorvovia.app1111.view.Search.Area.SearchJobAreaFragment
import dorvovia.app1111.view.Search.SearchAdapter.RelatedKeywordAdapter
import dorvovia.app1111.view.home.HomeFragment
import dorvovia.app1111.view.newResume.data.CopyData
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Implements SearchCallback so the fragment can pass itself to the industry and area pickers;
 * their results come back through searchPosition.
 */
class RecruitConditionFragment :
    ResumeBaseFragment(),
    SearchCallback {
    /**
     * Set in onCreateView and cleared in onDestroyView; the nullable getter below makes every view
     * access go through ?. or !!.
     */
    private var _binding: ResumeRecruitconditionViewBinding? = null
    private val binding: ResumeRecruitconditionViewBinding?
        get() = _binding
    /**
     * A copy of the loaded conditions, separate from mJobConditionsData. The role and job-type
     * sheets write here first. setTypeText compares its role with the working record to detect a
     * role change, then copies role and job type across.
     */
    private var deJobConditionsData: JobConditionsData? = null
    /**
     * Kept so that each keyword change can cancel the prediction still in flight before it starts
     * a new one.
     */
    private var predictJobCategoryJob: Job? = null
    /**
     * Kept for the same reason as the prediction job: each keyword change cancels it before
     * calling callApiRecommendKey again.
     */
    private var recommendKeyJob: Job? = null
    /**
     * The pending job-count request; a new request cancels it, and onDestroyView cancels it and
     * sets it to null.
     */
    private var searchDebounceJob: Job? = null
    /**
     * Read once from the arguments. API 33 and later use the typed getParcelable; older versions
     * cast the untyped result. A missing or mismatched value falls back to UnKnown.
     */
    private val fromPage: FromPage by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable(FROM_PAGE, FromPage::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(FROM_PAGE) as? FromPage
            }
        } ?: FromPage.UnKnown
    }

    /**
     * 共同要求的格式
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN)
    /**
     * Stands for "no specific date". Choosing the first on-board option stores it, and
     * setCurrentGotoWorkDayType and the date handler compare expire against it to tell a real
     * chosen date from this default.
     */
    private val defSelectDay = "1911/01/01"
    /**
     * Filled by the load and sent back unchanged on save, except for practice and practiceN, which
     * the internship sheets edit.
     */
    private var educationData: EducationData? = null
    /**
     * Candidate categories for the chip row; setRecommendJobCategoryChipGroup shows up to five of
     * them that are not already selected.
     */
    internal val recommendJobCategories: MutableList<BaseOptionType> = mutableListOf()

    /**
     * Set as soon as the area page opens, whether or not a value changes; sendFirebaseEvent reads
     * it and the next two flags on save.
     */
    private var isLocationChange = false
    private var isSalaryChange = false
    private var isJobChange = false
    /**
     * Lazy because building it needs baseActivity colours and the click listener.
     */
    private val keywordAdapter: RelatedKeywordAdapter by lazy {
        RelatedKeywordAdapter(
            textColor = ContextCompat.getColor(baseActivity, R.color.core_home_guide_job_condition_text_primary),
            highlightColor = ContextCompat.getColor(baseActivity, R.color.blue_color),
            onItemClickListener = onRelatedKeywordItemClick(),
        )
    }
    /**
     * The selected job categories, with a limit of five. The chip click checks size, the duty
     * sheet is opened with a maximum of 5, and search sync uses take(5). updateJobCategoriesData
     * mirrors this list into duty and dutyN.
     */
    private val selectedJobCategories = mutableListOf<BaseOptionType>()

    // 監聽外派意願
    private val onClickListener: View.OnClickListener =
        View.OnClickListener { view ->
            when (view.id) {
                R.id.rb_agree -> {
                    mJobConditionsData!!.dispatch = 16777216
                    mJobConditionsData!!.dispatchN = getTranslatedText(R.string.g_acceptDispatch)
                }
                R.id.rb_unagree -> {
                    mJobConditionsData!!.dispatch = 0
                    mJobConditionsData!!.dispatchN = getTranslatedText(R.string.g_notDispatch)
                }
            }
        }
    /**
     * Replaces the whole selection with the list the duty sheet returns. It then writes the data
     * first, the count second and the field text last, and the field-text step also re-runs
     * validation.
     */
    private val jobDutySearchCallback: SearchCallback =
        SearchCallback { _, list ->
            selectedJobCategories.replaceAll(list!!)
            updateJobCategoriesData()
            setSelectedJobCategoryCountText()
            setSelectedJobCategoryViewText()
        }
    /**
     * The on-board option shown as selected when the date sheet opens; setCurrentGotoWorkDayType
     * derives it from hireToOnboard and expire.
     */
    private var mCurrentGotoWorkDayType: BaseMenuType? = null
    private var mJobConditionsData: JobConditionsData? = null

    /**
     * Resolves itemName with getString, not getTranslatedText, so the logged item name uses the
     * app resource text. The event defaults to CLICK.
     */
    private fun callApiCatchLog(
        event: CatchLogEvent = CatchLogEvent.CLICK,
        @StringRes itemName: Int,
        otd: String? = null,
    ) {
        I18nApiLogHelper.INSTANCE.callApiCatchLog(
            baseActivity,
            CatchLogName.JOB_RESUME_DETAIL_CONDITION,
            event,
            getString(itemName),
            otd,
        )
    }

    /**
     * Both requests start together in lifecycleScope, and the progress view is dismissed only
     * after both have returned. Education is handled before conditions so that educationData is
     * set before recruitConditionViewSet runs, because setTypeText checks internship against it.
     */
    private fun callApiEducationAndCondition() {
        showProgressView(true)
        lifecycleScope.launch {
            val getJobConditions = async { callApiGetResumeJobConditionsData() }
            val getEducation = async { callApiGetResumeEducationData() }
            val jobConditionsResult = getJobConditions.await()
            val educationResult = getEducation.await()
            dismissProgressView()
            onResult(educationResult)
            // A failed education load leaves educationData null. The form still opens if the
            // conditions request succeeded.
            if (educationResult.rtnCode == 200) {
                educationData = educationResult.rtnData as EducationData
            }
            onResult(jobConditionsResult)
            if (jobConditionsResult.rtnCode == 200) {
                // Two separate copies are made from the response, so staging edits in
                // deJobConditionsData do not touch the working record until setTypeText copies
                // them.
                mJobConditionsData = CopyData.getInstance().copyConditionsData(jobConditionsResult.rtnData as JobConditionsData)
                deJobConditionsData = CopyData.getInstance().copyConditionsData(mJobConditionsData)

                // Shows the matching job count for the loaded conditions right away; after this,
                // the callback below keeps the count current.
                debounceGetTotalSearchCount(SearchHelper.convertToSearchData(baseActivity, mJobConditionsData!!, -1))

                // Every later update to the working record schedules a new count through the
                // debounce. onDestroyView clears this callback.
                mJobConditionsData?.onValueUpdated = { _ ->
                    debounceGetTotalSearchCount(SearchHelper.convertToSearchData(baseActivity, mJobConditionsData!!, -1))
                }
                if (mJobConditionsData != null && deJobConditionsData != null) {
                    // Rebuilds the selection from the duty string by keeping each mDutyTypes entry
                    // whose number appears in it. For example, duty "205,101" selects the entries
                    // for 101 and 205 in mDutyTypes order, not in string order.
                    selectedJobCategories.clear()
                    selectedJobCategories.addAll(
                        mDutyTypes.filter { mJobConditionsData?.duty?.toStringList()?.contains(it.no.toString()) == true },
                    )
                    // Attaches all listeners and fills the fields; this is why no handler runs
                    // before the data exists.
                    recruitConditionViewSet()
                    checkInput()

                    // A pending search condition from the sync holder makes the page ask whether
                    // to replace the resume conditions with it.
                    if (SearchAndJobConditionSyncDataHolder.INSTANCE.searchData != null) {
                        showSearchAndJobConditionMismatchMessage()
                    }
                }
            }
        }
    }

    /**
     * Turns the callback API into a suspend call that resumes with whatever result the callback
     * delivers. There is no cancellation handler, so a cancelled coroutine does not stop the
     * request.
     */
    private suspend fun callApiGetResumeEducationData(): ResultHttpData =
        suspendCancellableCoroutine { continuation ->
            ApiManager.getInstance().getResumeEducationData(
                20067,
                resumeGuid,
                userData,
                true,
            ) { continuation.resume(it) }
        }

    /**
     * Same wrapping as the education call, for the job conditions request.
     */
    private suspend fun callApiGetResumeJobConditionsData(): ResultHttpData =
        suspendCancellableCoroutine { continuation ->
            ApiManager.getInstance().getResumeJobConditionsData(
                20069,
                resumeGuid,
                userData,
                true,
            ) { continuation.resume(it) }
        }

    /**
     * An empty keyword starts nothing. The job is stored so the keyword watcher can cancel it.
     */
    private fun callApiPredictJobCategory(applyKeyword: String) {
        if (applyKeyword.isEmpty()) return
        predictJobCategoryJob =
            lifecycleScope.launch { predictJobCategory(applyKeyword, this@RecruitConditionFragment) }
    }

    /**
     * Has no empty check of its own; the keyword watcher calls it only with non-empty text.
     */
    private fun callApiRecommendKey(applyKeyword: String) {
        recommendKeyJob =
            lifecycleScope.launch { recommendKey(applyKeyword, this@RecruitConditionFragment) }
    }

    /**
     * getmJobConditionsData first copies the keyword and description fields into the record. The
     * record is then cached under RESUME_RSTEP_3 and sent. The education record is sent right
     * after with a null callback, so its outcome is not read.
     */
    private fun callApiSendJobConditionAndEducation() {
        val sendDataJobConditionsData = getmJobConditionsData()

        showCustomProgressView(true)
        sendFirebaseEvent()
        dataManager.setData(DataManagerKey.RESUME_RSTEP_3, sendDataJobConditionsData)
        showProgressView(true)
        ApiManager.getInstance().sendResumeJobConditionsData(
            20070,
            sendDataJobConditionsData,
            resumeGuid,
            userData,
        ) { result ->
            dismissProgressView()
            onResult(result)
            // A result that is not a ResumeStatusResult is handled only by onResult, and the page
            // stays open.
            val statusResult = result.rtnData as? ResumeStatusResult
            if (statusResult != null) {
                // An explicit failed status shows the server message and keeps the user on the
                // page.
                if (statusResult.status != null && !statusResult.isStatus) {
                    showCustomDialog(getTranslatedText(R.string.g_systemMessage), statusResult.message, null)
                    return@sendResumeJobConditionsData
                }
                // Only a reply with a resume step closes the page. The parent receives the raw
                // result and the sent conditions as JSON under UPDATE_DATA_SUCCESS, and the resume
                // is marked for reselection and home refresh.
                if (statusResult.resumeStep != null) {
                    val bundle = Bundle()
                    bundle.putSerializable(RESULT_HTTP_DATA, result)
                    bundle.putString(CONDITION_DATA, Gson().toJson(sendDataJobConditionsData))
                    parentFragmentManager.setFragmentResult(UPDATE_DATA_SUCCESS, bundle)
                    PreferenceHelper.selectedResumeGuid = resumeGuid
                    HomeFragment.isRefreshResumePage = true
                    gotoBack()
                }
            }
        }
        ApiManager.getInstance().sendResumeEducationData(20068, educationData, resumeGuid, userData, null)
    }

    /**
     * Marks each required field normal or error, then rebuilds the unfilled prompt. The result is
     * true only when all four fields show non-empty text. It reads the visible text, not the data
     * record.
     */
    private fun checkInput(): Boolean {
        if (isJobTypeValid()) {
            getJobTypeView()?.setEditBackgroundNormal()
        } else {
            getJobTypeView()?.setEditBackgroundError()
        }
        if (isJobApplyKeywordValid()) {
            getEtJobApplyKeyword()?.setEditBackgroundNormal()
        } else {
            getEtJobApplyKeyword()?.setEditBackgroundError()
        }
        if (isJobCategoryValid()) {
            getJobCategoryView()?.setEditBackgroundNormal()
        } else {
            getJobCategoryView()?.setEditBackgroundError()
        }
        if (isJobAreaValid()) {
            getJobAreaView()?.setEditBackgroundNormal()
        } else {
            getJobAreaView()?.setEditBackgroundError()
        }
        setUnfilledPrompt()
        return isJobTypeValid() && isJobApplyKeywordValid() && isJobCategoryValid() && isJobAreaValid()
    }

    /**
     * Builds one tappable chip for a recommended category. A tap adds the category to the
     * selection unless five are already chosen.
     */
    private fun createRecommendJobCategoryChip(option: BaseOptionType): Chip =
        Chip(baseActivity).apply {
            setChipBackgroundColorResource(R.color.core_resume_recruit_condition_chip_background)
            setTextColor(ContextCompat.getColor(baseActivity, R.color.core_text_on_primary))
            text = option.nameA
            setOnClickListener {
                // The five-item limit: a tap at five selected categories is ignored.
                if (selectedJobCategories.size >= 5) {
                    return@setOnClickListener
                }
                selectedJobCategories.add(option)
                updateJobCategoriesData()
                // Rebuilding the chip row after adding removes the chip just tapped, because
                // selected categories are filtered out of the recommendations.
                setRecommendJobCategoryChipGroup()
                setSelectedJobCategoryCountText()
                setSelectedJobCategoryViewText()
            }
        }

    // 防抖後取得職缺數量
    private fun debounceGetTotalSearchCount(searchData: SearchData) {
        searchDebounceJob?.cancel()
        searchDebounceJob =
            lifecycleScope.launch {
                try {
                    delay(100)
                    if (isAdded) {
                        SearchHelper.getJobSearchTotalCount(searchData) { totalCount ->
                            setJobCountTextView(totalCount.toInt())
                        }
                    }
                } catch (e: Throwable) {
                    // Cancellation from the debounce is expected and is not recorded; any other
                    // error goes to Crashlytics with its message and cause.
                    if (e !is CancellationException) {
                        Exception("debounceGetTotalSearchCount 記錄錯誤\n" + e.message + "\n" + e.cause).also {
                            FirebaseCrashlytics.getInstance().recordException(it)
                        }
                    }
                }
            }
    }

    @SuppressLint("SetTextI18n")
    private fun getConditionsDataSuccessAndShow() {
        setPost()
        setTypeText()

        // Going through setSalary also resets salary1 to 0 in the record, even on the first
        // display.
        setSalary(mJobConditionsData?.salaryType ?: 0, mJobConditionsData?.salaryTypeN ?: "", mJobConditionsData?.salary0 ?: 0)

        // Only 0 checks the decline button; any other stored dispatch value checks the accept
        // button.
        if (mJobConditionsData!!.dispatch == 0) {
            binding!!.rbUnagree.isChecked = true
        } else {
            binding!!.rbAgree.isChecked = true
        }
        // 輪值班-可接受工時
        binding!!.inputWorktime.setText(ResumeHelper.getTranslatedOptionsText(mJobConditionsData!!.worktimeN))

        setSelectedJobCategoryCountText()
        // Shown from the stored dutyN text with commas changed by getChangeCommaText, not from
        // selectedJobCategories.
        getJobCategoryView()?.editText?.setText(
            getChangeCommaText(ResumeHelper.getTranslatedOptionsText(mJobConditionsData!!.dutyN)),
        ) // 意向工作類別-可接受工作類別

        binding!!.inputVacation.setText(ResumeHelper.getTranslatedOptionsText(mJobConditionsData!!.vacationN))
        binding!!.inputIndustrykind.setText(ResumeHelper.getTranslatedOptionsText(mJobConditionsData!!.tradeN))

        binding!!.jobAreaView.editText.setText(
            ResumeHelper.getTranslatedCityName(
                baseActivity,
                mJobConditionsData!!.city,
            ),
        )
        // 到職日
        canWorkDay(binding!!.inputCanworkday, mJobConditionsData)
        // Runs after canWorkDay so the date sheet later opens with the option matching the stored
        // values.
        setCurrentGotoWorkDayType()
    }

    private fun getEtJobApplyKeyword(): CustomResumeEditText? = binding?.etJobApplyKeyword

    private fun getJobAreaView(): CustomResumeEditText? = binding?.jobAreaView

    private fun getJobCategoryView(): CustomResumeEditText? = binding?.jobCategoryView

    private fun getJobTypeView(): CustomResumeEditText? = binding?.jobTypeView

    /**
     * Looks up the minimum wage for a salary type in the search condition data. A type that is not
     * listed gives 0, which lets any positive entry pass the limit check.
     */
    private fun getMinSalary(salaryType: Int): Int =
        getAllSearchConditionTypeData().arrSalaryType?.find { it.no == salaryType }?.min ?: 0

    private fun getRecommendJobCategoryChipGroup(): ChipGroup? = binding?.cgRecommendJobCategory

    private fun getRecommendJobCategoryGroup(): Group? = binding?.recommendJobCategoryGroup

    private fun getRelatedKeywordView(): MaterialCardView? = binding?.cvRelatedKeyword

    /**
     * Read from the arguments on every access; a missing GUID gives an empty string.
     */
    private val resumeGuid: String
        get() {
            return arguments?.getString(RESUME_GUID) ?: ""
        }

    private fun getSalaryView(): CustomResumeEditText? = binding?.salaryView

    private fun getSelectedJobCategoryIds(): List<Int> = selectedJobCategories.map { it.no }

    private fun getTvJobApplyKeywordCount() = binding?.tvJobApplyKeywordCount

    /**
     * Writes the current keyword and description text into the record before returning it, so the
     * record that gets sent matches the form.
     */
    private fun getmJobConditionsData(): JobConditionsData? {
        mJobConditionsData?.let {
            it.position0 = getEtJobApplyKeyword()?.editText?.text.toString()
        }
        mJobConditionsData?.let {
            it.position0_des = binding!!.titleJobdescription.editText.text.toString()
        }
        return mJobConditionsData
    }

    /**
     * Handles a tap on a suggested keyword. It hides the keyboard and the suggestions and puts the
     * tapped keyword in the field.
     */
    private fun onRelatedKeywordItemClick() =
        object : RelatedKeywordAdapter.OnItemClickListener {
            override fun onItemClick(text: String) {
                binding?.let { bind ->
                    Utils.hideKeyboard(baseActivity)
                    bind.etJobApplyKeyword.clearFocus()
                    bind.cvRelatedKeyword.visibility = View.GONE
                    // The watcher is removed while the text is set by code. Otherwise that change
                    // would reopen the suggestion card and start another recommend request.
                    // Prediction is then started directly for the chosen keyword.
                    removeApplyKeywordTextWatcher()
                    bind.etJobApplyKeyword.editText.setText(text)
                    bind.etJobApplyKeyword.editText.setSelection(text.length)
                    setApplyKeywordCountText()
                    setApplyKeywordTextWatcher()
                    callApiPredictJobCategory(text)
                }
            }
        }

    /**
     * Each required-field check is true when the field shows non-empty text; a missing binding
     * counts as invalid.
     */
    private fun isJobApplyKeywordValid(): Boolean = !getEtJobApplyKeyword()?.text.isNullOrEmpty()

    private fun isJobAreaValid(): Boolean = getJobAreaView()?.text.isNullOrEmpty().not()

    private fun isJobCategoryValid(): Boolean = getJobCategoryView()?.text.isNullOrEmpty().not()

    private fun isJobTypeValid(): Boolean = getJobTypeView()?.text.isNullOrEmpty().not()

    /**
     * Converts the stored city numbers into option objects and hands them to the area page under
     * RESUME_AREA. For example, city "3,7" selects the mCityTypes entries with no 3 and 7. Numbers
     * with no match are skipped, and the area page allows at most 10 picks.
     */
    private fun openJobAreaPage() {
        isLocationChange = true
        val areaListStr =
            mJobConditionsData?.city?.split(",")
                ?.dropLastWhile { it.isEmpty() }
                ?.toTypedArray() ?: emptyArray()

        val searchData = SearchData()

        val areaList = ArrayList<BaseOptionType>()

        // A blank city string gives no preselection, so the area page opens with nothing selected.
        if (areaListStr.isNotEmpty() && areaListStr[0].isNotEmpty()) {
            for (noStr in areaListStr) {
                for (i in mCityTypes.indices) {
                    if (noStr.toInt() == mCityTypes[i].no) {
                        areaList.add(mCityTypes[i])
                        break
                    }
                }
            }
        }

        if (areaList.isNotEmpty()) {
            searchData.areaList = areaList
        }

        DataManager.getInstance(baseActivity).setData(
            DataManagerKey.RESUME_AREA,
            searchData,
        )

        val fragment =
            SearchJobAreaFragment.newInstanceWithMaxCount(
                this,
                DataManagerKey.RESUME_AREA,
                10,
            )
        gotoNextPage(fragment, true)
    }

    /**
     * Throttled by canClickAgain. It opens the duty picker for the current role with the current
     * selection, a maximum of 5, and jobDutySearchCallback to receive the result.
     */
    private fun openJobDutyBottomSheet() {
        if (Utils.canClickAgain()) {
            isJobChange = true
            val selectedRole = mJobConditionsData!!.role
            val role = if (selectedRole == 32) 16 else selectedRole // 角色 32 以 16 的職務清單查找
            searchTypeAndTrade(
                PreferenceHelper.getWorkTypeList(role),
                ArrayList(selectedJobCategories).optionTranslate(),
                jobDutySearchCallback,
                1,
                5,
                false,
                true,
            )
        }
    }

    // 切換職務
    private fun openJobTypeBottomSheet() {
        val types = ArrayList<BaseMenuType>()
        for (i in mJobTypes.indices) {
            if (mJobTypes[i].no == mJobConditionsData!!.role) {
                types.add(mJobTypes[i])
                break
            }
        }
        setCustomBottomViewSheet(
            getTranslatedText(R.string.g_jobCategoryType),
            { _: View? ->
                val des = bottomSheetCheckBoxAdapter.des
                if (des != null && des.isNotEmpty()) {
                    val type = des[0]
                    deJobConditionsData!!.role = type.no
                    deJobConditionsData!!.roleN = type.des
                    // Roles other than 2 and 4 finish here: they go on to the internship sheet
                    // when checkInternship allows it, otherwise setTypeText applies the role.
                    // Roles 2 and 4 open the job-type sheet first.
                    if (deJobConditionsData!!.role != 2 && deJobConditionsData!!.role != 4) {
                        if (checkInternship(educationData)) {
                            setInternship()
                        } else {
                            setTypeText()
                            getCustomBottomSheet().dismiss()
                        }
                    } else {
                        setjobType(type.des)
                    }
                }
            },
            mJobTypes,
            types,
            true,
        )
        getCustomBottomSheet().setCountArray(types.size)
        // When a role is already set and getIsFirst reports true, the confirm button is pressed by
        // code so the sheet goes straight to the next step.
        if (types.size > 0 && getCustomBottomSheet().getIsFirst()) {
            getCustomBottomSheet().getCheckButton().callOnClick()
        }
        getCustomBottomSheet().show()
    }

    // 履歷設定
    private fun recruitConditionViewSet(): ResumeRecruitconditionViewBinding? =
        binding?.also { bind ->
            bind.titleBack.setOnClickListener {
                gotoBack()
            }
            bind.saveButton.setOnClickListener {
                // Only visits that came from ResumeMatchSource log the save tap, with the resume
                // GUID and count as JSON.
                if (fromPage is FromPage.ResumeMatchSource) {
                    callApiCatchLog(
                        itemName = R.string.event_job_resumedetailcondition_save,
                        otd =
                            JSONObject().apply {
                                put("resumeGUID", resumeGuid)
                                put("resumeCount", (fromPage as FromPage.ResumeMatchSource).resumeCount)
                            }.toString(),
                    )
                }
                // Sends only when all four required fields are filled; otherwise checkInput has
                // already marked the empty ones.
                if (checkInput()) {
                    callApiSendJobConditionAndEducation()
                }
            }

            bind.jobTypeView.apply {
                setEditTitle(getTranslatedText(R.string.g_jobCategoryType))
                setEditHint(getTranslatedText(R.string.g_pleaseSelect))
                setOnClickListener {
                    openJobTypeBottomSheet()
                }
            }

            bind.jobCategoryView.apply {
                setEditTitle(getTranslatedText(R.string.resume_applyJobCategory))
                setEditHint(getTranslatedText(R.string.g_pleaseSelect))
                setOnClickListener {
                    openJobDutyBottomSheet()
                }
            }

            bind.salaryView.apply {
                setEditTitle(getTranslatedText(R.string.g_salaryWish))
                setEditHint(getTranslatedText(R.string.g_pleaseSelect))
                setOnClickListener {
                    showSalaryBottomSheet()
                }
            }

            bind.jobAreaView.apply {
                setEditTitle(getTranslatedText(R.string.g_workPlace))
                setEditHint(getTranslatedText(R.string.g_pleaseSelect))
                setOnClickListener {
                    openJobAreaPage()
                }
            }
            // 意向接受外派
            bind.rbAgree.setOnClickListener(onClickListener)
            bind.rbUnagree.setOnClickListener(onClickListener)

            bind.etJobApplyKeyword.apply {
                setEditTitle(getTranslatedText(R.string.g_applyJobName))
                setMaxCount(KEYWORD_MAX_COUNT)
                setEditHint(getTranslatedText(R.string.resume_jobTitleSuggestion))
                // While the keyword field is focused it shows the editing style. On blur, an empty
                // field turns to the error style right away instead of waiting for the next
                // checkInput.
                editText.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        setEditBackgroundEditing()
                        setTitleColorNormal()
                    } else {
                        if (editText.text.isEmpty()) {
                            setEditBackgroundError()
                        } else {
                            setEditBackgroundNormal()
                        }
                    }
                }
            }
            bind.rvRelatedKeyword.apply {
                layoutManager = LinearLayoutManager(baseActivity)
                adapter = keywordAdapter
            }
            // The stored keyword is set before the watcher is attached, so filling the form does
            // not start suggestion or prediction requests.
            bind.etJobApplyKeyword.editText.setText(mJobConditionsData?.position0)
            setApplyKeywordCountText()
            setApplyKeywordTextWatcher()

            bind.titleJobdescription.apply {
                setEditTitle(getTranslatedText(R.string.resume_applyNote))
                setMaxCount(2000)
                setEditHint(getTranslatedText(R.string.resume_pleaseSpecifyJobContent))
            }

            // Throttled by canClickAgain. It preselects trades whose numbers appear in the trade
            // string, and the result returns to searchPosition as type 3 with a maximum of 5.
            bind.itemIndustrykind.setOnClickListener {
                if (Utils.canClickAgain()) {
                    val tradeTypeIDs = mJobConditionsData!!.trade.toStringList()
                    val selectedTradesTypes =
                        mTradesTypes.filter { tradeTypeIDs.contains(it.no.toString()) }
                    searchTypeAndTrade(
                        PreferenceHelper.getTradeList(),
                        ArrayList(selectedTradesTypes),
                        this,
                        3,
                        5,
                        true,
                        true,
                    )
                }
            }

            // Work-time picker. An empty selection is stored as "0", not as an empty string, and
            // the label comes from the translated descriptions.
            bind.itemWorktime.setOnClickListener {
                val oTypes = mJobConditionsData!!.worktime.toStringList()
                val oSelected = mWorkTimeTypes.filter { oTypes.contains(it.no.toString()) }
                setCustomBottomSheet(mWorkTimeTypes, ArrayList(oSelected), false, 1)
                val customBottomSheet = getCustomBottomSheet()
                customBottomSheet.rightTextView.visibility = View.VISIBLE
                customBottomSheet.setBottomSheetTitle(getTranslatedText(R.string.resume_workTime))
                customBottomSheet.checkButton.setOnClickListener { _ ->
                    val des = bottomSheetCheckBoxAdapter.des
                    mJobConditionsData!!.worktime =
                        if (TextUtils.isEmpty(getDataNos(des))) "0" else this.getDataNos(des)
                    mJobConditionsData!!.worktimeN = this.getDataDes(des)
                    bind.inputWorktime.setText(
                        ResumeHelper.getTranslatedOptionsText(mJobConditionsData!!.worktimeN),
                    )
                    customBottomSheet.dismiss()
                }
                customBottomSheet.show()
            }

            // Vacation picker with the same rule: no selection stores "0".
            bind.itemVacation.setOnClickListener {
                val oTypes = mJobConditionsData!!.vacation.toStringList()
                val oSelected = mVacationTypes.filter { oTypes.contains(it.no.toString()) }
                setCustomBottomSheet(mVacationTypes, ArrayList(oSelected), false, 1)
                val customBottomSheet = getCustomBottomSheet()
                customBottomSheet.rightTextView.visibility = View.VISIBLE
                customBottomSheet.setBottomSheetTitle(
                    getTranslatedText(R.string.g_vacationSystem),
                )
                customBottomSheet.checkButton.setOnClickListener {
                    val des = bottomSheetCheckBoxAdapter.des
                    mJobConditionsData!!.vacation = if (getDataNos(des).isEmpty()) "0" else this.getDataNos(des)
                    mJobConditionsData!!.vacationN = getDataDes(des)
                    bind.inputVacation.setText(
                        ResumeHelper.getTranslatedOptionsText(
                            mJobConditionsData!!.vacationN,
                        ),
                    )
                    customBottomSheet.dismiss()
                }
                customBottomSheet.show()
            }

            // Falls back to the first on-board option when none has been derived yet.
            bind.itemCanworkday.setOnClickListener {
                val neededSelect = ArrayList<BaseMenuType>()
                if (mCurrentGotoWorkDayType == null) {
                    mCurrentGotoWorkDayType = mGotoWorkDayTypes[0]
                }
                neededSelect.add(mCurrentGotoWorkDayType!!)

                setCustomBottomViewSheet(
                    getTranslatedText(R.string.g_canStartWorkDate),
                    {
                        val des = bottomSheetCheckBoxAdapter.des
                        if (des != null && des.size > 0) {
                            when (des[0].no) {
                                // Option 0 stores the "no date" default with hireToOnboard 0.
                                0 -> {
                                    mJobConditionsData!!.expire = defSelectDay
                                    mJobConditionsData!!.hireToOnboard = des[0].no
                                    canWorkDay(bind.inputCanworkday, mJobConditionsData)
                                    setCurrentGotoWorkDayType()
                                    getCustomBottomSheet().dismiss()
                                }
                                // Option 1 opens the date picker. It starts on the stored date
                                // when one is set, otherwise on today; the staging copy holds that
                                // starting date.
                                1 -> {
                                    // 以目前的指定日期開啟日期選擇，沒有則用今天
                                    if (!mJobConditionsData?.expire.isNullOrEmpty() &&
                                        mJobConditionsData?.expire != defSelectDay
                                    ) {
                                        deJobConditionsData!!.expire = mJobConditionsData!!.expire
                                    } else {
                                        deJobConditionsData!!.expire =
                                            getCalendarString(Calendar.getInstance(), dateFormat)
                                    }
                                    val datepicker = getDatePicker(deJobConditionsData!!.expire, 2)!!
                                    setDateBottomSheet(datepicker)
                                }
                                else -> {
                                    val calendarString = getCalendarString(Calendar.getInstance(), dateFormat)
                                    mJobConditionsData!!.expire = calendarString
                                    mJobConditionsData!!.hireToOnboard = des[0].no
                                    canWorkDay(bind.inputCanworkday, mJobConditionsData)
                                    setCurrentGotoWorkDayType()
                                    getCustomBottomSheet().dismiss()
                                }
                            }
                        }
                    },
                    mGotoWorkDayTypes,
                    neededSelect,
                    true,
                )
                // When the current option is 1, confirm is pressed by code so the date picker
                // opens at once.
                if (neededSelect.getOrNull(0)?.no == 1) {
                    getCustomBottomSheet().checkButton.callOnClick()
                }
                getCustomBottomSheet().show()
            }

            getConditionsDataSuccessAndShow()
        }

    /**
     * Applies the pending search condition to the form. Search type 23 leaves the role alone. Type
     * 6 selects role 2 with every work type numbered 32 or less. Any other type selects the role
     * with that number, if there is one.
     */
    private fun replaceJobConditionWithSearchCondition() {
        val searchData = SearchAndJobConditionSyncDataHolder.INSTANCE.searchData ?: return
        if (searchData.type != 23) {
            if (searchData.type == 6) {
                mJobTypes.find { it.no == 2 }?.let { jobType ->
                    deJobConditionsData?.role = jobType.no
                    deJobConditionsData?.roleN = jobType.des
                    // Combines the work-type numbers by summing them. For example, types 1, 2, 4,
                    // 8, 16 and 32 give 63, and setjobType later reads those bits back.
                    deJobConditionsData?.jobType = mArrWorkType.filter { it.no <= 32 }.sumOf { it.no }
                    deJobConditionsData?.jobTypeN = mArrWorkType.filter { it.no <= 32 }.map { it.des }.joinToString(",")
                }
            } else {
                mJobTypes.find { it.no == searchData.type }?.let { jobType ->
                    deJobConditionsData?.role = jobType.no
                    deJobConditionsData?.roleN = jobType.des
                }
            }
            // Runs before the categories are replaced, because a role change inside setTypeText
            // clears the selection, and that must not erase the search's duty list.
            setTypeText()
        }
        // A search keyword replaces the field text with the watcher detached and clears the
        // categories, since they were chosen for the old keyword.
        if (searchData.keyword.isNotEmpty()) {
            removeApplyKeywordTextWatcher()
            getEtJobApplyKeyword()?.editText?.setText(searchData.keyword)
            setApplyKeywordTextWatcher()
            setApplyKeywordCountText()
            selectedJobCategories.clear()
        }
        if (searchData.dutyList.isNotEmpty()) {
            // The search's duty list, cut to five, overrides the categories. If the selection is
            // still empty, prediction runs from the keyword, which does nothing for an empty
            // keyword.
            selectedJobCategories.replaceAll(searchData.dutyList.take(5))
        }
        if (selectedJobCategories.isEmpty()) {
            callApiPredictJobCategory(searchData.keyword)
        }
        updateJobCategoriesData()
        setSelectedJobCategoryCountText()
        setSelectedJobCategoryViewText()
        // Search areas replace the city data. For example, two areas give "no1,no2" for city and
        // "nameB nameA" pairs joined by commas for cityN.
        if (searchData.areaList.isNotEmpty()) {
            mJobConditionsData?.city = searchData.areaList.map { it.no }.joinToString(",")
            mJobConditionsData?.cityN = searchData.areaList.joinToString(",") { it.nameB + " " + it.nameA }
            getJobAreaView()?.editText?.setText(
                ResumeHelper.getTranslatedCityName(baseActivity, mJobConditionsData?.city),
            )
        }
    }

    private fun salaryDialogListener(text: String) {
        showCustomDialog(getTranslatedText(R.string.g_remind), text, null)
    }

    /**
     * Sends one event for each picker the user opened during this visit; the flags record opening
     * the picker, not a confirmed change.
     */
    private fun sendFirebaseEvent() {
        if (isJobChange) {
            sendFireBaseandGAEvent(getString(R.string.event_my_resume_modify_job), "click", false)
        }
        if (isSalaryChange) {
            sendFireBaseandGAEvent(getString(R.string.event_my_resume_modify_salary), "click", false)
        }
        if (isLocationChange) {
            sendFireBaseandGAEvent(getString(R.string.event_my_resume_modify_location), "click", false)
        }
    }

    /**
     * Shows "count/50" with the count digits in the primary text colour. For example, 12
     * characters give "12/50" with the span over characters 0 to 2.
     */
    private fun setApplyKeywordCountText() {
        val count = getEtJobApplyKeyword()?.editText?.text?.toString()?.length ?: 0
        getTvJobApplyKeywordCount()?.let { countView ->
            val text = String.format("%d/$KEYWORD_MAX_COUNT", count)
            val spannableString = SpannableString(text)
            val spanColor = ContextCompat.getColor(baseActivity, R.color.core_text_on_primary)
            spannableString.setSpan(
                ForegroundColorSpan(spanColor),
                0,
                count.toString().length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            countView.text = spannableString
        }
    }

    /**
     * Attaches a new keyword watcher and keeps a reference so removeApplyKeywordTextWatcher can
     * detach it. Calls must alternate with removal, since a second call replaces the reference
     * while the first watcher stays on the field.
     */
    private fun setApplyKeywordTextWatcher() {
        applyKeywordTextWatcher =
            getEtJobApplyKeyword()?.editText?.run {
                val textWatcher =
                    object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int,
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int,
                        ) {
                        }

                        override fun afterTextChanged(s: Editable?) {
                            val applyKeyword = s.toString()
                            setApplyKeywordCountText()
                            // Each edit cancels the recommend and predict jobs still running, so
                            // only results for the latest text arrive.
                            recommendKeyJob?.cancel()
                            predictJobCategoryJob?.cancel()
                            if (applyKeyword.isNotEmpty()) {
                                getRelatedKeywordView()?.visibility = View.VISIBLE
                                callApiRecommendKey(applyKeyword)
                                callApiPredictJobCategory(applyKeyword)
                            } else {
                                getRelatedKeywordView()?.visibility = View.GONE
                                getRecommendJobCategoryGroup()?.visibility = View.GONE
                            }
                        }
                    }
                addTextChangedListener(textWatcher)
                textWatcher
            }
    }

    /**
     * A hireToOnboard of 0 with a real date means a chosen date, shown as the last option.
     * Otherwise the option with the same number is used. If no option matches, the previous value
     * stays.
     */
    private fun setCurrentGotoWorkDayType() {
        val selectedValue = mJobConditionsData!!.hireToOnboard
        if (selectedValue == 0 && mJobConditionsData!!.expire != defSelectDay) {
            // 指定日期
            mCurrentGotoWorkDayType = mGotoWorkDayTypes[mGotoWorkDayTypes.size - 1]
            return
        }
        for (i in mGotoWorkDayTypes.indices) {
            if (mGotoWorkDayTypes[i].no == selectedValue) {
                mCurrentGotoWorkDayType = mGotoWorkDayTypes[i]
            }
        }
    }

    // 設定指定日期Bottomsheet
    private fun setDateBottomSheet(datepicker: CustomDatePicker) {
        getCustomBottomSheet().addView(
            getTranslatedText(R.string.g_canStartWorkDate),
            { _ ->
                val selectedDate = datepicker.getSelectDate()
                mJobConditionsData!!.expire = selectedDate
                mJobConditionsData!!.hireToOnboard = 0
                canWorkDay(binding!!.inputCanworkday, mJobConditionsData)
                setCurrentGotoWorkDayType()
                getCustomBottomSheet().dismiss()
            },
            getTranslatedText(R.string.resume_specifiedDate),
            datepicker,
            true,
        )
        getCustomBottomSheet().checkButton.isSelected = true
        getCustomBottomSheet().rightTextView.visibility = View.INVISIBLE
        getCustomBottomSheet().show()
    }

    /**
     * Builds a two-choice sheet: 0 declines internship and 1 accepts it. The stored practice value
     * picks the preselection: non-empty and not "0" means accept. A null practice leaves nothing
     * preselected.
     */
    private fun setInternship() {
        val acceptIntershipResult: BaseMenuType =
            newBaseMenuType(
                0,
                getTranslatedText(R.string.resume_internNotAccept),
            )
        val acceptIntership: BaseMenuType =
            newBaseMenuType(
                1,
                getTranslatedText(R.string.resume_internAccept),
            )
        // 單選 adapter
        val radioBtConfig = ArrayList<BaseMenuType>()
        radioBtConfig.add(acceptIntershipResult)
        radioBtConfig.add(acceptIntership)
        val rv = RecyclerView(baseActivity)
        rv.layoutManager = LinearLayoutManager(baseActivity)
        var levels = ArrayList<BaseMenuType>()
        if (this.educationData!!.practice != null) {
            levels =
                if (this.educationData!!.practice.isNotEmpty()) {
                    if (this.educationData!!.practice != "0") {
                        getDeslist(1, radioBtConfig)
                    } else {
                        getDeslist(0, radioBtConfig)
                    }
                } else {
                    getDeslist(0, radioBtConfig)
                }
        }
        val adapter = BottomSheetCheckBoxAdapter(baseActivity, radioBtConfig, levels, true, this)
        rv.adapter = adapter
        getCustomBottomSheet().setCountArray(levels.size)
        // The subtitle shows the job-type text for roles 2 and 4 and the role name for others.
        // Accepting moves on to the schedule sheet. Declining clears practice and applies the role
        // through setTypeText.
        getCustomBottomSheet().addView(
            getTranslatedText(R.string.resume_internWillingness),
            {
                if (adapter.des[0] != null) {
                    if (adapter.des[0].no == 1) {
                        setIntershipTime()
                    } else {
                        this.educationData!!.practice = ""
                        this.educationData!!.practiceN = ""
                        setTypeText()
                        getCustomBottomSheet().dismiss()
                    }
                }
            },
            if (deJobConditionsData!!.role == 2 ||
                deJobConditionsData!!.role == 4
            ) {
                deJobConditionsData!!.jobTypeN
            } else {
                deJobConditionsData!!.roleN
            },
            rv,
            false,
        )
        getCustomBottomSheet().checkButton.isSelected = true
        // When accept is already preselected and getIsFirst is true, confirm is pressed by code so
        // the sheet goes straight to the schedule sheet.
        if (levels.size > 0) {
            if (levels[0].no == 1 && getCustomBottomSheet().getIsFirst()) {
                getCustomBottomSheet().checkButton.callOnClick()
            }
        }
    }

    /**
     * Preselects the schedule options whose numbers appear in practice, in stored order, and skips
     * numbers that have no option. Confirm writes the chosen numbers and descriptions, then
     * applies the role label.
     */
    private fun setIntershipTime() {
        val rv = RecyclerView(baseActivity)
        rv.layoutManager = LinearLayoutManager(baseActivity)
        val levels = ArrayList<BaseMenuType>()
        val nos = this.educationData!!.practice.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()

        if (nos.isNotEmpty() && nos[0].isNotEmpty()) {
            for (strNo in nos) {
                val no = strNo.toInt()
                for (i in mInternShipTypes.indices) {
                    if (no == mInternShipTypes[i].no) {
                        levels.add(mInternShipTypes[i])
                        break
                    }
                }
            }
        }
        val adapter =
            BottomSheetCheckBoxAdapter(
                baseActivity,
                mInternShipTypes,
                levels,
                false,
                this,
            )
        rv.adapter = adapter
        getCustomBottomSheet().setCountArray(levels.size)
        getCustomBottomSheet().addView(
            getTranslatedText(R.string.resume_internSchedule),
            {
                adapter.des?.let {
                    this.educationData!!.practice = getDataNos(it)
                    this.educationData!!.practiceN = getDataDes(it)
                    setTypeText()
                    getCustomBottomSheet().dismiss()
                }
            },
            getTranslatedText(R.string.resume_internAccept),
            rv,
            true,
        )
        getCustomBottomSheet().checkButton.isSelected = true
    }

    /**
     * Shows the translated label, a full-width colon and the count formatted by
     * Utils.formatTosepara.
     */
    private fun setJobCountTextView(jobCount: Int) {
        binding?.jobCount?.apply {
            this.text =
                String
                    .format(
                        Locale.getDefault(),
                        "%s：%s",
                        getTranslatedText(R.string.resume_matchingJobOpenings),
                        Utils.formatTosepara(jobCount),
                    )
        }
    }

    /**
     * Re-validates the required fields whenever the soft keyboard hides, so typed or cleared text
     * updates the error state.
     */
    private fun setKeyboardLister() {
        SoftKeyBoardListener.setListener(
            baseActivity,
            object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
                override fun keyBoardShow(height: Int) {
                }

                override fun keyBoardHide(height: Int) {
                    checkInput()
                }
            },
        )
    }

    /**
     * Fills the description, attaches the counter watcher, and sets the counter to the current
     * length. The counter is set here explicitly because the stored text is filled before the
     * watcher is attached.
     */
    private fun setPost() {
        binding
            ?.titleJobdescription
            ?.editText
            ?.setText(mJobConditionsData?.position0_des)
        binding
            ?.titleJobdescription
            ?.editText
            ?.addTextChangedListener(conditionTextWatcher)
        binding
            ?.positionContextCount
            ?.text =
            "" + binding?.titleJobdescription?.editText?.text
                .toString()
                .length
    }

    /**
     * Updates a character counter on each change. When the keyword field has focus it refreshes
     * the keyword counter, otherwise the description counter.
     */
    private val conditionTextWatcher: TextWatcher =
        object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun afterTextChanged(s: Editable) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int,
            ) {
                if (getEtJobApplyKeyword()?.editText?.isFocused == true) {
                    setApplyKeywordCountText()
                } else {
                    binding!!.positionContextCount.text =
                        binding!!.titleJobdescription.editText.text
                            .toString()
                            .length
                            .toString()
                }
            }
        }

    /**
     * Clears and rebuilds the chip row. Categories already selected are left out, and at most five
     * remain. An empty result hides the whole group.
     */
    internal fun setRecommendJobCategoryChipGroup() {
        getRecommendJobCategoryChipGroup()?.removeAllViews()
        val filteredCategories = recommendJobCategories.filter { it.no !in getSelectedJobCategoryIds() }
        val recommendCategories = filteredCategories.take(5) // 只取前五筆
        if (recommendCategories.isEmpty()) {
            getRecommendJobCategoryGroup()?.visibility = View.GONE
        } else {
            getRecommendJobCategoryGroup()?.visibility = View.VISIBLE
            recommendCategories.forEach { option ->
                val chip = createRecommendJobCategoryChip(option)
                getRecommendJobCategoryChipGroup()?.addView(chip)
            }
        }
    }

    /**
     * Each suggestion carries the typed keyword along with its text. An empty list hides the card
     * instead of showing an empty one.
     */
    internal fun setRelatedKeywordView(
        keywordDataArrayList: List<KeywordData>,
        keyword: String,
    ) {
        if (keywordDataArrayList.isNotEmpty()) {
            keywordAdapter.submitList(keywordDataArrayList.map { RelatedKeywordViewData(it.keyword, keyword) })
            getRelatedKeywordView()?.visibility = View.VISIBLE
        } else {
            getRelatedKeywordView()?.visibility = View.GONE
        }
    }

    /**
     * Stores the salary type and minimum and always sets salary1 to 0. The label is empty for type
     * 0, the type name alone for 16, and otherwise the type name followed by the "above" text with
     * the minimum.
     */
    private fun setSalary(
        selectedSalaryType: Int,
        selectedSalaryTypeN: String,
        minSalary: Int,
    ) {
        mJobConditionsData?.let {
            it.salaryType = selectedSalaryType
            it.salary0 = minSalary
            it.salary1 = 0
            getSalaryView()?.editText?.setText(
                when (it.salaryType) {
                    0 -> ""
                    16 -> this.getTranslatedText(selectedSalaryTypeN)
                    else ->
                        "${this.getTranslatedText(selectedSalaryTypeN)}${getTranslatedText(
                            R.string.resume_above,
                            minSalary,
                        )}"
                },
            )
        }
    }

    /**
     * Shows "n/5" with the digits coloured; for example, three categories give "3/5".
     */
    private fun setSelectedJobCategoryCountText() {
        val currentCount = selectedJobCategories.count()
        binding?.tvJobCategoryCount?.let { countView ->
            val text = String.format("%d/5", currentCount)
            val spannableString = SpannableString(text)
            val spanColor = ContextCompat.getColor(baseActivity, R.color.core_text_on_primary)
            spannableString.setSpan(
                ForegroundColorSpan(spanColor),
                0,
                currentCount.toString().length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            countView.text = spannableString
        }
    }

    /**
     * Shows the selected category names joined by commas, then re-validates, since this field is
     * required.
     */
    private fun setSelectedJobCategoryViewText() {
        getJobCategoryView()?.editText?.setText(
            selectedJobCategories.joinToString(",") { it.nameA },
        )
        checkInput()
    }

    /**
     * Applies the staged role and job type to the working record. A role change first clears the
     * categories and duty fields. It also drops the job type for roles other than 2 and 4, which
     * have no job-type step.
     */
    private fun setTypeText() {
        if (mJobConditionsData!!.role != deJobConditionsData!!.role) {
            selectedJobCategories.clear()
            getJobCategoryView()?.editText?.setText("")
            mJobConditionsData!!.duty = ""
            mJobConditionsData!!.dutyN = ""
            if (deJobConditionsData!!.role != 2 &&
                deJobConditionsData!!.role != 4
            ) {
                deJobConditionsData!!.jobType = 0
                deJobConditionsData!!.jobTypeN = ""
            }
        }
        mJobConditionsData!!.role = deJobConditionsData!!.role
        mJobConditionsData!!.roleN = deJobConditionsData!!.roleN

        mJobConditionsData!!.jobType = deJobConditionsData!!.jobType
        mJobConditionsData!!.jobTypeN = deJobConditionsData!!.jobTypeN
        var jobType = getTranslatedText(mJobConditionsData!!.roleN)
        val isEmptyJobType = mJobConditionsData?.jobTypeN.isNullOrEmpty()

        // The internship part is left out when checkInternship fails, educationData is missing, or
        // practiceN is empty.
        val isEmptyPractice =
            !checkInternship(this.educationData) ||
                educationData == null ||
                educationData!!.practiceN == null ||
                educationData!!.practiceN.isEmpty()
        // Builds "role (job types,intern accept,schedule)". For example, role A with job types x,y
        // and schedule p gives "A (x,y,<intern accept>,p)". With neither part, only the role name
        // is shown.
        if (!isEmptyPractice || !isEmptyJobType) {
            var typeText = "$jobType ("
            if (!isEmptyJobType) {
                typeText += ResumeHelper.getTranslatedOptionsText(mJobConditionsData!!.jobTypeN)
            }
            if (!isEmptyPractice) {
                if (!isEmptyJobType) {
                    typeText += ","
                }
                typeText +=
                    "${getTranslatedText(R.string.resume_internAccept)},${getTranslatedText(
                        educationData!!.practiceN,
                    )}"
            }
            jobType = "$typeText)"
        }
        binding!!.jobTypeView.editText.setText(jobType)
    }

    /**
     * Lists the missing required fields in checkInput order, for example "<please fill> A、B。". The
     * prompt hides when all four are filled.
     */
    private fun setUnfilledPrompt() {
        val unfilledPromptTextArray = mutableListOf<String>()
        if (!isJobTypeValid()) {
            unfilledPromptTextArray += getTranslatedText(R.string.g_jobCategoryType)
        }

        if (!isJobApplyKeywordValid()) {
            unfilledPromptTextArray += getTranslatedText(R.string.resume_jobApplicationKeywords)
        }

        if (!isJobCategoryValid()) {
            unfilledPromptTextArray += getTranslatedText(R.string.resume_applyJobCategory)
        }

        if (!isJobAreaValid()) {
            unfilledPromptTextArray += getTranslatedText(R.string.g_workPlace)
        }

        if (unfilledPromptTextArray.isNotEmpty()) {
            binding?.tvUnfilledPrompt?.visibility = View.VISIBLE
            binding?.tvUnfilledPrompt?.text =
                unfilledPromptTextArray.joinToString(
                    separator = "、",
                    prefix = "${getTranslatedText(R.string.resume_pleaseFill)} ",
                    postfix = "。",
                )
        } else {
            binding?.tvUnfilledPrompt?.visibility = View.GONE
            binding?.tvUnfilledPrompt?.text = ""
        }
    }

    /**
     * Builds the job-type sheet: an "all" entry numbered 0, then work types numbered 32 or less
     * for role 2 or above 32 for role 4.
     */
    private fun setjobType(title: String?) {
        val jobTypes =
            mutableListOf<BaseMenuType>(
                BaseMenuType(0, getTranslatedText(R.string.searchResult_all)),
            )
        when (deJobConditionsData?.role) {
            2 -> {
                jobTypes.addAll(
                    mArrWorkType.filter {
                        it.no <= 32
                    },
                )
            }
            4 -> {
                jobTypes.addAll(
                    mArrWorkType.filter {
                        it.no > 32
                    },
                )
            }
        }

        // Reads the stored bit sum back. Infix `and` binds before `>`, so a type is selected when
        // its number shares a bit with jobType. For example, jobType 6 selects types 2 and 4.
        val selectedJobTypes =
            jobTypes.filter {
                it.no and (mJobConditionsData?.jobType ?: 0) > 0
            }.toMutableList()

        // 除「全部」外的職務類型
        val jobTypesWithoutAll = jobTypes.drop(1)
        val originalJobTypes = jobTypesWithoutAll.map { it.no }.toSet()

        // 检查是否选择了所有可用的职务类型
        if (!title.isNullOrEmpty() &&
            (
                selectedJobTypes.isEmpty() ||
                    selectedJobTypes.map { it.no }.toSet() == originalJobTypes
            )
        ) {
            selectedJobTypes.clear()
            selectedJobTypes.add(jobTypes.first()) // "全部"
        }

        val rv = RecyclerView(baseActivity)
        rv.layoutManager = LinearLayoutManager(baseActivity)
        val adapter =
            BottomSheetCheckBoxAdapter(
                baseActivity,
                ArrayList(jobTypes),
                ArrayList(selectedJobTypes),
                false,
                this,
            )
        rv.adapter = adapter
        getCustomBottomSheet().setCountArray(selectedJobTypes.size)
        getCustomBottomSheet().addView(
            "$title ${getTranslatedText(R.string.resume_jobType)}",
            {
                // A getTotalNo of 0, as when only "all" is picked, is replaced by every real job
                // type before the sum and text are staged. The flow then goes to the internship
                // sheet or applies the role label.
                val des: List<BaseMenuType> = adapter.des ?: emptyList()
                if (des.isNotEmpty()) {
                    // 選擇「全部」時改用全部職務類型
                    val mdes =
                        ArrayList(if (getTotalNo(ArrayList(des)) == 0) jobTypesWithoutAll else des)

                    deJobConditionsData?.let {
                        it.jobType = getTotalNo(mdes)
                        it.jobTypeN = getDesText(mdes)
                    }
                    if (checkInternship(educationData)) {
                        setInternship()
                    } else {
                        // 設定填寫的職務條件
                        setTypeText()
                        getCustomBottomSheet().dismiss()
                    }
                }
            },
            title,
            rv,
            true,
        )
        getCustomBottomSheet().checkButton.isSelected = true
        // When getIsFirst is true and internship applies, confirm is pressed by code so the sheet
        // goes straight to the internship sheet.
        if (selectedJobTypes.isNotEmpty()) {
            if (getCustomBottomSheet().getIsFirst() && checkInternship(educationData)) {
                getCustomBottomSheet().checkButton.callOnClick()
            }
        }
    }

    /**
     * Asks for a minimum wage and passes it to onConfirmButtonClick. Empty or non-numeric input
     * comes through as 0. A positive stored minimum prefills the field.
     */
    private fun showMinSalaryBottomSheet(
        selectedSalaryType: Int,
        selectedSalaryTypeN: String,
        minSalary: Int,
        onConfirmButtonClick: (Int) -> Unit,
    ) {
        getCustomBottomSheet().let {
            it.book.visibility = View.GONE
            it.setRightTextViewConfirm()
            it.setWrapHeight()
            val bssln = BottomSheetSalaryLayoutNew(baseActivity, selectedSalaryType)
            bssln.setSalaryHint(
                getTranslatedText(R.string.resume_pleaseFillin),
            )
            it.addView(
                getTranslatedText(R.string.resume_minSalary),
                {
                    val salary = bssln.getSalary().toIntOrNull() ?: 0
                    onConfirmButtonClick.invoke(salary)
                },
                selectedSalaryTypeN,
                bssln,
                false,
            )

            if (minSalary > 0) {
                bssln.setSalary(minSalary.toFloat())
                bssln.setSalaryText(minSalary.toFloat())
            }
        }
    }

    // 開啟期望薪資選單
    private fun showSalaryBottomSheet() {
        isSalaryChange = true
        val salaryTypes =
            mSalaryTypes.map { newBaseMenuType(it.no, it.des) }

        val selectedSalaryType =
            salaryTypes.filter { it.no == mJobConditionsData?.salaryType }

        // Sets RESUME_SALARY_NEGOTIABLE to true in DataManager before the sheet is built.
        DataManager.getInstance(baseActivity).setData(
            DataManagerKey.RESUME_SALARY_NEGOTIABLE,
            true,
        )

        setCustomBottomViewSheet(
            getTranslatedText(R.string.g_salaryWish),
            { _: View? ->
                val des = bottomSheetCheckBoxAdapter.des
                if (des.isNullOrEmpty()) {
                    return@setCustomBottomViewSheet
                }
                val selectedSalaryType = des[0]
                val selectedSalaryTypeNo = selectedSalaryType.no
                val selectedSalaryTypeN = selectedSalaryType.des ?: ""
                // Type 16 needs no minimum: the sheet closes and the salary is saved with 0.
                if (selectedSalaryTypeNo == 16) {
                    getCustomBottomSheet().dismiss()
                    setSalary(selectedSalaryTypeNo, selectedSalaryTypeN, 0)
                } else {
                    val minSalaryLimit = getMinSalary(selectedSalaryTypeNo)
                    val minSalary = mJobConditionsData?.salary0 ?: 0
                    showMinSalaryBottomSheet(
                        selectedSalaryTypeNo,
                        selectedSalaryTypeN,
                        minSalary,
                    ) { inputMinSalary ->
                        if (inputMinSalary == 0) {
                            showCustomDialog(
                                getTranslatedText(R.string.g_remind),
                                getTranslatedText(R.string.resume_preferredSalary, selectedSalaryTypeN),
                                null,
                            )
                        } else if (inputMinSalary < minSalaryLimit) {
                            val stringId =
                                when (selectedSalaryTypeNo) {
                                    1 -> R.string.resume_monthlyWageMin
                                    2 -> R.string.resume_dailyWageMin
                                    4 -> R.string.resume_hourlyWageMin
                                    8 -> R.string.resume_annualWageMin
                                    else -> null
                                }
                            stringId?.let {
                                val showText = getTranslatedText(stringId, minSalaryLimit)
                                salaryDialogListener(showText)
                            }
                        } else {
                            getCustomBottomSheet().dismiss()
                            setSalary(selectedSalaryTypeNo, selectedSalaryTypeN, inputMinSalary)
                        }
                    }
                }
            },
            ArrayList(salaryTypes).menuTranslate(),
            ArrayList(selectedSalaryType),
            true,
        )

        // Uses the server's salary tip when it is non-empty. Otherwise the fallback text is filled
        // with the minimums of entries 2, 2 and 1, with 0 for any entry that is missing.
        var salaryTab = getAllSearchConditionTypeData().salaryTip
        salaryTab =
            salaryTab?.takeIf { it.isNotEmpty() } ?: getTranslatedText(
                R.string.resume_salaryTips,
                getAllSearchConditionTypeData().arrSalaryType.getOrNull(2)?.min ?: 0,
                getAllSearchConditionTypeData().arrSalaryType.getOrNull(2)?.min ?: 0,
                getAllSearchConditionTypeData().arrSalaryType.getOrNull(1)?.min ?: 0,
            )
        getCustomBottomSheet().setSalaryTab(salaryTab)
        getCustomBottomSheet().rightTextView.visibility = View.VISIBLE
        // With no preselected type the check is true as well, because null != 0; the confirm
        // handler then returns on the empty selection.
        if (selectedSalaryType.getOrNull(0)?.no != 0 && getCustomBottomSheet().getIsFirst()
        ) {
            getCustomBottomSheet().checkButton.callOnClick()
        }
        getCustomBottomSheet().show()
    }

    /**
     * Confirming replaces the resume conditions with the pending search condition. The dismiss
     * callback clears the holder so the prompt is not shown again.
     */
    private fun showSearchAndJobConditionMismatchMessage() {
        PromptMessageDialog
            .newInstanceWithDefaultStyle(
                baseActivity,
                getTranslatedText(R.string.g_tips),
                getTranslatedText(R.string.resume_searchAndJobConditionMismatchMessage),
                getTranslatedText(R.string.resume_searchAndJobConditionMismatchActionLater),
                getTranslatedText(R.string.resume_searchAndJobConditionMismatchActionReplace),
                false,
                false,
            ).setCallback(
                object : PromptMessageDialog.PromptMessageCallback {
                    override fun onConfirm() {
                        replaceJobConditionWithSearchCondition()
                    }

                    override fun onDismiss() {
                        SearchAndJobConditionSyncDataHolder.INSTANCE.searchData = null
                    }
                },
            ).show(childFragmentManager)
    }

    /**
     * Sets all static labels and error texts before any data arrives. The job count starts at 0
     * until the first count query returns.
     */
    private fun translatedTextOnView() =
        binding?.apply {
            title.text = getTranslatedText(R.string.resume_deliverConditions)
            save.text = getTranslatedText(R.string.resume_save)
            tvNeedwrite.text = getTranslatedText(R.string.resume_requiredItems)

            tvChosewrite.text = getTranslatedText(R.string.resume_optionalItems)
            // 需要的輪值時段
            tvWorktime.text = getTranslatedText(R.string.resume_workTime)
            inputWorktime.hint = getTranslatedText(R.string.g_pleaseSelect)
            // 產業類別
            tvIndustrykind.text = getTranslatedText(R.string.g_industryType)
            inputIndustrykind.hint = getTranslatedText(R.string.resume_noLimitAnyIndustry)

            // 接受外派
            titleWishOfDispatch.text = getTranslatedText(R.string.resume_willingnessToDispatch)
            rbAgree.text = getTranslatedText(R.string.g_acceptDispatch)
            rbUnagree.text = getTranslatedText(R.string.g_notDispatch)
            // 可到職時間告示
            tvCanworkday.text = getTranslatedText(R.string.g_canStartWorkDate)
            // 休假制度
            tvVacation.text = getTranslatedText(R.string.g_vacationSystem)
            inputVacation.hint = getTranslatedText(R.string.g_pleaseSelect)
            // 代表必填
            conditionRequired7.text = getTranslatedText(R.string.resume_isRequired)
            saveButton.text = getTranslatedText(R.string.resume_save)
            tvRecommendJobCategory.text =
                getTranslatedText(R.string.firstSelectJobConditions_pleaseSelectSuggestedCategory)
            setJobCountTextView(0)

            // 錯誤提示設定
            jobTypeView.setErrText(getTranslatedText(R.string.resume_selectJobType))
            etJobApplyKeyword.setErrText(getTranslatedText(R.string.resume_pleaseEnterJobApplicationKeywords))
            jobCategoryView.setErrText(getTranslatedText(R.string.resume_selectJobCategory))
            salaryView.setErrText(getTranslatedText(R.string.resume_isRequired))
            jobAreaView.setErrText(getTranslatedText(R.string.resume_selectLocation))
        }

    /**
     * Mirrors the selection into the record. For example, categories 101 "A" and 205 "B" give duty
     * "101,205" and dutyN "A,B".
     */
    private fun updateJobCategoriesData() {
        mJobConditionsData?.duty = selectedJobCategories.joinToString(",") { it.no.toString() }
        mJobConditionsData?.dutyN = selectedJobCategories.joinToString(",") { it.nameA }
    }

    /**
     * Inflates with the fragment's layoutInflater instead of the inflater argument, then returns
     * the root view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = ResumeRecruitconditionViewBinding.inflate(layoutInflater)

        binding?.apply {
            return root
        }
        return null
    }

    /**
     * Clears the pending fragment result and unhooks the record callback so data updates stop
     * scheduling counts for this view. It then cancels the pending count and drops the binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        parentFragmentManager.clearFragmentResult(UPDATE_DATA_SUCCESS)
        mJobConditionsData?.onValueUpdated = null
        searchDebounceJob?.cancel()
        searchDebounceJob = null
        _binding = null
    }

    /**
     * Logs a screen view only for ResumeMatchSource. The labels are translated before the load
     * starts so the form has its text while data is loading.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        if (fromPage is FromPage.ResumeMatchSource) {
            callApiCatchLog(
                CatchLogEvent.SCREEN_VIEW,
                R.string.event_job_resumedetailcondition_screen_view,
            )
        }
        translatedTextOnView()
        callApiEducationAndCondition()
        setKeyboardLister()
    }

    /**
     * Receives picker results. Type 1 writes duty and dutyN and the field text directly, without
     * changing selectedJobCategories. Type 2 writes city numbers and getHasNameBText names, then
     * re-validates. Type 3 writes trade data.
     */
    override fun searchPosition(
        type: Int,
        arrayList: ArrayList<BaseOptionType>,
    ) {
        // 確認是職務還是工作類別
        when (type) {
            1 -> {
                val sb = java.lang.StringBuilder()
                val sbDes = java.lang.StringBuilder()
                for (i in arrayList.indices) {
                    sb.append(arrayList[i].no)
                    sbDes.append(arrayList[i].name)
                    if (i < arrayList.size - 1) {
                        sb.append(",")
                        sbDes.append(",")
                    }
                }
                mJobConditionsData!!.duty = sb.toString()
                mJobConditionsData!!.dutyN = sbDes.toString()
                // N轉中文
                getJobCategoryView()?.editText?.setText(
                    getChangeCommaText(
                        ResumeHelper.getTranslatedOptionsText(
                            mJobConditionsData!!.dutyN,
                        ),
                    ),
                )
            }
            2 -> {
                val sb = java.lang.StringBuilder()
                val sbDes: StringBuilder =
                    java.lang.StringBuilder(getHasNameBText(arrayList))
                for (i in arrayList.indices) {
                    sb.append(arrayList[i].no)
                    if (i < arrayList.size - 1) {
                        sb.append(",")
                    }
                }
                mJobConditionsData!!.city = sb.toString()
                mJobConditionsData!!.cityN = sbDes.toString()
                binding!!.jobAreaView.editText.setText(
                    ResumeHelper.getTranslatedCityName(
                        baseActivity,
                        mJobConditionsData!!.city,
                    ),
                )
                checkInput()
            }
            3 -> {
                val sb = java.lang.StringBuilder()
                val sbDes = java.lang.StringBuilder()
                for (i in arrayList.indices) {
                    sb.append(arrayList[i].no)
                    sbDes.append(arrayList[i].name)
                    if (i < arrayList.size - 1) {
                        sb.append(",")
                        sbDes.append(",")
                    }
                }
                mJobConditionsData!!.trade = sb.toString()
                mJobConditionsData!!.tradeN = sbDes.toString()
                binding!!.inputIndustrykind.setText(
                    ResumeHelper.getTranslatedOptionsText(
                        mJobConditionsData!!.tradeN,
                    ),
                )
            }
        }
    }

    /**
     * Detaches the keyword watcher so code can change the field text without starting suggestion
     * or prediction requests.
     */
    fun removeApplyKeywordTextWatcher() {
        getEtJobApplyKeyword()?.editText?.removeTextChangedListener(applyKeywordTextWatcher)
    }

    /**
     * Null until setApplyKeywordTextWatcher first runs; removal before that passes null to
     * removeTextChangedListener.
     */
    private var applyKeywordTextWatcher: TextWatcher? = null

    /**
     * Parcelable so newInstance can put it in the arguments bundle; only ResumeMatchSource carries
     * data, the resume count used in the save log.
     */
    @Parcelize
    sealed class FromPage : Parcelable {
        data object UnKnown : FromPage() {
            override fun toString() = "UnKnown"
        }

        data object ResumeDetail : FromPage() {
            override fun toString() = "ResumeDetail"
        }

        data class ResumeMatchSource(
            val resumeCount: Int,
        ) : FromPage()
    }

    override fun isSoftInputAdjustResize() = true

    /**
     * Argument and result keys shared with callers. UPDATE_DATA_SUCCESS, RESULT_HTTP_DATA and
     * CONDITION_DATA name the fragment result sent after a successful save.
     */
    companion object {
        private const val FROM_PAGE = "from_page"
        const val UPDATE_DATA_SUCCESS = "update_data_success"
        const val RESULT_HTTP_DATA = "result_http_data"
        /**
         * The keyword field's maximum length, also used as the denominator of the keyword counter.
         */
        private const val KEYWORD_MAX_COUNT = 50
        const val CONDITION_DATA = "condition_data"
        private const val RESUME_GUID = "resume_guid"

        /**
         * Creates the fragment with the resume GUID and source page in its arguments; a null GUID
         * is read back later as an empty string.
         */
        fun newInstance(
            resumeGuid: String?,
            fromPage: FromPage,
        ): RecruitConditionFragment =
            RecruitConditionFragment().apply {
                arguments =
                    bundleOf(
                        RESUME_GUID to resumeGuid,
                        FROM_PAGE to fromPage,
                    )
            }
    }
}
