/*
 * Edits the referees stored inside an AutobiographyData that arrives as JSON, drawing five text
 * fields and a delete link for each referee, followed by one add link. The form is rebuilt from
 * the list after every add, delete or failed save. Each of these paths first calls readForm so
 * typed text is copied into the data before the rebuild. Saving drops referees without a name and
 * sends the whole AutobiographyData; on success it hands the result and the data as JSON to the
 * parent fragment manager and goes back.
 */
package dorvovia.app1111.view.newResume

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.google.gson.Gson
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.AutobiographyData
import com.lorderel.api.data.JobData.ReferenceData
import com.lorderel.api.data.JobData.ResumeStatusResult
import dorvovia.app1111.R

/**
 * 推薦人：每位推薦人的姓名、服務單位、職稱、電話與 Email，可新增與刪除。
 * 儲存後以 "UPDATE_DATA"（RESULT_HTTP_DATA、RECOMMEND_DATA）通知履歷內容頁。
 */
class ResumeRefererFragment : ResumeBaseFragment() {

    companion object {
        private const val ARG_AUTOBIOGRAPHY_DATA = "autobiography_data"

        @JvmStatic
        fun newInstance(data: AutobiographyData) = ResumeRefererFragment().apply {
            arguments = bundleOf(ARG_AUTOBIOGRAPHY_DATA to Gson().toJson(data))
        }
    }

    /**
     * Decoded once, on first use, from the JSON stored by newInstance. If the argument is missing,
     * Gson returns null and an empty AutobiographyData is used, so the page still opens with no
     * referees.
     */
    private val autobiographyData: AutobiographyData by lazy {
        Gson().fromJson(arguments?.getString(ARG_AUTOBIOGRAPHY_DATA), AutobiographyData::class.java) ?: AutobiographyData()
    }
    /**
     * This is the same list object as autobiographyData.detail1Propose; when that field is null, a
     * new list is created and assigned back to it. Because of this, every add, remove and field
     * update made here is already part of the object that is sent and returned as JSON.
     */
    private val referenceList: ArrayList<ReferenceData> by lazy {
        autobiographyData.detail1Propose ?: ArrayList<ReferenceData>().also { autobiographyData.detail1Propose = it }
    }
    /** 每位推薦人的五個輸入框 */
    private val editRows = ArrayList<List<EditText>>()
    /**
     * Kept so showReferences can rebuild the form after onCreateView; it stays null until then.
     */
    private var formLayout: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_resume_edit_form, container, false)
        view.findViewById<TextView>(R.id.title).text = getTranslatedText(R.string.resume_recommender)
        view.findViewById<View>(R.id.title_back).setOnClickListener { gotoBack() }
        view.findViewById<TextView>(R.id.save).apply {
            text = getTranslatedText(R.string.resume_save)
            setOnClickListener { callApiSaveReferer() }
        }
        formLayout = view.findViewById(R.id.form_layout)
        showReferences()
        return view
    }

    private fun showReferences() {
        // Does nothing before the view exists. Clearing both the views and editRows keeps row i of
        // editRows matched to referee i of referenceList.
        val form = formLayout ?: return
        form.removeAllViews()
        editRows.clear()
        // Fields are added in the order name, organisation, title, phone, email, and readForm
        // reads them back at positions 0 to 4, so both places must change together.
        referenceList.forEach { data ->
            editRows += listOf(
                form.addResumeEditField(getTranslatedText(R.string.resume_recommenderName), data.proposeName),
                form.addResumeEditField(getTranslatedText(R.string.resume_recommenderOrgan), data.proposeOrgan),
                form.addResumeEditField(getTranslatedText(R.string.resume_recommenderTitle), data.proposeTitle),
                form.addResumeEditField(getTranslatedText(R.string.phone), data.proposeTel),
                form.addResumeEditField(getTranslatedText(R.string.resume_companyEmail), data.proposeEmail)
            )
            form.addView(TextView(baseActivity).apply {
                text = getTranslatedText(R.string.g_delete)
                setTextColor(ContextCompat.getColor(baseActivity, R.color.gray))
                // These padding values are raw pixels, because setPadding takes pixels.
                setPadding(0, 16, 0, 32)
                setOnClickListener {
                    // The typed text is saved first because the rebuild below recreates every
                    // field from the data. Example: with two referees, deleting the second copies
                    // both rows' text, removes that object, and redraws a single block.
                    readForm()
                    referenceList.remove(data)
                    showReferences()
                }
            })
        }
        form.addView(TextView(baseActivity).apply {
            text = getTranslatedText(R.string.resume_addRecommender)
            setTextColor(ContextCompat.getColor(baseActivity, R.color.blue))
            setPadding(0, 32, 0, 32)
            setOnClickListener {
                readForm()
                referenceList.add(ReferenceData())
                showReferences()
            }
        })
    }

    /** 輸入框的內容寫回推薦人資料 */
    private fun readForm() {
        // Rows are matched to referees by index, and a referee with no matching row is left
        // unchanged. Every value is trimmed, so a field holding only spaces is stored as an empty
        // string.
        referenceList.forEachIndexed { index, data ->
            val edits = editRows.getOrNull(index) ?: return@forEachIndexed
            data.proposeName = edits[0].text.toString().trim()
            data.proposeOrgan = edits[1].text.toString().trim()
            data.proposeTitle = edits[2].text.toString().trim()
            data.proposeTel = edits[3].text.toString().trim()
            data.proposeEmail = edits[4].text.toString().trim()
        }
    }

    private fun callApiSaveReferer() {
        readForm()
        // 沒填姓名的推薦人不送出
        referenceList.removeAll { it.proposeName.isNullOrEmpty() }
        showProgressView(true)
        // Sends the whole AutobiographyData, which already holds the filtered referee list through
        // the shared detail1Propose reference.
        ApiManager.getInstance().sendResumeAutobiographyData(20076, autobiographyData, resumeGuid, userData) { result ->
            dismissProgressView()
            onResult(result)
            // Only a 200 code whose payload is a ResumeStatusResult counts as success; any other
            // result keeps the user on this page.
            if (result.rtnCode == 200 && result.rtnData is ResumeStatusResult) {
                parentFragmentManager.setFragmentResult(
                    ResumeDetailFragment.UPDATE_DATA,
                    bundleOf(
                        ResumeDetailFragment.RESULT_HTTP_DATA to result,
                        ResumeDetailFragment.RECOMMEND_DATA to Gson().toJson(autobiographyData)
                    )
                )
                gotoBack()
            } else {
                // Redraws from the filtered list, so referees dropped for a missing name disappear
                // from the screen even though the save failed.
                showReferences()
            }
        }
    }
}
