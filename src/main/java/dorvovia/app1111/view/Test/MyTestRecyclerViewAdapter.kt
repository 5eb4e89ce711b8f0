/*
 * Shows test options as rows built in code rather than from a layout: a vertical LinearLayout with
 * 16dp padding holding a 16sp title and a 12sp content TextView, both kept in the ViewHolder so
 * binding needs no view lookup. Rows match the values list one-to-one in order, and tapping a row
 * runs that item's onClickListener.
 */
package dorvovia.app1111.view.Test

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * 測試選單：每列顯示 title 與 content，點選執行該項的 onClickListener。
 */
class MyTestRecyclerViewAdapter(
    private val values: List<TestOptionFragment.TestPlaceholderItem>
) : RecyclerView.Adapter<MyTestRecyclerViewAdapter.ViewHolder>() {

    class ViewHolder(itemView: LinearLayout, val title: TextView, val content: TextView) :
        RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        /**
         * 16dp in pixels from the screen density, e.g. 48 px at density 3.0.
         */
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
        }
        val title = TextView(context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f) }
        val content = TextView(context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f) }
        row.addView(title)
        row.addView(content)
        return ViewHolder(row, title, content)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = values[position]
        holder.title.text = item.title
        holder.content.text = item.content
        // The listener is set again on every bind because holders are reused for other items.
        holder.itemView.setOnClickListener { item.onClickListener() }
    }

    override fun getItemCount(): Int = values.size
}
