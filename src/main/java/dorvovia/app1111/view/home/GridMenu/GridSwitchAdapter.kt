/*
 * Shows menu items, each row with an icon and a title. setDataList clears dataList, refills it
 * from the given list and redraws every row, so later changes to the caller's list don't show
 * until it is called again. Titles are translated by LanguageHelper at bind time, and a tap passes
 * the item to the listener set by setOnItemClick.
 */
package dorvovia.app1111.view.home.GridMenu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dorvovia.app1111.R
import dorvovia.app1111.core_lib.helper.LanguageHelper

/**
 * 選單頁的項目列表，每列一個圖示與標題。
 */
class GridSwitchAdapter : RecyclerView.Adapter<GridSwitchAdapter.ViewHolder>() {

    private val dataList = ArrayList<GridMenuData>()
    private var onItemClick: ((GridMenuData) -> Unit)? = null

    fun setDataList(list: ArrayList<GridMenuData>) {
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnItemClick(listener: (GridMenuData) -> Unit) {
        onItemClick = listener
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.grid_menu_icon)
        val title: TextView = view.findViewById(R.id.grid_menu_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_grid_menu, parent, false))

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = dataList[position]
        holder.icon.setImageResource(item.iconRes)
        holder.title.text = LanguageHelper.INSTANCE.getTranslatedText(item.titleRes)
        // The listener is read when the click happens, so one set after binding still gets taps;
        // with none set, taps do nothing.
        holder.itemView.setOnClickListener { onItemClick?.invoke(item) }
    }
}
