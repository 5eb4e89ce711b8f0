/*
 * Lets the user apply to a main job together with any of its similar jobs. newInstance stores the
 * main job and every similar job, all unselected, as JSON in the arguments; onCreate restores it,
 * and the list is then edited in place as the selection changes. Selection, favorite and
 * application-box actions arrive through callbacks given to ApplyMoreAdapter, and each change
 * resubmits a list rebuilt from similarApplyJobsData and the collected job ids. The next step
 * stores either the main job alone or the combined job list in DataManager before opening
 * DeliveryFragment. Similar-job details are loaded on demand through a coroutine and cached by job
 * id.
 */
package dorvovia.app1111.view.Application

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.api.ApiCallbackWithGuestToken
import com.lorderel.api.ApiManager
import com.lorderel.api.GetDataError
import com.lorderel.api.data.JobData.CollectListByPageResult
import com.lorderel.api.data.JobData.JobDetailData
import com.lorderel.api.data.JobData.SimilarJobData
import com.lorderel.newapi.element.CatchLogEvent
import com.google.gson.Gson
import dorvovia.app1111.Data.SimilarApplyJobsData
import dorvovia.app1111.Data.SimilarJobDetailView
import dorvovia.app1111.Data.SimilarJobSelectData
import dorvovia.app1111.Data.SnackBarType
import dorvovia.app1111.Data.toApplyMoreItemDataList
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.R
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.core_lib.utils.TextMethod
import dorvovia.app1111.databinding.FragmentSimilarApplyBinding
import dorvovia.app1111.extension.getNcAccessToken
import dorvovia.app1111.helper.AppModeHelper
import dorvovia.app1111.helper.JobCollectHelper
import dorvovia.app1111.helper.TutorialHelper
import dorvovia.app1111.holder.ApplicationBoxDataHolder
import dorvovia.app1111.manager.FirebaseAnalyticsManager
import dorvovia.app1111.prefs.UserPreference
import dorvovia.app1111.view.Application.Adapter.ApplyHeaderAdapter
import dorvovia.app1111.view.Application.Adapter.ApplyMoreAdapter
import dorvovia.app1111.view.home.HomeGuideFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch

private const val ARG_PARAM1 = "param1"

class SimilarApplyFragment : JobBaseFragment() {

    /**
     * onCreate replaces this with the data parsed from the arguments before any view code reads
     * it.
     */
    private var similarApplyJobsData = SimilarApplyJobsData(
        JobDetailData(), mutableListOf()
    )
    /**
     * The lazy value reads isFullTimeMode on first access, which happens in initView.
     * onViewCreated sets the mode before that point, so the header gets the right mode.
     */
    private val headerAdapter by lazy { ApplyHeaderAdapter(isFullTimeMode) }
    private var isFullTimeMode = false
    private var applyMoreAdapter: ApplyMoreAdapter? = null

    /**
     * Filled only by onCardDetailClick and never cleared, so each job's details are fetched at
     * most once per fragment instance once a fetch succeeds.
     */
    private val jobsDetailMap = mutableMapOf<String, SimilarJobDetailView>()

    private var _binding: FragmentSimilarApplyBinding? = null
    private val binding get() = _binding

    /**
     * These getters all read through the nullable binding and return null after onDestroyView, so
     * the calls made through them then do nothing.
     */
    private val totalText get() = binding?.totalText
    private val nextStepText get() = binding?.nextStepText
    private val selectAllButton get() = binding?.selectAllText
    private val applyMainJobLayout get() = binding?.applyMainJobLayout
    private val imageBack get() = binding?.imageBack
    private val similarJobRecyclerView get() = binding?.similarJobRecyclerView
    private val jobTitleText get() = applyMainJobLayout?.jobName
    private val companyNameText get() = applyMainJobLayout?.companyName
    private val workLocationText get() = applyMainJobLayout?.workLocation
    private val workTreatmentText get() = applyMainJobLayout?.workTreatment

    // Selected similar jobs plus the main job
    private val selectedJobCount: Int
        get() {
            var total = 0
            similarApplyJobsData.similarList.forEach {
                if (it.isSelected) total++
            }
            // Pre-increment adds the main job, e.g. 2 of 5 similar jobs selected gives 3.
            return ++total
        }

    private val isAllSelected: Boolean
        get() {
            // An empty similar list counts as all selected.
            similarApplyJobsData.similarList.forEach {
                if (!it.isSelected) return false
            }
            return true
        }

    /**
     * Fills the apply_totalRecords string with the same count that updateNextStepText colors.
     */
    private val similarNextText
        get() = getTranslatedText(R.string.apply_totalRecords, selectedJobCount)

    companion object {

        @JvmStatic
        fun newInstance(jobDetailData: JobDetailData, similarJobs: List<SimilarJobData>) =
            SimilarApplyFragment().apply {
                // Every similar job starts unselected. The whole set goes into the arguments as
                // JSON under "param1", the key onCreate reads.
                val selectDataList = mutableListOf<SimilarJobSelectData>().apply {
                    similarJobs.forEach {
                        add(SimilarJobSelectData(false, it))
                    }
                }
                val data = SimilarApplyJobsData(jobDetailData, selectDataList)
                arguments = Bundle().apply {
                    putString(
                        "param1", Gson().toJson(data)
                    )
                }
            }
    }


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val json = it.getString("param1")
            // Rebuilds the state from the JSON each time onCreate runs. Selections are therefore
            // held only in this instance.
            similarApplyJobsData = Gson().fromJson(json, SimilarApplyJobsData::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSimilarApplyBinding.inflate(inflater, container, false)
        return binding?.root
    }

    private fun translatedTextOnView() = binding?.apply {
        appBarTitle.text = getTranslatedText(R.string.apply_applyForJob)
        mainItemTitleText.text = getTranslatedText(R.string.searchResult_mainApplicationItem)
        similarTitleText.text = getTranslatedText(R.string.searchResult_applySimilarJobs)
        // This label also acts as state: the select-all click handler compares the current text
        // with this string to choose between selecting and clearing.
        selectAllText.text = getTranslatedText(R.string.g_selectAllOption)
        nextStepText.text = getTranslatedText(R.string.searchResult_nextStep)
    }

    private fun initView() {
        // Created only on the first initView. A recreated view reuses this adapter, together with
        // its callbacks and the mode it captured.
        if (applyMoreAdapter == null) {
            applyMoreAdapter = ApplyMoreAdapter(
                isFullTimeMode,
                ::onCardDetailClick,
                { index, canClick ->
                    updateDataSelected(index, canClick)
                    if (canClick)
                        updateAllSelectButtonText()
                    else
                        selectAllButton?.text = getTranslatedText(R.string.g_selectAllOption)
                    updateAdapterList()
                    updateNextStepText()
                },
                { index, hasCollected ->
                    similarApplyJobsData.similarList[index].similarJobData.job_id.also { jobId ->
                        if (hasCollected) {
                            // hasCollected true removes the favorite and false adds it. On success
                            // the list is rebuilt, so the adapter picks up JobCollectHelper's
                            // current collected ids.
                            JobCollectHelper.INSTANCE.delCollectJob(getBaseActivity(), jobId!!) { success ->
                                if (success) {
                                    updateAdapterList()
                                    JobCollectHelper.INSTANCE.showUnfavoriteSnackbar(view)
                                }
                            }
                        } else {
                            JobCollectHelper.INSTANCE.collectJob(
                                getBaseActivity(),
                                jobId!!
                            ) { success, message ->
                                if (success) {
                                    updateAdapterList()
                                    showFavoriteSnackbar(message)
                                } else {
                                    showBaseSnackBar(message, SnackBarType.ERROR)
                                }
                            }
                        }
                    }
                },
                { index, hasDelivered ->
                    val userData = UserPreference.getUserData()
                    // Does nothing, with no message, when there is no user or no access token.
                    if (userData == null || userData.getNcAccessToken() == null) return@ApplyMoreAdapter

                    similarApplyJobsData.similarList[index].similarJobData.job_id.let {
                        // job_id is a String here. toInt throws NumberFormatException if it is not
                        // numeric.
                        val jobIdInt = it.toInt()

                        // The two result callbacks share one pattern: on success the first adds
                        // the id to ApplicationBoxDataHolder and the second removes it, each
                        // followed by a list refresh; any failure only shows an error snackbar.
                        ApplicationBoxDataHolder.INSTANCE.changApplicationBoxState(
                            getBaseActivity(),
                            jobIdInt,
                            hasDelivered,
                            { isSuccess, message ->
                                if (isSuccess) {
                                    showBaseSnackBar(message, SnackBarType.SUCCESS)
                                    ApplicationBoxDataHolder.INSTANCE.addJobId(jobIdInt)
                                    updateAdapterList()
                                } else {
                                    showBaseSnackBar(message, SnackBarType.ERROR)
                                }
                            },
                            { isSuccess, message ->
                                if (isSuccess) {
                                    showBaseSnackBar(message, SnackBarType.SUCCESS)
                                    ApplicationBoxDataHolder.INSTANCE.removeJobId(jobIdInt)
                                    updateAdapterList()
                                } else {
                                    showBaseSnackBar(message, SnackBarType.ERROR)
                                }
                            })
                    }
                }
            )

        }

        imageBack?.setOnClickListener {
            gotoBack()
        }

        updateNextStepText()
        jobTitleText?.text = similarApplyJobsData.jobDetailData.position
        // The main job cannot be favorited or boxed from here. Tapping its card builds the detail
        // view from data already held, with no API call.
        applyMainJobLayout?.collectButton?.visibility = View.GONE
        applyMainJobLayout?.applicationBoxButton?.visibility = View.GONE
        applyMainJobLayout?.root?.setOnClickListener {
            with(similarApplyJobsData.jobDetailData) {
                showSimilarDetailDialog(
                    SimilarJobDetailView(
                        position,
                        companyName,
                        workAddress,
                        salary,
                        isFullTimeMode,
                        matter
                    )
                )
            }
        }
        companyNameText?.text = similarApplyJobsData.jobDetailData.companyName

        // The header rows come first, then the similar jobs. The !! holds because the adapter is
        // assigned above whenever it was null.
        similarJobRecyclerView?.adapter = ConcatAdapter(headerAdapter, applyMoreAdapter!!)
        similarJobRecyclerView?.layoutManager = LinearLayoutManager(context)
        similarJobRecyclerView?.addItemDecoration(
            DividerItemDecoration(context, LinearLayoutManager.VERTICAL)
                .apply {
                    // A transparent 8dp divider, so it adds spacing between rows and draws
                    // nothing.
                    setDrawable(
                        Utils.createHorizontalDividerDrawable(
                            Utils.dpToPx(8), ContextCompat.getColor(
                                getBaseActivity(), R.color.transparent
                            )
                        )
                    )
                })

        selectAllButton?.setTextColor(
            ContextCompat.getColor(
                getBaseActivity(),
                if (isFullTimeMode) R.color.button_text_color else R.color.home_part_time_blue_color
            )
        )

        workLocationText?.apply {
            TextViewCompat.setCompoundDrawableTintList(
                this, ContextCompat.getColorStateList(
                    getBaseActivity(),
                    if (isFullTimeMode) R.color.blue_color
                    else R.color.home_part_time_blue_color
                )
            )
            text = similarApplyJobsData.jobDetailData.district
        }
        workTreatmentText?.apply {
            setTextColor(
                ContextCompat.getColor(
                    getBaseActivity(),
                    if (isFullTimeMode) R.color.blue_color
                    else R.color.home_part_time_blue_color
                )
            )
            text = similarApplyJobsData.jobDetailData.salary
        }
        selectAllButton?.setOnClickListener {
            // Selects or clears every similar job according to the current label, then flips the
            // label and refreshes the list and the count.
            if (selectAllButton?.text == getTranslatedText(R.string.g_selectAllOption)) {
                similarApplyJobsData.similarList.indices.forEach {
                    updateDataSelected(it, true)
                }
                selectAllButton?.text = getTranslatedText(R.string.g_sancelSelectAllOption)
            } else {
                similarApplyJobsData.similarList.indices.forEach {
                    updateDataSelected(it, false)
                }
                selectAllButton?.text = getTranslatedText(R.string.g_selectAllOption)
            }
            updateAdapterList()
            updateNextStepText()
        }

        nextStepText?.background = ContextCompat.getDrawable(
            getBaseActivity(),
            if (isFullTimeMode) R.drawable.btn_secondary_2 else R.drawable.btn_secondary_2_part
        )
        nextStepText?.setOnClickListener {
            val mainJobData = similarApplyJobsData.jobDetailData
            val similarJobs = similarApplyJobsData.similarList.filter {
                it.isSelected
            }
            // Both counts include the main job. With 2 of 5 similar jobs selected, the log gets 3
            // and 6, and DeliveryFragment receives 6.
            val applyCount = similarJobs.size + 1
            val totalCount = similarApplyJobsData.similarList.size + 1
            val logContent = getBaseActivity().getString(
                R.string.multi_similar_to_delivery, applyCount, totalCount
            )
            FirebaseAnalyticsManager.sendEvent(logContent, CatchLogEvent.CLICK)

            when {
                // Exactly one of the two DataManager keys is set before DeliveryFragment opens:
                // JOBDETAILDATA with the main job when no similar job is selected, or
                // JOBDETAILDATAS with the combined list when at least one is.
                similarJobs.isEmpty() -> {
                    //Apply Single
                    DataManager.getInstance(getBaseActivity())
                        .setData(DataManagerKey.JOBDETAILDATA, mainJobData)
                    DataManager.getInstance(getBaseActivity())
                        .removeData(DataManagerKey.JOBDETAILDATAS)
                    gotoNextPage(DeliveryFragment(totalCount))
                }

                else -> {
                    //Apply Multi (Main + Similar)
                    DataManager.getInstance(getBaseActivity()).removeData(
                        DataManagerKey.JOBDETAILDATA
                    )
                    DataManager.getInstance(getBaseActivity()).setData(
                        DataManagerKey.JOBDETAILDATAS, getMultipleJobList(
                            mainJobData, similarJobs
                        )
                    )
                    gotoNextPage(DeliveryFragment(totalCount))
                }
            }
        }
        // Sets the label from the current selection, so a restored state where everything is
        // selected shows the clear option.
        updateAllSelectButtonText()
    }

    private fun updateAdapterList() {
        // Rebuilds the whole item list from similarApplyJobsData and the collected ids instead of
        // patching single rows.
        applyMoreAdapter?.submitList(
            similarApplyJobsData.toApplyMoreItemDataList(JobCollectHelper.INSTANCE.collectJobIds)
        )
    }

    private fun updateNextStepText() {
        // Passes the full sentence and the count as a string, with the mode color, to
        // TextMethod.changeColorFromText.
        val changeText = TextMethod.changeColorFromText(
            similarNextText,
            selectedJobCount.toString(),
            ContextCompat.getColor(
                getBaseActivity(),
                if (isFullTimeMode) R.color.blue_color
                else R.color.home_part_time_blue_color
            )
        )
        totalText?.text = changeText
    }

    private fun updateDataSelected(index: Int, canSelected: Boolean) {
        // Replaces the item with a data-class copy rather than mutating it. index must be within
        // similarList.
        similarApplyJobsData.similarList[index] =
            similarApplyJobsData.similarList[index].copy(isSelected = canSelected)
    }

    private fun updateAllSelectButtonText() {
        if (isAllSelected) {
            selectAllButton?.text = getTranslatedText(R.string.g_sancelSelectAllOption)
        } else {
            selectAllButton?.text = getTranslatedText(R.string.g_selectAllOption)
        }
    }

    /**
     * The main job comes first, then the selected similar jobs in list order. Fields are mapped
     * one by one; the main job keeps its own deliveryType, while each similar job gets 3.
     */
    private fun getMultipleJobList(
        mainJobData: JobDetailData, similarJobs: List<SimilarJobSelectData>
    ): List<CollectListByPageResult> = mutableListOf<CollectListByPageResult>().apply {
        add(
            CollectListByPageResult().apply {
                this.position = mainJobData.position
                this.positionID = mainJobData.positionID
                this.district = mainJobData.district
                this.companyName = mainJobData.companyName
                this.deliveryType = mainJobData.deliveryType
                this.salary = mainJobData.salary
            })
        similarJobs.forEach {
            val item = it.similarJobData
            add(
                CollectListByPageResult().apply {
                    this.position = item.job_name
                    this.positionID = item.job_id
                    this.district = item.area
                    this.companyName = item.corp_name
                    this.deliveryType = 3
                    this.salary = item.salary

                })
        }
    }

    /**
     * Suspends until JobDetailListener resumes it. An API error comes back as an exception from
     * this call.
     */
    private suspend fun getJobDetail(jobID: String): JobDetailData? =
        suspendCoroutine { continuation ->
            ApiManager.getInstance().getJobDetail(
                20014, jobID,
                "", JobDetailListener(continuation), true
            )
        }

    private fun showTutorial() {
        // The tutorial helper returns the images for the similar-apply type, and the tutorial use
        // case displays them.
        getTutorialHelper().getTutorialData(
            TutorialHelper.Type.SIMILAR_APPLY
        ) { images, _ ->
            getTutorialUIUseCase().showTutorial(images)
        }
    }

    private fun setFragmentResultListener() {
        // Registers three result handlers: moving a job to a folder, asking for a new folder name,
        // and creating the folder. Both API-backed handlers show progress while loading and end
        // with a favorite snackbar.
        JobCollectHelper.INSTANCE.setFragmentResultListener(this, { item ->
            JobCollectHelper.INSTANCE.moveCollectFolder(this, item, { isLoading ->
                if (isLoading) {
                    showProgressView(true)
                } else {
                    dismissProgressView()
                }
            }) { showFavoriteSnackbar(it) }
        }, {
            JobCollectHelper.INSTANCE.showFolderNameInputDialog(this)
        }, { folderName ->
            JobCollectHelper.INSTANCE.createJobCollectFolder(this, folderName, { isLoading ->
                if (isLoading) {
                    showProgressView(true)
                } else {
                    dismissProgressView()
                }
            }) { showFavoriteSnackbar(it) }
        })
    }

    private fun showFavoriteSnackbar(message: String) {
        // The choose-folder action loads the folder list under a progress view, then opens the
        // folder bottom sheet with it.
        JobCollectHelper.INSTANCE.showFavoriteSnackbar(view,
            message = message,
            chooseFolderAction = {
                JobCollectHelper.INSTANCE.callApiGetJobCollectFolder(this, { isLoading ->
                    if (isLoading) {
                        showProgressView(true)
                    } else {
                        dismissProgressView()
                    }
                }, {
                    JobCollectHelper.INSTANCE.showChooseFolderBottomSheet(this, it)
                })
            })
    }

    private fun showSimilarDetailDialog(similarJobDetailView: SimilarJobDetailView) {
        SimilarDetailDialogFragment.newInstance(
            similarJobDetailView
        ).show(this.childFragmentManager)
    }

    /**
     * Shows cached details right away. Otherwise it fetches them in lifecycleScope, caches them
     * and shows them.
     */
    internal fun onCardDetailClick(index: Int) {
        val jid = similarApplyJobsData.similarList[index].similarJobData.job_id
        if (jobsDetailMap.containsKey(jid)) {
            showSimilarDetailDialog(jobsDetailMap[jid]!!)
        } else {
            showCustomProgressView(true)
            lifecycleScope.launch {
                // runCatching swallows API errors, and a null result is skipped. In both cases no
                // dialog appears, and the progress view is still dismissed on the next line.
                runCatching { getJobDetail(jid!!) }.getOrNull()?.let { data ->
                    with(data) {
                        jobsDetailMap[jid] = SimilarJobDetailView(
                            position,
                            companyName,
                            workAddress,
                            salary,
                            isFullTimeMode, matter
                        )
                    }
                    showSimilarDetailDialog(jobsDetailMap[jid]!!)
                }
                dismissProgressView()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes both keys the next-step handler may have set.
        DataManager.getInstance(getBaseActivity()).removeData(DataManagerKey.JOBDETAILDATA)
        DataManager.getInstance(getBaseActivity()).removeData(DataManagerKey.JOBDETAILDATAS)
        _binding = null

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before initView, because the lazy header adapter, the new ApplyMoreAdapter and
        // the colors all read this flag.
        isFullTimeMode = AppModeHelper().appMode == HomeGuideFragment.JobType.FULL_TIME
        translatedTextOnView()
        initView()
        updateAdapterList()
        showTutorial()
        setFragmentResultListener()
    }
}

/**
 * Bridges the callback API to suspendCoroutine. Success resumes with the data, which may be null.
 * An error resumes with the given throwable, or a generic Exception when there is none. A
 * Continuation from suspendCoroutine throws IllegalStateException if it is resumed twice.
 */
private class JobDetailListener(
    private val continuation: Continuation<JobDetailData?>
) : ApiCallbackWithGuestToken<JobDetailData?> {
    override fun onGetDataError(
        code: Int, error: GetDataError?,
        throwable: Throwable?
    ) {
        continuation.resumeWithException(
            throwable ?: Exception("something went wrong")
        )
    }

    override fun onGetDataSuccess(data: JobDetailData?) {
        continuation.resume(data)
    }
}
