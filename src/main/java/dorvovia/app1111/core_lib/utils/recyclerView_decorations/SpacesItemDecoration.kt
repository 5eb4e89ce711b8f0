/*
 * Adds spacePx of empty space after every RecyclerView item except the last: below it in VERTICAL
 * lists and to its right in HORIZONTAL ones. It sets offsets only and draws nothing.
 */
package dorvovia.app1111.core_lib.utils.recyclerView_decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 項目之間留 spacePx 的間距 (最後一項之後不留)
 */
class SpacesItemDecoration(
    private val direction: Direction,
    private val spacePx: Int
) : RecyclerView.ItemDecoration() {

    enum class Direction { VERTICAL, HORIZONTAL }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        // With 4 items and spacePx 16, positions 0 to 2 get 16 px and position 3 gets none. Views
        // with NO_POSITION also get none.
        if (position == RecyclerView.NO_POSITION || position >= itemCount - 1) return
        when (direction) {
            // Only one side is set, and the other sides keep whatever outRect already holds.
            Direction.VERTICAL -> outRect.bottom = spacePx
            Direction.HORIZONTAL -> outRect.right = spacePx
        }
    }
}
