/*
 * Shows delivery job rows either as a collapsed stack or as a plain expanded list. When collapsed,
 * bind() counts each row from the end of the list. It pulls every row after the first up by its
 * own height through a negative top margin, so the cards overlap. Only the last four rows stay
 * visible, each with its own colour, side inset and elevation. toggleExpand() flips the shared
 * isExpanded flag and rebinds every row, and a change in list size also rebinds every row because
 * each row's look depends on the item count. DiffCallback matches rows by jobId and compares
 * contents by equality.
 */
package dorvovia.app1111.view.Application.Adapter

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import dorvovia.app1111.Data.DeliveryJobViewData
import dorvovia.app1111.R
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.databinding.PositionItemBinding

class PositionAdapter(private var isExpanded: Boolean = false) : ListAdapter<DeliveryJobViewData, PositionAdapter.ViewHolder>(DiffCallback()) {

    /**
     * Every row's colour, margins and visibility read isExpanded, so all rows are rebound rather
     * than only changed ones.
     */
    fun toggleExpand() {
        isExpanded = !isExpanded
        notifyItemRangeChanged(0, itemCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PositionAdapter.ViewHolder {
        val binding = PositionItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PositionAdapter.ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCurrentListChanged(previousList: List<DeliveryJobViewData>, currentList: List<DeliveryJobViewData>) {
        super.onCurrentListChanged(previousList, currentList)
        // bind() depends on the item count, so every row is rebound when the count changes.
        if (previousList.size != currentList.size) {
            notifyItemRangeChanged(0, itemCount)
        }
    }

    inner class ViewHolder(private val binding: PositionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private var animator: ValueAnimator? = null
        val rootView: CardView = binding.root
        val context = rootView.context

        /**
         * Joins workplace and salary with " | " and colours the salary blue; for workplace "Depot"
         * and salary "500" the text is "Depot | 500" and the span covers indices 8 to 11. indexOf
         * takes the first match of the salary text.
         */
        private fun getSalaryText(context: Context, jobData: DeliveryJobViewData): CharSequence {
            val jobText = ArrayList<String?>()

            jobText.add(jobData.workplace)

            val salaryTag = jobData.salary
            jobText.add(salaryTag)

            val finalText = jobText.joinToString(" | ")
            val salaryTagIndex = finalText.indexOf(salaryTag)

            val spannableString = SpannableString(finalText)
            val buttonColor = ForegroundColorSpan(context.getColor(R.color.blue_color))

            spannableString.setSpan(buttonColor, salaryTagIndex, salaryTagIndex + jobData.salary.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            return spannableString
        }

        fun bind(data: DeliveryJobViewData) {
            // Counts from the end: the last item gets 1, the one before it 2, and so on; the
            // collapsed stack is built from these values.
            val reverseIndex = (itemCount - bindingAdapterPosition)
            binding.apply {
                positionText.text = data.jobName
                companyText.text = data.companyName
                workLocation.text = getSalaryText(context, data)
            }

            val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams

            // Expanded rows are all white; collapsed, only reverse indices 1 to 4 get a colour,
            // and other rows keep whatever background they had.
            when {
                isExpanded -> binding.root.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white))
                reverseIndex == 1 -> binding.root.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white))
                reverseIndex == 2 -> binding.root.setCardBackgroundColor(ContextCompat.getColor(context, R.color.blue_color))
                reverseIndex == 3 -> binding.root.setCardBackgroundColor(Color.parseColor("#a6dbda"))
                reverseIndex == 4 -> binding.root.setCardBackgroundColor(Color.parseColor("#d9eceb"))
            }

            // Expanded rows sit 10 pixels apart, a raw value not passed through dpToPx.
            if (isExpanded) {
                val newTopMargin = 10
                layoutParams.topMargin = newTopMargin
                binding.root.layoutParams = layoutParams
            } else {
                // The negative top margin equals the card height (95dp for reverse indices 1 to 3,
                // 100dp otherwise), so each row after position 0 lies over the one before it.
                val targetHeight = Utils.dpToPx(if (reverseIndex < 4) 95 else 100)
                val targetMarginTop = if (bindingAdapterPosition > 0) -targetHeight else 0
                layoutParams.topMargin = targetMarginTop
                binding.root.layoutParams = layoutParams
            }

            when {
                isExpanded -> {
                    itemView.visibility = View.VISIBLE
                    layoutParams.marginStart = 0
                    layoutParams.marginEnd = 0
                    rootView.cardElevation = 8f
                }
                // Collapsed rows nearest the end get the smallest inset and highest elevation:
                // reverse index 1 gives 5dp and 10, index 4 gives 20dp and 2.5; rows further back
                // are GONE.
                reverseIndex <= 4 -> {
                    itemView.visibility = View.VISIBLE

                    val inset = Utils.dpToPx(minOf(reverseIndex, 4) * 5)
                    layoutParams.marginStart = inset
                    layoutParams.marginEnd = inset

                    val elevation = 10f / maxOf(reverseIndex, 1)
                    rootView.cardElevation = elevation
                }
                else -> {
                    itemView.visibility = View.GONE
                }
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<DeliveryJobViewData>() {
        override fun areItemsTheSame(oldItem: DeliveryJobViewData, newItem: DeliveryJobViewData): Boolean {
            return oldItem.jobId == newItem.jobId
        }

        override fun areContentsTheSame(oldItem: DeliveryJobViewData, newItem: DeliveryJobViewData): Boolean {
            return oldItem == newItem
        }
    }
}
