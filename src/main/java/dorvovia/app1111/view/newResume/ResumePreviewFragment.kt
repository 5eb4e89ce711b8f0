/*
 * Shows a read-only resume preview, using the shared edit form layout with the save button hidden.
 * onViewCreated fetches the data in a coroutine. When the handler reports success and the payload
 * is ResumePreviewData, showPreview turns each present step into a section through addSection.
 * Sections keep a fixed order, and a section is dropped when it has no non-blank line.
 */
package dorvovia.app1111.view.newResume

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.lorderel.api.data.JobData.ResumePreviewData
import com.lorderel.newapi.core.V5ApiRepository
import com.lorderel.newapi.core.V5RetrofitApiManager
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.R
import dorvovia.app1111.extension.handler
import dorvovia.app1111.helper.ResumeHelper
import kotlinx.coroutines.launch

/**
 * 履歷預覽：以唯讀文字列出履歷各區塊（基本資料、學歷、求職條件、工作經驗、語文與技能、自傳、推薦人、作品連結）。
 */
class ResumePreviewFragment : JobBaseFragment() {

    companion object {
        private const val ARG_RESUME_GUID = "resume_guid"

        @JvmStatic
        fun newInstance(resumeGuid: String) = ResumePreviewFragment().apply {
            arguments = bundleOf(ARG_RESUME_GUID to resumeGuid)
        }
    }

    private var formLayout: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_resume_edit_form, container, false)
        view.findViewById<TextView>(R.id.title).text = getTranslatedText(R.string.resume_resumePreview)
        view.findViewById<View>(R.id.title_back).setOnClickListener { gotoBack() }
        // Hiding save turns the shared edit layout into a view-only page.
        view.findViewById<View>(R.id.save).visibility = View.GONE
        formLayout = view.findViewById(R.id.form_layout)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a user nothing is loaded and the form stays empty.
        val user = userData ?: return
        showProgressView(true)
        lifecycleScope.launch {
            val result = V5ApiRepository(V5RetrofitApiManager)
                .getResumePreviewData(user, arguments?.getString(ARG_RESUME_GUID).orEmpty())
            // Dismissed before the result is checked, so the progress view also closes on failure.
            dismissProgressView()
            result.handler(baseActivity, success = {
                (result.rtnData as? ResumePreviewData)?.let { showPreview(it) }
            })
        }
    }

    private fun showPreview(data: ResumePreviewData) {
        val form = formLayout ?: return
        // Cleared first so showing the preview again does not duplicate sections.
        form.removeAllViews()
        // Only name, mobile, email and address are shown; null values are skipped by addSection.
        data.restep1?.let { basic ->
            addSection(R.string.resume_normalInfo, listOf(basic.name, basic.mobile, basic.email, basic.address))
        }
        // Parts are joined with spaces, so a null part leaves spaces, never "null". With all three
        // parts null the line is "  ", which counts as blank and is dropped.
        data.restep2?.detailEducation?.let { list ->
            addSection(R.string.resume_educationInfo, list.map { "${it.school.orEmpty()} ${it.educationN.orEmpty()} ${it.majorN.orEmpty()}" })
        }
        data.restep3?.let { condition ->
            addSection(R.string.resume_jobConditionTitle, listOf(condition.jobTypeN, condition.dutyN, condition.cityN))
        }
        // Each work line adds the date range text from ResumeHelper after two spaces.
        data.restep4?.detailCorpList?.let { list ->
            addSection(R.string.resume_workExperience, list.map {
                "${it.corp_organ.orEmpty()} ${it.corp_position.orEmpty()}  ${ResumeHelper.getWorkExperienceDateRangeText(it)}"
            })
        }
        data.restep5?.let { talent ->
            addSection(R.string.resume_skillsCertificate, listOf(talent.compSkillN, talent.certifyN, talent.otherSkill))
        }
        // Autobiography and recommenders both come from restep6, so when it is null neither
        // section appears.
        data.restep6?.let { autobiography ->
            addSection(R.string.resume_personalAutobiography, listOf(autobiography.autobiography, autobiography.autobiographyENG))
            addSection(R.string.resume_recommender, autobiography.detail1Propose.orEmpty().map {
                "${it.proposeName.orEmpty()} ${it.proposeOrgan.orEmpty()} ${it.proposeTitle.orEmpty()}"
            })
        }
        // Added even with no link data: orEmpty gives an empty list, which addSection skips.
        addSection(R.string.resume_portfolio, data.linkAttachmentItem.orEmpty().map { "${it.exhibitName.orEmpty()} ${it.fileUrl.orEmpty()}" })
    }

    /** 一個區塊：標題與各行內容，空的行略過，整個區塊沒有內容時不顯示 */
    private fun addSection(titleRes: Int, lines: List<String?>) {
        // Drops null, empty and whitespace-only lines. For example, [null, " ", "A"] keeps only
        // "A".
        val contents = lines.filter { !it.isNullOrBlank() }
        if (contents.isEmpty()) return
        formLayout?.addView(TextView(baseActivity).apply {
            text = getTranslatedText(titleRes)
            textSize = 17f
            setTypeface(typeface, Typeface.BOLD)
            // Padding is in raw pixels.
            setPadding(0, 24, 0, 8)
        })
        formLayout?.addView(TextView(baseActivity).apply {
            // All kept lines go into one TextView, one per line.
            text = contents.joinToString("\n")
            textSize = 15f
        })
    }
}
