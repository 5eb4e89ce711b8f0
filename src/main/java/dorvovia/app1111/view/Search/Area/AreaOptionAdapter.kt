/*
 * Shows area options as indented check boxes over a selection that setmSelectedList copies in and
 * that is compared by no. setItems and setmSelectedList each reset their list and redraw. Every
 * change reports a new copy of the whole selection through onSelectedChanged. maxCount can be set
 * at any time because it is read on every check.
 */
package dorvovia.app1111.view.Search.Area

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.lorderel.api.data.JobPost.BaseOptionType
import dorvovia.app1111.R

/**
 * 地區勾選列表（縣市、鄉鎮依層級縮排）。已選清單由工作地區頁共用，每次勾選變動以完整的已選清單回報；
 * maxCount 為 1 時勾新的取代舊的，其餘情況已達上限時不再加選。
 */
class AreaOptionAdapter(
    private val onSelectedChanged: (ArrayList<BaseOptionType>) -> Unit
) : RecyclerView.Adapter<AreaOptionAdapter.ViewHolder>() {

    /**
     * Upper limit on selections; a value of 1 switches to single choice, where the newest check
     * replaces the old one.
     */
    var maxCount = 50

    private val items = ArrayList<BaseOptionType>()
    private val selectedList = ArrayList<BaseOptionType>()

    class ViewHolder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)

    fun setItems(list: List<BaseOptionType>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Copies the given list, so later edits here do not reach the caller's list; null clears the
     * selection.
     */
    fun setmSelectedList(list: ArrayList<BaseOptionType>?) {
        selectedList.clear()
        list?.let { selectedList.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_search_check_item, parent, false) as CheckBox)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val checkBox = holder.checkBox
        checkBox.text = item.nameA
        // Start padding is layer times 24 pixels with a floor of 1, so layers 0 and 1 both get 24
        // and layer 3 gets 72.
        checkBox.setPaddingRelative(item.layer.coerceAtLeast(1) * 24, checkBox.paddingTop, checkBox.paddingEnd, checkBox.paddingBottom)
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = selectedList.any { it.no == item.no }
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // In single choice the old pick is dropped before the add, so the list always
                // holds at most one item.
                if (maxCount == 1) {
                    selectedList.clear()
                } else if (selectedList.size >= maxCount) {
                    // Over the cap, the box is unchecked again. That re-runs this listener through
                    // the unchecked branch, which removes nothing and reports the unchanged
                    // selection.
                    checkBox.isChecked = false
                    return@setOnCheckedChangeListener
                }
                selectedList.add(item)
            } else {
                selectedList.removeAll { it.no == item.no }
            }
            // Redraws every row so the area that was just replaced shows as unchecked.
            if (maxCount == 1) notifyDataSetChanged()
            onSelectedChanged(ArrayList(selectedList))
        }
    }

    override fun getItemCount(): Int = items.size
}
