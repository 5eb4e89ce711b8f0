/*
 * Edits the language list of a TalentData received as JSON. The list is taken from talentData and
 * changed in place, so deletions and additions change the object that callApiSaveTalent sends.
 * Adding a language chains bottom sheets: pickLanguage picks one language, then pickLevels calls
 * itself once per skill, gathering one level each time until all four are set. Nothing is sent
 * before save. A successful save posts the updated talentData to the parent manager and goes back.
 */
package dorvovia.app1111.view.newResume

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.google.gson.Gson
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.ResumeStatusResult
import com.lorderel.api.data.JobData.TalentData
import com.lorderel.api.data.JobPost.BaseMenuType
import com.lorderel.api.data.JobPost.LanguageInfo
import dorvovia.app1111.R

/**
 * 語文能力：列出已填的語言，可新增（選語言與聽、說、讀、寫的程度）與刪除；儲存後以 "UPDATE_DATA"
 * （RESULT_HTTP_DATA、LANGUAGE_SKILL_DATA）通知履歷內容頁。
 */
class ResumeLanguageDetailFragment : ResumeBaseFragment() {

    companion object {
        private const val ARG_TALENT_DATA = "talent_data"

        @JvmStatic
        fun newInstance(data: TalentData) = ResumeLanguageDetailFragment().apply {
            // The data travels as a JSON string in arguments, so it survives recreation. The page
            // edits a parsed copy, never the caller's object.
            arguments = bundleOf(ARG_TALENT_DATA to Gson().toJson(data))
        }
    }

    private val talentData: TalentData by lazy {
        // With no argument, Gson returns null for the null string, so an empty TalentData is used.
        Gson().fromJson(arguments?.getString(ARG_TALENT_DATA), TalentData::class.java) ?: TalentData()
    }
    private val languages: ArrayList<LanguageInfo> by lazy {
        // A null list is replaced by a new empty one that is set on talentData, so later additions
        // are included in the save.
        talentData.gettDetail1Lang() ?: ArrayList<LanguageInfo>().also { talentData.settDetail1Lang(it) }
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
        // Iterates over a copy because the delete handler changes languages. Each call rebuilds
        // every row, then appends the add link at the end.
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
                    // remove drops the first element equal to info, and the whole list is redrawn
                    // at once.
                    languages.remove(info)
                    showLanguages()
                }
            })
            form.addView(row)
        }
        form.addView(TextView(baseActivity).apply {
            text = getTranslatedText(R.string.resume_addLanguage)
            setTextColor(ContextCompat.getColor(baseActivity, R.color.blue))
            // Padding is in raw pixels, not dp.
            setPadding(0, 32, 0, 32)
            setOnClickListener { pickLanguage() }
        })
    }

    /** 新增語言：先選語言，再依序選聽、說、讀、寫的程度，選完加入清單 */
    private fun pickLanguage() {
        setCustomBottomViewSheet(getTranslatedText(R.string.resume_languageName), {
            // Only the first checked entry is used. With none checked, nothing happens and the
            // sheet stays open.
            bottomSheetCheckBoxAdapter.des.firstOrNull()?.let { picked ->
                customBottomSheet.dismiss()
                // Starts a new LanguageInfo with the code and name of the picked entry and no
                // levels yet.
                pickLevels(LanguageInfo().apply { lang = picked.no; langN = picked.des }, emptyList())
            }
        }, mLangTypes, ArrayList(), true)
        customBottomSheet.show()
    }

    private fun pickLevels(info: LanguageInfo, levels: List<BaseMenuType>) {
        val skills = listOf(R.string.resume_listen, R.string.resume_speak, R.string.resume_read, R.string.resume_write)
        // After four picks, the levels are in listen, speak, read, write order and are joined. For
        // example, codes 1, 2, 2, 3 give langLevel "1,2,2,3", with the matching names in
        // langLevelN. Then the language is added and the list redrawn.
        if (levels.size == skills.size) {
            info.langLevel = levels.joinToString(",") { it.no.toString() }
            info.langLevelN = levels.joinToString(",") { it.des.orEmpty() }
            languages.add(info)
            showLanguages()
            return
        }
        // The title names the language and the next skill. It is indexed by how many levels are
        // already chosen: 0 is listen, 3 is write.
        setCustomBottomViewSheet("${info.langN} ${getTranslatedText(skills[levels.size])}", {
            bottomSheetCheckBoxAdapter.des.firstOrNull()?.let { level ->
                customBottomSheet.dismiss()
                // levels + level builds a new list, so each step passes its own copy.
                pickLevels(info, levels + level)
            }
        }, mLanglevelTypes, ArrayList(), true)
        customBottomSheet.show()
    }

    private fun callApiSaveTalent() {
        showProgressView(true)
        // The whole talentData is sent, including fields this page does not edit.
        ApiManager.getInstance().sendResumeTalentData(20074, talentData, resumeGuid, userData) { result ->
            dismissProgressView()
            onResult(result)
            // Success needs rtnCode 200 and a ResumeStatusResult payload. Otherwise the page stays
            // open after onResult.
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
