/*
 * Horizontal LinearLayoutManager that narrows each card so its neighbours peek in. After every
 * layout and scroll it rescales each visible card between maxScale and minScale according to its
 * distance from the list's centre.
 */
package dorvovia.app1111.Utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

/**
 * 左右翻頁的職缺卡片：中間一張為原尺寸，兩旁的卡片依距離縮小到 minScale。
 * setData(maxScale, minScale, 可見張數, 第一張的位置)。
 */
class PageSwipeLayoutManager(context: Context? = null) :
    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {

    private var maxScale = 1f
    private var minScale = 0.85f
    private var visibleCount = 2
    private var firstPosition = 0

    fun setData(maxScale: Float, minScale: Float, visibleCount: Int, firstPosition: Int) {
        this.maxScale = maxScale
        this.minScale = minScale
        this.visibleCount = visibleCount
        this.firstPosition = firstPosition
        // The new scales take effect in onLayoutCompleted of the requested layout.
        requestLayout()
    }

    /** 每張卡片兩側各留出 px 寬，讓相鄰的卡片露出一部分 */
    private var childPeekSize = 0

    fun setChildPeekSize(px: Int) {
        childPeekSize = px
        requestLayout()
    }

    override fun measureChildWithMargins(child: android.view.View, widthUsed: Int, heightUsed: Int) {
        // Both peeks count as used width, which narrows each card. In a 1080 px list with a 60 px
        // peek, a full-width card gets 960 px.
        super.measureChildWithMargins(child, widthUsed + childPeekSize * 2, heightUsed)
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        scaleChildren()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        // Distances from the centre change with each scroll step, so the scales are recomputed
        // every time.
        scaleChildren()
        return scrolled
    }

    private fun scaleChildren() {
        val center = width / 2f
        // The width is zero before the first measure, so nothing is scaled then.
        if (center <= 0f) return
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val childCenter = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
            // With width 1000 and a card centred at 750, the fraction is 0.5, so with the defaults
            // the scale is 1 - 0.15 × 0.5 = 0.925. Cards centred at or past an edge get minScale.
            val fraction = min(1f, abs(center - childCenter) / center)
            val scale = maxScale - (maxScale - minScale) * fraction
            child.scaleX = scale
            child.scaleY = scale
        }
    }
}
