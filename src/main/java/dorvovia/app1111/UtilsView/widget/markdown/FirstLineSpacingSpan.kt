/*
 * Adds spacingPx above only the first line of the spanned range, by raising that line's ascent and
 * top.
 */
package dorvovia.app1111.UtilsView.widget.markdown

import android.graphics.Paint
import android.text.Spanned
import android.text.style.LineHeightSpan

/**
 * 在段落第一行上方多留 spacingPx 的空間。
 */
class FirstLineSpacingSpan(private val spacingPx: Int) : LineHeightSpan {

    override fun chooseHeight(
        text: CharSequence, start: Int, end: Int, spanstartv: Int, lineHeight: Int, fm: Paint.FontMetricsInt
    ) {
        // Text that is not Spanned gives no start to compare, so lines keep their height.
        val spanStart = (text as? Spanned)?.getSpanStart(this) ?: return
        if (start == spanStart) {
            fm.ascent -= spacingPx
            fm.top -= spacingPx
        }
    }
}
