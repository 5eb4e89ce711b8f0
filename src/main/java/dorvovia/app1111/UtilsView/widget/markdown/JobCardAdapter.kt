/*
 * A RecyclerView adapter listing the job cards of an assistant reply, optionally capped with a
 * trailing "more" row. isLimited derives from expanded, limitVisible and the list size. It drives
 * the item count, the view types and updateItem, so all three agree on which positions are cards.
 * Tapping more sets expanded, which lifts the cap from then on, and then notifies the listener.
 * Each card reads the application-box state when bound and forwards taps on itself and its two
 * buttons to the registered lambdas.
 */
package dorvovia.app1111.UtilsView.widget.markdown

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorderel.newapi.model.aiAssistant.AIAssistantMessageModel
import dorvovia.app1111.R
import dorvovia.app1111.core_lib.helper.LanguageHelper
import dorvovia.app1111.holder.ApplicationBoxDataHolder

/**
 * AI 小幫手回覆中的職缺卡片。
 * 未展開且職缺數超過 limitVisible（大於 0 才限制）時，只顯示前 limitVisible 張，最後一列為「更多」；
 * 點「更多」後全部顯示。應徵箱按鈕的文字依 ApplicationBoxDataHolder 是否已有該職缺決定。
 */
class JobCardAdapter(
    private var expanded: Boolean,
    private val limitVisible: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_JOB_CARD = 0
        private const val TYPE_MORE = 1
    }

    /**
     * setData replaces the whole contents.
     */
    private val jobCards = mutableListOf<AIAssistantMessageModel.JobCard>()

    private var onJobCardClick: ((AIAssistantMessageModel.JobCard) -> Unit)? = null
    private var onJobCardApplicationBox: ((AIAssistantMessageModel.JobCard) -> Unit)? = null
    private var onJobCardApplyJob: ((AIAssistantMessageModel.JobCard) -> Unit)? = null
    private var onMoreJobClick: (() -> Unit)? = null

    /**
     * limitVisible 3 with 5 cards is limited; with 3 cards it is not, as a more row would reveal
     * nothing. A limit of 0 or below never limits.
     */
    private val isLimited: Boolean
        get() = !expanded && limitVisible > 0 && jobCards.size > limitVisible

    fun setData(list: List<AIAssistantMessageModel.JobCard>) {
        jobCards.clear()
        jobCards.addAll(list)
        // Full refresh, since the count and the more row may change.
        notifyDataSetChanged()
    }

    fun setOnJobCardClick(listener: (AIAssistantMessageModel.JobCard) -> Unit) {
        onJobCardClick = listener
    }

    fun setOnJobCardApplicationBox(listener: (AIAssistantMessageModel.JobCard) -> Unit) {
        onJobCardApplicationBox = listener
    }

    fun setOnJobCardApplyJob(listener: (AIAssistantMessageModel.JobCard) -> Unit) {
        onJobCardApplyJob = listener
    }

    fun setOnMoreJobClick(listener: () -> Unit) {
        onMoreJobClick = listener
    }

    /**
     * 重新繪製該職缺的卡片（例如加入 / 移出應徵箱之後）；沒有顯示的職缺不處理。
     */
    fun updateItem(jobId: String) {
        // Only shown cards are refreshed: position limitVisible is the more row and later
        // positions do not exist. Every card with a matching id is notified.
        val visibleCount = if (isLimited) limitVisible else jobCards.size
        jobCards.forEachIndexed { index, jobCard ->
            if (index < visibleCount && jobCard.jobId == jobId) notifyItemChanged(index)
        }
    }

    /**
     * The extra slot is the more row: limit 3 and 5 cards give 4 items.
     */
    override fun getItemCount(): Int = if (isLimited) limitVisible + 1 else jobCards.size

    /**
     * Only the slot after the last shown card is the more row; every other position equals its
     * card index, which onBindViewHolder relies on.
     */
    override fun getItemViewType(position: Int): Int =
        if (isLimited && position == limitVisible) TYPE_MORE else TYPE_JOB_CARD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_MORE) {
            MoreViewHolder(inflater.inflate(R.layout.item_markdown_job_card_more, parent, false))
        } else {
            JobCardViewHolder(inflater.inflate(R.layout.item_markdown_job_card, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is JobCardViewHolder -> holder.bind(jobCards[position])
            is MoreViewHolder -> holder.bind()
        }
    }

    private fun getText(resId: Int): String = LanguageHelper.INSTANCE.getTranslatedText(resId)

    inner class JobCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val jobName: TextView = itemView.requireViewById(R.id.job_card_job_name)
        private val organName: TextView = itemView.requireViewById(R.id.job_card_organ_name)
        private val city: TextView = itemView.requireViewById(R.id.job_card_city)
        private val salary: TextView = itemView.requireViewById(R.id.job_card_salary)
        private val applicationBox: TextView = itemView.requireViewById(R.id.job_card_application_box)
        private val apply: TextView = itemView.requireViewById(R.id.job_card_apply)

        fun bind(jobCard: AIAssistantMessageModel.JobCard) {
            jobName.text = jobCard.jobName.orEmpty()
            organName.text = jobCard.organName.orEmpty()
            // Null or blank parts are dropped so no stray space appears: city1 "X" and city2 null
            // give "X".
            city.text = listOfNotNull(jobCard.city1, jobCard.city2).filter { it.isNotBlank() }.joinToString(" ")
            salary.text = jobCard.salary.orEmpty()

            // Read on every bind, so updateItem shows the new state; a non-numeric jobId is looked
            // up as null.
            val isInApplicationBox = ApplicationBoxDataHolder.INSTANCE.containsJobId(jobCard.jobId.toIntOrNull())
            applicationBox.text = getText(
                if (isInApplicationBox) R.string.detailJob_AlreadyAddedApplyBox else R.string.detailJob_AddToApplyBox
            )
            apply.text = getText(R.string.detailJob_applyDirectly)

            // Set on each bind and capturing this card, so a recycled holder always reports the
            // card it currently shows.
            itemView.setOnClickListener { onJobCardClick?.invoke(jobCard) }
            applicationBox.setOnClickListener { onJobCardApplicationBox?.invoke(jobCard) }
            apply.setOnClickListener { onJobCardApplyJob?.invoke(jobCard) }
        }
    }

    inner class MoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val more: TextView = itemView.requireViewById(R.id.job_card_more)

        fun bind() {
            more.text = getText(R.string.more_text)
            more.setOnClickListener {
                // expanded is never reset, so later setData calls show every card.
                expanded = true
                notifyDataSetChanged()
                onMoreJobClick?.invoke()
            }
        }
    }
}
