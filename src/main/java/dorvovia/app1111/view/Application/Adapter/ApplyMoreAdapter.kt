package dorvovia.app1111.view.Application.Adapter

import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import dorvovia.app1111.Data.ApplyMoreItemData
import dorvovia.app1111.R
import dorvovia.app1111.core_lib.helper.LanguageHelper

/**
 * 一起應徵的相似職缺卡片：勾選框、職稱、公司、地區與薪資、收藏愛心與應徵箱按鈕。
 * 每個事件以列的位置（index）回報。
 */
class ApplyMoreAdapter(
    private val isFullTimeMode: Boolean,
    private val onCardDetailClick: (index: Int) -> Unit,
    private val onSelectChanged: (index: Int, selected: Boolean) -> Unit,
    private val onCollectClick: (index: Int, hasCollected: Boolean) -> Unit,
    private val onApplicationBoxClick: (index: Int, hasDelivered: Boolean) -> Unit
) : ListAdapter<ApplyMoreItemData, ApplyMoreAdapter.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ApplyMoreItemData>() {
            override fun areItemsTheSame(oldItem: ApplyMoreItemData, newItem: ApplyMoreItemData): Boolean =
                oldItem.similarJobData.job_id == newItem.similarJobData.job_id

            override fun areContentsTheSame(oldItem: ApplyMoreItemData, newItem: ApplyMoreItemData): Boolean =
                oldItem.isSelected == newItem.isSelected &&
                        oldItem.isCollected == newItem.isCollected &&
                        oldItem.isAddToApplicationBox == newItem.isAddToApplicationBox
        }
    }

    class ViewHolder(
        itemView: View,
        val checkBox: CheckBox,
        val jobName: TextView,
        val companyName: TextView,
        val info: TextView,
        val collectIcon: ImageView,
        val applicationBoxButton: TextView
    ) : RecyclerView.ViewHolder(itemView)

    private fun primaryColor(view: View) = ContextCompat.getColor(
        view.context, if (isFullTimeMode) R.color.blue_color else R.color.part_time_blue_color
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val density = context.resources.displayMetrics.density
        val padding = (16 * density).toInt()
        val card = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
        }
        val checkBox = CheckBox(context)
        card.addView(checkBox)
        val texts = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val jobName = TextView(context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f) }
        val companyName = TextView(context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f) }
        val info = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            setTextColor(ContextCompat.getColor(context, R.color.gray_text))
        }
        val applicationBoxButton = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            setPadding(0, padding / 2, 0, 0)
            compoundDrawablePadding = padding / 4
        }
        texts.addView(jobName)
        texts.addView(companyName)
        texts.addView(info)
        texts.addView(applicationBoxButton)
        card.addView(texts, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        val collectIcon = ImageView(context)
        card.addView(collectIcon, LinearLayout.LayoutParams((24 * density).toInt(), (24 * density).toInt()))
        return ViewHolder(card, checkBox, jobName, companyName, info, collectIcon, applicationBoxButton)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        val job = item.similarJobData
        val context = holder.itemView.context
        val primaryColor = primaryColor(holder.itemView)

        holder.jobName.text = job.job_name
        holder.jobName.setTextColor(primaryColor)
        holder.companyName.text = job.corp_name
        holder.info.text = listOf(job.area, job.salary).filter { !it.isNullOrEmpty() }.joinToString(" | ")

        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.isChecked = item.isSelected
        holder.checkBox.buttonTintList = ColorStateList.valueOf(primaryColor)
        holder.checkBox.setOnCheckedChangeListener { _, isChecked ->
            onSelectChanged(holder.bindingAdapterPosition, isChecked)
        }

        holder.collectIcon.setImageResource(if (item.isCollected) R.drawable.list_heart_selected else R.drawable.list_heart)
        holder.collectIcon.setOnClickListener { onCollectClick(holder.bindingAdapterPosition, item.isCollected) }

        holder.applicationBoxButton.text = LanguageHelper.INSTANCE.getTranslatedText(
            if (item.isAddToApplicationBox) R.string.detailJob_AlreadyAddedApplyBox else R.string.detailJob_AddToApplyBox
        )
        holder.applicationBoxButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (item.isAddToApplicationBox) R.drawable.icon_list_application_box_selected else R.drawable.icon_list_application_box,
            0, 0, 0
        )
        holder.applicationBoxButton.setTextColor(
            if (item.isAddToApplicationBox) ContextCompat.getColor(context, R.color.gray) else primaryColor
        )
        holder.applicationBoxButton.setOnClickListener {
            onApplicationBoxClick(holder.bindingAdapterPosition, item.isAddToApplicationBox)
        }

        holder.itemView.setOnClickListener { onCardDetailClick(holder.bindingAdapterPosition) }
    }
}
