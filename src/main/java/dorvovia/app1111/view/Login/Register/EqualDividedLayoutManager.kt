/*
 * A LinearLayoutManager that, before normal measuring, sets each child's size along the layout
 * axis to an equal share of the space inside the padding.
 */
package dorvovia.app1111.view.Login.Register

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * 讓 count 個項目平分 RecyclerView 寬度（直向時為高度）的 LinearLayoutManager。
 */
class EqualDividedLayoutManager(
    private val count: Int,
    context: Context,
    orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {

    override fun measureChildWithMargins(child: View, widthUsed: Int, heightUsed: Int) {
        if (count > 0) {
            val lp = child.layoutParams
            if (orientation == HORIZONTAL) {
                // Uses integer division: an inner width of 1000 px with count 3 gives 333 px per
                // item and leaves 1 px unused. With count 0 the child's own size is kept.
                lp.width = (width - paddingLeft - paddingRight) / count
            } else {
                lp.height = (height - paddingTop - paddingBottom) / count
            }
        }
        super.measureChildWithMargins(child, widthUsed, heightUsed)
    }
}
