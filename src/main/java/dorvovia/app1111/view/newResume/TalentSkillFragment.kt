/*
 * Shows the chosen computer skills and certificates of a TalentData as one read-only text block,
 * with three editable free-text fields below it. The TalentData arrives as JSON and is decoded
 * lazily. Saving copies the three fields into it and sends it; on success it passes the result and
 * the data as JSON to the parent fragment manager and goes back.
 */
package dorvovia.app1111.view.newResume

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.gson.Gson
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.ResumeStatusResult
import com.lorderel.api.data.JobData.TalentData
import dorvovia.app1111.R

/**
 * 專業技能與證照：已選的電腦技能與證照，加上可自填的其他電腦技能、其他證照與其他技能。
 * 儲存後以 "UPDATE_DATA"（RESULT_HTTP_DATA、COMPUTER_SKILL_DATA）通知履歷內容頁。
 */
class TalentSkillFragment : ResumeBaseFragment() {

    companion object {
        private const val ARG_TALENT_DATA = "talent_data"

        @JvmStatic
        fun newInstance(data: TalentData) = TalentSkillFragment().apply {
            arguments = bundleOf(ARG_TALENT_DATA to Gson().toJson(data))
        }
    }

    private val talentData: TalentData by lazy {
        // A missing argument makes Gson return null, so an empty TalentData is used.
        Gson().fromJson(arguments?.getString(ARG_TALENT_DATA), TalentData::class.java) ?: TalentData()
    }
    private var otherCompSkillEdit: EditText? = null
    private var otherCertifyEdit: EditText? = null
    private var otherSkillEdit: EditText? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_resume_edit_form, container, false)
        view.findViewById<TextView>(R.id.title).text = getTranslatedText(R.string.resume_skillsCertificate)
        view.findViewById<View>(R.id.title_back).setOnClickListener { gotoBack() }
        view.findViewById<TextView>(R.id.save).apply {
            text = getTranslatedText(R.string.resume_save)
            setOnClickListener { callApiSaveTalent() }
        }
        val form = view.findViewById<LinearLayout>(R.id.form_layout)
        // Only the stored name strings are shown. A null name becomes an empty string, so that
        // line still shows its label followed by the separator.
        form.addView(TextView(baseActivity).apply {
            text = listOf(
                "${getTranslatedText(R.string.resume_computerSkills)}：${talentData.compSkillN.orEmpty()}",
                "${getTranslatedText(R.string.resume_certify)}：${talentData.certifyN.orEmpty()}"
            ).joinToString("\n")
        })
        // Kept in fields because the save handler reads them later; they are null until this view
        // is built.
        otherCompSkillEdit = form.addResumeEditField(getTranslatedText(R.string.resume_computerSkills), talentData.otherCompSkill)
        otherCertifyEdit = form.addResumeEditField(getTranslatedText(R.string.resume_certify), talentData.otherCertify)
        otherSkillEdit = form.addResumeEditField(getTranslatedText(R.string.resume_otherSkill), talentData.otherSkill)
        return view
    }

    private fun callApiSaveTalent() {
        // Each value is trimmed. If a field was never created, the safe calls yield null and the
        // stored value is replaced with null.
        talentData.otherCompSkill = otherCompSkillEdit?.text?.toString()?.trim()
        talentData.otherCertify = otherCertifyEdit?.text?.toString()?.trim()
        talentData.otherSkill = otherSkillEdit?.text?.toString()?.trim()
        showProgressView(true)
        ApiManager.getInstance().sendResumeTalentData(20074, talentData, resumeGuid, userData) { result ->
            dismissProgressView()
            onResult(result)
            // On any other result nothing is rebuilt, and the page stays open with the user's text
            // already written into talentData.
            if (result.rtnCode == 200 && result.rtnData is ResumeStatusResult) {
                parentFragmentManager.setFragmentResult(
                    ResumeDetailFragment.UPDATE_DATA,
                    bundleOf(
                        ResumeDetailFragment.RESULT_HTTP_DATA to result,
                        ResumeDetailFragment.COMPUTER_SKILL_DATA to Gson().toJson(talentData)
                    )
                )
                gotoBack()
            }
        }
    }
}
