/*
 * Shows job details as a horizontally swiped row of pages, one per job from a list given by the
 * caller, and handles the actions on each page: applying, contacting, collecting, the application
 * box, reporting, sharing, the map and the chat hint flow. Job summaries sit in jobDataArrayList.
 * Details are fetched one at a time through getJobDetail, arrive in onResult under tag 20014, and
 * are inserted into jobDetailDataArrayList at arrayPos; that list feeds whichever adapter the app
 * mode selects. After each result, setupNearbyPage fetches one neighbour on each side of the
 * opened job, and getShowPos extends the row when a swipe reaches either end. Similar jobs are
 * fetched per position id, cached in similarJobDataList, and wrapped with collect, read and box
 * flags before every adapter refresh, while login-return flags, the current detail and the
 * nested-detail count pass to other pages through the shared DataManager.
 */
package dorvovia.app1111.view.JobDetail

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.CustomLib.view.CustomBottomSheet.CustomBottomSheet
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.CompanyDetail
import com.lorderel.api.data.JobData.JobData
import com.lorderel.api.data.JobData.JobDetailData
import com.lorderel.api.data.JobData.ResumeData
import com.lorderel.api.data.JobData.SimilarJobData
import com.lorderel.api.data.JobData.SimilarJobListData
import com.lorderel.function.connect.ConnectListener
import com.lorderel.function.connect.ResultHttpData
import com.lorderel.newapi.core.OthersApiRepository
import com.lorderel.newapi.core.OthersRetrofitApiManager
import com.lorderel.newapi.element.AwsEventType
import com.lorderel.newapi.element.CatchLogEvent
import com.lorderel.newapi.element.CatchLogName
import com.lorderel.newapi.model.GetPositionDetailBody
import com.lorderel.newapi.model.toAwsLog
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.gson.Gson
import dorvovia.app1111.R
import dorvovia.app1111.Data.IMJobOnlineAskMagData
import dorvovia.app1111.Data.MoreBottomSheetViewData
import dorvovia.app1111.Data.SimilarJobViewData
import dorvovia.app1111.Data.SnackBarType
import dorvovia.app1111.DataEnum.JobDetailPageMoreType
import dorvovia.app1111.DataEnum.JobOnlineAskMsgEventType
import dorvovia.app1111.InterViewCallback.DataPageListener
import dorvovia.app1111.InterViewCallback.DetailConentCallback
import dorvovia.app1111.InterViewCallback.ItemLstener
import dorvovia.app1111.InterViewCallback.JobDetailListener
import dorvovia.app1111.InterViewCallback.JobInterViewBottomHandle
import dorvovia.app1111.InterViewCallback.MapListListener
import dorvovia.app1111.InterViewCallback.OnCheckAgeStateListener
import dorvovia.app1111.InterViewCallback.OnSalaryTipIconClickListener
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.RemoteConfig.AppConfigUtils
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.Utils.PageSwipeLayoutManager
import dorvovia.app1111.Utils.ScrollLeftAndRightSnapHelper
import dorvovia.app1111.Utils.ShareHelper
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.UtilsView.WebViewFragment
import dorvovia.app1111.UtilsView.dialog.moreDialog.MoreBottomSheetDialogFragment
import dorvovia.app1111.UtilsView.widget.aiAssistant.AIAssistantAndMessageView
import dorvovia.app1111.UtilsView.widget.aiAssistant.AIAssistantViewMasaLogEvent
import dorvovia.app1111.core_lib.extension.DP
import dorvovia.app1111.core_lib.helper.PreferenceHelper
import dorvovia.app1111.helper.ApiLogHelper
import dorvovia.app1111.helper.DeepLinkHelper
import dorvovia.app1111.helper.I18nApiLogHelper
import dorvovia.app1111.helper.JobCollectHelper
import dorvovia.app1111.helper.JobOnlineAskIMDataHelper
import dorvovia.app1111.helper.SearchResultListHelper
import dorvovia.app1111.helper.TutorialHelper
import dorvovia.app1111.holder.ApplicationBoxDataHolder
import dorvovia.app1111.manager.FirebaseAnalyticsManager
import dorvovia.app1111.view.Application.ApplicationBoxFragment
import dorvovia.app1111.view.Application.DeliveryFragment
import dorvovia.app1111.view.Application.SimilarApplyFragment
import dorvovia.app1111.view.CompanyDetail.CompanyDetailFragment
import dorvovia.app1111.view.CompanyDetail.CompanyPlaceFragment
import dorvovia.app1111.view.CustomView.SelfEmployedReminderDialogFragment
import dorvovia.app1111.view.JobDetail.DetailAdapter.DetailContentAdapterK
import dorvovia.app1111.view.JobDetail.DetailAdapter.JobDetailAdapterK
import dorvovia.app1111.view.JobDetail.DetailAdapter.PartTimeJobDetailAdapter
import dorvovia.app1111.view.Login.LoginFragment
import dorvovia.app1111.view.NoticeMessage.IM.AIAssistantChatFragment
import dorvovia.app1111.view.NoticeMessage.IM.IMDetailFragment
import dorvovia.app1111.view.Search.Data.ReadData
import dorvovia.app1111.view.home.HomeGuideFragment.JobType
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The fragment is its own listener in several roles: it is passed as several listener arguments to
 * both detail adapters, receives its API results through onResult, and receives the map through
 * onMapReady once showMode requests it.
 */
class JobDetailPageFragment : JobBaseFragment(), JobInterViewBottomHandle, JobDetailListener,
    OnMapReadyCallback, ItemLstener {
    private var aiAssistantView: AIAssistantAndMessageView? = null
    private var jobDetailAdapter: JobDetailAdapterK? = null
    private var partTimeJobDetailAdapter: PartTimeJobDetailAdapter? = null
    /**
     * leftPos and rightPos are the lowest and highest indexes of jobDataArrayList whose details
     * have been requested. Both start at the opened index, and loadLastPage and loadNextPage each
     * move one of them outward by one.
     */
    private var leftPos = 0
    private var rightPos = 0
    /**
     * Adapter position of the page currently centred. getShowPos updates it after each swipe, and
     * loadLastPage sets it to 1 because inserting a detail at the front shifts the current page
     * one place right.
     */
    private var showPos = 0
    /**
     * Index in jobDetailDataArrayList where the next fetched detail is inserted: the list size
     * when loading forward, 0 when loading backward.
     */
    private var arrayPos = 0
    /**
     * Index in jobDataArrayList of the job the user opened. setupNearbyPage compares leftPos and
     * rightPos with it to decide which neighbour to fetch.
     */
    private var firstPos = 0
    private var typeString: String = ""
    /**
     * Summary most recently passed to getJobDetail, not necessarily the page on screen.
     */
    internal var jobData: JobData? = null
    private var bottomSheetDialog: CustomBottomSheet? = null

    /**
     * Detail of the page on screen. It is set from the first fetched detail in onResult, then
     * replaced by getShowPos on every swipe that changes showPos, and most actions on this page
     * read it.
     */
    internal var jobDetailData: JobDetailData? = null
    /**
     * True when the page was opened from a list with neighbours to swipe through. It enables the
     * neighbour fetching in setupNearbyPage and the first-open hint image in onCreateView.
     */
    private var isPage = false
    private var isMapMode = false
    private var mapListLintener: MapListListener? = null
    /**
     * mPageIndex is a count of 20-job pages, and mSearchCount is the total result count taken from
     * the first non-top job; isHasNext compares the two.
     */
    private var mPageIndex = 0
    private var mSearchCount = 0
    /**
     * True while a detail request is in flight. getShowPos ignores swipes until onResult clears it
     * on failure or setupNearbyPage clears it on success, so showPos cannot move while arrayPos is
     * pending.
     */
    private var isLoading = false
    /**
     * Set by loadLastPage so that the next update scrolls back to showPos once a detail has been
     * inserted at index 0.
     */
    private var isLoadLast = false
    private var mapFrag: SupportMapFragment? = null
    private var titleName: TextView? = null
    private var mapContainer: FrameLayout? = null
    private var mMapLayout: FrameLayout? = null
    private var mSubButton: TextView? = null
    private var hasNextPage = false
    private var isFromVoice = false
    private var dataPageListener: DataPageListener? = null
    private val experienceURL = "https://jobs.example/1000w/fanshome/discuss.asp?cat=FANS&organNo="

    private var imageToast: ImageView? = null

    internal val distinctSimilarList: HashMap<String, List<SimilarJobData>> = HashMap<String, List<SimilarJobData>>()
    private var searchListListener: SearchResultListHelper.SearchDataUpdateListener? = null
    private var recyclerJobDetail: RecyclerView? = null
    private var collectButton: ImageView? = null

    private var selfEmployedReminderdialogFragment: SelfEmployedReminderDialogFragment? = null

    private var isSelfEmployedReminderDialogShow: Boolean = false
    /**
     * Job summaries in list order. setNextData appends further pages to the end of this list.
     */
    private var jobDataArrayList: ArrayList<JobData> = arrayListOf()
    /**
     * Fetched details in on-screen order. It is the data list of both adapters, so its indexes are
     * adapter positions.
     */
    private val jobDetailDataArrayList: ArrayList<JobDetailData> = arrayListOf()
    /**
     * Similar jobs keyed by the positionID they belong to. A missing key means not yet fetched,
     * and getShowPos uses that to request them.
     */
    private val similarJobDataList: HashMap<String, ArrayList<SimilarJobData>> = hashMapOf()
    /**
     * Main-thread handler used to defer getShowPos after scrolling stops.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val mDataManager by lazy { DataManager.getInstance(baseActivity) }

    internal val imDataHolder by lazy { JobOnlineAskIMDataHelper() }



    /**
     * Lowers the nested-detail count before leaving, which balances the increment made in
     * ItemListener when this page was opened from a similar job.
     */
    private val myOnClickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.ic_back -> {
                decreaseLoopSameJobDetailCount()
                gotoBack()
            }
            else -> { }
        }
    }

    /**
     * Dispatches the string action types sent by the detail adapters and by the
     * DetailContentAdapterK rows in the delivery bottom sheet. Every branch needs both an activity
     * and a loaded jobDetailData, and does nothing without them.
     */
    private val conentCallback = object : DetailConentCallback {
        override fun DetailConentCallback(type: String) {
            if (baseActivity == null) {
                return
            }
            if (jobDetailData != null) {
                when (type) {
                    "EXPERIENCE" -> {
                        sendFireBaseandGAEvent(baseActivity.getString(R.string.event_description_application), "click", false)
                        DeepLinkHelper.INSTANCE.openWebLink(this@JobDetailPageFragment, experienceURL + jobDetailData?.companyID, getString(R.string.resume_experience))
                    }
                    "MAP" -> setMap(jobDetailData?.workAddress)
                    "COMPANYWORK" -> {
                        sendFireBaseandGAEvent(baseActivity.getString(R.string.event_description_other), "click", false)
                        jobDetailData?.companyID?.let {
                            gotoNextPage(OtherJobFragment.newInstance(it), true)
                        }

                    }
                    "TEL" -> {
                        sendFireBaseandGAEvent(baseActivity.getString(R.string.event_work_apply_type_tel), "click", false)
                        actionToCallPhone(jobDetailData?.tel)
                    }
                    "FAX" -> jobDetailData?.fax?.let { actionToCallPhoneWithoutAlert(it) }
                    "MAIL" -> {
                        sendFireBaseandGAEvent(baseActivity.getString(R.string.event_work_apply_type_email), "click", false)
                        actionSendEmail(jobDetailData?.email)
                    }
                    "MOBILE" -> {
                        sendFireBaseandGAEvent(baseActivity.getString(R.string.event_work_apply_type_phone), "click", false)
                        actionToCallPhone(jobDetailData?.mobile)
                    }
                    "MAP_VISIT" -> {
                        // These two address types close the delivery bottom sheet, if one exists,
                        // before switching to the map.
                        bottomSheetDialog?.dismiss()
                        setMap(jobDetailData?.contactAddress)
                    }
                    "MAP_MAIL" -> {
                        bottomSheetDialog?.dismiss()
                        setMap(jobDetailData?.mailAddress)
                    }
                    "SPECIALURL" -> DeepLinkHelper.INSTANCE.openWebLink(this@JobDetailPageFragment, jobDetailData?.specialTipLinkUrl.orEmpty())
                    "TYPE" -> {
                        sendFireBaseandGAEvent(baseActivity.getString(R.string.event_work_apply_type), "click", false)
                    }
                    "WEB" -> openActityWeb(jobDetailData?.interViewFileWeb, false)
                    else -> {}
                }
            }
        }

        override fun DetailContentMailCallback(mail: String) {
            sendFireBaseandGAEvent(baseActivity.getString(R.string.event_work_apply_type_email), "click", false)
            actionSendEmail(mail)
        }

        override fun SalaryWebView(url: String?) {
            DeepLinkHelper.INSTANCE.openWebLink(this@JobDetailPageFragment, url.orEmpty(), baseActivity.getString(R.string.work_treatment))
        }

        override fun ShowSameList(pos: Int) {

        }
    }

    /**
     * Wraps one job as a one-item list at index 0 with paging off, so setupNearbyPage never
     * fetches neighbours for it.
     */
    fun setJobData(mJobdata: JobData) {
        val tmpJob = ArrayList<JobData>()
        tmpJob.add(mJobdata)
        setData(tmpJob, 0, false, null)
    }

    /**
     * Must be called before the view is created, because onCreateView fetches
     * jobDataArrayList[firstPos] only when no detail has been loaded yet. addAll appends, so a
     * second call stacks onto the earlier list rather than replacing it.
     */
    fun setData(jobDataArrayList: ArrayList<JobData>, pos: Int, isPage: Boolean, dataPageListener: DataPageListener?) {
        leftPos = pos
        rightPos = pos
        firstPos = pos
        this.isPage = isPage
        this.jobDataArrayList.addAll(jobDataArrayList)
        this.dataPageListener = dataPageListener
        // Pages already loaded, assuming pages of 20 jobs. For example, 45 jobs give 3 and 20 jobs give 1.
        mPageIndex = (jobDataArrayList.size + 19) / 20
        // getAllCount has to run before isHasNext, because isHasNext reads the mSearchCount it
        // sets.
        getAllCount(jobDataArrayList)
        isHasNext()
    }

    /**
     * Receives the next page requested through DataPageListener.LoadMorePage. An empty page is
     * ignored and does not advance; otherwise the jobs are appended, and loadNextPage now finds a
     * job at rightPos + 1 and fetches it.
     */
    fun setNextData(tmpJobList: ArrayList<JobData>) {
        if (tmpJobList.size > 0) {
            jobDataArrayList = getJobList(tmpJobList)
            loadNextPage()
        }
    }

    /**
     * Builds a summary carrying only the position id. Everything else comes from the detail
     * request.
     */
    fun setId(positionId: String) {
        val job = JobData()
        job.positionID = positionId
        setJobData(job)
    }

    fun setMapListLintener(mapListLintener: MapListListener?) {
        this.mapListLintener = mapListLintener
    }

    fun setCollecUpdateListListener(searchListListener: SearchResultListHelper.SearchDataUpdateListener) {
        this.searchListListener = searchListListener
    }

    /**
     * Runs one step of the chat hint chain. If the step returns a single-button message, it is
     * shown; if it returns a message with a button action, the action dialog is shown. If neither
     * flag is set, the returned processEventType names the next check, which runs recursively
     * until some step yields a dialog.
     */
    private fun getHintMessage(hintData: IMJobOnlineAskMagData) {
        checkJobOnlineAskProcess(hintData.processEventType) { data ->
            if (data != null) {
                when (data.isShowDialogSingleBtn) {
                    true -> showHintConfirmMsg(data.hintMessageRes, data.actionTextRes)
                    false -> data.btnAction?.let {
                        showHintMsgHasActionToResumeMain(it, data.hintMessageRes, data.actionTextRes)
                    }
                    else -> data.processEventType?.let {
                        getHintMessage(data)
                    }
                }
            }
        }
    }

    /**
     * Maps a process event to one check, and each check reports its result through callBack. Any
     * other event, including null, yields a generic message with an OK button.
     */
    private fun checkJobOnlineAskProcess(
        processEvent: JobOnlineAskMsgEventType.ProcessEvent?,
        callBack: (IMJobOnlineAskMagData?) -> Unit
    ) {
        when (processEvent) {
            JobOnlineAskMsgEventType.ProcessEvent.CHECK_USER_AGE_STATE ->
                checkUnderageState(checkAgeStateListener(callBack))

            // The callback runs only when the resume list call succeeds, as callApiResumeList
            // shows, so on failure the chain stops without a dialog.
            JobOnlineAskMsgEventType.ProcessEvent.CHECK_RESUME_STATE ->
                callApiResumeList { resumeList ->
                    callBack.invoke(imDataHolder.getIsHasResumeListState(resumeList))
                }

            JobOnlineAskMsgEventType.ProcessEvent.CHECK_JOB_AND_USER_STATE ->
                callBack.invoke(imDataHolder.getJobAndCompanyState(jobDetailData?.companyBlock, jobDetailData?.positionBlock))

            else -> {
                val hintMessageNotExist = IMJobOnlineAskMagData(R.string.replace_api_no_200, R.string.tips_ok)
                callBack.invoke(hintMessageNotExist)
            }
        }
    }

    /**
     * A null resource id becomes empty text rather than failing.
     */
    private fun showHintConfirmMsg(message: Int?, actionText: Int?) {
        baseActivity?.apply {
            this@JobDetailPageFragment.showSingleCustomDialog(
                getString(R.string.title_tip),
                message?.let { getString(it) }.orEmpty(),
                actionText?.let { getString(it) }.orEmpty(),
                hintConfirmAction(),
                true
            )
        }
    }

    /**
     * Shows a two-button dialog whose confirm action comes from hintActionToResumeMain. Cancelling
     * clears both pending-dialog flags, so checkIsShowKeepDialog will not show this dialog again
     * when the view is recreated.
     */
    private fun showHintMsgHasActionToResumeMain(
        buttonAction: JobOnlineAskMsgEventType.ButtonAction?,
        message: Int?,
        actionText: Int?
    ) {
        baseActivity?.apply {
            FirebaseAnalyticsManager.sendEvent(getString(R.string.event_job_chat_chat_confirm_im_details), CatchLogEvent.CLICK)
            this@JobDetailPageFragment.showCustomDialog(
                getString(R.string.title_tip),
                message?.let { getString(it) }.orEmpty(),
                actionText?.let { getString(it) }.orEmpty(),
                hintActionToResumeMain(buttonAction, this, this@JobDetailPageFragment),
                getString(R.string.btn_cancel)
            ) {
                imDataHolder.setAnchorDialogFlag(false)
                imDataHolder.setNoResumeDialogFlag(false)
            }
        }
    }

    /**
     * Takes the total from the first job that is not a top entry and stops there. For example,
     * [top, normal with totalCount 45, …] gives 45, while a list of only top jobs leaves 0, so
     * isHasNext then reports no next page. An empty list also sends the empty-search event.
     */
    private fun getAllCount(dataList: ArrayList<JobData>?) {
        if (dataList != null) {
            if (dataList.size == 0) {
                sendFireBaseandGAEvent(baseActivity?.getString(R.string.event_job_search_null), "click", false)
            }
            mSearchCount = 0
            for (data in dataList) {
                if (!data.isTop()) {
                    mSearchCount = data.totalCount
                    return
                }
            }
        }
    }

    /**
     * Opens a mailto intent for the address. startActivity throws when no app can handle it, and
     * that exception is caught here.
     */
    fun actionSendEmail(emailStr: String?) {
        try {
            val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$emailStr"))
            startActivity(emailIntent)
        } catch (e: Exception) {
            e.stackTrace
        }
    }

    /**
     * While the map layout is visible, back closes the map instead of leaving. Otherwise the list
     * and search listeners are told to refresh before the page is popped.
     */
    override fun gotoBack() {
        try {
            if (mMapLayout != null && mMapLayout?.visibility == View.VISIBLE) {
                switchMode()
            } else {
                mapListLintener?.onMapListListener()
                searchListListener?.oCollectUpdate()
                super.gotoBack()
            }
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * Handles the clicks the detail adapters forward by view id. Nothing happens without an
     * attached activity.
     */
    override fun DetailClickListener(view: View?) {
        if (baseActivity == null) {
            return
        }
        when (view?.id) {
            R.id.resume_experience_layout -> if (jobDetailData != null && jobDetailData?.companyID != null) {
                sendFireBaseandGAEvent(baseActivity.getString(R.string.event_description_application), "click", false)
                DeepLinkHelper.INSTANCE.openWebLink(this, experienceURL + jobDetailData?.companyID, baseActivity.getString(R.string.resume_experience))
            }
            R.id.companyNameText, R.id.company_name -> {
                openCompanyDetail()
            }
            // The job is stored under LOGIN_JOB_DATA before the login check, so it is available on
            // either path. When logged in, the compete page needs the subscribe button that the
            // adapter registered through CompeteDetailListener and it returns early without it;
            // when logged out, FROM_COMPETE makes onResume open the compete page after login.
            R.id.compete_layout -> {
                sendFireBaseandGAEvent(baseActivity.getString(R.string.event_compete_analysis), "click")
                mDataManager.setData(DataManagerKey.LOGIN_JOB_DATA, jobDetailData)
                if (isLogin) {
                    if (mSubButton == null || jobDetailData?.positionID == null) return

                    val competeDetailFragment = CompeteDetailFragment()
                    competeDetailFragment.setData(jobDetailData?.positionID, mSubButton?.isSelected ?: false, "${mSubButton?.text}")
                    gotoNextPage(competeDetailFragment)
                } else {
                    mDataManager.setData(DataManagerKey.IS_FROM_JOB_LIST, true)
                    mDataManager.setData(DataManagerKey.FROM_COMPETE, true)
                    gotoNextPage(LoginFragment())
                }
            }
            // A logged-in click is debounced by canClickAgain and then starts the hint chain with
            // the age check. A logged-out click stores the job and a flag for the login page
            // before opening it.
            R.id.bt_chat_chat -> {
                FirebaseAnalyticsManager.sendEvent(baseActivity.getString(R.string.event_job_chat_chat), CatchLogEvent.CLICK)
                if (isLogin) {
                    if (!Utils.canClickAgain()) return
                    checkJobOnlineAskProcess(JobOnlineAskMsgEventType.ProcessEvent.CHECK_USER_AGE_STATE){ data ->
                        if (data != null) {
                            getHintMessage(data)
                        }
                    }
                } else {
                    mDataManager.setData(DataManagerKey.LOGIN_JOB_DATA, jobDetailData)
                    mDataManager.setData(DataManagerKey.FROM_CHAT_CHAT, true)
                    gotoNextPage(LoginFragment())
                }
            }
            else -> {}
        }
    }

    /**
     * Opens the chat page for this detail's company and position.
     */
    internal fun goToChatPage(jobDetailData: JobDetailData) {
        gotoNextPage(IMDetailFragment.newInstance(true, jobDetailData.companyID, jobDetailData.positionID))
    }

    override fun ItemDelivery(pos: Int, s: String?) {
        TODO("Not yet implemented")
    }

    /**
     * Opens a similar job as a new detail page. The count under LOOP_SAME_JOB_DETAIL starts at 0
     * on the first nested open and increases on each further one, and every new page reads it back
     * in onCreateView.
     */
    override fun ItemListener(pos: Int, id: String) {
        baseActivity ?: return
        val key = String.format(baseActivity.getString(R.string.event_description_index), pos)
        sendFireBaseandGAEvent(key, "click", true)
        if (DataManager.getInstance(context).getData(DataManagerKey.LOOP_SAME_JOB_DETAIL) != null) {
            count++
        } else {
            count = 0
        }
        DataManager.getInstance(context).setData(DataManagerKey.LOOP_SAME_JOB_DETAIL, this.count)
        if (id.isNotEmpty()) {
            // The new page carries only the id, so it fetches its own detail. hideAndGoToNextPage
            // keeps this page hidden rather than destroyed, so onHiddenChanged runs when the user
            // comes back.
            val f = JobDetailPageFragment().apply {
                setId(id)
            }
            hideAndGoToNextPage(f)
        }
    }

    /**
     * For example, a stored count of 1 drops to 0 and the key is removed, so the next ItemListener
     * call starts again at 0.
     */
    private fun decreaseLoopSameJobDetailCount() {
        // 返回上一頁時遞減重複開啟同職缺的次數, 歸零時移除紀錄
        if (DataManager.getInstance(context).getData(DataManagerKey.LOOP_SAME_JOB_DETAIL) != null) {
            count -= 1
            if (count <= 0) {
                DataManager.getInstance(context).removeData(DataManagerKey.LOOP_SAME_JOB_DETAIL)
            } else {
                DataManager.getInstance(context).setData(DataManagerKey.LOOP_SAME_JOB_DETAIL, count)
            }
        }
    }

    /**
     * A null type becomes an empty string. typeString prefixes the event names in onResume and
     * onActionButtonClickListener and is passed on to DeliveryFragment.
     */
    fun setType(type: String?) {
        var type = type
        if (type == null) {
            type = ""
        }
        typeString = type
    }

    fun setFromVoice(isFromVoice: Boolean) {
        this.isFromVoice = isFromVoice
    }

    /**
     * Has three cases. If jobs remain past rightPos in the local list, the next one is fetched and
     * appended. Otherwise, if the search has more results, the next page is requested. Otherwise,
     * the last-item hint image is shown for 3 seconds.
     */
    fun loadNextPage() {
        if (jobDataArrayList.size - 1 > rightPos) {
            // With 10 jobs and rightPos 8, rightPos becomes 9 and the detail is appended at the
            // current size of jobDetailDataArrayList.
            rightPos++
            arrayPos = jobDetailDataArrayList.size
            getJobDetail(jobDataArrayList[rightPos])
        } else if (hasNextPage) {
            // Requests the page after the loaded jobs through the listener. For example, 40 loaded
            // jobs gives page 3. The new jobs come back through setNextData.
            mPageIndex = (jobDataArrayList.size + 19) / 20 + 1
            dataPageListener?.LoadMorePage(mPageIndex)
            return
        } else {
            imageToast?.setImageResource(R.drawable.hint_last_3sec)
            showImage(3000)
        }
    }

    /**
     * Fetches the job before leftPos and marks it for insertion at index 0. Nothing happens at
     * index 0, so opening the first job of a list never loads a previous page.
     */
    fun loadLastPage() {
        if (leftPos > 0 && jobDataArrayList.size > leftPos) {
            leftPos--
            showPos = 1
            arrayPos = 0
            isLoadLast = true
            getJobDetail(jobDataArrayList[leftPos])
        }
    }

    /**
     * Sets isLoading before the request so getShowPos ignores swipes until the result is handled.
     */
    private fun getJobDetail(jobData: JobData) {
        this.jobData = jobData
        isLoading = true
        callApiGetJobDetail(jobData)
    }

    /**
     * Returns true only when getTutorialData calls its callback before it returns, because the
     * flag is read right after the call.
     */
    private fun isNeedToShowTutor(): Boolean {
        var isNeedToShowTutor = false
        tutorialHelper.getTutorialData(TutorialHelper.Type.JOB_CHAT, false) { _, _ ->
            isNeedToShowTutor = true
        }
        return isNeedToShowTutor
    }

    /**
     * Handles the apply button. It sends an event chosen by recruit state, voice origin and
     * typeString, then checks login, age and the token before loadDistinctSimilarJobs picks the
     * next page. A logged-out user is sent to login with the job stored for the return.
     */
    override fun onActionButtonClickListener(data: JobDetailData?) {
        if (baseActivity == null) {
            return
        }
        if (!Utils.canClickAgain()) {
            return
        }
        if (!jobDetailData!!.isRecruitFlag) {
            FirebaseAnalyticsManager.sendEvent(baseActivity.getString(R.string.event_description_contact_company), CatchLogEvent.CLICK)
        } else if (isFromVoice) {
            sendFireBaseandGAEvent(baseActivity.getString(R.string.event_voice_search_job_i_want), "click", false)
        } else {
            sendFireBaseandGAEvent(typeString + "_" + baseActivity.getString(R.string.event_description_i_want), "click", false)
        }
        facebookLogEvent("fb_mobile_content_view", Bundle())
        if (isLogin) {
            checkUnderageState(object : OnCheckAgeStateListener {
                override fun adultState() {
                    showProgressView(true)
                    checkToken(userData.userID, userData.userPwd, object : ConnectListener {
                        override fun onResult(result: ResultHttpData) {
                            dismissProgressView()
                            // A multi-apply job with similar jobs opens the similar-apply page;
                            // otherwise the normal delivery page opens.
                            lifecycleScope.launch { loadDistinctSimilarJobs(data, userData) }
                        }
                    })
                }

                override fun underageState() {
                }
            })
        } else {
            mDataManager.setData(DataManagerKey.IS_FROM_JOB_LIST, true)
            mDataManager.setData(DataManagerKey.LOGIN_JOB_DATA, jobDetailData)
            gotoNextPage(LoginFragment())
        }
    }

    /**
     * Submits a report with the user, device and job details under tag 30012. onResult dismisses
     * the progress view and shows a success or failure snackbar for that tag.
     */
    private fun sendReport(subject: String?, question: String, happenTime: String) {
        if (baseActivity == null) {
            return
        }
        val user = userData
        val model = Build.MODEL
        val androidVersion = Build.VERSION.RELEASE
        val version = String.format(baseActivity.getString(R.string.job_version), "5.9.20.2", 761)
        val content = jobDetailData?.companyName +
            "\n" + baseActivity.getString(R.string.company_id) + jobDetailData?.companyID
        val companyData = jobDetailData?.position +
            "\n" + baseActivity.getString(R.string.position_id) + jobDetailData?.positionID
        val dt = Date()
        showProgressView(true)
        sendFireBaseandGAEvent(baseActivity.getString(R.string.event_description_report_send), "click", false)
        ApiManager.getInstance().suggestReply(
            30012,
            user.userID,
            subject,
            question,
            user.name,
            user.email,
            user.mobilePhone,
            model,
            androidVersion,
            version,
            content,
            companyData,
            happenTime,
            this
        )
    }

    /**
     * Sends the view log off the main thread. It needs both a user and a loaded detail, and does
     * nothing without either.
     */
    private fun sendViewLogFromDetail() {
        lifecycleScope.launch(Dispatchers.IO) {
            userData?.let { userData ->
                jobDetailData?.let { job ->
                    val repository = OthersApiRepository(OthersRetrofitApiManager)
                    repository.awsLog(job.toAwsLog(userData.talentNo, AwsEventType.VIEW)) { }
                }
            }
        }
    }


    /**
     * Chooses the apply path. A logged-out user goes to login. A missing detail shows an error
     * dialog that closes the page. A job whose recruit flag is false opens a bottom sheet of
     * contact methods. Otherwise, the delivery page opens, or the similar-apply page when a
     * similar-jobs list is passed.
     */
    internal fun openDeliverResumePage(similarJobs: List<SimilarJobData>? = null) {
        if (userData != null && baseActivity != null) {
            if (!isLogin) {
                mDataManager.setData(DataManagerKey.IS_FROM_JOB_LIST, true)
                mDataManager.setData(DataManagerKey.LOGIN_JOB_DATA, jobDetailData)
                gotoNextPage(LoginFragment())
                return
            }

            if (jobDetailData == null) {
                baseActivity.showDialog(
                    baseActivity.getString(R.string.system_title),
                    baseActivity.getString(R.string.error_failed_to_load_data),
                    baseActivity.getString(R.string.btn_ok)
                ) { _, _ -> onFragmentBackPressed() }
                return
            }

            if (jobDetailData?.isRecruitFlag == false) {
                val adapter = DetailContentAdapterK()
                val deliveryList =
                    Utils.getUtils(baseActivity).getDeliveryList(jobDetailData)
                // The rows are built by Utils.getDeliveryList from the detail and report clicks
                // through conentCallback, so the address rows there close this sheet before
                // showing the map.
                adapter.DetailContentAdapter(baseActivity, deliveryList, true, conentCallback)
                showBottomSheetDialog(adapter)
                bottomSheetDialog?.show()
            } else {
                if (null == similarJobs) {
                    val f = DeliveryFragment()
                    f.setType(typeString)
                    f.setFromVoice(isFromVoice)
                    gotoNextPage(f)
                } else gotoNextPage(SimilarApplyFragment.newInstance(jobDetailData!!, similarJobs))
            }
        }
    }

    /**
     * Builds and stores the sheet but does not show it; callers call show. Each call replaces the
     * previous sheet reference.
     */
    fun showBottomSheetDialog(adapter: DetailContentAdapterK?) {
        bottomSheetDialog = CustomBottomSheet(baseActivity, 1)
        bottomSheetDialog?.setBottomSheetTitle(baseActivity.getString(R.string.title_deliver))

        bottomSheetDialog?.checkButton?.visibility = View.GONE
        bottomSheetDialog?.rightTextView?.visibility = View.INVISIBLE

        val view = layoutInflater.inflate(R.layout.recruit_information, null)
        bottomSheetDialog?.addCustomViewLayout?.addView(view)

        bottomSheetDialog?.recyclerView?.run {
            layoutManager = LinearLayoutManager(baseActivity)
            itemAnimator = DefaultItemAnimator()
            this.adapter = adapter
        }
    }

    /**
     * The response comes back to this fragment's onResult under tag 20014. The request body is
     * recorded with ApiLogHelper, and onResult calls ApiLogHelper.callApi when the response
     * arrives.
     */
    private fun callApiGetJobDetail(jobData: JobData) {
        showCustomProgressView(true)
        ApiManager.getInstance().getJobDetail(20014, jobData.positionID, userData?.userID, this, true)
        ApiLogHelper.setRequestData(GetPositionDetailBody(jobData.positionID))
    }

    /**
     * The response is first passed to onResult, so the shared failure handling applies, such as
     * the dialog for code -1. Then the callback runs, but only for a 200 response with data.
     */
    private fun callApiResumeList(callBack: (List<ResumeData>?) -> Unit) {
        showCustomProgressView(true)
        ApiManager.getInstance().getResumeList(
            20044, userId, 2
        ) { data ->
            onResult(data)
            dismissProgressView()
            if (data.rtnData != null && data.rtnCode == 200) {
                // Elements that are not ResumeData are dropped, and data that is not an array
                // gives null.
                callBack.invoke((data.rtnData as? Array<*>)?.mapNotNull { it as? ResumeData })
            }
        }
    }

    /**
     * Logs an event against the job detail screen, with the item name resolved from a string
     * resource.
     */
    private fun callApiCatchLog(event: CatchLogEvent,
                                @StringRes itemNameRes: Int,
                                otd: String? = null) {
        I18nApiLogHelper.INSTANCE.callApiCatchLog(
            baseActivity,
            CatchLogName.JOB_DETAIL,
            event,
            baseActivity.getString(itemNameRes),
            otd = otd
        )
    }

    /**
     * The map opens or closes only when the detail has valid coordinates; otherwise the call does
     * nothing, including the back handling that relies on it.
     */
    private fun switchMode() {
        if (jobDetailData != null && (Utils.isValidPosition(jobDetailData?.xpoint, jobDetailData?.ypoint))) {
            showMode()
        }
    }

    /**
     * Toggles the map. Closing it removes the map fragment and restores the title. Opening it
     * attaches a new SupportMapFragment and shows progress, but the layout becomes visible only in
     * onMapReady. commitAllowingStateLoss lets the transaction run even after the state is saved.
     */
    private fun showMode() {
        if (isMapMode) {
            if (mapFrag != null) {
                childFragmentManager.beginTransaction().remove(mapFrag!!).commitAllowingStateLoss()
            }
            mMapLayout?.visibility = View.GONE
            titleName?.text = getTranslatedText(R.string.detailJob_jobDescription)
        } else {
            mapFrag = SupportMapFragment()
            mapFrag?.getMapAsync(this)
            childFragmentManager.beginTransaction().replace(R.id.mapContainer, mapFrag!!).commitAllowingStateLoss()
            showProgressView(true)
        }
        // The flag flips after either branch, so consecutive calls alternate between opening and
        // closing.
        isMapMode = !isMapMode
    }

    /**
     * Registers this fragment for back presses, so back closes the map through
     * onFragmentBackPressed before it leaves the page.
     */
    private fun setMap(address: String?) {
        val mBaseActivity = baseActivity
        mBaseActivity?.setBackPressedListener(this)
        switchMode()
    }

    /**
     * Turns off the my-location button and layer and zooms to level 17. It then places the company
     * marker through Utils.setMap, with a callback that opens turn-by-turn directions. Finally it
     * reveals the map layout and clears the progress started in showMode.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        val settings = googleMap.uiSettings
        settings?.isMyLocationButtonEnabled = false

        if (Utils.checkHasMyLocationPermission(activity)) {
            googleMap.isMyLocationEnabled = false
        }
        googleMap.animateCamera(CameraUpdateFactory.zoomTo(17f))
        jobDetailData?.let {
            Utils.setMap(
                googleMap,
                it.companyName,
                it.xpoint,
                it.ypoint
            ) {
                // The destination is the coordinates joined as "x,y".
                val xypoint = jobDetailData?.xpoint + "," + jobDetailData?.ypoint
                val gmmIntentUri =
                    Uri.parse("https://www.google.com/maps/dir/?api=1&destination=$xypoint")
                val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                startActivity(mapIntent)
            }
        }
        mMapLayout?.visibility = View.VISIBLE
        titleName?.text = baseActivity?.getString(R.string.title_company_detail_map)
        dismissProgressView()
    }

    private fun openCompanyDetail() {
        val f = CompanyDetailFragment.newInstance(jobDetailData?.companyID)
        gotoNextPage(f, true)
    }

    /**
     * The snackbar action loads the collect folders, showing progress while it loads, and then
     * opens the folder chooser.
     */
    private fun showFavoriteSnackbar(message: String) {
        JobCollectHelper.INSTANCE.showFavoriteSnackbar(view, message = message) {
            JobCollectHelper.INSTANCE.callApiGetJobCollectFolder(this, { isShow ->
                if (isShow) showProgressView(true) else dismissProgressView()
            }) {
                JobCollectHelper.INSTANCE.showChooseFolderBottomSheet(this, it)
            }
        }
    }

    /**
     * Runs when the user returns from a page opened with hideAndGoToNextPage. Collect, read and
     * box states may have changed on that page, so the similar lists and box count are rebuilt,
     * and a reminder dialog hidden for a web link is shown again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (!hidden) {
            decreaseLoopSameJobDetailCount()
            jobDetailAdapter?.refreshSimilarJobList(convertToSimilarJobViewData(similarJobDataList), showPos)
            partTimeJobDetailAdapter?.updateSimilarJobList(convertToSimilarJobViewData(similarJobDataList), showPos)

            if (isSelfEmployedReminderDialogShow) {
                isSelfEmployedReminderDialogShow = false
                selfEmployedReminderdialogFragment?.show(childFragmentManager, "")
            }

            setJobDetailAdapterApplicationBoxCount(showPos)
        }

    }

    /**
     * Stores the subscribe button the adapter hands over. The compete page reads its selected
     * state and text.
     */
    override fun CompeteDetailListener(btn_sub: TextView?) {
        mSubButton = btn_sub
    }

    /**
     * Besides the screen events, this consumes one-shot flags left by other pages.
     * OPEN_REPORT_DIALOG opens the report sheet. The current detail is republished. FROM_COMPETE,
     * set before login in DetailClickListener, opens the compete page once the user returns logged
     * in.
     */
    override fun onResume() {
        super.onResume()
        if (!isFromVoice) {
            mFireBaseEvent = baseActivity?.getString(R.string.event_job_detail)
            if (typeString.isNotEmpty()) {
                sendFireBaseandGAEvent(typeString + "_" + mFireBaseEvent, "")
            }
        } else {
            sendFireBaseandGAEvent(baseActivity?.getString(R.string.event_voice_search_job_detail), "", false)
        }

        baseActivity.noTitle()
        baseActivity.setBackPressedListener(this)

        if (mDataManager.getData(DataManagerKey.OPEN_REPORT_DIALOG) != null) {
            if (mDataManager.getData(DataManagerKey.OPEN_REPORT_DIALOG) as Boolean) {
                mDataManager.removeData(DataManagerKey.OPEN_REPORT_DIALOG)
                showReportDialog()
            }
        }

        if (jobDetailData != null) {
            mDataManager.setData(DataManagerKey.JOBDETAILDATA, jobDetailData)
        }
        if (jobDetailData != null && mDataManager.getData(DataManagerKey.FROM_COMPETE) != null) {
            val isFromCompete = mDataManager.getData(DataManagerKey.FROM_COMPETE) as Boolean
            if (isFromCompete && isLogin) {
                if (mDataManager.getData(DataManagerKey.FROM_COMPETE) != null) {
                    val isFromCompete2 = mDataManager.getData(DataManagerKey.FROM_COMPETE) as Boolean
                    if (isFromCompete2) {
                        showCustomProgressView(true)
                        mDataManager.removeData(DataManagerKey.FROM_COMPETE)
                        mDataManager.setData(DataManagerKey.LOGIN_JOB_DATA, jobDetailData)
                        val mFragment = CompeteDetailFragment()
                        mFragment.setData(jobDetailData?.positionID, true, "${mSubButton?.text}")
                        gotoNextPage(mFragment)
                    } else {
                        mDataManager.removeData(DataManagerKey.FROM_COMPETE)
                    }
                } else {
                    mDataManager.removeData(DataManagerKey.FROM_COMPETE)
                }
            }
        }
        // These login-return flags are cleared on every resume, so they last only for one trip to
        // the login page.
        mDataManager.removeData(DataManagerKey.FROM_CHAT_CHAT)
        mDataManager.removeData(DataManagerKey.FROM_JOB_DETAIL_COLLECT)
    }

    /**
     * After a backward insert, scrolls back to showPos so the page the user was viewing stays on
     * screen. It then tells the active adapter that the item at arrayPos changed.
     */
    private fun updateDetailDataToJobDetailAdapter(arrayPos: Int) {
        if (isLoadLast) {
            isLoadLast = false
            recyclerJobDetail?.scrollToPosition(showPos)
        }

        when (appModeHelper.getAppMode()) {
            JobType.FULL_TIME -> jobDetailAdapter?.notifyItemUpdated(arrayPos)
            JobType.PART_TIME -> partTimeJobDetailAdapter?.notifyItemUpdated(arrayPos)
            JobType.NONE -> { }
        }

    }

    /**
     * Shared response handler for this fragment's API calls. The callbacks of the resume and
     * similar-job calls also forward their responses here. Code -1 shows a connection dialog; tag
     * 20014 inserts a detail; tag 30012 reports the report result.
     */
    override fun onResult(data: ResultHttpData?) {
        super.onResult(data)
        // A failed detail request clears isLoading here, because setupNearbyPage, which clears it
        // on success, is not reached.
        if (data?.tag == 20014 && data?.rtnCode != 200) isLoading = false
        if (data?.rtnCode == -1) {
            dismissProgressView()
            if (baseActivity == null) {
                return
            }
            showCustomDialog(
                baseActivity.getString(R.string.title_tip),
                baseActivity.getString(R.string.error_internet_connection_failed_tryLater),
                resultErrorAction(),
                true
            )
        }

        if (data != null && data.rtnCode != -1) {
            when (data.tag) {
                20014 -> {
                    ApiLogHelper.callApi(baseActivity)
                    if (data.rtnCode == 200) {
                        if (data.rtnData == null) return
                        val tempJob = data.rtnData as JobDetailData
                        // A detail already in the list, as judged by its equals, is not inserted
                        // again.
                        if (!jobDetailDataArrayList.contains(tempJob)) {
                            jobDetailDataArrayList.add(arrayPos, tempJob)
                        }

                        // Only the first detail becomes the current one here. Later details are
                        // neighbours and become current through getShowPos when swiped to.
                        if (jobDetailDataArrayList.size < 2) {
                            jobDetailData = tempJob
                            setJobDetailData(tempJob)
                            setCollectButtonStatus(jobDetailData?.isCollect == true)
                        }
                        updateCollectData()
                        updateDetailDataToJobDetailAdapter(arrayPos)
                        dismissProgressView()
                        // Chains the neighbour fetches. Each result handled here can trigger the
                        // next one, as traced in setupNearbyPage.
                        setupNearbyPage()
                    } else {
                        dismissProgressView()
                        // Codes -5 and -2 show no dialog. Other failures show the server's message
                        // when there is one, and its OK button closes the page.
                        if (data.rtnCode != -5 && data.rtnCode != -2) {
                            if (data.rtnDataString != null && data.rtnDataString.length > 0) {
                                baseActivity.showDialog(
                                    baseActivity.getString(R.string.system_title),
                                    data.rtnDataString,
                                    baseActivity.getString(R.string.btn_ok)
                                ) { _, _ -> onFragmentBackPressed() }
                            }
                        }
                    }
                }
                30012 -> {
                    dismissProgressView()
                    if (data.rtnCode == 200) {
                        sendFireBaseandGAEvent(baseActivity.getString(R.string.event_description_report_success), "click", false)
                        showBaseSnackBar(baseActivity.getString(R.string.submit_success), SnackBarType.SUCCESS)
                    } else {
                        showBaseSnackBar(baseActivity.getString(R.string.submit_failure), SnackBarType.ERROR)
                    }
                }
            }
        } else {
            // A null response or code -1 only clears progress here; the -1 dialog was already
            // shown above.
            dismissProgressView()
        }
    }

    /**
     * Merges the collect flags of the loaded details into the global collected-id list. A
     * collected job is added once, and an uncollected job is removed.
     */
    private fun updateCollectData() {
        val newIds = JobCollectHelper.INSTANCE.getCollectJobIds().toMutableList()
        for (data in jobDetailDataArrayList) {
            if (data.isCollect) {
                if (!newIds.contains(data.positionID)) {
                    newIds.add(data.positionID)
                }
            } else {
                newIds.remove(data.positionID)
            }
        }
        JobCollectHelper.INSTANCE.setCollectJobIds(newIds)
    }

    // NOTE: 往前幾頁, 要件檢查收藏工作是否還存在
    private fun checkBackPageCollectJobStatus() {
        // Clears the collect flag of any loaded detail whose id is no longer in the global list,
        // so changes made on later pages show up here.
        val newIds = JobCollectHelper.INSTANCE.getCollectJobIds()
        for (data in jobDetailDataArrayList) {
            if (!newIds.contains(data.positionID)) {
                data.isCollect = false
                updateDetailDataToJobDetailAdapter(arrayPos)
            }
        }
    }

    /**
     * Treats a detail with no company id as a closed job: it goes back and shows a toast.
     * Otherwise it serialises the detail for the job detail preference, clears the company one,
     * publishes it to DataManager, saves a "DBJob" read record, and sends the view log.
     */
    private fun setJobDetailData(jobDetailData: JobDetailData?) {
        if (baseActivity == null) return
        if (jobDetailData != null) {
            // 沒有公司編號時視為職缺已關閉
            if (jobDetailData.companyID.isEmpty()) {
                gotoBack()
                Toast.makeText(baseActivity, baseActivity.getString(R.string.tips_position_close), Toast.LENGTH_SHORT).show()
                return
            }
            val dataJson = Gson().toJson(jobDetailData)
            PreferenceHelper.setCompanyDetailFragmentData("")
            PreferenceHelper.setJobDetailFragmentData(dataJson)
            mDataManager.setData(DataManagerKey.SHOW_JOB_OR_COMPANY_FLAG, true, true)
            mDataManager.setData(DataManagerKey.JOBDETAILDATA, jobDetailData)
            val data = ReadData()
            data.type = "DBJob"
            data.readId = jobDetailData.positionID
            data.positionName = jobDetailData.position
            data.positionCompany = jobDetailData.companyName
            data.salary = jobDetailData.salary
            saveReadData(data)
            sendViewLogFromDetail()
        }
    }

    /**
     * Places the AI assistant view, opens the assistant chat on click, and logs its events through
     * callApiCatchLog.
     */
    private fun setAIAssistantView(): AIAssistantAndMessageView? = aiAssistantView?.apply {
        setAIAssistantMargin(20f.DP, 190f.DP)
        setAIAssistantClickListener {
            val eventStr = getString(R.string.event_ai_assistant_job_detail_enter)
            FirebaseAnalyticsManager.sendEvent(eventStr, CatchLogEvent.CLICK)
            gotoNextPage(AIAssistantChatFragment.newInstance())
        }
        setAIAssistantViewMasaLogEvent(object :
            AIAssistantViewMasaLogEvent {
            override fun onAIAssistantClickEvent(event: CatchLogEvent,
                                                 @StringRes itemName: Int) {
                callApiCatchLog(event, itemName)
            }
        })
    }

    // 報告框
    private fun showReportDialog() {
        if (baseActivity == null) return
        // The sheet is sized to the full display height.
        val dm = DisplayMetrics()
        baseActivity.windowManager.defaultDisplay.getMetrics(dm)
        val height = dm.heightPixels
        val sheet = ReportBottomSheet(baseActivity)
        sheet.setHeight(height)
        sheet.rightTextView.setOnClickListener {
            if (!isLogin) {
                mDataManager.setData(DataManagerKey.IS_FROM_JOB_LIST, true)
                gotoNextPage(LoginFragment())
                return@setOnClickListener
            }
            // isEmpty starts from the sheet's own check and is also forced true when no subject is
            // chosen.
            var isEmpty = sheet.checkBoxIsEmpty()
            val subject = sheet.subject
            val question = sheet.question
            if (subject == null || subject.isEmpty()) {
                showCustomDialog(
                    baseActivity.getString(R.string.title_tip),
                    baseActivity.getString(R.string.choseType),
                    reportChoseTypeAction(),
                    true
                )
                isEmpty = true
            }
            // Only a complete form is sent, and the sheet closes after sending. An incomplete form
            // keeps the sheet open and shows the first failing rule, checked in the order happen
            // time, empty question, and question shorter than 5 characters.
            if (!isEmpty) {
                val happenTime = sheet.happenTime
                sendReport(subject, question, happenTime)
                sheet.dismiss()
            } else {
                if (sheet.happenTime == null || sheet.happenTime.isEmpty()) {
                    showCustomDialog(
                        baseActivity.getString(R.string.title_tip),
                        baseActivity.getString(R.string.please_full_happen_time),
                        reportFullHappenTimeAction(),
                        true
                    )
                    return@setOnClickListener
                }
                if (sheet.question == null || sheet.question.isEmpty()) {
                    showCustomDialog(
                        baseActivity.getString(R.string.title_tip),
                        baseActivity.getString(R.string.please_input_content),
                        reportPleaseInputAction(),
                        true
                    )
                    return@setOnClickListener
                }
                // A question of 1 to 4 characters gets the same message as an empty one.
                if (sheet.question.length < 5) {
                    showCustomDialog(
                        baseActivity.getString(R.string.title_tip),
                        baseActivity.getString(R.string.please_input_content),
                        reportPleaseInputAction(),
                        true
                    )
                    return@setOnClickListener
                }
            }
        }
        sheet.show()
    }

    /**
     * Returns false while the map is open, after closing it, and true once the page is leaving.
     * The nested-detail count is lowered only on the leaving path.
     */
    override fun onFragmentBackPressed(): Boolean {
        if (mMapLayout != null && mMapLayout?.visibility == View.VISIBLE) {
            switchMode()
            return false
        }
        mapListLintener?.onMapListListener()

        searchListListener?.oCollectUpdate()
        super.onFragmentBackPressed()
        decreaseLoopSameJobDetailCount()

        return true
    }

    /**
     * Clears the pending hint-dialog flags and the job-or-company flag, so a later page starts
     * without them.
     */
    override fun onDestroy() {
        super.onDestroy()

        imDataHolder.setAnchorDialogFlag(false)
        imDataHolder.setNoResumeDialogFlag(false)
        mDataManager.removeData(DataManagerKey.SHOW_JOB_OR_COMPANY_FLAG, true)
        mapListLintener?.onMapListListener()
    }

    /**
     * Builds the page. The more menu's choice comes back through the request key handled in
     * setFragmentResultListener. The first-open hint image is shown only on the first paged open
     * while FIRST_OPEN_JOB_DETAIL stays unset. The adapter is chosen by app mode. The first detail
     * and its similar jobs are fetched only when nothing is loaded yet, so recreating the view
     * does not fetch again.
     */
    @SuppressLint("MissingInflatedId")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.job_detail_page_layout, container, false)
        view.findViewById<ImageView>(R.id.ic_back).setOnClickListener(myOnClickListener)
        view.findViewById<ImageView>(R.id.more_button).setOnClickListener {
            val moreItems = arrayListOf<MoreBottomSheetViewData>()
            moreItems.add(
                MoreBottomSheetViewData(
                    JobDetailPageMoreType.SHARE.code,
                    baseActivity.getString(R.string.share_job)
                )
            )
            moreItems.add(
                MoreBottomSheetViewData(
                    JobDetailPageMoreType.REPORT.code,
                    baseActivity.getString(R.string.report_job)
                )
            )
            MoreBottomSheetDialogFragment.newInstance(moreItems).show(childFragmentManager, "")
        }
        recyclerJobDetail = view.findViewById(R.id.recycler_job_detail)
        setRecyclerView()
        mMapLayout = view.findViewById(R.id.mapLayout)
        titleName = view.findViewById(R.id.title_name)
        titleName?.text = getTranslatedText(R.string.detailJob_jobDescription)
        mapContainer = view.findViewById<FrameLayout>(R.id.mapContainer)
        imageToast = view.findViewById(R.id.image_toast)
        aiAssistantView = view.findViewById(R.id.aiAssistantView)
        if (isPage) {
            if (mDataManager.getData(DataManagerKey.FIRST_OPEN_JOB_DETAIL) == null) {
                mDataManager.setData(DataManagerKey.FIRST_OPEN_JOB_DETAIL, true)
                // 延遲3秒才關閉
                showImage(3000)
            } else {
                imageToast?.visibility = View.GONE
            }
        }

        when (appModeHelper.getAppMode()) {
            JobType.FULL_TIME -> {
                aiAssistantView?.updateAIAssistantName(getTranslatedText(R.string.detailJob_aiAssistant_fullTime))
                setJobDetailAdapter()
            }
            JobType.PART_TIME -> {
                aiAssistantView?.updateAIAssistantName(getTranslatedText(R.string.detailJob_aiAssistant_partTime))
                setParTimeJobDetailAdapter()
            }
            JobType.NONE -> { }
        }

        // On a recreated view, jobDetailDataArrayList is already filled, so the fetch is skipped
        // and the adapter setup scrolls back to showPos instead.
        if (jobDetailDataArrayList.size == 0 && jobDataArrayList.size > 0) {
            getJobDetail(jobDataArrayList[firstPos])
            callSimilarJobApi(jobDataArrayList[firstPos].positionID)
        }
        val findLocationButton = view.findViewById<ImageButton>(R.id.btnPathPlanning)
        findLocationButton.visibility = View.GONE
        findLocationButton.setOnClickListener(myOnClickListener)
        // Restores the nested-detail count shared through DataManager, so this page's increments
        // and decrements continue from the stored value.
        if (DataManager.getInstance(context).getData(DataManagerKey.LOOP_SAME_JOB_DETAIL) != null) {
            count = DataManager.getInstance(context).getData(DataManagerKey.LOOP_SAME_JOB_DETAIL) as Int
        }

        return view
    }

    /**
     * Number of nested detail pages opened from similar jobs, kept in step with
     * LOOP_SAME_JOB_DETAIL in DataManager.
     */
    private var count = 0

    /**
     * Shows the hint image and hides it again after time milliseconds.
     */
    private fun showImage(time: Int) {
        if (imageToast != null) {
            imageToast?.visibility = View.VISIBLE
            imageToast?.postDelayed({
                imageToast?.visibility = View.GONE
            }, time.toLong())
        }
    }

    /**
     * Creates the full-time adapter once and wires its callbacks. Each similar-job refresh
     * rebuilds the view data from similarJobDataList, so current collect, read and box states are
     * shown. When the adapter already exists, as on a recreated view, it is reattached and
     * scrolled back to showPos.
     */
    private fun setJobDetailAdapter() {
        if (jobDetailAdapter == null) {
            jobDetailAdapter = JobDetailAdapterK()
            jobDetailAdapter?.setData(baseActivity, jobDetailDataArrayList,
                convertToSimilarJobViewData(similarJobDataList),
                this, this, conentCallback, this,
                ApplicationBoxDataHolder.INSTANCE.getApplicationBoxCount())
            jobDetailAdapter?.setOnSimilarJobCollectIconClickListener(getOnSimilarJobCollectIconClickListener {
                jobDetailAdapter?.refreshSimilarJobList(
                    convertToSimilarJobViewData(similarJobDataList),
                    it
                )
            })
            jobDetailAdapter?.setOnSimilarJobApplicationBoxButtonClickListener(
                getOnSimilarJobApplicationBoxButtonClickListener {
                    jobDetailAdapter?.refreshSimilarJobList(
                        convertToSimilarJobViewData(similarJobDataList),
                        it
                    )
                    setJobDetailAdapterApplicationBoxCount(it)
                }
            )
            jobDetailAdapter?.setOnSimilarJobTypeTabSelectedListener(
                object :
                    JobDetailAdapterK.OnSimilarJobTypeTabSelectedListener {
                    override fun onSimilarJobTypeTabSelected(currentPagePosition: Int, type: String) =
                        jobDetailAdapter?.refreshSimilarJobList(
                            convertToSimilarJobViewData(similarJobDataList),
                            currentPagePosition
                        ) ?: Unit
                })

            // Keeps the reminder dialog in a field so the link-click result can dismiss it and
            // onHiddenChanged can show it again.
            jobDetailAdapter?.setOnSalaryTipIconClickListener(object :
                OnSalaryTipIconClickListener {
                override fun onClick(salaryTipType: Int) {
                    selfEmployedReminderdialogFragment = SelfEmployedReminderDialogFragment.newInstance(
                        ContextCompat.getColor(baseActivity, R.color.blue_color)
                    )
                    selfEmployedReminderdialogFragment?.show(childFragmentManager, "")
                }
            })

            // Opens the application box page, or sends a logged-out user to login with the return
            // flags set.
            jobDetailAdapter?.setOnApplicationBoxButtonClickListener(object :
                PartTimeJobDetailAdapter.OnApplicationBoxButtonClickListener {
                override fun onClick() {
                    if (!isLogin) {
                        mDataManager.setData(DataManagerKey.LOGIN_JOB_DATA, jobDetailData)
                        mDataManager.setData(DataManagerKey.FROM_JOB_DETAIL_COLLECT, true)
                        gotoNextPage(LoginFragment())
                        return
                    }
                    val applicationBoxFragment = ApplicationBoxFragment()
                    gotoNextPage(applicationBoxFragment)
                }
            })

            // Toggles the job in the application box. The holder receives the current
            // isDeliverFolder state and two callbacks; the first records an add and the second a
            // removal, and each changes local state only on success. The item is then rebound with
            // the box-button payload, and the count is refreshed.
            jobDetailAdapter?.setOnAddToApplicationBoxButtonClickListener(object :
                JobDetailAdapterK.OnAddToApplicationBoxClickListener {
                override fun onClick(position: Int, jobData: JobDetailData) {
                    if (!isLogin) {
                        mDataManager.setData(DataManagerKey.LOGIN_JOB_DATA, jobDetailData)
                        mDataManager.setData(DataManagerKey.FROM_JOB_DETAIL_COLLECT, true)
                        gotoNextPage(LoginFragment())
                        return
                    }
                    // A null positionID gives job id 0.
                    val jobId = jobData.positionID?.toInt() ?: 0
                    ApplicationBoxDataHolder.INSTANCE.changApplicationBoxState(
                        baseActivity,
                        jobId,
                        jobData.isDeliverFolder,
                        { isSuccess, message ->
                            showBaseSnackBar(
                                message,
                                if (isSuccess) SnackBarType.SUCCESS else SnackBarType.ERROR
                            )

                            if (!isSuccess) return@changApplicationBoxState
                            ApplicationBoxDataHolder.INSTANCE.addJobId(jobId)
                            jobData.isDeliverFolder = true
                            jobDetailAdapter?.notifyItemChanged(
                                position,
                                NOTIFY_ADD_TO_APPLICATION_BOX_BUTTON
                            )
                            setJobDetailAdapterApplicationBoxCount(position)
                        },
                        { isSuccess, message ->
                            showBaseSnackBar(
                                message,
                                if (isSuccess) SnackBarType.SUCCESS else SnackBarType.ERROR
                            )

                            if (!isSuccess) return@changApplicationBoxState
                            ApplicationBoxDataHolder.INSTANCE.removeJobId(jobId)
                            jobData.isDeliverFolder = false
                            jobDetailAdapter?.notifyItemChanged(
                                position,
                                NOTIFY_ADD_TO_APPLICATION_BOX_BUTTON
                            )
                            setJobDetailAdapterApplicationBoxCount(position)
                        })
                }
            })

            recyclerJobDetail?.adapter = jobDetailAdapter
        } else {
            recyclerJobDetail?.adapter = jobDetailAdapter
            // Scrolls to the restored page after the next layout pass. The listener removes
            // itself, so it fires only once.
            recyclerJobDetail?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    recyclerJobDetail?.scrollToPosition(showPos)
                    recyclerJobDetail?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                }
            })
        }

        // The chat tutorial hint is prepared only when remote config allows chat for jobs.
        if (AppConfigUtils.INSTANCE.isJobCanChat(baseActivity)) {
            setJobDetailHint()
        }
    }

    /**
     * Pushes the application box count from the shared holder to the page at position.
     */
    private fun setJobDetailAdapterApplicationBoxCount(position: Int) {
        jobDetailAdapter?.setApplicationBoxCount(
            position,
            ApplicationBoxDataHolder.INSTANCE.getApplicationBoxCount()
        )
    }

    /**
     * The part-time counterpart of setJobDetailAdapter. This adapter also receives
     * jobDataArrayList and has a workplace environment list that opens the company place page.
     */
    private fun setParTimeJobDetailAdapter() {
        if (partTimeJobDetailAdapter == null) {
            partTimeJobDetailAdapter = PartTimeJobDetailAdapter()
            partTimeJobDetailAdapter?.setData(jobDataArrayList, jobDetailDataArrayList,
                convertToSimilarJobViewData(similarJobDataList),
                this, this, conentCallback, this,
                ApplicationBoxDataHolder.INSTANCE.getApplicationBoxCount()
            )
            partTimeJobDetailAdapter?.setOnAddToApplicationBoxButtonClickListener(object :
                PartTimeJobDetailAdapter.OnAddToApplicationBoxClickListener {
                override fun onClick(position: Int, jobData: JobDetailData) {
                    if (!isLogin) {
                        mDataManager.setData(DataManagerKey.LOGIN_JOB_DATA, jobDetailData)
                        mDataManager.setData(DataManagerKey.FROM_JOB_DETAIL_COLLECT, true)
                        gotoNextPage(LoginFragment())
                        return
                    }
                    val jobId = jobData.positionID?.toInt() ?: 0
                    ApplicationBoxDataHolder.INSTANCE.changApplicationBoxState(
                        baseActivity,
                        jobId,
                        jobData.isDeliverFolder,
                        { isSuccess, message ->
                            showBaseSnackBar(
                                message,
                                if (isSuccess) SnackBarType.SUCCESS else SnackBarType.ERROR
                            )

                            if (!isSuccess) return@changApplicationBoxState
                            ApplicationBoxDataHolder.INSTANCE.addJobId(jobId)
                            jobData.isDeliverFolder = true
                            partTimeJobDetailAdapter?.notifyItemChanged(
                                position,
                                NOTIFY_ADD_TO_APPLICATION_BOX_BUTTON
                            )
                            setPartTimeJobDetailAdapterApplicationBoxCount(position)
                        },
                        { isSuccess, message ->
                            showBaseSnackBar(
                                message,
                                if (isSuccess) SnackBarType.SUCCESS else SnackBarType.ERROR
                            )

                            if (!isSuccess) return@changApplicationBoxState
                            ApplicationBoxDataHolder.INSTANCE.removeJobId(jobId)
                            jobData.isDeliverFolder = false
                            partTimeJobDetailAdapter?.notifyItemChanged(
                                position,
                                NOTIFY_ADD_TO_APPLICATION_BOX_BUTTON
                            )
                            setPartTimeJobDetailAdapterApplicationBoxCount(position)
                        })
                }
            })
            partTimeJobDetailAdapter?.setOnSimilarJobCollectIconClickListener(
                getOnSimilarJobCollectIconClickListener {
                    partTimeJobDetailAdapter?.updateSimilarJobList(
                        convertToSimilarJobViewData(similarJobDataList),
                        it
                    )
                }
            )
            partTimeJobDetailAdapter?.setOnSimilarJobApplicationBoxButtonClickListener(
                getOnSimilarJobApplicationBoxButtonClickListener {
                    partTimeJobDetailAdapter?.updateSimilarJobList(
                        convertToSimilarJobViewData(similarJobDataList),
                        it
                    )
                    setPartTimeJobDetailAdapterApplicationBoxCount(it)
                }
            )
            partTimeJobDetailAdapter?.setOnWorkplaceEnvironmentClickListener(object :
                PartTimeJobDetailAdapter.OnWorkplaceEnvironmentClickListener {
                override fun onMoreButtonClick(placeList: ArrayList<CompanyDetail.Place>) {
                    val fragment = CompanyPlaceFragment.newInstance(
                        baseActivity.getString(R.string.part_time_job_detail_workplace_environment),
                        placeList
                    )
                    gotoNextPage(fragment, true)
                }
            })

            partTimeJobDetailAdapter?.setOnSalaryTipIconClickListener(object :
                OnSalaryTipIconClickListener {
                override fun onClick(salaryTipType: Int) {
                    selfEmployedReminderdialogFragment= SelfEmployedReminderDialogFragment.newInstance(
                        ContextCompat.getColor(baseActivity, R.color.part_time_blue_color)
                    )
                    selfEmployedReminderdialogFragment?.show(childFragmentManager, "")
                }
            })

            partTimeJobDetailAdapter?.setOnApplicationBoxButtonClickListener(object :
                PartTimeJobDetailAdapter.OnApplicationBoxButtonClickListener {
                override fun onClick() {
                    if (!isLogin) {
                        mDataManager.setData(DataManagerKey.LOGIN_JOB_DATA, jobDetailData)
                        mDataManager.setData(DataManagerKey.FROM_JOB_DETAIL_COLLECT, true)
                        gotoNextPage(LoginFragment())
                        return
                    }
                    val applicationBoxFragment = ApplicationBoxFragment()
                    gotoNextPage(applicationBoxFragment)
                }
            })

            recyclerJobDetail?.adapter = partTimeJobDetailAdapter
        } else {
            recyclerJobDetail?.adapter = partTimeJobDetailAdapter
            recyclerJobDetail?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    recyclerJobDetail?.scrollToPosition(showPos)
                    recyclerJobDetail?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                }
            })
        }

        if (AppConfigUtils.INSTANCE.isJobCanChat(baseActivity)) {
            setPartTimeJobDetailHint()
        }
    }

    private fun setPartTimeJobDetailAdapterApplicationBoxCount(position: Int) {
        partTimeJobDetailAdapter?.setApplicationBoxCount(
            position,
            ApplicationBoxDataHolder.INSTANCE.getApplicationBoxCount()
        )
    }

    /**
     * When the tutorial applies, the adapter's callback marks it as shown and rebinds up to 5
     * pages around the current one with the hint payload.
     */
    private fun setJobDetailHint() {
        val isNeedToShowTutor = isNeedToShowTutor()
        // The range starts two pages before showPos and covers at most 5 pages. For example,
        // showPos 1 in a list of 3 gives (0, 3), and showPos 10 in a list of 20 gives (8, 5).
        val range: () -> Pair<Int, Int> = {
            var firstIndex = if (showPos - 2 < 0) 0 else showPos - 2//顯示的上一個位置
            var num = jobDetailDataArrayList.size - firstIndex
            if (num > 5) {
                num = 5 //顯示更新5筆hit(NEW)資料
            }
            Pair(firstIndex, num)
        }
        jobDetailAdapter?.updateIsShowTutorial(isNeedToShowTutor) {
            tutorialHelper.setJobChatHasShown()
            range().also { (firstIndex, num) ->
                jobDetailAdapter?.notifyItemRangeChanged(
                    firstIndex,
                    num,
                    KEY_NOTIFY_ITEM_HINT_POINT_TEXTBOX
                )
            }
        }
    }

    /**
     * The part-time counterpart of setJobDetailHint, with the same range rule.
     */
    private fun setPartTimeJobDetailHint() {
        val isNeedToShowTutor = isNeedToShowTutor()
        val range: () -> Pair<Int, Int> = {
            var firstIndex = if (showPos - 2 < 0) 0 else showPos - 2//顯示的上一個位置
            var num = jobDetailDataArrayList.size - firstIndex
            if (num > 5) {
                num = 5 //顯示更新5筆hit(NEW)資料
            }
            Pair(firstIndex, num)
        }
        partTimeJobDetailAdapter?.updateIsShowTutorial(isNeedToShowTutor) {
            tutorialHelper.setJobChatHasShown()
            range().also { (firstIndex, num) ->
                partTimeJobDetailAdapter?.notifyItemRangeChanged(
                    firstIndex,
                    num,
                    KEY_NOTIFY_ITEM_HINT_POINT_TEXTBOX
                )
            }
        }
    }

    override fun onScrollChange(isScroll: Boolean) {
        TODO("Not yet implemented")
    }

    /**
     * Embeds the AI assistant while the user scrolls, then lets it leave embedded mode again once
     * scrolling stops.
     */
    override fun onScrollBegin() {
        aiAssistantView?.setEnterEmbeddedMode()
    }

    override fun onScrollStop() {
        aiAssistantView?.setAutoExitEmbeddedMode(1)
    }

    /**
     * Sets up the paging layout manager with a side peek of 2 dp converted to pixels and a snap
     * helper. It reads the centred page each time scrolling settles.
     */
    private fun setRecyclerView() {
        with(recyclerJobDetail) {
            this?.itemAnimator = DefaultItemAnimator()
            val linearLayoutManagerWrapper = PageSwipeLayoutManager().apply {
                setData(1f, 0.85f, 2, 0)
            }
            val peekWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                2f,
                this@JobDetailPageFragment.resources.displayMetrics
            ).toInt()
            linearLayoutManagerWrapper.setChildPeekSize(peekWidth)
            this?.layoutManager = linearLayoutManagerWrapper
            ScrollLeftAndRightSnapHelper().attachToRecyclerView(recyclerJobDetail)
            this?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int
                ) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Only the idle state of a non-empty list is handled, so the centred page is
                    // read after the snap has settled.
                    if (recyclerView.childCount <= 0 || newState != RecyclerView.SCROLL_STATE_IDLE) return

                    try {    //延遲執行
                        // Reads the centred page 5 ms later instead of inside the scroll callback.
                        handler.postDelayed({ getShowPos(recyclerView) }, 5)
                    } catch (e: Exception) {
                    }
                }
            })
        }
    }

    /**
     * Makes the centred page current after a swipe. It updates showPos and jobDetailData, the
     * collect button, and the published detail, and requests similar jobs if none are cached.
     * Reaching either end of the row fetches the next neighbour. The method does nothing while a
     * detail is loading.
     */
    private fun getShowPos(recyclerView: RecyclerView) {
        if (recyclerView.getChildAt(0) == null || recyclerView.getChildAt(0).layoutParams == null || isLoading) return
        baseActivity ?: return

        // The neighbouring pages peek in at both sides, so the first child is the previous page
        // once there is one: the page is the child at the centre.
        val centerChild = recyclerView.findChildViewUnder(recyclerView.width / 2f, recyclerView.height / 2f) ?: recyclerView.getChildAt(0)
        val linearLayout = centerChild.layoutParams as RecyclerView.LayoutParams
        //取得置中的View位置
        val childPosition = linearLayout.viewAdapterPosition
        // A larger position means the user swiped to the next page and a smaller one the previous
        // page, and a different event is sent for each.
        if (showPos != childPosition) {
            if (showPos < childPosition) {
                sendFireBaseandGAEvent(baseActivity.getString(R.string.event_search_jobdetail_scroll_left), "", false)
            } else {
                sendFireBaseandGAEvent(baseActivity.getString(R.string.event_search_jobdetail_scroll_right), "", false)
            }
            showPos = childPosition
            jobDetailData = jobDetailDataArrayList[childPosition]
            setCollectButtonStatus(jobDetailData?.isCollect ?: false)
            val dataJson = Gson().toJson(jobDetailData)
            PreferenceHelper.setCompanyDetailFragmentData("")
            PreferenceHelper.setJobDetailFragmentData(dataJson)

            mDataManager.setData(DataManagerKey.SHOW_JOB_OR_COMPANY_FLAG, true, true)
            mDataManager.setData(DataManagerKey.JOBDETAILDATA, jobDetailData)

            val currentJobDetailData = jobDetailData
            // A fetched but empty similar list is stored as an empty list, so it is not requested
            // again.
            if (currentJobDetailData != null && similarJobDataList[currentJobDetailData.positionID] == null) {
                callSimilarJobApi(currentJobDetailData.positionID)
            }

            // Only the end pages save the read record and view log through setJobDetailData; a
            // middle page is just rebound.
            if (showPos == jobDetailDataArrayList.size - 1) {
                setJobDetailData(jobDetailData)
                // 滑到最後一筆時載入下一筆
                loadNextPage()
            } else if (showPos == 0) {
                setJobDetailData(jobDetailData)
                // 滑到第一筆時載入上一筆
                loadLastPage()
            } else {
                when (appModeHelper.getAppMode()) {
                    JobType.FULL_TIME -> jobDetailAdapter?.notifyItemChanged(childPosition)
                    JobType.PART_TIME -> partTimeJobDetailAdapter?.notifyItemChanged(childPosition)
                    JobType.NONE -> { }
                }

            }

        }
    }

    /**
     * Changes only the heart icon; the flag itself lives on the detail.
     */
    private fun setCollectButtonStatus(isCollect: Boolean) {
        collectButton?.setImageResource(if (isCollect) R.drawable.list_heart_selected else R.drawable.list_heart)
    }

    // 傳入原始資料, 轉換成, 有看過, 有被收藏的資料, 傳回給UI adapter
    private fun getJobList(tmpJobList: ArrayList<JobData>): ArrayList<JobData> {
        val newIds = JobCollectHelper.INSTANCE.getCollectJobIds()
        val readDataSet = HashSet<String>()

        val readList = loadReadData("DBJob")
        for (data in readList) {
            if (!TextUtils.isEmpty(data.readId)) {
                readDataSet.add(data.readId)
            }
        }
        val list: ArrayList<JobData> = arrayListOf()
        try {
            tmpJobList.forEach { jobData ->
                jobData.isRead = readDataSet.contains(jobData.positionID)
                jobData.isCollected = newIds.contains(jobData.positionID)
                list.add(jobData)
            }
            jobDataArrayList.addAll(list)
        } catch (e: Exception) {
            e.stackTrace
            jobDataArrayList.addAll(tmpJobList)
        }
        return jobDataArrayList
    }

    /**
     * There is a next page while fewer pages are loaded than the total fills. For example, with a
     * total of 45, a page index of 2 gives true (45 / 20 is 2 with remainder 5), while 3 gives
     * false; with a total of 40, a page index of 2 gives false.
     */
    private fun isHasNext() {
        hasNextPage = if (mPageIndex < mSearchCount / 20) {
            true
        } else mPageIndex == mSearchCount / 20 && mSearchCount % 20 > 0
    }

    /**
     * Shares the current detail's title, content, link and image through ShareHelper.
     */
    private fun shareJob() {
        if (jobDetailData != null) {
            sendFireBaseandGAEvent(baseActivity.getString(R.string.event_description_share), "click", false)
            val shareHelper = ShareHelper(
                activity,
                jobDetailData?.shareTitle,
                jobDetailData?.shareContent,
                jobDetailData?.shareLink,
                jobDetailData?.shareImg
            )
            shareHelper.share()
        }
    }

    /**
     * A logged-out user goes to login with LOGIN_DATA_REPORT set. Nothing happens once the
     * fragment is detached.
     */
    private fun reportJob() {
        if (!isAdded) {
            return
        }

        if (isLogin) {
            showReportDialog()
        } else {
            mDataManager.setData(
                DataManagerKey.LOGIN_DATA_REPORT,
                true
            )
            gotoNextPage(LoginFragment())
        }
    }

    /**
     * Clears isLoading, then fetches one neighbour per result on a paged open. For example,
     * opening index 5 fetches 5 and then 6 (rightPos equals firstPos). After 6 arrives, leftPos
     * still equals 5, so 4 is fetched and inserted at the front. After that neither equals 5 and
     * the chain stops with showPos 1 on the opened job.
     */
    private fun setupNearbyPage() {
        isLoading = false

        if (isPage) { //如果是從列表進來的
            if (rightPos == firstPos) { //如下一個是從列入進來的，則自動往下一個
                loadNextPage()
                dismissProgressView()
            } else if (leftPos == firstPos) { //如果上一個是從列入進來的，則自動往上一個
                loadLastPage()
                dismissProgressView()
            }
        }
    }

    /**
     * The response is also passed to onResult for the shared error handling. A 200 response caches
     * the list under positionId, or an empty list when the response has none, and refreshes the
     * page holding that id. The index is -1 when no loaded detail has that id.
     */
    private fun callSimilarJobApi(positionId: String) {
        ApiManager.getInstance().getSimilarJob(
            50011, false, positionId, userData, true,
            object : ConnectListener {
                override fun onResult(data: ResultHttpData) {
                    this@JobDetailPageFragment.onResult(data)
                    when (data.rtnCode) {
                        200 -> {
                            if (data.rtnData == null) {
                                return
                            }
                            val rtnData = data.rtnData as SimilarJobListData?
                            val similarJobList =
                                rtnData?.similar_job_list ?: ArrayList()
                            similarJobDataList.put(positionId, similarJobList)
                            val updatePosition =
                                jobDetailDataArrayList.indexOfFirst { it.positionID == positionId }

                            updateSimilarJobList(updatePosition)
                        }
                    }
                }
            })
    }

    /**
     * Sends the rebuilt similar-job view data to the adapter of the active app mode, for the page
     * at position.
     */
    private fun updateSimilarJobList(position: Int) {
        when (appModeHelper.getAppMode()) {
            JobType.FULL_TIME -> jobDetailAdapter?.addSimilarJobList(
                convertToSimilarJobViewData(similarJobDataList),
                position
            )
            JobType.PART_TIME -> partTimeJobDetailAdapter?.updateSimilarJobList(
                convertToSimilarJobViewData(similarJobDataList),
                position
            )
            JobType.NONE -> { }
        }
    }

    /**
     * Wraps each cached similar job with three flags: collected, read from "DBJob" records, and in
     * the application box. A job id that is not numeric passes null to the box check. The cast
     * holds because mapValues builds a LinkedHashMap, which extends HashMap.
     */
    private fun convertToSimilarJobViewData(similarJobData: HashMap<String, ArrayList<SimilarJobData>>): HashMap<String, ArrayList<SimilarJobViewData>> {
        val collectJobIds = JobCollectHelper.INSTANCE.getCollectJobIds()

        val readData = loadReadData("DBJob")
        val readIds: MutableList<String?> = ArrayList()
        for (data in readData) {
            readIds.add(data.readId)
        }

        return similarJobData.mapValues { dataHashMap ->
            dataHashMap.value.map {
                SimilarJobViewData(
                    collectJobIds.contains(it.job_id),
                    readIds.contains(it.job_id),
                    ApplicationBoxDataHolder.INSTANCE.containsJobId(it.job_id.toIntOrNull()),
                    it
                )
            }.toCollection(ArrayList())
        } as HashMap<String, ArrayList<SimilarJobViewData>>
    }

    /**
     * Toggles a similar job's collect state through JobCollectHelper. On success it refreshes that
     * page's similar list through the callback and shows the matching snackbar; a failed collect
     * shows the error message. A logged-out user is sent to login.
     */
    private fun getOnSimilarJobCollectIconClickListener(updateSimilarJobDataCallBack: (Int) -> Unit) =
        object :
            PartTimeJobDetailAdapter.OnSimilarJobCollectIconClickListener {
            override fun onSimilarJobCollectIconClick(
                currentPagePosition: Int,
                similarJobViewData: SimilarJobViewData
            ) {
                if (isLogin) {
                    if (similarJobViewData.isCollect) {
                        JobCollectHelper.INSTANCE.delCollectJob(baseActivity, similarJobViewData.similarJobData.job_id) {
                            if (it) {
                                updateSimilarJobDataCallBack(currentPagePosition)
                                JobCollectHelper.INSTANCE.showUnfavoriteSnackbar(view)
                            }
                        }
                    } else {
                        JobCollectHelper.INSTANCE.collectJob(baseActivity, similarJobViewData.similarJobData.job_id) { isSuccess, msg ->
                            if (isSuccess) {
                                updateSimilarJobDataCallBack(currentPagePosition)
                                showFavoriteSnackbar(msg)
                            } else {
                                showBaseSnackBar(msg, SnackBarType.ERROR)
                            }
                        }
                    }
                } else {
                    mDataManager.setData(DataManagerKey.FROM_JOB_DETAIL_COLLECT, true)
                    gotoNextPage(LoginFragment())
                }
            }
        }

    /**
     * Adds or removes a similar job in the application box, depending on its current state. The
     * shared holder and the page's similar list are updated only on success. A logged-out user is
     * sent to login.
     */
    private fun getOnSimilarJobApplicationBoxButtonClickListener(updateSimilarJobDataCallBack: (Int) -> Unit) =
        object :
            PartTimeJobDetailAdapter.OnSimilarJobApplicationBoxButtonClickListener {
            override fun onSimilarJobApplicationBoxButtonClick(
                currentPagePosition: Int,
                similarJobViewData: SimilarJobViewData
            ) {
                // The id is parsed with toInt before the login check, so a non-numeric id throws
                // here.
                val jobId = similarJobViewData.similarJobData.job_id.toInt()
                if (!isLogin) {
                    mDataManager.setData(DataManagerKey.FROM_JOB_DETAIL_COLLECT, true)
                    gotoNextPage(LoginFragment())
                    return
                }
                ApplicationBoxDataHolder.INSTANCE.changApplicationBoxState(
                    baseActivity,
                    jobId,
                    similarJobViewData.isAddToApplicationBox,
                    { isSuccess, message ->
                        if (isSuccess) {
                            showBaseSnackBar(message, SnackBarType.SUCCESS)
                            ApplicationBoxDataHolder.INSTANCE.addJobId(jobId)
                            updateSimilarJobDataCallBack(currentPagePosition)
                        } else {
                            showBaseSnackBar(message, SnackBarType.ERROR)
                        }
                    },
                    { isSuccess, message ->
                        if (isSuccess) {
                            showBaseSnackBar(message, SnackBarType.SUCCESS)
                            ApplicationBoxDataHolder.INSTANCE.removeJobId(jobId)
                            updateSimilarJobDataCallBack(currentPagePosition)
                        } else {
                            showBaseSnackBar(message, SnackBarType.ERROR)
                        }
                    })
            }
        }

    /**
     * Handles the results of child dialogs. A link click in the reminder dialog sets a flag,
     * dismisses the dialog, and opens the web page; onHiddenChanged shows the dialog again on
     * return. The more menu's code runs share or report. The collect-folder flows move a job to a
     * folder or create a folder.
     */
    private fun setFragmentResultListener() {
        childFragmentManager.setFragmentResultListener("fragment_result_request_key", this) { _, bundle ->
            if (bundle.containsKey("link_text_click")) {
                val url = bundle.getString("link_text_click")
                url?.let {
                    isSelfEmployedReminderDialogShow = true
                    selfEmployedReminderdialogFragment?.dismiss()
                    hideAndGoToNextPage(WebViewFragment.newInstance(it, "", false))
                }
            }
        }

        childFragmentManager.setFragmentResultListener("more_bottom_sheet_dialog_fragment_request_key",
            this) { _, bundle ->
            if (bundle.containsKey("on_click")) {
                when (JobDetailPageMoreType.fromCode(bundle.getInt("on_click"))) {
                    JobDetailPageMoreType.SHARE -> shareJob()
                    JobDetailPageMoreType.REPORT -> reportJob()
                }
            }
        }

        // The three callbacks handle, in order, moving to a chosen folder, opening the new-folder
        // name dialog, and creating a folder from the entered name.
        JobCollectHelper.INSTANCE.setFragmentResultListener(this,
            {
                JobCollectHelper.INSTANCE.moveCollectFolder(this, it, { isShow ->
                    if (isShow) showProgressView(true) else dismissProgressView()
                }, {
                    showFavoriteSnackbar(it)
                })
            }, {
                // Open create folder dialog
                JobCollectHelper.INSTANCE.showFolderNameInputDialog(this)
            }, {
                JobCollectHelper.INSTANCE.createJobCollectFolder(this, it, { isShow ->
                    if (isShow) showProgressView(true) else dismissProgressView()
                }, { msg ->
                    showFavoriteSnackbar(msg)
                })
            })
    }

    /**
     * Runs after onCreateView has built the adapters. It logs the screen view, wires the collect
     * button to the detail at showPos, sets up the assistant, shows any pending hint dialog again,
     * syncs collect flags, and registers the result listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        callApiCatchLog(CatchLogEvent.SCREEN_VIEW, R.string.event_job_detail_screen_view)

        collectButton = view.findViewById(R.id.collect_button)
        collectButton?.setOnClickListener {
            val jobData = jobDetailDataArrayList.getOrNull(showPos)
            if (jobData != null) {
                onCollectButtonClickListener(jobData)
            }
        }

        setAIAssistantView()

        checkIsShowKeepDialog()
        checkBackPageCollectJobStatus()
        setFragmentResultListener()
    }

    /**
     * Flips the detail's collect flag and icon only after the helper reports success, so a failed
     * request leaves the page unchanged. A logged-out user is sent to login with the job stored
     * for the return.
     */
    private fun onCollectButtonClickListener(jobDetailData: JobDetailData) {
        if (isLogin) {
            if (jobDetailData.isCollect) {
                JobCollectHelper.INSTANCE.delCollectJob(baseActivity, jobDetailData.positionID) {
                    if (it) {
                        jobDetailData.isCollect = !jobDetailData.isCollect
                        setCollectButtonStatus(false)
                        JobCollectHelper.INSTANCE.showUnfavoriteSnackbar(view)
                    }
                }
            } else {
                JobCollectHelper.INSTANCE.collectJob(baseActivity, jobDetailData.positionID) { isSuccess, msg ->
                    if (isSuccess) {
                        jobDetailData.isCollect = !jobDetailData.isCollect
                        setCollectButtonStatus(true)
                        showFavoriteSnackbar(msg)
                    } else {
                        showBaseSnackBar(msg, SnackBarType.ERROR)
                    }
                }
            }
        } else {
            DataManager.getInstance(context).setData(DataManagerKey.LOGIN_JOB_DATA, jobDetailData)
            DataManager.getInstance(context).setData(DataManagerKey.FROM_JOB_DETAIL_COLLECT, true)
            gotoNextPage(LoginFragment())
        }
    }

    /**
     * Shows a hint dialog again if its pending flag survived, for example when the view is
     * recreated. The blocked-company dialog takes priority over the missing-resume dialog.
     */
    private fun checkIsShowKeepDialog() {
        imDataHolder.apply {
            val isAnchorDialog = isAnchorDialogFlag
            val isNoResumeDialog = isNoResumeDialogFlag
            if (isAnchorDialog) showHintMsgHasActionToResumeMain(
                JobOnlineAskMsgEventType.ButtonAction.GO_TO_SET_MEMBER_MANAGEMENT,
                R.string.im_msg_hint_user_block_companies,
                R.string.go_edit
            )
            else if (isNoResumeDialog) showHintMsgHasActionToResumeMain(
                JobOnlineAskMsgEventType.ButtonAction.GO_TO_RESUME_MAIN_SHOW_DIALOG,
                R.string.im_msg_hint_no_resume_or_incomplete,
                R.string.go_edit
            )
        }
    }

    /**
     * Payload keys passed to notifyItemChanged and notifyItemRangeChanged, which tell the adapters
     * which part of a page to rebind.
     */
    companion object {
        private const val KEY_NOTIFY_ITEM_HINT_POINT_TEXTBOX = "NotifyOnlyHintPosition"
        private const val NOTIFY_ADD_TO_APPLICATION_BOX_BUTTON =
            "NotifyAddToApplicationBoxButton"
    }
}
