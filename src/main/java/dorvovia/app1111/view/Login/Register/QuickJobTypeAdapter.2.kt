package dorvovia.app1111.view.Login.Register

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator

import androidx.recyclerview.widget.RecyclerView

/**
 * Slides the decoration's highlight from the item at oldPos to the one at targetPos over 300 ms by
 * animating its left and right offsets together.
 */
fun RecyclerView.LayoutManager.animateOnRecyclerView(
    oldPos: Int,
    targetPos: Int,
    quickJobRecyclerViewDecoration: QuickJobRecyclerViewDecoration,
    recyclerView: RecyclerView
) {
    // If oldPos is not laid out these are null, so the animation starts at the target's own edges
    // and the highlight jumps without moving.
    val decoratorX = findViewByPosition(oldPos)?.left?.toFloat()
    val itemWidth = findViewByPosition(oldPos)?.right?.toFloat()

    // props
    findViewByPosition(targetPos)?.run {
        val transpropX = PropertyValuesHolder.ofFloat(
            "left",
            decoratorX ?: left.toFloat(),
            left.toFloat()
        )
        val transpropWidth = PropertyValuesHolder.ofFloat(
            "right",
            itemWidth ?: this.right.toFloat(),
            this.right.toFloat()
        )

        // animator
        ValueAnimator().apply {
            setValues(transpropX, transpropWidth)
            duration = 300
        }.also {
            // update
            it.addUpdateListener {
                val x = it.getAnimatedValue("left") as Float
                val w = it.getAnimatedValue("right") as Float

                quickJobRecyclerViewDecoration.leftOffset = x
                quickJobRecyclerViewDecoration.rightOffset = w
                // A redraw is requested on every frame so each new offset pair is drawn.
                recyclerView.postInvalidateOnAnimation()
            }
            // start
            it.start()
        }
    }
}
