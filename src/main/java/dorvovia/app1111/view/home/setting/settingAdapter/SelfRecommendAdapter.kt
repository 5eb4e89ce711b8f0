/*
 * Shows a list of MemoData cover-letter rows in a RecyclerView, each with a title, body text and
 * an edit button. The host assigns dataList to redraw the rows and registers a single edit
 * callback with setOnEditClick; onBindViewHolder hands the tapped row's MemoData to that callback.
 */
package dorvovia.app1111.view.home.setting.settingAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorderel.api.data.JobData.MemoData
import dorvovia.app1111.R
import dorvovia.app1111.core_lib.helper.LanguageHelper

/**
 * 自薦信（求職信）列表，每列可編輯。
 */
class SelfRecommendAdapter : RecyclerView.Adapter<SelfRecommendAdapter.ViewHolder>() {

    var dataList: List<MemoData> = emptyList()
        set(value) {
            field = value
            // Every assignment redraws the whole list, because no diffing is done between the old
            // and new lists; an empty list shows no rows.
            notifyDataSetChanged()
        }

    private var onEditClick: ((MemoData) -> Unit)? = null

    fun setOnEditClick(listener: (MemoData) -> Unit) {
        onEditClick = listener
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.memo_title)
        val content: TextView = view.findViewById(R.id.memo_content)
        val editButton: TextView = view.findViewById(R.id.edit_button)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_self_recommend, parent, false))

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val memo = dataList[position]
        holder.title.text = memo.title
        holder.content.text = memo.content
        holder.editButton.text = LanguageHelper.INSTANCE.getTranslatedText(R.string.edit)
        // The click listener captures this row's memo when the row is bound, so a rebind replaces
        // it; if no callback was set, a tap does nothing.
        holder.editButton.setOnClickListener { onEditClick?.invoke(memo) }
    }
}
