/*
 * Loads a resume's basic info, shows it as five editable fields, and saves it. callApiBasicInfo
 * parses the response into basicInfoData, and showForm builds the fields from it.
 * callApiSaveBasicInfo copies the trimmed field text into that same object before sending it, so
 * fields the form does not show go back as they were loaded. Save does nothing until a load has
 * succeeded. On success the object is posted as JSON to the parent manager and the page goes back.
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
import com.lorderel.api.data.JobData.BasicInfoData
import com.lorderel.api.data.JobData.ResumeStatusResult
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.R

/**
 * 履歷基本資料：讀取後可修改姓名、手機、Email、通訊地址與其他聯絡方式，儲存後以 "UPDATE_DATA"
 * （RESULT_HTTP_DATA、BASIC_INFO_DATA）通知履歷內容頁。
 */
class ResumePersonalFragment : JobBaseFragment() {

    companion object {
        private const val ARG_RESUME_GUID = "resume_guid"

        @JvmStatic
        fun newInstance(resumeGuid: String?) = ResumePersonalFragment().apply {
            arguments = bundleOf(ARG_RESUME_GUID to resumeGuid)
        }
    }

    /**
     * Read from arguments on every access; a null guid becomes an empty string.
     */
    private val resumeGuid get() = arguments?.getString(ARG_RESUME_GUID).orEmpty()
    /**
     * Null until a load succeeds; while it is null, save returns at once.
     */
    private var basicInfoData: BasicInfoData? = null

    private var formLayout: LinearLayout? = null
    /**
     * These fields point at the views made by the last showForm call and are replaced each time it
     * runs.
     */
    private var nameEdit: EditText? = null
    private var mobileEdit: EditText? = null
    private var emailEdit: EditText? = null
    private var addressEdit: EditText? = null
    private var otherContactEdit: EditText? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_resume_edit_form, container, false)
        view.findViewById<TextView>(R.id.title).text = getTranslatedText(R.string.resume_normalInfo)
        view.findViewById<View>(R.id.title_back).setOnClickListener { gotoBack() }
        view.findViewById<TextView>(R.id.save).apply {
            text = getTranslatedText(R.string.resume_save)
            setOnClickListener { callApiSaveBasicInfo() }
        }
        formLayout = view.findViewById(R.id.form_layout)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requested on every view creation, so a rebuilt view is filled again from the server.
        callApiBasicInfo()
    }

    private fun callApiBasicInfo() {
        showProgressView(true)
        ApiManager.getInstance().getResumeBasicInfo(20065, resumeGuid, userData) { result ->
            dismissProgressView()
            onResult(result)
            if (result.rtnCode == 200) {
                // 回應本身就是 BasicInfoData 的 JSON
                basicInfoData = Gson().fromJson(result.rtnDataString, BasicInfoData::class.java)
                showForm()
            }
        }
    }

    private fun showForm() {
        val data = basicInfoData ?: return
        val form = formLayout ?: return
        // The form is cleared first so a reload does not duplicate rows.
        form.removeAllViews()
        nameEdit = form.addResumeEditField(getTranslatedText(R.string.resume_fieldName), data.name)
        mobileEdit = form.addResumeEditField(getTranslatedText(R.string.job_detail_phone), data.mobile)
        emailEdit = form.addResumeEditField(getTranslatedText(R.string.resume_companyEmail), data.email)
        addressEdit = form.addResumeEditField(getTranslatedText(R.string.job_detail_mail_address), data.address)
        otherContactEdit = form.addResumeEditField(getTranslatedText(R.string.resume_fieldOtherContact), data.otherContactInfo)
    }

    private fun callApiSaveBasicInfo() {
        val data = basicInfoData ?: return
        // The trimmed text replaces the loaded value. If a field view is null, the value becomes
        // null.
        data.name = nameEdit?.text?.toString()?.trim()
        data.mobile = mobileEdit?.text?.toString()?.trim()
        data.email = emailEdit?.text?.toString()?.trim()
        data.address = addressEdit?.text?.toString()?.trim()
        data.otherContactInfo = otherContactEdit?.text?.toString()?.trim()
        showProgressView(true)
        ApiManager.getInstance().sendResumeBasicInfoData(20066, data, resumeGuid, userData) { result ->
            dismissProgressView()
            onResult(result)
            // Success needs rtnCode 200 and a ResumeStatusResult payload. Otherwise the edited
            // values stay in basicInfoData and the page stays open.
            val status = result.rtnData as? ResumeStatusResult
            if (result.rtnCode == 200 && status != null) {
                parentFragmentManager.setFragmentResult(
                    ResumeDetailFragment.UPDATE_DATA,
                    bundleOf(
                        ResumeDetailFragment.RESULT_HTTP_DATA to result,
                        ResumeDetailFragment.BASIC_INFO_DATA to Gson().toJson(data)
                    )
                )
                gotoBack()
            }
        }
    }
}
