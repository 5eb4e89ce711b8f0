/*
 * Shows each InfoNewsPushData title in one row. The adapter keeps the list reference it was given
 * and never copies or changes it, so whoever owns that list must notify the adapter after changing
 * it.
 */
package dorvovia.app1111.view.home.InfoNews

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorderel.api.data.JobData.InfoNewsPushData
import dorvovia.app1111.R
import dorvovia.app1111.view.home.HomeTab.HomeTabChildClickListener

/**
 * 首頁橫向的贊助資訊輪播，點擊交給 HomeTabChildClickListener.onInfoNewsClick。
 */
class InfoNewsAdapter(
    private val dataList: ArrayList<InfoNewsPushData>,
    private val listener: HomeTabChildClickListener
) : RecyclerView.Adapter<InfoNewsAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.info_news_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_info_news, parent, false))

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = dataList[position]
        holder.title.text = data.title
        // Captures the bound data object, so a click passes the item as of the last bind rather
        // than looking it up again by position.
        holder.itemView.setOnClickListener { listener.onInfoNewsClick(data) }
    }
}
