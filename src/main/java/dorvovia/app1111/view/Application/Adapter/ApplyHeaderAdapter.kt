package dorvovia.app1111.view.Application.Adapter

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import dorvovia.app1111.R
import dorvovia.app1111.core_lib.helper.LanguageHelper

/**
 * 一起應徵列表上方的「相似職缺」標題（全職／兼職模式的主色）。
 */
class ApplyHeaderAdapter(private val isFullTimeMode: Boolean) : RecyclerView.Adapter<ApplyHeaderAdapter.ViewHolder>() {

    class ViewHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val title = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setPadding(padding, padding, padding, padding / 2)
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
        }
        return ViewHolder(title)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.title.text = LanguageHelper.INSTANCE.getTranslatedText(R.string.apply_similarJobs)
        holder.title.setTextColor(
            ContextCompat.getColor(
                holder.title.context,
                if (isFullTimeMode) R.color.blue_color else R.color.part_time_blue_color
            )
        )
    }

    override fun getItemCount(): Int = 1
}
