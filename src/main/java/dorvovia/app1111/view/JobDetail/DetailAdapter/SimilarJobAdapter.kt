/*
 * Shows similar jobs as cards through a ListAdapter that diffs by job id. onBindViewHolder fills
 * the text, the read background, the heart icon and the application-box button from each
 * SimilarJobViewData. Taps go to the caller's listeners with the holder's current adapter
 * position. The adapter changes no state itself, so the caller must submit a new list with updated
 * flags before the icons change.
 */
package dorvovia.app1111.view.JobDetail.DetailAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import dorvovia.app1111.Data.SimilarJobViewData
import dorvovia.app1111.InterViewCallback.ItemLstener
import dorvovia.app1111.R

/**
 * 職缺頁下方「相似職缺」的橫向卡片：職稱、公司、地區與薪資、收藏與加入應徵箱。
 * 已讀的卡片以 readColor 為底色，職稱以 primaryColor 顯示。
 */
class SimilarJobAdapter(
    @ColorInt private val primaryColor: Int,
    @ColorInt private val readColor: Int,
    private val itemListener: ItemLstener?,
    private val jobCollectIconClickListener: OnJobCollectIconClickListener,
    private val applicationBoxButtonClickListener: OnApplicationBoxButtonClickListener
) : ListAdapter<SimilarJobViewData, SimilarJobAdapter.ViewHolder>(DIFF_CALLBACK) {

    interface OnJobCollectIconClickListener {
        fun onJobCollectIconClick(similarJobPosition: Int, similarJobViewData: SimilarJobViewData)
    }

    interface OnApplicationBoxButtonClickListener {
        fun onApplicationBoxButtonClick(similarJobPosition: Int, similarJobViewData: SimilarJobViewData)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_similar_job, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = getItem(position)
        val job = data.similarJobData
        val context = holder.itemView.context

        holder.jobName.text = job.job_name
        holder.jobName.setTextColor(primaryColor)
        holder.companyName.text = job.corp_name
        // Joins area and salary with " | ", leaving out null or empty parts. Example: only an area
        // present shows just the area with no separator.
        holder.jobInfo.text = listOf(job.area, job.salary).filter { !it.isNullOrEmpty() }.joinToString(" | ")
        // Both branches set the background, so a recycled card does not keep an earlier item's
        // read color.
        if (data.isRead) {
            holder.itemView.setBackgroundColor(readColor)
        } else {
            holder.itemView.setBackgroundResource(R.drawable.item_border_gray_40)
        }

        holder.collectIcon.setImageResource(if (data.isCollect) R.drawable.list_heart_selected else R.drawable.list_heart)
        holder.collectIcon.setOnClickListener {
            // bindingAdapterPosition is read at tap time, so it reflects moves since binding; it
            // is RecyclerView.NO_POSITION while the item is being removed.
            jobCollectIconClickListener.onJobCollectIconClick(holder.bindingAdapterPosition, data)
        }

        holder.applicationBoxButton.text = context.getString(
            if (data.isAddToApplicationBox) R.string.detailJob_AlreadyAddedApplyBox else R.string.detailJob_AddToApplyBox
        )
        // Start-side drawable, which is the left in left-to-right layouts; the zeros clear the
        // other three sides.
        holder.applicationBoxButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (data.isAddToApplicationBox) R.drawable.icon_list_application_box_selected else R.drawable.icon_list_application_box,
            0, 0, 0
        )
        holder.applicationBoxButton.setTextColor(
            if (data.isAddToApplicationBox) ContextCompat.getColor(context, R.color.gray) else primaryColor
        )
        holder.applicationBoxButton.setOnClickListener {
            applicationBoxButtonClickListener.onApplicationBoxButtonClick(holder.bindingAdapterPosition, data)
        }

        holder.itemView.setOnClickListener {
            // The item listener is optional; with null, tapping the card does nothing.
            itemListener?.ItemListener(holder.bindingAdapterPosition, job.job_id)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val jobName: TextView = itemView.findViewById(R.id.similar_job_name)
        val companyName: TextView = itemView.findViewById(R.id.similar_job_company)
        val jobInfo: TextView = itemView.findViewById(R.id.similar_job_info)
        val collectIcon: ImageView = itemView.findViewById(R.id.similar_job_collect)
        val applicationBoxButton: TextView = itemView.findViewById(R.id.similar_job_application_box)
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SimilarJobViewData>() {
            // Items match by job id, so a new list keeps existing cards in place and animates only
            // jobs that moved, arrived or left.
            override fun areItemsTheSame(oldItem: SimilarJobViewData, newItem: SimilarJobViewData): Boolean =
                oldItem.similarJobData.job_id == newItem.similarJobData.job_id

            // Only the three flags are compared, so a card rebinds when its collect, read or
            // application-box state changes.
            override fun areContentsTheSame(oldItem: SimilarJobViewData, newItem: SimilarJobViewData): Boolean =
                oldItem.isCollect == newItem.isCollect &&
                    oldItem.isRead == newItem.isRead &&
                    oldItem.isAddToApplicationBox == newItem.isAddToApplicationBox
        }
    }
}
