/*
 * Drives the job home screen shared by the full-time and part-time home fragments: it handles
 * back-press exit, background deeplinks and app shortcuts, the search and voice-search entry
 * points, and the badge and notice counts. Callback-style API calls are wrapped with
 * suspendCoroutine and run one after another inside flows. Every response goes through onResult,
 * which picks a branch by its tag number. A startup chain runs in order: version check, then the
 * return-to-last-page dialog, then the declaration dialog. The chain is held together by the flags
 * haveToShowVersion, haveToShowDistanceInterview and haveToShowDeclaraDialog, which showDialog
 * reads and advances. provideMainView must be called before onCreateView runs, or the non-null
 * assertion there throws.
 */
package dorvovia.app1111.view.home

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.lorderel.CustomLib.framework.BaseActivity
import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.CustomLib.view.CustomDialog.CustomAlertDialogNew
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.ApplyRecordData
import com.lorderel.api.data.JobData.ApplyRecordListData
import com.lorderel.api.data.JobData.ChkAppVerData
import com.lorderel.api.data.JobData.CompanyNoticeData
import com.lorderel.api.data.JobData.CompanyNoticeListData
import com.lorderel.api.data.JobData.CompanyNoticeListData.DataItem
import com.lorderel.api.data.JobData.CropAndJobStatusData
import com.lorderel.api.data.JobData.DeclarationData
import com.lorderel.api.data.JobData.EventInfo
import com.lorderel.api.data.JobData.JobData
import com.lorderel.api.data.JobData.JobMatchCountData
import com.lorderel.api.data.JobData.MemberInfoData
import com.lorderel.api.data.JobData.NoticeTabListData
import com.lorderel.api.data.JobData.WantedInfoVisionData
import com.lorderel.function.connect.ConnectListener
import com.lorderel.function.connect.ResultHttpData
import com.lorderel.newapi.core.ApiRepository
import com.lorderel.newapi.core.RetrofitApiManager
import com.lorderel.newapi.core.V5ApiRepository
import com.lorderel.newapi.core.V5RetrofitApiManager
import com.lorderel.newapi.core.aiAssistant.AIAssistantWebSocketFactory
import com.lorderel.newapi.element.CatchLogEvent
import com.lorderel.newapi.element.CatchLogName
import com.lorderel.newapi.element.GetMemberInfoKind
import com.lorderel.newapi.element.ToOrgan
import com.google.gson.Gson
import dorvovia.app1111.InterViewCallback.LoginSuccessCallBack
import dorvovia.app1111.MainActivity
import dorvovia.app1111.R
import dorvovia.app1111.RemoteConfig.AppConfigUtils
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.Utils.DeclarationTimeUtils
import dorvovia.app1111.Utils.PersonalSearchHelper
import dorvovia.app1111.Utils.UrlUtils
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.UtilsView.dialog.DeclarationDialog
import dorvovia.app1111.UtilsView.dialog.PromptMessageDialog
import dorvovia.app1111.UtilsView.widget.aiAssistant.AIAssistantAndMessageView
import dorvovia.app1111.UtilsView.widget.aiAssistant.AIAssistantViewMasaLogEvent
import dorvovia.app1111.core.GlobalCache
import dorvovia.app1111.core_lib.extension.getDP
import dorvovia.app1111.core_lib.helper.PreferenceHelper
import dorvovia.app1111.core_lib.utils.Method
import dorvovia.app1111.extension.accessToken
import dorvovia.app1111.extension.handler
import dorvovia.app1111.extension.ncAccessToken
import dorvovia.app1111.helper.CompanyCollectHelper
import dorvovia.app1111.helper.DeepLinkHelper
import dorvovia.app1111.helper.I18nApiLogHelper
import dorvovia.app1111.helper.JobCollectHelper
import dorvovia.app1111.helper.SignupImportingResumeHelper
import dorvovia.app1111.helper.WantedVersionHelper
import dorvovia.app1111.holder.AIAssistantDataHolder
import dorvovia.app1111.holder.AIAssistantDataHolder.TriggerEvent
import dorvovia.app1111.holder.ApplicationBoxDataHolder
import dorvovia.app1111.holder.FunSwitchDataHolder
import dorvovia.app1111.holder.ResumeDataHolder
import dorvovia.app1111.manager.FirebaseAnalyticsManager
import dorvovia.app1111.prefs.UserPreference
import dorvovia.app1111.view.CompanyDetail.CompanyDetailFragment
import dorvovia.app1111.view.CustomView.WebBottomSheet
import dorvovia.app1111.view.JobDetail.JobDetailPageFragment
import dorvovia.app1111.view.Login.LoginBaseFragment
import dorvovia.app1111.view.Login.LoginFragment
import dorvovia.app1111.view.NoticeMessage.IM.AIAssistantChatFragment
import dorvovia.app1111.view.NoticeMessage.NoticeApplicationFragment
import dorvovia.app1111.view.NoticeMessage.NoticeMessageFragment
import dorvovia.app1111.view.Search.SearchFragment
import dorvovia.app1111.view.Search.VoiceSearchNewFragment
import java.util.Calendar
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

open class HomeBaseFragment : LoginBaseFragment() {
    protected val mWantedVersionHelper: WantedVersionHelper by lazy { getWantedVersionHelper() }
    /**
     * Kept as a field so both button callbacks can read the dialog's notRemindAgain checkbox after
     * the dialog has been built.
     */
    private var lastStayDialog: CustomAlertDialogNew? = null
    /**
     * Set when the last-stay dialog is built while another fragment occupies the container; the
     * next onViewCreated sees it and runs checkBackLastFragment again.
     */
    private var recheckLastStayFlag = false
    /**
     * Supplied by provideMainView and returned from onCreateView; it stays null until that call.
     */
    private var mainView: View? = null
    protected var mDataManager: DataManager? = null
    protected var wantedInfoVisionData: WantedInfoVisionData? = null
    protected val mPersonalSearchHelper: PersonalSearchHelper by lazy { getPersonalSearchHelper() }
    protected var isFirstShowPermission = true
    /**
     * Startup-chain state: 2 means an update dialog was shown, and the next onResume resets it to
     * 1 and calls showDialog. showDialog also sets it to 1, and checkCampaignAndDeclaration only
     * calls showDialog when it is 1.
     */
    protected var haveToShowVersion = 0
    /**
     * Makes the app-version request happen only on the first onResume of this instance.
     */
    private var isVersionCheck = true
    protected var isFirst = true
    /**
     * Second stage of showDialog: once true, the next showDialog shows the cached declaration
     * instead of requesting it.
     */
    private var haveToShowDeclaraDialog = false
    /**
     * First stage of showDialog: while true, showDialog requests the declaration list and moves on
     * to the second stage.
     */
    protected var haveToShowDistanceInterview = false
    /**
     * Set true while a declaration request has been issued, and false when the declaration was
     * already shown in this process.
     */
    private var haveToWait = false
    /**
     * Declaration picked by getDeclarationDataSuccess and waiting for showDialog to display it.
     */
    private var mDeclarData: DeclarationData? = null

    /**
     * Debounced by Utils.canClickAgain. The click is always logged; without microphone permission
     * it only requests RECORD_AUDIO with request code 14, and the voice search page opens only
     * when the permission is already granted.
     */
    val onSpeechBtnClick: (View) -> Unit = {
        if (Utils.canClickAgain()) {
            callApiCatchLog(itemName = R.string.event_job_home_voice_search)

            if (ContextCompat.checkSelfPermission(baseActivity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                // This request does not open voice search; the user has to tap the button again
                // after granting.
                ActivityCompat.requestPermissions(baseActivity, arrayOf(Manifest.permission.RECORD_AUDIO), 14)
            } else {
                sendFireBaseandGAEvent(baseActivity.getString(R.string.event_voice_search), "click", false)
                gotoNextPage(VoiceSearchNewFragment(), false)
            }
        }
    }

    /**
     * Sets up the DataManager singleton used throughout, then forwards any deeplink passed in the
     * arguments under DEEPLINK_KEY to DeepLinkHelper. That value may be null when the key is
     * absent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataManager = DataManager.getInstance(baseActivity)

        // 處理背景 Deeplink
        arguments?.let {
            val deeplink = it.getString(DEEPLINK_KEY)
            DeepLinkHelper.INSTANCE.handleDeepLink(this, deeplink)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registered first so back presses on this screen go to backPressedCallback, which is tied
        // to the view lifecycle.
        setBackPressedCallback()
        // May replace this fragment with the home fragment that matches the current job mode; the
        // rest of view creation still runs for this instance.
        checkModeAndPage()

        // Throws if provideMainView has not been called before the fragment's view is created.
        val root = mainView!!

        // The shared guide overlay button walks through the home guide pages; it starts labelled
        // as "next".
        baseActivity.guideButton.setOnClickListener(homeSharedOnClickListener)
        baseActivity.guideButton.setText(R.string.next)

        setFireBaseEventRegister()
        // Resets the delivery-return marker each time the home view is built.
        dataManager.setData(DataManagerKey.IS_BACK_FROM_DELIVERY, false)
        // The notice title is cleared only together with the send-resume flag, and only when that
        // flag is present.
        if (mDataManager?.getData(DataManagerKey.NOTICE_SEND_RESUME_FLAG) != null) {
            mDataManager?.removeData(DataManagerKey.NOTICE_TITLE)
            mDataManager?.removeData(DataManagerKey.NOTICE_SEND_RESUME_FLAG)
        }

        return root
    }

    /**
     * Runs the view-level startup work: logs the screen view, retries a deferred last-stay dialog,
     * and repairs an inconsistent login state. For logged-in users it then fetches notice counts
     * and AI assistant triggers, and finally processes pending deeplinks.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        callApiCatchLog(event = CatchLogEvent.SCREEN_VIEW, itemName = R.string.event_job_home_screen_view)

        // The flag is cleared after the retry, so a dialog that is deferred again sets it anew
        // inside checkBackLastFragment.
        if (recheckLastStayFlag) {
            checkBackLastFragment()
            recheckLastStayFlag = false
        }

        if (isLogin()) {
            // A login flag with no stored user data is treated as logged out, and the per-user
            // fetches are skipped.
            if (userData == null) {
                PreferenceHelper.setLogin(false)
            } else {
                fetchAndUpdateNoticeBar()
                fetchAIAssistantEvent()
            }
        }
        checkSignupImportingResume()
        fetchNoticeTabAndTestAccounts()
        // Deeplinks are held back until a job mode is chosen, because shortcutAttrOpenPage also
        // returns early in the NONE mode.
        if (appModeHelper.appMode != HomeGuideFragment.JobType.NONE) {
            // 兼顧背景 Deeplink，檢查 DataManager 是否第一次進入時即有儲存的 deeplink 機制。
            val deepLinkCodeData: String? = DataManager.getInstance(baseActivity)
                .getData(DataManagerKey.URL_FRAGMENT_CODE) as? String
            val globalCacheDeepLinkCode: String? = GlobalCache.readDeeplink()

            // 優先處理 DataManager 的 deeplink
            if (deepLinkCodeData != null) {
                DeepLinkHelper.INSTANCE.handleDeepLink(this, deepLinkCodeData)
                // A DataManager deeplink wins, and the GlobalCache deeplink is not processed on
                // this pass.
                return
            }

            // GlobalCache 的 deeplink 先當作快捷功能 (Android App Shortcuts) 開啟，不是快捷功能才交給 DeepLinkHelper
            shortcutAttrOpenPage(globalCacheDeepLinkCode) { success ->
                if (!success) {
                    DeepLinkHelper.INSTANCE.handleDeepLink(this, globalCacheDeepLinkCode)
                }
            }
        }
    }

    override fun onResume() {
        // Registers this fragment as the current page before the base class resume logic runs.
        BaseActivity.pageFragment = this
        super.onResume()
        // Pan mode keeps the home layout from resizing under the keyboard; onPause switches back
        // to resize with the keyboard hidden for the pages opened from here.
        baseActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        (baseActivity as MainActivity).showBottomMenu(true)
        isFirst = false

        if (isVersionCheck) {
            checkNewAppVersion()
            isVersionCheck = false
        }

        // Value 2 means an update dialog was shown, for example before leaving to the store; on
        // return, the chain moves to stage 1 and continues with the declaration.
        if (haveToShowVersion == 2) {
            haveToShowVersion = 1
            showDialog()
        }

        mFireBaseEvent = resources.getString(R.string.event_home)
        baseActivity.noTitle()
    }

    //HomeFragment、HomeFragment點開搜尋的共用底下的itemClick
    protected val homeSharedOnClickListener = View.OnClickListener { v: View ->
        if (v.id == com.lorderel.CustomLib.R.id.guide_button_activity) {
            // Three-click guide: the first click sets guideHome2 and shows the second image, the
            // second sets guideHome3, shows the third image and relabels the button. The third
            // hides the overlay and, only the first time ever, stores the overlay-permission flag
            // and calls setPermission.
            val preferenceHelper = PreferenceHelper
            //第二頁
            if (!preferenceHelper.getGuideHome2()) {
                preferenceHelper.setGuideHome2(true)
                baseActivity.guideLayout
                    .background = ContextCompat.getDrawable(baseActivity, R.drawable.home_2)
                //第三頁
            } else if (!preferenceHelper.getGuideHome3()) {
                preferenceHelper.setGuideHome3(true)
                baseActivity.guideLayout
                    .background = ContextCompat.getDrawable(baseActivity, R.drawable.home_3)
                baseActivity.guideButton.setText(R.string.i_know)
                //結束
            } else {
                baseActivity.guideLayout.visibility = View.GONE
                //遮罩權限
                if (dataManager.getData(
                        DataManagerKey.ACTION_MANAGE_OVERLAY_PERMISSION,
                        true
                    ) == null
                ) {
                    dataManager.setData(
                        DataManagerKey.ACTION_MANAGE_OVERLAY_PERMISSION,
                        true,
                        true
                    )
                    setPermission()
                }
            }
        }
    }

    /**
     * Example: in PART_TIME mode a HomeFragment instance replaces itself with
     * PartTimeHomeFragment, and in FULL_TIME mode the reverse happens; NONE leaves the current
     * home as it is.
     */
    private fun checkModeAndPage() {
        when (appModeHelper.appMode) {
            HomeGuideFragment.JobType.FULL_TIME -> {
                if (this is PartTimeHomeFragment) {
                    // 切到全職首頁
                    gotoNextPageAndPop(HomeFragment())
                }
            }
            HomeGuideFragment.JobType.PART_TIME -> {
                if (this is HomeFragment) {
                    // 切到兼職首頁
                    gotoNextPageAndPop(PartTimeHomeFragment())
                }
            }
            HomeGuideFragment.JobType.NONE -> {
            }
        }
    }

    /**
     * Passed to startToLogin by startAutoLogin; the success callback is empty, so a successful
     * auto-login triggers nothing extra here.
     */
    private val loginCallBack = object : LoginSuccessCallBack {
        override fun loginSuccess() {
        }
    }

    /**
     * Enabled from creation. When the topmost fragment in the activity is a home fragment, back
     * asks whether to leave the app; otherwise it pops with gotoBack.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            //首頁該出去還是直接退出 不走流程
            val fragmentList = baseActivity.supportFragmentManager.fragments
            if (fragmentList.last() is HomeBaseFragment) {
                showExitDialog(baseActivity)
            } else {
                gotoBack()
            }
        }
    }

    private fun setBackPressedCallback() {
        val dispatcher = baseActivity.onBackPressedDispatcher
        // Binding to viewLifecycleOwner drops the callback automatically when the view is
        // destroyed, and onDestroyView also removes it explicitly.
        dispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    /**
     * Both deeplink sources are cleared here so a recreated home view does not replay a deeplink
     * that was already handled.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        GlobalCache.removeDeeplink()

        // 清除首頁的 Deeplink 資料
        mDataManager?.setData(DataManagerKey.URL_FRAGMENT_CODE, null)
        backPressedCallback.remove()
    }

    override fun onPause() {
        super.onPause()
        baseActivity.window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        )
    }

    /**
     * The confirm button first tries to finish the whole task affinity and falls back to finishing
     * only this activity if that throws; the second button has no action and only closes the
     * dialog.
     */
    private fun showExitDialog(activity: BaseActivity) {
        activity.showDialog(getTranslatedText(R.string.g_remind), getTranslatedText(R.string.home_confirmExitJobApp),
            getTranslatedText(R.string.g_sure),
            { _, _ ->
                try {
                    activity.finishAffinity()
                } catch (e: Exception) {
                    activity.finish()
                }
            },
            getTranslatedText(R.string.home_notForNow), null)
    }

    //沒帶入 lambda 以代表不處理回調
    private fun shortcutAttrOpenPage(code: String?, isShortCut: ((Boolean) -> Unit)?) {
        if (code == null) {
            return
        }

        // Returning here skips the callback as well, so the caller's DeepLinkHelper fallback does
        // not run either.
        if (appModeHelper.appMode == HomeGuideFragment.JobType.NONE) {
            return
        }

        when (code) {
            "A01_20" -> {
                isShortCut?.invoke(true)
                if (isLogin()) {
                    val fragment = NoticeMessageFragment()
                    fragment.setBottomBar(true)
                    gotoNextPage(fragment)
                } else {
                    gotoNextPage(LoginFragment())
                }
                return
            }
            "A01_19" -> {
                isShortCut?.invoke(true)
                if (isLogin()) {
                    gotoNextPage(NoticeApplicationFragment())
                } else {
                    gotoNextPage(LoginFragment())
                }
                return
            }
            "A01_02" -> {
                isShortCut?.invoke(true)
                // 求職首頁變快捷
                dataManager.setData(DataManagerKey.FROM_TAB, true)
                gotoNextPage(SearchFragment())
                return
            }
        }

        isShortCut?.invoke(false)
    }

    /**
     * Every log from this screen goes under CatchLogName.JOB_HOME with CLICK as the default event;
     * otd carries optional extra JSON such as the isSkip flag from the last-stay dialog.
     */
    internal fun callApiCatchLog(
        event: CatchLogEvent = CatchLogEvent.CLICK,
        itemName: String,
        otd: String? = null,
    ) {
        I18nApiLogHelper.INSTANCE.callApiCatchLog(baseActivity, CatchLogName.JOB_HOME, event, itemName, otd)
    }

    /**
     * Resolves the string resource in the current locale and delegates to the String overload.
     */
    internal fun callApiCatchLog(
        event: CatchLogEvent = CatchLogEvent.CLICK,
        @StringRes itemName: Int,
        otd: String? = null,
    ) {
        callApiCatchLog(event, getString(itemName), otd)
    }

    /**
     * Hook for subclasses; onResult calls it after the notice tab, match-count and member-info
     * responses update their counts.
     */
    open fun updateNoticeBar() {

    }

    /**
     * Receives the unread subscription count computed in the 20130 branch of onResult.
     */
    open fun onGetUnReadCount(unReadCount: Int) {

    }

    /**
     * The flow is cold, so the withContext block only builds it; both requests actually run when
     * collect is called in lifecycleScope. They run one after the other: the match count is
     * handled in onResult before the member-info request starts.
     */
    private fun fetchAndUpdateNoticeBar() {
        lifecycleScope.launch {
            val flow = withContext(Dispatchers.IO) {
                flow {
                    emit(getMatchNewJobCount())
                    emit(getNoticeUnreadCountWithoutCallBack())
                }
            }
            flow.collect { data ->
                onResult(data)
            }
        }
    }

    /**
     * Three checks for AI assistant triggers run in sequence on the view lifecycle scope; a null
     * result means that trigger was already sent, and it is skipped instead of being passed to
     * onResult.
     */
    private fun fetchAIAssistantEvent() {
        viewLifecycleOwner.lifecycleScope.launch {
            val flow = withContext(Dispatchers.IO) {
                flow {
                    emit(callApiGetCompanyNoticeList())
                    emit(callApiUserApplyRecordList())
                    emit(callApiGetResumeList())
                }
            }
            flow.collect { data ->
                data?.let { onResult(it) }
            }
        }
    }

    /**
     * Fetches the notice tab list once and routes it through onResult; a failure is handled by the
     * data.action == 20130 branch there.
     */
    private fun fetchNoticeTabAndTestAccounts() {
        lifecycleScope.launch {
            launch {
                onResult(getNoticeTabListByPage())
            }
        }
    }

    /**
     * suspendCoroutine turns the listener into a suspending call; if the listener were called a
     * second time, the second resume would throw. 30024 is the value onResult switches on for the
     * match-count result.
     */
    private suspend fun getMatchNewJobCount(): ResultHttpData = suspendCoroutine { continuation ->
        ApiManager.getInstance().getMatchNewJobCount(30024, userId, "", true,
            ConnectListener { data -> continuation.resume(data) })
    }

    /**
     * The logged-out case sends an empty user ID, and the response lands in the 20130 branch of
     * onResult.
     */
    private suspend fun getNoticeTabListByPage(): ResultHttpData = suspendCoroutine { continuation ->
        ApiManager.getInstance().getNoticeTabListByPage(20130, userData?.userID ?: "", 0, true,
            ConnectListener { data -> continuation.resume(data) })
    }

    /**
     * Member info with value 50012 provides the invite, mail-filter, chat and viewed counts stored
     * by onResult.
     */
    private suspend fun getNoticeUnreadCountWithoutCallBack(): ResultHttpData = suspendCoroutine { continuation ->
        ApiManager.getInstance().getMemberInfo(50012, "1", userData, true,
            ConnectListener { data -> continuation.resume(data) })
    }

    // 已發送過的 AI 助理事件不再查詢
    private suspend fun callApiGetCompanyNoticeList(): ResultHttpData? {
        if (AIAssistantDataHolder.INSTANCE.isSendEvent(TriggerEvent.USER_RECEIVED_INTERVIEW_NO_REPLY_3_DAYS.message)) {
            return null
        }
        return suspendCoroutine { continuation ->
            ApiManager.getInstance().getCompanyNoticeList(50002, userData, 1, 1, 1, true,
                ConnectListener { data -> continuation.resume(data) })
        }
    }

    /**
     * Same pattern for the "more than 10 resumes with no interviews in 2 weeks" event; the
     * apply-record list is evaluated in the 50015 branch.
     */
    private suspend fun callApiUserApplyRecordList(): ResultHttpData? {
        if (AIAssistantDataHolder.INSTANCE.isSendEvent(TriggerEvent.USER_SUBMITTED_OVER_10_RESUMES_NO_INTERVIEWS_2_WEEKS.message)) {
            return null
        }
        return suspendCoroutine { continuation ->
            ApiManager.getInstance().getApplyRecordList(50015, 1, userData,
                ConnectListener { data -> continuation.resume(data) }, true)
        }
    }

    private suspend fun callApiGetResumeList(): ResultHttpData {
        val result = V5ApiRepository(V5RetrofitApiManager)
            .getResumeList(userData?.userID ?: "", ToOrgan.INCLUDE_HUNTER)
        // Tag 20044 routes this result to the branch in onResult that launches handleResumeResult
        // and callApiGetResumeSearchConditionData.
        result.tag = 20044
        return result
    }

    /**
     * Sends a one-time AI assistant message that recommends jobs by the resume's duty conditions.
     * It needs a login, the event not sent before, local events not ignored, and a non-empty dutyN
     * list. Example: dutyN ["A","B"] turns "{dutyN}" in the template into "A,B".
     */
    private suspend fun callApiGetResumeSearchConditionData() {
        if (!isLogin()) {
            return
        }
        val message = getTranslatedText(TriggerEvent.RECOMMEND_JOB_BY_AI_ASSISTANT.messageId)
        if (ResumeDataHolder.INSTANCE.searchConditionData == null) {
            // Loads the search conditions into ResumeDataHolder when they are not cached yet,
            // before the checks below read them.
            ResumeDataHolder.INSTANCE.fetchResumeSearchConditionData(baseActivity)
        }
        if (AIAssistantDataHolder.INSTANCE.isSendEvent(message) || FunSwitchDataHolder.INSTANCE.isIgnoredLocalEvent) {
            return
        }
        val searchConditionData = ResumeDataHolder.INSTANCE.searchConditionData
            ?.takeIf { it.dutyN.isNotEmpty() } ?: return

        // Marked as sent before the socket call, so a failed send is not retried through this
        // path.
        AIAssistantDataHolder.INSTANCE.addSendEvent(message)
        val content = message.replace("{dutyN}", searchConditionData.dutyN.joinToString(","))
        when (FunSwitchDataHolder.INSTANCE.aiAssistantSocketVersion.first) {
            // V1 sends a single background message; V2 and V3 send a localized "recommend five
            // jobs" line together with the filled template. Nothing is sent when MainActivity
            // reports no service.
            AIAssistantWebSocketFactory.Version.V1 -> {
                (baseActivity as? MainActivity)?.withAIAssistantServiceReady { service ->
                    service?.sendBackgroundMessage(baseActivity, content)
                }
            }
            AIAssistantWebSocketFactory.Version.V2,
            AIAssistantWebSocketFactory.Version.V3 -> {
                (baseActivity as? MainActivity)?.withAIAssistantServiceReady { service ->
                    service?.sendBackgroundMessage(
                        baseActivity,
                        getTranslatedText(R.string.instantMessage_recommendFiveJob),
                        content
                    )
                }
            }
        }
    }

    /**
     * Only responses with rtnCode 200 are dispatched by tag. A failed response whose action is
     * 20130 still starts the declaration request, so the startup dialogs do not stall on that
     * failure.
     */
    override fun onResult(data: ResultHttpData) {
        super.onResult(data)
        if (data.rtnCode == 200) {
            when (data.tag) {
                // Both tags hold campaign event info; it is stamped with the current campaign
                // version, when one is known, and stored as JSON.
                90001, 30018 -> {
                    val info = data.rtnData as EventInfo
                    wantedInfoVisionData?.let {
                        info.version = it.campaignVision
                    }
                    mDataManager?.setData(DataManagerKey.JOB_ACTION_COMPAIGN,
                        Gson().toJson(info),
                        true)
                }
                // A subscription counts as read when any stored "DB_Work" record matches both its
                // positionIDs and its updateTime. Example: three subscriptions with one matching
                // record give notifyCountTemp 2. That count is saved, pushed to the badge and the
                // hooks, and added into the bottom-menu total.
                20130 -> {
                    val noticeTabListData = data.rtnData as? NoticeTabListData
                    dataManager.setData(DataManagerKey.NOTICE_TAB_LIST, noticeTabListData)

                    var notifyCountTemp = 0
                    if (noticeTabListData?.subscribeList != null && noticeTabListData.subscribeList.isNotEmpty()) {
                        if (loadReadData("DB_Work") != null && loadReadData(
                                "DB_Work").isNotEmpty()) {
                            val readList = loadReadData("DB_Work")
                            for (records in readList) {
                                for (subscribeList in noticeTabListData.subscribeList) {
                                    if (records.readId == subscribeList.positionIDs
                                        && records.date == subscribeList.updateTime
                                    ) {
                                        subscribeList.isRead = true
                                    }
                                }
                            }
                        }

                        for (subscribeList in noticeTabListData.subscribeList) {
                            if (!subscribeList.isRead) {
                                ++notifyCountTemp
                            }
                        }
                    }
                    dataManager.setData(DataManagerKey.WORK_NOTIFY_COUNT, notifyCountTemp)
                    setBADGE()
                    onGetUnReadCount(notifyCountTemp)
                    updateNoticeBar()
                    setListBadge()
                    updateBottomNotifyCount()
                }
                20112 -> {
                    val chkAppVerData = data.rtnData as? ChkAppVerData
                    checkAppVerSuccess(chkAppVerData)
                }
                // A response that is not an array gives null, and filterIsInstance drops any
                // element that is not DeclarationData before it reaches getDeclarationDataSuccess.
                20144 -> {
                    val pkgDeclaration = data.rtnData as? Array<*>
                    if (pkgDeclaration != null) {
                        pkgDeclaration.filterIsInstance<DeclarationData>()
                    } else {
                        null
                    }.let {
                        getDeclarationDataSuccess(it)
                    }
                }
                // Resume data is handled first, then the condition-based recommendation runs, both
                // inside one coroutine on the view lifecycle scope.
                20044 -> {
                    viewLifecycleOwner.lifecycleScope.launch {
                        handleResumeResult(data)
                        callApiGetResumeSearchConditionData()
                    }
                }
                30024 -> {  // 取得履歷符合新職缺的數量
                    dataManager.setData(DataManagerKey.MATCH_READ_API, true)

                    val jobMatchCountData = data.rtnData as? JobMatchCountData
                    // The unread flag counts only for a logged-in user with stored data; the
                    // preference is written first and then read back to decide whether to send the
                    // match-update event.
                    val isHaveUnreadMatch = jobMatchCountData.isHaveUnreadMatch()
                    val haveUnReadMatch = isLogin() && userData != null && isHaveUnreadMatch
                    PreferenceHelper.setNewJobMatchNotify(haveUnReadMatch)
                    if (PreferenceHelper.getNewJobMatchNotify()) {
                        sendAIAssistantEventMessage(TriggerEvent.MATCHING_CONDITION_JOB_VACANCIES_UPDATED.message)
                    }

                    updateNoticeBar()
                    setListBadge()
                }
                // Only the first data group is used, keeping notices with notifyType 1 and
                // replyStatus 1. Their dates go through Method.filterDatesOlderThanDays with a
                // 3-day threshold, and any surviving date sends the no-reply event.
                50002 -> {
                    val companyNoticeListData = data.rtnData as? CompanyNoticeListData
                    if (companyNoticeListData != null && companyNoticeListData.isSuccess &&
                        companyNoticeListData.data != null &&
                        companyNoticeListData.data.size > 0 &&
                        (companyNoticeListData.data[0] as DataItem).dataList != null &&
                        (companyNoticeListData.data[0] as DataItem).dataList.size > 0) {

                        val companyNoticeLists: List<CompanyNoticeData> =
                            ((companyNoticeListData.data[0] as DataItem).dataList as List<CompanyNoticeData>).filter { notice ->
                                notice.notifyType == 1 && notice.replyStatus == 1
                            }

                        val dates = companyNoticeLists.map { it.date }

                        val recentDates = Method.filterDatesOlderThanDays(dates, "yyyy-MM-dd HH:mm:ss", 3)
                        if (recentDates.isNotEmpty()) {
                            sendAIAssistantEventMessage(TriggerEvent.USER_RECEIVED_INTERVIEW_NO_REPLY_3_DAYS.message)
                        }
                    }
                }
                // Takes the send dates from the first data group and filters them with a 14-day
                // threshold; only more than 10 survivors, so 11 or more, send the event.
                50015 -> {
                    val applyRecordList = data.rtnData as? ApplyRecordListData

                    if (applyRecordList != null) {
                        val records =
                            (applyRecordList.data[0] as ApplyRecordListData.Data).data_list as List<ApplyRecordData>

                        val dates = records.map { it.datesend }
                        val recordRanges = Method.filterDatesOlderThanDays(dates, "yyyy-MM-dd HH:mm:ss", 14)

                        if (recordRanges.size > 10) {
                            sendAIAssistantEventMessage(TriggerEvent.USER_SUBMITTED_OVER_10_RESUMES_NO_INTERVIEWS_2_WEEKS.message)
                        }
                    }
                }
                // Stores the four notification counts for updateBottomNotifyCount. Example:
                // viewedcount 4 replaces "{KEY}" with "4" in the viewed-resume event text.
                50012 -> {  // get_member_info
                    val memberInfoData = data.rtnData as? MemberInfoData
                    if (userData != null && isLogin()) {
                        if (memberInfoData?.notifications != null) {
                            dataManager.setData(DataManagerKey.MailCount, memberInfoData.notifications.invite)
                            dataManager.setData(DataManagerKey.MailFilterCount, memberInfoData.notifications.mailfiltercount)
                            dataManager.setData(DataManagerKey.ChatCount, memberInfoData.notifications.chatcount)
                            dataManager.setData(DataManagerKey.ViewedCount, memberInfoData.notifications.viewedcount)
                            if (memberInfoData.notifications.viewedcount > 0) {
                                val message = TriggerEvent.EMPLOYER_VIEWED_USER_RESUME.message.replace("{KEY}", memberInfoData.notifications.viewedcount.toString())
                                sendAIAssistantEventMessage(message)
                            }
                        }

                        updateNoticeBar()
                        updateBottomNotifyCount()
                    }
                }
            }
        } else if (data.action == 20130) {
            getDeclaration()
        }
    }

    /**
     * A missing or non-Int value counts as 0. Example: mail 2, chat 1, viewed 0 and work 3 publish
     * a total of 6 to the shared view model.
     */
    private fun updateBottomNotifyCount() {
        val mailtCount = (dataManager.getData(DataManagerKey.MailCount) as? Int) ?: 0
        val chatCount = (dataManager.getData(DataManagerKey.ChatCount) as? Int) ?: 0
        val viewedCount = (dataManager.getData(DataManagerKey.ViewedCount) as? Int) ?: 0
        val workCount = (dataManager.getData(DataManagerKey.WORK_NOTIFY_COUNT) as? Int) ?: 0
        val notifyCount = mailtCount + chatCount + viewedCount + workCount
        sharedViewModel.updateNotifyCount(notifyCount)
    }

    /**
     * Offers to reopen the last viewed job or company detail. It needs no "never remind" flag, the
     * show flag set, and stored job or company JSON, and the job wins when both exist. Each button
     * clears the stored data, logs isSkip, saves "never remind" when the box is ticked, and arms
     * showDialog. Without a dialog, and on any exception, showDialog is armed directly.
     */
    protected fun checkBackLastFragment() {
        try { // 最後停留顯示頁
            if (mDataManager?.getData(DataManagerKey.LAST_STAY_ALERT_FLAG_NOSHOW, true) == null) {
                if (mDataManager?.getData(DataManagerKey.SHOW_JOB_OR_COMPANY_FLAG,
                        true) != null &&
                    (PreferenceHelper.getJobDetailFragmentData().isNotEmpty() || PreferenceHelper.getCompanyDetailFragmentData()
                        .isNotEmpty())
                ) {
                    var isGotoTo = -1
                    var alertMessage = ""
                    val gson = Gson()
                    var jobData = JobData()
                    var jsonObject = JSONObject()
                    if (PreferenceHelper.getJobDetailFragmentData().isNotEmpty()) {
                        // isGotoTo 0 selects the job page and 1 the company page; it is copied
                        // into lastFragment for use inside the callbacks.
                        isGotoTo = 0
                        jobData = gson.fromJson(PreferenceHelper.getJobDetailFragmentData(),
                            JobData::class.java)
                        alertMessage = getTranslatedText(R.string.home_lastVisited) + "<br>【" + jobData.companyName + "】<br>【" + jobData.position + "】"
                    } else if (PreferenceHelper.getCompanyDetailFragmentData().isNotEmpty()) {
                        isGotoTo = 1
                        jsonObject = JSONObject(PreferenceHelper.getCompanyDetailFragmentData())
                        alertMessage = getTranslatedText(R.string.home_lastVisited) + "<br>【" + jsonObject.getString("companyName") + "】"
                    }
                    val lastFragment = isGotoTo
                    lastStayDialog = CustomAlertDialogNew.newInstance(context, getTranslatedText(R.string.home_returnToLastScreen), alertMessage, false, "", getTranslatedText(R.string.home_goToScreen), object : CustomDialogCallBack {
                        override fun dataCallBack(editstr: String) {}
                        override fun dataCallBack() {
                            // go_to_to
                            PreferenceHelper.setJobDetailFragmentData("")
                            PreferenceHelper.setCompanyDetailFragmentData("")
                            mDataManager?.removeData(DataManagerKey.SHOW_JOB_OR_COMPANY_FLAG,
                                true)
                            // isSkip is true only when the dialog exists and its "don't remind
                            // again" checkbox is ticked; it is logged as {"isSkip":true} or
                            // {"isSkip":false}.
                            val isSkip = lastStayDialog != null && lastStayDialog!!.notRemindAgain != null && lastStayDialog!!.notRemindAgain.isChecked
                            val obj = JSONObject()
                            obj.put("isSkip", isSkip)
                            val otd = obj.toString()
                            when (lastFragment) {
                                0 -> {
                                    callApiCatchLog(itemName = R.string.event_job_home_goto_latest_job, otd = otd)

                                    val fragment = JobDetailPageFragment()
                                    fragment.setJobData(jobData)
                                    gotoNextPage(fragment)
                                    // Shows the progress view right after navigating, for the
                                    // detail page that is opening.
                                    showCustomProgressView(true)
                                }
                                1 -> {
                                    callApiCatchLog(itemName = R.string.event_job_home_goto_latest_company, otd = otd)

                                    val fragment =
                                        CompanyDetailFragment.newInstance(jsonObject.getString("id")
                                            .toString())
                                    gotoNextPage(fragment)
                                    showCustomProgressView(true)
                                }
                                else -> {

                                }
                            }

                            // 不再提醒
                            if (isSkip) {
                                mDataManager?.setData(DataManagerKey.LAST_STAY_ALERT_FLAG_NOSHOW,
                                    true,
                                    true)
                            }
                            // Both buttons end by arming the declaration stage and calling
                            // showDialog, so the startup chain continues whichever choice is made.
                            haveToShowDistanceInterview = true
                            haveToShowVersion = 1
                            showDialog()
                        }
                    }, getTranslatedText(R.string.home_doNotGoForNow)) {
                        // do_not_go_to_to
                        PreferenceHelper.setJobDetailFragmentData("")
                        PreferenceHelper.setCompanyDetailFragmentData("")

                        val isSkip = lastStayDialog != null && lastStayDialog!!.notRemindAgain != null && lastStayDialog!!.notRemindAgain.isChecked
                        val obj = JSONObject()
                        obj.put("isSkip", isSkip)
                        val otd = obj.toString()

                        when (lastFragment) {
                            0 -> {
                                callApiCatchLog(itemName = R.string.event_job_home_no_goto_latest_job, otd = otd)
                            }
                            1 -> {
                                callApiCatchLog(itemName = R.string.event_job_home_no_goto_latest_company, otd = otd)
                            }
                            else -> {

                            }
                        }

                        mDataManager?.removeData(DataManagerKey.SHOW_JOB_OR_COMPANY_FLAG,
                            true)
                        // 不再提醒
                        if (isSkip) {
                            mDataManager?.setData(DataManagerKey.LAST_STAY_ALERT_FLAG_NOSHOW,
                                true,
                                true)
                        }

                        haveToShowDistanceInterview = true
                        haveToShowVersion = 1
                        showDialog()
                        lastStayDialog?.dismiss()
                    }
                    // The dialog is shown only while a home fragment sits in the base container;
                    // otherwise recheckLastStayFlag defers it to the next onViewCreated, and
                    // showDialog is not called on this path.
                    if (fragmentManager?.findFragmentById(com.lorderel.CustomLib.R.id.basefragment) is HomeBaseFragment) {
                        lastStayDialog?.show()
                    } else {
                        recheckLastStayFlag = true
                    }
                    // Makes the "don't remind again" checkbox visible after the dialog has been
                    // built.
                    if (lastStayDialog?.notRemindAgain != null) {
                        lastStayDialog?.notRemindAgain?.visibility = View.VISIBLE
                    }
                    return
                }
                haveToShowDistanceInterview = true
                haveToShowVersion = 1
                showDialog()
                return
            }
            haveToShowDistanceInterview = true
            haveToShowVersion = 1
            showDialog()
        } catch (e: Exception) {
            e.printStackTrace()
            haveToShowDistanceInterview = true
            haveToShowVersion = 1
            showDialog()
        }
    }

    /**
     * The first call stores the overlay-permission flag and calls setPermission. Later calls call
     * setPermission again only for a logged-in user with the location-ask flag set, on the first
     * permission attempt. In all other cases they arm the declaration stage, and showDialog runs
     * only when haveToShowVersion is 1.
     */
    protected fun checkCampaignAndDeclaration() {
        if (dataManager.getData(DataManagerKey.ACTION_MANAGE_OVERLAY_PERMISSION, true) == null) {
            //無權限則跳
            dataManager.setData(DataManagerKey.ACTION_MANAGE_OVERLAY_PERMISSION, true, true)
            setPermission()
        } else {
            // 使用者有沒有 要開定位的權限
            if (isLogin()) {
                if (mDataManager?.getData(DataManagerKey.ASK_DISABLED_POSITION_FLAG) != null) {
                    if (isFirstShowPermission) {
                        setPermission()
                        return
                    }
                }
            }
            haveToShowDistanceInterview = true
            if (haveToShowVersion == 1) {
                showDialog()
            }
        }
    }

    /**
     * Marks the first permission attempt as used and starts the declaration request.
     */
    protected fun setPermission() {
        isFirstShowPermission = false
        getDeclaration()
    }

    // 公告
    protected fun getDeclaration() {
        if (!hasShowDeclare) {
            haveToWait = true
            ApiManager.getInstance().getDeclaration(20144, this)
        } else {
            haveToWait = false
        }
    }

    /**
     * Picks the first declaration whose expiryDate is 0 or later than now, compared in epoch
     * seconds. Example: with now 1000 and expiries 900 and 1200, the second one is chosen. It is
     * shown only on a new day by DeclarationTimeUtils and only when showDialog has armed the
     * second stage.
     */
    protected fun getDeclarationDataSuccess(decraledata: List<DeclarationData>?) {
        try {
            if (decraledata != null && decraledata.isNotEmpty()) {
                var checkData: DeclarationData? = null
                val nowTime = (Calendar.getInstance().time.time / 1000)
                for (declarationData in decraledata) {
                    if (declarationData.expiryDate == 0L) {
                        checkData = declarationData
                        break
                    }

                    if (nowTime < declarationData.expiryDate) {
                        checkData = declarationData
                        break
                    }
                }

                if (checkData != null && DeclarationTimeUtils.isDifferentDay()) {
                    // The data is stored and showDialog is called only when the second stage is
                    // armed; without it, the picked declaration is not kept.
                    if (haveToShowDeclaraDialog) {
                        mDeclarData = checkData
                        showDialog()
                    }
                }
            }
        } catch (e: Exception) {
            e.stackTrace
        }
    }

    /**
     * The app version string is sent together with the Android release name; the reply is handled
     * as tag 20112 by checkAppVerSuccess.
     */
    private fun checkNewAppVersion() {
        ApiManager.getInstance().getAppVersion(20112, "5.9.20.2", Build.VERSION.RELEASE, this)
    }

    /**
     * Stores pos as NOTICE_NUMBER for the notice page and sends logged-out users to login instead.
     */
    protected fun goNoticeMessageFragment(pos: Int) {
        if (isLogin()) {
            dataManager.setData(DataManagerKey.NOTICE_NUMBER, pos)
            gotoNextPage(NoticeMessageFragment())
        } else {
            gotoNextPage(LoginFragment())
        }
    }

    /**
     * Reads remote config entry 103 and needs at least three values: title, message and button
     * text. A non-empty title shows the speech button. When the message and button text are also
     * non-empty, a one-button dialog is shown on every call.
     */
    protected fun needToShowSpeechBtn(): Boolean {
        var needShow = false
        val msgList = AppConfigUtils.INSTANCE.configMsg(baseActivity, 103)

        var title: String? = ""
        var message: String? = ""
        var firstButtonText: String? = ""
        if (msgList != null && msgList.size >= 3) {
            title = msgList[0] ?: ""
            message = msgList[1] ?: ""
            firstButtonText = msgList[2] ?: ""
        }

        if ((title?.length ?: 0) > 0) {
            needShow = true
            if ((message?.length ?: 0) > 0 &&
                (firstButtonText?.length ?: 0) > 0
            ) {
                val dialogNew =
                    CustomAlertDialogNew.newInstance(baseActivity,
                        title,
                        message,
                        firstButtonText,
                        object : CustomDialogCallBack {
                            override fun dataCallBack(editstr: String) {}
                            override fun dataCallBack() {}
                        },
                        null,
                        null)
                dialogNew.show()
                dialogNew.setSingleConfirmButton(true)
            }
        }

        return needShow
    }

    /**
     * A missing or wrong-typed response becomes an empty CropAndJobStatusData, so the collect
     * helpers still receive lists, possibly empty ones. Job and company IDs are converted to
     * strings for JobCollectHelper and CompanyCollectHelper.
     */
    protected fun parseCollectData(data: ResultHttpData) {
        var cropAndJobStatusData = data.rtnData as? CropAndJobStatusData
        if (cropAndJobStatusData == null) {
            cropAndJobStatusData = CropAndJobStatusData()
        }
        cropAndJobStatusData.setup()
        mDataManager?.setData(DataManagerKey.CORP_AND_JOB, cropAndJobStatusData)
        val ids = mutableListOf<String>()
        cropAndJobStatusData.jobCollectionList?.forEach { value ->
            ids.add(value.id.toString())
        }

        JobCollectHelper.INSTANCE.setCollectJobIds(ids)

        val companyIds = mutableListOf<String>()
        cropAndJobStatusData.companyCollectionList?.forEach { value ->
            companyIds.add(value.id.toString())
        }

        CompanyCollectHelper.INSTANCE.setCollectCompanyIds(companyIds)
    }

    /**
     * Must be called before onCreateView, which returns this view.
     */
    fun provideMainView(mainView: View) {
        this.mainView = mainView
    }

    /**
     * Runs only when the stored user has an ncAccessToken; the list is loaded by
     * ApplicationBoxDataHolder in this fragment's lifecycleScope.
     */
    protected fun callApiGetApplicationBoxJobIds() {
        UserPreference.getUserData()?.ncAccessToken?.let { ncAccessToken ->
            ApplicationBoxDataHolder.INSTANCE.getApplicationBoxList(lifecycleScope, ncAccessToken)
        }
    }

    /**
     * Builds a tab background that shows only a bottom underline in the given color, with a stroke
     * 5dp wide.
     */
    protected fun createRoleTypeTabBackground(@ColorInt underlineColor: Int): LayerDrawable {
        val underline = GradientDrawable()
        underline.shape = GradientDrawable.RECTANGLE
        underline.setStroke(5.getDP(), underlineColor)
        val background = LayerDrawable(arrayOf(underline))
        // 上、左、右的邊框移出可視範圍，只留下底線
        background.setLayerInset(0, (-6).getDP(), (-6).getDP(), (-6).getDP(), (-3).getDP())
        return background
    }

    /**
     * Does nothing for a null view. A click logs to Firebase; logged-in users open the notice page
     * on tab 0, which then goes to AI chat, and guests open the standalone AI chat page. The
     * view's own log events go through callApiCatchLog.
     */
    protected fun setAIAssistantView(aiAssistantView: AIAssistantAndMessageView?) {
        if (aiAssistantView != null) {
            aiAssistantView.updateAIAssistantName(getTranslatedText(R.string.home_aiAssistant))
            aiAssistantView.setAIAssistantMargin(20.0f.getDP(), 120.0f.getDP())
            aiAssistantView.setAIAssistantClickListener {
                FirebaseAnalyticsManager.sendEvent(getString(R.string.event_ai_assistant_home_enter), CatchLogEvent.CLICK)
                if (isLogin()) {
                    DataManager.getInstance(baseActivity).setData(DataManagerKey.NOTICE_NUMBER, 0)
                    val fragment = NoticeMessageFragment()
                    fragment.setBottomBar(true)
                    fragment.setGoToAiAssistantChat(true)
                    gotoNextPage(fragment)
                } else {
                    gotoNextPage(AIAssistantChatFragment.newInstance())
                }
            }
            aiAssistantView.setAIAssistantViewMasaLogEvent(object : AIAssistantViewMasaLogEvent {
                override fun onAIAssistantClickEvent(event: CatchLogEvent, @StringRes itemName: Int) {
                    callApiCatchLog(event = event, itemName = itemName)
                }
            })
        }
    }

    /**
     * hasShowDeclare is set even when declarData is null, so getDeclaration stops requesting for
     * the rest of the process either way. In the dialog, full web URLs open as web links and any
     * other text is treated as a deeplink.
     */
    private fun showDeclaraDialog(declarData: DeclarationData?) {
        if (declarData != null) {
            val dialog = DeclarationDialog.newInstance(userData, declarData, true, false, false)
                .setCallback(object : DeclarationDialog.DeclarationCallback {
                    override fun onJumpToPage(data: String) {
                        Declaration(data)
                    }

                    override fun onHandleDeepLink(data: String) {
                        if (Patterns.WEB_URL.matcher(data).matches())
                            DeepLinkHelper.INSTANCE.openWebLink(this@HomeBaseFragment, data)
                        else
                            DeepLinkHelper.INSTANCE.handleDeepLink(this@HomeBaseFragment, data)
                    }
                })
            dialog.show(childFragmentManager)
        }
        hasShowDeclare = true
    }

    /**
     * A forced update shows a single confirm button, and its action also finishes the activity
     * through updateApp. An optional update offers cancel, which continues the startup chain with
     * checkBackLastFragment.
     */
    private fun setAppUpdateDialog(isForce: Boolean, chkAppVerData: ChkAppVerData) {
        if (isForce) {
            val promptMessageDialog =
                PromptMessageDialog.newInstanceWithDefaultStyle(baseActivity,
                    getTranslatedText(R.string.home_reminderMessage),
                    chkAppVerData.msg,
                    null,
                    getTranslatedText(R.string.g_sure),
                    true,
                    false)
                    .setCallback(object : PromptMessageDialog.PromptMessageCallback {
                        override fun onSingleButton() {
                            updateApp(chkAppVerData.store, isForce)
                        }
                    })
            promptMessageDialog.show(childFragmentManager)
        } else {
            val promptMessageDialog =
                PromptMessageDialog.newInstanceWithDefaultStyle(baseActivity,
                    getTranslatedText(R.string.home_reminderMessage),
                    chkAppVerData.msg,
                    getTranslatedText(R.string.home_reluctantlyCancel),
                    getTranslatedText(R.string.home_updateNow),
                    false,
                    false)
                    .setCallback(object : PromptMessageDialog.PromptMessageCallback {
                        override fun onConfirm() {
                            updateApp(chkAppVerData.store, isForce)
                        }

                        override fun onCancel() {
                            checkBackLastFragment()
                        }
                    })
            promptMessageDialog.show(childFragmentManager)
        }
    }

    /**
     * An empty store URL falls back to the Play Store listing of this package; a forced update
     * also finishes the activity after launching the store.
     */
    protected fun updateApp(url: String, isForce: Boolean) {
        val uri = Uri.parse(
            if (TextUtils.isEmpty(url)) "https://play.google.com/store/apps/details?id=dorvovia.app1111" else url)
        startActivity(Intent(Intent.ACTION_VIEW, uri))
        if (isForce) {
            baseActivity.finish()
        }
    }

    /**
     * Status 0 goes straight to the last-stay check, 1 shows an optional update and 2 a forced
     * one; both update statuses set haveToShowVersion to 2 for onResume. A forced update returns
     * before auto-login. A null result or status does nothing, so the chain does not start from
     * here.
     */
    protected fun checkAppVerSuccess(chkAppVerData: ChkAppVerData?) {
        if (chkAppVerData != null) {
            if (chkAppVerData.status == null) return
            when (chkAppVerData.status) {
                0 -> {
                    checkBackLastFragment()
                }
                1 -> {
                    haveToShowVersion = 2
                    setAppUpdateDialog(false, chkAppVerData)
                }
                2 -> {
                    haveToShowVersion = 2
                    setAppUpdateDialog(true, chkAppVerData)
                    return
                }
            }

            if (isLogin()) {
                startAutoLogin()
            }
        }
    }

    /**
     * Skips when there is no user data or when both the ID and the password are empty; a user with
     * only one of them empty still goes to startToLogin.
     */
    protected fun startAutoLogin() {
        if (userData == null) {
            return
        }

        try {
            val id = userData!!.userID
            val pwd = userData!!.userPwd

            if (id.isEmpty() && pwd.isEmpty()) {
                return
            }

            startToLogin(userData!!.userID, userData!!.userPwd, loginCallBack)
        } catch (e: Exception) {
            e.stackTrace
        }
    }

    /**
     * Logged-in users stop the periodic import-status polling and bind the imported resume to
     * their account; guests start the polling.
     */
    private fun checkSignupImportingResume() {
        if (isLogin()) {
            viewLifecycleOwner.lifecycleScope.launch {
                // 停止查詢註冊上傳的履歷解析狀態
                SignupImportingResumeHelper.INSTANCE.stopTimingCheckImportingResumeStatus(baseActivity)

                // 登記註冊上傳的履歷
                SignupImportingResumeHelper.INSTANCE.bindResumeIdToAccount(baseActivity)
            }
        } else {
            // 查詢註冊上傳的履歷解析狀態 (無會員)
            SignupImportingResumeHelper.INSTANCE.startTimingCheckImportingResumeStatus(baseActivity)
        }
    }

    /**
     * Resets SEARCH_NUMBER to 0 and marks search as not opened from a tab before opening it,
     * optionally with the input focused.
     */
    protected fun clickSearch(isNeedFocus: Boolean = false) {
        callApiCatchLog(itemName = R.string.event_job_home_keyword_search)
        sendFireBaseandGAEvent(baseActivity.getString(R.string.event_home_keyword_search), "click", false)
        DataManager.getInstance(baseActivity).setData(DataManagerKey.SEARCH_NUMBER, 0)
        DataManager.getInstance(context).setData(DataManagerKey.FROM_TAB, false)
        gotoNextPage(SearchFragment(isNeedFocus))
    }

    // 未登入時在廣告網址加上 agent 參數
    private fun getAdUrl(url: String): String {
        if (isLogin()) {
            return url
        }
        return Uri.parse(url).buildUpon()
            .appendQueryParameter("agent", "mobile_1111_14sp_android")
            .build()
            .toString()
    }

    /**
     * When the rewritten URL contains "ajbl=", everything after it up to the end of the line is
     * handed to DeepLinkHelper as a job code. Example: "...?ajbl=X&y=1" yields "X&y=1". Any other
     * URL opens in a web bottom sheet, whose job-search callback runs in the sheet's own lifecycle
     * scope.
     */
    protected fun onAdBottomSheetClick(url: String) {
        val modifyUrl = UrlUtils.replaceUrlParameters(baseActivity, url)
        val matchResult = "ajbl=(.+)".toRegex().find(modifyUrl)
        val jobCode = matchResult?.groupValues?.getOrNull(1)

        if (jobCode != null) {
            DeepLinkHelper.INSTANCE.handleDeepLink(this, jobCode)
        } else {
            val adUrl = getAdUrl(modifyUrl)
            val bottomSheet = WebBottomSheet.newInstance(adUrl, isLogin())
            bottomSheet.setSearchJobCallback { code ->
                bottomSheet.lifecycleScope.launch {
                    DeepLinkHelper.INSTANCE.handleDeepLink(this@HomeBaseFragment, code)
                }
            }
            bottomSheet.show(baseActivity.supportFragmentManager, "")
        }
    }

    protected fun setEditTextSearchActionListener(editText: EditText?,
        search: (String) -> Unit) {
        // Returns false even after a search, so the editor's default action handling still runs.
        editText?.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(v.text.toString())
            }
            return@setOnEditorActionListener false
        }
    }

    /**
     * Advances the startup chain one stage per call. The first stage requests the declaration and
     * then arms the second stage, which the async response relies on. The second stage shows the
     * stored declaration. When neither flag is set, the call only resets haveToShowVersion to 1.
     */
    protected fun showDialog() {
        haveToShowVersion = 1
        if (haveToShowDistanceInterview) {
            haveToShowDistanceInterview = false
            getDeclaration()
            haveToShowDeclaraDialog = true
        } else if (haveToShowDeclaraDialog) {
            haveToShowDeclaraDialog = false
            showDeclaraDialog(mDeclarData)
        }
    }

    /**
     * Logged-in users get the delivered-folder count from member info and show the badge only when
     * it is above 0; guests have the badge hidden and cleared. Without an access token, nothing
     * changes.
     */
    protected fun setApplicationBoxCount() {
        if (isLogin()) {
            val fragment = this@HomeBaseFragment
            lifecycleScope.launch {
                UserPreference.getUserData()?.accessToken?.let { accessToken ->
                    ApiRepository(RetrofitApiManager).getMemberInfo(
                        accessToken,
                        GetMemberInfoKind.DELIVER_FOLDER_COUNT.value
                    ) {
                        it.handler(fragment.baseActivity, {
                            val data = (it.rtnData as? MemberInfoData)
                            val deliverFolderCount = data?.memberBehavior?.deliverFolderCount ?: 0
                            if (deliverFolderCount > 0) {
                                fragment.applicationBoxCount.visibility = View.VISIBLE
                                fragment.applicationBoxCount.text = deliverFolderCount.toString()
                            } else {
                                fragment.applicationBoxCount.visibility = View.GONE
                            }
                        })
                    }
                }
            }
        } else {
            applicationBoxCount.visibility = View.GONE
            applicationBoxCount.text = ""
        }
    }

    companion object {
        const val DEEPLINK_KEY = "DEEPLINK_KEY"
        /**
         * Shared by all home fragment instances for the life of the process, so the declaration
         * dialog appears at most once per process.
         */
        private var hasShowDeclare = false
    }
}
