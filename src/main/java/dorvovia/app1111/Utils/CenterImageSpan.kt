/*
 * Image span that centres its drawable on the text's vertical middle, both when the line is
 * measured and when it is drawn, with optional left padding.
 */
package dorvovia.app1111.Utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ImageSpan
import androidx.annotation.DrawableRes

/**
 * 與文字垂直置中的圖片。
 */
class CenterImageSpan(context: Context, @DrawableRes resourceId: Int) : ImageSpan(context, resourceId) {

    /** 圖片左側留白（px） */
    private var marginLeft = 0

    fun setMarginLeft(px: Int) {
        marginLeft = px
    }

    /**
     * Stretches the line metrics around the text's centre. With ascent -40 and descent 10 the
     * centre is -15, so a 60 px image sets ascent -45 and descent 15. The width is the image's
     * right edge plus the margin.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val rect = drawable.bounds
        if (fm != null) {
            val fontMetrics = paint.fontMetricsInt
            val fontHeight = fontMetrics.descent - fontMetrics.ascent
            val center = fontMetrics.ascent + fontHeight / 2
            fm.ascent = center - rect.height() / 2
            fm.top = fm.ascent
            fm.descent = center + rect.height() / 2
            fm.bottom = fm.descent
        }
        return rect.right + marginLeft
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float,
        top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val drawable = drawable
        // save and restore keep the translation from shifting later drawing on the same canvas.
        canvas.save()
        val fontMetrics = paint.fontMetricsInt
        // The baseline plus the ascent/descent midpoint, minus half the image height. With y 100,
        // ascent -40, descent 10 and height 60, this gives 55, so the image spans 55 to 115.
        val transY = y + (fontMetrics.descent + fontMetrics.ascent) / 2 - drawable.bounds.height() / 2
        canvas.translate(x + marginLeft, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
