/*
 * Item decoration that reserves a gap below every item except the last and paints that gap in one
 * colour across the list's width, inside its paddings.
 */
package dorvovia.app1111.Utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表項目之間的分隔（高 spaceDp，顏色 color）；最後一項之後不畫。
 */
class CustomItemDecoration(context: Context, @ColorInt color: Int, spaceDp: Int) : RecyclerView.ItemDecoration() {

    /**
     * The value Utils.getdp returns for spaceDp, used as pixels for both the offset and the drawn
     * rectangle.
     */
    private val space = Utils.getdp(context, spaceDp)
    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // With 5 items, positions 0 to 3 get the gap and position 4 does not. Views with no
        // adapter position get no gap.
        if (position != RecyclerView.NO_POSITION && position < count - 1) outRect.bottom = space
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val count = parent.adapter?.itemCount ?: 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // Same rule as getItemOffsets, so colour is drawn only where space was reserved.
            if (position == RecyclerView.NO_POSITION || position >= count - 1) continue
            // Fills from the child's bottom edge down by space, into the reserved offset.
            val top = child.bottom.toFloat()
            c.drawRect(parent.paddingLeft.toFloat(), top, (parent.width - parent.paddingRight).toFloat(), top + space, paint)
        }
    }
}
