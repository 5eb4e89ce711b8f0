package dorvovia.app1111.view.newResume

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.gson.Gson
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.ResumeStatusResult
import com.lorderel.api.data.JobData.TalentData
import dorvovia.app1111.R

/**
 * 語文能力：列出已填的語言，可刪除；儲存後以 "UPDATE_DATA"（RESULT_HTTP_DATA、LANGUAGE_SKILL_DATA）
 * 通知履歷內容頁。
 */
class ResumeLanguageDetailFragment : ResumeBaseFragment() {

    companion object {
        private const val ARG_TALENT_DATA = "talent_data"

        @JvmStatic
        fun newInstance(data: TalentData) = ResumeLanguageDetailFragment().apply {
            arguments = bundleOf(ARG_TALENT_DATA to Gson().toJson(data))
        }
    }

    private val talentData: TalentData by lazy {
        Gson().fromJson(arguments?.getString(ARG_TALENT_DATA), TalentData::class.java) ?: TalentData()
    }
    private var formLayout: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_resume_edit_form, container, false)
        view.findViewById<TextView>(R.id.title).text = getTranslatedText(R.string.resume_languageAbility)
        view.findViewById<View>(R.id.title_back).setOnClickListener { gotoBack() }
        view.findViewById<TextView>(R.id.save).apply {
            text = getTranslatedText(R.string.resume_save)
            setOnClickListener { callApiSaveTalent() }
        }
        formLayout = view.findViewById(R.id.form_layout)
        showLanguages()
        return view
    }

    private fun showLanguages() {
        val form = formLayout ?: return
        form.removeAllViews()
        val languages = talentData.gettDetail1Lang() ?: return
        languages.toList().forEach { info ->
            val row = LinearLayout(baseActivity).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
            }
            row.addView(TextView(baseActivity).apply {
                text = info.langN
                textSize = 16f
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            row.addView(ImageView(baseActivity).apply {
                setImageResource(R.drawable.ic_all_delete)
                setOnClickListener {
                    languages.remove(info)
                    showLanguages()
                }
            })
            form.addView(row)
        }
    }

    private fun callApiSaveTalent() {
        showProgressView(true)
        ApiManager.getInstance().sendResumeTalentData(20074, talentData, resumeGuid, userData) { result ->
            dismissProgressView()
            onResult(result)
            if (result.rtnCode == 200 && result.rtnData is ResumeStatusResult) {
                parentFragmentManager.setFragmentResult(
                    ResumeDetailFragment.UPDATE_DATA,
                    bundleOf(
                        ResumeDetailFragment.RESULT_HTTP_DATA to result,
                        ResumeDetailFragment.LANGUAGE_SKILL_DATA to Gson().toJson(talentData)
                    )
                )
                gotoBack()
            }
        }
    }
}
