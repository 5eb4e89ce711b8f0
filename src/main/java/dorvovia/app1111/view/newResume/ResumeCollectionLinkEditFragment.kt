/*
 * Edits one portfolio link. onViewCreated fills the name and URL fields from item, or leaves them
 * empty when adding. Save validates the URL and sends it along with item's fileNo, which is empty
 * for a new link. On success it posts a refresh result to the parent fragment manager and goes
 * back. On failure the page stays open and shows the server message when a response object came
 * back.
 */
package dorvovia.app1111.view.newResume

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.ExhibitEditResponse
import com.lorderel.api.data.JobData.LinkAttachmentItem
import dorvovia.app1111.R
import dorvovia.app1111.databinding.ResumeCollectionsLinkEditLayoutBinding

/**
 * 新增或修改一筆作品連結（名稱與網址）。儲存成功後以
 * ResumeCollectionLinkFragment.RESUME_COLLECTION_LINK_FRAGMENT_REQUEST_KEY 通知清單重新讀取。
 */
class ResumeCollectionLinkEditFragment : ResumeBaseFragment() {

    companion object {
        /**
         * Passed to linkName.setMaxCount as the limit for the name field.
         */
        private const val LINK_NAME_MAX = 20

        @JvmStatic
        fun newInstance(links: List<LinkAttachmentItem>, item: LinkAttachmentItem?) =
            ResumeCollectionLinkEditFragment().apply {
                this.links = links
                this.item = item
            }
    }

    private var links: List<LinkAttachmentItem> = emptyList()
    /** 要修改的連結，新增時為 null */
    private var item: LinkAttachmentItem? = null
    /**
     * Set to null in onDestroyView so the fragment does not hold the view tree after it is gone.
     * Every use goes through ?., so a late API callback leaves the views alone.
     */
    private var binding: ResumeCollectionsLinkEditLayoutBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ResumeCollectionsLinkEditLayoutBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            title.text = getTranslatedText(R.string.resume_portfolioUrl)
            titleBack.setOnClickListener { gotoBack() }
            linkName.setEditTitle(getTranslatedText(R.string.resume_linkName))
            linkName.setMaxCount(LINK_NAME_MAX)
            linkName.getEditText().setText(item?.exhibitName.orEmpty())
            linkAddress.setEditTitle(getTranslatedText(R.string.resume_portfolioUrl))
            linkAddress.getEditText().setText(item?.fileUrl.orEmpty())
            bottomLayout.saveButton.text = getTranslatedText(R.string.resume_save)
            bottomLayout.saveButton.setOnClickListener { callApiSaveLink() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun callApiSaveLink() {
        // Both values are trimmed before validation, so " example.com " is checked as
        // "example.com".
        val name = binding?.linkName?.getText().orEmpty().trim()
        val url = binding?.linkAddress?.getText().orEmpty().trim()
        // Patterns.WEB_URL also accepts a host without a scheme, such as "example.com". On a
        // mismatch the error is shown on the address field and no request is sent.
        if (!Patterns.WEB_URL.matcher(url).matches()) {
            binding?.linkAddress?.setErrText(getTranslatedText(R.string.resume_portfolioUrlFormat))
            binding?.linkAddress?.setEditBackgroundError()
            return
        }
        showProgressView(true)
        // An empty name is replaced by the URL, so a link saved without a name is listed under its
        // address.
        ApiManager.getInstance().addResumeLinkAttachmentData(
            20205, userData, resumeGuid, item?.fileNo.orEmpty(), name.ifEmpty { url }, url
        ) { result ->
            dismissProgressView()
            // onResult runs for every response, before the status is checked.
            onResult(result)
            val response = result.rtnData as? ExhibitEditResponse
            // Success needs both rtnCode 200 and result.status true. Code 200 with status false
            // falls through to the message dialog.
            if (result.rtnCode == 200 && response?.result?.status == true) {
                // 清單頁在上一層的 fragment manager 上等待
                parentFragmentManager.setFragmentResult(
                    ResumeCollectionLinkFragment.RESUME_COLLECTION_LINK_FRAGMENT_REQUEST_KEY,
                    bundleOf(ResumeCollectionLinkFragment.REFRESH_DATA to true)
                )
                // The result is set before going back, so the list page gets it once it is started
                // again.
                gotoBack()
            } else if (response != null) {
                // When rtnData is not an ExhibitEditResponse, nothing beyond onResult is shown.
                showCustomDialog(getTranslatedText(R.string.g_systemMessage), response.result?.message, null)
            }
        }
    }
}
