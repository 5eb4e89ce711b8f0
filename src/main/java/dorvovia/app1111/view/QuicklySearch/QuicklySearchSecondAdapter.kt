/*
 * Lists job options as check boxes and keeps its own copy of the chosen ones, matched by no. Each
 * change hands the listener a new ArrayList, so the caller can keep that list without seeing later
 * edits made here.
 */
package dorvovia.app1111.view.QuicklySearch

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.lorderel.api.data.JobPost.BaseOptionType
import dorvovia.app1111.InterViewCallback.QuicklySearchListClickListener
import dorvovia.app1111.R

/**
 * 快速配對的職務選項：至多勾選 maxCount 項（已達上限時不再加選），每次變動以 ItemOnClickListener
 * 回報已選的項目。
 */
class QuicklySearchSecondAdapter(
    activity: Activity?,
    private val items: ArrayList<BaseOptionType>,
    selected: ArrayList<BaseOptionType>?,
    private val maxCount: Int,
    private val listener: QuicklySearchListClickListener
) : RecyclerView.Adapter<QuicklySearchSecondAdapter.ViewHolder>() {

    /**
     * Copies the caller's list, so checking boxes here never changes the list that was passed in;
     * a null list starts the selection empty.
     */
    private val selectedList = ArrayList<BaseOptionType>(selected ?: emptyList())

    class ViewHolder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val checkBox = LayoutInflater.from(parent.context).inflate(R.layout.list_search_check_item, parent, false) as CheckBox
        // 橫向排列，寬度依文字
        checkBox.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        return ViewHolder(checkBox)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val checkBox = holder.checkBox
        checkBox.text = item.nameA ?: item.name
        // Cleared first because a recycled holder still carries the previous item's listener, and
        // setting isChecked would otherwise fire it against the wrong item.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = selectedList.any { it.no == item.no }
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // At the cap, for example maxCount 3 with three already chosen, the box is
                // unchecked again. That re-enters this listener through the unchecked branch,
                // which removes nothing and reports the unchanged list once.
                if (selectedList.size >= maxCount) {
                    checkBox.isChecked = false
                    return@setOnCheckedChangeListener
                }
                selectedList.add(item)
            } else {
                // Removes by no rather than by reference, so an equal option that came from the
                // initial selected list is dropped too.
                selectedList.removeAll { it.no == item.no }
            }
            listener.ItemOnClickListener(ArrayList(selectedList))
        }
    }

    override fun getItemCount(): Int = items.size
}
