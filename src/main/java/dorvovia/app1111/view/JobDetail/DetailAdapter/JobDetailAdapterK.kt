/*
 * Binds a list of job-detail pages into a RecyclerView, and each item is one full scrollable page
 * for a single JobDetailData. Each page has a collapsing header, section tabs that stay in step
 * with the scroll position, a detail body whose blocks are shown or hidden according to which
 * fields are non-empty, a similar-jobs carousel grouped into type tabs, and a bottom bar for the
 * application box. setData must be called before any item is bound, because binding dereferences
 * the stored fragment and detail listener with !!. State shared across items lives in the adapter:
 * the similar-job map keyed by position ID, the application-box count, the tutorial-hint flag and
 * the scroll-sync flag. Outside callers refresh parts of an item through the notify helpers, which
 * send one of the string payloads from the companion object to the three-argument
 * onBindViewHolder.
 */
package dorvovia.app1111.view.JobDetail.DetailAdapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorderel.CustomLib.framework.BaseActivity
import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.api.data.JobData.CompanyDetail
import com.lorderel.api.data.JobData.JobDetailData
import com.lorderel.api.data.JobPost.DialectInfo
import com.lorderel.api.data.JobPost.LanguageInfo
import com.lorderel.newapi.element.SalaryTipType
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout

import dorvovia.app1111.Data.SimilarJobViewData
import dorvovia.app1111.InterViewCallback.DetailConentCallback
import dorvovia.app1111.InterViewCallback.ItemLstener
import dorvovia.app1111.InterViewCallback.JobDetailListener
import dorvovia.app1111.InterViewCallback.LinkClickListener
import dorvovia.app1111.InterViewCallback.OnJobDetailCollectIconClickListener
import dorvovia.app1111.InterViewCallback.OnSalaryTipIconClickListener
import dorvovia.app1111.R
import dorvovia.app1111.RemoteConfig.AppConfigUtils
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.UtilsView.LinkMovementMethodEx
import dorvovia.app1111.core_lib.helper.LanguageHelper
import dorvovia.app1111.databinding.JobdetailItemBinding
import dorvovia.app1111.databinding.ViewDialectLayoutBinding
import dorvovia.app1111.databinding.ViewLanguageLayoutBinding
import dorvovia.app1111.helper.JobDetailHelper
import dorvovia.app1111.holder.ApplicationBoxDataHolder
import dorvovia.app1111.view.CompanyDetail.CompanyPlaceFragment
import dorvovia.app1111.view.CompanyDetail.DetailAdapter.CompanyAdapter
import dorvovia.app1111.view.JobDetail.JobDetailContentView
import dorvovia.app1111.view.JobDetail.JobDetailPageFragment
import dorvovia.app1111.view.Search.AppBar.AppBarStateChangeListener

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * A single view type is used, so every position inflates the same job-detail layout and one
 * ViewHolder class serves all of them.
 */
class JobDetailAdapterK : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set to false only while a tab tap is scrolling the page, so that the scroll listener skips
     * its tab-syncing pass for that programmatic scroll.
     */
    internal var isRecyclerScroll: Boolean = true
    /**
     * Taken from setData; binding calls gotoBack, setDeliveryButton and openActityWeb on it, and
     * the first two use !!, so it must be set before binding.
     */
    internal var jobDetailPageFragmentK: JobDetailPageFragment? = null
    /**
     * Holds the last value read from DataManager under LOOP_SAME_JOB_DETAIL and is overwritten on
     * every bind; it decides whether the similar-jobs section appears.
     */
    private var count: Int = 0
    /**
     * Backing list for getItemCount and for every position lookup; setData keeps the caller's list
     * reference rather than making a copy.
     */
    private var jobDetailDataArrayList: ArrayList<JobDetailData> = arrayListOf()
    /**
     * Similar jobs keyed by the positionID of the job they belong to; a job with no entry gets a
     * null list and its similar-jobs section is hidden.
     */
    private var sameJobList: HashMap<String, ArrayList<SimilarJobViewData>> = HashMap()
    /**
     * Adapter-wide context from setData, used for the closed-position toast, the recruit strings
     * and the DataManager lookup in the payload path; the full bind path reads the item view's
     * context instead.
     */
    internal var context: Context? = null
    private var jobDetailListener: JobDetailListener? = null
    private var conentCallback: DetailConentCallback? = null
    private var itemLstener: ItemLstener? = null
    private var onSimilarJobApplicationBoxButtonClickListener: PartTimeJobDetailAdapter.OnSimilarJobApplicationBoxButtonClickListener? =
        null
    private var onSimilarJobCollectIconClickListener: PartTimeJobDetailAdapter.OnSimilarJobCollectIconClickListener? =
        null
    private var onSimilarJobTypeTabSelectedListener: OnSimilarJobTypeTabSelectedListener? = null

    private var onJobCollectIconClickListener: OnJobDetailCollectIconClickListener? = null
    private var onAddToApplicationBoxButtonClickListener: OnAddToApplicationBoxClickListener? = null
    private var onApplicationBoxButtonClickListener: PartTimeJobDetailAdapter.OnApplicationBoxButtonClickListener? =
        null
    /**
     * Shared by every page; when it is 0 the badge on the application-box button is hidden,
     * otherwise it shows the number.
     */
    private var applicationBoxCount = 0
    /**
     * Checked on each full bind and on the hint payload; tapping the close button on any page
     * clears it, so pages bound afterwards hide the hint.
     */
    private var isNeedToShowTutorHint = false
    /**
     * Caller-supplied hook run after the tutorial hint is closed, before the flag is cleared.
     */
    private var closeHintCallback: (() -> Unit)? = null

    private var onSalaryTipIconClickListener: OnSalaryTipIconClickListener? = null

    /**
     * Shared by every company-image carousel so it can be removed and re-added on rebind. It lets
     * the horizontal list keep a drag only while it can scroll both ways, and hands the gesture
     * back to the vertical parent once it reaches either end.
     */
    private val mScrollTouchListener = object : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(
            recyclerView: RecyclerView,
            motionEvent: MotionEvent
        ): Boolean {

            // canScrollHorizontally(-1) && (1) is true only when the list is away from both edges;
            // at the first or last image the parent is allowed to intercept, so a drag there
            // scrolls the page vertically.
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> recyclerView.parent.requestDisallowInterceptTouchEvent(
                    recyclerView.canScrollHorizontally(-1)
                            && recyclerView.canScrollHorizontally(1)
                )
                MotionEvent.ACTION_MOVE -> recyclerView.parent.requestDisallowInterceptTouchEvent(
                    recyclerView.canScrollHorizontally(-1)
                            && recyclerView.canScrollHorizontally(1)
                )
            }

            // Returning false never steals the event, so the carousel still handles its own
            // scrolling and item taps normally.
            return false
        }

        override fun onTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent) {

        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        }
    }

    /**
     * Reported with the page's adapter position and the selected tab text, so the caller can load
     * or filter similar jobs of that type for that page.
     */
    interface OnSimilarJobTypeTabSelectedListener {
        fun onSimilarJobTypeTabSelected(currentPagePosition: Int, type: String)
    }

    /**
     * Receives the page position at click time and the job bound to that page, so the caller can
     * add it to the application box.
     */
    interface OnAddToApplicationBoxClickListener {
        fun onClick(position: Int, jobData: JobDetailData)
    }

    /**
     * Only stores references and does not notify, so the caller must trigger a refresh itself; all
     * the listener fields set here are used on later binds.
     */
    fun setData(
        context: Context,
        jobDetailDataArrayList: ArrayList<JobDetailData>,
        sameJobList: HashMap<String, ArrayList<SimilarJobViewData>>,
        jobDetailPageFragmentK: JobDetailPageFragment,
        jobDetailListener: JobDetailListener,
        conentCallback: DetailConentCallback,
        itemLstener: ItemLstener,
        applicationBoxCount : Int
    ) {
        this.context = context
        this.jobDetailPageFragmentK = jobDetailPageFragmentK
        this.jobDetailDataArrayList = jobDetailDataArrayList
        this.sameJobList = sameJobList
        this.jobDetailListener = jobDetailListener
        this.conentCallback = conentCallback
        this.itemLstener = itemLstener
        this.applicationBoxCount = applicationBoxCount
    }


    /**
     * Swaps in the whole map and rebinds only the similar-jobs part of one page through the
     * SAME_JOB_WIDGET payload, which rebuilds the type tabs and the adapter.
     */
    fun addSimilarJobList(sameJobList: HashMap<String, ArrayList<SimilarJobViewData>>, position: Int) {
        this.sameJobList = sameJobList
        notifyItemChanged(position, SAME_JOB_WIDGET)
    }

    /**
     * Unlike addSimilarJobList, the REFRESH_SIMILAR_JOB payload keeps the existing tabs and inner
     * adapter and only refilters the list for the tab that is currently selected.
     */
    fun refreshSimilarJobList(sameJobList: HashMap<String, ArrayList<SimilarJobViewData>>, position: Int) {
        this.sameJobList = sameJobList
        notifyItemChanged(position, REFRESH_SIMILAR_JOB)
    }

    fun setOnJobCollectIconClickListener(listener: OnJobDetailCollectIconClickListener) {
        onJobCollectIconClickListener = listener
    }

    fun setOnAddToApplicationBoxButtonClickListener(listener: OnAddToApplicationBoxClickListener){
        onAddToApplicationBoxButtonClickListener = listener
    }

    fun setOnApplicationBoxButtonClickListener(listener: PartTimeJobDetailAdapter.OnApplicationBoxButtonClickListener){
        onApplicationBoxButtonClickListener = listener
    }

    fun setOnSimilarJobCollectIconClickListener(listener: PartTimeJobDetailAdapter.OnSimilarJobCollectIconClickListener) {
        onSimilarJobCollectIconClickListener = listener
    }

    fun setOnSimilarJobApplicationBoxButtonClickListener(listener: PartTimeJobDetailAdapter.OnSimilarJobApplicationBoxButtonClickListener) {
        onSimilarJobApplicationBoxButtonClickListener = listener
    }

    fun setOnSimilarJobTypeTabSelectedListener(listener: OnSimilarJobTypeTabSelectedListener) {
        onSimilarJobTypeTabSelectedListener = listener
    }

    fun setOnSalaryTipIconClickListener(listener: OnSalaryTipIconClickListener) {
        onSalaryTipIconClickListener = listener
    }

    /**
     * The count is adapter-wide but only the given position is told to refresh its badge; other
     * pages pick up the new value on their next bind.
     */
    fun setApplicationBoxCount(position: Int, count: Int){
        applicationBoxCount = count
        notifyItemChanged(position, UPDATE_APPLICATION_BOX_COUNT)
    }

    /**
     * Only stores state; a caller must then notify with NOTIFY_ONLY_HINT_POSITION, or wait for a
     * full bind, before the hint visibility changes on screen.
     */
    fun updateIsShowTutorial(isShow: Boolean, closeHintCallback: () -> Unit) {
        isNeedToShowTutorHint = isShow
        this.closeHintCallback = closeHintCallback
    }

    /**
     * One page per job detail entry; an empty list shows no pages.
     */
    override fun getItemCount(): Int = jobDetailDataArrayList.size

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder.
        val myHolder = holder as ViewHolder
        //帶入資料
        val mJob = jobDetailDataArrayList[position]
        // Null when no similar jobs are stored for this positionID; setSameData then hides the
        // similar-jobs layout.
        val similarJobList = sameJobList[mJob.getPositionID()]
        val context = myHolder.itemView.context

        val dataManager = DataManager.getInstance(context)
        // With no LOOP_SAME_JOB_DETAIL entry the similar jobs are always set up; with an entry,
        // values 0 to 3 show them and 4 or more hides the section, e.g. 3 shows it and 4 hides it.
        // The stored value is cast straight to Int, so any other type would throw
        // ClassCastException here.
        if (dataManager.getData(DataManagerKey.LOOP_SAME_JOB_DETAIL) != null) {
            count = dataManager.getData(DataManagerKey.LOOP_SAME_JOB_DETAIL) as Int
            if (count < 4) {
                myHolder.sameJobLayout.visibility = View.VISIBLE
                setSameData(
                    myHolder,
                    similarJobList,
                    getOnSimilarJobCollectIconClickListener(myHolder),
                    getOnApplicationBoxButtonClickListener(myHolder),
                    onSimilarJobTypeTabSelectedListener
                )
            } else {
                myHolder.sameJobLayout.visibility = View.GONE
            }
        } else {
            setSameData(
                myHolder,
                similarJobList,
                getOnSimilarJobCollectIconClickListener(myHolder),
                getOnApplicationBoxButtonClickListener(myHolder),
                onSimilarJobTypeTabSelectedListener
            )
        }

        myHolder.companyNameText.setOnClickListener {
            jobDetailListener!!.DetailClickListener(myHolder.companyNameText)
        }
        // The badge is refreshed on every full bind because a recycled holder may still show the
        // count from the job it displayed before.
        updateApplicationBoxCount(myHolder)
        // Membership is recomputed from the shared ApplicationBoxDataHolder on each bind; a
        // positionID that is not numeric becomes null before the lookup.
        mJob.isDeliverFolder = ApplicationBoxDataHolder.INSTANCE.containsJobId(mJob.positionID.toIntOrNull())
        setAddToApplicationButton(myHolder, mJob)
        // The position is read when the button is tapped, not when it is bound, so the callback
        // stays correct after items move; the job object is the one captured during this bind.
        myHolder.addToApplicationBoxButton.setOnClickListener {
            onAddToApplicationBoxButtonClickListener?.onClick(holder.bindingAdapterPosition, mJob)
        }
        myHolder.mCompeteLayout.setOnClickListener {
            jobDetailListener!!.CompeteDetailListener(myHolder.mSubButton)
            jobDetailListener!!.DetailClickListener(myHolder.mCompeteLayout)
        }
        //聊教看更多
        myHolder.btChatChat.setOnClickListener {
            jobDetailListener!!.DetailClickListener(myHolder.btChatChat)
        }
        // INVISIBLE, not GONE, keeps the hint's space in the layout, so showing or hiding it does
        // not shift the content below.
        if (isNeedToShowTutorHint) {
            myHolder.tutorLayout.visibility = View.VISIBLE
        } else {
            myHolder.tutorLayout.visibility = View.INVISIBLE
        }
        // Closing the hint on one page hides it there at once and clears the adapter-wide flag, so
        // other pages hide it on their next bind or hint payload.
        myHolder.tutorCloseButton.setOnClickListener {
            myHolder.tutorLayout.visibility = View.INVISIBLE
            closeHintCallback?.invoke()
            isNeedToShowTutorHint = false
        }
        // The chat button depends on remote configuration read on every bind; it is hidden with
        // INVISIBLE so the bottom bar keeps its spacing.
        if (AppConfigUtils.INSTANCE.isJobCanChat(context)) {
            myHolder.btChatChat?.visibility = View.VISIBLE
        } else {
            myHolder.btChatChat?.visibility = View.INVISIBLE
        }

        // setDetail may return early for a job with no company ID, after triggering gotoBack and a
        // toast, and then the views keep whatever the recycled holder showed before.
        setDetail(myHolder, mJob)

        // The application-box button carries no job data; it only tells the caller that it was
        // tapped.
        myHolder.applicationBoxButton.root.setOnClickListener {
            onApplicationBoxButtonClickListener?.onClick()
        }
    }

    /**
     * Inserts a page and then sends NOTIFY_ONLY_UPDATE_POSITION across the range starting at
     * position; that payload branch does nothing, so existing pages only get their new positions
     * and are not rebound.
     */
    fun notifyItemUpdated(position: Int) {
        notifyItemInserted(position)
        notifyItemRangeChanged(position, jobDetailDataArrayList.size + 1, NOTIFY_ONLY_UPDATE_POSITION)
    }

    //透過Payload傳遞要更新部分
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full rebind. RecyclerView may merge several payloads into
        // one list, but only payloads[0] is matched below and any others are ignored.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)

        } else {
            val mJob = jobDetailDataArrayList[position]
            val similarJobList = sameJobList[mJob.getPositionID()]
            val myHolder = holder as ViewHolder
            // Payloads are the companion's String constants and are matched by equality, so an
            // unknown payload falls through and updates nothing.
            when (payloads[0]) {
                SAME_JOB_WIDGET -> {
                    val dataManager = DataManager.getInstance(context)
                    if (dataManager.getData(DataManagerKey.LOOP_SAME_JOB_DETAIL) != null) {
                        count = dataManager.getData(DataManagerKey.LOOP_SAME_JOB_DETAIL) as Int
                        if (count < 4) {
                            myHolder.sameJobLayout?.visibility = View.VISIBLE
                            setSameData(
                                myHolder,
                                similarJobList,
                                getOnSimilarJobCollectIconClickListener(myHolder),
                                getOnApplicationBoxButtonClickListener(myHolder),
                                onSimilarJobTypeTabSelectedListener
                            )
                        } else {
                            myHolder.sameJobLayout?.visibility = View.GONE
                        }
                    } else {
                        setSameData(
                            myHolder,
                            similarJobList,
                            getOnSimilarJobCollectIconClickListener(myHolder),
                            getOnApplicationBoxButtonClickListener(myHolder),
                            onSimilarJobTypeTabSelectedListener
                        )
                    }
                }
                // Only the hint's visibility is changed here; its close button keeps the listener
                // from the last full bind.
                NOTIFY_ONLY_HINT_POSITION -> {
                    setTutorialHint(myHolder, isNeedToShowTutorHint)
                }

                // Intentionally empty: it keeps RecyclerView from doing a full rebind while
                // positions shift.
                NOTIFY_ONLY_UPDATE_POSITION -> {

                }

                // Used after the job's isDeliverFolder has changed elsewhere; unlike a full bind,
                // this branch does not recompute isDeliverFolder from ApplicationBoxDataHolder.
                NOTIFY_ADD_TO_APPLICATION_BOX_BUTTON -> {
                    setAddToApplicationButton(myHolder, mJob)
                    updateApplicationBoxCount(myHolder)
                }

                // The count is refreshed too because adding a similar job to the application box
                // also changes the shared badge.
                REFRESH_SIMILAR_JOB -> {
                    refreshSimilarData(myHolder, similarJobList)
                    updateApplicationBoxCount(myHolder)
                }

                // Touches only the badge, so the page keeps its scroll position and the rest of
                // its content.
                UPDATE_APPLICATION_BOX_COUNT -> {
                    updateApplicationBoxCount(myHolder)
                }
            }
        }
    }

    /**
     * Configures the similar-jobs list once per holder, so the item decoration is not added again
     * on each rebind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val binding: JobdetailItemBinding =
            JobdetailItemBinding.inflate(inflater, parent, false)
        val myViewHolder = ViewHolder(binding)
        // The divider is drawn in transparent color and so acts only as a gap; Utils.dpToPx(10)
        // gives its size.
        myViewHolder.sameJobRecyclerView?.apply {
            itemAnimator = DefaultItemAnimator()
            val c = ContextCompat.getColor(parent.context, R.color.transparent)
            val horizontalDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            // Although the decoration is declared VERTICAL, the drawable comes from
            // createHorizontalDividerDrawable; only the spacing matters since the color is
            // transparent.
            val horizontalDivider = Utils.createHorizontalDividerDrawable(Utils.dpToPx(10), c)
            horizontalDecoration.setDrawable(horizontalDivider)
            addItemDecoration(horizontalDecoration)
        }
        return myViewHolder
    }

    /**
     * Caches every view the adapter touches, including views inside the nested content and
     * bottom-bar bindings, so binds avoid repeated lookups. The two listener fields hold what is
     * currently registered on the app bar so a rebind can remove it before adding a new one.
     */
    inner class ViewHolder(binding: JobdetailItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val nestedScrollView: NestedScrollView = binding.nestedScrollView
        val tableLayout: TabLayout = binding.tabs
        val positionText2 = binding.positionText2 //職稱
        val companyNameText = binding.companyNameText //工作訊息(公司名稱)
        val appBarLayout = binding.titleLayout
        val sameJobRecyclerView = binding.sameJobRecycle
        val mSubmitButtonSubText = binding.resumedText
        val updateDate: TextView = binding.updateDate
        val competitionCount: TextView = binding.competitionCount
        val personCount: TextView = binding.personCountText
        val sameJobLayout: LinearLayout = binding.sameJobLayout
        val brands: TextView = binding.brandsText
        val similarTypeTabLayout = binding.similarSelectType
        val sameJobText: TextView = binding.sameJobText

        val otherWork = binding.otherWorkButton
        val tutorLayout = binding.tutorLayout
        val tutorCloseButton = binding.tutorCloseButton

        val contentLayout = binding.contentLayout
        val workContentHeader = contentLayout.workContentHeader
        val workContent = contentLayout.onlyWorkCountText
        val experience = contentLayout.resumeExperienceText

        val workInformationHeader = contentLayout.workInformationHeader
        val workTime = contentLayout.workTime
        val holidaySystem = contentLayout.holidaySystem
        val workTreatment = contentLayout.workTreatment
        val workTreatmentButtonLayout = contentLayout.workTreatmentButtonLayout
        val lookSalaryButton = contentLayout.lookSalaryText
        val salaryTipeText = contentLayout.salaryTipText
        val workType = contentLayout.workType
        val workFromHome = contentLayout.workFromHome
        val companyDuty = contentLayout.companyDuty
        val workAddress = contentLayout.workAddress

        val prospectLayout = contentLayout.prospectLayout
        val prospectTitle = contentLayout.prospectTitle
        val prospectContent = contentLayout.prospectContent

        val talksLayout = contentLayout.talksLayout
        val talksTitle = contentLayout.talksTitle
        val talksContent = contentLayout.talksContent

        val companyIntroductionLayout = contentLayout.companyIntroductionLayout
        val companyIntroductionTitle = contentLayout.companyIntroductionTitle
        val companyIntroductionMoreButton = contentLayout.companyIntroductionMoreButton
        val companyImageRecyclerView = contentLayout.companyImageRecyclerview

        val workRestrictionHeader = contentLayout.workRestrictionHeader
        val workExperience = contentLayout.workExperience
        val grade = contentLayout.grade
        val majors = contentLayout.majors
        val ability = contentLayout.workAbility


        val languageLayout = contentLayout.languageLayout
        val languageTitle = contentLayout.languageTitle
        val languageContent = contentLayout.languageContent
        val languageDescription = contentLayout.languageDescription
        val dialectLayout = contentLayout.dialectLayout
        val dialectTitle = contentLayout.dialectTitle
        val dialectContent = contentLayout.dialectContent
        val computerSkills = contentLayout.computerSkills
        val certificates = contentLayout.certificates
        val keyInChinese = contentLayout.keyInChinese
        val keyInEnglish = contentLayout.keyInEnglish
        val carLicense = contentLayout.carLicense
        val car = contentLayout.car

        val additionalLayout = contentLayout.additionalLayout
        val additionalTitle = contentLayout.additionalTitle
        val additionalContent = contentLayout.additionalContent

        val management = contentLayout.management
        val onBusiness = contentLayout.onBusiness
        val character = contentLayout.character

        val benefitHeader = contentLayout.benefitHeader
        val employeeBenefitsTitle = contentLayout.employeeBenefitsTitle
        val employeeBenefitsContent = contentLayout.employeeBenefitsContent
        val policyBenefitsTitle = contentLayout.policyBenefitsTitle
        val policyBenefitsContent = contentLayout.policyBenefitsContent
        val welfareWarnings = contentLayout.welfareWarnings

        val workApplyTypeHeader = contentLayout.workApplyTypeHeader
        val contactPeople = contentLayout.contactPeople
        val contactPhoneLayout = contentLayout.contactPhoneLayout
        val contactPhoneTitle = contentLayout.contactPhoneTitle
        val contactPhoneContent = contentLayout.contactPhoneContent
        val contactTelLayout = contentLayout.contactTelLayout
        val contactTelTitle = contentLayout.contactTelTitle
        val contactTelContent = contentLayout.contactTelContent
        val contactMailingAddress = contentLayout.contactMailingAddress
        val contactEmailLayout = contentLayout.contactEmailLayout
        val contactEmailTitle = contentLayout.contactEmailTitle
        val contactEmailContent = contentLayout.contactEmailContent
        val contactAddress = contentLayout.contactAddress
        val contactFax = contentLayout.contactFax
        val otherWays = contentLayout.otherWays
        val startWork = contentLayout.startWork
        val interviewNoticeLayout = contentLayout.interviewNoticeLayout
        val interviewNoticeTitle = contentLayout.interviewNoticeTitle
        val resumeDeliveryHint = contentLayout.tvResumeDelivery

        val specialTipText = contentLayout.specialTipText
        val specialTipLinkUrl = contentLayout.specialTipLinkText
        val specialLayout = contentLayout.specialLayout

        val mCompetitionAnalyzeHeader = contentLayout.competitionAnalyzeHeader
        val mCompeteLayout = contentLayout.competeLayout

        val bottomBarLayout = binding.bottomBarLayout
        val mSubButton = bottomBarLayout.btResume
        val applicationBoxButton = bottomBarLayout.btnApplicationBox
        val applicationBoxButtonCount = bottomBarLayout.btnApplicationBox.tvCount
        val addToApplicationBoxButton = bottomBarLayout.addToApplicationBoxButton
        val btChatChat = bottomBarLayout.btChatChat
        var offsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null
        var appBarStateChangeListener: AppBarStateChangeListener? = null

        /**
         * Section headers and button labels are translated once, when the holder is created; binds
         * never reset them, so their language follows whatever LanguageHelper returned at
         * creation.
         */
        init {
            workContentHeader.text = getTranslatedText(R.string.detailJob_JobContent)
            workInformationHeader.text = getTranslatedText(R.string.detailJob_JobInfo)
            workRestrictionHeader.text = getTranslatedText(R.string.detailJob_RequirementCondition)
            benefitHeader.text = getTranslatedText(R.string.detailJob_benefitPolicy)
            workApplyTypeHeader.text = getTranslatedText(R.string.detailJob_ApplyMethod)
            mCompetitionAnalyzeHeader.text = getTranslatedText(R.string.detailJob_competitorAnalysis)
            sameJobText.text = getTranslatedText(R.string.apply_similarJobs)
            btChatChat.text = getTranslatedText(R.string.detailJob_contact)
            applicationBoxButton.tvTitle.text = getTranslatedText(R.string.g_applyBox)
            addToApplicationBoxButton.text = getTranslatedText(R.string.detailJob_AddToApplyBox)
            mSubButton.text = getTranslatedText(R.string.detailJob_applyDirectly)
            mSubButton.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.blue_color))
        }

        /**
         * Goes through LanguageHelper rather than Context.getString, so the label follows that
         * helper's language setting.
         */
        fun getTranslatedText(@StringRes strRes: Int): String {
            return LanguageHelper.INSTANCE.getTranslatedText(strRes)
        }
    }

    /**
     * An offset listener that does nothing; setDetail still removes the old instance and registers
     * a new one on every bind.
     */
    private class OffsetChangedListener :
        AppBarLayout.OnOffsetChangedListener {
        override fun onOffsetChanged(
            appBarLayout: AppBarLayout,
            verticalOffset: Int
        ) {
        }
    }

    /**
     * Marks the section tab bar as selected while the app bar is fully collapsed and as unselected
     * in any other state, which lets the layout style the bar for the pinned position.
     */
    private fun getAppBarStateChangeListener(
        myHolder: ViewHolder
    ): AppBarStateChangeListener {
        return object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: State?) {
                myHolder.tableLayout.isSelected = state == State.COLLAPSED
            }
        }
    }

    /**
     * Each tab's tag is the resource ID of its section header view, set in setDetailContent;
     * selecting a tab scrolls the page so that header sits at the top. Tags that are not Int are
     * ignored.
     */
    private fun getWorkTabSelectedListener(holder: ViewHolder): TabLayout.OnTabSelectedListener {
        return object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val tag = tab.tag
                if (tag is Int) {
                    // Keep the scroll listener from re-selecting a tab while jumping to the section
                    isRecyclerScroll = false
                    // The header's y is measured inside contentLayout's root, so it is used
                    // directly as the scroll offset; this assumes that root is at the top of the
                    // scroll content.
                    holder.nestedScrollView.scrollTo(
                        0,
                        holder.contentLayout.root.findViewById<TextView>(tag).y.toInt()
                    )
                    isRecyclerScroll = true
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        }
    }

    /**
     * Wraps the outer listener so the caller gets the page's current position in this adapter; the
     * index inside the similar-jobs list is dropped.
     */
    private fun getOnSimilarJobCollectIconClickListener(viewHolder: ViewHolder): SimilarJobAdapter.OnJobCollectIconClickListener {
        return object : SimilarJobAdapter.OnJobCollectIconClickListener {
            override fun onJobCollectIconClick(similarJobPosition: Int, similarJobViewData: SimilarJobViewData) {
                onSimilarJobCollectIconClickListener?.onSimilarJobCollectIconClick(
                    viewHolder.bindingAdapterPosition,
                    similarJobViewData
                )
            }
        }
    }

    /**
     * Same as the collect wrapper: it reports the page position and the tapped similar job, and
     * drops the inner list index.
     */
    private fun getOnApplicationBoxButtonClickListener(viewHolder: ViewHolder): SimilarJobAdapter.OnApplicationBoxButtonClickListener {
        return object : SimilarJobAdapter.OnApplicationBoxButtonClickListener {
            override fun onApplicationBoxButtonClick(similarJobPosition: Int, similarJobViewData: SimilarJobViewData) {
                onSimilarJobApplicationBoxButtonClickListener?.onSimilarJobApplicationBoxButtonClick(
                    viewHolder.bindingAdapterPosition,
                    similarJobViewData
                )
            }
        }
    }

    /**
     * Shares its visibility rule with the full bind: INVISIBLE rather than GONE when the hint is
     * off.
     */
    private fun setTutorialHint(myHolder: ViewHolder, isNeedToShowTutorHint: Boolean) {
        myHolder.tutorLayout.visibility = if (isNeedToShowTutorHint) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Example: a count of 0 hides the badge with GONE; a count of 12 shows the text "12".
     */
    private fun updateApplicationBoxCount(myHolder: ViewHolder){
        if(applicationBoxCount == 0){
            myHolder.applicationBoxButtonCount.visibility = View.GONE

        }else{
            myHolder.applicationBoxButtonCount.visibility = View.VISIBLE
            myHolder.applicationBoxButtonCount.text = applicationBoxCount.toString()
        }
    }

    /**
     * Fills the header, recruit band and bottom button, and rewires the scroll, tab and app-bar
     * listeners. Listeners are removed before setDetailContent rebuilds the tabs and added back
     * afterwards, so that rebuilding does not fire a jump or a tab sync.
     */
    private fun setDetail(holder: ViewHolder, data: JobDetailData) {
        val companyId: String = data.companyID
        // An empty company ID is taken as a closed position: the fragment navigates back, a toast
        // is shown, and nothing else on this page is bound.
        if (companyId.isEmpty()) {
            jobDetailPageFragmentK!!.gotoBack()
            Toast.makeText(context, context!!.getString(R.string.tips_position_close), Toast.LENGTH_SHORT).show()
            return
        }
        holder.positionText2.text = data.getPosition()
        //工作訊息 (公司名稱)
        holder.companyNameText.text = data.companyName
        //更新日期
        val originalDateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        // Parsing with a ParsePosition returns null on bad input instead of throwing, and a null
        // date clears the update-date text. Day-first or dash-separated strings would not match
        // the slash pattern, and that yields null.
        val date = originalDateFormat.parse(data.postTime, ParsePosition(0))
        val targetDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val showDate = if (date != null) targetDateFormat.format(date) else null
        holder.updateDate.text = showDate
        //品牌
        var stringBuilder = ""
        // Joins the non-empty brand names with " /" and skips blanks, e.g. ["A", "", "B"] becomes
        // "A /B"; if nothing remains the brand line is hidden.
        if (data.brands != null && data.brands.size > 0) {
            val brandSize = data.brands.size
            for (i in 0 until brandSize) {
                if (data.brands[i].length > 0) {
                    stringBuilder += if (stringBuilder.isNotEmpty()) {
                        " /" + data.brands[i]
                    } else {
                        data.brands[i]
                    }
                }
            }
        }
        if (stringBuilder.isNotEmpty()) {
            holder.brands.text = stringBuilder
            holder.brands.visibility = View.VISIBLE
        } else {
            holder.brands.visibility = View.GONE
        }
        // An empty recruits string counts as 0; any other value that is not an integer makes
        // parseInt throw NumberFormatException.
        val recruit = if (data.recruits.isEmpty()) {
            0
        } else {
            Integer.parseInt(data.recruits)
        }
        var resString = ""
        // Bands: 0–10, 11–30, 31–50 and above 50, each with its own string; e.g. 25 takes the
        // 11–30 string and 51 the top band. A negative number matches no band and leaves the text
        // empty.
        if (recruit in 0..10) {
            resString = context!!.resources.getString(R.string.two_weeks_send_num)

        } else if (11 <= recruit && recruit < 31) {
            resString = context!!.resources.getString(R.string.two_weeks_send_11_30_num)

        } else if (31 <= recruit && recruit < 51) {
            resString = context!!.resources.getString(R.string.two_weeks_send_31_50_num)

        } else if (recruit > 50) {
            resString = context!!.resources.getString(R.string.two_weeks_send_50_num)

        }
        holder.competitionCount.text = resString
        holder.personCount.text = data.persons
        // A recycled holder may keep the previous job's collapsed header and scroll offset, so
        // both are reset for the new job.
        holder.appBarLayout.setExpanded(true)
        holder.nestedScrollView.scrollTo(0, 0)
        // Replacing the holder's stored instance keeps just one offset listener per app bar, no
        // matter how many times the holder is rebound.
        holder.offsetChangedListener?.let { holder.appBarLayout.removeOnOffsetChangedListener(it) }
        holder.offsetChangedListener = OffsetChangedListener().also { holder.appBarLayout.addOnOffsetChangedListener(it) }
        // Cleared first because setDetailContent calls removeAllTabs and addTab, and the tab
        // selections those calls cause would otherwise trigger scroll jumps during binding.
        holder.tableLayout.clearOnTabSelectedListeners()
        holder.nestedScrollView.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
        setDetailContent(holder, data)
        // Re-registered only after the tabs exist, so only a later user tap (or a sync that does
        // not clear listeners) can scroll the page.
        holder.tableLayout.addOnTabSelectedListener(getWorkTabSelectedListener(holder))
        holder.nestedScrollView.setOnScrollChangeListener(mOnScrollListener(holder))
        // Like the offset listener, the holder field keeps a single app-bar state listener
        // registered after each rebind.
        holder.appBarStateChangeListener?.let { holder.appBarLayout.removeOnOffsetChangedListener(it) }
        holder.appBarStateChangeListener = getAppBarStateChangeListener(holder).also { holder.appBarLayout.addOnOffsetChangedListener(it) }
        setButton(holder, data)
    }

    /**
     * Filters the full list to the type of the selected tab, e.g. types [A, B, A] with tab "A"
     * selected submit the two A entries. It does nothing when the list is null or empty, or when
     * no SimilarJobAdapter was installed yet.
     */
    private fun refreshSimilarData(
        holder: ViewHolder,
        sameJobData: ArrayList<SimilarJobViewData>?
    ) {
        // An empty refresh leaves the old list shown instead of clearing it.
        if (sameJobData != null && sameJobData.size > 0) {
            ((holder.sameJobRecyclerView.adapter) as? SimilarJobAdapter)?.run {

                val sameJob = ArrayList<SimilarJobViewData>()
                sameJobData.forEach {
                    // Compares each job's type with the text of the selected tab; if no tab is
                    // selected getTabAt returns null, nothing matches, and an empty list is
                    // submitted.
                    if (it.similarJobData.type == holder.similarTypeTabLayout.getTabAt(
                            holder.similarTypeTabLayout.selectedTabPosition
                        )?.text
                    ) {
                        sameJob.add(it)
                    }
                }
                submitList(sameJob)
            }
        }
    }

    /**
     * Rebuilds the similar-jobs section from scratch: one tab per distinct type, a new
     * SimilarJobAdapter that starts on the first type, and an optional scroll to the section after
     * returning from a similar job.
     */
    private fun setSameData(
        holder: ViewHolder,
        sameJobData: ArrayList<SimilarJobViewData>?,
        onJobCollectIconClickListener: SimilarJobAdapter.OnJobCollectIconClickListener,
        onApplicationBoxButtonClickListener: SimilarJobAdapter.OnApplicationBoxButtonClickListener,
        onSimilarJobTypeTabSelectedListener: OnSimilarJobTypeTabSelectedListener?
    ) {
        val context = holder.itemView.context

        // Cleared before tabs are removed and added, because those calls select the first tab and
        // would otherwise report a selection that the user did not make.
        holder.similarTypeTabLayout.run {
            clearOnTabSelectedListeners()
        }
        if (sameJobData != null && sameJobData.size > 0) {
            // LinkedHashMap keeps types in first-seen order, so tab order follows the list: [B, A,
            // B] gives tabs B then A, and the first tab's list holds both B jobs.
            val map = LinkedHashMap<String, ArrayList<SimilarJobViewData>>()
            sameJobData.forEach {
                map.getOrPut(it.similarJobData.type) { arrayListOf() }.apply {
                    add(it)
                }
            }
            holder.similarTypeTabLayout.apply {
                removeAllTabs()
                map.keys.forEach {
                    addTab(newTab().apply { text = it })
                }
                // The TabLayout's first child holds the tab views; each gets margins in raw
                // pixels, 20 top and bottom and 12 on the right, and then a relayout.
                for (i in 0 until tabCount) {
                    val tab = (getChildAt(0) as ViewGroup).getChildAt(i)
                    val layoutParams: ViewGroup.MarginLayoutParams = tab.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.setMargins(0, 20, 12, 20)
                    tab.requestLayout()
                }
            }
            // A new adapter is created on each call, so old item state in the carousel is dropped;
            // the two colors and the three listeners are given to it.
            val adapter = SimilarJobAdapter(
                ContextCompat.getColor(context, R.color.blue_color),
                ContextCompat.getColor(context, R.color.list_read_background),
                itemLstener, onJobCollectIconClickListener, onApplicationBoxButtonClickListener
            )
            holder.sameJobRecyclerView.adapter = adapter
            // The tab listener is added in submitList's commit callback, so it starts reporting
            // only after the first type's list is in place and the setup selections are over.
            adapter.submitList(map[map.keys.first()]) {
                holder.similarTypeTabLayout.addOnTabSelectedListener(onSimilarTypeTabSelectedListener(onSimilarJobTypeTabSelectedListener, holder))
            }
            if (sameJobData.size <= 0) {
                DataManager.getInstance(context).removeData(DataManagerKey.BACK_TO_SAME_JOB)
            }
            // BACK_TO_SAME_JOB is a one-shot flag: it is removed as soon as it is seen, so only
            // the first page bound with similar data scrolls to the section.
            if (DataManager.getInstance(context).getData(DataManagerKey.BACK_TO_SAME_JOB) != null) {
                DataManager.getInstance(context).removeData(DataManagerKey.BACK_TO_SAME_JOB)
                try {
                    // Posted to run after layout so that sameJobLayout has a real y; reading it
                    // directly during binding could give a stale or zero offset.
                    holder.sameJobLayout.post(Runnable {
                        val tvLocation = holder.sameJobLayout.getY()
                        holder.nestedScrollView.scrollTo(0, tvLocation.toInt())
                    })

                } catch (e: Exception) {
                    e.stackTrace
                }
            }
            holder.sameJobLayout.visibility = View.VISIBLE
        } else {
            holder.sameJobLayout.visibility = View.GONE

        }
    }

    /**
     * Reports every user tab change with the page position taken at tap time; the caller is
     * expected to reply with refreshSimilarJobList so refreshSimilarData can filter for the new
     * tab.
     */
    private fun onSimilarTypeTabSelectedListener(
        similarJobTypeTabSelectedListener: OnSimilarJobTypeTabSelectedListener?,
        holder: ViewHolder
    ): TabLayout.OnTabSelectedListener {
        return object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(similarTabAt: TabLayout.Tab) {
                similarJobTypeTabSelectedListener?.onSimilarJobTypeTabSelected(holder.bindingAdapterPosition, similarTabAt.text.toString())
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        }
    }

    /**
     * Builds a per-holder scroll listener that does two jobs: it reports the start of a scroll
     * and, with a debounce, its stop to jobDetailListener, and it moves the section-tab highlight
     * to the section being read.
     */
    private fun mOnScrollListener(holder: ViewHolder): NestedScrollView.OnScrollChangeListener {
        // The handler and runnable are created per listener, so debouncing is per page and
        // removeCallbacks cancels only that page's pending stop.
        val handler = Handler(Looper.getMainLooper())
        val runnable = Runnable {
            jobDetailListener?.onScrollStop()
        }
        return NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->


            if (!isRecyclerScroll) return@OnScrollChangeListener
            // Past 150 pixels each scroll event reports a begin and pushes the stop callback back
            // by 200 ms, so onScrollStop fires once the scrolling has been still for 200 ms.
            // Scrolling at or above 150 neither reports begin nor reschedules the stop.
            if (scrollY > 150) {
                jobDetailListener?.onScrollBegin()
                handler.removeCallbacks(runnable)
                handler.postDelayed(runnable, 200)
            }
            // Walks the tabs from last to first and selects the first one whose header is at or
            // above oldScrollY. With headers at y 0, 800 and 1500 and oldScrollY 900, the loop
            // skips 1500 and selects the second tab.
            for (i in holder.tableLayout.tabCount - 1 downTo 0) {
                val tabAt = holder.tableLayout.getTabAt(i)
                val tag = tabAt!!.tag!!
                val intValue = tag as Int
                // Each tab tag is forced to Int with !! and a cast, so every tab in this bar must
                // carry a header view ID as set in setDetailContent.
                if (oldScrollY >= holder.contentLayout.root.findViewById<TextView>(
                        intValue
                    ).y
                ) {
                    // Listeners are taken off around selectTab so the highlight can move without
                    // the tap listener scrolling the page back to the header.
                    holder.tableLayout.clearOnTabSelectedListeners()
                    holder.tableLayout.selectTab(tabAt, true)
                    holder.tableLayout.addOnTabSelectedListener(
                        getWorkTabSelectedListener(holder)
                    )
                    break
                }
            }
        }
    }

    /**
     * Styles the add button for the job's in-box state. Only the not-added branch sets the
     * background tint, and only the added branch sets the stroke width, so a recycled button keeps
     * whichever value it had last.
     */
    private fun setAddToApplicationButton(myHolder: ViewHolder, jobData: JobDetailData){
        if(jobData.isDeliverFolder){
            myHolder.addToApplicationBoxButton.apply {
                text = myHolder.getTranslatedText(R.string.detailJob_AlreadyAddedApplyBox)
                setTextColor(ContextCompat.getColor(context, R.color.gray))
                strokeWidth = Utils.dpToPx(1)
                strokeColor = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.gray_lite_gray))
            }
        }else{
            myHolder.addToApplicationBoxButton.apply {
                text = myHolder.getTranslatedText(R.string.detailJob_AddToApplyBox)
                setTextColor(ContextCompat.getColor(context, R.color.button_text_color))
                strokeColor = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.blue_color))
                backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white))
            }
        }
    }

    /**
     * Wires the main action button; the click always passes the job to
     * onActionButtonClickListener, and the button's text comes from isRecruitFlag.
     */
    private fun setButton(holder: ViewHolder, data: JobDetailData) {
        val firstMailTime = data.getFirstMailTime()
        holder.mSubButton.isSelected = true
        holder.mSubButton.setOnClickListener {
            jobDetailListener?.onActionButtonClickListener(data)
        }
        // For a job that is not recruiting the button reads "contact company"; otherwise the
        // fragment sets its text and subtext from the position ID and the first-mail time.
        if (!data.isRecruitFlag) {
            holder.mSubButton.text = holder.getTranslatedText(R.string.detailJob_contactCompany)
        } else {
            jobDetailPageFragmentK!!.setDeliveryButton(
                data.getPositionID(),
                holder.mSubButton,
                holder.mSubmitButtonSubText,
                firstMailTime
            )
        }
    }

    /**
     * Installs a horizontal CompanyAdapter for the place list and attaches the shared touch
     * listener so the carousel can scroll sideways inside the vertical page.
     */
    private fun setCompanyPlaceImage(
        holder: ViewHolder,
        placeArrayList: ArrayList<CompanyDetail.Place>
    ) {
        val companyAdapter = CompanyAdapter(context, placeArrayList, false)
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        holder.companyImageRecyclerView.layoutManager = linearLayoutManager
        holder.companyImageRecyclerView.adapter = companyAdapter
        // Removing before adding keeps exactly one registration of the shared listener when the
        // same holder is bound again.
        holder.companyImageRecyclerView.removeOnItemTouchListener(mScrollTouchListener)
        holder.companyImageRecyclerView.addOnItemTouchListener(mScrollTouchListener)
        Utils.setRecyclerViewPadding(
            holder.companyImageRecyclerView, companyAdapter, 1, Utils.getdp(context, 10f),
            Utils.getdp(context, 0f)
        )
        holder.companyImageRecyclerView.visibility = View.VISIBLE
    }

    /**
     * Rebuilds the section tab bar and the non-table parts of the body. Tabs are added in page
     * order, work content, then work info, then (inside setDetailContentTableItem) restrictions
     * and apply method, and each is tagged with its header view ID for the scroll and tap
     * listeners.
     */
    private fun setDetailContent(holder: ViewHolder, data: JobDetailData) {
        val context = holder.contentLayout.root.context
        // Tabs are always rebuilt from empty, so a section whose data is now blank loses its tab
        // on rebind.
        holder.tableLayout.removeAllTabs()
        if (!data.matter.isNullOrEmpty()) {
            holder.workContentHeader.visibility = View.VISIBLE
            holder.tableLayout.addTab(
                holder.tableLayout
                    .newTab()
                    .setText(holder.workContentHeader.text)
                    .setTag(R.id.work_content_header)
            )
            holder.workContent.visibility = View.VISIBLE
            holder.workContent.text = data.matter
            // The experience link shows the label followed by the count, e.g. a label and 7 give
            // "label 7", and tapping it sends "EXPERIENCE"; a count of 0 hides it.
            if (data.discussCount != 0) {
                holder.experience.visibility = View.VISIBLE
                holder.experience.text = "${context.getString(R.string.resume_experience)} ${data.discussCount}"
                holder.experience.setOnClickListener(View.OnClickListener {
                    if (conentCallback == null) return@OnClickListener
                    conentCallback!!.DetailConentCallback("EXPERIENCE")
                })
            } else {

                holder.experience.visibility = View.GONE
            }
        } else {
            holder.workContentHeader.visibility = View.GONE
        }

        // The work-info header and tab appear when any field checked by jobTypeTitle is non-empty,
        // whether or not the matching rows below are shown.
        if (jobTypeTitle(data)) {
            holder.workInformationHeader.visibility = View.VISIBLE
            holder.tableLayout.addTab(
                holder.tableLayout
                    .newTab()
                    .setText(holder.workInformationHeader.text)
                    .setTag(R.id.work_information_header)
            )
        } else {
            holder.workInformationHeader.visibility = View.GONE
        }
        // Must run between the two tab additions above and the listener registration in setDetail,
        // since it appends the restriction and apply-method tabs in page order.
        setDetailContentTableItem(holder, data, context)

        // The notice row only sends "WEB" to the content callback; the interview file URL itself
        // is not read here.
        if (!data.getInterViewFileWeb().isNullOrEmpty()) {
            holder.interviewNoticeLayout.visibility = View.VISIBLE
            holder.interviewNoticeTitle.text = appendTitlePostfix(context.getString(R.string.interview_notice))
            holder.interviewNoticeLayout.setOnClickListener {
                conentCallback?.DetailConentCallback("WEB")
            }
        } else {
            holder.interviewNoticeLayout.visibility = View.GONE
        }
        // This reduces to whether the lowest bit of deliveryType is set: 5 shows the hint, while 2
        // and 0 hide it. The 3 mask cannot match without bit 1 also matching.
        val deliverTypeContains = (3 and data.deliveryType) == 3 || (1 and data.deliveryType) == 1
        holder.resumeDeliveryHint.visibility = if (deliverTypeContains) View.VISIBLE else View.GONE
        val specialTipHtml = data.specialTipHtml
        // HTML tips take priority over the plain text and link fields, which are used only when
        // the HTML is null or empty.
        if (specialTipHtml != null && specialTipHtml.isNotEmpty()) {
            holder.specialLayout.visibility = View.VISIBLE
            holder.specialTipText.visibility = View.VISIBLE
            holder.specialTipText.text = Html.fromHtml(
                data.specialTipHtml,
                Html.FROM_HTML_MODE_COMPACT
            )
            // Taps on links inside the HTML open the URL in the fragment's web page; returning
            // true tells LinkMovementMethodEx the click was handled.
            holder.specialTipText.movementMethod = LinkMovementMethodEx(LinkClickListener { url ->
                jobDetailPageFragmentK?.openActityWeb(url, false)
                true
            })
        } else {
            // The plain tip is shown only when text, link text and link URL are all non-empty; if
            // any one is missing the whole special section is hidden.
            if (data.specialTipText != null && data.specialTipText.isNotEmpty()
                && data.specialTipLinkText != null && data.specialTipLinkText.isNotEmpty()
                && data.specialTipLinkUrl != null && data.specialTipLinkUrl.isNotEmpty()
            ) {

                if (data.specialTipText != null&& data.specialTipText!!.isNotEmpty()) {
                    holder.specialLayout.visibility = View.VISIBLE
                    holder.specialTipText.visibility = View.VISIBLE
                    holder.specialTipText.text = data.specialTipText
                }
                if (data.specialTipLinkText != null && data.specialTipLinkText!!.isNotEmpty()) {
                    if (data.specialTipLinkUrl != null && data.specialTipLinkUrl!!.isNotEmpty()) {

                        holder.specialTipLinkUrl.text = data.specialTipLinkText
                        holder.specialTipLinkUrl.setOnClickListener { conentCallback?.DetailConentCallback("SPECIALURL") }
                        holder.specialTipLinkUrl.paintFlags = holder.specialTipLinkUrl.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                        holder.specialTipLinkUrl.visibility = View.VISIBLE
                        holder.specialLayout.visibility = View.VISIBLE
                    }
                }
            } else {
                holder.specialLayout.visibility = View.GONE
                holder.specialTipText.visibility = View.GONE
                holder.specialTipLinkUrl.visibility = View.GONE
                holder.specialLayout.visibility = View.GONE
            }
        }

        holder.otherWork.setOnClickListener(View.OnClickListener {
            conentCallback?.DetailConentCallback("COMPANYWORK")
        })
    }

    /**
     * Binds the table rows, each shown with a title ending in "：" only when its field is
     * non-empty, and appends the restriction and apply-method tabs. The contact rows attach the
     * callbacks for map, phone, tel and mail taps.
     */
    private fun setDetailContentTableItem(
        holder: ViewHolder,
        data: JobDetailData,
        context: Context
    ) {


            val worktime = data.getWorktime()
            if (!worktime.isNullOrEmpty()) {
                holder.workTime.apply {
                    visibility = View.VISIBLE
                    setTitle(appendTitlePostfix(context.getString(R.string.job_time)))
                    setContent(data.worktime)
                }
            } else {
                holder.workTime.apply { visibility = View.GONE }
            }
            val vacation = data.getVacation()
            if (!vacation.isNullOrEmpty()) {
                holder.holidaySystem.apply {
                    visibility = View.VISIBLE
                    setTitle(appendTitlePostfix(context.getString(R.string.holiday_system)))
                    setContent(data.vacation)
                }
            } else {
                holder.holidaySystem.apply { visibility = View.GONE }
            }
            // The salary row is always shown, unlike the other rows; its content is the salary
            // string, or the helper's spanned text for the self-employed tip type.
            holder.workTreatment.setTitle(appendTitlePostfix(context.getString(R.string.work_treatment)))
            // For that tip type the helper builds text with a clickable part that calls
            // onSalaryTipIconClickListener; the LinkMovementMethod set just before makes those
            // spans respond to taps.
            val salaryText = if (data.salaryTipType == SalaryTipType.NO_BASIC_SALARY_SELF_EMPLOYED.value) {
                // This movement method is set only in this branch, so a recycled row keeps it when
                // it later shows plain salary text.
                holder.workTreatment.contentView.movementMethod = LinkMovementMethod.getInstance()
                JobDetailHelper.getNoBasicSalarySelfEmployedSalaryText(
                    context,
                    data.salary,
                    ContextCompat.getColor(context, R.color.orange),
                    ContextCompat.getColor(context, R.color.orange)
                ) {
                    onSalaryTipIconClickListener?.onClick(data.salaryTipType)
                }
            } else {
                data.salary
            }
            holder.workTreatment.setContent(salaryText)
            holder.workTreatment.setContentColor(ContextCompat.getColor(context, R.color.orange))
            // The button row under the salary is shown when there is a salary URL or a salary tip,
            // and hidden only when both are empty.
            val salaryUrl = data.getSalaryUrl()
            if (!salaryUrl.isNullOrEmpty()) {
                holder.lookSalaryButton.visibility = View.VISIBLE
                holder.lookSalaryButton.setOnClickListener {
                    conentCallback?.SalaryWebView(data.salaryUrl)
                }
                holder.workTreatmentButtonLayout.visibility = View.VISIBLE
            } else {
                holder.lookSalaryButton.visibility = View.GONE
            }
            // The tip text is read through a getter and then displayed from the salaryTip
            // property, both on the same data object.
            val salaryTip = data.getSalaryTip()
            if (!salaryTip.isNullOrEmpty()) {
                holder.salaryTipeText.text = data.salaryTip
                holder.salaryTipeText.visibility = View.VISIBLE
                holder.workTreatmentButtonLayout.visibility = View.VISIBLE
            } else {
                holder.salaryTipeText.visibility = View.GONE
                // Hides the shared row only if the URL check above did not need it, so a row with
                // a URL and no tip still keeps its button.
                if (salaryUrl.isNullOrEmpty()) {
                    holder.workTreatmentButtonLayout.visibility = View.GONE
                }
            }
            val ttype = data.getTType()
            if (!ttype.isNullOrEmpty()) {
                holder.workType.apply {
                    visibility = View.VISIBLE
                    setTitle(appendTitlePostfix(context.getString(R.string.work_type)))
                    setContent(data.getTType())
                }
            } else {
                holder.workType.apply { visibility = View.GONE }
            }
            val wfhName = data.getWFHName()
            if (!wfhName.isNullOrEmpty()) {
                holder.workFromHome.apply {
                    visibility = View.VISIBLE
                    setTitle(appendTitlePostfix(context.getString(R.string.work_from_home)))
                    setContent("${data.getWFHName()}\n${data.getWFHMark()}")
                }
            } else {
                holder.workFromHome.apply { visibility = View.GONE }
            }
            val dutys = data.getDutys()
            if (!dutys.isNullOrEmpty()) {
                holder.companyDuty.apply {
                    visibility = View.VISIBLE
                    setTitle(appendTitlePostfix(context.getString(R.string.company_duty)))
                    setContent(data.dutys)
                }
            } else {
                holder.companyDuty.apply { visibility = View.GONE }
            }
            val workAddress = data.getWorkAddress()
            if (!workAddress.isNullOrEmpty()) {
                holder.workAddress.visibility = View.VISIBLE
                holder.workAddress.setTitle(appendTitlePostfix(context.getString(R.string.job_address)))
                // Appends the industrial park in parentheses when present, e.g. an address plus
                // park "P" is shown as "address(P)".
                holder.workAddress.setContent(
                    "${data.workAddress}${
                        if (!data.industrailParkName.isNullOrEmpty()) "(${data.industrailParkName})" else ""
                    }"
                )
                // An address containing the no-tell-address string is drawn in black with no map
                // styling; this branch does not reset the underline or the click listener on the
                // row.
                if (data.workAddress.contains(context.resources.getString(R.string.no_tell_address))) {
                    holder.workAddress.setContentColor(ContextCompat.getColor(context, R.color.black))
                } else {
                    if (!data.mrtDisplayName.isNullOrEmpty()) {
                        holder.workAddress.setSubContent(
                            JobDetailHelper.getMrtText(
                                context,
                                data.mrtDisplayName,
                                ContextCompat.getColor(context, R.color.job_detail_blue)
                            )
                        )
                    }
                    // Both coordinates must parse and be greater than 0 for the address to become
                    // a blue underlined link that sends "MAP". For example "121.5" and "25.0"
                    // qualify, while "0" or "abc" leave plain black text.
                    val parsedXpoint = data.xpoint.toDoubleOrNull()
                    val parsedYpoint = data.ypoint.toDoubleOrNull()
                    if (parsedXpoint != null && parsedYpoint != null && parsedXpoint > 0 && parsedYpoint > 0) {
                        holder.workAddress.setContentColor(ContextCompat.getColor(context, R.color.job_detail_blue))
                        holder.workAddress.setContentUnderLineVisible(true)
                        holder.workAddress.setOnContentViewClickListener {
                            conentCallback?.DetailConentCallback("MAP")
                        }
                    } else {
                        holder.workAddress.setContentColor(ContextCompat.getColor(context, R.color.black))
                        holder.workAddress.setContentUnderLineVisible(false)
                        holder.workAddress.setOnContentViewClickListener(null)
                    }
                }
            } else {
                holder.workAddress.visibility = View.GONE
            }

            val prospect = data.getProspect()
            if (!prospect.isNullOrEmpty()) {
                holder.prospectLayout.visibility = View.VISIBLE
                holder.prospectTitle.text = appendTitlePostfix(context.getString(R.string.job_prospect))
                holder.prospectContent.text = data.prospect
            } else {
                holder.prospectLayout.visibility = View.GONE
            }
            val talks = data.getTalks()
            if (!talks.isNullOrEmpty()) {
                holder.talksLayout.visibility = View.VISIBLE
                holder.talksTitle.text = appendTitlePostfix(context.getString(R.string.job_talks))
                holder.talksContent.text = data.talks
            } else {
                holder.talksLayout.visibility = View.GONE
            }
            // Introduction places come first and linked places after, in one list that feeds both
            // the carousel and the full-list fragment.
            val locationInfoList = arrayListOf<CompanyDetail.Place>()
            if (data.introduction != null && data.introduction!!.isNotEmpty()) {
                locationInfoList.addAll(data.introduction!!)
            }
            if (data.linkPlace != null && data.linkPlace!!.isNotEmpty()) {
                locationInfoList.addAll(data.linkPlace!!)
            }
            if (locationInfoList.isNotEmpty()) {
                holder.companyIntroductionLayout.visibility = View.VISIBLE
                holder.companyIntroductionTitle.text =
                    appendTitlePostfix(context.getString(R.string.job_and_company_stay))
                // More than five places show the "more" button, e.g. 6 shows it and 5 hides it;
                // the carousel still gets every place.
                if (locationInfoList.size > 5) {
                    holder.companyIntroductionMoreButton.visibility = View.VISIBLE
                    holder.companyIntroductionMoreButton.setOnClickListener {
                        val companyPlaceTitle = context.getString(R.string.job_and_company_stay)
                        val fragment = CompanyPlaceFragment.newInstance(companyPlaceTitle, locationInfoList)
                        (context as BaseActivity).gotoFragment(
                            fragment,
                            true
                        )
                    }
                } else {
                    holder.companyIntroductionMoreButton.visibility = View.GONE
                }
                setCompanyPlaceImage(holder, locationInfoList)
            } else {
                holder.companyIntroductionLayout.visibility = View.GONE
            }

            // Added after the work-info rows so the restriction tab follows the work-info tab in
            // order.
            if (jobInfoTitle(data)) {
                holder.workRestrictionHeader.visibility = View.VISIBLE
                holder.tableLayout.addTab(
                    holder.tableLayout
                        .newTab()
                        .setText(holder.workRestrictionHeader.text)
                        .setTag(R.id.work_restriction_header)
                )
            } else {
                holder.workRestrictionHeader.visibility = View.GONE
            }

            val experience = data.getExperience()
            if (!experience.isNullOrEmpty()) {
                holder.workExperience.apply {
                    visibility = View.VISIBLE
                    setTitle(appendTitlePostfix(context.getString(R.string.work_experience)))
                    setContent(data.experience)
                }
            } else {
                holder.workExperience.apply { visibility = View.GONE }
            }

            val grade = data.getGrade()
            if (!grade.isNullOrEmpty()) {
                holder.grade.apply {
                    visibility = View.VISIBLE
                    setTitle(appendTitlePostfix(context.getString(R.string.job_grade)))
                    setContent(data.grade)
                }
            } else {
                holder.grade.apply { visibility = View.GONE }
            }
            val majors = data.getMajors()
            if (!majors.isNullOrEmpty()) {
                holder.majors.apply {
                    visibility = View.VISIBLE
                    setTitle(appendTitlePostfix(context.getString(R.string.job_majors)))
                    setContent(data.majors)
                }
            } else {
                holder.majors.apply { visibility = View.GONE }
            }
            val workAbility = data.getWorkAbility()
            if (!workAbility.isNullOrEmpty()) {
                holder.ability.apply {

                    visibility = View.VISIBLE
                    setTitle(appendTitlePostfix(context.getString(R.string.workskill)))
                    setContent(data.workAbility)
                }
            } else {
                holder.ability.apply { visibility = View.GONE }
            }
            val compskill = data.getCompskill()
            if (!compskill.isNullOrEmpty()) {
                holder.computerSkills.apply {
                    visibility = View.VISIBLE
                    setTitle(appendTitlePostfix(context.getString(R.string.comp_skill)))
                    setContent(data.compskill)
                }
            } else {
                holder.computerSkills.apply { visibility = View.GONE }
            }
            // One row is inflated per language entry and added even when the entry is null.
            // languageContent is cleared first so a rebind does not duplicate rows.
            if (data.getNewLang0() != null && !data.getNewLang0()!!.isEmpty()) {
                holder.languageLayout.visibility = View.VISIBLE
                holder.languageTitle.text = appendTitlePostfix(context.getString(R.string.resume_title_language))
                holder.languageContent.removeAllViews()
                for (i in 0 until data.getNewLang0()!!.size) {
                    val languageLayoutViewBinding = ViewLanguageLayoutBinding.inflate(LayoutInflater.from(context))
                    val mlanguageId = languageLayoutViewBinding.langText
                    val mlanguageId2 = languageLayoutViewBinding.langText2
                    val mlistenId= languageLayoutViewBinding.listenText
                    val mSpeakId = languageLayoutViewBinding.speakText
                    val mReadId = languageLayoutViewBinding.readText
                    val mWriteId = languageLayoutViewBinding.writeText
                    val languageInfo : LanguageInfo? = data.getNewLang0()!![i]
                    if (languageInfo != null) {
                        if (languageInfo.getLangN() != null && languageInfo.getLangN()!!.isNotEmpty()) {
                            mlanguageId.text = languageInfo.getLangN()
                            mlanguageId2.text = languageInfo.getLangN()
                        } else {
                            holder.languageLayout.visibility = View.GONE
                        }

                        // The level string is split on commas and must have exactly four parts,
                        // taken in order as listening, speaking, reading and writing. For example
                        // "a,b,c,d" fills all four, while "a,b" hides the language section.
                        if (languageInfo.getLangLevelN()!= null && languageInfo.getLangLevelN()!!.isNotEmpty()) {
                            val levelN: List<String> =
                                languageInfo.getLangLevelN()!!.split(",")
                            if (levelN.size == 4) {
                                mlistenId.text = levelN[0]
                                mSpeakId.text = levelN[1]
                                mReadId.text = levelN[2]
                                mWriteId.text = levelN[3]
                                holder.languageLayout.visibility = View.VISIBLE
                            } else {
                                holder.languageLayout.visibility = View.GONE
                            }
                        } else {
                            holder.languageLayout.visibility = View.GONE
                        }
                    }
                    holder.languageContent.addView(languageLayoutViewBinding.root)
                }
            } else {
                holder.languageLayout.visibility = View.GONE
            }

            // The description text is set whatever its visibility, so a hidden view still holds
            // the translated value.
            holder.languageDescription.visibility =
                if (data.getDescribeLang() != null && data.getDescribeLang()!!
                        .isNotEmpty()
                ) View.VISIBLE else View.GONE
            holder.languageDescription.text = LanguageHelper.INSTANCE.getTranslatedText(data.getDescribeLang())
        // Dialect rows are rebuilt from empty on each bind, one inflated row for each entry,
        // showing its name and level.
        if (data.getNewLang1() != null && !data.getNewLang1()!!.isEmpty()) {
                holder.dialectLayout.visibility = View.VISIBLE
                holder.dialectTitle.text = appendTitlePostfix(context.getString(R.string.job_lang))
                holder.dialectContent.removeAllViews()
                for (i in 0 until data.getNewLang1()!!.size) {
                    val dialectLayoutViewBinding = ViewDialectLayoutBinding.inflate(LayoutInflater.from(context))
                    val newLangText = dialectLayoutViewBinding.newLangText
                    val levelText = dialectLayoutViewBinding.levelText
                    val dialectInfo : DialectInfo = data.getNewLang1()!![i]
                    newLangText.text = dialectInfo.getDialectN()
                    levelText.text = dialectInfo.getDialectLevelN()
                    holder.dialectContent.addView(dialectLayoutViewBinding.root)
                }
            } else {
                holder.dialectLayout.visibility = View.GONE
            }
            val certifys = data.getCertifys()
            if (!certifys.isNullOrEmpty()) {
                holder.certificates.apply {
                    visibility = View.VISIBLE
                    setTitle(appendTitlePostfix(context.getString(R.string.job_certifys)))
                    setContent(data.certifys)
                }
            } else {
                holder.certificates.apply { visibility = View.GONE }
            }
            val keyinC= data.getKeyinC()
            if (!keyinC.isNullOrEmpty()) {
                holder.keyInChinese.apply {
                    visibility = View.VISIBLE
                    setTitle(appendTitlePostfix(context.getString(R.string.job_keyinc)))
                    setContent(data.keyinC)
                }
            } else {
                holder.keyInChinese.apply { visibility = View.GONE }
            }
            val keyinE= data.getKeyinE()
            if (!keyinE.isNullOrEmpty()) {
                holder.keyInEnglish.apply {
                    visibility = View.VISIBLE
                    setTitle(appendTitlePostfix(context.getString(R.string.job_keyine)))
                    setContent(data.keyinE)
                }
            } else {
                holder.keyInEnglish.apply { visibility = View.GONE }
            }
            val carLisence= data.getCarLisence()
            if (!carLisence.isNullOrEmpty()) {
                holder.carLicense.apply {
                    visibility = View.VISIBLE
                    setTitle(appendTitlePostfix(context.getString(R.string.job_lisence)))
                    setContent(data.carLisence)
                }
            } else {
                holder.carLicense.apply { visibility = View.GONE }
            }
            val car= data.getCar()
            if (!car.isNullOrEmpty()) {
                holder.car.apply {
                    visibility = View.VISIBLE
                    setTitle(appendTitlePostfix(context.getString(R.string.job_car)))
                    setContent(data.car)
                }
            } else {
                holder.car.setVisibility(View.GONE)
            }
            val additional= data.getAdditional()
            if (!additional.isNullOrEmpty()) {
                holder.additionalLayout.visibility = View.VISIBLE
                holder.additionalTitle.text = appendTitlePostfix(context.getString(R.string.job_additional))
                holder.additionalContent.text = data.additional
            } else {
                holder.additionalLayout.visibility = View.GONE
            }
            val management= data.getManagement()
            if (!management.isNullOrEmpty()) {
                holder.management.apply {
                    visibility = View.VISIBLE
                    setTitle(appendTitlePostfix(context.getString(R.string.job_management)))
                    setContent(data.management)
                }
            } else {
                holder.management.apply { visibility = View.GONE }
            }
            val evection= data.getEvection()
            if (!evection.isNullOrEmpty()) {
                holder.onBusiness.apply {
                    visibility = View.VISIBLE
                    setTitle(appendTitlePostfix(context.getString(R.string.job_evection)))
                    setContent(data.evection)
                }
            } else {
                holder.onBusiness.apply { visibility = View.GONE }
            }
            val character= data.getCharacter()
            if (!character.isNullOrEmpty()) {
                holder.character.apply {
                    visibility = View.VISIBLE
                    text = data.character
                }
            } else {
                holder.character.apply { visibility = View.GONE }
            }
            // The benefit header shows when either array has entries; the warning view's
            // visibility set here is then replaced by the benefitTip check further down.
            if ((data.getFeatureArray() == null || data.getFeatureArray()!!.isEmpty())
                && (data.getBenefitArray() == null || data.getBenefitArray()!!.isEmpty())
            ) {
                holder.benefitHeader.visibility = View.GONE
                holder.welfareWarnings.root.visibility = View.GONE
            } else {
                holder.benefitHeader.visibility = View.VISIBLE
                holder.welfareWarnings.root.visibility = View.VISIBLE
            }
            // Employee features and policy benefits each get a title and a list of rows with a
            // "type：" title and black text; the content containers are cleared before refilling.
            if (data.getFeatureArray() != null && !data.getFeatureArray()!!.isEmpty()) {
                holder.employeeBenefitsTitle.visibility = View.VISIBLE
                holder.employeeBenefitsContent.visibility = View.VISIBLE

                holder.employeeBenefitsTitle.text = appendTitlePostfix(context.getString(R.string.job_detail_benefit))
                holder.employeeBenefitsContent.removeAllViews()
                for (featureInfo in data.getFeatureArray()!!) {
                    val jobDetailContentView = JobDetailContentView(context)
                    jobDetailContentView.setTitleColor(ContextCompat.getColor(context, R.color.black))
                    jobDetailContentView.setContentColor(ContextCompat.getColor(context, R.color.black))
                    jobDetailContentView.setImageGone(true)
                    jobDetailContentView.setTitle("${featureInfo.type}：")
                    // A type's contents are joined with "、", e.g. ["a", "b"] becomes "a、b".
                    jobDetailContentView.setContent(featureInfo.content.joinToString("、") { it })
                    holder.employeeBenefitsContent.addView(jobDetailContentView)
                }
            } else {
                holder.employeeBenefitsTitle.visibility = View.GONE
                holder.employeeBenefitsContent.visibility = View.GONE
            }
            if (data.getBenefitArray() != null && !data.getBenefitArray()!!.isEmpty()) {
                holder.policyBenefitsTitle.visibility = View.VISIBLE
                holder.policyBenefitsContent.visibility = View.VISIBLE
                holder.policyBenefitsTitle.text = appendTitlePostfix(context.getString(R.string.benefit))
                holder.policyBenefitsContent.removeAllViews()
                for (benefitInfo in data.getBenefitArray()!!) {
                    val jobDetailContentView = JobDetailContentView(context)
                    jobDetailContentView.setTitleColor(ContextCompat.getColor(context, R.color.black))
                    jobDetailContentView.setContentColor(ContextCompat.getColor(context, R.color.black))
                    jobDetailContentView.setImageGone(true)
                    jobDetailContentView.setTitle("${benefitInfo.type}：")
                    jobDetailContentView.setContent(benefitInfo.content.joinToString("、") { it })
                    holder.policyBenefitsContent.addView(jobDetailContentView)
                }
            } else {
                holder.policyBenefitsTitle.visibility = View.GONE
                holder.policyBenefitsContent.visibility = View.GONE
            }

            // Decides the warning's final visibility by the tip text alone; clearing the text
            // keeps an old tip from showing on a recycled holder.
            if (data.getBenefitTip() != null && data.getBenefitTip()!!.isNotEmpty()) {
                holder.welfareWarnings.root.visibility = View.VISIBLE
                holder.welfareWarnings.root.text = data.benefitTip
            } else {
                holder.welfareWarnings.root.visibility = View.GONE
                holder.welfareWarnings.root.text = ""
            }

            // The apply-method tab is the last one added, so it is the last tab in the section
            // bar.
            if (jobCateTitle(data)) {
                holder.workApplyTypeHeader.visibility =
                    View.VISIBLE
                holder.tableLayout.addTab(
                    holder.tableLayout
                        .newTab()
                        .setText(holder.workApplyTypeHeader.text)
                        .setTag(R.id.work_apply_type_header)
                )
            } else {
                holder.workApplyTypeHeader.visibility =
                    View.GONE
            }
            val contact = data.getContact()
            if (!contact.isNullOrEmpty()) {
                holder.contactPeople.apply {
                    visibility = View.VISIBLE
                    setTitle(appendTitlePostfix(context.getString(R.string.job_detail_contact_people)))
                    setContent(data.contact)
                }
            } else {
                holder.contactPeople.setVisibility(View.GONE)
            }
            if (!data.getMobile().isNullOrEmpty()) {
                holder.contactPhoneLayout.visibility = View.VISIBLE
                holder.contactPhoneTitle.text = appendTitlePostfix(context.getString(R.string.job_phone))
                holder.contactPhoneContent.text = data.mobile
                // When the mobile equals the no-tell-tel string it is shown as plain black text
                // with no tap action; otherwise tapping sends "MOBILE".
                if (data.mobile == context.getString(R.string.no_tell_tel)) {
                    clearContactSingleLineBackground(holder.contactPhoneContent)
                    holder.contactPhoneContent.setOnClickListener(null)
                } else {
                    setContactSingleLineBackground(holder.contactPhoneContent)
                    holder.contactPhoneContent.setOnClickListener {
                        conentCallback?.DetailConentCallback("MOBILE")
                    }
                }
            } else {
                holder.contactPhoneLayout.visibility = View.GONE
            }
            if (!data.getTel().isNullOrEmpty()) {
                holder.contactTelLayout.visibility = View.VISIBLE
                holder.contactTelTitle.text = appendTitlePostfix(context.getString(R.string.job_tel))
                // Only the shown text swaps "~" for "#"; the no-tell check below compares the raw
                // tel value.
                holder.contactTelContent.text = data.tel.replace("~", "#")
                if (data.tel == context.getString(R.string.no_tell_tel)) {
                    clearContactSingleLineBackground(holder.contactTelContent)
                    holder.contactTelContent.setOnClickListener(null)
                } else {
                    setContactSingleLineBackground(holder.contactTelContent)
                    holder.contactTelContent.setOnClickListener {
                        conentCallback?.DetailConentCallback("TEL")
                    }
                }
            } else {
                holder.contactTelLayout.visibility = View.GONE
            }
            if (!data.getMailAddress().isNullOrEmpty()) {
                holder.contactMailingAddress.apply {
                    visibility = View.VISIBLE
                    setTitle(appendTitlePostfix(context.getString(R.string.job_detail_mail_address)))
                    setContent(data.mailAddress)
                }
            } else {
                holder.contactMailingAddress.setVisibility(View.GONE)
            }
            if (!data.getEmail().isNullOrEmpty()) {
                holder.contactEmailLayout.visibility = View.VISIBLE
                holder.contactEmailTitle.text = appendTitlePostfix(context.getString(R.string.resume_text_email))
                // Full-width spaces become line breaks before the checks, and text without "@"
                // hides the whole email row.
                val email = data.email.replace("　", "\n")
                if (email.contains("@")) {
                    val splitList: List<String> = email.split(",")
                    if (splitList.size == 1) {
                        setContactSingleLineBackground(holder.contactEmailContent)
                    } else {
                        setContactMultilineBackground(holder.contactEmailContent)
                    }
                    // The callback receives the email with commas kept and only the full-width
                    // spaces converted, not the newline-joined display text.
                    holder.contactEmailContent.text = email.replace(",", "\n")
                    holder.contactEmailContent.setOnClickListener {
                        conentCallback?.DetailContentMailCallback(email)
                    }
                } else {
                    holder.contactEmailLayout.visibility = View.GONE
                }
            } else {
                holder.contactEmailLayout.visibility = View.GONE
            }
            if (!data.getContactAddress().isNullOrEmpty()) {
                holder.contactAddress.apply {
                    visibility = View.VISIBLE
                    setTitle(appendTitlePostfix(context.getString(R.string.job_contactaddress)))
                    setContent(data.contactAddress)
                }
            } else {
                holder.contactAddress.setVisibility(View.GONE)
            }
            if (!data.getFax().isNullOrEmpty()) {
                holder.contactFax.apply {
                    visibility = View.VISIBLE
                    setTitle(appendTitlePostfix(context.getString(R.string.job_detail_fax)))
                    setContent(data.fax)
                }
            } else {
                holder.contactFax.setVisibility(View.GONE)
            }
            if (!data.getRecruitOther().isNullOrEmpty()) {
                holder.otherWays.apply {
                    visibility = View.VISIBLE
                    setTitle(appendTitlePostfix(context.getString(R.string.job_recruit)))
                    setContent(data.recruitOther)
                }
            } else {
                holder.otherWays.setVisibility(View.GONE)
            }
            if (!data.getExpire().isNullOrEmpty()) {
                holder.startWork.apply {
                    visibility = View.VISIBLE
                    setTitle(appendTitlePostfix(context.getString(R.string.job_expire)))
                    setContent(data.expire)
                }
            } else {
                holder.startWork.setVisibility(View.GONE)
            }
        }

    /**
     * Used for contact values that cannot be tapped: removes the tappable background and sets
     * black text.
     */
    private fun clearContactSingleLineBackground(textView: TextView) {
        textView.background = null
        textView.setTextColor(ContextCompat.getColor(textView.context, R.color.black))
    }

    private fun setContactSingleLineBackground(textView: TextView) {
        textView.setBackgroundResource(R.drawable.contact_singleline_background)
        textView.setTextColor(ContextCompat.getColor(textView.context, R.color.blue))
    }

    private fun setContactMultilineBackground(textView: TextView) {
        textView.setBackgroundResource(R.drawable.contact_multiline_background)
        textView.setTextColor(ContextCompat.getColor(textView.context, R.color.blue))
    }

    /**
     * Whitespace-only text counts as present, since only null and empty fail.
     */
    private fun checkStringNotNull(text: String?): Boolean {
        return !text.isNullOrEmpty()
    }

    /**
     * Adds a full-width colon, e.g. "Salary" becomes "Salary：", matching the "：" used in the
     * benefit row titles.
     */
    private fun appendTitlePostfix(title: String): String {
        return "${title}："
    }

    /**
     * True when any of these twelve fields is non-empty; it controls the work-info header and tab.
     */
    private fun jobTypeTitle(data: JobDetailData): Boolean {
        return checkStringNotNull(data.getTType())
                || checkStringNotNull(data.getDutys())
                || checkStringNotNull(data.getWorkAddress())
                || checkStringNotNull(data.getWorktime())
                || checkStringNotNull(data.getSalary())
                || checkStringNotNull(data.getVacation())
                || checkStringNotNull(data.getPersons())
                || checkStringNotNull(data.getManagement())
                || checkStringNotNull(data.getExpire())
                || checkStringNotNull(data.getEvection())
                || checkStringNotNull(data.getProspect())
                || checkStringNotNull(data.getTalks())
    }

    /**
     * True when any restriction field is non-empty or either language list has entries; it
     * controls the restriction header and tab.
     */
    private fun jobInfoTitle(data: JobDetailData): Boolean {
        return checkStringNotNull(data.getCharacter())
                || checkStringNotNull(data.getGrade()) || checkStringNotNull(data.getMajors())
                || checkStringNotNull(data.getExperience())
                || data.getNewLang0() != null && !data.getNewLang0()!!.isEmpty()
                || data.getNewLang1() != null && !data.getNewLang1()!!.isEmpty()
                || checkStringNotNull(data.getCarLisence())
                || checkStringNotNull(data.getCar()) || checkStringNotNull(data.getCompskill())
                || checkStringNotNull((data.getCertifys()))
                || checkStringNotNull(data.getKeyinC()) || checkStringNotNull(data.getKeyinE())
                || checkStringNotNull(data.getAdditional())
                || checkStringNotNull(data.getWorkAbility())

    }

    /**
     * True when any contact field is non-empty; the email check ignores the "@" rule used when the
     * row is bound, so the header can show while the email row is hidden.
     */
    private fun jobCateTitle(data: JobDetailData): Boolean {
        return checkStringNotNull(data.getContact()) || checkStringNotNull(data.getMobile())
                || checkStringNotNull(data.getTel()) || checkStringNotNull(data.getFax())
                || checkStringNotNull(data.getEmail())
                || checkStringNotNull(data.getMailAddress())
                || checkStringNotNull(data.getContactAddress())
                || checkStringNotNull(data.getRecruitOther())
    }

    /**
     * Payload keys for partial rebinds; the two public ones are sent by outside callers, and the
     * private ones come from this adapter's own notify helpers.
     */
    companion object {
        private const val SAME_JOB_WIDGET = "SameJobWidget"
        private const val NOTIFY_ONLY_UPDATE_POSITION = "NotifyOnlyUpdatePosition"
        const val NOTIFY_ONLY_HINT_POSITION = "NotifyOnlyHintPosition"
        private const val REFRESH_SIMILAR_JOB = "RefreshSimilarJob"
        const val NOTIFY_ADD_TO_APPLICATION_BOX_BUTTON = "NotifyAddToApplicationBoxButton"
        private const val UPDATE_APPLICATION_BOX_COUNT = "UpdateApplicationBoxCount"
    }
}
