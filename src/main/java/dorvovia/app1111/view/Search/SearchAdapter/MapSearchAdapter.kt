/*
 * Renders a list of option rows, each with a title and its current selection, and reports the
 * tapped row's tag through MapSearchItemCallBack. The adapter keeps the given list as is and never
 * changes it. SearchCompanyMoreFragment, for one, builds a new adapter to show updated selections.
 */
package dorvovia.app1111.view.Search.SearchAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dorvovia.app1111.InterViewCallback.MapSearchItemCallBack
import dorvovia.app1111.R
import dorvovia.app1111.view.Search.Data.MapSearchData

/**
 * 地圖關鍵字頁的選項（住家、地區、捷運…）：標題與目前選擇，點選回報其 tag。
 */
class MapSearchAdapter(
    context: Context?,
    private val dataList: List<MapSearchData>,
    private val callBack: MapSearchItemCallBack
) : RecyclerView.Adapter<MapSearchAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.item_title)
        val content: TextView = view.findViewById(R.id.item_content)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_search_option_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = dataList[position]
        holder.title.text = data.title
        // content may be null, in which case it is shown as empty text.
        holder.content.text = data.content.orEmpty()
        // The row is identified to the callback by its tag, not its position. In
        // SearchCompanyMoreFragment, tag 0 is staff count and tag 1 is benefits.
        holder.itemView.setOnClickListener { callBack.onItemClick(data.tag) }
    }

    override fun getItemCount(): Int = dataList.size
}
