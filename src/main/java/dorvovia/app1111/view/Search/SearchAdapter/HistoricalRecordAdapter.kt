/*
 * Lists saved search records. Each row shows its summary text, with the matching time entry on a
 * second line when there is one. Taps and deletions are reported to SearchRecordCallback by the
 * row's adapter position at click time. A delete first removes the entry from dataList and, when
 * present, from timeList. Both lists are the caller's own objects, so the caller's lists have
 * already shrunk when the delete callback runs.
 */
package dorvovia.app1111.view.Search.SearchAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dorvovia.app1111.InterViewCallback.SearchRecordCallback
import dorvovia.app1111.R

/**
 * 搜尋紀錄列：條件摘要（有時間時接在下一行），點選或刪除時以目前的位置回報；刪除後該列即移除。
 */
class HistoricalRecordAdapter(
    private val dataList: ArrayList<String>,
    private val timeList: ArrayList<String>?,
    private val callback: SearchRecordCallback
) : RecyclerView.Adapter<HistoricalRecordAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.record_item_text)
        val deleteButton: View = view.findViewById(R.id.delete_button)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_search_keyword_record_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // timeList may be null or shorter than dataList. In either case getOrNull gives null and
        // the row shows only the summary.
        val time = timeList?.getOrNull(position)
        holder.text.text = if (time.isNullOrEmpty()) dataList[position] else dataList[position] + "\n" + time
        holder.text.setOnClickListener {
            // The position is read at tap time because earlier deletions shift rows without
            // rebinding them. NO_POSITION means the row is already leaving, so the tap is ignored.
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) callback.SearchRecordCallback(pos)
        }
        holder.deleteButton.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            dataList.removeAt(pos)
            // This check leaves timeList alone when it is shorter than dataList and the deleted
            // index lies past its end.
            if (timeList != null && pos < timeList.size) timeList.removeAt(pos)
            notifyItemRemoved(pos)
            callback.SearchRecordDeleteCallback(pos)
        }
    }

    override fun getItemCount(): Int = dataList.size
}
