/*
 * Shows job entries in a RecyclerView, filling each card from a JobViewData and passing clicks on
 * the card, the heart icon and the application-box button to optional listeners. ListAdapter diffs
 * each submitted list with DiffItemCallback, matching entries by jobId. When only the collect flag
 * or the application-box flag changes, the callback returns a string payload, and onBindViewHolder
 * uses it to refresh just that icon. Colours for the location marker, salary text and read cards
 * come in through the constructor and are applied on every bind.
 */
package dorvovia.app1111.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import dorvovia.app1111.Data.JobViewData
import dorvovia.app1111.R
import dorvovia.app1111.databinding.ViewJobItemBinding
import dorvovia.app1111.helper.JobViewHelper

/**
 * A null readBackgroundColor means read jobs keep the default list background; a null listener
 * means that click is ignored.
 */
class JobAdapter(
    @ColorInt private val workLocationMarkerColor: Int,
    @ColorInt private val workTreatmentTextColor: Int,
    @ColorInt private val readBackgroundColor: Int? = null,
    private val onItemClickListener: OnItemClickListener? = null,
    private val onJobCollectIconClickListener: OnJobCollectIconClickListener? = null,
    private val onApplicationBoxButtonClickListener: OnApplicationBoxButtonClickListener? = null
) : ListAdapter<JobViewData, JobAdapter.ViewHolder>(DiffItemCallback()) {
    /**
     * Declared inner so it can call getItem and read the adapter's colours and application-box
     * listener.
     */
    inner class ViewHolder(val binding: ViewJobItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            position: Int,
            onItemClickListener: OnItemClickListener?,
            onJobCollectIconClickListener: OnJobCollectIconClickListener?
        ) {
            val data = getItem(position)
            binding.jobName.text = data.jobName
            binding.companyName.text = data.companyName
            binding.workLocation.run {
                text = data.workplace
                // Index 0 is the start drawable; the block is skipped when the text view has none.
                compoundDrawablesRelative.getOrNull(0)?.run {
                    // SRC_IN keeps the icon's shape (alpha) and fills it with the marker colour.
                    this.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        workLocationMarkerColor,
                        BlendModeCompat.SRC_IN
                    )
                    // Sets the tinted drawable back as the start drawable and clears the top, end
                    // and bottom slots.
                    setCompoundDrawablesRelative(this, null, null, null)
                }
            }
            binding.workTreatment.run {
                text = data.salary
                setTextColor(workTreatmentTextColor)
            }
            JobViewHelper.setTagLayout(
                binding.tagLayout,
                data.urgent,
                data.replyDays,
                isHandpicked = !data.handpickedUrl.isNullOrEmpty()
            )
            bindCollectIcon(data.isCollect)
            bindApplicationBoxButton(data.isAddToApplicationBox, data)
            // Listeners are reassigned on every bind so a recycled card reports its current item.
            binding.root.setOnClickListener { onItemClickListener?.onItemClick(data) }
            // The position passed here is fixed when the card is bound, whereas the
            // application-box listener reads bindingAdapterPosition at click time.
            binding.collectButton.setOnClickListener { onJobCollectIconClickListener?.onJobCollectIconClick(position, data) }
            // Both branches set a colour, so a recycled card never keeps the previous item's
            // background.
            binding.root.setCardBackgroundColor(
                if (data.isRead && readBackgroundColor != null) readBackgroundColor
                else ContextCompat.getColor(binding.root.context, R.color.list_background)
            )
        }

        fun bindApplicationBoxButton(isAddToApplicationBox: Boolean, data: JobViewData) {
            // Both branches set an image so a recycled view never shows the previous item's state.
            if (isAddToApplicationBox) binding.applicationBoxButton.setImageResource(R.drawable.icon_list_application_box_selected)
            else binding.applicationBoxButton.setImageResource(R.drawable.icon_list_application_box)
            binding.applicationBoxButton.setOnClickListener {
                this@JobAdapter.onApplicationBoxButtonClickListener?.onApplicationBoxButtonClick(
                    bindingAdapterPosition,
                    data
                )
            }
        }

        fun bindCollectIcon(isCollect: Boolean) {
            binding.collectButton.setImageResource(if (isCollect) R.drawable.list_heart_selected else R.drawable.list_heart)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(data: JobViewData)
    }

    interface OnJobCollectIconClickListener {
        fun onJobCollectIconClick(position: Int, data: JobViewData)
    }

    interface OnApplicationBoxButtonClickListener {
        fun onApplicationBoxButtonClick(position: Int, data: JobViewData)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ViewJobItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        if (payloads.isEmpty()) super.onBindViewHolder(holder, position, payloads)
        else {
            // Only the first payload is checked; a payload that matches neither constant changes
            // nothing here.
            when (payloads[0]) {
                UPDATE_COLLECT_ICON -> getItem(position).let { holder.bindCollectIcon(it.isCollect) }
                UPDATE_APPLICATION_BOX_BUTTON -> {
                    getItem(position).let { job -> holder.bindApplicationBoxButton(job.isAddToApplicationBox, job) }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position, onItemClickListener, onJobCollectIconClickListener)
    }

    class DiffItemCallback : DiffUtil.ItemCallback<JobViewData>() {
        override fun areItemsTheSame(oldItem: JobViewData, newItem: JobViewData): Boolean {
            // jobId decides identity, so a job whose fields change is treated as the same item
            // updated in place.
            return oldItem.jobId == newItem.jobId
        }

        override fun areContentsTheSame(oldItem: JobViewData, newItem: JobViewData): Boolean {
            return oldItem == newItem
        }

        /**
         * DiffUtil calls this only for items with equal jobId whose contents differ. The first
         * matching branch wins, so if both flags flip, only UPDATE_COLLECT_ICON is returned. Null
         * is returned when only other fields differ, such as isRead.
         */
        override fun getChangePayload(oldItem: JobViewData, newItem: JobViewData): Any? {
            return when {
                oldItem.isCollect != newItem.isCollect -> UPDATE_COLLECT_ICON

                oldItem.isAddToApplicationBox != newItem.isAddToApplicationBox -> UPDATE_APPLICATION_BOX_BUTTON

                else -> null
            }
        }
    }

    companion object {
        /**
         * Payload tokens shared by getChangePayload and the payload branch of onBindViewHolder,
         * compared by string equality.
         */
        private const val UPDATE_COLLECT_ICON = "update_collect_icon"
        private const val UPDATE_APPLICATION_BOX_BUTTON = "update_application_box"
    }
}
