/*
 * Shows self-improvement entries in item_workexperience rows, plus an optional add row built in
 * code. It is a ListAdapter whose view type follows the kind of each SelfImprovementViewData
 * entry. Delete mode comes from each entry's own isDeleteMode flag, so switching it means
 * submitting a new list. DiffUtil then matches Item entries by data.no and rebinds only those
 * whose contents differ. Taps on a row, its delete icon and the add row call the three constructor
 * lambdas.
 */
package dorvovia.app1111.view.newResume.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import dorvovia.app1111.Data.SelfImprovementViewData
import dorvovia.app1111.R
import dorvovia.app1111.helper.ResumeHelper

/**
 * 自我進修列表：每筆顯示機構、課程名稱與期間（刪除模式時顯示刪除圖示），最後可有一列新增按鈕。
 */
class SelfImprovementAdapter(
    private val onItemClick: (SelfImprovementViewData.Item) -> Unit,
    private val onDeleteClick: (SelfImprovementViewData.Item) -> Unit,
    private val onAddClick: () -> Unit,
) : ListAdapter<SelfImprovementViewData, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        private const val TYPE_ITEM = 0
        private const val TYPE_ADD = 1

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SelfImprovementViewData>() {
            // Two Item entries are the same row when their no values match; any other pair, such
            // as two Add entries, is the same when both have the same class, so the add row stays
            // in place and is rebound only if it is no longer equal.
            override fun areItemsTheSame(oldItem: SelfImprovementViewData, newItem: SelfImprovementViewData): Boolean =
                when {
                    oldItem is SelfImprovementViewData.Item && newItem is SelfImprovementViewData.Item ->
                        oldItem.data.no == newItem.data.no
                    else -> oldItem::class == newItem::class
                }

            override fun areContentsTheSame(oldItem: SelfImprovementViewData, newItem: SelfImprovementViewData): Boolean =
                oldItem == newItem
        }
    }

    /**
     * Every entry that is not Add gets TYPE_ITEM, which the cast in onBindViewHolder relies on.
     */
    override fun getItemViewType(position: Int): Int =
        if (getItem(position) is SelfImprovementViewData.Add) TYPE_ADD else TYPE_ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_ADD) {
            // The padding is 16 dp converted to pixels, for example 48 px at density 3.
            val padding = (16 * parent.resources.displayMetrics.density).toInt()
            val textView = TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setPadding(padding, padding, padding, padding)
                setTextColor(ContextCompat.getColor(parent.context, R.color.blue))
                textSize = 16f
            }
            AddViewHolder(textView)
        } else {
            ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_workexperience, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val data = getItem(position)) {
            is SelfImprovementViewData.Item -> {
                val item = data.data.item
                (holder as ItemViewHolder).apply {
                    title.text = item.name
                    subTitle.text = item.organ
                    dateRange.text = ResumeHelper.getSelfImprovementDateRangeText(item.startDate, item.endDate)
                    // Both icons are set on every bind so that a recycled holder does not keep the
                    // previous entry's mode.
                    delete.visibility = if (data.data.isDeleteMode) View.VISIBLE else View.GONE
                    right.visibility = if (data.data.isDeleteMode) View.GONE else View.VISIBLE
                    // The delete icon only shows in delete mode, so this handler can only be
                    // reached then; the row tap below fires in either mode and leaves the check to
                    // the caller.
                    delete.setOnClickListener { onDeleteClick(data) }
                    itemView.setOnClickListener { onItemClick(data) }
                }
            }
            is SelfImprovementViewData.Add -> {
                (holder as AddViewHolder).textView.apply {
                    text = data.buttonTitle
                    setOnClickListener { onAddClick() }
                }
            }
        }
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title_companyname)
        val subTitle: TextView = itemView.findViewById(R.id.position_name)
        val dateRange: TextView = itemView.findViewById(R.id.input_daterange)
        val delete: ImageView = itemView.findViewById(R.id.item_delete)
        val right: ImageView = itemView.findViewById(R.id.item_right)
    }

    class AddViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
}
