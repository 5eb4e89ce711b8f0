/*
 * Edits one self-improvement entry of a resume, described by an EditSelfImprovementViewData
 * argument. onCreate copies any existing attachment links into attachmentLinks and listens for new
 * links from SelfImprovementAttachmentLinkFragment. onCreateView builds form fields prefilled from
 * the entry, plus the attachment list. Saving checks organ and name, sends every field and link
 * through ApiRepository in lifecycleScope, and on status 1 posts BUNDLE_KEY_IS_UPDATED under the
 * caller's request key and goes back.
 */
package dorvovia.app1111.view.newResume

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.lorderel.newapi.core.ApiRepository
import com.lorderel.newapi.core.RetrofitApiManager
import com.lorderel.newapi.model.DelSelfImprovementResponse
import com.lorderel.newapi.model.SelfImprovementItem
import dorvovia.app1111.Data.EditSelfImprovementViewData
import dorvovia.app1111.Data.SnackBarType
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.R
import dorvovia.app1111.extension.getNcAccessToken
import dorvovia.app1111.extension.handler
import dorvovia.app1111.prefs.UserPreference
import kotlinx.coroutines.launch

/**
 * 新增或修改一筆自我進修（機構、課程名稱、起訖日期），可加連結附件（最多 attachmentMax 筆）。
 * 儲存成功後以 returnFragmentRequestKey（BUNDLE_KEY_IS_UPDATED）通知列表頁重新讀取。
 */
class EditSelfImprovementFragment : JobBaseFragment() {

    companion object {
        private const val ARG_DATA = "data"

        @JvmStatic
        fun newInstance(data: EditSelfImprovementViewData) = EditSelfImprovementFragment().apply {
            arguments = bundleOf(ARG_DATA to data)
        }
    }

    @Suppress("DEPRECATION")
    private val viewData: EditSelfImprovementViewData? by lazy {
        // On API 33 and up the typed getParcelable overload is used; older versions fall back to
        // the untyped one, which is why deprecation is suppressed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(ARG_DATA, EditSelfImprovementViewData::class.java)
        } else {
            arguments?.getParcelable(ARG_DATA)
        }
    }

    /** 連結附件：標題與網址 */
    private val attachmentLinks = ArrayList<Pair<String, String>>()
    private var organEdit: EditText? = null
    private var nameEdit: EditText? = null
    private var startDateEdit: EditText? = null
    private var endDateEdit: EditText? = null
    private var attachmentLayout: LinearLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done in onCreate rather than onCreateView, so links added later survive a view
        // recreation and the existing ones are not copied twice.
        viewData?.selfImprovement?.attachments?.forEach { attachmentLinks += it.title to it.link }
        // The listener is tied to this fragment's lifecycle. A result with an empty link is
        // ignored, and a missing title becomes an empty string.
        parentFragmentManager.setFragmentResultListener(SelfImprovementAttachmentLinkFragment.FRAGMENT_REQUEST_LEY, this) { _, bundle ->
            val link = bundle.getString(SelfImprovementAttachmentLinkFragment.LINK).orEmpty()
            if (link.isNotEmpty()) {
                attachmentLinks += bundle.getString(SelfImprovementAttachmentLinkFragment.LINK_TITLE).orEmpty() to link
                // showAttachments returns early while no view exists; onCreateView draws the full
                // list when the view is built.
                showAttachments()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_resume_edit_form, container, false)
        view.findViewById<TextView>(R.id.title).text = getTranslatedText(R.string.resume_selfImprovement)
        view.findViewById<View>(R.id.title_back).setOnClickListener { gotoBack() }
        view.findViewById<TextView>(R.id.save).apply {
            text = getTranslatedText(R.string.resume_save)
            setOnClickListener { callApiSaveSelfImprovement() }
        }
        val item = viewData?.selfImprovement
        val form = view.findViewById<LinearLayout>(R.id.form_layout)
        organEdit = form.addResumeEditField(getTranslatedText(R.string.resume_improvementOrgan), item?.organ)
        nameEdit = form.addResumeEditField(getTranslatedText(R.string.resume_improvementName), item?.name)
        startDateEdit = form.addResumeEditField(getTranslatedText(R.string.resume_improvementStartDate), item?.startDate)
        endDateEdit = form.addResumeEditField(getTranslatedText(R.string.resume_improvementEndDate), item?.endDate)
        attachmentLayout = LinearLayout(baseActivity).apply { orientation = LinearLayout.VERTICAL }
        form.addView(attachmentLayout)
        form.addView(TextView(baseActivity).apply {
            text = getTranslatedText(R.string.resume_addAttachmentLink)
            setTextColor(ContextCompat.getColor(baseActivity, R.color.blue))
            // These paddings are raw pixels, not dp.
            setPadding(0, 32, 0, 32)
            setOnClickListener {
                // The add control does nothing once attachmentMax is reached; with no argument, or
                // a maximum of 0, no link can be added. For example, with a maximum of 3 and 3
                // links already present, the tap is ignored.
                if (attachmentLinks.size < (viewData?.attachmentMax ?: 0)) {
                    gotoNextPage(SelfImprovementAttachmentLinkFragment.newInstance(), true)
                }
            }
        })
        showAttachments()
        return view
    }

    private fun showAttachments() {
        val layout = attachmentLayout ?: return
        // The rows are rebuilt from scratch each time, so they always match attachmentLinks in
        // order.
        layout.removeAllViews()
        attachmentLinks.forEach { (title, link) ->
            layout.addView(TextView(baseActivity).apply {
                text = "$title  $link"
                setPadding(0, 8, 0, 8)
            })
        }
    }

    private fun callApiSaveSelfImprovement() {
        // Without an argument, the save button does nothing.
        val data = viewData ?: return
        val organ = organEdit?.text?.toString()?.trim().orEmpty()
        val name = nameEdit?.text?.toString()?.trim().orEmpty()
        // Only organ and name are required; blank dates are sent as empty strings.
        if (organ.isEmpty() || name.isEmpty()) {
            showBaseSnackBar(getTranslatedText(R.string.please_input_content), SnackBarType.ERROR)
            return
        }
        // Without stored user data or a token, saving stops silently before any progress view
        // appears.
        val ncAccessToken = UserPreference.getUserData()?.getNcAccessToken() ?: return
        showProgressView(true)
        lifecycleScope.launch {
            // When selfImprovement is null, as for a new entry, an empty improvementNo is sent.
            val result = ApiRepository(RetrofitApiManager).saveSelfImprovement(
                ncAccessToken = ncAccessToken,
                resumeGuid = data.resumeGuid,
                improvementNo = data.selfImprovement?.no.orEmpty(),
                organ = organ,
                name = name,
                startDate = startDateEdit?.text?.toString()?.trim().orEmpty(),
                endDate = endDateEdit?.text?.toString()?.trim().orEmpty(),
                attachments = attachmentLinks.map { (title, link) -> SelfImprovementItem.Attachment(title, link) }
            )
            // The progress view is closed before the result is handled, whatever the outcome.
            dismissProgressView()
            result.handler(baseActivity, success = {
                val response = result.rtnData as? DelSelfImprovementResponse
                if (response?.status == 1) {
                    // The result is posted before gotoBack so the list page listening on
                    // returnFragmentRequestKey can reload.
                    parentFragmentManager.setFragmentResult(
                        data.returnFragmentRequestKey, bundleOf("BUNDLE_KEY_IS_UPDATED" to true)
                    )
                    gotoBack()
                } else {
                    showBaseSnackBar(response?.message ?: "", SnackBarType.ERROR)
                }
            })
        }
    }
}
