/*
 * Lists map keyword records by their keyword text. A tap reports the bound MapKeywordItemData to
 * RecordCallBack. The delete button removes the row from the caller's dataList, animates the
 * removal and then reports the removed item, so the callback sees a list that no longer holds it.
 */
package dorvovia.app1111.view.Search.SearchAdapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorderel.api.data.JobData.MapKeywordItemData
import dorvovia.app1111.InterViewCallback.RecordCallBack
import dorvovia.app1111.R

/**
 * 地圖關鍵字紀錄：點選回報該筆；刪除時先從清單移除再回報。
 */
class RecordAdapter(
    activity: Activity?,
    private val callBack: RecordCallBack,
    private val dataList: MutableList<MapKeywordItemData>
) : RecyclerView.Adapter<RecordAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.record_item_text)
        val deleteButton: View = view.findViewById(R.id.delete_button)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_search_keyword_record_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = dataList[position]
        holder.text.text = data.keyword
        // data is the item this holder was bound to. Removals elsewhere move the holder without
        // rebinding it, but it still shows the same item, so reporting data stays correct even
        // when its index has changed.
        holder.text.setOnClickListener { callBack.SearchRecordCallback(data) }
        holder.deleteButton.setOnClickListener {
            // The index is reread at click time because earlier removals shift positions without a
            // rebind. NO_POSITION means the row is already being removed, so the click does
            // nothing.
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            dataList.removeAt(pos)
            notifyItemRemoved(pos)
            callBack.SearchRecordDeleteCallback(data)
        }
    }

    override fun getItemCount(): Int = dataList.size
}
