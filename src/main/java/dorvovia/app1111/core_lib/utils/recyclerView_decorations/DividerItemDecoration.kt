/*
 * Draws a divider drawable between the items of a RecyclerView, after every item except the last.
 * getItemOffsets reserves dividerHeight pixels below each such item in a VERTICAL list, or to its
 * right in a HORIZONTAL one. onDraw paints the drawable into that space and skips the same views
 * using the same position test. The two methods must keep matching rules, or the divider will
 * cover items or leave gaps empty.
 */
package dorvovia.app1111.core_lib.utils.recyclerView_decorations

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * 項目之間畫分隔線 (最後一項之後不畫)。
 * VERTICAL 清單畫橫線，高度為 dividerHeight；HORIZONTAL 清單畫直線，寬度為 dividerHeight。
 */
class DividerItemDecoration(
    context: Context,
    private val direction: Direction,
    private val dividerHeight: Int,
    @DrawableRes dividerBackgroundResId: Int
) : RecyclerView.ItemDecoration() {

    enum class Direction { VERTICAL, HORIZONTAL }

    /**
     * Can be null. When it is, onDraw returns at once, while getItemOffsets still reserves the
     * space.
     */
    private val divider: Drawable? = ContextCompat.getDrawable(context, dividerBackgroundResId)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        // NO_POSITION covers views that have no adapter position, such as items being removed.
        // With 3 items, positions 0 and 1 get the gap and position 2 does not. With no adapter,
        // itemCount - 1 is -1, so every view returns here.
        if (position == RecyclerView.NO_POSITION || position >= itemCount - 1) return
        when (direction) {
            Direction.VERTICAL -> outRect.set(0, 0, 0, dividerHeight)
            Direction.HORIZONTAL -> outRect.set(0, 0, dividerHeight, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        val itemCount = parent.adapter?.itemCount ?: 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // Uses the same skip rule as getItemOffsets, so a divider is drawn only where space
            // was reserved.
            if (position == RecyclerView.NO_POSITION || position >= itemCount - 1) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            when (direction) {
                Direction.VERTICAL -> {
                    // Starts below the child's bottom margin and runs dividerHeight pixels down.
                    // It spans the parent's width inside its left and right padding.
                    val top = child.bottom + params.bottomMargin
                    drawable.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + dividerHeight)
                }
                Direction.HORIZONTAL -> {
                    // The horizontal mirror of the case above: starts right of the child's right
                    // margin and fills the parent's height inside its padding.
                    val left = child.right + params.rightMargin
                    drawable.setBounds(left, parent.paddingTop, left + dividerHeight, parent.height - parent.paddingBottom)
                }
            }
            // One drawable is shared by all children, and the setBounds call just before each draw
            // puts it in place.
            drawable.draw(c)
        }
    }

    companion object {
        /**
         * Builds the decoration through the primary constructor, passing drawable as the divider
         * resource id.
         */
        operator fun invoke(context: Context, direction: Direction, dividerHeight: Int, @DrawableRes drawable: Int) =
            DividerItemDecoration(context, direction, dividerHeight, dividerBackgroundResId = drawable)
    }
}

/**
 * An extension on the companion with the same parameter types, which also calls the primary
 * constructor.
 */
operator fun DividerItemDecoration.Companion.invoke(
    context: Context,
    direction: DividerItemDecoration.Direction,
    dividerHeight: Int,
    @DrawableRes drawableRes: Int
) = DividerItemDecoration(context, direction, dividerHeight, dividerBackgroundResId = drawableRes)
