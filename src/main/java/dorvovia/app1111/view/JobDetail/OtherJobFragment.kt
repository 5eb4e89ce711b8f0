/*
 * Lists every job of one company. newInstance stores the company id in the arguments, and
 * onViewCreated sets up the list and requests up to PAGE_SIZE jobs for that id. The raw JobData
 * results are kept in jobDataList, and updateAdapter rebuilds the display rows from them each
 * time, reading collect, read and application-box state from shared holders. Collect and
 * application-box actions, and a return to this page, call updateAdapter so the list shows current
 * state. Tapping a row opens JobDetailPageFragment.
 */
package dorvovia.app1111.view.JobDetail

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
import com.lorderel.api.data.JobData.JobListData
import dorvovia.app1111.Data.JobViewData
import dorvovia.app1111.Data.SnackBarType
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.R
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.databinding.FragmentNoticeWorkJobBinding
import dorvovia.app1111.helper.JobCollectHelper
import dorvovia.app1111.holder.ApplicationBoxDataHolder
import dorvovia.app1111.view.JobAdapter
import dorvovia.app1111.view.Login.LoginFragment

/**
 * 該公司其他職缺：以公司代碼查詢職缺清單，點一筆進入職缺頁，可收藏與加入應徵箱。
 */
class OtherJobFragment : JobBaseFragment() {
    private var _binding: FragmentNoticeWorkJobBinding? = null
    /**
     * Null before onCreateView and after onDestroyView, so every use goes through safe calls.
     */
    private val binding get() = _binding

    private val jobDataList = mutableListOf<JobData>()
    private var jobAdapter: JobAdapter? = null

    companion object {
        private const val COMPANY_ID = "company_id"
        /** 一次取回該公司的全部職缺 */
        private const val PAGE_SIZE = 200

        @JvmStatic
        fun newInstance(companyId: String?): OtherJobFragment {
            return OtherJobFragment().apply {
                arguments = Bundle().apply { putString(COMPANY_ID, companyId) }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentNoticeWorkJobBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.titleBack?.setOnClickListener { gotoBack() }
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(baseActivity)
            addItemDecoration(DividerItemDecoration(baseActivity, RecyclerView.VERTICAL).apply {
                setDrawable(
                    Utils.createHorizontalDividerDrawable(
                        Utils.dpToPx(8),
                        ContextCompat.getColor(baseActivity, R.color.transparent)
                    )
                )
            })
        }
        initAdapter()
        // A missing id is sent as an empty organno value; the request is not skipped.
        callApiCompanyJobList(arguments?.getString(COMPANY_ID).orEmpty())
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // 回到此頁時重讀收藏、已讀與應徵箱狀態
        if (!hidden) updateAdapter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held while the fragment itself
        // lives on.
        _binding = null
    }

    private fun callApiCompanyJobList(companyId: String) {
        showProgressView(true)
        // 20003 is passed as given; page 1 with size 200 is the only request, so a company with
        // more jobs shows just the first 200.
        ApiManager.getInstance().getJobDataListNew(
            20003, mapOf("organno" to companyId), 1, PAGE_SIZE, false
        ) { result ->
            dismissProgressView()
            onResult(result)
            if (result.rtnCode == 200) {
                // The list is replaced, not appended, so a repeated response does not duplicate
                // jobs; on a non-200 code the old list and title stay.
                jobDataList.clear()
                (result.rtnData as? JobListData)?.list?.let { jobDataList.addAll(it) }
                // The title is the formatted job count, a space, then the job_vacancies text.
                binding?.title?.text =
                    Utils.formatTosepara(jobDataList.size) + " " + baseActivity.getString(R.string.job_vacancies)
                updateAdapter()
            }
        }
    }

    private fun convertToJobViewData(dataList: List<JobData>): List<JobViewData> {
        // The read ids are loaded once per rebuild, not once per row.
        val readIdList = loadReadData("DBJob").map { it.readId }
        // Each row's flags come from the current shared state rather than from JobData, so the
        // same job renders differently after a collect, read or box change. The false and 0
        // arguments are the same constants for every row.
        return dataList.map { data ->
            JobViewData(
                data.positionID,
                data.position,
                data.companyName,
                data.district,
                data.salary,
                false,
                0,
                JobCollectHelper.INSTANCE.collectJobIds.contains(data.positionID),
                readIdList.contains(data.positionID),
                ApplicationBoxDataHolder.INSTANCE.containsJobId(data.positionID.toIntOrNull()),
                handpickedUrl = data.handpickedUrl
            )
        }
    }

    private fun initAdapter() {
        jobAdapter = JobAdapter(
            ContextCompat.getColor(baseActivity, R.color.blue_color),
            ContextCompat.getColor(baseActivity, R.color.blue_color),
            ContextCompat.getColor(baseActivity, R.color.list_read_background),
            object : JobAdapter.OnItemClickListener {
                override fun onItemClick(data: JobViewData) {
                    // Looks the tapped job up in the raw list. When found, the detail page gets a
                    // copy of the list and that index; otherwise it opens with a JobData holding
                    // only the job id.
                    val position = jobDataList.indexOfFirst { it.positionID == data.jobId }
                    val fragment = JobDetailPageFragment()
                    if (position >= 0) {
                        fragment.setData(ArrayList(jobDataList), position, false, null)
                    } else {
                        fragment.setJobData(JobData(data.jobId))
                    }
                    gotoNextPage(fragment)
                }
            },
            object : JobAdapter.OnJobCollectIconClickListener {
                override fun onJobCollectIconClick(position: Int, data: JobViewData) {
                    // The current collect flag decides whether the tap removes or adds the
                    // favourite; only a successful change refreshes the list.
                    if (data.isCollect) {
                        JobCollectHelper.INSTANCE.delCollectJob(baseActivity, data.jobId) { result ->
                            if (result) {
                                updateAdapter()
                                JobCollectHelper.INSTANCE.showUnfavoriteSnackbar(view)
                            }
                        }
                    } else {
                        JobCollectHelper.INSTANCE.collectJob(baseActivity, data.jobId) { result, reasonMsg ->
                            if (result) {
                                updateAdapter()
                                showBaseSnackBar(reasonMsg, SnackBarType.SUCCESS)
                            } else {
                                showBaseSnackBar(reasonMsg, SnackBarType.ERROR)
                            }
                        }
                    }
                }
            },
            object : JobAdapter.OnApplicationBoxButtonClickListener {
                override fun onApplicationBoxButtonClick(position: Int, data: JobViewData) {
                    // When not logged in, the login page opens and the application box is left
                    // untouched.
                    if (!isLogin) {
                        gotoNextPage(LoginFragment())
                        return
                    }
                    val jobId = data.jobId.toInt()
                    // Passes the current box state along with two callbacks. In updateUiOnSuccess
                    // a success adds jobId to the holder's set, and in updateUiOnError a success
                    // removes it. Both refresh the list after that, and a failure in either only
                    // shows the error message.
                    ApplicationBoxDataHolder.INSTANCE.changApplicationBoxState(
                        baseActivity,
                        jobId,
                        data.isAddToApplicationBox,
                        updateUiOnSuccess = { isSuccess, msg ->
                            if (isSuccess) {
                                showBaseSnackBar(msg, SnackBarType.SUCCESS)
                                ApplicationBoxDataHolder.INSTANCE.addJobId(jobId)
                                updateAdapter()
                            } else {
                                showBaseSnackBar(msg, SnackBarType.ERROR)
                            }
                        },
                        updateUiOnError = { isSuccess, msg ->
                            if (isSuccess) {
                                showBaseSnackBar(msg, SnackBarType.SUCCESS)
                                ApplicationBoxDataHolder.INSTANCE.removeJobId(jobId)
                                updateAdapter()
                            } else {
                                showBaseSnackBar(msg, SnackBarType.ERROR)
                            }
                        }
                    )
                }
            })
        binding?.recyclerView?.adapter = jobAdapter
    }

    private fun updateAdapter() {
        // Rebuilds every row from jobDataList and hands the new list to the adapter.
        jobAdapter?.submitList(convertToJobViewData(jobDataList))
    }
}
