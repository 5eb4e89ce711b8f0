/*
 * Shows the user's saved job applications in two tabs, one for jobs that need no questions and one
 * for jobs with required questions, and lets the user tick jobs and pass them to the delivery
 * page. callApiUserDeliverJobList fetches both lists at once, the parse methods turn each into a
 * Header row followed by Item rows, and currentViewDataList is then pointed at the list of the
 * selected tab. Checkbox, delete and fill-out events rebuild that list, submit it to the adapter
 * and copy it back in the submit callback. Because currentViewDataList shares its instance with
 * one tab list, the counts, title and bottom bar read the updated state. Results from the question
 * page arrive through the fragment result listener set up in onCreate.
 */
package dorvovia.app1111.view.Application

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.JobDetailData
import com.lorderel.function.connect.ConnectListener
import com.lorderel.function.connect.ResultHttpData
import com.lorderel.newapi.core.ApiRepository
import com.lorderel.newapi.core.RetrofitApiManager
import com.lorderel.newapi.element.CatchLogEvent
import com.lorderel.newapi.element.CatchLogName
import com.lorderel.newapi.model.UserDeliverJobDeleteResponse
import com.lorderel.newapi.model.UserDeliverJobListResponse
import com.google.android.material.tabs.TabLayout
import dorvovia.app1111.Data.ApplicationBoxItemData
import dorvovia.app1111.Data.ApplicationBoxViewData
import dorvovia.app1111.Data.DeliveryData
import dorvovia.app1111.Data.SimilarJobDetailView
import dorvovia.app1111.Data.SnackBarType
import dorvovia.app1111.DataEnum.ApplicationBoxQuizState
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.MainActivity
import dorvovia.app1111.R
import dorvovia.app1111.Utils.CustomItemDecoration
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.Utils.ResourceUtils
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.databinding.FragmentApplicationBoxBinding
import dorvovia.app1111.extension.handler
import dorvovia.app1111.extension.ncAccessToken
import dorvovia.app1111.helper.I18nApiLogHelper
import dorvovia.app1111.helper.TutorialHelper
import dorvovia.app1111.holder.ApplicationBoxDataHolder
import dorvovia.app1111.manager.FirebaseAnalyticsManager
import dorvovia.app1111.prefs.UserPreference
import dorvovia.app1111.view.Application.Adapter.ApplicationBoxAdapter
import dorvovia.app1111.view.Search.SearchFragment
import dorvovia.app1111.view.home.HomeGuideFragment
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class ApplicationBoxFragment : JobBaseFragment() {

    enum class TabType {
        NO_QUIZ, QUIZ
    }

    companion object {
        /**
         * Argument keys read back in onCreateView, onResume, onHiddenChanged and the list load.
         */
        private const val SHOW_BOTTOM_BAR = "show_bottom_bar"
        private const val SELECT_ALL = "select_all"

        /**
         * Above this many ticked jobs, the bottom bar swaps the total for a warning and shows how
         * many jobs go over the limit.
         */
        private const val SELECT_UPPER_LIMIT = 50

        /**
         * Request key and bundle keys that another page uses to report back through the listener
         * registered in onCreate.
         */
        const val APPLICATION_BOX_FRAGMENT_REQUEST_KEY = "application_box_fragment_request_key"
        const val FILL_OUT_COMPLETE = "fill_out_complete"
        const val POSITION_ID = "position_id"
        const val REFRESH_DATA = "refresh_data"

        @JvmStatic
        fun newInstance(showBottomBar: Boolean, selectAll: Boolean? = true) = ApplicationBoxFragment().apply {
            arguments = bundleOf(SHOW_BOTTOM_BAR to showBottomBar, SELECT_ALL to selectAll)
        }
    }

    /**
     * Holds a value only between onCreateView and onDestroyView. Every view access goes through
     * the nullable getter, so late callbacks after the view is gone do nothing.
     */
    private var _binding: FragmentApplicationBoxBinding? = null
    private val binding get() = _binding

    private val recyclerView get() = binding?.recyclerView

    /**
     * Read once on first use, so the app mode at that moment fixes the accent colour for the rest
     * of this fragment's life.
     */
    private val primaryColor by lazy {
        ContextCompat.getColor(
            baseActivity,
            if (appModeHelper.appMode == HomeGuideFragment.JobType.FULL_TIME) R.color.blue_color else R.color.part_time_blue_color
        )
    }

    /**
     * Recreated on each setTabLayoutItem call. setTabText writes its labels through these
     * references.
     */
    private var noQuizTab: TabLayout.Tab? = null
    private var quizTab: TabLayout.Tab? = null

    /**
     * Kept across view recreation, because onDestroyView clears only the binding. A null value
     * makes setApplicationBoxAdapter build a new adapter and reload from the server.
     */
    private var applicationBoxAdapter: ApplicationBoxAdapter? = null

    /**
     * Each tab list, once loaded, starts with one Header at index 0 followed by Item rows. The
     * checkbox and delete handlers rely on index 0 being the header.
     */
    private val quizViewDataList = mutableListOf<ApplicationBoxViewData>()
    private val noQuizViewDataList = mutableListOf<ApplicationBoxViewData>()

    /**
     * After a load or a tab switch this is the same instance as one of the two tab lists, not a
     * copy. That is why clear() and addAll() on it also change the tab list that the counts read.
     */
    private var currentViewDataList: MutableList<ApplicationBoxViewData> = mutableListOf()
    private var selectedTabType = TabType.NO_QUIZ

    /**
     * These count Item rows only and leave out the header. Example: a header plus 3 items gives 3.
     */
    private val noQuizItemCount get() = noQuizViewDataList.count { it is ApplicationBoxViewData.Item }
    private val quizItemCount get() = quizViewDataList.count { it is ApplicationBoxViewData.Item }
    /**
     * Counts ticked items in the selected tab's list. This feeds showBottomLayout and the
     * next-button flow.
     */
    private val selectedCount
        get() = when (selectedTabType) {
            TabType.NO_QUIZ -> noQuizViewDataList
            TabType.QUIZ -> quizViewDataList
        }.count { it is ApplicationBoxViewData.Item && it.data.isChecked }

    /**
     * Thin wrapper that resolves the event string resource before passing everything to
     * I18nApiLogHelper. otd is passed through unchanged.
     */
    private fun callApiCatchLog(
        event: CatchLogEvent,
        name: CatchLogName,
        @StringRes eventRes: Int,
        otd: String? = null
    ) {
        I18nApiLogHelper.INSTANCE.callApiCatchLog(
            baseActivity,
            name,
            event,
            baseActivity.getString(eventRes),
            otd
        )
    }

    /**
     * Deletes one job on the server. Local state changes only when the response status is 1, and
     * any other status, or a response of another type, shows the message as an error.
     */
    private fun callApiUserDeliverJobDelete(jobNo: Int) {
        showCustomProgressView(true)
        lifecycleScope.launch {
            // With no stored user or token, the spinner is dismissed and nothing is sent.
            val ncAccessToken = UserPreference.getUserData()?.ncAccessToken ?: run {
                dismissProgressView()
                return@launch
            }

            ApiRepository(RetrofitApiManager).userDeliverJobDelete(
                ncAccessToken,
                jobNo
            ) {
                dismissProgressView()
                it.handler(baseActivity, {
                    val response = it.rtnData as? UserDeliverJobDeleteResponse
                    if (response?.status == 1) {
                        // The holder is updated before removeJobFromList and before the count
                        // label, so the label shows the count after removal.
                        ApplicationBoxDataHolder.INSTANCE.removeJobId(jobNo)
                        removeJobFromList(jobNo)
                        ApplicationBoxDataHolder.INSTANCE.removeQuizzesAndAnswers(baseActivity, jobNo)
                        applicationBoxCount.text =
                            ApplicationBoxDataHolder.INSTANCE.applicationBoxCount.toString()
                        // A null message shows an empty snackbar rather than skipping it.
                        showBaseSnackBar(response?.message ?: "", SnackBarType.SUCCESS)
                    } else {
                        showBaseSnackBar(response?.message ?: "", SnackBarType.ERROR)
                    }
                })
            }
        }
    }

    /**
     * Loads both lists in parallel. The request with false fills the no-question tab and the one
     * with true fills the question tab. awaitAll keeps the input order, so data[0] and data[1]
     * line up with that.
     */
    private fun callApiUserDeliverJobList() {
        showCustomProgressView(true)
        lifecycleScope.launch {
            val ncAccessToken = UserPreference.getUserData()?.ncAccessToken ?: run {
                dismissProgressView()
                return@launch
            }

            val data = listOf(
                async { ApiRepository(RetrofitApiManager).userDeliverJobList(ncAccessToken, false) },
                async { ApiRepository(RetrofitApiManager).userDeliverJobList(ncAccessToken, true) }
            ).awaitAll()

            dismissProgressView()

            // Job ids are cleared before parsing because each parse call adds its own ids. The
            // holder then holds exactly the ids of both new lists.
            ApplicationBoxDataHolder.INSTANCE.clearJobIds()

            parseNoQuizApiData(data[0], arguments?.getBoolean(SELECT_ALL) ?: false)
            parseQuizApiData(data[1], arguments?.getBoolean(SELECT_ALL) ?: false)

            // The select-all request is used only on the first load. Later reloads, such as one
            // triggered by REFRESH_DATA, start with nothing ticked except what the user ticks
            // again.
            arguments?.putBoolean(SELECT_ALL, false)

            val noQuizItemSize = noQuizItemCount
            val quizItemSize = quizItemCount

            // The question tab is chosen only when the other tab is empty and it has items.
            // Example: 0 and 3 picks QUIZ, while 0 and 0 or 2 and 3 picks NO_QUIZ.
            if (noQuizItemSize == 0 && quizItemSize > 0) {
                selectedTabType = TabType.QUIZ
                currentViewDataList = quizViewDataList
            } else {
                selectedTabType = TabType.NO_QUIZ
                currentViewDataList = noQuizViewDataList
            }

            setEmptyView(selectedTabType)
            applicationBoxAdapter?.submitList(currentViewDataList)
            setPageTitle()
            // Tabs are rebuilt after the list is submitted. Selecting a tab there also fires the
            // listener from createTabSelectedListener.
            setTabLayoutItem(noQuizItemSize, quizItemSize)

            showBottomLayout(selectedCount)
        }
    }

    private fun createTabSelectedListener() = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // A null tab or any tag other than NO_QUIZ is treated as the question tab.
            val isNoQuiz = tab?.tag == TabType.NO_QUIZ

            selectedTabType = if (isNoQuiz) TabType.NO_QUIZ else TabType.QUIZ

            callApiCatchLog(
                CatchLogEvent.SCREEN_VIEW,
                if (isNoQuiz) CatchLogName.JOB_APPLICATION_BOX_NO_QUESTION else CatchLogName.JOB_APPLICATION_BOX_QUESTION,
                if (isNoQuiz) R.string.event_application_box_no_question_screen_view else R.string.event_application_box_question_screen_view
            )

            // The selected tab's list is shared by reference rather than copied, so later edits
            // through currentViewDataList land in that tab's list.
            currentViewDataList = if (isNoQuiz) noQuizViewDataList else quizViewDataList

            applicationBoxAdapter?.submitList(currentViewDataList)

            setEmptyView(selectedTabType)
            showBottomLayout(selectedCount)
            setCardViewBackgroundColor(selectedTabType)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }
    }

    /**
     * Turns the callback-based detail request into a suspend call. The listener must run exactly
     * once: never would leave the coroutine waiting, and twice would make resume throw. A result
     * that is not JobDetailData comes back as null.
     */
    private suspend fun getJobDetail(jobID: String): JobDetailData? = suspendCoroutine { continuation ->
        val listener = ConnectListener { result ->
            continuation.resume(result.rtnData as? JobDetailData)
        }
        ApiManager.getInstance().getJobDetail(
            20014,
            jobID,
            "",
            listener,
            true
        )
    }

    private fun gotoApplicationQuestion(data: ApplicationBoxItemData) {
        hideAndGoToNextPage(
            ApplicationQuestionFragment.newInstance(
                data.positionId,
                data.positionName,
                data.quizzes
            )
        )
    }

    /**
     * Drives the header's select-all box. Only rows that show a checkbox and are not UNFILLED
     * count, and an empty set gives false. Example: A shows a box, is FILLED and ticked; B shows a
     * box but is UNFILLED; C shows no box. Only A is checked, so the result is true.
     */
    private fun isSelectedAllChecked(viewDataList: List<ApplicationBoxViewData>) =
        viewDataList.filterIsInstance<ApplicationBoxViewData.Item>().filter {
            it.data.showCheckBox && it.data.quizState != ApplicationBoxQuizState.UNFILLED
        }.run {
            isNotEmpty() && all { it.data.isChecked }
        }

    private fun onCardDetailClick(jobId: Int) {
        showCustomProgressView(true)
        // The spinner is dismissed whether or not details came back. A null result shows no
        // dialog.
        lifecycleScope.launch {
            val jobDetail = getJobDetail(jobId.toString())

            jobDetail?.run {
                showSimilarDetailDialog(
                    SimilarJobDetailView(
                        position,
                        companyName,
                        workAddress,
                        salary,
                        appModeHelper.appMode == HomeGuideFragment.JobType.FULL_TIME,
                        matter
                    )
                )
            }

            dismissProgressView()
        }
    }

    private fun onDeleteButtonClicked(): (Int) -> Unit = { jobNo -> callApiUserDeliverJobDelete(jobNo) }

    private fun onFillOutButtonClick(data: ApplicationBoxItemData) {
        // For a closed job the user confirms in a dialog before going to the question page.
        // Dismissing with the other button stays on this page.
        if (data.isClosed) {
            showCustomDialog(
                baseActivity.getString(R.string.title_tip),
                baseActivity.getString(R.string.application_box_fill_out_but_job_close_message),
                baseActivity.getString(R.string.goto_write),
                object : CustomDialogCallBack {
                    override fun dataCallBack(editstr: String) {
                    }

                    override fun dataCallBack() {
                        gotoApplicationQuestion(data)
                    }
                },
                baseActivity.getString(R.string.stay_current_page),
                null
            )
        } else {
            gotoApplicationQuestion(data)
        }
    }

    /**
     * Ticks or unticks one row by position id and refreshes the header. currentViewDataList must
     * already hold a header at index 0, or the header assignment fails.
     */
    private fun onItemBoxChecked(positionId: Int, isChecked: Boolean) {
        // The select-all listener is detached while the new header is bound. This stops the header
        // redraw from calling the select-all handler, and it is reattached in the submit callback.
        applicationBoxAdapter?.run { setOnSelectAllCheckBoxChangeListener(null) }

        val viewDataList = currentViewDataList.map { viewData ->
            if (viewData is ApplicationBoxViewData.Item && viewData.data.positionId == positionId) {
                // A row without a checkbox can never end up ticked, even if isChecked is true.
                ApplicationBoxViewData.Item(viewData.data.copy(isChecked = viewData.data.showCheckBox && isChecked))
            } else {
                viewData
            }
        }.toMutableList()

        viewDataList[0] = ApplicationBoxViewData.Header(isSelectedAllChecked(viewDataList))

        applicationBoxAdapter?.submitList(viewDataList) {
            applicationBoxAdapter?.setOnSelectAllCheckBoxChangeListener(onSelectAllCheckBoxChanged())

            // The state is copied back only after the adapter has applied the new list, so
            // selectedCount below sees the new ticks.
            currentViewDataList.clear()
            currentViewDataList.addAll(viewDataList)

            showBottomLayout(selectedCount)
        }
    }

    private fun onItemCheckBoxChanged() = { itemData: ApplicationBoxItemData, isChecked: Boolean ->
        if (itemData.quizState == ApplicationBoxQuizState.UNFILLED) {
            gotoApplicationQuestion(itemData)
        } else {
            onItemBoxChecked(itemData.positionId, isChecked)
        }
    }

    /**
     * The same rebuild as onItemBoxChecked, but for the whole list. Here the item listener is
     * detached so row redraws do not feed back into onItemBoxChecked.
     */
    private fun onSelectAllCheckBoxChanged() = fun(isChecked: Boolean) {
        applicationBoxAdapter?.run { setOnItemCheckBoxChangeListener(null) }

        val viewDataList = currentViewDataList.map { viewData ->
            if (viewData is ApplicationBoxViewData.Item) {
                ApplicationBoxViewData.Item(
                    viewData.data.copy(
                        isChecked = viewData.data.showCheckBox
                                && viewData.data.quizState != ApplicationBoxQuizState.UNFILLED
                                && isChecked
                    )
                )
            } else {
                viewData
            }
        }.toMutableList()

        viewDataList[0] = ApplicationBoxViewData.Header(isSelectedAllChecked(viewDataList))

        applicationBoxAdapter?.submitList(viewDataList) {
            applicationBoxAdapter?.setOnItemCheckBoxChangeListener(onItemCheckBoxChanged())

            currentViewDataList.clear()
            currentViewDataList.addAll(viewDataList)

            showBottomLayout(selectedCount)
        }
    }

    /**
     * Builds the no-question tab. Changes happen only in the success branch of handler, so on
     * failure the previous list stays as it was.
     */
    private fun parseNoQuizApiData(
        resultHttpData: ResultHttpData,
        selectAll: Boolean = false
    ) {
        resultHttpData.handler(baseActivity, {
            val response = resultHttpData.rtnData as? UserDeliverJobListResponse
            val deliverJobData = response?.data?.run {
                map {
                    ApplicationBoxItemData(
                        it.jobId,
                        it.jobName,
                        it.corpName,
                        it.area,
                        it.salary,
                        it.date,
                        it.jobStatus && it.deliveType != 0,
                        selectAll && it.jobStatus && it.deliveType != 0,
                        !it.jobStatus,
                        ApplicationBoxQuizState.NO_QUIZ,
                        it.quizzes
                    )
                }.map {
                    ApplicationBoxViewData.Item(it)
                }.toMutableList()
            }

            ApplicationBoxDataHolder.INSTANCE.addJobIds(
                deliverJobData?.map { (it as ApplicationBoxViewData.Item).data.positionId }?.toSet()
                    ?: emptySet()
            )

            noQuizViewDataList.clear()
            // The header is inserted after the items are added, so isSelectedAllChecked sees only
            // Item rows and the header ends up at index 0.
            deliverJobData?.run { noQuizViewDataList.addAll(this) }

            val selectedAllChecked = isSelectedAllChecked(noQuizViewDataList)

            noQuizViewDataList.add(0, ApplicationBoxViewData.Header(selectedAllChecked))
        })
    }

    /**
     * Builds the question tab. Each job's quizzes come from answers stored on the device, merged
     * through updateQuizzes, when an entry exists for that job id. Otherwise the server's quizzes
     * are used as they are.
     */
    private fun parseQuizApiData(resultHttpData: ResultHttpData, selectAll: Boolean = false) {
        resultHttpData.handler(baseActivity, {
            val response = resultHttpData.rtnData as? UserDeliverJobListResponse
            val deliverJobData = response?.data?.run {
                map { data ->
                    ApplicationBoxDataHolder.INSTANCE.getQuizzesAndAnswers(baseActivity)[data.jobId]?.let { localQuizzes ->
                        ApplicationBoxDataHolder.INSTANCE.updateQuizzes(localQuizzes, data.quizzes)
                    } ?: data.quizzes
                }.zip(this) { quizzes, deliverJob ->
                    ApplicationBoxItemData(
                        deliverJob.jobId,
                        deliverJob.jobName,
                        deliverJob.corpName,
                        deliverJob.area,
                        deliverJob.salary,
                        deliverJob.date,
                        deliverJob.jobStatus && deliverJob.deliveType != 0,
                        selectAll && deliverJob.jobStatus && deliverJob.deliveType != 0 && ApplicationBoxDataHolder.INSTANCE.isFillOutComplete(
                            quizzes
                        ),
                        !deliverJob.jobStatus,
                        if (ApplicationBoxDataHolder.INSTANCE.isFillOutComplete(quizzes)) ApplicationBoxQuizState.FILLED else ApplicationBoxQuizState.UNFILLED,
                        quizzes
                    )
                }.map {
                    ApplicationBoxViewData.Item(it)
                }.toMutableList()
            }

            ApplicationBoxDataHolder.INSTANCE.addJobIds(
                deliverJobData?.map { (it as ApplicationBoxViewData.Item).data.positionId }?.toSet()
                    ?: emptySet()
            )

            quizViewDataList.clear()
            deliverJobData?.run { quizViewDataList.addAll(this) }

            val selectedAllChecked = isSelectedAllChecked(quizViewDataList)

            quizViewDataList.add(0, ApplicationBoxViewData.Header(selectedAllChecked))
        })
    }

    /**
     * Removes the deleted job from the visible tab only. Only Item rows are dropped, so the header
     * stays at index 0 and is recomputed from the rows that remain.
     */
    private fun removeJobFromList(jobNo: Int) {
        val viewDataList = currentViewDataList.map { viewData ->
            if (viewData is ApplicationBoxViewData.Item && viewData.data.positionId == jobNo) {
                return@map null
            } else {
                viewData
            }
        }.filterNotNull().toMutableList()
        viewDataList[0] = ApplicationBoxViewData.Header(isSelectedAllChecked(viewDataList))

        applicationBoxAdapter?.submitList(viewDataList) {
            // The copy into the shared list updates the tab list that noQuizItemCount and
            // quizItemCount read, so the title, empty view and tab labels below show the reduced
            // count.
            currentViewDataList.clear()
            currentViewDataList.addAll(viewDataList)

            setPageTitle()
            setEmptyView(selectedTabType)
            setTabText(noQuizItemCount, quizItemCount)

            showBottomLayout(selectedCount)
        }
    }

    /**
     * The event name is a formatted string that includes the number of jobs passed to the delivery
     * page, with one template per tab.
     */
    private fun sendFirebaseEventForNextButton(applyCount: Int) {
        when (selectedTabType) {
            TabType.NO_QUIZ -> {
                FirebaseAnalyticsManager.sendEvent(
                    baseActivity.getString(
                        R.string.event_application_box_no_quiz_next,
                        applyCount
                    ),
                    CatchLogEvent.CLICK
                )
            }

            TabType.QUIZ -> {
                FirebaseAnalyticsManager.sendEvent(
                    baseActivity.getString(R.string.event_application_box_quiz_next, applyCount),
                    CatchLogEvent.CLICK
                )
            }
        }
    }

    private fun setApplicationBoxAdapter() {
        // The first call builds the adapter and loads from the server. Later calls, such as after
        // the view is recreated, reuse the cached lists and redraw without a request.
        if (applicationBoxAdapter == null) {
            val secondaryColor =
                ContextCompat.getColor(
                    baseActivity,
                    if (appModeHelper.appMode == HomeGuideFragment.JobType.FULL_TIME) R.color.dark_blue_color else R.color.dark_part_time_blue_color
                )

            // The adapter gets the delete, fill-out and card-detail callbacks here. The two
            // checkbox listeners are attached after this if/else so both branches get them.
            applicationBoxAdapter = ApplicationBoxAdapter(
                primaryColor,
                secondaryColor,
                onDeleteButtonClicked(),
                { data -> onFillOutButtonClick(data) },
                { onCardDetailClick(it) }
            )

            callApiUserDeliverJobList()
        } else {
            setEmptyView(selectedTabType)

            applicationBoxAdapter?.submitList(currentViewDataList)

            setPageTitle()
            setTabLayoutItem(noQuizItemCount, quizItemCount)

            showBottomLayout(selectedCount)
        }

        applicationBoxAdapter?.setOnSelectAllCheckBoxChangeListener(onSelectAllCheckBoxChanged())
        applicationBoxAdapter?.setOnItemCheckBoxChangeListener(onItemCheckBoxChanged())

        recyclerView?.adapter = applicationBoxAdapter
        recyclerView?.layoutManager = LinearLayoutManager(context)

        // Turns off RecyclerView's layout animation when items appear.
        recyclerView?.layoutAnimation = null
        recyclerView?.addItemDecoration(
            CustomItemDecoration(
                baseActivity,
                ContextCompat.getColor(baseActivity, R.color.transparent),
                8
            )
        )
    }

    /**
     * The card colour follows the tab: application_box_foreground_1 for the no-question tab and
     * application_box_foreground_2 for the question tab.
     */
    private fun setCardViewBackgroundColor(selectedTabType: TabType) {
        when (selectedTabType) {
            TabType.NO_QUIZ -> {
                binding?.cardView?.setCardBackgroundColor(
                    ContextCompat.getColor(
                        baseActivity,
                        R.color.application_box_foreground_1
                    )
                )
            }

            TabType.QUIZ -> {
                binding?.cardView?.setCardBackgroundColor(
                    ContextCompat.getColor(
                        baseActivity,
                        R.color.application_box_foreground_2
                    )
                )
            }
        }
    }

    /**
     * The icon follows the tabType argument, but whether the empty view or the list is shown
     * depends on the item count of the tab in selectedTabType.
     */
    private fun setEmptyView(tabType: TabType) {
        binding?.emptyView?.emptyIcon?.setImageResource(
            if (tabType == TabType.NO_QUIZ) {
                R.drawable.img_notification_null_133_87
            } else {
                R.drawable.img_ill_270x176_search
            }
        )

        binding?.emptyView?.findJobButton?.setTextColor(primaryColor)
        binding?.emptyView?.findJobButton?.background =
            ResourceUtils.createHollowCircleDrawable(Utils.dpToPx(1), primaryColor)

        if ((if (selectedTabType == TabType.NO_QUIZ) noQuizItemCount else quizItemCount) == 0) {
            binding?.emptyView?.root?.visibility = View.VISIBLE
            recyclerView?.visibility = View.GONE
        } else {
            binding?.emptyView?.root?.visibility = View.GONE
            recyclerView?.visibility = View.VISIBLE
        }
    }

    /**
     * Runs when the question page reports completion. The row becomes FILLED and takes its quizzes
     * from the local store, or an empty list if none are stored. It is checked only when it shows
     * a checkbox and the job is not closed.
     */
    private fun setItemChecked(positionId: Int) {
        // Only the select-all listener is detached, because the header may change when this row
        // becomes ticked.
        applicationBoxAdapter?.setOnSelectAllCheckBoxChangeListener(null)

        val viewDataList = currentViewDataList.map { viewData ->
            if (viewData is ApplicationBoxViewData.Item && viewData.data.positionId == positionId) {
                val isChecked = viewData.data.showCheckBox && !viewData.data.isClosed
                // Quizzes are read again from the store so the row carries the answers the
                // question page just saved.
                val quizzes = ApplicationBoxDataHolder.INSTANCE.getQuizzesAndAnswers(baseActivity)[positionId] ?: emptyList()
                ApplicationBoxViewData.Item(
                    viewData.data.copy(
                        isChecked = isChecked,
                        quizState = ApplicationBoxQuizState.FILLED,
                        quizzes = quizzes
                    )
                )
            } else {
                viewData
            }
        }.toMutableList()

        val selectedAllChecked = isSelectedAllChecked(viewDataList)
        viewDataList[0] = ApplicationBoxViewData.Header(selectedAllChecked)

        applicationBoxAdapter?.submitList(viewDataList) {
            applicationBoxAdapter?.setOnSelectAllCheckBoxChangeListener(onSelectAllCheckBoxChanged())

            currentViewDataList.clear()
            currentViewDataList.addAll(viewDataList)

            showBottomLayout(selectedCount)
        }
    }

    /**
     * Must run before setApplicationBoxAdapter so the tab listener exists when setTabLayoutItem
     * selects a tab.
     */
    private fun setListener() = binding?.apply {
        titleBack.setOnClickListener { gotoBack() }
        tabLayout.addOnTabSelectedListener(createTabSelectedListener())
    }

    /**
     * The title shows the total across both tabs, not just the visible one.
     */
    private fun setPageTitle() {
        binding?.title?.text = getTranslatedText(
            R.string.applicationbox_application_box_with_count,
            noQuizItemCount + quizItemCount
        )
    }

    /**
     * Rebuilds both tabs from nothing. Tabs are added unselected and then the stored
     * selectedTabType is selected explicitly. Because removeAllTabs clears the selection, that
     * selectTab call reaches the tab listener, which re-submits the list and logs a screen view.
     */
    private fun setTabLayoutItem(noQuizItemSize: Int, quizItemSize: Int) = binding?.tabLayout?.run {
        removeAllTabs()

        setSelectedTabIndicatorColor(primaryColor)

        noQuizTab = newTab().apply { tag = TabType.NO_QUIZ }
        quizTab = newTab().apply { tag = TabType.QUIZ }

        setTabText(noQuizItemSize, quizItemSize)

        addTab(noQuizTab!!, false)
        addTab(quizTab!!, false)

        if (selectedTabType == TabType.NO_QUIZ) {
            selectTab(noQuizTab)
        } else if (selectedTabType == TabType.QUIZ) {
            selectTab(quizTab)
        }

        setCardViewBackgroundColor(selectedTabType)
    }

    /**
     * The labels use the given counts. The callers pass either fresh counts after a load or
     * removal, or the cached counts when rebinding.
     */
    private fun setTabText(noQuizItemSize: Int, quizItemSize: Int) {
        noQuizTab?.text = getTranslatedText(R.string.applicationbox_no_questions_required, noQuizItemSize)
        quizTab?.text = getTranslatedText(R.string.applicationbox_questions_required, quizItemSize)
    }

    /**
     * No ticks hides the bar. Up to SELECT_UPPER_LIMIT shows the total, and above it shows the
     * limit warning instead. Example: 57 ticks makes blockedJobsCount 7.
     */
    private fun showBottomLayout(totalSelect: Int) {
        if (totalSelect == 0) {
            binding?.bottomLayout?.visibility = View.GONE
        } else {
            binding?.bottomLayout?.visibility = View.VISIBLE
            updateTotalSelectText(totalSelect)

            if (totalSelect > SELECT_UPPER_LIMIT) {
                binding?.totalSelectGroup?.visibility = View.GONE
                binding?.selectUpperLimit?.visibility = View.VISIBLE

                val blockedJobsCount = totalSelect - SELECT_UPPER_LIMIT

                binding?.selectUpperLimit?.apply {
                    val selectUpperLimit = baseActivity.getString(
                        R.string.application_box_select_upper_limit,
                        SELECT_UPPER_LIMIT,
                        blockedJobsCount
                    )

                    text = SpannableString(selectUpperLimit).apply {
                        // The over-limit count sits just before the message's last character
                        val revStart =
                            selectUpperLimit.length - 1 - blockedJobsCount.toString().length
                        val revEnd = revStart + blockedJobsCount.toString().length

                        setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    baseActivity,
                                    R.color.error_line_red
                                )
                            ),
                            revStart,
                            revEnd,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            } else {
                binding?.totalSelectGroup?.visibility = View.VISIBLE
                binding?.selectUpperLimit?.visibility = View.GONE
            }
        }
    }

    /**
     * The host activity must be a MainActivity, or this cast throws.
     */
    private fun showBottomMenu(isShow: Boolean) = (baseActivity as MainActivity).showBottomMenu(isShow)

    private fun showSimilarDetailDialog(similarJobDetailView: SimilarJobDetailView) {
        SimilarDetailDialogFragment.newInstance(similarJobDetailView).show(childFragmentManager)
    }

    /**
     * The tutorial images for this screen are shown as a non-cancelable tutorial once the helper
     * returns them.
     */
    private fun showTutorial() {
        tutorialHelper.getTutorialData(TutorialHelper.Type.APPLICATION_BOX) { tutorialPicsResIds, _ ->
            tutorialUIUseCase.showTutorial(tutorialPicsResIds, isCancelable = false)
        }
    }

    private fun updateTotalSelectText(totalSelect: Int) {
        val totalSelectString = totalSelect.toString()
        binding?.totalSelect?.text =
            SpannableString(
                baseActivity.getString(
                    R.string.application_box_total_select,
                    totalSelectString
                )
            ).apply {
                // Colours the first place where the number's digits appear in the formatted text.
                val start = indexOf(totalSelectString, 0)
                setSpan(
                    ForegroundColorSpan(primaryColor),
                    start,
                    start + totalSelectString.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate rather than with the view, so results from the question page can
        // still arrive while this fragment's view is being rebuilt.
        setFragmentResultListener(APPLICATION_BOX_FRAGMENT_REQUEST_KEY) { _, bundle ->
            if (bundle.containsKey(FILL_OUT_COMPLETE)) {
                val data = bundle.getBundle(FILL_OUT_COMPLETE)
                // A missing bundle or position id reads as 0, and 0 is ignored.
                val positionId = data?.getInt(POSITION_ID) ?: 0

                if (positionId != 0) {
                    setItemChecked(positionId)
                }
            } else if (bundle.containsKey(REFRESH_DATA)) {
                // Clearing the adapter makes setApplicationBoxAdapter reload both lists from the
                // server.
                applicationBoxAdapter = null
                setApplicationBoxAdapter()
            }
        }
    }

    @SuppressLint("ResourceType")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val showBottomBar = arguments?.getBoolean(SHOW_BOTTOM_BAR) ?: false
        showBottomMenu(showBottomBar)

        _binding = FragmentApplicationBoxBinding.inflate(inflater, container, false)
        binding?.apply {
            // The root view's id is set to the layout resource id.
            root.id = R.layout.fragment_application_box
        }

        return setMenu(binding?.root, container, inflater)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter and the lists are kept, so returning to this page can redraw without a
        // reload.
        _binding = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When the fragment is shown again, the bottom menu is restored to what its arguments ask
        // for.
        if (!hidden) {
            showBottomMenu(arguments?.getBoolean(SHOW_BOTTOM_BAR) == true)
        }
    }

    override fun onResume() {
        super.onResume()
        showBottomMenu(arguments?.getBoolean(SHOW_BOTTOM_BAR) == true)

        FirebaseAnalyticsManager.sendScreenName(
            baseActivity,
            baseActivity.getString(R.string.screen_name_application_box)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showTutorial()
        setListener()

        // Loads or redraws the list. Until the first load finishes, currentViewDataList is empty
        // and no header exists yet.
        setApplicationBoxAdapter()

        binding?.emptyView?.emptyText?.text = getTranslatedText(R.string.applicationbox_no_jobs_in_application_box)
        binding?.emptyView?.findJobButton?.text = getTranslatedText(R.string.notification_go_find_job)
        binding?.nextButton?.background = ResourceUtils.createSolidCircleDrawable(primaryColor)
        binding?.emptyView?.findJobButton?.setOnClickListener { hideAndGoToNextPage(SearchFragment()) }
        binding?.nextButton?.setOnClickListener {
            // Two cached job-detail entries are cleared before moving on to the delivery page.
            DataManager.getInstance(baseActivity).removeData(DataManagerKey.JOBDETAILDATA)
            DataManager.getInstance(baseActivity).removeData(DataManagerKey.JOBDETAILDATAS)

            // Only ticked rows in the visible tab are passed on. Rows ticked in the other tab are
            // left out.
            val deliveryViewData = currentViewDataList.filterIsInstance<ApplicationBoxViewData.Item>()
                .filter { it.data.isChecked }
                .map {
                    DeliveryData(
                        it.data.positionId,
                        it.data.positionName,
                        it.data.companyName,
                        it.data.workLocation,
                        it.data.workTreatment,
                        it.data.quizzes
                    )
                }.toMutableList()

            sendFirebaseEventForNextButton(deliveryViewData.size)

            gotoNextPage(DeliveryFragment.newInstance(deliveryViewData))
        }
    }
}
