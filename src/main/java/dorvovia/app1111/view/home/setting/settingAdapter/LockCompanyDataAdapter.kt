/*
 * Binds a fixed list of blocked keywords to rows that show the keyword and a delete button.
 * Tapping the keyword reports an edit and tapping delete reports a deletion. Each report carries
 * the row's current adapter position and the displayed name.
 */
package dorvovia.app1111.view.home.setting.settingAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorderel.api.data.JobData.CorpHideData
import dorvovia.app1111.InterViewCallback.LockCompanyDeleteAndEdit
import dorvovia.app1111.R
import dorvovia.app1111.core_lib.helper.LanguageHelper

/**
 * 已封鎖（隱藏履歷）的公司或產業關鍵字，每列可刪除。
 */
class LockCompanyDataAdapter(
    private val dataList: List<CorpHideData>,
    private val listener: LockCompanyDeleteAndEdit
) : RecyclerView.Adapter<LockCompanyDataAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val keyword: TextView = view.findViewById(R.id.lock_keyword)
        val deleteButton: TextView = view.findViewById(R.id.delete_button)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_lock_company, parent, false))

    /**
     * The list is held as given, so the adapter learns of changes only through a notify call or
     * when it is replaced.
     */
    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null key shows as empty text and is passed to the listener as an empty string.
        val name = dataList[position].companyKey ?: ""
        holder.keyword.text = name
        // bindingAdapterPosition is read at click time, so it reflects moves since binding and can
        // be NO_POSITION (-1) while the row is being removed.
        holder.keyword.setOnClickListener { listener.OnEdit(holder.bindingAdapterPosition, name) }
        holder.deleteButton.text = LanguageHelper.INSTANCE.getTranslatedText(R.string.delete)
        holder.deleteButton.setOnClickListener { listener.OnDelete(holder.bindingAdapterPosition, name) }
    }
}
