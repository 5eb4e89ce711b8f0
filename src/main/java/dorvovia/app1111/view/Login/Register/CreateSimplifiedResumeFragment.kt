/*
 * Builds a resume-creation form that runs in one of two modes, picked from the parcelled view
 * data: a screen shown after registration and a screen opened from resume management. Each mode
 * inflates its own outer binding, but both share one items layout. onViewCreated first runs the
 * mode-specific setup and then initItemView. The user's choices live in fields (selected duties
 * and cities, jobConditionsData, educationInfo) that pickers, search callbacks and text watchers
 * update, and after each change checkConfirmButtonEnable re-runs checkData. Confirm makes three
 * calls in order: create the resume, send education data under the returned guid, then send job
 * conditions. Only the last success moves on to the finish page or the success dialog.
 */
package dorvovia.app1111.view.Login.Register

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.EducationData
import com.lorderel.api.data.JobData.JobConditionsData
import com.lorderel.api.data.JobData.KeywordData
import com.lorderel.api.data.JobData.ResumeData
import com.lorderel.api.data.JobData.ResumeStatusResult
import com.lorderel.api.data.JobData.ResumeStep
import com.lorderel.api.data.JobPost.BaseMenuType
import com.lorderel.api.data.JobPost.BaseOptionType
import com.lorderel.api.data.JobPost.EducationInfo
import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.newapi.element.CatchLogEvent
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import dorvovia.app1111.ChangeType
import dorvovia.app1111.Data.CreateSimplifiedResumeViewData
import dorvovia.app1111.Data.CustomAlertDialogViewData
import dorvovia.app1111.Data.RelatedKeywordViewData
import dorvovia.app1111.Data.SnackBarType
import dorvovia.app1111.Data.convertToResumeDetailDefaultViewData
import dorvovia.app1111.InterViewCallback.SearchCallback
import dorvovia.app1111.R
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.core_lib.helper.PreferenceHelper
import dorvovia.app1111.core_lib.utils.Method
import dorvovia.app1111.databinding.CreateSimplifiedResumeItemsBinding
import dorvovia.app1111.databinding.FragmentRegisterCreateSimplifiedResumeBinding
import dorvovia.app1111.databinding.FragmentResumeMainCreateSimplifiedResumeBinding
import dorvovia.app1111.extension.menuTranslate
import dorvovia.app1111.extension.optionTranslate
import dorvovia.app1111.extension.replaceAll
import dorvovia.app1111.manager.FirebaseAnalyticsManager
import dorvovia.app1111.view.CustomView.CustomAlertDialogFragment
import dorvovia.app1111.view.CustomView.CustomResumeEditText
import dorvovia.app1111.view.CustomView.PickerView
import dorvovia.app1111.view.JobDetail.DetailAdapter.BottomSheetCheckBoxAdapter
import dorvovia.app1111.view.Search.Area.SearchJobAreaFragment
import dorvovia.app1111.view.Search.SearchAdapter.RelatedKeywordAdapter
import dorvovia.app1111.view.home.HomeGuideFragment
import dorvovia.app1111.view.newResume.FirstResumeFinishFragment
import dorvovia.app1111.view.newResume.ResumeBaseFragment
import dorvovia.app1111.view.newResume.ResumeDetailFragment

import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Must be created through newInstance so that the arguments hold the view data; with no view data
 * onCreateView returns null and no view is shown.
 */
class CreateSimplifiedResumeFragment : ResumeBaseFragment() {

  /**
   * Only one of the two outer bindings is set per instance, depending on the mode; both are
   * cleared in onDestroyView.
   */
  private var registerBinding: FragmentRegisterCreateSimplifiedResumeBinding? = null
  private var resumeMainBinding: FragmentResumeMainCreateSimplifiedResumeBinding? = null
  /**
   * Points at the items layout inside whichever outer binding was inflated, so the shared form
   * code does not depend on the mode.
   */
  private var itemsBinding: CreateSimplifiedResumeItemsBinding? = null
  /**
   * Read from the arguments once, on first access. API 33 and later use the typed getParcelable;
   * older versions use the untyped one with a cast that yields null on a type mismatch. It is also
   * null when there are no arguments.
   */
  private val viewData: CreateSimplifiedResumeViewData? by lazy {
    arguments?.let { arguments ->
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arguments.getParcelable(VIEW_DATA, CreateSimplifiedResumeViewData::class.java)
      } else {
        arguments.getParcelable<Parcelable>(VIEW_DATA) as? CreateSimplifiedResumeViewData
      }
    }
  }
  /**
   * Lazy because the colours need baseActivity. The second colour is used to highlight the typed
   * keyword inside each suggestion.
   */
  private val keywordAdapter: RelatedKeywordAdapter by lazy {
    RelatedKeywordAdapter(
      textColor = ContextCompat.getColor(baseActivity, R.color.core_home_guide_job_condition_text_primary),
      highlightTextColor = ContextCompat.getColor(baseActivity, R.color.blue_color),
      onItemClickListener = onRelatedKeywordItemClick()
    )
  }
  /**
   * Chip clicks keep this list at five entries or fewer; the duty search callback replaces its
   * whole content.
   */
  private val selectedDutyList = ArrayList<BaseOptionType>()
  /**
   * Replaced as a whole either by the area search callback or by a GPS lookup in
   * setAreaDataFromLocation.
   */
  private val selectedCityList = ArrayList<BaseOptionType>()
  /**
   * Starts with role 1 and a translated name, so isRoleValid in checkData is already true before
   * the user opens the job type picker.
   */
  private val jobConditionsData: JobConditionsData by lazy {
    JobConditionsData().apply {
      role = 1
      roleN = getTranslatedText(R.string.g_fullTime)
    }
  }
  /**
   * The two jobs are kept so the keyword watcher can cancel requests still in flight before it
   * starts new ones for the latest text.
   */
  private var predictJobCategoryJob: Job? = null
  private var recommendKeyJob: Job? = null
  /**
   * These three values are set only after the resume-main save chain succeeds; the success
   * dialog's positive button reads them to build ResumeData.
   */
  private var createdResumeGuid: String? = null
  private var createdResumeName: String? = null
  private var createdResumeStep: List<ResumeStep>? = null
  /**
   * Kept so removeApplyKeywordTextWatcher can detach exactly this instance while the text is
   * changed from code.
   */
  private var applyKeywordTextWatcher: TextWatcher? = null
  private var displayDateFormat: SimpleDateFormat? = null
  /**
   * All three menu lists are loaded and translated in onCreate; the pickers and the radio listener
   * read them later.
   */
  private var educationTypeList: ArrayList<BaseMenuType>? = null
  private var educationLevelTypeList: ArrayList<BaseMenuType>? = null
  private var educationSystemTypeList: ArrayList<BaseMenuType>? = null
  /**
   * Set in onSchoolItemClick from the education level and passed to the school search as its
   * option argument.
   */
  private var isSelectOption = 0
  /**
   * Registered in onCreate because the Activity Result API requires registration before the
   * fragment reaches STARTED.
   */
  private var requestLocationPermissionLauncher: ActivityResultLauncher<Array<String>>? = null
  /**
   * Replaced in onCreate by the educationInfo carried in Register view data, if there is one.
   */
  private var educationInfo: EducationInfo = EducationInfo()
  /**
   * Source for the suggestion chips; setRecommendJobCategoryChipGroup shows at most five entries
   * that are not already selected.
   */
  internal val recommendJobCategories: MutableList<BaseOptionType> = ArrayList()

  /**
   * Replaces the whole duty selection with the search result; the non-null assertion throws if the
   * search returns a null list.
   */
  private val jobDutySearchCallback = SearchCallback { _, list ->
    selectedDutyList.replaceAll(list!!)
    setSelectedJobCategoryViewText()
    checkConfirmButtonEnable()
  }

  /**
   * Shows the selected names with each comma turned into a line break, for example "A,B" becomes
   * two lines; an empty result clears the content.
   */
  private val jobAreaSearchCallback = SearchCallback { _, list ->
    selectedCityList.clear()
    selectedCityList.addAll(list)
    if (selectedCityList.size > 0) {
      jobAreaView?.setContent(getHasNameBText(selectedCityList.optionTranslate())?.replace(",", "\n"))
    } else {
      jobAreaView?.setContent("")
    }
    checkConfirmButtonEnable()
  }

  /**
   * Takes the last returned item as the school. A null or empty result changes nothing, so the
   * previous school stays.
   */
  private val schoolSearchCallback = SearchCallback { _, list ->
    if (!list.isNullOrEmpty()) {
      educationInfo.school = list.last().name
      schoolNameView?.setContent(educationInfo.school)
      checkConfirmButtonEnable()
    }
  }

  /**
   * These getters read through itemsBinding on every access, so they return null before
   * onCreateView and after onDestroyView instead of holding stale views.
   */
  private val educationLevelView: PickerView?
    get() = itemsBinding?.educationLevelView

  private val educationSystemView: RadioGroup?
    get() = itemsBinding?.educationSystemView

  private val etJobApplyKeyword: CustomResumeEditText?
    get() = itemsBinding?.etJobApplyKeyword

  private val jobAreaView: PickerView?
    get() = itemsBinding?.jobAreaView

  private val jobDutyView: PickerView?
    get() = itemsBinding?.jobDutyView

  private val jobTypeView: PickerView?
    get() = itemsBinding?.jobTypeView

  private val majorNameView: CustomResumeEditText?
    get() = itemsBinding?.majorNameView

  private val recommendJobCategoryChipGroup: ChipGroup?
    get() = itemsBinding?.cgRecommendJobCategory

  private val recommendJobCategoryGroup: Group?
    get() = itemsBinding?.recommendJobCategoryGroup

  private val registerConfirmButton: TextView?
    get() = registerBinding?.confirmButton

  private val relatedKeywordView: MaterialCardView?
    get() = itemsBinding?.cvRelatedKeyword

  private val resumeMainConfirmButton: TextView?
    get() = resumeMainBinding?.confirmButton

  private val rvRelatedKeyword: RecyclerView?
    get() = itemsBinding?.rvRelatedKeyword

  private val schoolDaytime: RadioButton?
    get() = itemsBinding?.schoolDaytime

  private val schoolInService: RadioButton?
    get() = itemsBinding?.schoolInservice

  private val schoolNameView: PickerView?
    get() = itemsBinding?.schoolNameView

  private val schoolNighttime: RadioButton?
    get() = itemsBinding?.schoolNighttime

  /**
   * Fetches the school list, keeps only BaseOptionType entries, and if any remain caches them as
   * JSON and opens the school search with them. An empty or mistyped result neither caches nor
   * opens anything.
   */
  private fun getSchoolList() {
    ApiManager.getInstance().getSchoolList(20083) { data ->
      super.onResult(data)
      data?.rtnData?.let { rtnData ->
        (rtnData as? Array<*>)?.let { array ->
          array.filterIsInstance<BaseOptionType>()
            .takeIf { it.isNotEmpty() }
            ?.let {
              // Caching here lets onSchoolItemClick skip this request on later clicks, because it
              // checks whether the cached string is empty.
              PreferenceHelper.searchSchoolList = Gson().toJson(it)
              searchTypeAndTrade(
                PreferenceHelper.searchSchoolList,
                ArrayList(),
                schoolSearchCallback,
                isSelectOption,
                1,
                false,
                true
              )
            }
        }
      }
    }
  }

  /**
   * Shows progress and runs the request body in lifecycleScope, which is cancelled when the
   * fragment is destroyed. onSuccess receives the new resume guid and starts the next step of the
   * chain.
   */
  private fun callApiCreateResume(resumeName: String, onSuccess: (resumeGuid: String) -> Unit) {
    showCustomProgressView(true)
    lifecycleScope.launch {
      callApiCreateResumeBody(resumeName, this@CreateSimplifiedResumeFragment, onSuccess)
    }
  }

  private fun callApiPredictJobCategory(keyword: String) {
    // An empty keyword returns without launching, so predictJobCategoryJob keeps whatever job it
    // held before.
    if (keyword.isEmpty()) return
    predictJobCategoryJob = lifecycleScope.launch {
      callApiPredictJobCategoryBody(keyword, this@CreateSimplifiedResumeFragment)
    }
  }

  /**
   * No empty check here; the keyword watcher only calls this for non-empty text.
   */
  private fun callApiRecommendKey(keyword: String) {
    recommendKeyJob = lifecycleScope.launch {
      callApiRecommendKeyBody(keyword, this@CreateSimplifiedResumeFragment)
    }
  }

  /**
   * Sends educationInfo as a one-element list. A true status runs onSuccess; a false status shows
   * the server message. If rtnData is not a ResumeStatusResult, neither runs and the chain stops
   * after the progress view is dismissed.
   */
  private fun callUpdateEducationDataApi(resumeGuid: String, onSuccess: () -> Unit) {
    showCustomProgressView(true)
    ApiManager.getInstance()
      .sendResumeEducationData(20068, EducationData().apply {
        detailEducation = arrayListOf(educationInfo)
      }, resumeGuid, userData) { data ->
        dismissProgressView()
        onResult(data)
        (data.rtnData as? ResumeStatusResult)?.let { result ->
          if (result.isStatus) {
            onSuccess()
          } else {
            showCustomDialog(
              getTranslatedText(R.string.g_systemMessage),
              result.message,
              null
            )
          }
        }
      }
  }

  private fun callUpdateJobConditionDataApi(
    resumeGuid: String,
    onSuccess: (resumeStep: List<ResumeStep>) -> Unit
  ) {
    // Copies the current form state into jobConditionsData right before sending. Duties and cities
    // go out as comma-joined numbers, so duties numbered 3 and 7 become "3,7".
    jobConditionsData.apply {
      position0 = etJobApplyKeyword?.text?.toString()
      duty = selectedDutyList.map { it.no }.joinToString(",")
      dutyN = selectedDutyList.joinToString(",") { it.name }
      city = selectedCityList.map { it.no }.joinToString(",")
      cityN = getHasNameBText(selectedCityList)?.toString().orEmpty()
    }
    showCustomProgressView(true)
    ApiManager.getInstance()
      .sendResumeJobConditionsData(
        20070,
        jobConditionsData,
        resumeGuid,
        userData
      ) { data ->
        dismissProgressView()
        onResult(data)
        (data.rtnData as? ResumeStatusResult)?.let { result ->
          if (result.isStatus) {
            // The resume steps are handed on so the resume-main flow can store them for the detail
            // page.
            onSuccess(result.resumeStep.toList())
          } else {
            showCustomDialog(getTranslatedText(R.string.g_systemMessage), result.message, null)
          }
        }
      }
  }

  /**
   * Both buttons are set, but only the current mode's binding exists; the other getter is null and
   * the call is skipped.
   */
  private fun checkConfirmButtonEnable() {
    registerConfirmButton?.isEnabled = checkData()
    resumeMainConfirmButton?.isEnabled = checkData()
  }

  /**
   * All eight checks must pass. For example, a one-character keyword, or a school or major of
   * fewer than two characters, keeps the confirm button disabled.
   */
  private fun checkData(): Boolean {
    val isRoleValid = jobConditionsData.role != 0 && !jobConditionsData.roleN.isNullOrEmpty()
    val keywordLength = etJobApplyKeyword?.editText?.length() ?: 0
    val isKeywordValid = keywordLength >= 2
    val isDutyValid = selectedDutyList.isNotEmpty()
    val isCityValid = selectedCityList.isNotEmpty()
    val isEducationValid = educationInfo.education != 0 && !educationInfo.educationN.isNullOrEmpty()
    val isEducationSystemValid = educationInfo.educationSystem != 0 && !educationInfo.educationSystemN.isNullOrEmpty()
    val isSchoolValid = !educationInfo.school.isNullOrEmpty() && educationInfo.school.length >= 2
    val isMajorDesValid = !educationInfo.majorDes.isNullOrEmpty() && educationInfo.majorDes.length >= 2
    return isRoleValid && isKeywordValid && isDutyValid && isCityValid && isEducationValid && isEducationSystemValid && isSchoolValid && isMajorDesValid
  }

  /**
   * Each chip shows nameA. A click appends the option unless five duties are already selected,
   * then rebuilds the chips so the chosen one drops out of the suggestions.
   */
  private fun createRecommendJobCategoryChip(data: BaseOptionType): Chip {
    return Chip(baseActivity).apply {
      setChipBackgroundColorResource(R.color.core_resume_recruit_condition_chip_background)
      setTextColor(ContextCompat.getColor(baseActivity, R.color.core_text_on_primary))
      text = data.nameA
      setOnClickListener {
        if (selectedDutyList.size >= 5) return@setOnClickListener
        selectedDutyList.add(data)
        setRecommendJobCategoryChipGroup()
        setSelectedJobCategoryViewText()
        checkConfirmButtonEnable()
      }
    }
  }

  /**
   * Sets labels, prefills the views from jobConditionsData and educationInfo, and attaches
   * listeners. onViewCreated calls it after the mode-specific setup.
   */
  private fun initItemView() {
    // title
    itemsBinding?.apply {
      educationHeader.text = getTranslatedText(R.string.resume_educationInfo)
      conditionHeader.text = getTranslatedText(R.string.resume_deliverConditions)
    }

    // job type view
    jobTypeView?.apply {
      setTitle(getTranslatedText(R.string.g_jobCategoryType))
      contentHint = getTranslatedText(R.string.g_pleaseSelect)
      content = jobConditionsData.roleN
      setOnClickListener { onJobTypeItemClick() }
    }

    // apply job keyword
    etJobApplyKeyword?.apply {
      setEditTitle(getTranslatedText(R.string.g_applyJobName))
      setMaxCount(KEYWORD_MAX_COUNT)
      setEditHint(getTranslatedText(R.string.resume_pleaseFillin))
    }
    rvRelatedKeyword?.apply {
      layoutManager = LinearLayoutManager(baseActivity)
      adapter = keywordAdapter
    }
    // Attached after the list and adapter are set up, so the first keystroke can already show
    // suggestions.
    setApplyKeywordTextWatcher()

    // apply job category view
    jobDutyView?.apply {
      setTitle(getTranslatedText(R.string.resume_applyJobCategory))
      contentHint = getTranslatedText(R.string.g_pleaseSelect)
      setOnClickListener { onJobDutyItemClick() }
    }
    itemsBinding?.tvRecommendJobCategory?.text =
      getTranslatedText(R.string.firstSelectJobConditions_pleaseSelectSuggestedCategory)

    // job area view
    jobAreaView?.apply {
      setTitle(getTranslatedText(R.string.g_workPlace))
      contentHint = getTranslatedText(R.string.g_pleaseSelect)
      setOnClickListener { onJobAreaItemClick() }
      // The right icon asks for both location permissions; the launcher callback in onCreate fills
      // the area if either one is granted.
      setOnRightIconClickListener {
        requestLocationPermissionLauncher?.launch(
          arrayOf(
            ACCESS_FINE_LOCATION,
            ACCESS_COARSE_LOCATION
          )
        )
      }
    }

    // education level view
    educationLevelView?.apply {
      setTitle(getTranslatedText(R.string.g_educationLevel))
      contentHint = getTranslatedText(R.string.g_pleaseSelect)
      // Prefilled only when both the level and its status name exist, which happens when Register
      // view data supplied educationInfo.
      if (educationInfo.education != 0 && !educationInfo.educationUpN.isNullOrEmpty()) {
        setContent(
          baseActivity.getString(
            R.string.create_simplified_resume_education_level,
            getTranslatedText(educationInfo.educationN),
            getTranslatedText(educationInfo.educationUpN)
          )
        )
      }
      setOnClickListener { onEducationLevelItemClick() }
    }

    // education system view
    schoolDaytime?.text = getTranslatedText(R.string.resume_dayDivision)
    schoolNighttime?.text = getTranslatedText(R.string.resume_nightDivision)
    schoolInService?.text = getTranslatedText(R.string.resume_inServiceProgram)
    // This listener is attached before the initial check below, so checking a radio button can
    // fill educationSystem and its name. If educationSystemTypeList is null, nothing is stored.
    educationSystemView?.setOnCheckedChangeListener { _, checkedId ->
      educationSystemTypeList?.run { onEducationSystemSelected(this, checkedId) }
    }
    // educationSystem 2 checks the night option, 4 checks in-service, and any other value,
    // including 0, checks daytime.
    when (educationInfo.educationSystem) {
      2 -> schoolNighttime?.isChecked = true
      4 -> schoolInService?.isChecked = true
      else -> schoolDaytime?.isChecked = true
    }

    // school name view
    schoolNameView?.apply {
      setTitle(getTranslatedText(R.string.g_schoolName))
      contentHint = getTranslatedText(R.string.resume_pleaseFillin)
      content = getTranslatedText(educationInfo.school)
      setOnClickListener { onSchoolItemClick() }
    }

    // major name view
    majorNameView?.apply {
      setEditTitle(
        baseActivity.getString(
          R.string.create_simplified_major_name,
          getTranslatedText(R.string.g_departmentName),
          getTranslatedText(R.string.resume_major)
        )
      )
      setEditHint(getTranslatedText(R.string.resume_pleaseFillin))
      // Mirrors the major text into majorDes. It is added before the setText below, so the
      // prefilled text also reaches majorDes and the button state.
      editText?.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
          educationInfo.majorDes = s.toString()
          checkConfirmButtonEnable()
        }
      })
      editText?.setText(getTranslatedText(educationInfo.majorDes).orEmpty())
    }
  }

  /**
   * Register mode. Confirm runs create, education, job conditions, app mode, and then the finish
   * page. Skip opens the home guide when no app mode is set yet, and otherwise clears the back
   * stack.
   */
  private fun initRegisterView(): FragmentRegisterCreateSimplifiedResumeBinding? {
    return registerBinding?.apply {
      title.text = getTranslatedText(R.string.resume_createResume)
      registerSuccess.text = getTranslatedText(R.string.resume_registrationSuccessful)
      description.text = getTranslatedText(R.string.resume_helpYouFindSuitableJobTips)
      confirmButton.text = getTranslatedText(R.string.g_sure)
      skipButton.text = getTranslatedText(R.string.resume_skip)
      registerConfirmButton?.setOnClickListener {
        // The resume name in this mode comes from a fixed string resource rather than from the
        // view data.
        val resumeName = baseActivity.getString(R.string.first_simplified_resume_name)
        callApiCreateResume(resumeName) { resumeGuid ->
          callUpdateEducationDataApi(
            resumeGuid
          ) {
            callUpdateJobConditionDataApi(resumeGuid) {
              setAppMode()
              navigateToFirstResumeFinishFragment(resumeGuid)
            }
          }
        }
      }
      // Skipping creates no resume, so nothing here depends on the form being valid.
      skipButton.setOnClickListener {
        if (appModeHelper.appMode == HomeGuideFragment.JobType.NONE) {
          gotoNextPage(HomeGuideFragment())
        } else {
          baseActivity.clearBackstack()
        }
      }
    }
  }

  /**
   * Resume-main mode. The resume name comes from the view data. A full success stores the guid,
   * name and steps, logs an event and shows the success dialog instead of navigating.
   */
  private fun initResumeMainView(): FragmentResumeMainCreateSimplifiedResumeBinding? {
    return resumeMainBinding?.apply {
      title.text = getTranslatedText(R.string.resume_addResume)
      requiredTitle.text = getTranslatedText(R.string.resume_requiredItems)
      confirmButton.text = getTranslatedText(R.string.resume_save)
      description.text = getTranslatedText(R.string.resume_submitImmediately)
      backButton.setOnClickListener {
        // Back asks for confirmation first, because leaving drops the unsaved form.
        showLeaveReminderDialog { gotoBack() }
      }
      resumeMainConfirmButton?.setOnClickListener {
        (viewData as? CreateSimplifiedResumeViewData.ResumeMain)?.let { resumeMain ->
          callApiCreateResume(resumeMain.resumeName) { resumeGuid ->
            createdResumeName = resumeMain.resumeName
            // These are stored only once creation succeeds, so a failure in a later call still
            // leaves the guid available to the dialog path.
            createdResumeGuid = resumeGuid
            callUpdateEducationDataApi(resumeGuid) {
              callUpdateJobConditionDataApi(resumeGuid) { resumeStep ->
                createdResumeStep = resumeStep
                FirebaseAnalyticsManager.sendEvent(
                  baseActivity.getString(R.string.event_resume_add_new_simplified_done),
                  CatchLogEvent.CLICK
                )
                showCreateSuccessDialog()
              }
            }
          }
        }
      }
    }
  }

  private fun navigateToFirstResumeFinishFragment(resumeGuid: String) {
    gotoNextPage(FirstResumeFinishFragment.newInstance(resumeGuid))
  }

  /**
   * A two-stage picker: choosing a level opens the status sheet, and educationInfo changes only
   * when a status is also chosen. Level 1 then hides the major field and fixes the major values,
   * level 9 shows it prefilled, and any other level clears it for the user to type.
   */
  private fun onEducationLevelItemClick() {
    val des = getDeslist(educationInfo.education, educationTypeList) ?: arrayListOf()
    setCustomBottomViewSheet(getTranslatedText(R.string.g_educationLevel), {
      val selectedList = bottomSheetCheckBoxAdapter.des
      if (selectedList?.isNotEmpty() == true) {
        val selectedEducationType = selectedList.first()
        val selectedEducationName = selectedEducationType.des.orEmpty()
        showEducationLevelStatusView(selectedEducationName) { selectedEducationStatus ->
          if (selectedEducationStatus.isNotEmpty()) {
            educationInfo.education = selectedEducationType.no
            educationInfo.educationN = selectedEducationName
            educationInfo.educationUp = selectedEducationStatus.first().no
            educationInfo.educationUpN = selectedEducationStatus.first().des
            educationLevelView?.setContent(
              baseActivity.getString(
                R.string.create_simplified_resume_education_level,
                educationInfo.educationN,
                educationInfo.educationUpN
              )
            )
            when (educationInfo.education) {
              1 -> {
                majorNameView?.apply {
                  isVisible = false
                  editText?.setText("")
                  editText?.isEnabled = false
                }
                // The fixed major code and name are written for levels 1 and 9 only; other levels
                // leave major and majorN as they were.
                educationInfo.major = "180101"
                educationInfo.majorN = getTranslatedText(baseActivity.getString(R.string.resume_general_synthesis))
                // This assignment must come after setText(""), because that call fires the major
                // watcher, which writes "" into majorDes; assigning afterwards keeps the fixed
                // value.
                educationInfo.majorDes = baseActivity.getString(R.string.general)
              }
              9 -> {
                majorNameView?.isVisible = true
                educationInfo.major = "180101"
                educationInfo.majorN = getTranslatedText(baseActivity.getString(R.string.resume_general_synthesis))
                educationInfo.majorDes = getTranslatedText(baseActivity.getString(R.string.general))
                // setText fires the major watcher, which writes the same text back into majorDes
                // and refreshes the button state.
                majorNameView?.editText?.setText(educationInfo.majorDes)
              }
              else -> {
                majorNameView?.apply {
                  isVisible = true
                  editText?.setText("")
                  editText?.isEnabled = true
                }
                // The watcher already cleared majorDes through setText(""); this line sets it
                // again directly.
                educationInfo.majorDes = ""
              }
            }
            checkConfirmButtonEnable()
          }
        }
      }
    }, educationTypeList, des, true)

    // When a level was already chosen, the check button is clicked right after showing. That runs
    // the callback above with the preselected level and goes straight to the status step.
    with(customBottomSheet) {
      show()
      if (des.size > 0) {
        checkButton.callOnClick()
      }
    }

  }

  /**
   * Maps the checked radio id to list index 0, 1 or 2. If the list is shorter, educationInfo keeps
   * its previous system.
   */
  private fun onEducationSystemSelected(
    educationSystemTypeList: List<BaseMenuType>,
    checkedId: Int
  ) {
    when (checkedId) {
      R.id.school_daytime -> {
        educationSystemTypeList.getOrNull(0)?.let { educationSystem ->
          educationInfo.educationSystem = educationSystem.no
          educationInfo.educationSystemN = educationSystem.des
        }
      }
      R.id.school_nighttime -> {
        educationSystemTypeList.getOrNull(1)?.let { educationSystem ->
          educationInfo.educationSystem = educationSystem.no
          educationInfo.educationSystemN = educationSystem.des
        }
      }
      R.id.school_inservice -> {
        educationSystemTypeList.getOrNull(2)?.let { educationSystem ->
          educationInfo.educationSystem = educationSystem.no
          educationInfo.educationSystemN = educationSystem.des
        }
      }
    }
  }

  /**
   * Opens the area search with the current selection as its starting state; the result comes back
   * through jobAreaSearchCallback.
   */
  private fun onJobAreaItemClick() = gotoNextPage(
    SearchJobAreaFragment.newInstance(
      selectedCityList, 10, jobAreaSearchCallback
    ), true
  )

  private fun onJobDutyItemClick() {
    // Role 32 is searched as 16; every other role is passed unchanged.
    val roleType = if (jobConditionsData.role == 32) 16 else jobConditionsData.role
    searchTypeAndTrade(
      roleType, selectedDutyList, jobDutySearchCallback, 1, 5, false, true, true
    )
  }

  /**
   * The job type sheet preselects the current role. Types 2 and 4 open a second work-type sheet,
   * and the role is saved only when that sheet returns. Any other type closes the sheet at once
   * and resets jobType to 0.
   */
  private fun onJobTypeItemClick() {
    val roleType = mJobTypes.filter { it.no == jobConditionsData.role }
    setCustomBottomViewSheet(getTranslatedText(R.string.g_jobCategoryType), {
      val selectedList = bottomSheetCheckBoxAdapter.des
      if (selectedList?.isNotEmpty() == true) {
        val selectedType = selectedList.first()
        val content = selectedType.des.orEmpty()
        if (selectedType.no == 2 || selectedType.no == 4) {
          showPartTimeBottomSheet(content) { selectedWorkTypeList ->
            jobConditionsData.role = selectedType.no
            jobConditionsData.roleN = selectedType.des
            jobConditionsData.jobType = getTotalNo(selectedWorkTypeList)
            jobConditionsData.jobTypeN = getDesText(selectedWorkTypeList)
            // Shows the type label followed by the chosen work-type names in parentheses.
            jobTypeView?.content = content + "(" + jobConditionsData.jobTypeN + ")"
            checkConfirmButtonEnable()
          }
        } else {
          // Dismissed here only for single-step types; for types 2 and 4 the work-type sheet
          // dismisses itself on confirm.
          customBottomSheet.dismiss()
          jobConditionsData.role = selectedType.no
          jobConditionsData.roleN = selectedType.des
          jobConditionsData.jobType = 0
          jobConditionsData.jobTypeN = null
          jobTypeView?.content = getTranslatedText(jobConditionsData.roleN)
          checkConfirmButtonEnable()
        }
      }
    }, mJobTypes, ArrayList(roleType), true)
    // Opens the dialog with the current role preselected, and clicks the check button when the
    // sheet's isFirst flag allows it.
    customBottomSheet.setCountArray(roleType.size)
    if (roleType.isNotEmpty() && customBottomSheet.isFirst) {
      customBottomSheet.checkButton.callOnClick()
    }

    customBottomSheet.show()
  }

  /**
   * Picking a suggestion hides the keyboard and the list. The watcher is detached while the text
   * is set, so setting it does not start a new suggestion request and reopen the list. Category
   * prediction then runs directly for the chosen text.
   */
  private fun onRelatedKeywordItemClick(): RelatedKeywordAdapter.OnItemClickListener {
    return object : RelatedKeywordAdapter.OnItemClickListener {
      override fun onItemClick(text: String) {
        itemsBinding?.let { binding ->
          Utils.hideKeyboard(baseActivity)
          binding.etJobApplyKeyword.clearFocus()
          binding.cvRelatedKeyword.isVisible = false
          removeApplyKeywordTextWatcher()
          binding.etJobApplyKeyword.editText?.setText(text)
          binding.etJobApplyKeyword.editText?.setSelection(text.length)
          setApplyKeywordTextWatcher()
          callApiPredictJobCategory(text)
          checkConfirmButtonEnable()
        }
      }
    }
  }

  /**
   * Stores the education level in DataManager and picks the school search option: levels 0, 2, 3
   * and 9 give 1005, level 1 gives 1004, levels 4 to 6 give 1003, and any other level leaves 0.
   * The cached list is used if present; otherwise the list is fetched first.
   */
  private fun onSchoolItemClick() {
    isSelectOption = 0
    DataManager.getInstance(baseActivity)
      .setData(DataManagerKey.RESUME_SCHOOL_EDUCATION, educationInfo.education)
    when (educationInfo.education) {
      0, 2, 3, 9 -> {
        isSelectOption = 1005
      }
      1 -> {
        isSelectOption = 1004
      }
      4, 5, 6 -> {
        isSelectOption = 1003
      }
    }

    if (PreferenceHelper.searchSchoolList.isEmpty()) {
      getSchoolList()
    } else {
      val list = ArrayList<BaseOptionType>()
      searchTypeAndTrade(PreferenceHelper.searchSchoolList, list, schoolSearchCallback, isSelectOption, 1, false, true)
    }
  }

  /**
   * Roles 2 and 4 set part-time mode; every other role sets full-time mode.
   */
  private fun setAppMode() {
    if (jobConditionsData.role == 2 || jobConditionsData.role == 4) {
      appModeHelper.setAppMode(HomeGuideFragment.JobType.PART_TIME)
    } else {
      appModeHelper.setAppMode(HomeGuideFragment.JobType.FULL_TIME)
    }
  }

  /**
   * Each call creates a new watcher and overwrites the stored reference, so
   * removeApplyKeywordTextWatcher must run before the next call, or two watchers stay attached.
   */
  private fun setApplyKeywordTextWatcher() {
    applyKeywordTextWatcher =
      etJobApplyKeyword?.editText?.let { editText ->
        object : TextWatcher {
          override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

          // Every edit cancels both pending requests and starts fresh ones for non-empty text.
          // Empty text hides both the suggestion card and the category chips.
          override fun afterTextChanged(s: Editable?) {
            val keyword = s.toString()
            recommendKeyJob?.cancel()
            predictJobCategoryJob?.cancel()
            if (keyword.isNotEmpty()) {
              relatedKeywordView?.isVisible = true
              callApiRecommendKey(keyword)
              callApiPredictJobCategory(keyword)
            } else {
              relatedKeywordView?.isVisible = false
              recommendJobCategoryGroup?.isVisible = false
            }
            checkConfirmButtonEnable()
          }

          override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        }.also { editText.addTextChangedListener(it) }
      }
  }

  /**
   * Parses the cached city list, asks for the device location, and matches it to one area. A match
   * replaces the whole city selection with that one area; no match or no location only shows a
   * toast.
   */
  private fun setAreaDataFromLocation() {
    val areaList: ArrayList<BaseOptionType> = Gson().fromJson(
      PreferenceHelper.cityList,
      object : TypeToken<ArrayList<BaseOptionType>>() {}.type
    )
    val location = Utils.areaFramGPS(
      baseActivity.getSystemService(Context.LOCATION_SERVICE) as LocationManager,
      baseActivity
    )
    if (location != null) {
      val mCurrentArea = Utils.getCurrentAreaFromGPS(baseActivity, location, areaList)

      if (mCurrentArea != null) {
        selectedCityList.clear()
        selectedCityList.add(mCurrentArea)
        Toast.makeText(
          baseActivity,
          baseActivity.getString(R.string.get_location_done),
          Toast.LENGTH_SHORT
        ).show()
        jobAreaView?.setContent(getHasNameBText(selectedCityList.optionTranslate())?.replace(",", "\n"))
        checkConfirmButtonEnable()

      } else {
        Toast.makeText(
          baseActivity,
          baseActivity.getString(R.string.get_location_fail),
          Toast.LENGTH_SHORT
        ).show()
      }
    } else {
      Toast.makeText(baseActivity, baseActivity.getString(R.string.Msg_GpsError), Toast.LENGTH_LONG)
        .show()
    }

  }

  /**
   * Registered with this fragment as lifecycle owner, so the callback is removed when the fragment
   * is destroyed. In Register mode, back is swallowed while this fragment is the last in the
   * manager. In resume-main mode it asks for confirmation first.
   */
  private fun setBackPressedCallback() {
    baseActivity.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() {
        when (viewData) {
          is CreateSimplifiedResumeViewData.Register -> {
            val lastRegisterPage = fragmentManager?.fragments?.last()
            if (lastRegisterPage is CreateSimplifiedResumeFragment) {
              return
            } else {
              gotoBack()
            }
          }
          is CreateSimplifiedResumeViewData.ResumeMain -> {
            val lastResumeMainPage = fragmentManager?.fragments?.last()
            if (lastResumeMainPage is CreateSimplifiedResumeFragment) {
              showLeaveReminderDialog { gotoBack() }
            } else {
              gotoBack()
            }
          }
        }
      }
    })
  }

  /**
   * Handles the success dialog's buttons. Positive pops this page, saves the created resume into
   * DataManager and opens its detail page; a null step list becomes empty. Negative only pops.
   */
  private fun setFragmentResultListener() {
    setFragmentResultListener("custom_alert_dialog_fragment_request_key") { _, bundle ->
      if (bundle.getBoolean("positive_button_click")) {
        gotoBack()
        val resumeData = ResumeData().apply {
          resumeGuid = createdResumeGuid
          resumeName = createdResumeName
          resumeStep = ArrayList(createdResumeStep ?: emptyList())
        }
        DataManager.getInstance(baseActivity).setData(DataManagerKey.RESUME_DATA, resumeData)
        gotoNextPage(ResumeDetailFragment.newInstance(resumeData.convertToResumeDetailDefaultViewData()))
      } else if (bundle.getBoolean("negative_button_click")) {
        gotoBack()
      }
    }
  }

  /**
   * Rebuilds the chips from scratch: suggestions already in the selection are dropped by number,
   * at most five remain, and the whole group hides when none are left.
   */
  internal fun setRecommendJobCategoryChipGroup() {
    recommendJobCategoryChipGroup?.removeAllViews()
    recommendJobCategories.filterNot { recommendJobCategory ->
      selectedDutyList.map { it.no }.contains(recommendJobCategory.no)
    }.take(5).run {
      if (isEmpty()) {
        recommendJobCategoryGroup?.isVisible = false
      } else {
        recommendJobCategoryGroup?.isVisible = true
        forEach { createRecommendJobCategoryChip(it).also { recommendJobCategoryChipGroup?.addView(it) } }
      }
    }
  }

  /**
   * The typed keyword goes with each suggestion for highlighting. Once the adapter commits the
   * list, the RecyclerView is limited to three visible rows. An empty list hides the card.
   */
  internal fun setRelatedKeywordView(keywordDataArrayList: List<KeywordData>, keyword: String) {
    if (keywordDataArrayList.isNotEmpty()) {
      keywordAdapter.submitList(keywordDataArrayList.map {
        RelatedKeywordViewData(it.keyword, keyword)
      }) {
        rvRelatedKeyword?.let { Method.limitMaxVisibleItems(it, 3) }
      }
      relatedKeywordView?.isVisible = true
    } else {
      relatedKeywordView?.isVisible = false
    }
  }

  /**
   * An empty selection clears the text so the hint shows again.
   */
  private fun setSelectedJobCategoryViewText() {
    if (selectedDutyList.size > 0) {
      jobDutyView?.content = getWorkText(selectedDutyList)
    } else {
      jobDutyView?.content = ""
    }
  }

  /**
   * Builds a dialog with one line in black and one in pink. It is shown on parentFragmentManager,
   * the same manager whose result key the listener in setFragmentResultListener watches.
   */
  private fun showCreateSuccessDialog() {
    val content1 = getTranslatedText(R.string.resume_basicResumeCompletedTips)
    val success = SpannableString(content1).apply {
      val successTextColor = ContextCompat.getColor(baseActivity, R.color.black_text_color)
      setSpan(ForegroundColorSpan(successTextColor), 0, content1.length, 0)
    }
    val content2 = getTranslatedText(R.string.resume_nextStepFillPlusItemsTips)
    val next = SpannableString(content2).apply {
      val nextTextColor = ContextCompat.getColor(baseActivity, R.color.pink)
      setSpan(ForegroundColorSpan(nextTextColor), 0, content2.length, 0)
    }
    val title = getTranslatedText(R.string.resume_completeBasicResume)
    val negativeText = getTranslatedText(R.string.resume_save)
    val positiveText = getTranslatedText(R.string.searchResult_nextStep)
    CustomAlertDialogFragment
      .newInstance(
        CustomAlertDialogViewData(
          title,
          success,
          next,
          negativeText,
          positiveText
        )
      )
      .show(parentFragmentManager, "")
  }

  /**
   * Status picker for the chosen level; it preselects the current educationUp. Its check button
   * dismisses the sheet and passes the adapter's selection, which may be empty; the caller ignores
   * an empty result.
   */
  private fun showEducationLevelStatusView(
    selectedEducationLevelText: String,
    onSelected: (ArrayList<BaseMenuType>) -> Unit
  ) {
    val nestedScrollView = RecyclerView(baseActivity).apply {
      layoutManager = LinearLayoutManager(baseActivity)
    }
    val des = getDeslist(educationInfo.educationUp, educationLevelTypeList)
    val educationLevelStatusAdapter =
      BottomSheetCheckBoxAdapter(baseActivity, educationLevelTypeList, des, true, null)
    nestedScrollView.adapter = educationLevelStatusAdapter
    customBottomSheet.checkButton.isSelected = true
    customBottomSheet.addView(
      getTranslatedText(R.string.g_educationLevel),
      {
        customBottomSheet.dismiss()
        val selectedEducationStatus = educationLevelStatusAdapter.des
        onSelected(selectedEducationStatus)
      }, selectedEducationLevelText, nestedScrollView, true
    )
  }

  /**
   * The cancel action is empty. Only confirming logs the leave event and runs the given action.
   */
  private fun showLeaveReminderDialog(leaveButtonClick: () -> Unit) {
    showCustomDialog(
      getTranslatedText(R.string.g_tips),
      getTranslatedText(R.string.resume_exitWithoutSavingWarning),
      getTranslatedText(R.string.g_sure),
      object : CustomDialogCallBack {
        override fun dataCallBack(data: String?) = Unit
        override fun dataCallBack() {
          FirebaseAnalyticsManager.sendEvent(
            baseActivity.getString(R.string.event_resume_add_new_simplified_leave),
            CatchLogEvent.CLICK
          )
          leaveButtonClick.invoke()
        }
      }, getTranslatedText(R.string.g_cancel), {}
    )
  }

  /**
   * Lists an "all" entry (number 0) plus the work types whose description contains the chosen
   * type's text. Preselection treats jobType as a bit mask: with work types 1, 2 and 4, jobType 3
   * preselects 1 and 2, while jobType 7 matches all three and preselects "all" instead. No match
   * also preselects "all".
   */
  private fun showPartTimeBottomSheet(text: String, onSelected: (ArrayList<BaseMenuType>) -> Unit) {
    val workTypeList = arrayListOf(BaseMenuType(0, getTranslatedText(R.string.searchResult_all))).let { list ->
      list += mArrWorkType.filter { it.des?.contains(text) == true }
      list
    }
    // "all" never passes this filter, because 0 AND any mask is 0.
    ArrayList(workTypeList.filter { (it.no and jobConditionsData.jobType) > 0 }).let {
      val realWorkTypeList = workTypeList.drop(1)
      val allSelectionCriteria = realWorkTypeList.map { it.no }.toSet()
      val selectedSet = it.map { it.no }.toSet()
      if (it.isEmpty() || selectedSet == allSelectionCriteria) {
        it.clear()
        it.add(workTypeList.first())
      }
      val nestedScrollView = RecyclerView(baseActivity).apply {
        layoutManager = LinearLayoutManager(baseActivity)
      }
      val adapter = BottomSheetCheckBoxAdapter(baseActivity, ArrayList(workTypeList), ArrayList(it), false, this)
      nestedScrollView.adapter = adapter
      customBottomSheet.setCountArray(it.size)
      customBottomSheet.addView(
        text + " " + getTranslatedText(R.string.resume_jobType),
        { _ ->
          val realSelectedList = adapter.des ?: emptyList()
          if (realSelectedList.isNotEmpty()) {
            // the "all" option (no == 0) stands for every real work type
            val finalWorkTypeList = if (realSelectedList.any { it.no == 0 }) realWorkTypeList else realSelectedList
            onSelected(ArrayList(finalWorkTypeList))
            customBottomSheet.dismiss()
          }
        }, text, nestedScrollView, true
      )
      customBottomSheet.checkButton.isSelected = true
    }
  }

  /**
   * Loads the three education menus, registers the permission launcher, the back callback and the
   * result listener, and picks the starting educationInfo. All of this runs before any view
   * exists.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    educationTypeList = ChangeType.getInstance(baseActivity).getResumeMenuTypeList(13).menuTranslate()
    educationLevelTypeList = ChangeType.getInstance(baseActivity).getResumeMenuTypeList(14).menuTranslate()
    educationSystemTypeList = ChangeType.getInstance(baseActivity).getResumeMenuTypeList(15).menuTranslate()

    requestLocationPermissionLauncher = registerForActivityResult(
      ActivityResultContracts.RequestMultiplePermissions()
    )
    { permissions ->
      if (permissions[ACCESS_FINE_LOCATION] == true) {
        // Fine and coarse location grants lead to the same lookup; only when neither is granted
        // does a warning appear.
        setAreaDataFromLocation()
      } else if (permissions[ACCESS_COARSE_LOCATION] == true) {
        setAreaDataFromLocation()
      } else {
        showBaseSnackBar(baseActivity.resources.getString(R.string.permission_location_no_granted_loc), SnackBarType.WARNING)
      }
    }

    setBackPressedCallback()
    displayDateFormat = SimpleDateFormat(getString(R.string.workexp_date), Locale.getDefault())
    setFragmentResultListener()
    // Resume-main mode, or missing view data, starts from an empty EducationInfo.
    educationInfo = (viewData as? CreateSimplifiedResumeViewData.Register)?.educationInfo ?: EducationInfo()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    super.onCreateView(inflater, container, savedInstanceState)
    // Drops role 32 from the job type list on every view creation, so the job type sheet never
    // offers it.
    mJobTypes = ArrayList(mJobTypes.filterNot { it.no == 32 })
    return when (viewData) {
      is CreateSimplifiedResumeViewData.Register -> {
        registerBinding =
          FragmentRegisterCreateSimplifiedResumeBinding.inflate(inflater, container, false)
        itemsBinding = registerBinding?.itemsLayout
        registerBinding?.root
      }
      is CreateSimplifiedResumeViewData.ResumeMain -> {
        resumeMainBinding =
          FragmentResumeMainCreateSimplifiedResumeBinding.inflate(inflater, container, false)
        itemsBinding = resumeMainBinding?.itemsLayout
        resumeMainBinding?.root
      }
      else -> {
        null
      }
    }
  }

  /**
   * Clearing the bindings lets the view getters return null once the view is gone.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    registerBinding = null
    resumeMainBinding = null
    itemsBinding = null
  }

  /**
   * The screen event is sent only in resume-main mode.
   */
  override fun onResume() {
    super.onResume()
    if (viewData is CreateSimplifiedResumeViewData.ResumeMain) {
      FirebaseAnalyticsManager.sendScreenName(
        baseActivity,
        baseActivity.getString(R.string.event_resume_add_simplified_page)
      )
    }
  }

  /**
   * Mode-specific setup runs first, then the shared item setup, which prefills fields and attaches
   * the form listeners.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    when (viewData) {
      is CreateSimplifiedResumeViewData.Register -> {
        initRegisterView()
      }
      is CreateSimplifiedResumeViewData.ResumeMain -> {
        initResumeMainView()
      }
    }
    initItemView()
  }

  /**
   * Detaches only the watcher stored by the latest setApplyKeywordTextWatcher call.
   */
  fun removeApplyKeywordTextWatcher() {
    etJobApplyKeyword?.editText?.removeTextChangedListener(applyKeywordTextWatcher)
  }

  override fun isSoftInputAdjustResize(): Boolean {
    return true
  }

  companion object {
    private const val VIEW_DATA = "view_data"
    private const val KEYWORD_MAX_COUNT = 50

    /**
     * Stores the view data under the key that the lazy viewData reads back.
     */
    @JvmStatic
    fun newInstance(data: CreateSimplifiedResumeViewData): CreateSimplifiedResumeFragment {
      return CreateSimplifiedResumeFragment().apply {
        arguments = bundleOf(VIEW_DATA to data)
      }
    }
  }
}
