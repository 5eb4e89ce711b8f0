/*
 * Draws a 1 px line across the break's line at its vertical middle, from x to the canvas edge,
 * with a copy of the text paint at alpha 0x40.
 */
package dorvovia.app1111.UtilsView.widget.markdown

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

/**
 * Markdown 分隔線（---）：畫一條與該行垂直置中、寬度為整行的細線。
 */
class ThematicBreakSpan : ReplacementSpan() {

    /**
     * Zero width, so the replaced text takes no space; draw uses the canvas width.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int = 0

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float,
        top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val linePaint = Paint(paint).apply {
            style = Paint.Style.FILL
            alpha = 0x40
        }
        val centerY = (top + bottom) / 2f
        canvas.drawRect(x, centerY - 0.5f, canvas.width.toFloat(), centerY + 0.5f, linePaint)
    }
}
