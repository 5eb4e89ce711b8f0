/*
 * Makes a span of markdown text clickable: a tap hands the link to the Markwon LinkResolver, and
 * drawing underlines the text in the MarkdownView's link colour.
 */
package dorvovia.app1111.UtilsView.widget.markdown

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import io.noties.markwon.LinkResolver

/**
 * 處理連結
 */
class LinkSpan(private val linkResolver: LinkResolver, private val link: String?, private val markdownView: MarkdownView) : ClickableSpan() {

    override fun onClick(widget: View) {
        // A null link is still resolved, as the text "Unknown Link".
        linkResolver.resolve(widget, link ?: "Unknown Link")
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = true
        // A linkColor of -1 counts as unset and falls back to blue.
        ds.color = if (markdownView.linkColor != -1) markdownView.linkColor else Color.BLUE
    }
}
