/*
 * Converts dp to pixels using the system display density; the Int form rounds to the nearest
 * pixel.
 */
package dorvovia.app1111.core_lib.extension

import android.content.res.Resources
import android.view.View
import androidx.fragment.app.Fragment

/**
 * dp 轉 px
 */
val Int.DP: Int
    /**
     * Adding 0.5 before truncating rounds the value: at density 2.75, 3 dp gives 8.25 + 0.5 =
     * 8.75, then 8.
     */
    @JvmName("intDP") get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

val Float.DP: Float
    @JvmName("floatDP") get() = this * Resources.getSystem().displayMetrics.density

fun Int.getDP(): Int = this.DP

fun Float.getDP(): Float = this.DP

fun View.getDP(dp: Int): Int = dp.DP

fun Fragment.getDP(dp: Int): Int = dp.DP
