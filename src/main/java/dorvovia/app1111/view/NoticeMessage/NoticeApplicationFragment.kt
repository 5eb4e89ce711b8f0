/*
 * Shows the signed-in user's job application records as a paged list, with pull-to-refresh,
 * loading more at the bottom, a multi-select edit mode for marking records read or deleting them,
 * and a way to cancel an application that was sent. Every server request goes through ApiManager
 * with a numeric tag and this fragment as the receiver, and onResult dispatches on that tag. Tag
 * 50015 appends each page to deliverList and then builds or updates NoticeDeliverAdapter. The
 * shared state is deliverList, page, isLoading and the adapter, and page must go back to 1
 * whenever deliverList is cleared. Edit mode is tracked only by the Select button's label, which
 * flips between the select and cancel strings.
 */
package dorvovia.app1111.view.NoticeMessage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.ApplyRecordData
import com.lorderel.api.data.JobData.ApplyRecordListData
import com.lorderel.api.data.JobData.ApplyRecordNo
import com.lorderel.api.data.JobData.CropAndJobStatusData
import com.lorderel.api.data.JobData.ExhibitEditResponse
import com.lorderel.api.data.JobData.ResponseInfoData
import com.lorderel.function.connect.ResultHttpData
import dorvovia.app1111.InterViewCallback.NoticeMessageDeleteCallback
import dorvovia.app1111.InterViewCallback.OnDeliverCallBack
import dorvovia.app1111.MainActivity
import dorvovia.app1111.R
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.databinding.NoticeApplicationLayoutBinding
import dorvovia.app1111.databinding.NoticeNoDataLayoutBinding
import dorvovia.app1111.view.CustomView.StickyView
import dorvovia.app1111.view.JobDetail.JobDetailPageFragment
import dorvovia.app1111.view.NoticeMessage.adapter.NoticeDeliverAdapter
import dorvovia.app1111.view.Search.SearchFragment
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.Triple

/**
 * Takes the edit flag from its arguments, builds its views from NoticeApplicationLayoutBinding and
 * reports a cancelled application to its parent through a fragment result.
 */
class NoticeApplicationFragment : NoticeBaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every view accessor below returns null
     * once the view is gone and their ?. calls do nothing.
     */
    private var _binding: NoticeApplicationLayoutBinding? = null
    private val binding get() = _binding
    private var isJustApplied = false
    /**
     * Stops onScrolled from starting another load while one is pending; it becomes true after
     * loadMore and is set again in setRecycleViewAdapter and setPageNextFlag when a page arrives.
     */
    private var isLoading: Boolean = false
    private var noticeDeliverAdapter: NoticeDeliverAdapter? = null
    /**
     * Holds every page loaded so far and is the list the adapter shows, so it is cleared only
     * together with resetting page to 1.
     */
    private var deliverList: ArrayList<ApplyRecordData> = ArrayList()
    private var deliverData: ApplyRecordData? = ApplyRecordData()
    /**
     * Overwritten in onCreate from KEY_IS_EDIT, but only when arguments exist, so a fragment made
     * without newInstance keeps true and shows the Select button.
     */
    private var isCanEdit = true
    /**
     * Cached so the same listener object is removed before it is added again, because
     * recycleViewScrollListener runs after every list result and would otherwise stack duplicate
     * listeners.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    /**
     * One-based page number sent with tag 50015.
     */
    private var page: Int = 1

    /**
     * Remembers the employeeno being recalled, because the 20212 result handler needs it to update
     * the job status set and the fragment result.
     */
    var cancelId: String = ""

    private val refreshLayout: SwipeRefreshLayout?
        get() = binding?.refreshLayout

    private val noDataLayout: RelativeLayout?
        get() = binding?.layoutInclude?.noDataLayout

    private val noDataText: TextView?
        get() = binding?.layoutInclude?.noticeNodataText

    private val findWorkButton: Button?
        get() = binding?.layoutInclude?.noticeFindJob

    private val checkAll: CheckBox?
        get() = binding?.checkBoxChoseAll

    private val selectReadDeleteLayout: FrameLayout?
        get() = binding?.layoutSelectReadDelete

    private val buttonSelectText: TextView?
        get() = binding?.tvSelectBtn

    private val buttonReadText: TextView?
        get() = binding?.tvReadButtonText

    private val buttonDeleteText: TextView?
        get() = binding?.tvDeleteButtonText

    private val titleText: TextView?
        get() = binding?.tvTitle

    private val recyclerViewRecord: StickyView?
        get() = binding?.stickyDeliverRecycler

    private val includeBinding: NoticeNoDataLayoutBinding?
        get() = binding?.layoutInclude

    /**
     * Sets the labels, the listeners and the empty-state text and image, then starts the first
     * load from page 1 after the recycler view is configured.
     */
    private fun initView() {

        titleText?.text = baseActivity.getString(R.string.notice_application)
        buttonSelectText?.visibility = if (isCanEdit) View.VISIBLE else View.INVISIBLE
        selectReadDeleteLayout?.visibility = View.GONE

        binding?.imageBack?.setOnClickListener(onClickListener())
        refreshLayout?.setOnRefreshListener { refreshListData() }
        buttonSelectText?.setOnClickListener(onClickListener())
        buttonReadText?.setOnClickListener(onClickListener())
        buttonDeleteText?.setOnClickListener(onClickListener())
        checkAll?.setOnClickListener(onClickListener())
        findWorkButton?.setOnClickListener(onClickListener())

        includeBinding?.noticeNodataImg?.setImageDrawable(
            ContextCompat.getDrawable(
                baseActivity,
                R.drawable.img_ill_7_send
            )
        )

        noDataText?.text = baseActivity.getString(R.string.not_have_apply_notice)
        findWorkButton?.text = getString(R.string.go_to_find_job)

        // The recycler view has to be configured before the first result arrives, because onResult
        // attaches the adapter and the scroll listener to it.
        setRecyclerView(recyclerViewRecord?.getmRecyclerView())
        deliverList.clear()
        page = 1
        callAPIGetDeliverNoticeData()
    }

    /**
     * Used for pull-to-refresh and for reloads after a delete or a recall; it skips the progress
     * check in callAPIGetDeliverNoticeData, so no extra spinner is shown here.
     */
    private fun refreshListData() {
        if (userData == null) {
            return
        }

        deliverList.clear()
        page = 1
        callAPIGetApplyRecordList()
    }

    private fun callAPIGetDeliverNoticeData() {
        if (userData == null) {
            return
        }
        // The full-screen progress view only appears for page 1 and not during a pull-to-refresh,
        // so loading later pages or refreshing never shows two indicators.
        if (page == 1) {
            val layout = refreshLayout
            if (layout != null && !layout.isRefreshing) {
                showCustomProgressView(true)
            }
        }
        callAPIGetApplyRecordList()
    }

    /**
     * Called after each list result, so the listener is reattached every time a page comes back.
     */
    private fun recycleViewScrollListener() {
        val listener = scrollListener ?: (object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The cast throws if the recycler view has a layout manager that is not a
                // LinearLayoutManager.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                val totalItemCount = layoutManager.itemCount
                if (!isLoading) {
                    // For example, with 20 loaded rows and row 19 visible, 19 == 20 - 1, so the
                    // next page is requested.
                    if (lastVisibleItemPosition == totalItemCount - 1) {
                        loadMore()
                        isLoading = true
                    }
                }
            }
        }).also { scrollListener = it }
        recyclerViewRecord?.getmRecyclerView()?.removeOnScrollListener(listener)
        recyclerViewRecord?.getmRecyclerView()?.addOnScrollListener(listener)
    }

    /**
     * Because page is no longer 1 after this increment, callAPIGetDeliverNoticeData skips the
     * progress view for later pages.
     */
    private fun loadMore() {
        page++
        callAPIGetDeliverNoticeData()
    }

    /**
     * Returns a new listener on each call, and that listener decides what to do from the clicked
     * view's id.
     */
    private fun onClickListener(): View.OnClickListener {
        return View.OnClickListener {
            when (it.id) {
                R.id.image_back -> gotoBack()

                R.id.tv_select_btn -> {
                    sendFireBaseandGAEvent(baseActivity?.getString(R.string.event_notice_application_edit),
                        "click",
                        false)
                    // Edit mode is entered even when the list is empty, but setBottomSelectLayout
                    // then greys out and disables the check-all, read and delete controls.
                    val isDataExist = deliverList.size != 0
                    setBottomSelectLayout(isDataExist)
                }

                // Passes the check box's new state to the adapter, or false if the view is gone.
                R.id.check_box_chose_all -> noticeDeliverAdapter?.setAll(checkAll?.isChecked ?: false)

                R.id.tv_read_button_text -> {
                    // Taps with nothing selected are ignored and no confirmation dialog is shown.
                    if (getSelectIdList().size == 0) {
                        return@OnClickListener
                    }
                    showDialogSureAboutRead()
                }

                R.id.tv_delete_button_text -> {
                    if (getSelectIdList().size == 0) {
                        return@OnClickListener
                    }
                    showDialogSureAboutDelete()
                }

                R.id.notice_find_job -> {
                    // Resets SEARCH_NUMBER to 0 before opening the search page.
                    dataManager.setData(DataManagerKey.SEARCH_NUMBER, 0)
                    gotoNextPage(SearchFragment())
                }
            }
        }
    }

    /**
     * Styles the bottom controls as enabled or greyed out and then toggles edit mode; the Select
     * button's current label decides the direction, and a label matching neither string leaves the
     * mode unchanged.
     */
    private fun setBottomSelectLayout(isHasData: Boolean) {
        checkAll?.setTextColor(ContextCompat.getColor(baseActivity,
            if (isHasData) R.color.button_color else R.color.gray))
        checkAll?.isClickable = isHasData

        var colorID: Int = ContextCompat.getColor(baseActivity, R.color.button_color)
        var backgroundRes: Int = R.drawable.background_round_frame_green

        if (!isHasData) {
            colorID = ContextCompat.getColor(baseActivity, R.color.gray)
            backgroundRes = R.drawable.button_gray
        }
        buttonReadText?.setTextColor(colorID)
        buttonReadText?.setBackgroundResource(backgroundRes)
        buttonReadText?.isClickable = isHasData
        buttonDeleteText?.setTextColor(colorID)
        buttonDeleteText?.setBackgroundResource(backgroundRes)
        buttonDeleteText?.isClickable = isHasData

        when (buttonSelectText?.text) {
            baseActivity?.getString(R.string.select) -> {
                editSelectSetting()
                reSetAdapter(true)
            }

            baseActivity?.getString(R.string.btn_cancel) -> {
                editCancelSetting()
                reSetAdapter(false)
            }
        }
    }

    /**
     * Enters edit mode: the Select button now reads cancel, the read/delete bar appears, and the
     * host's bottom menu is hidden when the host is a MainActivity.
     */
    private fun editSelectSetting() {
        titleText?.text = baseActivity.getString(R.string.already_select)
        buttonSelectText?.text = baseActivity.getString(R.string.btn_cancel)
        buttonSelectText?.setTextColor(ContextCompat.getColor(baseActivity, R.color.gray))
        selectReadDeleteLayout?.visibility = View.VISIBLE

        (baseActivity as? MainActivity)?.showBottomMenu(false)
    }

    /**
     * Leaves edit mode and calls clear on the list from getSelectIdList, so no selection carries
     * over into the next edit session.
     */
    private fun editCancelSetting() {
        checkAll?.isChecked = false
        titleText?.text = baseActivity.getString(R.string.notice_application)
        buttonSelectText?.text = baseActivity.getString(R.string.select)
        buttonSelectText?.setTextColor(ContextCompat.getColor(baseActivity, R.color.button_color))
        getSelectIdList().clear()

        selectReadDeleteLayout?.visibility = View.GONE

        (baseActivity as? MainActivity)?.showBottomMenu(true)
    }

    private fun reSetAdapter(show: Boolean) {
        noticeDeliverAdapter?.settingDeliver(show)
    }

    /**
     * After confirmation, the delete request is sent only if at least one selected record was sent
     * more than 24 hours ago, and it then covers every selected record that has both a sid and an
     * eno. Otherwise a tip dialog explains the refusal and edit mode closes.
     */
    private fun showDialogSureAboutDelete() {
        showCustomDialog(baseActivity.getString(R.string.delete),
            baseActivity.getString(R.string.sure_about_delete),
            object : CustomDialogCallBack {
                override fun dataCallBack(editstr: String) {
                    //no use
                }

                override fun dataCallBack() {
                    titleText?.text = baseActivity.getString(R.string.already_select)
                    var deleteSToday = false
                    getSelectIdList().also {
                        if (it.isNotEmpty()) {
                            // Stops at the first match; a selected sid that is not in deliverList
                            // gives null, which checkMoreThan24Hour treats as not older than 24
                            // hours.
                            for (noData in it) {
                                val id = noData.sid
                                if (checkMoreThan24Hour(getDeliverData(id))) {
                                    deleteSToday = true
                                    break
                                }
                            }
                        }

                        if (deleteSToday) {
                            getListSidAndEno().also { triple ->
                                val selectIdList = triple.first
                                val sidStringList = triple.second
                                val enoStringList = triple.third

                                // Lowers deliverCount for any selected unread record before the
                                // records are removed on the server.
                                setDeliverRead(selectIdList)
                                // The eno and sid lists are built in the same loop in
                                // getListSidAndEno, so their positions match after they are
                                // joined.
                                val eno = Utils.setListToString(enoStringList)
                                val sid = Utils.setListToString(sidStringList)

                                callAPIDeleteApplyRecord(eno, sid)
                            }
                        } else {
                            showCustomDialog(baseActivity.getString(R.string.tip_title),
                                baseActivity.getString(R.string.today_not_delete),
                                object : CustomDialogCallBack {
                                    override fun dataCallBack() {
                                        // 清除所有選取資料
                                        closeEdit()
                                    }

                                    override fun dataCallBack(editstr: String) {
                                    }
                                },
                                true)
                        }
                    }
                }
            })
    }

    /**
     * Handles the row actions reported by NoticeDeliverAdapter: opening a record, reopening the
     * job, cancelling an application and reloading.
     */
    private fun deliverCallBackListener(): OnDeliverCallBack {
        return object : OnDeliverCallBack {
            override fun deliverCallBackJobPage(data: ApplyRecordData) {
                try {
                    // A record that can still be cancelled, meaning its send time is later than
                    // now, only shows a reminder dialog and does not open the detail page.
                    if (checkCanCancel(data)) {

                        showSingleCustomDialog(baseActivity.getString(R.string.remind_title),
                            baseActivity.getString(R.string.look_send_resume_detail_tip),
                            object : CustomDialogCallBack {
                                override fun dataCallBack(editstr: String) {
                                }

                                override fun dataCallBack() {
                                }
                            },
                            true)

                    } else {
                        // Marks the record read locally and on the server before opening its
                        // detail page.
                        saveReadData(data)
                        val detailFragment: NoticeDeliverDetailFragment =
                            NoticeDeliverDetailFragment.newInstance(data)
                        gotoNextPage(detailFragment)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun deliverCallBackResume(data: ApplyRecordData) {
                saveReadData(data)
                sendFireBaseandGAEvent(baseActivity.getString(R.string.event_notice_application_interview_again),
                    "click",
                    false)
                val fTransaction = JobDetailPageFragment()
                // The job detail page is opened with the record's employeeno as its id.
                fTransaction.setId(data.employeeno)
                gotoNextPage(fTransaction)
            }

            override fun deliverCallBackMail(mailID: String) {}
            override fun deliverCancel(data: ApplyRecordData, position: Int) {
                sendFireBaseandGAEvent(baseActivity.getString(R.string.event_notice_application_interview_cancel),
                    "click",
                    false)
                // The record is remembered in deliverData when the cancel dialog opens.
                deliverData = data
                showCustomDialog(
                    baseActivity.getString(R.string.remind_title),
                    baseActivity.getString(R.string.cancel_send_resume_tip),
                    baseActivity.getString(R.string.tips_ok),
                    object : CustomDialogCallBack {
                        override fun dataCallBack(editstr: String) {
                            // NoUse
                        }

                        override fun dataCallBack() {
                            sendFireBaseandGAEvent(
                                baseActivity.getString(R.string.event_notice_application_interview_tips_ok),
                                "click",
                                false
                            )
                            // Cancellability is checked again on confirm because time passes while
                            // the dialog is open. If it is no longer cancellable, the list is
                            // reloaded from page 1 instead of recalling.
                            if (checkCanCancel(data)) {
                                cancelId = data.employeeno
                                callAPIRecallMailToOrgan(cancelId)
                            } else {
                                showBaseSnackBar(baseActivity.getString(R.string.send_resume_success_not_cancel))
                                showCustomProgressView(true)
                                refreshListData()
                            }
                        }
                    }, baseActivity.getString(R.string.btn_cancel), null)
            }

            /**
             * Requests the notice tab list with the fixed value 2 and the user's id.
             */
            override fun reload() {
                callAPIGetNoticeTabListByPage()
            }
        }
    }

    /**
     * Returns true when datesend is more than 86,400,000 ms (24 hours) ago. For a record sent 25
     * hours ago the difference is 90,000,000 ms, so it returns true. A null record or null
     * datesend gives a difference of 0 and returns false, and a datesend that cannot be parsed
     * throws ParseException out of this method.
     */
    private fun checkMoreThan24Hour(deliverData: ApplyRecordData?): Boolean {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
            Locale.TAIWAN)
        val currentTime = Date(System.currentTimeMillis())
        val deliverDateTime = deliverData?.datesend?.let { simpleDateFormat.parse(it) }
        val diffTimeMillis = deliverDateTime?.let {
            currentTime.time - it.time
        } ?: 0L
        // 1000 * 60 * 60 * 24 is computed as an Int, 86,400,000, which fits in Int and is then
        // compared with the Long difference.
        return diffTimeMillis > 1000 * 60 * 60 * 24
    }

    /**
     * Searches by sid in load order and returns the first match, or null when no loaded record has
     * that sid.
     */
    private fun getDeliverData(positionID: String?): ApplyRecordData? {
        for (data in deliverList) {
            if (data.sid == positionID) {
                return data
            }
        }

        return null
    }

    /**
     * After confirmation, the selected records are marked read locally and sent by eno with tag
     * 50026. Edit mode is then closed for each loaded record that has a send date and is read, so
     * closeEdit can run several times.
     */
    private fun showDialogSureAboutRead() {
        showCustomDialog(baseActivity.getString(R.string.is_read),
            baseActivity.getString(R.string.sure_about_read),
            object : CustomDialogCallBack {
                override fun dataCallBack(editstr: String) {
                    // no use
                }

                override fun dataCallBack() {
                    titleText?.text = baseActivity.getString(R.string.already_select)
                    val triple = getListSidAndEno()
                    val selectIdList = triple.first
                    val sidStringList = triple.second
                    val enoStringList = triple.third
                    setDeliverRead(selectIdList)
                    setDeliverListRead(sidStringList)

                    val eno = Utils.setListToString(enoStringList)
                    callAPISetDeliverRead(eno)
                    for (data in deliverList) {
                        val date = data.datesend
                        if (!date.isNullOrEmpty() && data.isReaded) {
                            closeEdit()
                        }
                    }
                }
            })
    }

    /**
     * Keeps a sid/eno pair only when both values are non-empty, so the two string lists stay the
     * same length. The first element is the unfiltered selection.
     */
    private fun getListSidAndEno(): Triple<ArrayList<ApplyRecordNo>, ArrayList<String>, ArrayList<String>> {
        val selectIdList = getSelectIdList()
        val sidStringList = ArrayList<String>()
        val enoStringList = ArrayList<String>()
        for (data in selectIdList) {
            val sid = data.sid
            if (!sid.isNullOrEmpty()) {
                val eno = data.eno
                if (!eno.isNullOrEmpty()) {
                    sidStringList.add(data.sid)
                    enoStringList.add(data.eno)
                }
            }
        }
        return Triple(selectIdList, sidStringList, enoStringList)
    }

    /**
     * Never returns null; when there is no adapter or no id list, it returns a new empty list that
     * nothing else holds.
     */
    private fun getSelectIdList(): ArrayList<ApplyRecordNo> {
        return if (noticeDeliverAdapter == null || noticeDeliverAdapter?.deliverIdList == null) {
            ArrayList()
        } else {
            noticeDeliverAdapter?.deliverIdList ?: ArrayList()
        }
    }

    /**
     * 儲存已讀資料
     *
     * @param data 該則資料
     */
    private fun saveReadData(data: ApplyRecordData) {
        // Only a record that was unread lowers the stored unread count; getUnReadCount runs first,
        // and the new value is written to dataManager under DeliverCount.
        if (!data.isReaded) {
            getUnReadCount()
            deliverCount--
            dataManager.setData(DataManagerKey.DeliverCount, deliverCount)
        }

        // The server read update is sent for every opened record, whether or not it was already
        // read.
        callAPIUpdateRead(data.employeeno)
    }

    /**
     * 設定已讀
     */
    private fun setDeliverRead(selectIdList: ArrayList<ApplyRecordNo>?) {
        // For each loaded record that is unread and matches a selected sid, deliverCount goes down
        // once. isReaded is not changed here, and an empty or null selection changes nothing.
        for (data in deliverList) {
            if (selectIdList != null && selectIdList.isEmpty()) {
                continue
            }

            selectIdList?.let {
                for (noData in it) {
                    if (noData.sid == data.sid && !data.isReaded) {
                        deliverCount--
                        break
                    }
                }
            }
        }
    }

    /**
     * 設定已讀履歷
     */
    private fun setDeliverListRead(sidStringList: ArrayList<String>?) {
        // For each sid, marks only the first loaded record with that sid whose group is 1 as read.
        // It then refreshes the empty-state views, gives the adapter the updated list, clears its
        // selection and keeps the rows in select mode.
        if (sidStringList != null) {
            for (positionID in sidStringList) {
                var findSid: ApplyRecordData? = null
                for (data in deliverList) {
                    if (positionID == data.sid && data.group == 1) {
                        findSid = data
                        break
                    }
                }

                findSid?.let {
                    val index = deliverList.indexOf(it)
                    // index comes from indexOf on an element just found in deliverList, so it is
                    // always within range when reached.
                    if (index != -1 && index >= 0 && index < deliverList.size) {
                        deliverList[index].isReaded = true
                    }
                }
            }
            setUpdateVisibilityView(deliverList)
            noticeDeliverAdapter?.setData(deliverList)
            noticeDeliverAdapter?.deliverIdList?.clear()

            reSetAdapter(true)
        }
    }

    /**
     * Runs editCancelSetting first and then replaces its title, so after closing the title shows
     * R.string.notice rather than notice_application.
     */
    internal fun closeEdit() {
        editCancelSetting()
        reSetAdapter(false)
        titleText?.text = baseActivity.getString(R.string.notice)
        (baseActivity as? MainActivity)?.showBottomMenu(true)
    }

    /**
     * The progress view stays up until onResult handles tag 50026 and dismisses it.
     */
    private fun callAPISetDeliverRead(senoString: String) {
        showCustomProgressView(true)
        ApiManager.getInstance().setDeliverRead(50026, senoString, userData, this)
    }

    /**
     * The joined eno and sid strings are sent together with tag 50019, and onResult reloads the
     * list when the status is 1.
     */
    private fun callAPIDeleteApplyRecord(etnString: String?, sidString: String?) {
        showCustomProgressView(true)
        ApiManager.getInstance().deleteApplyRecord(50019, etnString, sidString, userData, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs here because it needs the binding that onCreateView has just inflated.
        initView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = NoticeApplicationLayoutBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            isCanEdit = it.getBoolean(KEY_IS_EDIT)
        }
    }

    /**
     * The adapter is dropped along with the binding, so the next view gets a new adapter attached
     * through setStickyViewAdapter instead of updates to an adapter bound to the old view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        noticeDeliverAdapter = null
    }

    /**
     * 獲取應徵紀錄列表
     */
    private fun callAPIGetApplyRecordList() {
        // The page number is read when the call is made, so loadMore and the refresh paths must
        // set page first.
        ApiManager.getInstance().getApplyRecordList(50015, page, userData, this, false)
    }

    /**
     * 呼叫API 設定已讀
     *
     * @param employeeno employeeno
     */
    private fun callAPIUpdateRead(employeeno: String) {
        // The record is identified by the user's id together with employeeno.
        ApiManager.getInstance().updateRead(30015, userData.userID, employeeno, null, this)
    }

    /**
     * 獲取通知分頁列表
     */
    private fun callAPIGetNoticeTabListByPage() {
        showProgressView(true)
        ApiManager.getInstance().getNoticeTabListByPage(20130, userData.userID, 2, this)
    }

    /**
     * The recall result comes back under tag 20212, where cancelId, set just before this call, is
     * used.
     */
    private fun callAPIRecallMailToOrgan(employeeno: String) {
        showCustomProgressView(true)
        ApiManager.getInstance().recallMailToOrgan(20212, userData.userID, employeeno, this)
    }

    /**
     * Returns true only when datesend is strictly later than the current time. A ParseException is
     * printed and treated as false, so a record with an unreadable date cannot be cancelled.
     */
    private fun checkCanCancel(data: ApplyRecordData): Boolean {
        try {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.TAIWAN)
            val sendDate = simpleDateFormat.parse(data.datesend)
            val now = Calendar.getInstance().time.time

            return sendDate?.let {
                sendDate.time - now > 0
            } ?: false

        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * The progress view is dismissed for every result before any checks run. A tag is handled only
     * when rtnCode is 200 and rtnData is non-null, and any other case is left to the super call.
     */
    override fun onResult(data: ResultHttpData) {
        super.onResult(data)
        dismissProgressView()
        if (data.rtnData != null && data.rtnCode == 200) {
            when (data.tag) {
                50026 -> {
                    val rtnData = data.rtnData
                    val responseInfoData = (rtnData as? ResponseInfoData) ?: (null)
                    val code = responseInfoData?.status ?: 0
                    if (code == 1) {
                        closeEdit()
                    }
                }

                // Appends the returned page to deliverList and updates the adapter. The
                // empty-state check uses the new page unless it is empty, in which case it uses
                // all loaded rows, so an empty later page keeps earlier rows visible and an empty
                // first page shows the no-data layout. The scroll listener and refresh indicator
                // are reset even if the cast fails.
                50015 -> {
                    val rtnData = data.rtnData
                    val applyRecordListData = (rtnData as? ApplyRecordListData) ?: (null)
                    if (applyRecordListData != null) {
                        // Only the first element of data is read for both the row list and
                        // totalrecord.
                        val responseList =
                            applyRecordListData.data[0].data_list!!
                        val totalRecord =
                            applyRecordListData.data[0].totalrecord

                        if (responseList.isNotEmpty()) {
                            for (response in responseList) {
                                deliverList.add(response)
                            }
                        }

                        setRecycleViewAdapter(responseList, deliverList, totalRecord)

                        setUpdateVisibilityView(if (responseList.isEmpty()) deliverList else responseList)
                    }
                    recycleViewScrollListener()
                    refreshLayout?.isRefreshing = false
                }

                // When the status is 1, leaves edit mode and reloads from page 1 so removed rows
                // disappear.
                50019 -> {
                    val rtnData = data.rtnData
                    val responseInfoData = (rtnData as? ResponseInfoData) ?: (null)
                    val code = responseInfoData?.status ?: 0
                    if (code == 1) {
                        sendFireBaseandGAEvent(getString(R.string.event_notice_application_delete),
                            "click",
                            false)
                        closeEdit()
                        refreshListData()
                    }
                }

                // When the recall succeeds, reloads the list, removes the job from the
                // delivered-jobs set in dataManager and posts cancelId under
                // REQUEST_KEY_CANCEL_FLOG. On failure, shows the server's message in a system
                // dialog.
                20212 -> {
                    val rtnData = data.rtnData
                    val exhibitEditResponse = (rtnData as? ExhibitEditResponse) ?: (null)
                    if (exhibitEditResponse?.result?.getStatus() == true) {
                        refreshListData()
                        showBaseSnackBar(baseActivity.getString(R.string.cancel_send_resume_success))
                        setJobCancelSend(cancelId)
                        setFragmentResult(
                            REQUEST_KEY_CANCEL_FLOG, bundleOf(
                                REQUEST_KEY_CANCEL_JOB_DETAIL_DATA to cancelId
                            )
                        )
                    } else {
                        showCustomDialog(
                            baseActivity.getString(R.string.system_title),
                            exhibitEditResponse?.result?.getMessage(),
                            null
                        )
                    }
                }
            }
        }
    }

    /**
     * Does nothing unless dataManager holds a CropAndJobStatusData under CORP_AND_JOB; setup runs
     * before the delivered-job set is read.
     */
    private fun setJobCancelSend(positionId: String) {
        val cropAndJobStatusData = (dataManager.getData(
            DataManagerKey.CORP_AND_JOB) as? CropAndJobStatusData)
            ?: null

        cropAndJobStatusData?.let {
            it.setup()
            it.getJobDeliverHashSet()?.remove(positionId)
        }
    }

    /**
     * If the page is empty or has no row with group 0, the next flag is simply whether the page
     * has rows. Otherwise isLoading becomes true when the page size equals totalRecord, which
     * blocks more loads; for example, 20 rows with totalRecord 20 sets isLoading true and the next
     * flag false, because 20 > 20 is false.
     */
    private fun setPageNextFlag(isInitialized: Boolean, responseList: ArrayList<ApplyRecordData>?, totalRecord: Int) {
        if (responseList.isNullOrEmpty() || responseList.none { it.group == 0 }) {
            noticeDeliverAdapter?.setNextFlag(responseList.isNullOrEmpty().not())
        } else {
            isLoading = responseList.size == totalRecord
            noticeDeliverAdapter?.setNextFlag(responseList.isNotEmpty() && responseList.size > totalRecord)
        }

        // An adapter that already exists only needs a refresh, while a new one is attached to the
        // sticky view for the first time.
        if (isInitialized) {
            noticeDeliverAdapter?.notifyDataSetChanged()
        } else {
            recyclerViewRecord?.setStickyViewAdapter(noticeDeliverAdapter)
        }
    }

    // set StickStyle
    private fun setRecycleViewAdapter(responseList: ArrayList<ApplyRecordData>?, deliverList: ArrayList<ApplyRecordData>, totalRecord: Int) {
        if (noticeDeliverAdapter == null) {
            noticeDeliverAdapter = NoticeDeliverAdapter(
                baseActivity,
                deliverList,
                deliverCallBackListener(),
                onNoticeMessageDeleteListener())

            setPageNextFlag(false, responseList, totalRecord)
        } else {
            isLoading = false
            noticeDeliverAdapter?.setData(deliverList)

            setPageNextFlag(true, responseList, totalRecord)
        }
    }

    private fun setUpdateVisibilityView(showList: ArrayList<ApplyRecordData>?) {
        // The no-data layout shows when the list is null or empty, and the record list shows
        // otherwise, so only one of the two is visible at a time.
        val showNoData = !(showList != null && !showList.isEmpty())
        recyclerViewRecord?.visibility = if (showNoData) View.GONE else View.VISIBLE
        noDataLayout?.visibility = if (!showNoData) View.GONE else View.VISIBLE
    }

    /**
     * The adapter uses these to keep the check-all box in step with the row selection and to show
     * the selected count in the title, for example the already-selected text followed by "(3)".
     */
    private fun onNoticeMessageDeleteListener(): NoticeMessageDeleteCallback {
        return object : NoticeMessageDeleteCallback {
            override fun AllCheckBox(b: Boolean) {
                checkAll?.isChecked = b
            }

            override fun deleteCallback(checkNumber: Int) {
                val tipText = StringBuilder()
                with(tipText) {
                    append(baseActivity.getString(R.string.already_select))
                    append("($checkNumber)")
                }
                titleText?.text = tipText
            }

            override fun LoadingMore() {
            }
        }
    }

    companion object {
        /**
         * Argument key read in onCreate to set isCanEdit.
         */
        private const val KEY_IS_EDIT = "KEY_IS_EDIT"

        /**
         * Key of the fragment result posted after a successful recall; its bundle holds the
         * recalled employeeno under REQUEST_KEY_CANCEL_JOB_DETAIL_DATA.
         */
        const val REQUEST_KEY_CANCEL_FLOG = "request_key_cancel_flog"
        const val REQUEST_KEY_CANCEL_JOB_DETAIL_DATA = "request_key_cancel_job_detail_data"

        /**
         * Builds the fragment with the edit flag in its arguments, so the flag survives the
         * fragment being recreated.
         */
        fun newInstance(isEdit: Boolean): NoticeApplicationFragment {
            val bundle = Bundle().apply { putBoolean(KEY_IS_EDIT, isEdit )}
            val fragment = NoticeApplicationFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
