/*
 * Lists the user's resumes as option rows, each with a fixed Edit label. Tapping the name reports
 * the resume's GUID through MapFilterResumeCallBack. Tapping Edit reports the row's position at
 * click time instead, so the receiver of that callback must index the same list this adapter
 * shows.
 */
package dorvovia.app1111.view.Search.SearchAdapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorderel.api.data.JobData.ResumeData
import dorvovia.app1111.InterViewCallback.MapFilterResumeCallBack
import dorvovia.app1111.R

/**
 * 地圖篩選的履歷清單：點履歷名稱以該履歷找職缺，點「編輯」開啟該履歷。
 */
class UserResumeAdapter(
    private val activity: Activity,
    private val dataList: List<ResumeData>?,
    private val callBack: MapFilterResumeCallBack
) : RecyclerView.Adapter<UserResumeAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.item_title)
        val edit: TextView = view.findViewById(R.id.item_content)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_search_option_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null list counts as zero rows. A position past the end returns early and leaves the
        // recycled view's old text and listeners in place.
        val data = dataList?.getOrNull(position) ?: return
        holder.title.text = data.resumeName
        holder.edit.text = activity.getString(R.string.edit)
        holder.title.setOnClickListener { callBack.OnFilterResumeCallBack(data.resumeGuid) }
        holder.edit.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            // NO_POSITION means the row is leaving the list, so the edit tap is dropped.
            if (pos != RecyclerView.NO_POSITION) callBack.OnFilterResumeEditCallBack(pos)
        }
    }

    override fun getItemCount(): Int = dataList?.size ?: 0
}
