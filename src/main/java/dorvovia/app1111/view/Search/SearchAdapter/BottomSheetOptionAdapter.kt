/*
 * Shows options as check boxes over the selection list des, matched by no, which callers read
 * directly. Multiple choice sets no hard limit. Instead, after every check and on clear,
 * reportCount tells the listener how many picks go beyond countMax.
 */
package dorvovia.app1111.view.Search.SearchAdapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.lorderel.api.data.JobPost.BaseOptionType
import dorvovia.app1111.InterViewCallback.BottomSheetCountListener
import dorvovia.app1111.R

/**
 * 底部選單的多層選項勾選列表。countMax 為 1 時是單選（勾新的取代舊的）；多選時勾選數超過上限，
 * 以 moreCount 回報超過幾個。每次變動都以 BottomSheetCountListener 回報。
 */
class BottomSheetOptionAdapter(
    activity: Activity?,
    items: ArrayList<BaseOptionType>?,
    selected: ArrayList<BaseOptionType>?,
    private val countMax: Int,
    private val listener: BottomSheetCountListener?
) : RecyclerView.Adapter<BottomSheetOptionAdapter.ViewHolder>() {

    private val items: List<BaseOptionType> = items ?: emptyList()

    /** 目前勾選的選項 */
    val des: ArrayList<BaseOptionType> = ArrayList(selected ?: emptyList())

    private val isSingle: Boolean
        get() = countMax == 1

    class ViewHolder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_search_check_item, parent, false) as CheckBox)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.checkBox.text = item.nameA ?: item.name
        /**
         * The listener is detached first so that setting isChecked on a recycled row does not fire
         * the old item's listener.
         */
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.isChecked = des.any { it.no == item.no }
        holder.checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Single choice empties the list first, so the newest pick replaces the old one.
                if (isSingle) des.clear()
                // Prevents the same no from being added twice.
                if (des.none { it.no == item.no }) des.add(item)
            } else {
                des.removeAll { it.no == item.no }
            }
            // Redraws all rows so the replaced pick shows as unchecked.
            if (isSingle) notifyDataSetChanged()
            reportCount()
        }
    }

    override fun getItemCount(): Int = items.size

    fun clear() {
        des.clear()
        notifyDataSetChanged()
        reportCount()
    }

    private fun reportCount() {
        // For example, countMax 3 with five picked gives moreCount 2; single choice, or a countMax
        // of 0 or below, always gives 0.
        val moreCount = if (!isSingle && countMax > 0 && des.size > countMax) des.size - countMax else 0
        listener?.BottomSheetCountListener(isSingle, des.size, moreCount)
    }
}
