/*
 * Shows one resume as a screen of section cards, lets the user rename, delete, preview and sync
 * it, and sends each card to its own edit page. When the view is created, the whole resume preview
 * is fetched through the V5 repository and each section is stored in a field. The set* methods
 * turn those fields into card contents and visibility, while the is*Filled checks read the same
 * fields to decide which bonus cards, and the bonus block, appear. Edit pages report back through
 * fragment results or listener callbacks: these replace the matching field, redraw that card and
 * pass the server reply to setSend, which refreshes the three required-step flags and marks the
 * resume as updated. gotoBack consumes that mark. Portfolio lists live in class-level fields of
 * ResumeBaseFragment, so other fragments share them.
 */
package dorvovia.app1111.view.newResume

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack
import com.lorderel.api.data.JobData.AutobiographyData
import com.lorderel.api.data.JobData.BasicInfoData
import com.lorderel.api.data.JobData.CheckIsPointData
import com.lorderel.api.data.JobData.EducationData
import com.lorderel.api.data.JobData.FileAttachmentData
import com.lorderel.api.data.JobData.JobConditionsData
import com.lorderel.api.data.JobData.ResumePreviewData
import com.lorderel.api.data.JobData.ResumeStatusResult
import com.lorderel.api.data.JobData.ResumeStep
import com.lorderel.api.data.JobData.TalentData
import com.lorderel.api.data.JobData.WorkExperienceData
import com.lorderel.api.data.JobPost.EducationInfo
import com.lorderel.api.data.JobPost.ExtraExpInfo
import com.lorderel.api.data.JobPost.WorkDetailInfo
import com.lorderel.function.connect.ResultHttpData
import com.lorderel.newapi.core.ApiRepository
import com.lorderel.newapi.core.RetrofitApiManager
import com.lorderel.newapi.core.V5ApiRepository
import com.lorderel.newapi.core.V5RetrofitApiManager
import com.lorderel.newapi.element.CatchLogEvent
import com.lorderel.newapi.element.CheckIsPointSessionId
import com.lorderel.newapi.element.ResumeSyncFieldType
import com.lorderel.newapi.model.ResumeDeletedResponse
import com.lorderel.newapi.model.ResumeNameResponse
import com.lorderel.newapi.model.ResumeSyncResponse
import com.lorderel.newapi.model.SelfImprovement
import com.google.android.material.chip.Chip
import com.google.gson.Gson
import dorvovia.app1111.Data.AddBonusItemViewData
import dorvovia.app1111.Data.ResumeDetailViewData
import dorvovia.app1111.Data.SnackBarType
import dorvovia.app1111.DataEnum.AddBonusItemType
import dorvovia.app1111.DataEnum.ResumeCreationMethod
import dorvovia.app1111.InterViewCallback.AutobiographyListener
import dorvovia.app1111.InterViewCallback.ResumeCollectionListener
import dorvovia.app1111.InterViewCallback.ResumeExperienceListener
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.MainActivity
import dorvovia.app1111.R
import dorvovia.app1111.Utils.CenterImageSpan
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.UtilsView.dialog.PromptMessageDialog
import dorvovia.app1111.core_lib.extension.getDP
import dorvovia.app1111.core_lib.extension.reformatDate
import dorvovia.app1111.core_lib.utils.TextMethod
import dorvovia.app1111.databinding.FragmentResumeDetailBinding
import dorvovia.app1111.databinding.ViewResumeDetailWorkExperienceBinding
import dorvovia.app1111.extension.handler
import dorvovia.app1111.extension.getNcAccessToken
import dorvovia.app1111.extension.getAccessToken
import dorvovia.app1111.helper.DeepLinkHelper
import dorvovia.app1111.helper.ResumeHelper
import dorvovia.app1111.helper.TutorialHelper
import dorvovia.app1111.holder.ResumeDataHolder
import dorvovia.app1111.manager.FirebaseAnalyticsManager
import dorvovia.app1111.prefs.UserPreference
import dorvovia.app1111.view.CustomView.ResumeDetailItemView
import dorvovia.app1111.view.CustomView.setViewDefaultTranslatedText
import dorvovia.app1111.view.home.HomeFragment
import dorvovia.app1111.view.newResume.data.CopyData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Collections

/**
 * Build it through newInstance so that its arguments hold a ResumeDetailViewData. Without one,
 * viewData is null: API calls fall back to an empty resume GUID and initView skips both the import
 * branch and the reminder check.
 */
class ResumeDetailFragment : JobBaseFragment() {
    // View
    private var _binding: FragmentResumeDetailBinding? = null
    /**
     * Returns null once onDestroyView has run, so every view accessor below is nullable and every
     * UI write goes through safe calls. A network callback that arrives after the view is gone
     * therefore changes no views.
     */
    private val binding get() = _binding
    private val addBonusButton get() = binding?.addBonusButton
    private val addBonusReminderView get() = binding?.addBonusReminderView
    private val bonusItemLayout get() = binding?.bonusItemLayout
    private val resumeImportConfirmLayout get() = binding?.resumeImportConfirmLayout
    private val resumeUpdateReminderLayout get() = binding?.resumeUpdateReminderLayout
    /**
     * Required cards sit under requiredItemLayout and bonus cards under bonusItemLayout.
     * onResumeUpdateReminderChipClick depends on this split when it works out scroll targets.
     */
    private val basicInfoView get() = binding?.requiredItemLayout?.basicInfoView
    private val educationInfoView get() = binding?.requiredItemLayout?.educationInfoView
    private val jobConditionView get() = binding?.requiredItemLayout?.jobConditionView
    private val workExperienceView get() = binding?.requiredItemLayout?.workExperienceView
    /**
     * Bonus cards are laid out inside bonusItemLayout, so their top values are relative to that
     * block, not to the scroll content.
     */
    private val autobiographyView get() = binding?.bonusItemLayout?.autobiographyView
    private val collectionView get() = binding?.bonusItemLayout?.collectionView
    private val computerSkillView get() = binding?.bonusItemLayout?.computerSkillView
    private val languageExperienceView get() = binding?.bonusItemLayout?.languageExperienceView
    private val recommenderView get() = binding?.bonusItemLayout?.recommenderView
    private val schoolExperienceView get() = binding?.bonusItemLayout?.schoolExperienceView
    private val selfImprovementView get() = binding?.bonusItemLayout?.selfImprovementView
    // Data
    private var dataManager: DataManager? = null
    // 履歷內容資料
    private var selfImprovementData: SelfImprovement? = null
    // 檢核資料
    private var needStepArray: Array<String?> = arrayOfNulls(3)
    /**
     * Sections of the resume preview. callApiRStepAll fills them, and the update-result handlers
     * later replace each one whole with a Gson-decoded object.
     */
    private var basicInfoData: BasicInfoData? = null
    /**
     * Non-null defaults let the is*Filled checks and set* methods run before the fetch completes.
     * educationData also feeds the school-experience card and the internship note in
     * setConditionText.
     */
    private var educationData: EducationData = EducationData()
    private var conditionsData: JobConditionsData = JobConditionsData()
    private var experienceData: WorkExperienceData = WorkExperienceData()
    /**
     * One object serves both the language card and the skills/certificate card. Either of the
     * LANGUAGE_SKILL_DATA or COMPUTER_SKILL_DATA results replaces all of it.
     */
    private var mLangSkillData: TalentData = TalentData()
    /**
     * Holds both the autobiography texts and the recommender list (detail1Propose), so a
     * RECOMMEND_DATA result also replaces the autobiography fields that the autobiography card
     * reads.
     */
    private var mAutobiographyData: AutobiographyData = AutobiographyData()

    /**
     * Scratch list that setSend rebuilds from each save reply. Only its first three entries are
     * copied into needStepArray.
     */
    private val resumeStepArrayList = ArrayList<ResumeStep>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataManager = DataManager.getInstance(getBaseActivity())
        // Seeds the step flags before any view exists and stores them in DataManager under
        // RESUME_NEED_STEP, where callApiRStepAll reads them back after its fetch.
        viewData?.resumeStep?.let { setResumeStep(it) }
        // Registered in onCreate, so each listener is set once per fragment instance. Results
        // posted while this fragment is stopped in the back stack are delivered once it is started
        // again.
        setFragmentResultListener()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToParent is false; the fragment manager adds the returned root to the container
        // itself.
        _binding = FragmentResumeDetailBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (getBaseActivity() as MainActivity).showBottomMenu(false)
        // Static titles are set before initView wires listeners and before any data-driven content
        // is drawn.
        translatedTextOnView()
        initView()

        val fragment = this@ResumeDetailFragment

        // Runs on every view creation, so each recreated view reloads all sections from the server
        // instead of keeping the previous field values.
        callApiRStepAll()

        // Tutorial images for the resume-edit type are shown as a non-cancelable tutorial once the
        // helper returns their resource ids; the callback's second argument is ignored.
        tutorialHelper.getTutorialData(TutorialHelper.Type.RESUME_EDIT) { tutorialPicsResIds, _ ->
            fragment.tutorialUIUseCase.showTutorial(tutorialPicsResIds, isCancelable = false)
        }

        // The deep-link route is cleared before it is handled, so a recreated view does not follow
        // it again. Only JOB_CONDITION opens a page; every other route leaves the user on this
        // screen.
        viewData?.resumeRoute?.let {
            viewData?.resumeRoute = null
            when (it) {
                DeepLinkHelper.ResumeRoute.JOB_CONDITION -> {
                    openJobConditionPage()
                }
                DeepLinkHelper.ResumeRoute.BASIC_INFO,
                DeepLinkHelper.ResumeRoute.EDUCATION,
                DeepLinkHelper.ResumeRoute.WORK_EXPERIENCE,
                DeepLinkHelper.ResumeRoute.SCHOOL_EXPERIENCE,
                DeepLinkHelper.ResumeRoute.LANGUAGE,
                DeepLinkHelper.ResumeRoute.SKILL,
                DeepLinkHelper.ResumeRoute.AUTOBIOGRAPHY,
                DeepLinkHelper.ResumeRoute.RECOMMENDER,
                DeepLinkHelper.ResumeRoute.PORTFOLIO,
                -> {
                }
            }
        }
    }

    /**
     * Runs on each resume, so the window background is reapplied whenever this screen comes back
     * to the foreground.
     */
    override fun onResume() {
        super.onResume()

        // 設定視窗背景顏色
        getBaseActivity().window.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(getBaseActivity(), R.color.core_resume_detail_background_title)))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the view accessors return null until onCreateView runs again.
        _binding = null
    }

    /**
     * Leaving through this method is what flushes the update mark and notifies the delivery
     * screen.
     */
    override fun gotoBack() {
        // recordResumeUpdated sets this flag after a successful save. It is removed before the
        // event is sent, so the conditions event and the search-condition refetch run at most once
        // per batch of edits.
        if (DataManager.getInstance(getBaseActivity()).getData("resume_updated_wait_send_event") != null) {
            DataManager.getInstance(getBaseActivity()).removeData("resume_updated_wait_send_event")
            ResumeHelper.callApiJobConditionsDataToSendEvent(getBaseActivity(), viewData?.resumeGuid ?: "")
            ResumeDataHolder.INSTANCE.fetchResumeSearchConditionDataWithoutLifecycle(null)
        }
        super.gotoBack()
        // Set after super.gotoBack(). A listener on DELIVERY_FRAGMENT_REQUEST_KEY gets
        // UPDATE_RESUME = true every time this screen is left through gotoBack, whether or not
        // anything changed.
        setFragmentResult("DELIVERY_FRAGMENT_REQUEST_KEY", bundleOf("UPDATE_RESUME" to true))
    }

    /**
     * Read once from the arguments and cached. Later edits such as resumeName and resumeRoute
     * change this same object, so they last for the fragment's lifetime. API 33+ uses the typed
     * getParcelable; older versions cast and get null on a type mismatch.
     */
    private val viewData: ResumeDetailViewData? by lazy {
        arguments?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable(VIEW_DATA, ResumeDetailViewData::class.java)
            } else {
                getParcelable<Parcelable>(VIEW_DATA) as? ResumeDetailViewData
            }
        }
    }

    /**
     * Sets every static label once, including the default texts of each card through
     * setViewDefaultTranslatedText.
     */
    private fun translatedTextOnView() {
        binding?.pageTitle?.text = getTranslatedText(R.string.resume_editResume)
        binding?.previewButton?.text = getTranslatedText(R.string.resume_resumePriview)

        basicInfoView?.setTitle(getTranslatedText(R.string.resume_normalInfo))
        basicInfoView?.setViewDefaultTranslatedText()
        jobConditionView?.setTitle(getTranslatedText(R.string.resume_deliverConditions))
        jobConditionView?.setViewDefaultTranslatedText()
        educationInfoView?.setTitle(getTranslatedText(R.string.resume_educationInfo))
        educationInfoView?.setViewDefaultTranslatedText()
        workExperienceView?.setTitle(getTranslatedText(R.string.resume_workExperience))
        workExperienceView?.setViewDefaultTranslatedText()

        bonusItemLayout?.bonusItemTitle?.text = getTranslatedText(R.string.resume_plusItems)

        selfImprovementView?.setTitle(getTranslatedText(R.string.resume_selfImprovement))
        selfImprovementView?.setViewDefaultTranslatedText()
        schoolExperienceView?.setTitle(getTranslatedText(R.string.resume_schoolSociety))
        schoolExperienceView?.setViewDefaultTranslatedText()
        languageExperienceView?.setTitle(getTranslatedText(R.string.resume_languageAbility))
        languageExperienceView?.setViewDefaultTranslatedText()
        computerSkillView?.setTitle(getTranslatedText(R.string.resume_skillsCertificate))
        computerSkillView?.setViewDefaultTranslatedText()
        autobiographyView?.setTitle(getTranslatedText(R.string.resume_personalAutobiography))
        autobiographyView?.setViewDefaultTranslatedText()
        recommenderView?.setTitle(getTranslatedText(R.string.resume_recommender))
        recommenderView?.setViewDefaultTranslatedText()
        collectionView?.setTitle(getTranslatedText(R.string.resume_portfolio))
        collectionView?.setViewDefaultTranslatedText()

        addBonusButton?.text = getTranslatedText(R.string.resume_editPlusItems)
        addBonusReminderView?.title?.text = getTranslatedText(R.string.resume_fillPlusItemsGetInterview)
        // The description joins three translated parts. The middle part is then passed again as
        // the text to color, so only that phrase turns blue.
        addBonusReminderView?.description?.let { description ->
            val text = getTranslatedText(R.string.resume_fillin) +
                    getTranslatedText(R.string.resume_plusItemsAlertFeatureMarked) +
                    getTranslatedText(R.string.resume_letBossKnowYou)
            // 將標記文字改為藍色
            description.text = TextMethod.changeColorFromText(
                text,
                getTranslatedText(R.string.resume_plusItemsAlertFeatureMarked),
                ContextCompat.getColor(getBaseActivity(), R.color.blue_color)
            )
        }

        // A full-width colon is appended after the header, ahead of the chips added in
        // setResumeUpdateReminderView.
        resumeUpdateReminderLayout?.resumeUpdateReminderChipHeader?.text =
            getTranslatedText(R.string.resume_needUpdate) + "："
    }

    /**
     * Wires the header buttons, the sync buttons and the bonus controls, then picks the top bar by
     * the kind of view data.
     */
    private fun initView() {
        binding?.resumeName?.text = viewData?.resumeName
        binding?.resumeNameEditIcon?.setOnClickListener { showResumeRenameDialog() }
        binding?.previewButton?.setOnClickListener { openResumePreviewPage() }
        binding?.titleBack?.setOnClickListener { gotoBack() }
        binding?.deleteButton?.setOnClickListener { showDeleteResumeDialog() }

        // Each sync button first asks for confirmation and then syncs only its own
        // ResumeSyncFieldType, so confirming on one card never touches another section.
        educationInfoView?.setSyncButtonClickListener {
            val type = ResumeSyncFieldType.EDUCATION
            showResumeSyncDialog(type) { callApiResumeSync(type) }
        }

        workExperienceView?.setSyncButtonClickListener {
            val type = ResumeSyncFieldType.WORK_EXPERIENCE
            showResumeSyncDialog(type) { callApiResumeSync(type) }
        }

        selfImprovementView?.setSyncButtonClickListener {
            val type = ResumeSyncFieldType.SELF_IMPROVEMENT
            showResumeSyncDialog(type) { callApiResumeSync(type) }
        }

        schoolExperienceView?.setSyncButtonClickListener {
            val type = ResumeSyncFieldType.SCHOOL
            showResumeSyncDialog(type) { callApiResumeSync(type) }
        }

        languageExperienceView?.setSyncButtonClickListener {
            val type = ResumeSyncFieldType.SKILL
            showResumeSyncDialog(type) { callApiResumeSync(type) }
        }

        computerSkillView?.setSyncButtonClickListener {
            val type = ResumeSyncFieldType.LICENSE
            showResumeSyncDialog(type) { callApiResumeSync(type) }
        }

        recommenderView?.setSyncButtonClickListener {
            val type = ResumeSyncFieldType.RECOMMENDER
            showResumeSyncDialog(type) { callApiResumeSync(type) }
        }

        // The portfolio card never offers sync on this screen. The work-experience sync button is
        // shown or hidden later, in setJobExperience.
        collectionView?.setSyncButtonVisible(false)

        // 點擊關閉，收起新增加分項目提醒文字
        addBonusReminderView?.closeButton?.setOnClickListener {
            // Hiding the reminder lasts only for this view instance; it shows again after the view
            // is recreated.
            addBonusReminderView?.root?.visibility = View.GONE
        }

        // 點擊新增加分項目
        addBonusButton?.setOnClickListener { onAddBonusButtonClick() }

        // 取得 viewData 的 resumeStep
        viewData?.resumeStep?.let { setResumeStep(it) }

        // Default and VoiceImported resumes load update reminders. A PDF or image import shows the
        // confirm bar instead; its button hides the uploaded import on the server, logs the check
        // event, shows the reply and leaves the screen.
        when (val data = viewData) {
            is ResumeDetailViewData.Default -> {
                resumeImportConfirmLayout?.root?.visibility = View.GONE
                callApiCheckIsPoint(data.resumeGuid)
            }
            is ResumeDetailViewData.PdfImported -> {
                resumeImportConfirmLayout?.let { confirmLayout ->
                    confirmLayout.root.visibility = View.VISIBLE
                    confirmLayout.resumeConfirmMessage.text = getImportedResumeCheckMessage(data.resumeCreationMethod)
                    confirmLayout.resumeConfirmButton.text = getTranslatedText(R.string.resume_alreadyContentVerified)
                    confirmLayout.resumeConfirmButton.setOnClickListener {
                        // Every follow-up step runs only inside the onSuccess callback, so the bar
                        // stays visible and the screen stays open unless that callback is invoked.
                        callApiHideResumeUploaded(data.importResumeGuid) { message ->
                            sendImportedResumeCheckSuccessEvent()
                            showBaseSnackBar(message, SnackBarType.SUCCESS)
                            confirmLayout.root.visibility = View.GONE
                            gotoBack()
                        }
                    }
                }
            }
            is ResumeDetailViewData.VoiceImported -> {
                resumeImportConfirmLayout?.root?.visibility = View.GONE
                callApiCheckIsPoint(data.resumeGuid)

                // Shown non-cancelable every time initView runs for a voice-created resume, that
                // is, on each view creation.
                PromptMessageDialog.newInstanceWithDefaultStyle(
                    activity = getBaseActivity(),
                    title = getTranslatedText(R.string.resume_resumeGenerated),
                    message = getTranslatedText(R.string.resume_resumeNote),
                    btnText = getTranslatedText(R.string.g_sure),
                    btnTextBold = true,
                    cancelable = false,
                ).show(childFragmentManager)
            }
            null -> Unit
        }
    }

    /**
     * Only the PdfImported branch of initView asks for this text; VOICE maps to an empty string.
     */
    private fun getImportedResumeCheckMessage(resumeCreationMethod: ResumeCreationMethod): String {
        return when (resumeCreationMethod) {
            ResumeCreationMethod.PDF_IMPORT -> getTranslatedText(R.string.resume_pdfImportResumeCheck)!!
            ResumeCreationMethod.IMAGE_IMPORT -> getTranslatedText(R.string.resume_imageImportResumeCheck)!!
            ResumeCreationMethod.VOICE -> "" // 履歷由語音檔案建立，不會有此文字內容，直接返回空字串
        }
    }

    /**
     * Logs the click before asking for confirmation; deletion itself starts only from the dialog's
     * confirm callback.
     */
    private fun showDeleteResumeDialog() {
        sendFireBaseandGAEvent(getBaseActivity().getString(R.string.event_member_resume_delete), "click", false)
        showCustomDialog(getTranslatedText(R.string.resume_deleteResume), getTranslatedText(R.string.resume_areYouSureDeleteResume), object: CustomDialogCallBack {

            override fun dataCallBack(editstr: String) {}

            // Runs only while user data exists. For an imported resume, deletion is chained to the
            // onSuccess callback of the hide call, so the uploaded import is hidden before the
            // resume is deleted.
            override fun dataCallBack() {
                getUserData()?.let { userData ->
                    if (viewData is ResumeDetailViewData.PdfImported) {
                        val importResumeGuid = (viewData as ResumeDetailViewData.PdfImported).importResumeGuid
                        callApiHideResumeUploaded(importResumeGuid) { successMessage ->
                            showBaseSnackBar(successMessage, SnackBarType.SUCCESS)
                            callApiDeleteResume()
                        }
                    } else {
                        callApiDeleteResume()
                    }
                }
            }

        })
    }


    /**
     * Opens an editable dialog prefilled with the current name; the single-argument callback
     * receives the typed text.
     */
    private fun showResumeRenameDialog(){
        sendFireBaseandGAEvent(getString(R.string.event_member_add_resume_rename), "click", false)
        showCustomDialog(
            getTranslatedText(R.string.resume_modify),
            getTranslatedText(R.string.resume_resumeName),
            true,
            viewData?.resumeName,
            null,
            object : CustomDialogCallBack {
                override fun dataCallBack() {
                }

                // Empty input is ignored, and the 20-word hint is the only length guidance here;
                // any non-empty text is sent.
                override fun dataCallBack(editstr: String) {
                    if (editstr.isNotEmpty()) {
                        getUserData()?.let { userData ->
                            callApiUpdateResumeName(editstr)
                        }
                    }
                }
            },
            null,
            null
        ).setmEditTextHint(getTranslatedText(R.string.resume_fillName20word))
    }

    /**
     * Renames through the older repository and, on success, updates the local copy.
     */
    private fun callApiUpdateResumeName(editstr: String) {
        showCustomProgressView(true)

        lifecycleScope.launch {

            // Rename and delete authenticate with the nc access token, while callApiResumeSync
            // uses getAccessToken; a missing user or GUID becomes an empty string.
            val repository = ApiRepository(RetrofitApiManager.Companion)

            val ncToken = UserPreference.getUserData()?.getNcAccessToken().orEmpty()
            val resumeId = viewData?.resumeGuid.orEmpty()

            // The progress view is dismissed before the reply is handled. On success, both
            // viewData and the title show the submitted text, not a value taken from the reply.
            repository.updateResumeName(ncToken, resumeId, editstr) { data ->
                dismissProgressView()
                data!!.handler(getBaseActivity(),
                    success = {
                        sendFireBaseandGAEvent(getBaseActivity().getString(R.string.event_member_add_resume_rename_sent), "click", false)
                        val updateResumeNameData = data.rtnData as? ResumeNameResponse
                        Toast.makeText(activity, updateResumeNameData?.message, Toast.LENGTH_SHORT).show()

                        viewData?.resumeName = editstr
                        binding?.resumeName?.text = editstr
                    },
                )
            }
        }
    }

    /**
     * Deletes the resume; on success it logs, raises the home refetch flag and leaves the screen.
     */
    private fun callApiDeleteResume() {
        showProgressView(false)

        lifecycleScope.launch {

            val repository = ApiRepository(RetrofitApiManager.Companion)

            val ncToken = UserPreference.getUserData()?.getNcAccessToken().orEmpty()
            val resumeId = viewData?.resumeGuid.orEmpty()

            repository.deleteResume(ncToken, resumeId) { data ->
                dismissProgressView()
                data!!.handler(getBaseActivity(),
                    success = {
                        val resumeDeleteModel = data.rtnData as? ResumeDeletedResponse
                        if (resumeDeleteModel?.status == 1) {
                            sendFireBaseandGAEvent(getString(R.string.event_member_resume_delete_send), "click", false)
                            sendImportedResumeDeleteSuccessEvent()
                            // Raises HomeFragment.isNeedReFetchResume before leaving, so the home
                            // screen knows its resume list is out of date.
                            HomeFragment.isNeedReFetchResume = true
                            Toast.makeText(activity, resumeDeleteModel.message, Toast.LENGTH_SHORT).show()
                            gotoBack()
                        } else {
                            showBaseSnackBar(resumeDeleteModel?.message, SnackBarType.ERROR)
                        }
                    },
                )
            }
        }
    }

    /**
     * Fetches the update-reminder items for one resume; without stored user data it returns
     * quietly and the reminder stays hidden.
     */
    private fun callApiCheckIsPoint(resumeGuid: String) {
        val userData = UserPreference.getUserData()

        if (userData == null) {
            return
        }

        lifecycleScope.launch {

            showProgressView(true)

            val v5Repository = V5ApiRepository(V5RetrofitApiManager)
            // A suspend call, so the progress view stays up until the reply arrives inside this
            // coroutine.
            val checkIsPointResult = v5Repository.checkIsPoint(userData, resumeGuid)

            dismissProgressView()

            // A reply that is not CheckIsPointData ends the success branch quietly and leaves the
            // reminder block unchanged.
            checkIsPointResult.handler(baseActivity,
                success = {
                    val resumeUpdateReminderData = checkIsPointResult.rtnData as? CheckIsPointData ?: return@handler
                    setResumeUpdateReminderView(resumeUpdateReminderData)
                },
            )
        }
    }

    /**
     * Shows a progress view and hands the work to the repository. This method never dismisses that
     * view itself, and onSuccess is passed straight through.
     */
    private fun callApiHideResumeUploaded(
        importResumeGuid: String?,
        onSuccess: (successMessage: String) -> Unit,
    ) {
        showCustomProgressView(true)

        lifecycleScope.launch {

            V5ApiRepository(V5RetrofitApiManager).hideResumeUploaded(
                userData = getUserData(),
                importResumeGuid = importResumeGuid,
                resumeGuid = viewData?.resumeGuid.orEmpty(),
                onSuccess = onSuccess,
            )
        }
    }

    // 顯示履歷同步確認對話框
    private fun showResumeSyncDialog(
        type: ResumeSyncFieldType,
        onConfirmButtonClick: () -> Unit,
    ) {
            // Picks the translated section name shown in the confirmation prompt.
            val fieldLabel = when (type) {
                ResumeSyncFieldType.EDUCATION -> getTranslatedText(R.string.resume_educationInfo)
                ResumeSyncFieldType.WORK_EXPERIENCE -> getTranslatedText(R.string.resume_workExperience)
                ResumeSyncFieldType.SCHOOL -> getTranslatedText(R.string.resume_schoolSociety)
                ResumeSyncFieldType.SKILL -> getTranslatedText(R.string.resume_languageAbility)
                ResumeSyncFieldType.LICENSE -> getTranslatedText(R.string.resume_skillsCertificate)
                ResumeSyncFieldType.RECOMMENDER -> getTranslatedText(R.string.resume_recommender)
                ResumeSyncFieldType.PROUD -> getTranslatedText(R.string.resume_portfolio)
                ResumeSyncFieldType.SELF_IMPROVEMENT -> getTranslatedText(R.string.resume_selfImprovement)
                else -> 0
            }

            // Appends the section name in corner brackets, e.g. for EDUCATION the prompt ends in a
            // dash and then the education label inside 「」.
            val prompt = "${getTranslatedText(R.string.resume_synchronizeUpdatesToAllResumes)}-「${fieldLabel}」"

            // Only the confirm callback runs the sync; cancel and the text callback do nothing.
            showCustomDialog(
                getTranslatedText(R.string.g_tips),
                prompt,
                getTranslatedText(R.string.g_sure),
                object : CustomDialogCallBack {
                    override fun dataCallBack() {
                        onConfirmButtonClick()
                    }

                    override fun dataCallBack(editstr: String) {}
                },
                getTranslatedText(R.string.g_cancel),
                null
            )
    }

    /**
     * Either autobiography or autobiographyENG being non-empty counts as filled.
     */
    private fun isAutobiographyFilled(): Boolean {
        return !mAutobiographyData.autobiography.isNullOrEmpty() || !mAutobiographyData.autobiographyENG.isNullOrEmpty()
    }

    /**
     * A non-empty recommender list counts as filled, whatever its entries contain.
     */
    private fun isRecommenderFilled(): Boolean {
        return !mAutobiographyData.detail1Propose.isNullOrEmpty()
    }

    /**
     * Reads the shared ResumeBaseFragment lists, so it reflects whatever any fragment last stored
     * there; one file or one link is enough.
     */
    private fun isCollectionFilled(): Boolean {
        return ResumeBaseFragment.mCollectionsFileList.isNullOrEmpty().not()
                || ResumeBaseFragment.mCollectionsLinkList.isNullOrEmpty().not()
    }

    /**
     * School experience is stored inside educationData, so its filled state changes whenever
     * education data is replaced.
     */
    private fun isSchoolExperienceFilled(): Boolean {
        return educationData.detailExtraExp.isNullOrEmpty().not()
    }

    /**
     * Languages or dialects both count, even though the card only draws the first language.
     */
    private fun isLanguageExperienceFilled(): Boolean {
        return mLangSkillData.gettDetail1Lang().isNullOrEmpty().not() || mLangSkillData.gettDetail1Dialect().isNullOrEmpty().not()
    }

    /**
     * Filled if any skill or certificate field is non-empty, or if either typing value differs
     * from 0. The card can therefore be visible while showing no content lines.
     */
    private fun isCertificateFilled(): Boolean {
        return !mLangSkillData.getCompSkill().isNullOrEmpty()
                || !mLangSkillData.getOtherCompSkill().isNullOrEmpty()
                || !mLangSkillData.getCertify().isNullOrEmpty()
                || !mLangSkillData.getOtherCertify().isNullOrEmpty()
                || !mLangSkillData.getWorkAbility().isNullOrEmpty()
                || !mLangSkillData.getOtherSkill().isNullOrEmpty()
                || !mLangSkillData.getKeyinC().equals(0)
                || !mLangSkillData.getKeyMethodN().isNullOrEmpty()
                || !mLangSkillData.getKeyinE().equals(0)
    }

    /**
     * A null selfImprovementData counts as not filled.
     */
    private fun isSelfImprovementFilled(): Boolean {
        return selfImprovementData?.improvementList.isNullOrEmpty().not()
    }

    /**
     * True only when all three slots equal "100". A null slot (nothing reported yet) counts as
     * incomplete. return@forEach ends only the current lambda call, so the loop still visits every
     * slot and the result is the same.
     */
    private fun isRequiredItemCompleted(): Boolean {
        var isAllStepDone = true
        needStepArray.forEach { item ->
            if (item != "100") {
                isAllStepDone = false
                return@forEach
            }
        }
        return isAllStepDone
    }

    /**
     * Marks the card the reminder chip points to with a 2dp border.
     */
    private fun highlightItemView(itemView: ResumeDetailItemView?) {
        itemView?.strokeWidth = 2.getDP()
        itemView?.strokeColor = ContextCompat.getColor(getBaseActivity(), R.color.core_resume_detail_item_border)
    }

    /**
     * Resets the border on ten cards so that only one highlight shows at a time; the
     * self-improvement card is not in this list.
     */
    private fun clearAllHighlightItemView() {
        basicInfoView?.run { strokeWidth = 0; strokeColor = 0 }
        educationInfoView?.run { strokeWidth = 0; strokeColor = 0 }
        jobConditionView?.run { strokeWidth = 0; strokeColor = 0 }
        workExperienceView?.run { strokeWidth = 0; strokeColor = 0 }
        schoolExperienceView?.run { strokeWidth = 0; strokeColor = 0 }
        languageExperienceView?.run { strokeWidth = 0; strokeColor = 0 }
        computerSkillView?.run { strokeWidth = 0; strokeColor = 0 }
        autobiographyView?.run { strokeWidth = 0; strokeColor = 0 }
        recommenderView?.run { strokeWidth = 0; strokeColor = 0 }
        collectionView?.run { strokeWidth = 0; strokeColor = 0 }
    }

    /**
     * Fills the update-reminder block from the check result, or hides it when there is nothing to
     * show.
     */
    private fun setResumeUpdateReminderView(data: CheckIsPointData) {
        // Keeps only entries whose sessionID matches a known CheckIsPointSessionId value, then one
        // entry per sessionID, the first occurrence winning. Example: ids [A, X, A, B] with X
        // unknown give chips A and B.
        val dataList = data.result
            ?.data
            .orEmpty()
            .filter { api ->
                CheckIsPointSessionId.entries.map { it.value }.contains(api.sessionID)
            }
            .distinctBy { it.sessionID } // 取得不重複之sessionID清單

        // An empty list hides the block and clears its message, so stale text from a previous
        // check does not remain.
        if (dataList.isNotEmpty()) {
            // 顯示提醒區塊
            resumeUpdateReminderLayout?.root?.visibility = View.VISIBLE
            // 顯示提示文字
            resumeUpdateReminderLayout?.resumeConfirmMessage?.text = data.result?.profileTopicMessage
            // 顯示 Chip 列表
            resumeUpdateReminderLayout?.resumeUpdateReminderChipGroup?.removeAllViews()
            // The chip group was emptied just before, so a repeated check replaces the chips
            // instead of appending to them.
            resumeUpdateReminderLayout?.resumeUpdateReminderChipGroup?.let{ chipGroup ->
                dataList.forEach { data ->
                    chipGroup.addView(createResumeUpdateReminderChip(
                        data.sessionID.orEmpty(),
                        data.sessionName.orEmpty()
                    ))
                }
            }
        } else {
            // 隱藏提醒區塊
            resumeUpdateReminderLayout?.root?.visibility = View.GONE
            // 隱藏提示文字
            resumeUpdateReminderLayout?.resumeConfirmMessage?.text = ""
        }
    }

    /**
     * Builds one blue reminder chip that carries its session id.
     */
    private fun createResumeUpdateReminderChip(
        id: String,
        title: String,
    ): Chip {
        return Chip(getBaseActivity()).apply {
            // The id is kept as the tag and also captured by the click listener, which is what
            // decides the scroll target.
            tag = id
            text = title
            setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.only_white))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setChipBackgroundColorResource(R.color.blue_color)
            chipStartPadding = 12.getDP().toFloat()
            chipEndPadding = 12.getDP().toFloat()
            setOnClickListener { onResumeUpdateReminderChipClick(id) }
        }
    }

    /**
     * Scrolls to and highlights the card for a reminder chip, or opens the bonus sheet for
     * ADD_BONUS.
     */
    private fun onResumeUpdateReminderChipClick(id: String) {
        // 計算 scroll view 滾動時的誤差值
        val offset = (binding?.spaceTop?.top ?: 0) - 16.getDP()
        // 加分項目位於必填項目下方，以其 bottom 為基準滾動
        val bottom = binding?.requiredItemLayout?.root?.bottom ?: 0

        // Required cards use their own top plus an offset of spaceTop.top minus 16dp. Bonus cards
        // use their top inside bonusItemLayout plus the bottom of the required block, which lies
        // above it. Example: required block bottom 900px and language card top 300px scroll to y =
        // 1200.
        when (id) {
            CheckIsPointSessionId.BASIC_INFO.value -> {
                clearAllHighlightItemView()
                highlightItemView(basicInfoView)
                binding?.scrollView?.smoothScrollTo(0, (basicInfoView?.top ?: 0) + offset)
            }
            CheckIsPointSessionId.EDUCATION_INFO.value -> {
                clearAllHighlightItemView()
                highlightItemView(educationInfoView)
                binding?.scrollView?.smoothScrollTo(0, (educationInfoView?.top ?: 0) + offset)
            }
            CheckIsPointSessionId.JOB_CONDITION.value -> {
                clearAllHighlightItemView()
                highlightItemView(jobConditionView)
                binding?.scrollView?.smoothScrollTo(0, (jobConditionView?.top ?: 0) + offset)
            }
            CheckIsPointSessionId.WORK_EXPERIENCE.value -> {
                clearAllHighlightItemView()
                highlightItemView(workExperienceView)
                binding?.scrollView?.smoothScrollTo(0, (workExperienceView?.top ?: 0) + offset)
            }
            CheckIsPointSessionId.SCHOOL_EXPERIENCE.value -> {
                clearAllHighlightItemView()
                highlightItemView(schoolExperienceView)
                binding?.scrollView?.smoothScrollTo(0, bottom + (schoolExperienceView?.top ?: 0))
            }
            CheckIsPointSessionId.LANGUAGE_SKILL.value -> {
                clearAllHighlightItemView()
                highlightItemView(languageExperienceView)
                binding?.scrollView?.smoothScrollTo(0, bottom + (languageExperienceView?.top ?: 0))
            }
            CheckIsPointSessionId.PROFESSIONAL_SKILL.value -> {
                clearAllHighlightItemView()
                highlightItemView(computerSkillView)
                binding?.scrollView?.smoothScrollTo(0, bottom + (computerSkillView?.top ?: 0))
            }
            CheckIsPointSessionId.AUTOBIOGRAPHY.value -> {
                clearAllHighlightItemView()
                highlightItemView(autobiographyView)
                binding?.scrollView?.smoothScrollTo(0, bottom + (autobiographyView?.top ?: 0))
            }
            CheckIsPointSessionId.RECOMMENDER.value -> {
                clearAllHighlightItemView()
                highlightItemView(recommenderView)
                binding?.scrollView?.smoothScrollTo(0, bottom + (recommenderView?.top ?: 0))
            }
            CheckIsPointSessionId.PORTFOLIO.value -> {
                clearAllHighlightItemView()
                highlightItemView(collectionView)
                binding?.scrollView?.smoothScrollTo(0, bottom + (collectionView?.top ?: 0))
            }
            // ADD_BONUS neither scrolls nor highlights; it opens the same sheet as the add-bonus
            // button. Unknown ids are ignored.
            CheckIsPointSessionId.ADD_BONUS.value -> {
                onAddBonusButtonClick()
            }
            else -> {
                // do nothing
            }
        }
    }

    // 呼叫 api 同步履歷欄位
    private fun callApiResumeSync(type: ResumeSyncFieldType) {
        showProgressView(true)

        // The request is started on the IO dispatcher; the reply lambda dismisses progress and
        // shows the server message.
        lifecycleScope.launch(Dispatchers.IO) {
            // Without an access token the coroutine ends before any request is made.
            val accessToken = UserPreference.getUserData()?.getAccessToken() ?: return@launch
            val repository = ApiRepository(RetrofitApiManager.Companion)
            val resumeId = viewData?.resumeGuid.orEmpty()
            // Nothing is excluded and only the chosen type is required, so each call syncs exactly
            // one section.
            val excludeTypes = emptyList<String>()
            val requiredTypes = Collections.singletonList(type)

            repository.resumeSync(accessToken, resumeId, excludeTypes, requiredTypes) { data ->
                dismissProgressView()
                data!!.handler(getBaseActivity(),
                    success = {
                        val resultModel = data.rtnData as? ResumeSyncResponse
                        showBaseSnackBar(resultModel?.message.orEmpty())
                    },
                )
            }
        }
    }

    /**
     * Loads the full resume preview and draws every card from it.
     */
    private fun callApiRStepAll() {
        // Without user data nothing is loaded and every card keeps its defaults.
        getUserData() ?: return

        showProgressView(true)

        lifecycleScope.launch {

            val v5Repository = V5ApiRepository(V5RetrofitApiManager)
            val userData = getUserData()
            val resumeGuid = viewData?.resumeGuid.orEmpty()

            // A suspend call. The progress view is dismissed once it returns, before the result is
            // handled.
            val resumePreviewResult = v5Repository.getResumePreviewData(userData, resumeGuid)

            dismissProgressView()
            // Required sections are assigned and drawn first. All bonus fields are assigned before
            // setBonusItemLayoutVisible, because it reads every bonus field at once. Education is
            // also published to DataManager under API_JOB_ACTION_RESUME_EDUCATION.
            resumePreviewResult.handler(getBaseActivity(),
                success = {
                    val resumePreviewData = resumePreviewResult.rtnData as? ResumePreviewData ?: return@handler

                    if (dataManager?.getData(DataManagerKey.RESUME_NEED_STEP) != null) {
                        // Stored flags, when present, replace the local array. They come from
                        // setResumeStep, either in this fragment or in an earlier run.
                        needStepArray = dataManager?.getData(DataManagerKey.RESUME_NEED_STEP) as Array<String?>
                    }
                    basicInfoData = resumePreviewData.restep1
                    educationData = resumePreviewData.restep2
                    dataManager?.setData(DataManagerKey.API_JOB_ACTION_RESUME_EDUCATION, educationData)
                    conditionsData = resumePreviewData.restep3
                    experienceData = resumePreviewData.restep4

                    setBasicInfo()
                    setEducation(resumePreviewData.restep2)
                    setConditionText(resumePreviewData.restep3)
                    setJobExperience()
                    setStep(needStepArray)

                    mLangSkillData = resumePreviewData.restep5
                    // 翻譯語言、方言名稱及程度
                    mLangSkillData.gettDetail1Lang().forEach { langItem ->
                        langItem.langN = getTranslatedText(langItem.langN)
                        // langLevelN is a comma-joined list, and each part is translated on its
                        // own and rejoined in the same order. Example: "a,b,c,d" becomes four
                        // translated parts, which setLanguageExperience later splits again.
                        langItem.langLevelN = langItem.langLevelN.split(",").joinToString(",") { item ->
                            getTranslatedText(item)
                        }
                    }
                    mLangSkillData.gettDetail1Dialect().forEach { dialectItem ->
                        dialectItem.dialectN = getTranslatedText(dialectItem.dialectN)
                        // Dialect levels get the same per-part translation as language levels.
                        dialectItem.dialectLevelN = dialectItem.dialectLevelN.split(",").joinToString(",") { item ->
                            getTranslatedText(item)
                        }
                    }

                    mAutobiographyData = resumePreviewData.restep6
                    ResumeBaseFragment.mCollectionsFileList = resumePreviewData.attachmentshow ?: arrayListOf()
                    ResumeBaseFragment.mCollectionsLinkList = resumePreviewData.linkAttachmentItem.orEmpty()
                    selfImprovementData = resumePreviewData.selfImprovement

                    setBonusItemLayoutVisible()
                    setSelfImprovement()
                    setSchoolExperience()
                    setLanguageExperience()
                    setComputerSkill()
                    setAutobiography()
                    setResumeRecomm()
                    setResumeCollection()
                },
            )
        }
    }

    /**
     * Logs the confirm event that matches the import method; the analytics event differs for PDF
     * and image imports.
     */
    private fun sendImportedResumeCheckSuccessEvent() {
        when (val currentViewData = viewData) {
            is ResumeDetailViewData.PdfImported -> {
                when (currentViewData.resumeCreationMethod) {
                    ResumeCreationMethod.PDF_IMPORT -> {
                        FirebaseAnalyticsManager.sendEvent(
                            event = getString(R.string.event_resume_import_pdf_check_confirm),
                            param = CatchLogEvent.CLICK,
                        )
                    }
                    ResumeCreationMethod.IMAGE_IMPORT -> {
                        FirebaseAnalyticsManager.sendEvent(
                            event = getString(R.string.event_resume_import_photo_check_confirm),
                            param = CatchLogEvent.CLICK,
                        )
                    }
                    ResumeCreationMethod.VOICE -> {
                        // 語音建立的履歷不送出此事件
                    }
                }
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Logs the delete event for an imported resume; Default and VoiceImported resumes send nothing
     * here.
     */
    private fun sendImportedResumeDeleteSuccessEvent() {
        when (val currentViewData = viewData) {
            is ResumeDetailViewData.PdfImported -> {
                when (currentViewData.resumeCreationMethod) {
                    ResumeCreationMethod.PDF_IMPORT -> {
                        FirebaseAnalyticsManager.sendEvent(
                            event = getString(R.string.event_resume_import_pdf_check_delete),
                            param = CatchLogEvent.CLICK,
                        )
                    }
                    ResumeCreationMethod.IMAGE_IMPORT -> {
                        FirebaseAnalyticsManager.sendEvent(
                            event = getString(R.string.event_resume_import_photo_check_delete),
                            param = CatchLogEvent.CLICK,
                        )
                    }
                    ResumeCreationMethod.VOICE -> {
                        // 履歷由語音檔案建立，不會有此刪除成功的 GA Event
                    }
                }
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Only wires the click for the basic-info card; no content is drawn from basicInfoData here.
     */
    private fun setBasicInfo() {
        basicInfoView?.setOnClickListener {
            if (Utils.canClickAgain()) {
                openBasicInfoPage()
            }
        }

    }

    /**
     * The personal-info page gets only the resume GUID; its update comes back under
     * BASIC_INFO_DATA.
     */
    private fun openBasicInfoPage() {
        gotoNextPage(ResumePersonalFragment.newInstance(viewData?.resumeGuid), true)
    }

    /**
     * Wires the card click, then shows only the first education entry. A missing or empty list
     * leaves the card with an empty content list.
     */
    private fun setEducation(educationData: EducationData) {
        educationInfoView?.setOnClickListener {
            if (Utils.canClickAgain()) {
                sendFireBaseandGAEvent(
                    getBaseActivity().getString(R.string.event_my_resume_look_all),
                    "click",
                    false
                )
                openEducationDetailPage()
            }
        }

        val contents = mutableListOf<String>()

        educationData.detailEducation?.getOrNull(0)?.let { detailEducation ->
            contents += getEducationInfoTextList(detailEducation)
        }

        educationInfoView?.setContentList(contents)
    }

    /**
     * Builds up to three lines (level, school, date range), and empty lines are dropped.
     */
    private fun getEducationInfoTextList(educationInfo: EducationInfo): List<String> {
        val educationN = educationInfo.educationN
        val educationUpN = educationInfo.educationUpN
        val schoolN = educationInfo.school

        // Without a level, a "not filled" label line is shown. Otherwise the level is followed by
        // educationUpN in parentheses when present.
        val educationTitle = if (educationN.isNullOrEmpty()) {
            "${getTranslatedText(R.string.g_educationLevel)}：${getTranslatedText(R.string.resume_notFillYet)}"
        } else {
            buildString {
                append(getTranslatedText(educationN))
                if (!educationUpN.isNullOrEmpty()) {
                    append(" (${getTranslatedText(educationUpN)})")
                }
            }
        }

        val schoolText = if (schoolN.isNullOrEmpty()) {
            "${getTranslatedText(R.string.g_schoolName)}：${getTranslatedText(R.string.resume_notFillYet)}"
        } else {
            getTranslatedText(schoolN)
        }

        // Both dates first pass through Utils.excludeDefaultEducationDate. If either result is
        // null or empty, the date line is empty and the filter below removes it.
        val educationDate = run {
            val sdate = Utils.excludeDefaultEducationDate(educationInfo.education_sdate)
            val edate = Utils.excludeDefaultEducationDate(educationInfo.education_edate)

            if (sdate.isNullOrEmpty() || edate.isNullOrEmpty()) {
                ""
            } else {
                val resumeNewFormatDate = getTranslatedText(R.string.resume_yyyyMonth)!!
                // Both dates are read as yyyy/MM/dd and reformatted with the translated year-month
                // pattern, then joined with " ~ ".
                val sd = sdate.reformatDate("yyyy/MM/dd", resumeNewFormatDate)
                val ed = edate.reformatDate("yyyy/MM/dd", resumeNewFormatDate)
                "$sd ~ $ed"
            }
        }

        // Example: with no dates the list is [title, school], two lines instead of three.
        return listOf(educationTitle, schoolText, educationDate)
            .filter { it.isNotEmpty() }
    }

    /**
     * True when any education entry has education 4 and educationUp 0; null data gives false. The
     * forEach returns from this function at the first match.
     */
    private fun checkInternship(educationData: EducationData?): Boolean {
        if (educationData != null) {
            educationData.detailEducation.forEachIndexed { _, detailEducation ->
                if (detailEducation.education == 4 && detailEducation.educationUp == 0)
                    return true
            }
        }
        return false
    }

    /**
     * Always returns three lines (name, position, date range), with no filtering of empty values.
     */
    private fun getSchoolExperienceText(item: ExtraExpInfo): List<String> {
        return buildList {
            add(item.expName)
            add(item.expPositionName)
            add(ResumeHelper.getDateRangeText(item.expMonths))
        }
    }

    /**
     * Receives the autobiography page's reply together with the updated data.
     */
    private val autobiographyListener = object : AutobiographyListener {
        override fun autobiograplyCallback(data: ResultHttpData?, autobiographyData: AutobiographyData?) {
            // The data is replaced and the card redrawn before the reply is checked, so the local
            // view changes even when the save failed.
            mAutobiographyData = autobiographyData!!
            setBonusItemLayoutVisible()
            setAutobiography()

            // rtnCode 200 marks the resume as updated. A non-null reply with rtnData and any code
            // other than -2 shows the save-failure dialog; a null reply does nothing further.
            when {
                data?.rtnCode == 200 -> {
                    recordResumeUpdated()
                }
                data?.rtnData != null && data.rtnCode != -2 -> {
                    showCustomDialog(
                        getTranslatedText(R.string.g_systemMessage),
                        getBaseActivity().getString(R.string.error_failed_to_save),
                        null
                    )
                }
            }
        }
    }

    /**
     * The portfolio page reports its file and link lists here.
     */
    private val progressListener = ResumeCollectionListener { mCollectionsFileList, mCollectionsLinkList ->
        if (mCollectionsFileList != null) {
            try {
                ResumeBaseFragment.mCollectionsFileList = mCollectionsFileList
                setBonusItemLayoutVisible()
                setResumeCollection()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (mCollectionsLinkList != null) {
            try {
                ResumeBaseFragment.mCollectionsLinkList = mCollectionsLinkList
                setBonusItemLayoutVisible()
                setResumeCollection()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Any non-null list marks the resume as updated, even if both redraws threw.
        if (mCollectionsFileList != null || mCollectionsLinkList != null) {
            recordResumeUpdated()
        }
    }

    /**
     * The autobiography card has no content lines; it is only shown, or hidden, and made
     * clickable.
     */
    private fun setAutobiography() {
        if (isAutobiographyFilled()) {
            autobiographyView?.visibility = View.VISIBLE
            autobiographyView?.setOnClickListener { openAutobiographyPage() }
        } else {
            autobiographyView?.visibility = View.GONE
        }
    }

    /**
     * Before opening the page, RESUME_NEED_STEP_ALL_WRITE is set to true when all required steps
     * are complete, or to null otherwise.
     */
    private fun openAutobiographyPage() {
        DataManager.getInstance(getBaseActivity())?.run {
            setData(DataManagerKey.RESUME_NEED_STEP_ALL_WRITE, if (isRequiredItemCompleted()) true else null)
        }
        val fragment = AutobiographyFragment()
        fragment.setData(mAutobiographyData, autobiographyListener)
        gotoNextPage(fragment, true)
    }

    /**
     * Shows the first language and its four skill levels. If only dialects are filled, the card is
     * visible with no content lines.
     */
    private fun setLanguageExperience() {
        if (isLanguageExperienceFilled()) {
            languageExperienceView?.visibility = View.VISIBLE
            val contents = mutableListOf<String>()

            mLangSkillData.gettDetail1Lang().getOrNull(0)?.let { detail1Lang ->
                contents += detail1Lang.langN
                detail1Lang.langLevelN.split(",").let {
                    // A level line is built only when there are exactly four parts. Example:
                    // "A,B,C,D" gives "listen：A  speak：B  read：C  write：D" with translated labels;
                    // any other count shows the language name only.
                    if (it.size == 4) {
                        // [听,说,读,写]
                        contents += String.format("%s：%s  %s：%s  %s：%s  %s：%s",
                            getTranslatedText(R.string.resume_listen), it[0],
                            getTranslatedText(R.string.resume_speak), it[1],
                            getTranslatedText(R.string.resume_read), it[2],
                            getTranslatedText(R.string.resume_write), it[3],
                        )
                    }
                }
            }
            languageExperienceView?.setContentList(contents)

            languageExperienceView?.setOnClickListener { openLanguageExperiencePage() }
        } else {
            languageExperienceView?.visibility = View.GONE
        }
    }

    /**
     * The language page receives the whole TalentData; its update returns under
     * LANGUAGE_SKILL_DATA.
     */
    private fun openLanguageExperiencePage() {
        gotoNextPage(ResumeLanguageDetailFragment.newInstance(mLangSkillData), true)
    }

    /**
     * Only the computer-skill line is drawn. If the card is filled through other fields only, it
     * is visible with no content lines.
     */
    private fun setComputerSkill() {
        if (isCertificateFilled()) {
            val contents = mutableListOf<String>()

            mLangSkillData.compSkillN?.let {
                if (it.isNotEmpty()) {
                    contents += getTranslatedText(R.string.resume_computerSkills) + " : " +  ResumeHelper.getTranslatedOptionsText(mLangSkillData.compSkillN)
                }
            }

            computerSkillView?.visibility = View.VISIBLE
            computerSkillView?.setContentList(contents)

            computerSkillView?.setOnClickListener { openCertificatePage() }
        } else {
            computerSkillView?.visibility = View.GONE
        }
    }

    /**
     * Logs the expertise event and opens the skills page with the shared TalentData; its update
     * returns under COMPUTER_SKILL_DATA.
     */
    private fun openCertificatePage() {
        sendFireBaseandGAEvent(getString(R.string.event_my_resume_expertise), "click", false)
        val fragment = TalentSkillFragment.newInstance(mLangSkillData)
        gotoNextPage(fragment, true)

    }

    /**
     * Shows the first recommender's name and, on a second line, organisation and title joined by
     * "-".
     */
    private fun setResumeRecomm() {
        if (isRecommenderFilled()) {
            recommenderView?.visibility = View.VISIBLE
            mAutobiographyData.detail1Propose?.getOrNull(0)?.let { detail1Propose ->
                val contents = mutableListOf<String>()

                contents += detail1Propose.proposeName.orEmpty()
                contents += "${detail1Propose.proposeOrgan}-${detail1Propose.proposeTitle}"

                recommenderView?.setContentList(contents)

                recommenderView?.setOnClickListener { openRecommenderPage() }
            }
        } else {
            recommenderView?.visibility = View.GONE
        }
    }

    /**
     * Gets the object that also holds the autobiography; the reply under RECOMMEND_DATA replaces
     * both.
     */
    private fun openRecommenderPage() {
        val fragment = ResumeRefererFragment.newInstance(mAutobiographyData)
        gotoNextPage(fragment, true)
    }

    /**
     * Posted to the card's message queue, so it runs on the main thread even when the listener
     * callback fires elsewhere. Nothing happens when the card view is gone.
     */
    private fun setResumeCollection() = collectionView?.post {
        if (isCollectionFilled()) {
            collectionView?.visibility = View.VISIBLE
            val contents = mutableListOf<CharSequence>()

            // Shows only the first file and the first link.
            ResumeBaseFragment.mCollectionsFileList?.getOrNull(0)?.let { mCollectionsFile ->
                contents += getFileAttachmentText(mCollectionsFile)
            }

            // Two leading spaces are added, and the span covers index 0 to 1, so the first space
            // is drawn as a link icon.
            ResumeBaseFragment.mCollectionsLinkList?.getOrNull(0)?.let { linkAttachmentItem ->

                contents += SpannableString("  ${linkAttachmentItem.fileUrl}").apply {
                    setSpan(
                        CenterImageSpan(getBaseActivity(), R.drawable.icon_16_link),
                        0, 1,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
            }

            collectionView?.setContentList(contents)

            collectionView?.setOnClickListener { openCollectionPage() }
        } else {
            collectionView?.visibility = View.GONE
        }
    }

    /**
     * Builds "  attachName.ext" with the first character replaced by an icon chosen from the
     * extension.
     */
    private fun getFileAttachmentText(item: FileAttachmentData): CharSequence {
        val fileExtension = Utils.getFileExtension(item.fileName, false)
        return SpannableString("  ${item.attachName}.$fileExtension").apply {
            setSpan(
                CenterImageSpan(getBaseActivity(), ResumeHelper.getFileIconResIdByExtension(fileExtension!!)),
                0, 1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
    }

    /**
     * Passes progressListener so the portfolio page can report its lists back to this screen.
     */
    private fun openCollectionPage() {
        val fragment = ResumeCollectionFragment.getInstance(progressListener, false)
        gotoNextPage(fragment, true)
    }

    /**
     * Sets the flag that gotoBack consumes to send the conditions event once.
     */
    private fun recordResumeUpdated() {
        DataManager.getInstance(getBaseActivity()).setData("resume_updated_wait_send_event", true)
    }

    /**
     * The block is visible as soon as any one of the seven bonus sections is filled.
     */
    private fun setBonusItemLayoutVisible() {
        when {
            isSelfImprovementFilled()
                    || isSchoolExperienceFilled()
                    || isLanguageExperienceFilled()
                    || isCertificateFilled()
                    || isAutobiographyFilled()
                    || isRecommenderFilled()
                    || isCollectionFilled() -> {
                bonusItemLayout?.root?.visibility = View.VISIBLE
            }
            else -> {
                bonusItemLayout?.root?.visibility = View.GONE
            }
        }
    }

    /**
     * Lists the seven bonus sections, each checked when already filled. The choice comes back on
     * the add_bonus_item_bottom_sheet_fragment_request_key result.
     */
    private fun onAddBonusButtonClick() {
        val items = ArrayList<AddBonusItemViewData>().apply {
            add(
                AddBonusItemViewData(
                    addBonusItemType = AddBonusItemType.SELF_IMPROVEMENT,
                    iconResId = R.drawable.icon_self_improvement,
                    itemTitle = getTranslatedText(R.string.resume_selfImprovement),
                    isItemChecked = isSelfImprovementFilled(),
                )
            )
            add(
                AddBonusItemViewData(
                    addBonusItemType = AddBonusItemType.SCHOOL_EXPERIENCE,
                    iconResId = R.drawable.icon_school_experience,
                    itemTitle = getTranslatedText(R.string.resume_schoolSociety),
                    isItemChecked = isSchoolExperienceFilled(),
                )
            )
            add(
                AddBonusItemViewData(
                    addBonusItemType = AddBonusItemType.LANGUAGE,
                    iconResId = R.drawable.translation,
                    itemTitle = getTranslatedText(R.string.resume_languageAbility),
                    isItemChecked = isLanguageExperienceFilled(),
                )
            )
            add(
                AddBonusItemViewData(
                    addBonusItemType = AddBonusItemType.CERTIFICATE,
                    iconResId = R.drawable.medal_star,
                    itemTitle = getTranslatedText(R.string.resume_skillsCertificate),
                    isItemChecked = isCertificateFilled(),
                )
            )
            add(
                AddBonusItemViewData(
                    addBonusItemType = AddBonusItemType.AUTOBIOGRAPHY,
                    iconResId = R.drawable.icon_autobiography,
                    itemTitle = getTranslatedText(R.string.resume_personalAutobiography),
                    isItemChecked = isAutobiographyFilled(),
                )
            )
            add(
                AddBonusItemViewData(
                    addBonusItemType = AddBonusItemType.RECOMMENDER,
                    iconResId = R.drawable.like,
                    itemTitle = getTranslatedText(R.string.resume_recommender),
                    isItemChecked = isRecommenderFilled(),
                )
            )
            add(
                AddBonusItemViewData(
                    addBonusItemType = AddBonusItemType.COLLECTION,
                    iconResId = R.drawable.attach_circle,
                    itemTitle = getTranslatedText(R.string.resume_portfolio),
                    isItemChecked = isCollectionFilled(),
                )
            )
        }

        // Shown on the activity's fragment manager with an empty tag.
        AddBonusItemBottomSheetFragment.newInstance(items)
            .show(getBaseActivity().supportFragmentManager, "")
    }

    /**
     * Ends with setBonusItemLayoutVisible, so the SELF_IMPROVEMENT_DATA result path only needs
     * this one call.
     */
    private fun setSelfImprovement() {
        if (isSelfImprovementFilled()) {
            selfImprovementView?.visibility = View.VISIBLE
            // Shows the first item's organisation, name and date range.
            selfImprovementData?.improvementList?.getOrNull(0)?.let { improvement ->
                val contents = mutableListOf<String>()
                contents += improvement.organ
                contents += improvement.name
                contents += ResumeHelper.getSelfImprovementDateRangeText(improvement.startDate, improvement.endDate)
                selfImprovementView?.setContentList(contents)
            }
            selfImprovementView?.setOnClickListener { openSelfImprovementPage() }
        } else {
            selfImprovementView?.visibility = View.GONE
        }

        setBonusItemLayoutVisible()
    }

    /**
     * Passes only the resume GUID; the updated list returns under SELF_IMPROVEMENT_DATA.
     */
    private fun openSelfImprovementPage() {
        val fragment = SelfImprovementListFragment.newInstance(viewData?.resumeGuid.orEmpty())
        hideAndGoToNextPage(fragment)
    }

    /**
     * Shows the first school-society entry. Its click listener is set only when such an entry
     * exists.
     */
    private fun setSchoolExperience() {
        if (isSchoolExperienceFilled()) {
            schoolExperienceView?.visibility = View.VISIBLE
            educationData.detailExtraExp.getOrNull(0)?.let { item ->
                schoolExperienceView?.setContentList(getSchoolExperienceText(item))
                schoolExperienceView?.setOnClickListener { openSchoolExperiencePage() }
            }
        } else {
            schoolExperienceView?.visibility = View.GONE
        }
    }

    /**
     * The page gets the whole educationData; its result under SCHOOL_EXPERIENCE_DATA replaces that
     * field.
     */
    private fun openSchoolExperiencePage() {
        val fragment = SchoolDetailFragment.newInstance(educationData)
        gotoNextPage(fragment, true)
    }

    /**
     * Logs the review event and opens the preview by GUID.
     */
    private fun openResumePreviewPage() {
        sendFireBaseandGAEvent(
            getBaseActivity().getString(R.string.event_my_resume_review),
            "click",
            false
        )
        val fragment = ResumePreviewFragment.newInstance(viewData?.resumeGuid.orEmpty())
        hideAndGoToNextPage(fragment)
    }

    /**
     * Draws the first job, or clears the content when there is none.
     */
    private fun setJobExperience() {
        experienceData.detailCorpList?.getOrNull(0)?.let { item ->
            workExperienceView?.setContent(getWorkExperienceInfoView(getTranslatedText(experienceData.experienceN), item))
        } ?: workExperienceView?.setContent(null as View?)
        // Sync is offered only when experience is greater than 1 and at least one job exists.
        workExperienceView?.setSyncButtonVisible(experienceData.experience > 1 && experienceData.detailCorpList.orEmpty().isNotEmpty())
        workExperienceView?.setOnClickListener { openResumeExperienceFragment() }
    }

    /**
     * The page's callback stores the CopyData result, redraws the card, then passes the reply to
     * setSend.
     */
    private fun openResumeExperienceFragment() {
        val fragment = ResumeExperienceFragment()
        fragment.setData(experienceData, object : ResumeExperienceListener {
            override fun JobExperience(data: ResultHttpData?, mExperienceData: WorkExperienceData?) {
                experienceData = CopyData.getInstance().copyWorkExperienceData(mExperienceData)
                setJobExperience()
                setSend(data)
            }
        })
        gotoNextPage(fragment, true)
    }

    private fun openEducationDetailPage() {
        val fragment = EducationDetailFragment()
        fragment.setData(educationData)
        gotoNextPage(fragment, true)
    }

    /**
     * Inflated without a parent, so the returned root carries no layout params from a container.
     */
    private fun getWorkExperienceInfoView(workExperienceTotal: String, info: WorkDetailInfo): View {
        val view = LayoutInflater.from(context).let { ViewResumeDetailWorkExperienceBinding.inflate(it) }
        view.workExperienceTotal.text =
            String.format(
                "%s：%s",
                getTranslatedText(R.string.resume_totalYearOfWorkExperience),
                workExperienceTotal
            )
        view.companyName.text = info.corp_organ
        view.positionName.text = info.corp_position
        view.dateRange.text = ResumeHelper.getWorkExperienceDateRangeText(info)

        return view.root
    }

    /**
     * Removes every occurrence of key from des. Example: des "Full-time,Part-time" with key
     * "Full-time" gives ",Part-time".
     */
    private fun getRemoveKeyDes(des: String, key: String?): String {
        // 將 key 的文字自描述中移除
        return des.replace(key!!, "")
    }

    /**
     * Builds the four job-condition lines: role, positions, duties and cities.
     */
    @SuppressLint("SetTextI18n")
    private fun setConditionText(jobConditionsData: JobConditionsData?) {
        jobConditionView?.setOnClickListener {
            if (Utils.canClickAgain()) {
                sendFireBaseandGAEvent(getString(R.string.event_my_resume_modify), "click", false)
                openJobConditionPage()
            }
        }
        val noFill = getTranslatedText(R.string.resume_notFillYet)

        var roleText = ""
        var positionText = ""
        var dutyText = ""
        var cityText = ""

        // Each line is set only when its name field is non-null; a null field leaves that line as
        // an empty string.
        jobConditionsData?.apply {
            if (roleN != null) {
                roleText = if (!roleN.isNullOrEmpty()) {
                    val checkJobType = if (jobTypeN.isNullOrEmpty()) false else true
                    // The internship note needs checkInternship to be true and a non-empty
                    // practiceN, both read from educationData. This is why education updates
                    // redraw this card.
                    val validInternship = checkInternship(educationData) && !educationData.practiceN.isNullOrEmpty()
                    // The remark is " (" + job types with the role text removed, + "," when both
                    // parts exist, + internship label + "," + practice name + ")". It is empty
                    // when neither part applies.
                    val internShipText = if ((!checkJobType) && (!validInternship)) {
                        ""
                    } else {
                        var remark = " ("

                        if (checkJobType) {
                            remark += getRemoveKeyDes(
                                ResumeHelper.getTranslatedOptionsText(jobTypeN),
                                key = getTranslatedText(roleN),
                            )
                        }

                        if (validInternship) {
                            if (checkJobType) {
                                remark += ","
                            }

                            remark += getTranslatedText(R.string.resume_internAccept) + ","
                            remark += getTranslatedText(educationData.practiceN)
                        }

                        "$remark)"
                    }
                    getTranslatedText(R.string.resume_natureOfJobApplication) + getTranslatedText(roleN) + internShipText
                } else {
                    getTranslatedText(R.string.resume_deliverConditions) + noFill
                }
            }
            if (position0 != null) {
                positionText = if (!position0.isNullOrEmpty()) {
                    getTranslatedText(R.string.resume_lookingToApplyForPositions) + position0
                } else {
                    getTranslatedText(R.string.resume_lookingToApplyForPositions) + noFill
                }
            }
            if (dutyN != null) {
                dutyText = if (!dutyN.isNullOrEmpty()) {
                    getTranslatedText(R.string.resume_jobCategoriesToApplyFor) + ResumeHelper.getTranslatedOptionsText(dutyN)
                } else {
                    getTranslatedText(R.string.resume_jobCategoriesToApplyFor) + noFill
                }
            }
            if (cityN != null) {
                cityText = if (!cityN.isNullOrEmpty()) {
                    // Shows names derived from the city codes, not cityN itself.
                    getTranslatedText(R.string.resume_desiredWorkingLocation) + ResumeHelper.getTranslatedCityName(getBaseActivity(), jobConditionsData.city)
                } else {
                    getTranslatedText(R.string.resume_desiredWorkingLocation) + noFill
                }
            }
        }

        // All four lines are passed, including empty ones.
        jobConditionView?.setContentList(listOf(roleText, positionText, dutyText, cityText))
    }

    /**
     * Opened without the second gotoNextPage argument; the update returns on
     * "update_data_success".
     */
    private fun openJobConditionPage() {
        val fragment = RecruitConditionFragment.newInstance(viewData?.resumeGuid, RecruitConditionFragment.FromPage.ResumeDetail)
        gotoNextPage(fragment)
    }

    /**
     * Copies at most three step flags; extra entries are ignored and a null value becomes "".
     * Example: five steps fill slots 0 to 2 only.
     */
    private fun setResumeStep(resumeStep: List<ResumeStep>) {
        resumeStep.forEachIndexed { index, item ->
            if (index < needStepArray.size) {
                needStepArray[index] = item.setpRequired ?: ""
            }
        }
        // The shared copy lets callApiRStepAll restore these flags after its fetch.
        DataManager.getInstance(getBaseActivity()).setData(DataManagerKey.RESUME_NEED_STEP, needStepArray)
    }

    /**
     * Registers three result listeners: section updates, bonus-sheet choice and job-condition
     * update.
     */
    private fun setFragmentResultListener() {
        setFragmentResultListener(UPDATE_DATA, ::onUpdateDataResult)
        setFragmentResultListener(
            "add_bonus_item_bottom_sheet_fragment_request_key",
        ) { _, bundle ->
            if (bundle.containsKey("on_item_click")) {
                // AddBonusItemType is read as a Parcelable, with the typed API on 33+ and a safe
                // cast on older versions.
                val item: AddBonusItemType? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("on_item_click", AddBonusItemType::class.java)
                } else {
                    bundle.getParcelable<Parcelable>("on_item_click") as? AddBonusItemType
                }

                // Each choice opens the same page as tapping the filled card; a missing or
                // unreadable item does nothing.
                when (item) {
                    AddBonusItemType.SELF_IMPROVEMENT -> {
                        openSelfImprovementPage()
                    }
                    AddBonusItemType.SCHOOL_EXPERIENCE -> {
                        openSchoolExperiencePage()
                    }
                    AddBonusItemType.LANGUAGE -> {
                        openLanguageExperiencePage()
                    }
                    AddBonusItemType.CERTIFICATE -> {
                        openCertificatePage()
                    }
                    AddBonusItemType.AUTOBIOGRAPHY -> {
                        openAutobiographyPage()
                    }
                    AddBonusItemType.RECOMMENDER -> {
                        openRecommenderPage()
                    }
                    AddBonusItemType.COLLECTION -> {
                        openCollectionPage()
                    }
                    null -> Unit
                }
            }
        }
        setFragmentResultListener(
            "update_data_success",
            ::onUpdateDataSuccess
        )
    }

    /**
     * Handles only the first key found, checked in the order basic, education, self-improvement,
     * school, language, skill, recommender.
     */
    private fun onUpdateDataResult(requestKey: String, bundle: Bundle) {
        when {
            bundle.containsKey(BASIC_INFO_DATA) -> {
                // 基本資料 更新後的回傳
                val data: ResultHttpData? = run {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        bundle.getSerializable(RESULT_HTTP_DATA, ResultHttpData::class.java)
                    } else {
                        bundle.getSerializable(RESULT_HTTP_DATA) as? ResultHttpData
                    }
                }
                // setSend runs before the data field is replaced, so its dialog appears ahead of
                // the card redraw.
                setSend(data)
                // A missing string makes Gson return null, leaving basicInfoData null.
                basicInfoData = Gson().fromJson(
                    bundle.getString(BASIC_INFO_DATA),
                    BasicInfoData::class.java
                )
                setBasicInfo()
            }
            bundle.containsKey(EDUCATION_DATA) -> {
                //學歷 更新後的回傳
                val data: ResultHttpData? = run {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        bundle.getSerializable(RESULT_HTTP_DATA, ResultHttpData::class.java)
                    } else {
                        bundle.getSerializable(RESULT_HTTP_DATA) as? ResultHttpData
                    }
                }

                setSend(data)
                educationData = Gson().fromJson(
                    bundle.getString(EDUCATION_DATA),
                    EducationData::class.java
                )
                // Education is republished and the condition text redrawn, since the internship
                // note depends on education.
                DataManager.getInstance(getBaseActivity()).setData(DataManagerKey.API_JOB_ACTION_RESUME_EDUCATION, educationData)
                setEducation(educationData)
                setConditionText(conditionsData)
            }
            bundle.containsKey(SELF_IMPROVEMENT_DATA) -> {
                // 自我提升
                selfImprovementData = BundleCompat.getParcelable(bundle, SELF_IMPROVEMENT_DATA, SelfImprovement::class.java)
                setSelfImprovement()
            }
            // The whole educationData is replaced from this result; the education card itself is
            // not redrawn here.
            bundle.containsKey(SCHOOL_EXPERIENCE_DATA) -> {
                // 學校社團
                educationData = Gson().fromJson(
                    bundle.getString(SCHOOL_EXPERIENCE_DATA),
                    EducationData::class.java
                )
                setBonusItemLayoutVisible()
                setSchoolExperience()
                val data: ResultHttpData? = run {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        bundle.getSerializable(RESULT_HTTP_DATA, ResultHttpData::class.java)
                    } else {
                        bundle.getSerializable(RESULT_HTTP_DATA) as? ResultHttpData
                    }
                }
                setSend(data)
            }
            // Replaces the whole TalentData, which the skills card also reads, but redraws only
            // the language card.
            bundle.containsKey(LANGUAGE_SKILL_DATA) -> {
                // 語言能力
                mLangSkillData = Gson().fromJson(
                    bundle.getString(LANGUAGE_SKILL_DATA),
                    TalentData::class.java
                )
                setBonusItemLayoutVisible()
                setLanguageExperience()
                val data: ResultHttpData? = run {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        bundle.getSerializable(RESULT_HTTP_DATA, ResultHttpData::class.java)
                    } else {
                        bundle.getSerializable(RESULT_HTTP_DATA) as? ResultHttpData
                    }
                }
                setSend(data)
            }
            // Replaces the same TalentData the language card reads, but redraws only the skills
            // card.
            bundle.containsKey(COMPUTER_SKILL_DATA) -> {
                // 專業技能
                mLangSkillData = Gson().fromJson(
                    bundle.getString(COMPUTER_SKILL_DATA),
                    TalentData::class.java
                )
                setBonusItemLayoutVisible()
                setComputerSkill()
                val data: ResultHttpData? = run {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        bundle.getSerializable(RESULT_HTTP_DATA, ResultHttpData::class.java)
                    } else {
                        bundle.getSerializable(RESULT_HTTP_DATA) as? ResultHttpData
                    }
                }
                setSend(data)
            }
            // Replaces the whole AutobiographyData, including the autobiography texts, but redraws
            // only the recommender card.
            bundle.containsKey(RECOMMEND_DATA) -> {
                //推薦人 更新後的回傳
                mAutobiographyData = Gson().fromJson(
                    bundle.getString(RECOMMEND_DATA),
                    AutobiographyData::class.java
                )
                setBonusItemLayoutVisible()
                setResumeRecomm()
                val data: ResultHttpData? = run {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        bundle.getSerializable(RESULT_HTTP_DATA, ResultHttpData::class.java)
                    } else {
                        bundle.getSerializable(RESULT_HTTP_DATA) as? ResultHttpData
                    }
                }
                setSend(data)
            }
        }
    }

    /**
     * Reads literal lower-case keys "result_http_data" and "condition_data" instead of the
     * companion constants.
     */
    private fun onUpdateDataSuccess(requestKey: String, bundle: Bundle) {
        //求職條件 更新後的回傳
        val data: ResultHttpData? = run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("result_http_data", ResultHttpData::class.java)
            } else {
                bundle.getSerializable("result_http_data") as? ResultHttpData
            }
        }
        setSend(data)
        conditionsData = Gson().fromJson(
            bundle.getString("condition_data"),
            JobConditionsData::class.java
        )
        setConditionText(conditionsData)

    }

    /**
     * Applies a save reply shared by all edit pages: it updates the step markers and shows the
     * outcome.
     */
    private fun setSend(data: ResultHttpData?) {
        // Dismisses any progress view first, whatever the reply.
        dismissProgressView()

        // On code 200, the reply's step list, when present, overwrites the first three flags and
        // redraws the markers. Then the server message is shown and the resume is marked as
        // updated.
        if (data?.rtnCode == 200) {
            val statusResult = data.rtnData as ResumeStatusResult
            resumeStepArrayList.clear()
            if (statusResult.resumeStep != null) {
                statusResult.resumeStep?.also { resumeStepArrayList.addAll(it.toList()) }
                resumeStepArrayList.forEachIndexed { index, item ->
                    if (index < 3) {
                        needStepArray[index] = item.setpRequired ?: ""
                    }
                }
                setStep(needStepArray)
            }
            showCustomDialog(
                getTranslatedText(R.string.g_systemMessage),
                statusResult.message,
                null
            )
            recordResumeUpdated()
        } else if (data != null && data.rtnCode != -2) {
            showCustomDialog(
                getTranslatedText(R.string.g_systemMessage),
                getBaseActivity().getString(R.string.error_failed_to_save),
                null
            )
        }
    }

    /**
     * Arrays shorter than three are ignored. A null slot leaves that card's marker unchanged, and
     * "100" hides the status marker.
     */
    private fun setStep(step: Array<String?>) {
        //  判斷item資料是否都有填
        if (step.size >= 3) {
            if (step[0] != null) {
                //  非空才需要設定
                basicInfoView?.setStatusVisible(step[0] != "100")
            }
            if (step[1] != null) {
                //  非空才需要設定
                educationInfoView?.setStatusVisible(step[1] != "100")
            }
            // For job conditions, the content lines show only when the step is complete; otherwise
            // only the status marker shows.
            if (step[2] != null) {
                //  非空才需要設定
                if (step[2] == "100") {
                    jobConditionView?.setStatusVisible(false)
                    jobConditionView?.setContentVisible(true)
                } else {
                    jobConditionView?.setStatusVisible(true)
                    jobConditionView?.setContentVisible(false)
                }
            }
        }
    }

    companion object {
        /**
         * Request key that edit pages use for their section results.
         */
        const val UPDATE_DATA = "UPDATE_DATA"
        /**
         * Bundle keys inside an UPDATE_DATA result; each section key carries that section's JSON,
         * except self-improvement, which is a Parcelable.
         */
        const val RESULT_HTTP_DATA = "RESULT_HTTP_DATA"
        const val LANGUAGE_SKILL_DATA = "LANGUAGE_SKILL_DATA"
        const val COMPUTER_SKILL_DATA = "COMPUTER_SKILL_DATA"
        const val BASIC_INFO_DATA = "BASIC_INFO_DATA"
        const val EDUCATION_DATA = "EDUCATION_DATA"
        const val SELF_IMPROVEMENT_DATA = "SELF_IMPROVEMENT_DATA"
        const val SCHOOL_EXPERIENCE_DATA = "SCHOOL_EXPERIENCE_DATA"
        const val RECOMMEND_DATA = "RECOMMEND_DATA"

        /**
         * Argument key for the view data; its stored string is "RESUME_DATA".
         */
        private const val VIEW_DATA = "RESUME_DATA"

        /**
         * The only place arguments are set, so viewData depends on this factory.
         */
        @JvmStatic
        fun newInstance(data: ResumeDetailViewData) =
            ResumeDetailFragment().apply {
                arguments = bundleOf(VIEW_DATA to data)
            }
    }

}
