/*
 * Runs the screen that turns recorded voice segments into a resume and then, optionally, into an
 * AI-written autobiography, driven by the ResultMode state held in currentResultMode. After an
 * intro animation the screen sits in NotMergedAudioFile. The start button moves it to
 * ResumeGenerating, which either uploads the merged audio, creates a record and polls it through
 * VoiceProcessingChecker, or calls createResumeFromVoice directly. Success ends in
 * ResumeIncomplete or NotGenerateAutobiography, and from there the autobiography path fetches a
 * template and saves it into the resume. Every state change goes through setCurrentResultMode,
 * which stores the mode and calls updateResultUI to play a video and then apply the final views.
 * Back, close, start, hint and guide actions all branch on the current mode and log matching
 * analytics events.
 */
package dorvovia.app1111.view.newResume.ai_import

import android.os.Bundle
import android.text.TextUtils
import android.transition.ChangeBounds
import android.transition.Fade
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.AutobiographyData
import com.lorderel.api.data.JobData.ResumeData
import com.lorderel.api.data.JobData.ResumeStatusResult
import com.lorderel.newapi.core.ApiRepository
import com.lorderel.newapi.core.I18nApiRepository
import com.lorderel.newapi.core.I18nRetrofitApiManager
import com.lorderel.newapi.core.RetrofitApiManager
import com.lorderel.newapi.core.V5ApiRepository
import com.lorderel.newapi.core.V5RetrofitApiManager
import com.lorderel.newapi.element.CatchLogEvent
import com.lorderel.newapi.element.ToOrgan
import com.lorderel.newapi.model.AutobiographyTemplateResponseV5
import com.lorderel.newapi.model.CreateResumeFromVoiceResponse
import com.lorderel.newapi.model.RecordCreateInfoMessageType
import com.lorderel.newapi.model.RecordCreateInfoResponse
import com.lorderel.newapi.model.RecordDetectInfoResponse
import com.lorderel.newapi.model.RecordFinishedBody
import com.lorderel.newapi.model.RecordUploadResponse
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.google.gson.JsonObject
import dorvovia.app1111.Data.ResumeDetailViewData
import dorvovia.app1111.R
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.core_lib.helper.PreferenceHelper
import dorvovia.app1111.databinding.FragmentVoiceResumeResultBinding
import dorvovia.app1111.extension.accessToken
import dorvovia.app1111.extension.handler
import dorvovia.app1111.helper.TutorialHelper
import dorvovia.app1111.helper.VoiceProcessingChecker
import dorvovia.app1111.helper.VoiceProcessingWorker
import dorvovia.app1111.holder.FunSwitchDataHolder
import dorvovia.app1111.holder.ResumeDataHolder
import dorvovia.app1111.prefs.UserPreference
import dorvovia.app1111.view.newResume.ResumeDetailFragment
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * One instance carries one generation flow. Its state changes only through setCurrentResultMode,
 * and its network work runs in coroutines tied to viewLifecycleOwner.
 */
class VoiceResumeResultFragment : VoiceResumeBaseFragment() {

    companion object {
        /**
         * Delay in milliseconds between starting the logo and fading in the guide, close and body
         * views in doInitialized.
         */
        private const val ANIMATION_STEP_DURATION: Long = 800

        /**
         * Each flag is stored in the arguments bundle. When a flag is true, the matching restepN
         * object is read lazily from ResumeDataHolder and sent as sync data with the resume
         * request. When it is false, that section is left out.
         */
        @JvmStatic
        fun newInstance(
            isSyncRestep2Data: Boolean,
            isSyncRestep3Data: Boolean,
            isSyncRestep4Data: Boolean
        ) = VoiceResumeResultFragment().apply {
            arguments = bundleOf(
                ARG_IS_SYNC_RESTEP_2_DATA to isSyncRestep2Data,
                ARG_IS_SYNC_RESTEP_3_DATA to isSyncRestep3Data,
                ARG_IS_SYNC_RESTEP_4_DATA to isSyncRestep4Data
            )
        }

        private const val ARG_IS_SYNC_RESTEP_2_DATA = "ARG_IS_SYNC_RESTEP_2_DATA"
        private const val ARG_IS_SYNC_RESTEP_3_DATA = "ARG_IS_SYNC_RESTEP_3_DATA"
        private const val ARG_IS_SYNC_RESTEP_4_DATA = "ARG_IS_SYNC_RESTEP_4_DATA"

        /**
         * Only one result is ever posted under this key: KEY_SHOW_ADD_METHOD_DIALOG = true. It is
         * set when the monthly limit is reached and the user picks another import method, just
         * before returning to the intro screen.
         */
        const val REQUEST_KEY = "REQUEST_KEY_VOICE_RESUME_RESULT"
        const val KEY_SHOW_ADD_METHOD_DIALOG = "KEY_SHOW_ADD_METHOD_DIALOG"
    }

    //region Private Class Defined
    private class HasUnfinishedRecordException(message: String) : IllegalStateException(message)

    /**
     * Transitions: NotMergedAudioFile goes to ResumeGenerating. That ends in ResumeIncomplete when
     * resumeType is 0, in NotGenerateAutobiography for any other resumeType, or in
     * ResumeBuildFailed on error. NotGenerateAutobiography goes to AutobiographyGenerating, which
     * ends in AutobiographyGenerated or falls back to NotGenerateAutobiography.
     */
    private sealed class ResultMode {
        data object ResumeGenerating : ResultMode()
        data object NotMergedAudioFile : ResultMode()
        data object AutobiographyGenerating : ResultMode()
        data object NotGenerateAutobiography : ResultMode()
        data object AutobiographyGenerated : ResultMode()
        data object ResumeIncomplete : ResultMode()

        /**
         * @param hasUnfinishedRecord 表示前一筆錄音記錄有失敗的狀況，發生此狀況只能返回上一頁
         * */
        data class ResumeBuildFailed(val hasUnfinishedRecord: Boolean) : ResultMode()
    }
    //endregion

    private val i18nApiService by lazy { I18nApiRepository(I18nRetrofitApiManager) }

    /**
     * Serves createResumeFromVoice and getAutobiographyTemplateV5.
     */
    private val apiRepository by lazy { ApiRepository(RetrofitApiManager) }

    /**
     * Callback-style client used to read resume preview data and to save the autobiography.
     */
    private val apiManager by lazy { ApiManager.getInstance() }

    /**
     * Used only to load the resume list when opening the created resume.
     */
    private val v5ApiRepository by lazy { V5ApiRepository(V5RetrofitApiManager) }

    private val crashlytics by lazy { Firebase.crashlytics }

    private val gson by lazy { Gson() }

    //region 需要帶入的參數
    private val syncRestep2Data: JsonObject? by lazy {
        // A missing arguments bundle compares as not true, so the section is skipped.
        if (arguments?.getBoolean(ARG_IS_SYNC_RESTEP_2_DATA) == true) {
            ResumeDataHolder.INSTANCE.searchConditionData?.restep2
        } else {
            null
        }
    }

    private val syncRestep3Data: JsonObject? by lazy {
        if (arguments?.getBoolean(ARG_IS_SYNC_RESTEP_3_DATA) == true) {
            ResumeDataHolder.INSTANCE.searchConditionData?.restep3
        } else {
            null
        }
    }

    private val syncRestep4Data: JsonObject? by lazy {
        if (arguments?.getBoolean(ARG_IS_SYNC_RESTEP_4_DATA) == true) {
            ResumeDataHolder.INSTANCE.searchConditionData?.restep4
        } else {
            null
        }
    }
    //endregion

    private val audioRecordUtil by lazy { VoiceResumeAudioRecordUtil.INSTANCE }

    /**
     * Non-null only between onCreateView and onDestroyView. The binding getter throws outside that
     * window, which is why setCurrentResultMode checks _binding first.
     */
    private var _binding: FragmentVoiceResumeResultBinding? = null
    private val binding: FragmentVoiceResumeResultBinding
        get() = _binding!!

    /**
     * Created once per view in onResume and removed and cleared in onDestroyView, so the next view
     * registers a fresh one.
     */
    private var onBackPressedCallback: OnBackPressedCallback? = null

    /**
     * Starts as NotMergedAudioFile. Read by the back handler, the click handlers and every
     * analytics mapping, so it must always reflect the mode shown on screen.
     */
    private var currentResultMode: ResultMode = ResultMode.NotMergedAudioFile

    /**
     * Polls the server-side voice processing for the current uuid. It is replaced by
     * handleVoiceProcessingStatus and stopped in onDestroyView.
     */
    private var voiceProcessingChecker: VoiceProcessingChecker? = null

    /**
     * Every assignment, including null, runs handleVoiceProcessingStatus. A non-empty uuid starts
     * a new checker, while null or empty stops the current one, so clearing this field is how
     * polling ends.
     */
    private var voiceProcessingUuid: String? = null
        set(value) {
            field = value
            handleVoiceProcessingStatus(value)
        }
    /**
     * Empty until a resume is created, either by createVoiceResume or by a CreateResumeSuccess
     * result. generateAutobiography throws while it is empty, and navigation returns to the intro
     * when it is blank.
     */
    private var resumeGuid = ""

    //region Override Method
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with the fragment's own layoutInflater and no parent. The returned root is
        // attached by the fragment framework.
        _binding = FragmentVoiceResumeResultBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The callback is removed before the binding is cleared, so a late back press cannot reach
        // views that are gone.
        onBackPressedCallback?.remove()
        onBackPressedCallback = null
        // Audio resources are released with the application context, since the view is being torn
        // down.
        audioRecordUtil.release(baseActivity.applicationContext)
        // Stops polling so its result callback does not run against a destroyed view.
        voiceProcessingChecker?.stop()
        voiceProcessingChecker = null
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on every resume, and this guard keeps a single callback per view.
        if (onBackPressedCallback != null) {
            return
        }

        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // In NotMergedAudioFile the leave dialog uses the first tips text. The finished or
                // failed states use the second. The two generating states fall to the else branch,
                // so back presses are consumed and ignored while generation runs.
                when (currentResultMode) {
                    ResultMode.NotMergedAudioFile -> {
                        displayDialog(
                            title = getTranslatedText(R.string.resume_aiVoiceImportConfirmLeaveTitle),
                            content = getTranslatedText(R.string.resume_aiVoiceImportConfirmLeaveTips),
                            rightString = getTranslatedText(R.string.im_dialog_right_text),
                            clickListener01 = {
                                leaveClickCatchLog()
                                gotoBack(VoiceResumeIntroFragment::class.java.name)
                            }
                        )
                    }

                    ResultMode.NotGenerateAutobiography,
                    ResultMode.AutobiographyGenerated,
                    ResultMode.ResumeIncomplete,
                    is ResultMode.ResumeBuildFailed -> {
                        displayDialog(
                            title = getTranslatedText(R.string.resume_aiVoiceImportConfirmLeaveTitle),
                            content = getTranslatedText(R.string.resume_aiVoiceImportConfirmLeaveTips2),
                            rightString = getTranslatedText(R.string.im_dialog_right_text),
                            clickListener01 = {
                                leaveClickCatchLog()
                                gotoBack(VoiceResumeIntroFragment::class.java.name)
                            }
                        )
                    }

                    else -> {
                        // do nothing
                    }
                }
            }
        }.also {
            // Bound to viewLifecycleOwner, so the dispatcher also drops the callback when the view
            // is destroyed.
            baseActivity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        doInitialized()
        setListener()
    }
    //endregion

    /**
     * 檢查使用者是否還有'每個月可使用的AI語音匯入次數'
     */
    private fun checkVoiceResumeAvailable() {
        // Runs on the main thread without an extra dispatch. Only the network call switches to IO.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main.immediate) {
            try {
                val data = withContext(Dispatchers.IO) {
                    // A missing talentNo is sent as an empty string.
                    i18nApiService.recordDetectInfo(userData.talentNo ?: "")
                }

                val rtnData = data.rtnData

                // rtnData may arrive already typed or as a raw ResponseBody. The body is parsed
                // with Gson, and reading it with string() consumes it.
                val response = (rtnData as? RecordDetectInfoResponse) ?: (rtnData as? ResponseBody)?.let {
                    gson.fromJson(it.string(), RecordDetectInfoResponse::class.java)
                }

                // Blocked users get a single-button dialog back to the intro. Otherwise the
                // remaining count is the monthly limit minus monthlyCount: with a limit of 3 and 3
                // used, 3 - 3 = 0 shows the over-limit dialog. With 1 used, 2 remain, and gotoBack
                // is called with this fragment's own class name.
                if (data.rtnCode == 200 && response != null) {
                    val monthlyCount = response.data.monthlyCount
                    if (response.blocked) {
                        val title = getTranslatedText(R.string.g_warning)
                        val content = getTranslatedText(R.string.resume_isBlockedTips)
                        val rightString = getTranslatedText(R.string.g_finish)
                        val isButtonBlock: Boolean = true
                        val clickListener01 = {
                            gotoBack(VoiceResumeIntroFragment::class.java.name)
                        }

                        displayDialog(
                            title = title,
                            content = content,
                            rightString = rightString,
                            isButtonBlock = isButtonBlock,
                            clickListener01 = clickListener01
                        )
                    } else if (FunSwitchDataHolder.INSTANCE.voiceResumeUseLimitPerMonth() - monthlyCount <= 0) {
                        val title = getTranslatedText(R.string.resume_overMax)
                        val content = getTranslatedText(R.string.resume_overMaxMessage)
                        val rightString = getTranslatedText(R.string.resume_ussOtherMethod)
                        val leftString: String? = getTranslatedText(R.string.g_close)
                        // Posts the fragment result before leaving, so the screen receiving
                        // REQUEST_KEY can open the add-method dialog.
                        val clickListener01 = {
                            val resultBundle = bundleOf(KEY_SHOW_ADD_METHOD_DIALOG to true)
                            setFragmentResult(REQUEST_KEY, resultBundle)

                            gotoBack(VoiceResumeIntroFragment::class.java.name)
                        }

                        displayDialog(
                            title = title,
                            content = content,
                            rightString = rightString,
                            leftString = leftString,
                            clickListener01 = clickListener01
                        )
                    } else {
                        gotoBack(VoiceResumeResultFragment::class.java.name)
                    }
                } else {
                    // A non-200 code or an unparsable body is thrown here. It is handled by the
                    // catch below like any other error.
                    val errorMessage = response?.message ?: "RecordDetectInfo API 回傳錯誤\nResult：${gson.toJson(data)}"
                    throw IllegalStateException(errorMessage)
                }
            } catch (throwable: Throwable) {
                // Any failure, including a parse error, is logged and reported, and the user is
                // sent back to the intro.
                TAG.d("checkVoiceResumeAvailable - throwable: $throwable")

                crashlytics.recordException(throwable)
                gotoBack(VoiceResumeIntroFragment::class.java.name)
            }
        }
    }

    private fun setListener() {
        binding.apply {
            // The guide icon re-enables and shows the tutorial for the current mode.
            imgGuide.setOnClickListener {
                handleGuideClickEvent()
            }

            imgClose.setOnClickListener {
                // The close icon goes through the back dispatcher, so it shows the same mode-based
                // leave dialog as the system back action.
                baseActivity.onBackPressedDispatcher.onBackPressed()
            }

            clStartButton.setOnClickListener {
                // The start action runs only when Utils.canClickAgain() returns true. It receives
                // the mode current at click time.
                if (Utils.canClickAgain()) {
                    handleStartBtnClickEvent(currentResultMode)
                }
            }

            tvHintBtnText.setOnClickListener {
                // Same Utils.canClickAgain() check as the start button. The hint text acts as a
                // second button whose action depends on the mode.
                if (Utils.canClickAgain()) {
                    handleHintBtnClickEvent(currentResultMode)
                }
            }
        }
    }

    private fun doInitialized(): Job {
        // The binding is captured before launching. The coroutine belongs to the view lifecycle
        // scope, so if the view is destroyed during the delay the coroutine is cancelled before it
        // touches views.
        val binding = this.binding
        return viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main.immediate) {
            binding.apply {
                initializeLogo(this.videoLogo)

                delay(ANIMATION_STEP_DURATION)

                imgGuide.visibleWithAnim(true)

                imgClose.visibleWithAnim(true)

                clBody.visibleWithAnim(true)
            }

            // Reassigns the initial mode so that updateResultUI shows the start button, hint and
            // texts for NotMergedAudioFile.
            this@VoiceResumeResultFragment.setCurrentResultMode(ResultMode.NotMergedAudioFile)

            // Runs after the mode is set. It does nothing unless the fragment is resumed.
            showGenerateResumeTutorial()
        }
    }

    //region 動畫
    /**
     * 依 mode 更新畫面，若動畫播放中則先播放對應動畫，結束後再套用結果
     * */
    private fun updateResultUI(mode: ResultMode): Job {
        // Works in two phases. The outer when decides whether a transition video must play first
        // and hides or disables controls. applyResultUi then sets the final texts and visibility,
        // called either at once or from the video's end action.
        val binding = this.binding
        // Uses Dispatchers.Main rather than immediate, so the UI update is posted instead of
        // running inside the caller.
        return viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {

            // Fades in the controls shared by every idle state.
            fun initResultUI() {
                binding.apply {
                    imgGuide.visibleWithAnim(true)

                    imgClose.visibleWithAnim(true)

                    clStartButton.visibleWithAnim(true)

                    tvHintTitle.visibleWithAnim(true)

                    tvHintBtnText.visibleWithAnim(true)
                }
            }

            fun applyResultUi(mode: ResultMode) {
                binding.apply {
                    when (mode) {
                        ResultMode.AutobiographyGenerated -> {
                            toggleLoadingUI(false)

                            initResultUI()

                            videoLogo.visibility = View.VISIBLE

                            tvHintBtnText.setText(R.string.resume_aiVoiceImportDone)

                            tvStartBtnText.setText(R.string.resume_aiVoiceImportWatchResume)
                        }

                        // Reached from the end of the loading video, so autobiography generation
                        // only starts after that clip finishes.
                        ResultMode.AutobiographyGenerating -> {
                            // 靜音
                            videoAnim.volume = 0f

                            toggleLoadingUI(true)

                            tvHintBtnText.setText(R.string.resume_aiVoiceImportSkip)

                            // Launched separately so applyResultUi itself never suspends. The job
                            // is cancelled with the view.
                            viewLifecycleOwner.lifecycleScope.launch {
                                generateAutobiography()
                            }
                        }

                        // Restores clickability that the generating modes turned off, then offers
                        // the autobiography tutorial.
                        ResultMode.NotGenerateAutobiography -> {
                            toggleLoadingUI(false)

                            imgGuide.isClickable = true

                            clStartButton.isClickable = true

                            initResultUI()

                            videoLogo.visibility = View.VISIBLE

                            tvHintBtnText.setText(R.string.resume_aiVoiceImportSkip)

                            tvStartBtnText.setText(R.string.resume_aiVoiceImportCreateAutobiography)

                            showGenerateAutobiographyTutorial()
                        }

                        // Loading UI is not toggled here because this state is reached before any
                        // generation has started.
                        ResultMode.NotMergedAudioFile -> {
                            imgGuide.isClickable = true

                            clStartButton.isClickable = true

                            initResultUI()

                            videoLogo.visibility = View.VISIBLE

                            tvHintBtnText.setText(R.string.resume_aiVoiceImportSkip_1)

                            tvStartBtnText.setText(R.string.resume_aiVoiceImportGenerateResume)
                        }

                        // Called from the end of the importing video. The loading UI was already
                        // shown in the outer phase, so this only mutes the video and starts
                        // generateResume.
                        ResultMode.ResumeGenerating -> {
                            // 靜音
                            videoAnim.volume = 0f

                            viewLifecycleOwner.lifecycleScope.launch {
                                generateResume()
                            }
                        }

                        // A resume with resumeType 0 lands here. The start button then opens the
                        // resume detail screen for the user to complete it.
                        ResultMode.ResumeIncomplete -> {
                            toggleLoadingUI(false)

                            imgGuide.isClickable = true

                            clStartButton.isClickable = true

                            initResultUI()

                            videoLogo.visibility = View.VISIBLE

                            tvHintBtnText.setText(R.string.resume_aiVoiceImportResumeIncomplete)

                            tvStartBtnText.setText(R.string.resume_aiVoiceImportImproveResume)
                        }

                        is ResultMode.ResumeBuildFailed -> {
                            toggleLoadingUI(false)

                            initResultUI()

                            videoLogo.visibility = View.VISIBLE

                            // With hasUnfinishedRecord = true the hint explains the unfinished
                            // record. Otherwise it shows the no-count failure text.
                            val tipsTextRes =
                                if (mode.hasUnfinishedRecord) R.string.resume_aiVoiceImportFailInfo else R.string.resume_aiVoiceImportFailNoCount
                            tvHintBtnText.setText(tipsTextRes)

                            tvStartBtnText.setText(R.string.resume_aiVoiceImportFailRetry)
                        }
                    }
                }
            }

            binding.apply {
                when (mode) {
                    ResultMode.AutobiographyGenerated -> {
                        // When no video is playing the final UI is applied immediately. Otherwise
                        // the success clip plays and the UI is applied when it ends.
                        if (!videoAnim.isPlaying) {
                            applyResultUi(mode)
                            return@launch
                        }

                        // Called before the next clip starts, and before each later call to start
                        // as well.
                        videoAnim.cancelAnimationEndAction()

                        videoAnim.start(R.raw.resume_generate_autobiography_success, videoEndAction = {
                            applyResultUi(mode)
                        })
                    }

                    // If a clip is already playing, the loading clip replaces it. Otherwise the
                    // controls are hidden and made unclickable first, so the start and hint
                    // actions cannot fire during generation.
                    ResultMode.AutobiographyGenerating -> {
                        videoAnim.visibility = View.VISIBLE
                        videoAnim.cancelAnimationEndAction()

                        if (videoAnim.isPlaying) {
                            videoAnim.start(R.raw.resume_generate_autobiography_loading, videoEndAction = {
                                applyResultUi(mode)
                            })
                        } else {
                            imgGuide.visibility = View.GONE

                            imgClose.visibility = View.GONE

                            clStartButton.visibility = View.GONE
                            clStartButton.isClickable = false

                            tvHintBtnText.visibility = View.GONE
                            tvHintBtnText.isClickable = false

                            // Clears any progress view left over before the video takes over the
                            // screen.
                            dismissProgressView()

                            videoAnim.visibility = View.VISIBLE
                            videoAnim.start(R.raw.resume_generate_autobiography_loading, videoEndAction = {
                                applyResultUi(mode)
                            })
                        }
                    }

                    // ChangeBounds animates layout changes across root for 800 ms, and Fade
                    // animates only clStartButton for 600 ms. beginDelayedTransition records the
                    // current layout so that the view changes made next are animated.
                    ResultMode.NotGenerateAutobiography -> {
                        val clVideoAnimTransitionSet = TransitionSet()

                        clVideoAnimTransitionSet.addTransition(ChangeBounds().apply {
                            setDuration(800)
                        })

                        clVideoAnimTransitionSet.addTransition(Fade().apply {
                            addTarget(R.id.clStartButton)
                            setDuration(600)
                        })

                        TransitionManager.beginDelayedTransition(root, clVideoAnimTransitionSet)

                        // Without a playing clip the UI is applied at once, inside the transition
                        // started above.
                        if (!videoAnim.isPlaying) {
                            applyResultUi(mode)
                            return@launch
                        }

                        videoAnim.cancelAnimationEndAction()

                        videoAnim.start(R.raw.resume_generate_success_bg, videoEndAction = {
                            applyResultUi(mode)
                        })
                    }

                    // Same transition and video handling as NotGenerateAutobiography, used both
                    // for the first display and for any later return to this mode.
                    ResultMode.NotMergedAudioFile -> {
                        val clVideoAnimTransitionSet = TransitionSet()

                        clVideoAnimTransitionSet.addTransition(ChangeBounds().apply {
                            setDuration(800)
                        })

                        clVideoAnimTransitionSet.addTransition(Fade().apply {
                            addTarget(R.id.clStartButton)
                            setDuration(600)
                        })

                        TransitionManager.beginDelayedTransition(root, clVideoAnimTransitionSet)

                        if (!videoAnim.isPlaying) {
                            applyResultUi(mode)
                            return@launch
                        }

                        videoAnim.cancelAnimationEndAction()

                        videoAnim.start(R.raw.resume_generate_success_bg, videoEndAction = {
                            applyResultUi(mode)
                        })
                    }

                    // Always plays the importing clip, whatever is currently playing. Every
                    // control is hidden and unclickable until generation ends, and generation
                    // starts from this clip's end action.
                    ResultMode.ResumeGenerating -> {
                        this@VoiceResumeResultFragment.toggleLoadingUI(true)

                        imgGuide.visibility = View.GONE

                        imgClose.visibility = View.GONE

                        tvHintTitle.visibility = View.GONE

                        clStartButton.visibility = View.GONE
                        clStartButton.isClickable = false

                        tvHintBtnText.visibility = View.GONE
                        tvHintBtnText.isClickable = false

                        dismissProgressView()

                        videoAnim.visibility = View.VISIBLE
                        videoAnim.start(R.raw.resume_generate_importing_ai, videoEndAction = {
                            applyResultUi(mode)
                        })
                    }

                    // Plays the success clip only if a video is still running. Otherwise the
                    // incomplete-resume UI appears directly.
                    ResultMode.ResumeIncomplete -> {
                        if (!videoAnim.isPlaying) {
                            applyResultUi(mode)
                            return@launch
                        }

                        videoAnim.cancelAnimationEndAction()

                        videoAnim.start(R.raw.resume_generate_success_bg, videoEndAction = {
                            applyResultUi(mode)
                        })
                    }

                    is ResultMode.ResumeBuildFailed -> applyResultUi(mode)
                }
            }
        }
    }
    //endregion

    //region createVoiceResumeInfo - 產生錄音記錄
    /**
     * 接收 uuid，成功 return Unit，否則將會拋錯
     * */
    private suspend fun createVoiceResumeInfo(uuid: String?) {
        // A missing talentNo becomes an empty string. syncJson is null when no restep section is
        // present.
        val talentNo = userData.talentNo ?: ""
        val syncJson = createSyncJson()

        val data = i18nApiService.recordCreateInfo(talentNo, uuid, syncJson)

        val rtnData = data.rtnData

        // Parsed the same way as in checkVoiceResumeAvailable: either a typed response or a
        // Gson-parsed ResponseBody.
        val response = (rtnData as? RecordCreateInfoResponse) ?: (rtnData as? ResponseBody)?.let {
            gson.fromJson(it.string(), RecordCreateInfoResponse::class.java)
        }

        // Checked before the status test, so this message always raises
        // HasUnfinishedRecordException, whatever rtnCode and status are.
        if (response?.message == RecordCreateInfoMessageType.HAS_UNFINISHED_RECORD.value) {
            throw HasUnfinishedRecordException("有未完成的錄音記錄")
        }

        // Success needs all three conditions: rtnCode 200, a parsed response and status true.
        // Anything else throws, with the server message if there is one.
        if (data.rtnCode == 200 && response != null && response.status) {
            // do nothing
        } else {
            val errorMessage = response?.message ?: "RecordCreateInfo API 回傳錯誤\nResult：${gson.toJson(data)}"
            throw IllegalStateException(errorMessage)
        }
    }
    //endregion

    //region createVoiceResume
    private fun createSyncJson(): JsonObject? {
        // Adds a "restep2", "restep3" or "restep4" member only for each section whose lazy value
        // is non-null.
        fun JsonObject.addSyncData() {
            syncRestep2Data?.let {
                add("restep2", gson.toJsonTree(it).asJsonObject)
            }
            syncRestep3Data?.let {
                add("restep3", gson.toJsonTree(it).asJsonObject)
            }
            syncRestep4Data?.let {
                add("restep4", gson.toJsonTree(it).asJsonObject)
            }
        }

        // An empty object becomes null through takeIf. For example, all three flags false gives
        // size 0, so the request is sent without sync data. Any exception is reported and also
        // yields null, so sync data never blocks resume creation.
        return try {
            val syncJson = JsonObject().apply {
                addSyncData()
            }.takeIf {
                it.size() > 0
            }

            syncJson
        } catch (throwable: Throwable) {
            crashlytics.recordException(throwable)
            null
        }
    }

    /**
     * 執行成功會更新顯示的 Result
     * */
    private suspend fun createVoiceResume() {
        // Falls back to an empty token when no user data is stored.
        val accessToken = UserPreference.getUserData()?.accessToken ?: ""
        val syncJson = createSyncJson()

        val data = apiRepository.createResumeFromVoice(accessToken, null, null, syncJson)
        val rtnData = data.rtnData

        // Only a typed CreateResumeFromVoiceResponse counts as success. A ResponseBody is read
        // only to build the error message.
        val response = rtnData as? CreateResumeFromVoiceResponse

        // Both events are logged before the success check, so failed attempts are recorded too.
        // The voice cost is 0 because this path has no audio.
        callApiCatchLog(CatchLogEvent.API, getString(R.string.event_create_resume_from_voice), gson.toJson(response))

        callApiCatchLog(
            eventMessage = getString(R.string.event_voice_resume_generate_resume_next), otd = getVoiceCostOtd(0)
        )

        // status must equal 1, and any other value throws. Past this branch response is known to
        // be non-null.
        if (data.rtnCode == 200 && response != null && response.status == 1) {
            // do nothing
        } else {
            val errorMessage = response?.message ?: (rtnData as? ResponseBody)?.string() ?: "CreateResume API 回傳錯誤\nResult：${gson.toJson(data)}"
            throw IllegalStateException(errorMessage)
        }

        resumeGuid = response.resumeGuid

        // Remembers the created guid. navigationResumeDetailFragment removes it once that resume
        // is opened.
        PreferenceHelper.successfulVoiceResumeGuidSet += resumeGuid

        // resumeType 0 means incomplete, and every other value allows an autobiography. The same
        // rule is applied in handleVoiceProcessingStatus.
        val nextMode = if (response.resumeType == 0) {
            // 履歷不完整
            ResultMode.ResumeIncomplete
        } else {
            // 可生成自傳
            ResultMode.NotGenerateAutobiography
        }
        setCurrentResultMode(nextMode)
    }
    //endregion

    private fun toggleLoadingUI(isShow: Boolean) {
        // Acts only when the requested state differs from the current clLoading visibility. For
        // example, a second call with true while loading is shown does nothing, so animations are
        // not replayed.
        binding.apply {
            val isCurrentlyShowing = clLoading.visibility == View.VISIBLE

            // 避免重複觸發動畫
            if (isCurrentlyShowing != isShow) {
                // The loading panel is shown exactly when the close icon, body and logo are
                // hidden, and the reverse.
                imgClose.visibleWithAnim(!isShow)

                clBody.visibleWithAnim(!isShow)

                videoLogo.visibleWithAnim(!isShow)

                clLoading.visibleWithAnim(isShow)

                if (isShow) {
                    // The loading video is started only when the panel appears.
                    initializeLoading(videoLoading)
                }
            }
        }
    }

    /**
     * Builds the analytics payload. For example, 95 seconds gives {"voicecost":95}.
     */
    private fun getVoiceCostOtd(totalSecond: Int): String {
        val jsonObject = JSONObject().apply {
            put("voicecost", totalSecond)
        }

        return jsonObject.toString()
    }

    /**
     * 掛起當前協程，直到生成結束
     * */
    private suspend fun generateResume() {
        // The whole body runs on IO. Each attempt gets a fresh random uuid that names the merged
        // file, the upload and the record.
        withContext(Dispatchers.IO) {
            try {
                val uuid = UUID.randomUUID().toString()

                // With recorded segments, the call returns once polling has started, and the final
                // mode arrives later through the checker callback. Without segments,
                // createVoiceResume finishes the job and sets the mode itself.
                if (audioRecordUtil.checkAnySegment()) {
                    uploadVoiceFile(uuid)

                    // 產生錄音記錄
                    createVoiceResumeInfo(uuid)

                    // 開始追蹤語音處理狀態
                    voiceProcessingUuid = uuid
                } else {
                    createVoiceResume()
                }
            } catch (throwable: Throwable) {
                TAG.d("generateResume - throwable: $throwable")
                crashlytics.recordException(throwable)
                // Every failure ends in ResumeBuildFailed. The flag is true only for
                // HasUnfinishedRecordException, which decides whether retry or leave is offered.
                setCurrentResultMode(ResultMode.ResumeBuildFailed(hasUnfinishedRecord = throwable is HasUnfinishedRecordException))
            }
        }
    }

    /**
     * Preconditions: resumeGuid is non-empty and a stored access token exists. Each failure path
     * sets NotGenerateAutobiography, so the user can try again.
     */
    private suspend fun generateAutobiography() =
        withContext(Dispatchers.IO) {
            try {
                if (TextUtils.isEmpty(resumeGuid)) {
                    throw IllegalStateException("resumeGuid 不能為空")
                }

                val accessToken = UserPreference.getUserData()?.accessToken ?: throw IllegalStateException("accessToken 不能為空")

                // Callback-based request. The handler extension receives two lambdas: the first
                // inspects the response, and the second records an error and falls back.
                apiRepository.getAutobiographyTemplateV5(accessToken, resumeGuid) { data ->
                    data.handler(baseActivity, {
                        val rtnData = data.rtnData

                        val response = rtnData as? AutobiographyTemplateResponseV5
                        if (data.rtnCode != 200 || response == null) {
                            val errorMessage = "產生 AI 自傳 API 回傳錯誤\nResult：${gson.toJson(data)}"
                            crashlytics.recordException(IllegalStateException(errorMessage))
                            setCurrentResultMode(ResultMode.NotGenerateAutobiography)
                            return@handler
                        }
                        // Uses the first element of result as the autobiography text and saves it
                        // in a coroutine on the view lifecycle scope. The mode becomes
                        // AutobiographyGenerated only after saveAutobiography succeeds.
                        response.result?.first()?.let { autobiography ->
                            val mainDispatcherLifecycleScope = viewLifecycleOwner.lifecycleScope
                            mainDispatcherLifecycleScope.launch {
                                // 儲存自傳
                                saveAutobiography(resumeGuid, autobiography)
                            }
                            return@handler
                        }

                        // Reached when result is null. The server message is shown to the user and
                        // reported before reverting to NotGenerateAutobiography.
                        showBaseSnackBar(response.message)
                        val errorMessage = response.message ?: "自傳生成結果為空\nResult：${gson.toJson(data)}"
                        crashlytics.recordException(IllegalStateException(errorMessage))
                        setCurrentResultMode(ResultMode.NotGenerateAutobiography)
                    }, {
                        crashlytics.recordException(IllegalStateException("getAutobiographyTemplateV5 Error\nResult：${gson.toJson(data)}"))
                        setCurrentResultMode(ResultMode.NotGenerateAutobiography)
                    })
                }
            } catch (throwable: Throwable) {
                TAG.d("generateAutobiography - throwable: $throwable")
                crashlytics.recordException(throwable)

                setCurrentResultMode(ResultMode.NotGenerateAutobiography)
            }
        }

    /**
     * Wraps the callback API in suspendCoroutine. The coroutine resumes with the AutobiographyData
     * or with an exception, so a caller's try/catch sees failures as ordinary throws.
     */
    private suspend fun getResumeAutobiographyDataData(resumeGuid: String): AutobiographyData =
        suspendCoroutine { continuation ->
            apiManager.getResumePreviewData(20060, resumeGuid, "", "", false, false, userData) { data ->
                val autobiographyData = data.rtnData as? AutobiographyData
                if (autobiographyData != null) {
                    continuation.resume(autobiographyData)
                } else {
                    continuation.resumeWithException(
                        IllegalStateException("getResumePreviewData Error\nResult：${gson.toJson(data)}")
                    )
                }
            }
        }

    //region saveAutobiography - 儲存自傳
    /**
     * 成功時結束函式                                       -> ResultMode.AutobiographyGenerated
     * 失敗時結束函式                                       -> ResultMode.NotGenerateAutobiography
     *
     * @param autobiography 自傳
     * */
    private suspend fun saveAutobiography(resumeGuid: String, autobiography: String) =
        withContext(Dispatchers.IO) {
            // Reads the resume's current autobiography data, replaces its text with the generated
            // one, and sends it back. An exception from the read is caught below and reverts the
            // mode.
            try {
                val resumeAutobiographyData = getResumeAutobiographyDataData(resumeGuid).apply {
                    setAutobiography(autobiography)
                }

                apiManager.sendResumeAutobiographyData(
                    20076,
                    resumeAutobiographyData,
                    resumeGuid,
                    userData
                ) { data ->
                    val rtnData = data.rtnData

                    val response = rtnData as? ResumeStatusResult
                    // Stays false unless the server returns status true. That leaves exactly one
                    // of two outcomes: AutobiographyGenerated, or a snackbar plus
                    // NotGenerateAutobiography.
                    var isDone = false
                    if (data.rtnCode != 200 || response == null) {
                        val errorMessage = "儲存自傳 API 回傳結果錯誤\nResult：${gson.toJson(data)}"
                        crashlytics.recordException(IllegalStateException(errorMessage))
                        setCurrentResultMode(ResultMode.NotGenerateAutobiography)
                        return@sendResumeAutobiographyData
                    }

                    if (response.isStatus) {
                        isDone = true
                        setCurrentResultMode(ResultMode.AutobiographyGenerated)
                    }

                    if (!isDone) {
                        showBaseSnackBar(response.message)
                        val errorMessage = response.message ?: "儲存自傳 API 回傳結果錯誤\nResult：${gson.toJson(data)}"
                        crashlytics.recordException(IllegalStateException(errorMessage))
                        setCurrentResultMode(ResultMode.NotGenerateAutobiography)
                    }
                }
            } catch (throwable: Throwable) {
                TAG.d("saveAutobiography - throwable: $throwable")
                crashlytics.recordException(throwable)

                setCurrentResultMode(ResultMode.NotGenerateAutobiography)
            }
        }
    //endregion

    //region uploadVoiceFile - 上傳語音檔案
    /**
     * 接收 uuid，成功 return Unit，否則將會拋錯
     * */
    private suspend fun uploadVoiceFile(uuid: String) {
        // Merges and compresses all segments into one file named by uuid, then measures its length
        // in seconds for analytics.
        val mergeAudioFile = audioRecordUtil.mergeAndCompress(uuid)
        val totalSecond = audioRecordUtil.getAudioDurationSec(mergeAudioFile)

        // Logged before the upload, with the measured duration. For example, a 42-second file logs
        // {"voicecost":42}.
        callApiCatchLog(
            eventMessage = getString(R.string.event_voice_resume_generate_resume_next), otd = getVoiceCostOtd(totalSecond)
        )

        val data = i18nApiService.recordUpload(uuid, mergeAudioFile)

        val rtnData = data.rtnData

        val response = (rtnData as? RecordUploadResponse) ?: (rtnData as? ResponseBody)?.let {
            gson.fromJson(it.string(), RecordUploadResponse::class.java)
        }

        // Success needs rtnCode 200, a parsed response and status true. Otherwise the server
        // message, or the raw data as JSON, is thrown to generateResume.
        if (data.rtnCode == 200 && response != null && response.status) {
            // do nothing
        } else {
            val errorMessage = response?.message ?: "RecordUpload API 回傳錯誤\nResult：${gson.toJson(data)}"
            throw IllegalStateException(errorMessage)
        }
    }
    //endregion

    // region Tutorial
    private fun showGenerateResumeTutorial() {
        // Skipped when the fragment is not resumed. For example, reaching a mode while the app is
        // in the background shows no tutorial.
        if (!isResumed) {
            return
        }

        // tutorialHelper supplies the picture resources for this type through its callback. The
        // guide icon marks the type as showable before calling this.
        tutorialHelper.getTutorialData(
            TutorialHelper.Type.VOICE_RESUME_GENERATE_RESUME
        ) { tutorialPicsResIds, _ ->
            tutorialUIUseCase.showTutorial(tutorialPicsResIds, null, false)
        }
    }

    private fun showGenerateAutobiographyTutorial() {
        if (!isResumed) {
            return
        }

        tutorialHelper.getTutorialData(
            TutorialHelper.Type.VOICE_RESUME_GENERATE_AUTOBIOGRAPHY
        ) { tutorialPicsResIds, _ ->
            tutorialUIUseCase.showTutorial(tutorialPicsResIds, null, false)
        }
    }
    // endregion

    // region CatchLog

    private fun leaveClickCatchLog() {
        // Generating modes map to 0, so no leave event is logged while work is running.
        val eventMessageRes = when (currentResultMode) {
            ResultMode.NotMergedAudioFile -> {
                R.string.event_voice_resume_generate_resume_leave
            }
            ResultMode.NotGenerateAutobiography -> {
                R.string.event_voice_resume_generate_autobiography_before_leave
            }
            ResultMode.AutobiographyGenerated -> {
                R.string.event_voice_resume_generate_autobiography_after_leave
            }
            ResultMode.ResumeIncomplete -> {
                R.string.event_voice_resume_watch_resume_leave
            }
            is ResultMode.ResumeBuildFailed -> {
                R.string.event_voice_resume_build_failed_leave
            }

            else -> 0
        }

        // Logs only for a real resource id whose string is not empty.
        val eventMessage = eventMessageRes.takeIf {
            it > 0
        }?.let {
            getString(it)
        }?.takeIf {
            it.isNotEmpty()
        }

        if (eventMessage != null) {
            callApiCatchLog(eventMessage = eventMessage)
        }
    }

    private fun guideClickCatchLog() {
        // The guide icon is logged only in the two modes that have a tutorial.
        val eventMessageRes = when {
            currentResultMode == ResultMode.NotMergedAudioFile -> {
                R.string.event_voice_resume_generate_resume_guide
            }

            currentResultMode == ResultMode.NotGenerateAutobiography -> {
                R.string.event_voice_resume_generate_autobiography_guide
            }

            else -> 0
        }

        val eventMessage = eventMessageRes.takeIf {
            it > 0
        }?.let {
            getString(it)
        }?.takeIf {
            it.isNotEmpty()
        }

        if (eventMessage != null) {
            callApiCatchLog(eventMessage = eventMessage)
        }
    }

    // #region ActionClickCatchLog

    private fun startBtnClickCatchLog() {
        // NotMergedAudioFile has no entry here. Its start-button event is logged in
        // createVoiceResume or uploadVoiceFile instead, together with the voice cost.
        val eventMessageRes = when {
            currentResultMode == ResultMode.NotGenerateAutobiography -> {
                R.string.event_voice_resume_generate_autobiography_next
            }

            currentResultMode == ResultMode.AutobiographyGenerated -> {
                R.string.event_voice_resume_generate_autobiography_watch
            }

            currentResultMode == ResultMode.ResumeIncomplete -> {
                R.string.event_voice_resume_watch_resume_next
            }

            currentResultMode is ResultMode.ResumeBuildFailed -> {
                R.string.event_voice_resume_build_failed_restart
            }

            else -> 0
        }

        val eventMessage = eventMessageRes.takeIf {
            it > 0
        }?.let {
            getString(it)
        }?.takeIf {
            it.isNotEmpty()
        }

        if (eventMessage != null) {
            callApiCatchLog(eventMessage = eventMessage)
        }
    }

    private fun hintBtnClickCatchLog() {
        // Only the skip and failed states have a hint action worth logging, matching
        // handleHintBtnClickEvent.
        val eventMessageRes = when {
            currentResultMode == ResultMode.NotGenerateAutobiography -> {
                R.string.event_voice_resume_generate_autobiography_skip
            }

            currentResultMode is ResultMode.ResumeBuildFailed -> {
                R.string.event_voice_resume_build_failed_goto_resume_list
            }

            else -> 0
        }

        val eventMessage = eventMessageRes.takeIf {
            it > 0
        }?.let {
            getString(it)
        }?.takeIf {
            it.isNotEmpty()
        }

        if (eventMessage != null) {
            callApiCatchLog(eventMessage = eventMessage)
        }
    }
    // #endregion
    // endregion

    // region HandleEvent
    private fun handleVoiceProcessingStatus(uuid: String?) {
        // Null or empty only stops the checker. The field keeps its object, so onDestroyView can
        // still stop it.
        if (uuid.isNullOrEmpty()) {
            voiceProcessingChecker?.stop()
            return
        }

        // A new checker is bound to viewLifecycleOwner and the uuid. Its callback receives one of
        // three worker results.
        voiceProcessingChecker = VoiceProcessingChecker(
            viewLifecycleOwner,
            uuid
        ) { result ->
            when (result) {
                is VoiceProcessingWorker.Result.CreateResumeSuccess -> {
                    // The guid is stored first, because navigation and autobiography generation
                    // read it. Clearing the uuid then stops polling through the setter.
                    resumeGuid = result.resumeGuid

                    voiceProcessingUuid = null

                    callApiCatchLog(CatchLogEvent.API, getString(R.string.event_create_resume_from_voice), gson.toJson(result.response))

                    val nextMode = if (result.response.resumeType == 0) {
                        // 履歷不完整
                        ResultMode.ResumeIncomplete
                    } else {
                        // 可生成自傳
                        ResultMode.NotGenerateAutobiography
                    }
                    setCurrentResultMode(nextMode)
                }

                is VoiceProcessingWorker.Result.VoiceProcessingFailed -> {
                    // The uuid is read here before the next line clears it, because clearing runs
                    // the setter and leaves the field null.
                    i18nApiService.recordFinished(RecordFinishedBody(result.message, voiceProcessingUuid!!))

                    voiceProcessingUuid = null

                    setCurrentResultMode(ResultMode.ResumeBuildFailed(false))
                }

                is VoiceProcessingWorker.Result.CreateResumeFailed -> {
                    // Same order as the processing failure: report the message with the uuid, then
                    // clear it, then show the failed state without the unfinished-record flag.
                    i18nApiService.recordFinished(RecordFinishedBody(result.message, voiceProcessingUuid!!))

                    voiceProcessingUuid = null

                    setCurrentResultMode(ResultMode.ResumeBuildFailed(false))
                }
            }
        }

        voiceProcessingChecker?.start()
    }

    /**
     * Dispatches by mode. A failure caused by an unfinished record only leaves. Any other failure
     * re-checks the monthly quota before a retry is allowed.
     */
    private fun handleStartBtnClickEvent(mode: ResultMode) = binding.run {
        startBtnClickCatchLog()

        when {
            mode == ResultMode.NotMergedAudioFile -> {
                setCurrentResultMode(ResultMode.ResumeGenerating)
            }

            mode == ResultMode.NotGenerateAutobiography -> {
                setCurrentResultMode(ResultMode.AutobiographyGenerating)
            }

            mode == ResultMode.AutobiographyGenerated || mode == ResultMode.ResumeIncomplete -> {
                navigationResumeDetailFragment()
            }

            mode is ResultMode.ResumeBuildFailed -> {
                if (mode.hasUnfinishedRecord) {
                    gotoBack(VoiceResumeIntroFragment::class.java.name)
                } else {
                    checkVoiceResumeAvailable()
                }
            }

            else -> Unit
        }
    }

    /**
     * In NotGenerateAutobiography, skipping opens the created resume directly. After a failure the
     * hint leaves to the intro. Other modes ignore the hint.
     */
    private fun handleHintBtnClickEvent(mode: ResultMode) = binding.run {
        hintBtnClickCatchLog()

        when {
            mode == ResultMode.NotGenerateAutobiography -> {
                navigationResumeDetailFragment()
            }

            mode is ResultMode.ResumeBuildFailed -> {
                gotoBack(VoiceResumeIntroFragment::class.java.name)
            }

            else -> Unit
        }
    }

    /**
     * Marks the tutorial for the current mode as showable, then shows it. Other modes only log
     * nothing and do nothing.
     */
    private fun handleGuideClickEvent() {
        guideClickCatchLog()

        if (currentResultMode == ResultMode.NotMergedAudioFile) {
            tutorialHelper.setTutorialCanShow(
                TutorialHelper.Type.VOICE_RESUME_GENERATE_RESUME,
                true
            )

            showGenerateResumeTutorial()
        } else if (currentResultMode == ResultMode.NotGenerateAutobiography) {
            tutorialHelper.setTutorialCanShow(
                TutorialHelper.Type.VOICE_RESUME_GENERATE_AUTOBIOGRAPHY,
                true
            )

            showGenerateAutobiographyTutorial()
        }
    }
    // endregion

    // #region Navigation
    private fun navigationResumeDetailFragment() = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
        // Both the created resumeGuid and a stored userID are needed. Without either, the user is
        // sent back to the intro without loading anything.
        val userID = UserPreference.getUserData()?.userID.orEmpty()
        if (resumeGuid.isBlank() || userID.isBlank()) {
            gotoBack(VoiceResumeIntroFragment::class.java.name)
            return@launch
        }

        // A progress view covers the list request and is dismissed before the result is examined.
        showCustomProgressView(true)
        val data = v5ApiRepository.getResumeList(userID, ToOrgan.INCLUDE_HUNTER)
        dismissProgressView()

        val rtnData = data.rtnData

        // Anything that is not an Array yields null, and elements that are not ResumeData are
        // dropped. A guid missing from the list also leads back to the intro.
        val resumeList = (rtnData as? Array<*>)?.filterIsInstance<ResumeData>()

        val resumeData = resumeList?.find {
            it.resumeGuid == resumeGuid
        }

        if (resumeData != null) {
            // The found resume is stored in DataManager under RESUME_DATA, and its guid is removed
            // from the pending set.
            DataManager.getInstance(this@VoiceResumeResultFragment.context).setData(DataManagerKey.RESUME_DATA, resumeData)

            PreferenceHelper.successfulVoiceResumeGuidSet -= resumeGuid

            // Goes back to the intro first, then pushes the detail screen, so leaving the detail
            // screen returns to the intro rather than here.
            gotoBack(VoiceResumeIntroFragment::class.java.name)

            gotoNextPage(ResumeDetailFragment.newInstance(ResumeDetailViewData.VoiceImported(resumeData.resumeGuid, resumeData.resumeName, resumeData.resumeStep)))
        } else {
            gotoBack(VoiceResumeIntroFragment::class.java.name)
        }
    }
    // #endregion

    private fun setCurrentResultMode(value: ResultMode) {
        // The mode is always stored. The UI is refreshed only while a view exists, so results
        // arriving after onDestroyView just update the field.
        currentResultMode = value
        if (_binding != null) {
            updateResultUI(value)
        }
    }
}
