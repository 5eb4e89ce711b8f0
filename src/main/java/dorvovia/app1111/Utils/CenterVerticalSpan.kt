/*
 * Replacement span that draws its text with its own size and colour, centred between the line's
 * top and bottom.
 */
package dorvovia.app1111.Utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import android.util.TypedValue
import androidx.annotation.ColorInt

/**
 * 以指定字級（sp）與顏色繪製、並與該行垂直置中的文字。
 */
class CenterVerticalSpan(context: Context, textSizeSp: Int, @ColorInt private val color: Int) : ReplacementSpan() {

    /**
     * Converted from sp to pixels once, when the span is built.
     */
    private val textSizePx = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, textSizeSp.toFloat(), context.resources.displayMetrics
    )

    /**
     * Works on a copy, so the paint shared with the rest of the line keeps its size and colour.
     */
    private fun textPaint(paint: Paint) = Paint(paint).apply {
        textSize = textSizePx
        color = this@CenterVerticalSpan.color
    }

    /**
     * Measured with the span's own paint. fm is left as is, so the surrounding text sets the line
     * height.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        textPaint(paint).measureText(text, start, end).toInt()

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float,
        top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        text ?: return
        val p = textPaint(paint)
        val fm = p.fontMetrics
        // Centres the glyph box in the line. With top 0, bottom 60, ascent -30 and descent 8, the
        // baseline is 30 + 11 = 41.
        val baseline = (top + bottom) / 2f - (fm.ascent + fm.descent) / 2f
        canvas.drawText(text, start, end, x, baseline, p)
    }
}
