/*
 * Shows keyword records, each with text and a delete button, and reports taps to two listener
 * interfaces by the keyword string, not by position. The adapter never edits its own list: a
 * delete only calls OnDeleteButtonClickListener. The row disappears once the caller submits a new
 * list, which DiffUtil compares by string equality.
 */
package dorvovia.app1111.view.Search.SearchAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import dorvovia.app1111.R

/**
 * 關鍵字紀錄列：點文字回報該關鍵字，點刪除鈕回報要刪的關鍵字。
 */
class SearchKeywordRecordAdapter(
    private val onItemClickListener: OnItemClickListener,
    private val onDeleteButtonClickListener: OnDeleteButtonClickListener
) : ListAdapter<String, SearchKeywordRecordAdapter.ViewHolder>(DiffItemCallback()) {

    interface OnItemClickListener {
        fun onItemClick(text: String)
    }

    interface OnDeleteButtonClickListener {
        fun onDeleteButtonClick(text: String)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.record_item_text)
        val deleteButton: View = view.findViewById(R.id.delete_button)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_search_keyword_record_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Both listeners capture this keyword. Because items are identified by their text, the
        // reported value stays right even after the row moves.
        val text = getItem(position)
        holder.text.text = text
        holder.text.setOnClickListener { onItemClickListener.onItemClick(text) }
        holder.deleteButton.setOnClickListener { onDeleteButtonClickListener.onDeleteButtonClick(text) }
    }

    private class DiffItemCallback : DiffUtil.ItemCallback<String>() {
        /**
         * Both checks compare strings by value, so two equal keywords in one list are treated as
         * the same item.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
    }
}
