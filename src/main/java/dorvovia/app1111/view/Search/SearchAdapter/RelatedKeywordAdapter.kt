/*
 * Shows keyword suggestions as single TextView rows, optionally with a leading icon and a text
 * color, both set once per created view. Each case-insensitive occurrence of the typed input is
 * colored with the highlight color. As a ListAdapter it takes new lists through submitList and
 * diffs them by keyword. A tap passes the suggestion's keyword, not the typed input, to
 * OnItemClickListener.
 */
package dorvovia.app1111.view.Search.SearchAdapter

import android.text.SpannableString
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import dorvovia.app1111.Data.RelatedKeywordViewData
import dorvovia.app1111.R

/**
 * 相關關鍵字建議列：可帶前置圖示，輸入的字以 highlightTextColor 標示，點選回報建議字。
 */
class RelatedKeywordAdapter(
    @DrawableRes private val iconRes: Int? = null,
    @ColorInt private val textColor: Int? = null,
    @ColorInt private val highlightTextColor: Int? = null,
    private val onItemClickListener: OnItemClickListener
) : ListAdapter<RelatedKeywordViewData, RelatedKeywordAdapter.ViewHolder>(DiffItemCallback()) {

    /**
     * Shorthand for rows without an icon: only the two colors and the listener are passed, and
     * iconRes stays null.
     */
    constructor(
        @ColorInt textColor: Int?,
        @ColorInt highlightColor: Int?,
        onItemClickListener: OnItemClickListener
    ) : this(null, textColor, highlightColor, onItemClickListener)

    interface OnItemClickListener {
        fun onItemClick(text: String)
    }

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * The layout's root view must be a TextView, or this cast throws.
         */
        val textView = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_related_keyword_item, parent, false) as TextView
        /**
         * The icon and base color are applied when the view is created, not on bind. They are the
         * same for every row, and recycled views keep them.
         */
        iconRes?.let { textView.setCompoundDrawablesRelativeWithIntrinsicBounds(it, 0, 0, 0) }
        textColor?.let { textView.setTextColor(it) }
        return ViewHolder(textView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = getItem(position)
        val text = SpannableString(data.keyword)
        val color = highlightTextColor
        // No spans are added without a highlight color or with an empty input. An empty input
        // would make indexOf match at the same index forever.
        if (color != null && data.inputKeyword.isNotEmpty()) {
            // Each search starts just past the previous match, so highlights never overlap. For
            // example, keyword "Java Javascript" with input "java" gets spans 0–4 and 5–9.
            var index = data.keyword.indexOf(data.inputKeyword, ignoreCase = true)
            while (index >= 0) {
                text.setSpan(
                    ForegroundColorSpan(color), index, index + data.inputKeyword.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                index = data.keyword.indexOf(data.inputKeyword, index + data.inputKeyword.length, ignoreCase = true)
            }
        }
        holder.textView.text = text
        holder.textView.setOnClickListener { onItemClickListener.onItemClick(data.keyword) }
    }

    private class DiffItemCallback : DiffUtil.ItemCallback<RelatedKeywordViewData>() {
        /**
         * Rows count as the same item when their keywords are equal. Whole-object equality then
         * decides whether a kept row is rebound.
         */
        override fun areItemsTheSame(oldItem: RelatedKeywordViewData, newItem: RelatedKeywordViewData): Boolean =
            oldItem.keyword == newItem.keyword

        override fun areContentsTheSame(oldItem: RelatedKeywordViewData, newItem: RelatedKeywordViewData): Boolean =
            oldItem == newItem
    }
}
