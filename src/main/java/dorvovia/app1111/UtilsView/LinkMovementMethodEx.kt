/*
 * Lets a LinkClickListener intercept taps on URLSpan links before LinkMovementMethod opens them.
 * If the listener is null, no link lies under the finger, or the listener returns false, the tap
 * falls through to the normal handling.
 */
package dorvovia.app1111.UtilsView

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView
import dorvovia.app1111.InterViewCallback.LinkClickListener

/**
 * 文字中的連結被點擊時先交給 listener；listener 回傳 false 時照一般連結開啟。
 */
class LinkMovementMethodEx(private val listener: LinkClickListener?) : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // Maps view coordinates into text-layout coordinates. For example, x 50 with 16 px
            // left padding and no scroll becomes 34.
            val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
            val layout = widget.layout
            if (layout != null) {
                val line = layout.getLineForVertical(y)
                val offset = layout.getOffsetForHorizontal(line, x.toFloat())
                val spans = buffer.getSpans(offset, offset, URLSpan::class.java)
                if (spans.isNotEmpty() && listener?.onLinkClick(spans[0].url) == true) {
                    return true
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
