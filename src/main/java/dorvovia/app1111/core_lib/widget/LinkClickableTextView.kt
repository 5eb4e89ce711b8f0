/*
 * A text view that turns phone numbers, web addresses and email addresses in its text into
 * clickable spans. Every setText call runs the LinkType patterns over the text and wraps each
 * non-overlapping match in a ClickableSpan. The span reports the link type and the matched string
 * to the current listener. setLinkClickListener must be called before taps reach the spans,
 * because it installs LinkMovementMethod; release removes that again and clears the text.
 */
package dorvovia.app1111.core_lib.widget

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import dorvovia.app1111.core_lib.widget.model.LinkType

/**
 * 文字中的電話、網址、Email 可點擊，點擊時交給 setLinkClickListener 的 listener
 */
class LinkClickableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * The listener is read when a span is tapped, not when the span is created, so replacing or
     * clearing it affects spans that already exist.
     */
    private var linkClickListener: ((LinkType, String) -> Unit)? = null

    fun setLinkClickListener(listener: (type: LinkType, link: String) -> Unit) {
        linkClickListener = listener
        // Without LinkMovementMethod, the view does not pass touches on to ClickableSpan.onClick.
        movementMethod = LinkMovementMethod.getInstance()
        // Setting the current text again as a plain string runs setText once more, so the spans
        // are built fresh.
        text = text?.toString()
    }

    /**
     * 顯示訊息，電話、網址、Email 以 linkColor 顯示並可點擊
     */
    fun setClickableText(message: String, linkColor: Int) {
        // ClickableSpan draws in the view's link color by default, so this colors the matches that
        // setText finds.
        setLinkTextColor(linkColor)
        text = message
    }

    /**
     * 畫面結束時放開 listener 與可點擊的文字
     */
    fun release() {
        linkClickListener = null
        movementMethod = null
        // Passes null through setText, which skips link matching.
        text = null
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        // Null or empty text has nothing to match, and the caller's buffer type is kept.
        if (text.isNullOrEmpty()) {
            super.setText(text, type)
            return
        }
        val spannable = SpannableString(text)
        // Holds the ranges that already have a span; any later match that overlaps one of them is
        // dropped.
        val taken = mutableListOf<IntRange>()
        // The order of regexMap decides which type wins an overlap: an email match claims its
        // characters before any website or phone match is tried.
        LinkType.regexMap.forEach { (linkType, regex) ->
            regex.findAll(text).forEach { match ->
                if (taken.none { it.first <= match.range.last && match.range.first <= it.last }) {
                    taken.add(match.range)
                    // The end is last + 1 because setSpan treats its end as exclusive. The
                    // listener receives the matching type and the exact matched text.
                    spannable.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            linkClickListener?.invoke(linkType, match.value)
                        }
                    }, match.range.first, match.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
        // Stored as SPANNABLE whatever buffer type the caller passed.
        super.setText(spannable, BufferType.SPANNABLE)
    }
}
