/*
 * Builds drawables and color state lists in code rather than from XML resources, and each call
 * returns a new GradientDrawable or ColorStateList that nothing here caches or shares. In the
 * color state list, the empty state set matches any state, so it is listed after the checked entry
 * and acts as the fallback.
 */
package dorvovia.app1111.Utils

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt

/**
 * 以程式產生的圖形與顏色（依全職/兼職模式換色時使用）。
 */
object ResourceUtils {

    @JvmStatic
    fun createRoundedRectangleDrawable(@ColorInt color: Int, radiusPx: Int): Drawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        // The same radius applies to all four corners, and a radius of 0 gives square corners.
        cornerRadius = radiusPx.toFloat()
        setColor(color)
    }

    @JvmStatic
    fun createHollowCircleDrawable(strokePx: Int, @ColorInt color: Int): Drawable = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        // Only a stroke is set and no fill, so the inside of the ring stays transparent.
        setStroke(strokePx, color)
    }

    @JvmStatic
    fun createSolidCircleDrawable(@ColorInt color: Int): Drawable = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(color)
    }

    /** 勾選時為 checkedColor，未勾選時為 uncheckedColor */
    @JvmStatic
    fun createColorStateList(@ColorInt checkedColor: Int, @ColorInt uncheckedColor: Int): ColorStateList =
        ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
            intArrayOf(checkedColor, uncheckedColor)
        )
}
