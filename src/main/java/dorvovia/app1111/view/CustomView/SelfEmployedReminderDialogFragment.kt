/*
 * Builds an explanatory dialog in code: a title in the theme color, the explanation text followed
 * on a new line by a tappable link in the same color, and a close button. The theme color travels
 * in the arguments bundle from newInstance, so it survives recreation. Tapping the link only
 * publishes a fragment result under REQUEST_KEY, with the fixed address under LINK_TEXT_CLICK. The
 * dialog stays open, and the listener registered on the parent fragment manager decides what to
 * open.
 */
package dorvovia.app1111.view.CustomView

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import dorvovia.app1111.R
import dorvovia.app1111.core_lib.helper.LanguageHelper

/**
 * 職缺薪資旁的「自營作業者」說明。說明中的連結被點擊時，在 parentFragmentManager 設定
 * REQUEST_KEY 結果（LINK_TEXT_CLICK = 網址），由職缺頁開啟網頁。
 */
class SelfEmployedReminderDialogFragment : DialogFragment() {

    companion object {
        const val REQUEST_KEY = "fragment_result_request_key"
        const val LINK_TEXT_CLICK = "link_text_click"
        private const val THEME_COLOR = "theme_color"
        /**
         * The fixed address sent as the fragment result value when the link is tapped.
         */
        private const val LINK_URL = "https://www.jobbank.example/help/selfemployed"

        @JvmStatic
        fun newInstance(@ColorInt themeColor: Int) = SelfEmployedReminderDialogFragment().apply {
            arguments = bundleOf(THEME_COLOR to themeColor)
        }
    }

    private fun text(resId: Int) = LanguageHelper.INSTANCE.getTranslatedText(resId)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // Without arguments the color is 0, which is fully transparent in ARGB, so the title and
        // link get no visible color; newInstance supplies the color.
        val themeColor = arguments?.getInt(THEME_COLOR) ?: 0
        val padding = (20 * resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            setBackgroundResource(R.color.white)
        }
        root.addView(TextView(context).apply {
            text = text(R.string.self_employed_reminder_title)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            setTextColor(themeColor)
        })
        val linkText = text(R.string.self_employed_reminder_link)
        val content = SpannableStringBuilder(text(R.string.self_employed_reminder_content)).append("\n")
        // start is taken after the newline, so both spans cover exactly the link text; e.g. a
        // 30-character explanation plus "\n" puts the link at index 31.
        val start = content.length
        content.append(linkText)
        content.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                setFragmentResult(REQUEST_KEY, bundleOf(LINK_TEXT_CLICK to LINK_URL))
            }
        }, start, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        content.setSpan(ForegroundColorSpan(themeColor), start, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        root.addView(TextView(context).apply {
            text = content
            // Without LinkMovementMethod, the ClickableSpan never receives taps.
            movementMethod = LinkMovementMethod.getInstance()
            setPadding(0, padding / 2, 0, padding / 2)
        })
        root.addView(Button(context).apply {
            text = text(R.string.g_close)
            // Closing only dismisses the dialog; no fragment result is set on this path.
            setOnClickListener { dismiss() }
        })
        return root
    }
}
