/*
 * Shows a competition summary for one job. setData stores the job id and the apply-button state
 * handed over by the caller, onCreateView binds the views, and onViewCreated applies the button
 * state and starts the job-detail request. When the request answers with code 200 and a
 * JobDetailData, the detail is stored under DataManagerKey.JOBDETAILDATA and rendered by
 * showDetail. showDetail picks an applicant-count text and adds one row for each requirement that
 * is present. setData must run before the view is created, because onViewCreated reads the stored
 * fields once.
 */
package dorvovia.app1111.view.JobDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.JobDetailData
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.R
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.view.Application.DeliveryFragment

/**
 * 競爭者分析：職缺近兩週的應徵人數與需求人數、職缺要求的條件。
 * 下方的應徵按鈕沿用職缺頁按鈕的文字與狀態（選取時可應徵），點擊進入投遞頁。
 */
class CompeteDetailFragment : JobBaseFragment() {

    private var positionId: String? = null
    private var isApplyButtonSelected = false
    private var applyButtonText = ""

    private var jobNameText: TextView? = null
    private var companyNameText: TextView? = null
    private var applyCountText: TextView? = null
    private var contentLayout: LinearLayout? = null
    private var applyButton: TextView? = null

    /**
     * Touches no views, so the values take effect only when onViewCreated runs afterwards.
     */
    fun setData(positionId: String?, isApplyButtonSelected: Boolean, applyButtonText: String) {
        this.positionId = positionId
        this.isApplyButtonSelected = isApplyButtonSelected
        this.applyButtonText = applyButtonText
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.compete_detail_fragment, container, false)
        view.findViewById<View>(R.id.title_back).setOnClickListener { gotoBack() }
        jobNameText = view.findViewById(R.id.compete_job_name)
        companyNameText = view.findViewById(R.id.compete_company_name)
        applyCountText = view.findViewById(R.id.compete_apply_count)
        contentLayout = view.findViewById(R.id.compete_content_layout)
        applyButton = view.findViewById(R.id.compete_apply_button)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyButton?.text = applyButtonText
        applyButton?.isSelected = isApplyButtonSelected
        // Enabled follows the selected state, so an unselected button ignores taps; the click
        // check below tests the same flag.
        applyButton?.isEnabled = isApplyButtonSelected
        applyButton?.setOnClickListener {
            if (isApplyButtonSelected) gotoNextPage(DeliveryFragment())
        }
        callApiJobDetail()
    }

    private fun callApiJobDetail() {
        // Without a job id no request is made and the page keeps its empty layout.
        val id = positionId ?: return
        showProgressView(true)
        // 20014 is passed to getJobDetail as given; the user id may be null when no user data is
        // loaded.
        ApiManager.getInstance().getJobDetail(20014, id, userData?.userID) { result ->
            dismissProgressView()
            onResult(result)
            // A payload of another type becomes null here, so it is ignored just like a non-200
            // code.
            val detail = result.rtnData as? JobDetailData
            if (result.rtnCode == 200 && detail != null) {
                // 投遞頁讀 JOBDETAILDATA
                DataManager.getInstance(baseActivity).setData(DataManagerKey.JOBDETAILDATA, detail)
                showDetail(detail)
            }
        }
    }

    private fun showDetail(detail: JobDetailData) {
        jobNameText?.text = detail.position
        companyNameText?.text = detail.companyName
        // recruits arrives as text; a null or non-numeric value counts as 0. Example: "35" fails >
        // 50 but passes > 30, so the 31–50 text is shown; exactly 50 also lands there, and 10 or
        // less uses two_weeks_send_num.
        val recruit = detail.recruits?.toIntOrNull() ?: 0
        applyCountText?.text = getString(
            when {
                recruit > 50 -> R.string.two_weeks_send_50_num
                recruit > 30 -> R.string.two_weeks_send_31_50_num
                recruit > 10 -> R.string.two_weeks_send_11_30_num
                else -> R.string.two_weeks_send_num
            }
        )
        // Clearing first keeps a repeated response from stacking duplicate rows.
        contentLayout?.removeAllViews()
        addRow(R.string.job_detail_require_people, detail.persons)
        addRow(R.string.job_detail_grade, detail.grade)
        addRow(R.string.job_detail_majors, detail.majors)
        addRow(R.string.job_detail_work_experience, detail.experience)
    }

    private fun addRow(titleRes: Int, content: String?) {
        // Null or empty values add no row at all, so an absent requirement leaves no blank line.
        if (content.isNullOrEmpty()) return
        val row = JobDetailContentView(baseActivity)
        // Rows on this page hide the leading arrow icon.
        row.setImageGone(true)
        row.setTitleColor(ContextCompat.getColor(baseActivity, R.color.black))
        row.setTitle("${getString(titleRes)}: ")
        row.setContent(content)
        contentLayout?.addView(row)
    }
}
