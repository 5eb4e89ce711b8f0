/*
 * Lists upcoming interviews handed in through the arguments and turns taps on each row into
 * navigation. newInstance stores the list as a serializable in the arguments. onCreate reads it
 * back, and onViewCreated gives a non-empty list to InterviewAdapter with this fragment as the row
 * callback. Job and mail taps start ApiManager requests tagged 20014 and 50008 that answer through
 * onResult, which matches the tag to open the job page or the first company notice, or hides the
 * progress view. Most callbacks first check Utils.canClickAgain.
 */
package dorvovia.app1111.view.MyInterview

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.CompanyNoticeDetailListData
import com.lorderel.api.data.JobData.InterviewDataNew
import com.lorderel.api.data.JobData.JobDetailData
import com.lorderel.function.connect.ResultHttpData
import com.lorderel.newapi.model.GetPositionDetailBody

import dorvovia.app1111.R
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.helper.ApiLogHelper
import dorvovia.app1111.view.CompanyDetail.CompanyDetailFragment
import dorvovia.app1111.view.JobDetail.JobDetailPageFragment
import dorvovia.app1111.view.MyInterview.Adapter.InterviewAdapter
import dorvovia.app1111.view.MyInterview.view.InterviewBottomSheet
import dorvovia.app1111.view.NoticeMessage.NoticeCompanyDetailFragment

import java.util.ArrayList

class FutureInterviewFragment : MyInterviewBaseFragment(), InterviewCallback {
    /**
     * Starts empty and stays so when there are no arguments; it becomes null when arguments exist
     * but hold no list under INTER_VIEW_DATA. Either way the no-data layout stays visible.
     */
    private var futureInterview: ArrayList<InterviewDataNew>? = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // On API 33 and up the typed getSerializable overload is used, and older versions use
            // the untyped call with a cast. Both paths then drop any element that is not an
            // InterviewDataNew and copy the rest into a new ArrayList.
            futureInterview = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(INTER_VIEW_DATA, arrayListOf<InterviewDataNew>()::class.java)
            } else {
                @Suppress("UNCHECKED_CAST")
                it.getSerializable(INTER_VIEW_DATA) as? ArrayList<Any?>
            }?.filterIsInstance<InterviewDataNew>()?.run{ ArrayList(this) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        return inflater.inflate(R.layout.future_interview_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val noDataLayout = view.findViewById<View>(R.id.interview_no_data_layout)
        val findWorkButton = view.findViewById<Button>(R.id.notice_find_job)
        val futureRecyclerView = view.findViewById<RecyclerView>(R.id.future_interview_recycler_view)
        futureRecyclerView.layoutManager = LinearLayoutManager(baseActivity, RecyclerView.VERTICAL, false)

        setFindWorkButton(findWorkButton)
        // An empty list is mapped to null, so the no-data layout stays visible and no adapter is
        // set; only a list with at least one entry hides it.
        futureInterview?.run {
            if (this.isEmpty()) {
                null
            } else {
                this
            }
        }?.let {
            noDataLayout.visibility = View.GONE
            futureRecyclerView.adapter = InterviewAdapter(baseActivity, it, true, this)
        }
    }

    companion object {
        private const val INTER_VIEW_DATA = "INTER_VIEW_DATA"

        /**
         * A null list is stored as given and yields a null futureInterview in onCreate.
         */
        @JvmStatic
        fun newInstance(interviewData: ArrayList<InterviewDataNew>?) =
            FutureInterviewFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(INTER_VIEW_DATA, interviewData)
                }
        }
    }

    override fun onResult(resultData: ResultHttpData?) {
        super.onResult(resultData)

        // A rtnCode of -1 is treated as a connection failure. It hides the progress view and,
        // while an activity is attached, shows the retry-later dialog.
        if (null != resultData && resultData.rtnCode == -1) {
            dismissProgressView()
            if (null == baseActivity) return
            showCustomDialog(
                baseActivity.getString(R.string.title_tip),
                baseActivity.getString(R.string.error_internet_connection_failed_tryLater),
                ResultDialogCallback(),
                true
            )
        }

        if (null != resultData && resultData.rtnCode == 200) {
            // The tag is the number passed with the request: 20014 comes from OnJobCallBack, 50008
            // from gotoCompanyMail.
            when (resultData.tag) {
                20014 -> {
                    val baseActivity = baseActivity
                    ApiLogHelper.callApi(baseActivity)

                    if (resultData.rtnCode == 200) {
                        if (resultData.rtnData == null) {
                            dismissProgressView()
                            return
                        }
                        val catagoryBean = resultData.rtnData
                        val jobDetail: JobDetailData? = (catagoryBean as? JobDetailData)
                        // A job whose companyID is empty is treated as closed, so a toast is shown
                        // instead of opening JobDetailPageFragment. A result that is not a
                        // JobDetailData takes the same branch.
                        if (null != jobDetail && jobDetail.companyID.isNotEmpty()) {
                            val fragment = JobDetailPageFragment().apply {
                                setId(jobDetail.positionID)
                            }
                            gotoNextPage(fragment)
                        } else {
                            Toast.makeText(
                                baseActivity,
                                baseActivity.getString(R.string.tips_position_close),
                                Toast.LENGTH_SHORT
                            ).show()
                            dismissProgressView()
                        }
                    }
                }

                50008 -> {
                    val catagoryBean = resultData.rtnData
                    val noticeListData: CompanyNoticeDetailListData? =
                        (catagoryBean as? CompanyNoticeDetailListData)
                    // Only the first notice in the list is opened; a missing, mistyped or empty
                    // list just hides the progress view.
                    if (null != noticeListData && null != noticeListData.data && noticeListData.data.isNotEmpty()) {
                        val fragment = NoticeCompanyDetailFragment.newInstance(noticeListData.data[0])
                        gotoNextPage(fragment)
                    } else {
                        dismissProgressView()
                    }
                }
            }
        } else {
            // Any rtnCode other than 200, or a null result, ends here by hiding the progress view.
            dismissProgressView()
        }
    }

    override fun OnCompanyCallBack(companyID: String) {
        // When Utils.canClickAgain returns false the tap is dropped before the event is sent.
        if (!Utils.canClickAgain()) return
        sendFireBaseandGAEvent(getString(R.string.event_my_interview_company), "click")
        gotoNextPage(CompanyDetailFragment.newInstance(companyID))
    }

    override fun OnJobCallBack(positionID: String) {
        if (!Utils.canClickAgain()) return
        sendFireBaseandGAEvent(getString(R.string.event_my_interview_job), "click")
        showCustomProgressView(true)
        // The progress view stays up until onResult handles tag 20014. The position ID is also
        // given to ApiLogHelper.setRequestData, and onResult calls ApiLogHelper.callApi for that
        // tag.
        ApiManager.getInstance().getJobDetail(20014, positionID, userId, this)
        ApiLogHelper.setRequestData(GetPositionDetailBody(positionID))
    }

    /**
     * Unlike the other callbacks, this one has no canClickAgain check.
     */
    override fun OnPhoneCallBack(phoneNumber: String) {
        sendFireBaseandGAEvent(getString(R.string.event_my_interview_call), "click")
        actionToCallPhoneWithoutAlert(phoneNumber)
    }

    override fun OnMailCallBack(jobMailData: InterviewDataNew) {
        if (!Utils.canClickAgain()) return
        // Needs a non-empty mailno and organ_no and a non-null userData; otherwise the tap does
        // nothing and no progress view appears. job_no is not checked here, unlike in OnConnect.
        if (null != jobMailData.mailno && jobMailData.mailno.isNotEmpty() && null != jobMailData.organ_no && jobMailData.organ_no.isNotEmpty() && null != userData) {
            showCustomProgressView(true)
            mMailID = jobMailData.mailno
            sendFireBaseandGAEvent(getString(R.string.event_my_interview_mail), "click")
            gotoCompanyMail(jobMailData)
        }
    }

    override fun OnMore(jobMailData: InterviewDataNew) {
        if (!Utils.canClickAgain()) return
        val fragment = IntweViewZoomFragment().apply {
            setData(jobMailData)
        }
        gotoNextPage(fragment)
    }

    override fun OnConnect(jobMailData: InterviewDataNew) {
        // Any one non-empty number among companytel, contacttel and contactmobile opens the bottom
        // sheet. For example, empty companytel and contacttel with a contactmobile still shows the
        // sheet. The mail branch shows no progress view, unlike OnMailCallBack.
        if ((jobMailData.companytel != null && jobMailData.companytel.isNotEmpty()) || (jobMailData.contacttel != null && jobMailData.contacttel.isNotEmpty()) ||
            (jobMailData.contactmobile != null && jobMailData.contactmobile.isNotEmpty())) {
            sendFireBaseandGAEvent(getString(R.string.event_my_interview_future_connect), "click")
            InterviewBottomSheet(baseActivity, jobMailData, this).show()
        } else if (jobMailData.mailno != null && jobMailData.mailno.isNotEmpty() && jobMailData.organ_no != null && jobMailData.organ_no.isNotEmpty() && jobMailData.job_no != null && jobMailData.job_no.isNotEmpty()) {
            // No phone contact available: open the company mail instead
            gotoCompanyMail(jobMailData)
        }
    }

    /**
     * The answer reaches onResult under tag 50008. The fields are passed unchecked, so each caller
     * tests them first.
     */
    private fun gotoCompanyMail(jobMailData: InterviewDataNew) {
        ApiManager.getInstance().getCompanyNoticeDetail(
            50008,
            userData,
            jobMailData.mailno,
            jobMailData.organ_no,
            jobMailData.job_no,
            this
        )
    }
}
