/*
 * Shows one full part-time job detail page per RecyclerView item, each page bound from a
 * JobDetailData entry. The caller first hands over the lists, the similar-job map, the fragment
 * and the callbacks through setData and the listener setters. onBindViewHolder then drives
 * ViewHolder.bind, which fills the header, tags, tabbed content sections, similar jobs and footer
 * buttons. The adapter-wide fields (application box count, tutorial flag, scroll switch,
 * similar-job map) are shared by every holder. Partial refreshes are sent as string payloads from
 * the companion object, and the payload overload of onBindViewHolder maps each one to a narrow
 * rebind.
 */
package dorvovia.app1111.view.JobDetail.DetailAdapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.api.data.JobData.CompanyDetail.Place
import com.lorderel.api.data.JobData.JobData
import com.lorderel.api.data.JobData.JobDetailData
import com.lorderel.api.data.JobPost.BenefitInfo
import com.lorderel.newapi.element.SalaryTipType
import com.google.android.material.tabs.TabLayout

import dorvovia.app1111.Data.SimilarJobViewData
import dorvovia.app1111.InterViewCallback.DetailConentCallback
import dorvovia.app1111.InterViewCallback.ItemLstener
import dorvovia.app1111.InterViewCallback.JobDetailListener
import dorvovia.app1111.InterViewCallback.OnJobDetailCollectIconClickListener
import dorvovia.app1111.InterViewCallback.OnSalaryTipIconClickListener
import dorvovia.app1111.R
import dorvovia.app1111.RemoteConfig.AppConfigUtils
import dorvovia.app1111.Utils.CenterImageSpan
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.core_lib.helper.LanguageHelper
import dorvovia.app1111.databinding.PartimeJobdetailItemBinding
import dorvovia.app1111.view.JobDetail.DetailAdapter.PartTimeWorkTabSelectedListener as WorkTabSelectedListener
import dorvovia.app1111.helper.JobDetailHelper
import dorvovia.app1111.holder.ApplicationBoxDataHolder
import dorvovia.app1111.view.CompanyDetail.DetailAdapter.CompanyAdapter
import dorvovia.app1111.view.JobDetail.JobDetailContentView
import dorvovia.app1111.view.JobDetail.JobDetailPageFragment
import dorvovia.app1111.view.Search.AppBar.AppBarStateChangeListener

/**
 * Has a single view type. It does not copy the lists it is given, so later changes the caller
 * makes to them show up on the next bind.
 */
class PartTimeJobDetailAdapter()
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Used only for the featured, urgent and reply-days tags, matched to a detail entry by
     * position ID. An entry with no match gets those tags hidden.
     */
    private var jobDataList: ArrayList<JobData> = arrayListOf()
    /**
     * Drives the item count, and it is indexed directly by adapter position in bind and in the
     * payload path. Every bound position must therefore exist in this list.
     */
    private var jobDetailDataList: ArrayList<JobDetailData> = arrayListOf()
    /**
     * Keyed by the detail entry's position ID string. A missing key is bound as an empty list,
     * which hides the similar-job section.
     */
    private var similarJobMap: HashMap<String, ArrayList<SimilarJobViewData>> = HashMap()//相似工作

    private var itemLstener: ItemLstener? = null
    /**
     * Holds the last value read from DataManager under LOOP_SAME_JOB_DETAIL. It is overwritten by
     * both bindSimilarJob and the SAME_JOB_WIDGET payload branch.
     */
    private var count: Int = 0
    private var onSimilarJobApplicationBoxButtonClickListener: OnSimilarJobApplicationBoxButtonClickListener? =
        null
    private var onSimilarJobCollectIconClickListener: OnSimilarJobCollectIconClickListener? = null
    private var onJobCollectIconClickListener: OnJobDetailCollectIconClickListener? = null
    private var onSalaryTipIconClickListener: OnSalaryTipIconClickListener? = null
    private var onWorkplaceEnvironmentClickListener: OnWorkplaceEnvironmentClickListener? = null
    private var jobDetailListener: JobDetailListener? = null
    private var conentCallback: DetailConentCallback? = null
    private var onApplicationBoxButtonClickListener: OnApplicationBoxButtonClickListener? = null
    private var onAddToApplicationBoxButtonClickListener: OnAddToApplicationBoxClickListener? = null
    /**
     * One flag for all pages. Closing the hint on any page clears it, so pages bound later start
     * with the hint hidden.
     */
    private var isNeedToShowTutorHint = false
    private var closeHintCallback: (() -> Unit)? = null
    private var jobDetailPageFragmentK: JobDetailPageFragment? = null
    /**
     * One count shared by every page. setApplicationBoxCount only rebinds the position it is
     * given, so other visible pages show the new number on their next bind.
     */
    private var applicationBoxCount = 0
    /**
     * While false, the scroll listener returns at once: it neither reports scroll begin/stop nor
     * moves the selected tab. It is public, and the tab listener receives this adapter.
     */
    var isRecyclerScroll = true//判別recycler
    /**
     * The string constants are payloads for notifyItem* calls, each handled in the payload
     * overload of onBindViewHolder. The public ones can also be sent from outside. The applicant
     * ranges bucket the recruit count for the header text, with 50 as the ceiling shared by the
     * text and the progress bar.
     */
    companion object {
        const val NOTIFY_ONLY_HINT_POSITION = "NotifyOnlyHintPosition"
        private const val UPDATE_APPLICATION_BOX_COUNT = "UpdateApplicationBoxCount"
        private const val SAME_JOB_WIDGET = "SameJobWidget"
        const val NOTIFY_ADD_TO_APPLICATION_BOX_BUTTON = "NotifyAddToApplicationBoxButton"
        private const val NOTIFY_ONLY_UPDATE_POSITION = "NotifyOnlyUpdatePosition"

        // 求職者數量區間 0~10、11~30、31~50
        val NUMBER_OF_APPLICANTS_RANGE_1 = 0..10
        val NUMBER_OF_APPLICANTS_RANGE_2 = 11..30
        val NUMBER_OF_APPLICANTS_RANGE_3 = 31..50
        const val NUMBER_OF_APPLICANTS_RANGE_MAX = 50
    }
    /**
     * Only the detail list counts. jobDataList may hold fewer or more entries without changing the
     * number of pages.
     */
    override fun getItemCount(): Int =
        jobDetailDataList.size

    /**
     * Announces an insertion at position, then marks position onward (itemCount + 1 items) as
     * changed with a payload that the payload branch ignores. Holders shifted by the insert
     * therefore keep their views rather than being fully rebound. The entry must already be in the
     * list passed to setData before this call.
     */
    fun notifyItemUpdated(position: Int) {
        notifyItemInserted(position)
        notifyItemRangeChanged(position, itemCount + 1, NOTIFY_ONLY_UPDATE_POSITION)
    }
    interface OnSimilarJobApplicationBoxButtonClickListener {
        /**
         * Callback for when the user clicks the application box button on the similar job item.
         *
         * @param  currentPagePosition current job detail index.
         * @param  similarJobViewData similar job view data.
         */
        fun onSimilarJobApplicationBoxButtonClick(
            currentPagePosition: Int,
            similarJobViewData: SimilarJobViewData
        )
    }
    interface OnApplicationBoxButtonClickListener {
        /**
         * The application box button click callback.
         */
        fun onClick()
    }
    interface OnWorkplaceEnvironmentClickListener {
        /**
         * The workplace environment more button click callback.
         *
         * @param placeList workplace environment data list.
         */
        fun onMoreButtonClick(placeList: ArrayList<Place>)
    }

    /**
     * currentPagePosition is the hosting page's bindingAdapterPosition read at click time, not the
     * index inside the similar-job list.
     */
    interface OnSimilarJobCollectIconClickListener {
        fun onSimilarJobCollectIconClick(
            currentPagePosition: Int,
            similarJobViewData: SimilarJobViewData
        )
    }

    /**
     * position is the page's bindingAdapterPosition at click time, while jobData is the entry
     * captured when the page was last bound.
     */
    interface OnAddToApplicationBoxClickListener {
        fun onClick(
            position: Int,
            jobData: JobDetailData
        )
    }

    interface OnSalaryTipClickListener {
        fun onClick(salaryTipType: Int)
    }

    /**
     * Inner so it can read the adapter's lists, listeners and shared flags directly. Each holder
     * owns one page layout, including its own nested similar-job and workplace RecyclerViews.
     */
    inner class ViewHolder(private val binding: PartimeJobdetailItemBinding) : RecyclerView.ViewHolder(binding.root) {
        private val context : Context = binding.root.context
        private var appBarStateChangeListener: AppBarStateChangeListener? = null
        /**
         * Header and button labels do not depend on the job, so they are set once when the holder
         * is created rather than on every bind.
         */
        init {
            binding.let {
                it.workContentHeader.text = getTranslatedText(R.string.detailJob_JobContent)
                it.workInfoHeader.text = getTranslatedText(R.string.detailJob_JobInfo)
                binding.workplaceEnvironmentHeader.text = getTranslatedText(R.string.detailJob_workEnvironment)
                binding.workplaceEnvironmentMoreButton.text = getTranslatedText(R.string.detailJob_moreOptions)
                it.workRestrictionHeader.text = getTranslatedText(R.string.detailJob_RequirementCondition)
                binding.employeeBenefitsHeader.text = getTranslatedText(R.string.detailJob_benefitPolicy)
                it.workApplyTypeHeader.text = getTranslatedText(R.string.detailJob_ApplyMethod)
                binding.similarJobHeader.text = getTranslatedText(R.string.detailJob_similarJobs)
                it.footerView.btChatChat.text = getTranslatedText(R.string.detailJob_contact)
                it.footerView.btnApplicationBox.tvTitle.text = getTranslatedText(R.string.g_applyBox)
                it.footerView.addToApplicationBoxButton.text = getTranslatedText(R.string.detailJob_AddToApplyBox)
                it.footerView.btResume.text = getTranslatedText(R.string.detailJob_applyDirectly)
                it.footerView.btResume.setBackgroundColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.part_time_blue_color
                    )
                )
            }
        }

        /**
         * Fully rebinds a recycled page. Listeners that may fire while views change are detached
         * first, the content is rebuilt, and then the tab, scroll and app bar listeners are
         * attached again. The two similar-job listeners are only used when the nested adapter is
         * first created.
         */
        fun bind(
            position: Int,
            similarJobCollectIconClickListener: SimilarJobAdapter.OnJobCollectIconClickListener,
            similarJobApplicationBoxClickListener: SimilarJobAdapter.OnApplicationBoxButtonClickListener
        ) {
            // A recycled holder would otherwise open at the previous job's scroll offset and with
            // the app bar collapsed.
            scrollViewToTop()
            val data = jobDetailDataList[position]
            // The tag flags live on JobData rather than JobDetailData, so the list entry with the
            // same position ID is looked up. The first match wins.
            val originJobDetailData = jobDataList.firstOrNull { it.getPositionID() == data.getPositionID() }
            bindHeader(data)
            if (originJobDetailData != null) {
                bindTag(originJobDetailData)
            } else {
                binding.featured.visibility = View.GONE
                binding.urgentRecruitment.visibility = View.GONE
                binding.replyWithinDays.visibility = View.GONE
            }
            // bindContent removes and re-adds tabs, and adding the first tab to an empty TabLayout
            // selects it. Removing both listeners here keeps that rebuild and any scroll change
            // during it from firing the old callbacks.
            binding.jobTabLayout.clearOnTabSelectedListeners()
            binding.nestedScrollView.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
            bindContent(data)
            val similarJobList = similarJobMap[data.getPositionID()]
            // For example, if the map has no entry for this position ID, an empty list is passed
            // and the similar-job header and list are hidden.
            bindSimilarJob(similarJobList ?: arrayListOf(), similarJobCollectIconClickListener, similarJobApplicationBoxClickListener)

            bindChatButton()
            bindApplyButton(position)
            bindTutorLayout()

            // The deliver-folder flag set below is taken from ApplicationBoxDataHolder for this
            // job's numeric ID (null when the ID is not numeric). It must be set before
            // bindAddToApplicationBoxButton, which reads it.
            updateApplicationBoxCount()
            //收件夾
            data.setDeliverFolder(
                ApplicationBoxDataHolder.INSTANCE.containsJobId(
                    data.getPositionID().toIntOrNull()
                )
            )
            // The click handler passes the data captured now, and the position read when clicked,
            // so an insert before this page still reports the right index.
            bindAddToApplicationBoxButton(data)
            binding.footerView.addToApplicationBoxButton.setOnClickListener {
                onAddToApplicationBoxButtonClickListener?.onClick(
                    bindingAdapterPosition,
                    data
                )
            }
            //設置tabLayout
            binding.jobTabLayout.addOnTabSelectedListener(getWorkTabSelectedListener(context, binding))

            //滑動事件
            binding.nestedScrollView.setOnScrollChangeListener(onScrollListener(context, binding))
            // The previous listener is kept on the holder and removed first. Without this, every
            // rebind would stack another offset listener on the same AppBarLayout.
            appBarStateChangeListener?.let { binding.appBarLayout.removeOnOffsetChangedListener(it) }
            val appBarListener = getAppBarStateChangeListener(
                binding.jobName,
                binding.jobTabOuterLayout
            )
            appBarStateChangeListener = appBarListener
            binding.appBarLayout.addOnOffsetChangedListener(appBarListener)

            //投遞
            binding.footerView.btnApplicationBox.root.setOnClickListener {
                onApplicationBoxButtonClickListener?.onClick()
            }
        }

        /**
         * Switches the footer button between two looks using the entry's deliver-folder flag.
         * Added: gray text with a 1dp gray stroke. Not added: blue text and stroke on a white
         * tint.
         */
        fun bindAddToApplicationBoxButton(jobDetailData: JobDetailData) {
            if (jobDetailData.isDeliverFolder()) {
                binding.footerView.addToApplicationBoxButton.apply {
                    text = getTranslatedText(R.string.detailJob_AlreadyAddedApplyBox)
                    setTextColor(ContextCompat.getColor(context, R.color.gray))
                    strokeWidth = Utils.dpToPx(1)
                    strokeColor = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context,
                            R.color.gray_lite_gray
                        )
                    )
                }
            } else {
                binding.footerView.addToApplicationBoxButton.apply {
                    text = getTranslatedText(R.string.detailJob_AddToApplyBox)
                    setTextColor(
                        ContextCompat.getColor(context, R.color.part_time_blue_color)
                    )
                    strokeColor = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            binding.footerView.addToApplicationBoxButton.context,
                            R.color.part_time_blue_color
                        )
                    )
                    backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(context, R.color.white)
                    )
                }
            }
        }

        /**
         * A count of 0 hides the badge entirely. For example, 3 makes it visible with the text
         * "3".
         */
        fun updateApplicationBoxCount() {
            if (applicationBoxCount == 0) {
                binding.footerView.btnApplicationBox.tvCount.visibility = View.GONE
            } else {
                binding.footerView.btnApplicationBox.tvCount.visibility = View.VISIBLE
                binding.footerView.btnApplicationBox.tvCount.text = applicationBoxCount.toString()
            }
        }

        /**
         * INVISIBLE rather than GONE keeps the hint's space in the layout. The close button hides
         * it only on this page, but clears the adapter-wide flag and notifies the caller through
         * closeHintCallback.
         */
        private fun bindTutorLayout() {
            val tutorLayout = binding.tutorLayout.root
            if (isNeedToShowTutorHint) {
                tutorLayout.visibility = View.VISIBLE
            } else {
                tutorLayout.visibility = View.INVISIBLE
            }

            binding.tutorLayout.tutorCloseButton.setOnClickListener {
                tutorLayout.visibility = View.INVISIBLE
                closeHintCallback?.invoke()
                isNeedToShowTutorHint = false
            }
        }

        /**
         * The click always reports the entry to jobDetailListener, whatever the label. Only
         * recruiting jobs let the fragment style the button and resumed text with the first mail
         * time; otherwise the label becomes contact company.
         */
        private fun bindApplyButton(position: Int) {
            val btResume = binding.footerView.btResume
            val data = jobDetailDataList[position]
            val firstMailTime = data.getFirstMailTime()
            btResume.setSelected(true)
            btResume.setOnClickListener {     //去投遞
                jobDetailListener?.onActionButtonClickListener(data)
            }
            if (data.isRecruitFlag()) {
                jobDetailPageFragmentK?.setDeliveryButton(
                    data.getPositionID(),
                    btResume,
                    binding.resumedText,
                    firstMailTime
                )
            } else {
                btResume.text = getTranslatedText(R.string.detailJob_contactCompany)
            }
        }

        /**
         * Uses INVISIBLE rather than GONE when chat is disabled by app config, so the other footer
         * buttons keep their positions.
         */
        private fun bindChatButton() {
            val btChat = binding.footerView.btChatChat
            btChat.setOnClickListener {
                jobDetailListener?.DetailClickListener(btChat)
            }

            if (AppConfigUtils.INSTANCE.isJobCanChat(binding.root.context)) {
                btChat.visibility = View.VISIBLE
            } else {
                btChat.visibility = View.INVISIBLE
            }
        }

        /**
         * Rebuilds the four tabs in section order and fills each section. Every tab's tag holds
         * the view ID of the section it points to, and the scroll listener later looks that view
         * up to find its Y position. The sections are filled between the tab additions.
         */
        private fun bindContent(jobDetailData: JobDetailData) {
            //set new tab
            binding.jobTabLayout.removeAllTabs()
            // The tag must be an Int view ID. The scroll listener casts it with as? Int and skips
            // tabs whose tag is anything else.
            var tabTag = binding.jobTabLayout.newTab().apply {
                text = getTranslatedText(R.string.detailJob_JobContent)
                tag = R.id.work_content_header
            }
            binding.jobTabLayout.addTab(tabTag)
            //工作内容
            if (jobDetailData.getMatter().isNullOrEmpty()) {
                binding.workContentLayout.visibility = View.GONE
                binding.workContent.text = ""
            } else {
                binding.workContentLayout.visibility = View.VISIBLE
                binding.workContent.text = jobDetailData.getMatter()
            }

            tabTag = binding.jobTabLayout.newTab().apply {
                text = getTranslatedText(R.string.detailJob_JobInfo)
                tag = R.id.work_info_header
            }
            binding.jobTabLayout.addTab(tabTag)
            binding.workTreatment.setTitle(appendTitlePostfix(context.getString(R.string.job_detail_work_treatment)))
            // Only the self-employed, no-basic-salary tip type gets a helper-built text whose
            // clickable part calls onSalaryTipIconClickListener with the tip type. Any other type
            // shows the raw salary string.
            val workTreatment =
                if (jobDetailData.getSalaryTipType() == SalaryTipType.NO_BASIC_SALARY_SELF_EMPLOYED.value) {
                    // Needed for the clickable span inside the salary text to receive taps.
                    binding.workTreatment.contentView.movementMethod = LinkMovementMethod.getInstance()
                    JobDetailHelper.getNoBasicSalarySelfEmployedSalaryText(
                        context,
                        jobDetailData.getSalary(),
                        ContextCompat.getColor(context, R.color.orange),
                        ContextCompat.getColor(context, R.color.orange)
                    ) {
                        onSalaryTipIconClickListener?.onClick(jobDetailData.getSalaryTipType())
                    }
                } else {
                    jobDetailData.getSalary()
                }
            binding.workTreatment.setContent(workTreatment)
            binding.workTime.setTitle(appendTitlePostfix(context.getString(R.string.job_detail_work_time)))
            binding.workTime.setContent(jobDetailData.getWorktime())
            binding.requirePeople.setTitle(appendTitlePostfix(context.getString(R.string.job_detail_require_people)))
            binding.requirePeople.setContent(jobDetailData.getPersons())

            //工作地點
            binding.workLocation.setTitle(appendTitlePostfix(context.getString(R.string.job_detail_work_location)))
            // Stays null unless both coordinates are valid, and in that branch it is passed
            // straight to setContent.
            var workLocation: SpannableString? = null
            val workAddress = jobDetailData.getWorkAddress()
            val industrailParkName = jobDetailData.getIndustrailParkName()
            val mrtDisplayName = jobDetailData.getMrtDisplayName()
            // For example, address "A St" with park "P" gives "A St(P)". With no park name, no
            // brackets are added.
            val placeInfo = "$workAddress${
                if (industrailParkName.isNullOrEmpty()) {
                    ""
                } else "($industrailParkName)"
            }"

            // A missing or unparsable coordinate becomes 0.0, which fails the check below. The
            // address then shows as plain text.
            val xpoint = jobDetailData.getXpoint().toDoubleOrNull() ?: 0.0
            val ypoint = jobDetailData.getYpoint().toDoubleOrNull() ?: 0.0
            if (xpoint > 0.0 && ypoint > 0.0) {
                // A trailing space is appended to hold the map icon. With placeInfo "A St(P)"
                // (length 7), color and underline cover indexes 0 to 7 and the image span covers 7
                // to 8.
                workLocation = SpannableString("$placeInfo ").apply {
                    setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.system_content_info)),
                        0,
                        placeInfo.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(UnderlineSpan(), 0, placeInfo.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)//下滑線
                    setSpan(CenterImageSpan(context, R.drawable.icon_16_map_green).apply {
                        setMarginLeft(Utils.dpToPx(4))
                    }, placeInfo.length, placeInfo.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                binding.workLocation.setContent(workLocation)
                // Only the content view is clickable. The tap is reported as "MAP" through the
                // content callback.
                binding.workLocation.setOnContentViewClickListener {
                    //去map
                    conentCallback?.DetailConentCallback("MAP")
                }
            } else {
                // Both listeners are cleared because a recycled holder may still hold the map
                // click from a job with coordinates.
                binding.workLocation.setContent(placeInfo)
                binding.workLocation.setOnClickListener(null)
                binding.workLocation.setOnContentViewClickListener(null)
            }

            // An empty SpannableString is set in the else branch, so the previous job's MRT line
            // does not remain on a reused page.
            if (!mrtDisplayName.isNullOrEmpty()) {
                binding.workLocation.setSubContent(
                    JobDetailHelper.getMrtText(
                        context,
                        mrtDisplayName,
                        ContextCompat.getColor(context, R.color.system_content_info)
                    )
                )
            } else {
                binding.workLocation.setSubContent(SpannableString(""))
            }

            //工作環境
            val introductionPlaceList = jobDetailData.getIntroduction()
            // Introduction places come first, then linked places. The combined list is what both
            // the More button and image taps report.
            val introductionLinkPlaceList = jobDetailData.getLinkPlace()
            val placeList = arrayListOf<Place>()
            if (introductionPlaceList != null) {
                placeList.addAll(introductionPlaceList)
            }
            if (introductionLinkPlaceList != null) {
                placeList.addAll(introductionLinkPlaceList)
            }
            val showPlaceList = placeList.take(5)
            if (placeList.isNotEmpty()) {
                binding.workplaceEnvironmentLayout.visibility = View.VISIBLE
                binding.workplaceEnvironmentMoreButton.setOnClickListener {
                    onWorkplaceEnvironmentClickListener?.onMoreButtonClick(placeList)
                }
                // A new CompanyAdapter and layout manager are attached on every bind that has
                // places.
                setCompanyPlaceImage(binding.workplaceEnvironmentRecyclerView, placeList)
            } else {
                binding.workplaceEnvironmentLayout.visibility = View.GONE
            }

            tabTag = binding.jobTabLayout.newTab().apply {
                text = getTranslatedText(R.string.detailJob_RequirementCondition)
                tag = R.id.work_restriction_layout
            }
            binding.jobTabLayout.addTab(tabTag)
            // Every optional row below follows the same rule: null or empty hides the row, and
            // otherwise the title gets a ": " suffix and the value becomes the content.
            if (jobDetailData.getExperience().isNullOrEmpty()) {
                binding.workExperience.visibility = View.GONE
            } else {
                binding.workExperience.visibility = View.VISIBLE
                binding.workExperience.setTitle(appendTitlePostfix(context.getString(R.string.job_detail_work_experience)))
                binding.workExperience.setContent(jobDetailData.getExperience())
            }
            if (jobDetailData.getGrade().isNullOrEmpty()) {
                binding.grade.visibility = View.GONE
            } else {
                binding.grade.visibility = View.VISIBLE
                binding.grade.setTitle(appendTitlePostfix(context.getString(R.string.job_detail_grade)))
                binding.grade.setContent(jobDetailData.getGrade())
            }

            if (jobDetailData.getMajors().isNullOrEmpty()) {
                binding.majors.visibility = View.GONE
            } else {
                binding.majors.visibility = View.VISIBLE
                binding.majors.setTitle(appendTitlePostfix(context.getString(R.string.job_detail_majors)))
                binding.majors.setContent(jobDetailData.getMajors())
            }
            if (jobDetailData.getWorkAbility().isNullOrEmpty()) {
                binding.workAbility.visibility = View.GONE
            } else {
                binding.workAbility.visibility = View.VISIBLE
                binding.workAbility.setTitle(appendTitlePostfix(context.getString(R.string.job_detail_work_skill)))
                binding.workAbility.setContent(jobDetailData.getWorkAbility())
            }
            if (jobDetailData.getAdditional().isNullOrEmpty()) {
                binding.addition.visibility = View.GONE
            } else {
                binding.addition.visibility = View.VISIBLE
                binding.addition.setTitle(appendTitlePostfix(context.getString(R.string.job_detail_additional)))
                binding.addition.setContent(jobDetailData.getAdditional())
            }
            //福利政策
            binding.employeeBenefits.removeAllViews()
            // The divider is an empty drawable 8dp tall. Drawn only between children, it acts as
            // vertical spacing between benefit rows rather than a visible line.
            binding.employeeBenefits.dividerDrawable = GradientDrawable().apply {
                setSize(0, Utils.dpToPx(8))
            }
            binding.employeeBenefits.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE)

            // Feature entries come before benefit entries. removeAllViews above is required
            // because the views are added anew on every bind and would otherwise pile up.
            val benefitInfoList = arrayListOf<BenefitInfo>()
            val featureArray = jobDetailData.getFeatureArray()
            if (featureArray != null) {
                benefitInfoList.addAll(featureArray)
            }
            val benefitArray = jobDetailData.getBenefitArray()
            if (benefitArray != null) {
                benefitInfoList.addAll(benefitArray)
            }

            if (benefitInfoList.isEmpty()) {
                binding.employeeBenefitsLayout.visibility = View.GONE
            } else {
                binding.employeeBenefitsLayout.visibility = View.VISIBLE
                // Each entry becomes one row. For example, type "Insurance" with contents ["A",
                // "B"] shows "Insurance: " and "A、B".
                benefitInfoList.forEach {
                    val contentView = JobDetailContentView(context).apply {
                        setImageGone(true)
                        setTitle("${it.getType()}: ")
                        setContent("${
                            it.getContent().joinToString(separator = "、") { it }
                        }")
                    }
                    binding.employeeBenefits.addView(contentView)
                }
            }

            // Hidden and cleared when there is no benefit tip, so a reused page does not keep old
            // text.
            binding.welfareWarnings.root.apply {
                val tips = jobDetailData.getBenefitTip()
                if (tips.isNullOrEmpty()) {
                    visibility = View.GONE
                    text = ""
                } else {
                    visibility = View.VISIBLE
                    text = jobDetailData.getBenefitTip()
                }
            }
            //應徵方式
            tabTag = binding.jobTabLayout.newTab().apply {
                text = getTranslatedText(R.string.detailJob_ApplyMethod)
                tag = R.id.work_apply_type_layout
            }
            binding.jobTabLayout.addTab(tabTag)

            if (jobDetailData.getContact().isNullOrEmpty()) {
                binding.contactPeople.visibility = View.GONE
            } else {
                binding.contactPeople.visibility = View.VISIBLE
                binding.contactPeople.setTitle(appendTitlePostfix(context.getString(R.string.job_detail_contact_people)))
                binding.contactPeople.setContent(jobDetailData.getContact())
            }
            // A number equal to the no_tell_tel string is shown as plain black text with no
            // background and no click. Any other number gets the tappable style and reports
            // "MOBILE".
            val mobile = jobDetailData.getMobile()
            if (mobile.isNullOrEmpty()) {
                binding.contactPhoneLayout.visibility = View.GONE
            } else {
                binding.contactPhoneLayout.visibility = View.VISIBLE
                binding.contactPhoneTitle.text =
                    appendTitlePostfix(context.getString(R.string.job_detail_phone))
                binding.contactPhoneContent.text = mobile
                if (mobile == context.getString(R.string.no_tell_tel)) {
                    clearContactSingleLineBackground(binding.contactPhoneContent)
                    binding.contactPhoneContent.setOnClickListener(null)
                } else {
                    setContactSingleLineBackground(binding.contactPhoneContent)
                    binding.contactPhoneContent.let {
                        it.setOnClickListener {
                            //打電話
                            conentCallback?.DetailConentCallback("MOBILE")
                        }
                    }
                }
            }

            val tel = jobDetailData.getTel()
            if (tel.isNullOrEmpty()) {
                binding.contactTelLayout.visibility = View.GONE
            } else {
                binding.contactTelLayout.visibility = View.VISIBLE
                binding.contactTelTitle.text =
                    appendTitlePostfix(context.getString(R.string.job_detail_tel))
                // "~" is replaced with "#" only for display. The check against no_tell_tel below
                // still uses the raw value.
                binding.contactTelContent.text = tel.replace("~", "#")
                if (tel == context.getString(R.string.no_tell_tel)) {
                    clearContactSingleLineBackground(binding.contactTelContent)
                    binding.contactTelContent.setOnClickListener(null)
                } else {
                    setContactSingleLineBackground(binding.contactTelContent)
                    binding.contactTelContent.let {
                        it.setOnClickListener {
                            //打電話
                            conentCallback?.DetailConentCallback("TEL")
                        }
                    }
                }

            }
            if (jobDetailData.getMailAddress().isNullOrEmpty()) {
                binding.contactMailingAddress.visibility = View.GONE
            } else {
                binding.contactMailingAddress.visibility = View.VISIBLE
                binding.contactMailingAddress.setTitle(appendTitlePostfix(context.getString(R.string.job_detail_mail_address)))
                binding.contactMailingAddress.setContent(jobDetailData.getMailAddress())
            }

            var email = jobDetailData.getEmail()
            if (email.isNullOrEmpty()) {
                binding.contactEmailLayout.visibility = View.GONE
            } else {
                binding.contactEmailLayout.visibility = View.VISIBLE
                binding.contactEmailTitle.text =
                    appendTitlePostfix(context.getString(R.string.job_detail_email))
                // Full-width (U+3000) spaces are turned into line breaks whenever the address
                // contains "@". An address without "@" hides the whole email row below.
                email =
                    if (email.replace("\u3000", "\n").contains("@")) email.replace("\u3000", "\n") else email
                if (email.contains("@")) {
                    val emailList = email.split(",")
                    if (emailList.size == 1) {
                        setContactSingleLineBackground(binding.contactEmailContent)
                    } else {
                        setContactMultilineBackground(binding.contactEmailContent)
                    }

                    binding.contactEmailContent.text = email.replace(",", "\n")
                    // The callback receives the email after the full-width space replacement but
                    // with its commas still in place.
                    binding.contactEmailContent.setOnClickListener {
                        //mail
                        conentCallback?.DetailContentMailCallback(email)
                    }
                } else {
                    binding.contactEmailLayout.visibility = View.GONE
                }
            }


            if (jobDetailData.getContactAddress().isNullOrEmpty()) {
                binding.contactAddress.visibility = View.GONE
            } else {
                binding.contactAddress.visibility = View.VISIBLE
                binding.contactAddress.setTitle(appendTitlePostfix(context.getString(R.string.job_detail_contact_address)))
                binding.contactAddress.setContent(jobDetailData.getContactAddress())
            }
            if (jobDetailData.getFax().isNullOrEmpty()) {
                binding.contactFax.visibility = View.GONE
            } else {
                binding.contactFax.visibility = View.VISIBLE
                binding.contactFax.setTitle(appendTitlePostfix(context.getString(R.string.job_detail_fax)))
                binding.contactFax.setContent(jobDetailData.getFax())
            }
            if (jobDetailData.getRecruitOther().isNullOrEmpty()) {
                binding.otherWays.visibility = View.GONE
            } else {
                binding.otherWays.visibility = View.VISIBLE
                binding.otherWays.setTitle(appendTitlePostfix(context.getString(R.string.job_detail_recruit)))
                binding.otherWays.setContent(jobDetailData.getRecruitOther())
            }
            if (jobDetailData.getExpire().isNullOrEmpty()) {
                binding.startWork.visibility = View.GONE
            } else {
                binding.startWork.visibility = View.VISIBLE
                binding.startWork.setTitle(appendTitlePostfix(context.getString(R.string.job_detail_expire)))
                binding.startWork.setContent(jobDetailData.getExpire())
            }
            if (jobDetailData.getInterViewFileWeb().isNullOrEmpty()) {
                binding.interviewNoticeLayout.visibility = View.GONE
            } else {
                binding.interviewNoticeLayout.visibility = View.VISIBLE
                binding.interviewNoticeTitle.text =
                    appendTitlePostfix(context.getString(R.string.interview_notice))
                binding.interviewNoticeLayout.setOnClickListener {
                    //去web
                    conentCallback?.DetailConentCallback("WEB")
                }
            }

            // A null delivery type hides the resume-delivery label. Otherwise the label depends on
            // the value converted with toInt().
            jobDetailData.getDeliveryType()?.let { deliveryType ->
                val holdingDeliveryType = deliveryType.toInt()
                // Both tests reduce to bit 0 being set. For example, 1 and 3 show the label, while
                // 2 gives (2 and 3) = 2 and (2 and 1) = 0, so it stays hidden.
                val isResumeDelivery = (holdingDeliveryType and 3) == 3 || (holdingDeliveryType and 1) == 1
                binding.tvResumeDelivery.isVisible = isResumeDelivery
            } ?: run {
                binding.tvResumeDelivery.isVisible = false
            }
        }

        /**
         * Also called by the SAME_JOB_WIDGET payload. When the DataManager value is present and 4
         * or more, the section is hidden and nothing else runs. When it is absent, only the list's
         * emptiness decides.
         */
        fun bindSimilarJob(
            similarJobDataList: ArrayList<SimilarJobViewData>,
            jobCollectIconClickListener: SimilarJobAdapter.OnJobCollectIconClickListener,
            applicationBoxButtonClickListener: SimilarJobAdapter.OnApplicationBoxButtonClickListener
        ) {
            if (DataManager.getInstance(context)
                    .getData(DataManagerKey.LOOP_SAME_JOB_DETAIL) != null
            ) {
                count = DataManager.getInstance(context)
                    .getData(DataManagerKey.LOOP_SAME_JOB_DETAIL) as Int
                if (count >= 4) {
                    binding.similarJobHeader.visibility = View.GONE
                    binding.similarJobRecyclerView.visibility = View.GONE
                    return
                } else {
                    binding.similarJobHeader.visibility = View.VISIBLE
                    binding.similarJobRecyclerView.visibility = View.VISIBLE
                }
            }

            if (similarJobDataList.isEmpty()) {
                binding.similarJobHeader.visibility = View.GONE
                binding.similarJobRecyclerView.visibility = View.GONE
            } else {
                binding.similarJobHeader.visibility = View.VISIBLE
                binding.similarJobRecyclerView.run {
                    setVisibility(View.VISIBLE)
                    // The nested adapter and its 10dp transparent spacing are created once per
                    // holder, so later binds only submit a new list. The listeners given at
                    // creation stay in use, and they read the page position at click time.
                    if (adapter == null) {
                        val decoration = DividerItemDecoration(
                            context,
                            DividerItemDecoration.VERTICAL
                        )
                        decoration.setDrawable(
                            Utils.createHorizontalDividerDrawable(
                                Utils.dpToPx(10),
                                ContextCompat.getColor(this.context, R.color.transparent)
                            )
                        )
                        addItemDecoration(decoration)
                        adapter =
                            SimilarJobAdapter(
                                ContextCompat.getColor(context, R.color.part_time_blue_color),
                                ContextCompat.getColor(context, R.color.list_read_background),
                                itemLstener,
                                jobCollectIconClickListener,
                                applicationBoxButtonClickListener
                            )
                    }
                    (adapter as? SimilarJobAdapter)?.submitList(similarJobDataList)
                }
            }
        }

        /**
         * Fills the job title, company, last update and applicant count. Company and other-jobs
         * taps go to the two callbacks with a view or a "COMPANYWORK" key.
         */
        private fun bindHeader(data: JobDetailData) {
            binding.jobName.text = data.getPosition()
            // Posted so the toolbar has been measured. Its height then becomes the top padding of
            // the header content.
            binding.toolbar.post {
                binding.headerContentLayout.updatePadding(top = binding.toolbar.height)
            }
            binding.companyName.text = data.getCompanyName()
            binding.companyName.setOnClickListener {
                jobDetailListener?.DetailClickListener(binding.companyName)
            } //到用戶法人頁面

            binding.otherWorkButton.setOnClickListener {
                conentCallback?.DetailConentCallback("COMPANYWORK")
            }

            binding.lastUpdated.text = data.getDateChange()
            // The elvis operator binds tighter than in, so an unparsable recruit count is bucketed
            // as 0. For example, "25" falls in 11..30 and shows that range, while "75" falls
            // through to the 50+ text.
            binding.numberOfApplicants.text =
                binding.numberOfApplicants.context.run {
                    when {
                        data.getRecruits().toIntOrNull() ?: 0 in NUMBER_OF_APPLICANTS_RANGE_1 ->
                            getString(
                                R.string.number_of_applicants_range,
                                NUMBER_OF_APPLICANTS_RANGE_1.first,
                                NUMBER_OF_APPLICANTS_RANGE_1.last
                            )

                        data.getRecruits().toIntOrNull() ?: 0 in NUMBER_OF_APPLICANTS_RANGE_2 ->
                            getString(
                                R.string.number_of_applicants_range,
                                NUMBER_OF_APPLICANTS_RANGE_2.first,
                                NUMBER_OF_APPLICANTS_RANGE_2.last
                            )

                        data.getRecruits().toIntOrNull() ?: 0 in NUMBER_OF_APPLICANTS_RANGE_3 ->
                            getString(
                                R.string.number_of_applicants_range,
                                NUMBER_OF_APPLICANTS_RANGE_3.first,
                                NUMBER_OF_APPLICANTS_RANGE_3.last
                            )

                        else ->
                            getString(
                                R.string.number_of_applicants_max_range,
                                NUMBER_OF_APPLICANTS_RANGE_MAX
                            )
                    }
                }
            // Progress uses the same parsed count against a max of 50. A count above 50 shows a
            // full bar because ProgressBar clamps progress to its max.
            binding.numberOfApplicantsProgress.max = NUMBER_OF_APPLICANTS_RANGE_MAX
            binding.numberOfApplicantsProgress.progress = data.getRecruits().toIntOrNull() ?: 0
        }

        /**
         * A reply-days value above 0 is shown through the reply_within_days string. Zero or less
         * hides the label and clears its text.
         */
        private fun bindTag(jobData: JobData) {
            binding.featured.visibility = if (jobData.isTop()) View.VISIBLE else View.GONE
            binding.urgentRecruitment.visibility =
                if (jobData.isRemind()) View.VISIBLE else View.GONE

            if (jobData.getIsRinitiative() > 0) {
                binding.replyWithinDays.visibility = View.VISIBLE
                binding.replyWithinDays.text =
                    context.getString(R.string.reply_within_days, jobData.getIsRinitiative())
            } else {
                binding.replyWithinDays.visibility = View.GONE
                binding.replyWithinDays.text = ""
            }
        }

        /**
         * A new listener is built on every call. It is given the binding, this adapter and the
         * context.
         */
        private fun getWorkTabSelectedListener(
            context: Context,
            binding: PartimeJobdetailItemBinding
        ): TabLayout.OnTabSelectedListener {
            return WorkTabSelectedListener(binding, this@PartTimeJobDetailAdapter, context)
        }

        /**
         * Reports scroll begin and stop to jobDetailListener, and keeps the selected tab in step
         * with the section being read. Each call creates its own Handler and Runnable, so
         * debouncing is per listener instance.
         */
        private fun onScrollListener(
            context: Context,
            binding: PartimeJobdetailItemBinding
        ): NestedScrollView.OnScrollChangeListener {
            val scrollHandler = Handler(Looper.getMainLooper())
            val scrollRunnable = Runnable { jobDetailListener?.onScrollStop() } // 滑動停止事件
            // Only the new and old vertical offsets are used. The view and horizontal values are
            // ignored.
            return NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                if (!isRecyclerScroll) return@OnScrollChangeListener
                // Begin is reported on every event past 150px. Stop is debounced by removing and
                // re-posting the runnable, so it fires 200ms after the last such event.
                if (scrollY > 150) { //滑動開始事件
                    jobDetailListener?.onScrollBegin()
                    scrollHandler.removeCallbacks(scrollRunnable)
                    scrollHandler.postDelayed(scrollRunnable, 200)
                }
                // Tabs are checked from last to first, and the first one whose section top is at
                // or above oldScrollY is chosen. For example, with sections at 0, 600, 1200 and
                // 1800 and oldScrollY 1300, the third tab is selected.
                for (i in binding.jobTabLayout.tabCount - 1 downTo 0) {
                    val tabAt = binding.jobTabLayout.getTabAt(i)
                    (tabAt?.tag as? Int)?.let { tagResId ->
                        val targetViewY = binding.root.findViewById<View>(tagResId).y
                        if (oldScrollY >= targetViewY) {
                            // select the tab without triggering the OnTabSelected listener
                            binding.jobTabLayout.clearOnTabSelectedListeners()
                            // selectTab is wrapped in clearing and re-adding the tab listener so
                            // the programmatic selection does not fire it. The listener is then
                            // rebuilt.
                            binding.jobTabLayout.selectTab(tabAt, true)
                            binding.jobTabLayout.addOnTabSelectedListener(
                                getWorkTabSelectedListener(
                                    context,
                                    binding
                                )
                            )
                            // Only one tab is chosen per scroll event.
                            return@OnScrollChangeListener
                        }
                    }
                }
            }
        }

        /**
         * Labels come from LanguageHelper rather than the context's resources directly.
         */
        private fun getTranslatedText(@StringRes strRes: Int): String =
            LanguageHelper.INSTANCE.getTranslatedText(strRes)

        private fun scrollViewToTop() {
            binding.appBarLayout.setExpanded(true)
            binding.nestedScrollView.scrollTo(0, 0)
        }

        /**
         * The image tap reports the full place list, the same as the More button.
         */
        private fun setCompanyPlaceImage(recyclerView: RecyclerView, placeArrayList: ArrayList<Place>) {
            val companyPlaceAdapter = CompanyAdapter(context, placeArrayList, false)
            companyPlaceAdapter.setOnImageClickListener {
                onWorkplaceEnvironmentClickListener?.onMoreButtonClick(placeArrayList)
            }
            recyclerView.layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            recyclerView.adapter = companyPlaceAdapter
            Utils.setRecyclerViewPadding(
                recyclerView,
                companyPlaceAdapter,
                1,
                Utils.getdp(context, 8f),
                Utils.getdp(context, 0f)
            )
        }

        /**
         * Used when an email field holds more than one address. The text is blue to show it is
         * tappable.
         */
        private fun setContactMultilineBackground(tvContent: TextView) {
            with(tvContent) {
                setBackgroundResource(R.drawable.contact_multiline_background)
                setTextColor(ContextCompat.getColor(context, R.color.part_time_blue_color))
            }
        }

        private fun setContactSingleLineBackground(tvContent: TextView) {
            with(tvContent) {
                setBackgroundResource(R.drawable.contact_singleline_background)
                setTextColor(ContextCompat.getColor(context, R.color.part_time_blue_color))
            }
        }

        /**
         * Used for the no_tell_tel placeholder, which is shown as non-tappable black text with no
         * background.
         */
        private fun clearContactSingleLineBackground(tvContent: TextView) {
            with(tvContent) {
                background = null
                setTextColor(ContextCompat.getColor(context, R.color.black))
            }
        }

        /**
         * Only updates visibility. It is used by the NOTIFY_ONLY_HINT_POSITION payload and does
         * not rewire the close button the way bindTutorLayout does.
         */
        fun setTutorialHint(isNeedToShowTutorHint: Boolean) {
            val tutorLayout = binding.tutorLayout.root
            tutorLayout.visibility = if (isNeedToShowTutorHint) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        }
    }

    /**
     * The cast holds because onCreateViewHolder only returns this adapter's ViewHolder. A new pair
     * of similar-job wrappers is built per bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        val context = viewHolder.itemView.context
        viewHolder.bind(
            position,
            getOnSimilarJobCollectIconClickListener(viewHolder),
            getOnApplicationBoxButtonClickListener(viewHolder)
        )
    }

    /**
     * With no payloads, the page gets a full bind. Otherwise only payloads[0] is read: an unknown
     * value matches no branch and leaves the page unchanged, and any later payloads in the list
     * are ignored.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            val viewHolder = holder as ViewHolder
            val context = viewHolder.itemView.context
            val data = jobDetailDataList[position]
            val similarJobList = similarJobMap[data.getPositionID()]
            // Each branch rebinds only its own part of the page, using the data at the current
            // position and the current shared state.
            when (payloads[0]) {
                SAME_JOB_WIDGET -> {
                    // A DataManager value of 4 or more skips the rebind and leaves the section as
                    // it was. A lower value, or no value at all, rebinds the similar jobs from the
                    // current map.
                    if (DataManager.getInstance(context)
                            .getData(DataManagerKey.LOOP_SAME_JOB_DETAIL) != null
                    ) {
                        count = DataManager.getInstance(context)
                            .getData(DataManagerKey.LOOP_SAME_JOB_DETAIL) as Int
                        if (count < 4)
                            viewHolder.bindSimilarJob(
                                similarJobList ?: arrayListOf(),
                                getOnSimilarJobCollectIconClickListener(viewHolder),
                                getOnApplicationBoxButtonClickListener(viewHolder)
                            )
                    } else {
                        viewHolder.bindSimilarJob(
                            similarJobList ?: arrayListOf(),
                            getOnSimilarJobCollectIconClickListener(viewHolder),
                            getOnApplicationBoxButtonClickListener(viewHolder)
                        )
                    }
                    viewHolder.updateApplicationBoxCount()
                }
                // Re-reads the entry's deliver-folder flag as already stored. Unlike a full bind,
                // it does not query ApplicationBoxDataHolder again.
                NOTIFY_ADD_TO_APPLICATION_BOX_BUTTON -> {
                    viewHolder.bindAddToApplicationBoxButton(data)
                    viewHolder.updateApplicationBoxCount()
                }
                // Sent by notifyItemUpdated, so shifted pages are marked changed without their
                // views being rebound.
                NOTIFY_ONLY_UPDATE_POSITION -> {
                    // do nothing
                }
                NOTIFY_ONLY_HINT_POSITION -> {
                    viewHolder.setTutorialHint(isNeedToShowTutorHint)
                }
                UPDATE_APPLICATION_BOX_COUNT -> {
                    viewHolder.updateApplicationBoxCount()
                }
            }
        }
    }

    /**
     * Stores the count for all pages but rebinds only the given position, and only its badge.
     */
    fun setApplicationBoxCount(position: Int, count: Int) {
        applicationBoxCount = count
        notifyItemChanged(position, UPDATE_APPLICATION_BOX_COUNT)
    }

    /**
     * Must be called before the first bind, since binding indexes the detail list directly. It
     * only stores references and does not notify, so the caller has to trigger a refresh.
     */
    fun setData(
        jobDataList: ArrayList<JobData>,
        jobDetailDataArrayList: ArrayList<JobDetailData>,
        similarJobMap: HashMap<String, ArrayList<SimilarJobViewData>>,
        jobDetailPageFragmentK: JobDetailPageFragment,
        jobDetailListener: JobDetailListener,
        conentCallback: DetailConentCallback,
        itemLstener: ItemLstener,
        applicationBoxCount: Int
    ) {
        this.jobDetailPageFragmentK = jobDetailPageFragmentK
        this.jobDataList = jobDataList
        this.jobDetailDataList = jobDetailDataArrayList
        this.similarJobMap = similarJobMap
        this.jobDetailListener = jobDetailListener
        this.conentCallback = conentCallback
        this.itemLstener = itemLstener
        this.applicationBoxCount = applicationBoxCount
    }

    fun setOnJobCollectIconClickListener(listener: OnJobDetailCollectIconClickListener) {
        this.onJobCollectIconClickListener = listener
    }

    fun setOnSalaryTipIconClickListener(listener: OnSalaryTipIconClickListener) {
        this.onSalaryTipIconClickListener = listener
    }

    fun setOnSimilarJobCollectIconClickListener(listener: OnSimilarJobCollectIconClickListener) {
        this.onSimilarJobCollectIconClickListener = listener
    }

    fun setOnSimilarJobApplicationBoxButtonClickListener(
        listener: OnSimilarJobApplicationBoxButtonClickListener
    ) {
        this.onSimilarJobApplicationBoxButtonClickListener =
            listener
    }

    fun setOnWorkplaceEnvironmentClickListener(listener: OnWorkplaceEnvironmentClickListener) {
        this.onWorkplaceEnvironmentClickListener = listener
    }
    fun setOnApplicationBoxButtonClickListener(listener: OnApplicationBoxButtonClickListener) {
        this.onApplicationBoxButtonClickListener = listener
    }

    fun setOnAddToApplicationBoxButtonClickListener(listener: OnAddToApplicationBoxClickListener) {
        this.onAddToApplicationBoxButtonClickListener = listener
    }


    private fun appendTitlePostfix(title: String): String =
        "$title: "

    /**
     * Adapts the nested list's callback to this adapter's listener. The similar-job index is
     * dropped and the outer page position is read from the holder when clicked.
     */
    private fun getOnSimilarJobCollectIconClickListener(viewHolder: ViewHolder): SimilarJobAdapter.OnJobCollectIconClickListener {
        return object : SimilarJobAdapter.OnJobCollectIconClickListener {
            override fun onJobCollectIconClick(
                similarJobPosition: Int,
                similarJobViewData: SimilarJobViewData
            ) {
                onSimilarJobCollectIconClickListener?.onSimilarJobCollectIconClick(
                    viewHolder.bindingAdapterPosition,
                    similarJobViewData
                )
            }
        }
    }
    /**
     * Same adaptation for the application box button. The reported position is the page's
     * bindingAdapterPosition at click time.
     */
    private fun getOnApplicationBoxButtonClickListener(viewHolder: ViewHolder): SimilarJobAdapter.OnApplicationBoxButtonClickListener {
        return object : SimilarJobAdapter.OnApplicationBoxButtonClickListener {
            override fun onApplicationBoxButtonClick(
                similarJobPosition: Int,
                similarJobViewData: SimilarJobViewData
            ) {
                onSimilarJobApplicationBoxButtonClickListener?.onSimilarJobApplicationBoxButtonClick(
                    viewHolder.bindingAdapterPosition,
                    similarJobViewData
                )
            }
        }
    }

    /**
     * Builds a new listener for the given title and tab row on each call. bind removes the one it
     * replaces.
     */
    private fun getAppBarStateChangeListener(jobNameView: TextView, jobTabOuterLayout: LinearLayout): AppBarStateChangeListener {
        return AppBarStateChangeListenerImpl(jobNameView, jobTabOuterLayout)
    }

    /**
     * Replaces the whole map but rebinds only the given position's similar-job section.
     */
    fun updateSimilarJobList(sameJobList: HashMap<String, ArrayList<SimilarJobViewData>>, position: Int) {
        this.similarJobMap = sameJobList
        notifyItemChanged(position, SAME_JOB_WIDGET)
    }

    /**
     * Only stores the flag and callback without notifying. Pages reflect it on their next full
     * bind or on a NOTIFY_ONLY_HINT_POSITION payload.
     */
    fun updateIsShowTutorial(isShow: Boolean, closeHintCallback: () -> Unit) {
        this.isNeedToShowTutorHint = isShow
        this.closeHintCallback = closeHintCallback
    }

    /**
     * Inflated without attaching to the parent, because RecyclerView attaches item views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = PartimeJobdetailItemBinding
            .inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(binding)
    }
}
