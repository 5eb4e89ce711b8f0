/*
 * An item decoration that draws a filled bar 3 dp high along the RecyclerView's bottom edge,
 * between two horizontal positions set from outside. It draws in onDrawOver, so the bar sits on
 * top of the items.
 */
package dorvovia.app1111.view.Login.Register

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import dorvovia.app1111.Utils.Utils

/**
 * 在快速找工作類型列表下方畫出選取項目的底線；leftOffset / rightOffset 由 animateOnRecyclerView 動畫更新。
 */
class QuickJobRecyclerViewDecoration : RecyclerView.ItemDecoration() {

    /**
     * Both values are pixel x-positions within the RecyclerView. They start at 0, so nothing is
     * drawn until rightOffset is greater than leftOffset.
     */
    var leftOffset: Float = 0f
    var rightOffset: Float = 0f

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#58C1C0")
        style = Paint.Style.FILL
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        if (rightOffset <= leftOffset) return
        // The height is converted from 3 dp on every draw. With offsets of 40 and 160 the bar
        // spans 120 px.
        val lineHeight = Utils.getdp(parent.context, 3f).toFloat()
        val bottom = parent.height.toFloat()
        c.drawRect(leftOffset, bottom - lineHeight, rightOffset, bottom, paint)
    }
}
