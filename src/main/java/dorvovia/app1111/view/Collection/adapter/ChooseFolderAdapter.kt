package dorvovia.app1111.view.Collection.adapter

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * 「選擇收藏分類」底部選單的列表：各分類一列，最後一列為「新增分類」
 */
class ChooseFolderAdapter(
    private val list: List<ItemData>,
    private val onItemClick: (ItemData) -> Unit
) : RecyclerView.Adapter<ChooseFolderAdapter.ViewHolder>() {

    sealed class ItemData {
        // 一個收藏分類
        data class Item(val folderId: Int, val folderName: String, val totalCount: Int) : ItemData()

        // 新增分類
        data class AddFolder(val title: String) : ItemData()
    }

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 16f, parent.resources.displayMetrics
        ).toInt()
        val textView = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setPadding(padding, padding, padding, padding)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }
        return ViewHolder(textView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.textView.text = when (item) {
            is ItemData.Item -> "${item.folderName} (${item.totalCount})"
            is ItemData.AddFolder -> "+ ${item.title}"
        }
        holder.textView.setOnClickListener { onItemClick(item) }
    }

    override fun getItemCount(): Int = list.size
}
