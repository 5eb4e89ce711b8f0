/*
 * Binds one checkbox row per role, with the icon at the same position. The chosen roles live in
 * selectedList and are matched by no, so they survive rebinding and returning to this step. Each
 * check change reports a copy of the selection to the listener.
 */
package dorvovia.app1111.view.QuicklySearch

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.lorderel.api.data.JobPost.BaseMenuType
import dorvovia.app1111.InterViewCallback.QuicklySearchListClickListener
import dorvovia.app1111.R

/**
 * 快速配對第一步：工作性質（圖示與名稱），可複選，每次變動以 ItemMenuOnClickListener 回報已選的項目。
 * 已選項目保留在轉接器內，返回此步時仍在。
 */
class QuicklySearchFirstAdapter(
    activity: Activity?,
    private val roles: ArrayList<BaseMenuType>,
    private val icons: IntArray,
    private val listener: QuicklySearchListClickListener
) : RecyclerView.Adapter<QuicklySearchFirstAdapter.ViewHolder>() {

    private val selectedList = ArrayList<BaseMenuType>()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.item_icon)
        val checkBox: CheckBox = view.findViewById(R.id.check_item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_quickly_search_first_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val role = roles[position]
        icons.getOrNull(position)?.let { holder.icon.setImageResource(it) }
        holder.checkBox.text = role.des
        // Detaching first stops the isChecked restore on a recycled holder from firing the
        // previous role's listener and altering selectedList.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.isChecked = selectedList.any { it.no == role.no }
        holder.checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) selectedList.add(role) else selectedList.removeAll { it.no == role.no }
            // A fresh copy lets the listener keep the list without it changing later.
            listener.ItemMenuOnClickListener(ArrayList(selectedList))
        }
        // A row tap toggles the checkbox, so it goes through the same listener as a direct tap.
        holder.itemView.setOnClickListener { holder.checkBox.toggle() }
    }

    override fun getItemCount(): Int = roles.size
}
