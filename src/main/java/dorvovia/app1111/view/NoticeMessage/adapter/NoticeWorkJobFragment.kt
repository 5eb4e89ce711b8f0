/*
 * Shows the jobs whose ids are passed in the fragment arguments, each row with a collect toggle
 * and an application-box toggle. newInstance stores the ids, onViewCreated reads them back and
 * requests the positions from ApiManager, and a successful response fills jobDataList and builds
 * the RecyclerView in initView. Each row's flags come from jobDataList combined with the stored
 * read ids, JobCollectHelper's collected ids and ApplicationBoxDataHolder. So after any toggle,
 * updateAdapter re-derives every row instead of patching one. Folder moves and folder creation run
 * through JobCollectHelper, using callbacks that setFragmentResultListener registers.
 */
package dorvovia.app1111.view.NoticeMessage.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.JobData
import dorvovia.app1111.Data.JobViewData
import dorvovia.app1111.Data.SnackBarType
import dorvovia.app1111.MainActivity
import dorvovia.app1111.R
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.databinding.FragmentNoticeWorkJobBinding
import dorvovia.app1111.helper.JobCollectHelper
import dorvovia.app1111.holder.ApplicationBoxDataHolder
import dorvovia.app1111.view.Collection.adapter.ChooseFolderAdapter
import dorvovia.app1111.view.JobAdapter
import dorvovia.app1111.view.JobDetail.JobDetailPageFragment
import dorvovia.app1111.view.Login.LoginFragment
import dorvovia.app1111.view.Search.SearchBaseFragment

class NoticeWorkJobFragment : SearchBaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so any callback that reaches binding or
     * recyclerView after the view is gone does nothing.
     */
    private var _binding: FragmentNoticeWorkJobBinding? = null
    private val binding: FragmentNoticeWorkJobBinding?
        get() = _binding
    private val recyclerView: RecyclerView?
        get() = binding?.recyclerView

    /**
     * Holds the last list the API returned, so updateAdapter can rebuild the rows without another
     * request.
     */
    private val jobDataList = mutableListOf<JobData>()
    /**
     * Stays null until the first response with rtnCode 200, so until then updateAdapter only
     * converts the list and submits nothing.
     */
    private var jobAdapter: JobAdapter? = null

    companion object {
        private const val NOTICE_WORK_JOB_FRAGMENT_REQUEST_KEY =
            "notice_work_job_fragment_request_key"
        private const val JOB_IDS = "job_ids"

        @JvmStatic
        fun newInstance(jobIds: List<String>): NoticeWorkJobFragment {
            val fragment = NoticeWorkJobFragment()
            val args = Bundle()
            // The list is copied into an ArrayList because Bundle stores string lists in that
            // form; onViewCreated reads it back under the same JOB_IDS key.
            args.putStringArrayList(JOB_IDS, ArrayList(jobIds))
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment host attaches the returned root view itself.
        _binding = FragmentNoticeWorkJobBinding.inflate(inflater, container, false)
        (getBaseActivity() as MainActivity).showBottomMenu(false)
        return binding?.root
    }

    override fun onResume() {
        // Hides the bottom menu on every resume as well as on creation, so it stays hidden when
        // this page returns to the front.
        super.onResume()
        (getBaseActivity() as MainActivity).showBottomMenu(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.titleBack?.setOnClickListener { gotoBack() }
        // If the arguments are missing, jobIds is null, and the safe call in callApiPositionList
        // then sends null instead of a joined id string.
        callApiPositionList(arguments?.getStringArrayList(JOB_IDS))
        setFragmentResultListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun callApiPositionList(jobIds: ArrayList<String>?) {
        // The progress view stays up until the callback runs, whatever the response.
        showProgressView(true)
        ApiManager.getInstance().getPositionList(
            30019,
            jobIds?.joinToString(separator = ",")
        ) { bean ->
            dismissProgressView()
            // onResult gets every response before its code is checked.
            onResult(bean)
            // Only code 200 changes the list; for any other code the list and the screen stay as
            // they were, and initView does not run.
            if (bean.rtnCode == 200) {
                if (bean.rtnData is Array<*>) {
                    val rtnData = bean.rtnData as Array<*>
                    // Drops every element that is not a JobData, so a mixed array yields only the
                    // usable jobs.
                    val newJobDataList = rtnData.mapNotNull { if (it is JobData) it else null }
                    jobDataList.clear()
                    jobDataList.addAll(newJobDataList)
                } else {
                    // A successful response without an array empties the list, so the title shows
                    // a count of 0.
                    jobDataList.clear()
                }
                initView(convertToJobViewData(jobDataList))
            }
        }
    }

    private fun convertToJobViewData(dataList: List<JobData>): List<JobViewData> {
        // Read ids are loaded once for each conversion, under the "DBJob" key.
        val readIdList = loadReadData("DBJob").map { it.readId }
        // The read and collect flags match positionID as a string; the application-box check uses
        // toIntOrNull, so an id that is not numeric is checked as null.
        return ArrayList(dataList.map { data ->
            //職務代號
            val jobId = data.positionID
            //職務名稱
            val jobName = data.position
            //公司名稱
            val companyName = data.companyName
            //公司地區
            val companyCity = data.district
            //薪水
            val salary = data.salary
            //是否收藏
            val isCollect = JobCollectHelper.INSTANCE.collectJobIds.contains(data.positionID)
            //是否已讀
            val isRead = readIdList.contains(data.positionID)
            //職缺是否已加入求職申請匣
            val isAddToApplicationBox =
                ApplicationBoxDataHolder.INSTANCE.containsJobId(data.positionID.toIntOrNull())
            // 取得職務之Url
            val handpickedUrl = data.handpickedUrl

            // handpickedUrl is passed by name; the other arguments follow the constructor's order.
            JobViewData(
                jobId,
                jobName,
                companyName,
                companyCity,
                salary,
                false,
                0,
                isCollect,
                isRead,
                isAddToApplicationBox,
                handpickedUrl = handpickedUrl
            )
        })
    }

    private fun initView(jobViewDataList: List<JobViewData>) {
        // The title count is the number of converted rows, so it always matches what the list
        // shows.
        setPageTitle(jobViewDataList.size)
        recyclerView?.layoutManager = LinearLayoutManager(getBaseActivity())
        recyclerView?.addItemDecoration(DividerItemDecoration(getBaseActivity(),
            RecyclerView.VERTICAL).apply {
            // A transparent 8dp divider acts only as spacing between cards.
            setDrawable(
                Utils.createHorizontalDividerDrawable(
                    Utils.dpToPx(8),
                    ContextCompat.getColor(getBaseActivity(), R.color.transparent)
                )
            )
        })
        jobAdapter = JobAdapter(
            ContextCompat.getColor(getBaseActivity(), R.color.blue_color),
            ContextCompat.getColor(getBaseActivity(), R.color.blue_color),
            ContextCompat.getColor(getBaseActivity(), R.color.list_read_background),
            object : JobAdapter.OnItemClickListener {
                override fun onItemClick(data: JobViewData) {
                    gotoNextPage(
                        JobDetailPageFragment().apply {
                            // The detail page gets a JobData built from the job id alone.
                            setJobData(JobData(data.jobId))
                        }
                    )
                }
            },
            onJobCollectIconClickListener(),
            object : JobAdapter.OnApplicationBoxButtonClickListener {
                override fun onApplicationBoxButtonClick(position: Int, data: JobViewData) {
                    // A user who is not logged in is sent to the login page, and the
                    // application-box state is not touched.
                    if (isLogin().not()) {
                        gotoNextPage(LoginFragment())
                        return
                    }

                    // Unlike the toIntOrNull above, toInt throws if jobId is not numeric.
                    val jobId = data.jobId.toInt()
                    // Passes the row's current isAddToApplicationBox value along with the id and
                    // the callbacks.
                    ApplicationBoxDataHolder.INSTANCE.changApplicationBoxState(
                        getBaseActivity(),
                        jobId,
                        data.isAddToApplicationBox,
                        updateUiOnSuccess = { isCollect, msg ->
                            if (isCollect) {
                                showBaseSnackBar(msg, SnackBarType.SUCCESS)
                                // The id is recorded in the holder before updateAdapter, so the
                                // rebuilt row reads the new state.
                                ApplicationBoxDataHolder.INSTANCE.addJobId(jobId)
                                updateAdapter()
                            } else {
                                showBaseSnackBar(msg, SnackBarType.ERROR)
                            }
                        },
                        updateUiOnError = { isCollect, msg ->
                            if (isCollect) {
                                showBaseSnackBar(msg, SnackBarType.SUCCESS)
                                // On this path the id is removed from the holder, and the rows are
                                // rebuilt so the flag clears.
                                ApplicationBoxDataHolder.INSTANCE.removeJobId(jobId)
                                updateAdapter()
                            } else {
                                showBaseSnackBar(msg, SnackBarType.ERROR)
                            }
                        }
                    )
                }
            })
        recyclerView?.adapter = jobAdapter
        // The first list is submitted right after the adapter is attached; later lists arrive
        // through updateAdapter.
        jobAdapter?.submitList(jobViewDataList)
    }

    /**
     * 工作收藏 Click
     */
    private fun onJobCollectIconClickListener() =
        object : JobAdapter.OnJobCollectIconClickListener {
            override fun onJobCollectIconClick(position: Int, data: JobViewData) {
                val jobId = data.jobId
                // The row's current isCollect value picks the action: remove from collection if
                // set, otherwise add.
                if (data.isCollect) {
                    JobCollectHelper.INSTANCE.delCollectJob(getBaseActivity(), jobId) { result ->
                        if (result) {
                            // Only a successful removal rebuilds the rows and shows the unfavorite
                            // snackbar; a failed one shows nothing.
                            updateAdapter()
                            JobCollectHelper.INSTANCE.showUnfavoriteSnackbar(view)
                        }
                    }
                } else {
                    JobCollectHelper.INSTANCE.collectJob(getBaseActivity(), jobId) { result, reasonMsg ->
                        if (result) {
                            updateAdapter()
                            // The favorite snackbar carries reasonMsg, and its action opens the
                            // folder chooser (see showFavoriteSnackbar).
                            showFavoriteSnackbar(reasonMsg)
                        } else {
                            showBaseSnackBar(reasonMsg, SnackBarType.ERROR)
                        }
                    }
                }
            }
        }

    /**
     * 設定監聽器
     */
    private fun setFragmentResultListener() {
        // Registers the three function references with the helper, which calls them when the
        // matching fragment results arrive.
        JobCollectHelper.INSTANCE.setFragmentResultListener(
            this, ::moveCollectFolder, ::showFolderNameInputDialog, ::createJobCollectFolder
        )
    }

    private fun setPageTitle(count: Int) {
        // The title is the count formatted by Utils.formatTosepara, then a space, then the
        // job_vacancies string.
        binding?.title?.text =
            Utils.formatTosepara(count) + " " + getBaseActivity().getString(R.string.job_vacancies)
    }

    /**
     * 移動到指定收藏資料夾
     */
    private fun moveCollectFolder(item: ChooseFolderAdapter.ItemData.Item) {
        // The helper reports loading through onLoadingStateChanged: true shows the progress view
        // and false dismisses it.
        JobCollectHelper.INSTANCE.moveCollectFolder(
            this,
            item,
            onLoadingStateChanged = {
                if (it) {
                    showProgressView(true)
                } else {
                    dismissProgressView()
                }
            },
            showFavoriteSnackbar = {
                showFavoriteSnackbar(it)
            }
        )
    }

    /**
     * 顯示新增資料夾輸入框
     */
    private fun showFolderNameInputDialog() {
        // Hands off to the helper; the folder name it gets back reaches createJobCollectFolder
        // through the registered listener.
        JobCollectHelper.INSTANCE.showFolderNameInputDialog(this)
    }


    /**
     * 建立新收藏資料夾
     */
    private fun createJobCollectFolder(folderName: String) {
        // Same loading and snackbar wiring as moveCollectFolder, so a newly made folder also ends
        // with the favorite snackbar.
        JobCollectHelper.INSTANCE.createJobCollectFolder(
            this,
            folderName,
            onLoadingStateChanged = {
                if (it) {
                    showProgressView(true)
                } else {
                    dismissProgressView()
                }
            },
            showFavoriteSnackbar = {
                showFavoriteSnackbar(it)
            }
        )
    }

    /**
     * 顯示 Snackbar
     */
    private fun showFavoriteSnackbar(
        getCollectFolderNameByJobIdMsg: String,
    ) {
        // Uses the fragment's current view, which is null once the view has been destroyed.
        JobCollectHelper.INSTANCE.showFavoriteSnackbar(
            view,
            message = getCollectFolderNameByJobIdMsg
        ) {
            // The snackbar action first fetches the collect folders, with the progress view shown
            // meanwhile, and then opens the bottom sheet with the result.
            JobCollectHelper.INSTANCE.callApiGetJobCollectFolder(
                this,
                onLoadingStateChanged = {
                    if (it) {
                        showProgressView(true)
                    } else {
                        dismissProgressView()
                    }
                },
                showChooseFolderBottomSheet = {
                    JobCollectHelper.INSTANCE.showChooseFolderBottomSheet(this, it)
                }
            )
        }
    }

    /**
     * 更新收藏
     */
    private fun updateAdapter() {
        // Re-derives every row from jobDataList, so collect, read and application-box changes made
        // elsewhere show up too, without a network call.
        val list = convertToJobViewData(jobDataList)
        jobAdapter?.submitList(list)
    }
}
