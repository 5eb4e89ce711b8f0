/*
 * Collects a portfolio link as a title and a URL, then hands both back to the opening screen
 * through the fragment result API. Labels are filled with translated text before initView attaches
 * the listeners. Each field checks its rule when focus changes, and the save button runs the same
 * two rules again over both fields. Only if both pass is a bundle with LINK_TITLE and LINK posted
 * under FRAGMENT_REQUEST_LEY and the page closed. The back icon closes the page without posting a
 * result.
 */
package dorvovia.app1111.view.newResume

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.R
import dorvovia.app1111.UtilsView.widget.ErrorRule
import dorvovia.app1111.core_lib.utils.TextMethod
import dorvovia.app1111.databinding.FragmentSelfImprovementAttachmentLinkBinding

class SelfImprovementAttachmentLinkFragment : JobBaseFragment() {
    private val binding get() = _binding
    private var _binding: FragmentSelfImprovementAttachmentLinkBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding =
            FragmentSelfImprovementAttachmentLinkBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        translatedTextOnView()
        initView()
    }

    private fun initView() = binding?.apply {
        ivBack.setOnClickListener { gotoBack() }
        // The title input is capped at 25 characters; blank text fails the rule and shows the
        // 1-to-25 message.
        etLinkTitle.apply {
            // 設定標題最大字數
            setMaxLength(LINK_TITLE_MAX_LENGTH)
        }.setOnFocusChangeListener(listOf(
            ErrorRule(
                // 必填欄位
                validator = { el -> el.isBlank() },
                getTranslatedText(R.string.resume_pleaseFillTitleName1to25)
            )
        ))
        etLink.setOnFocusChangeListener(listOf(
            ErrorRule(
                // 必填欄位
                validator = { el -> el.isBlank() || !URLUtil.isValidUrl(el) },
                getTranslatedText(R.string.resume_portfolioUrlFormat)
            )
        ))
        tvSave.setOnClickListener {
            //驗證通過後回傳值
            if (!isRequiredFieldsValid()) return@setOnClickListener
            // Any listener must register with FRAGMENT_REQUEST_LEY and read the two strings under
            // LINK_TITLE and LINK.
            setFragmentResult(FRAGMENT_REQUEST_LEY, bundleOf(LINK_TITLE to binding?.etLinkTitle?.getText(), LINK to binding?.etLink?.getText()))
            gotoBack()
        }
    }

    /**
     * Both checks run before their results are combined, so each field's error message is set or
     * cleared in one pass; a missing binding counts as invalid.
     */
    private fun isRequiredFieldsValid(): Boolean {
        binding?.run {
            val isLinkTitleValid = if (etLinkTitle.getText().isNotBlank()) {
                // Setting an empty message removes an error left by an earlier failed attempt.
                etLinkTitle.setErrorMessage("").let { true }
            } else {
                etLinkTitle.setErrorMessage(getTranslatedText(R.string.resume_pleaseFillTitleName1to25)).let { false }
            }
            val isLinkValid = if (etLink.getText().isNotBlank() && URLUtil.isValidUrl(etLink.getText())) {
                etLink.setErrorMessage("").let { true }
            } else {
                etLink.setErrorMessage(getTranslatedText(R.string.resume_portfolioUrlFormat)).let { false }
            }
            return isLinkTitleValid && isLinkValid
        } ?: return false
    }

    private fun translatedTextOnView() = binding?.apply {
        title.text = getTranslatedText(R.string.resume_workLinks)
        tvRequired.text = getTranslatedText(R.string.resume_requiredItems)
        etLinkTitle.setTitle(getTranslatedText(R.string.resume_titleName))
        etLinkTitle.setHint(getTranslatedText(R.string.g_pleaseEnter))
        etLink.setTitle(getTranslatedText(R.string.resume_portfolioUrl))
        etLink.setHint(getTranslatedText(R.string.resume_portfolioUrlFormat))
        tvReminderTitle.text = getTranslatedText(R.string.resume_littleReminder)
        // The two tips are rendered as an indented, styled list built against this text view.
        tvReminder.apply {
            val list = listOf(
                getTranslatedText(R.string.resume_externalLinkFormatTip),
                getTranslatedText(R.string.resume_filePurposeTip),
            )
            setText(TextMethod.buildStyledIndentedList(list, this))
        }
    }

    /** **Utils** **/
    private fun validateField(condition: Boolean, onValid: () -> Unit, onInvalid: () -> Unit): Boolean = if (condition) { onValid(); true } else { onInvalid(); false }

    companion object {
        /** **Conts** **/
        // 標題最大字數
        private const val LINK_TITLE_MAX_LENGTH = 25

        /** **public** **/
        const val LINK_TITLE = "LINK_TITLE"
        const val LINK = "LINK"
        /**
         * This result key is shared with the screen that listens for the link.
         */
        const val FRAGMENT_REQUEST_LEY = "SELF_IMPROVEMENT_ATTACHMENT_LINK_FRAGMENT_REQUEST_LEY"

        /** **companion object** **/
        fun newInstance() = SelfImprovementAttachmentLinkFragment()

    }
}
