/*
 * Shows ad banners as full-size, center-cropped image pages and loads each image with Glide. A tap
 * is reported either as the adapter position or as the tapped item, depending on which public
 * constructor built the adapter. Each public constructor passes null for the other callback, so
 * only one of the two ever fires.
 */
package dorvovia.app1111.view.home

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import dorvovia.app1111.Data.HomeAdBannerViewData

/**
 * 首頁廣告輪播。全職首頁以位置回報點擊（OnItemClickListener），打工首頁直接拿到被點的廣告。
 */
class HomeAdBannerAdapter private constructor(
    private val onItemClickListener: OnItemClickListener?,
    private val onItemClick: ((HomeAdBannerViewData) -> Unit)?
) : ListAdapter<HomeAdBannerViewData, HomeAdBannerAdapter.ViewHolder>(DiffItemCallback()) {

    constructor(listener: OnItemClickListener) : this(listener, null)

    constructor(onItemClick: (HomeAdBannerViewData) -> Unit) : this(null, onItemClick)

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    class ViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // ViewPager2 的每頁必須填滿
        val imageView = ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return ViewHolder(imageView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        Glide.with(holder.imageView).load(item.imageUrl).into(holder.imageView)
        holder.imageView.setOnClickListener {
            // The position is read at click time rather than captured at bind, so the current
            // index is reported even if a diff moved the page. NO_POSITION means the holder is no
            // longer in the adapter, and the tap is dropped.
            val clickPosition = holder.bindingAdapterPosition
            if (clickPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            onItemClickListener?.onItemClick(clickPosition)
            onItemClick?.invoke(getItem(clickPosition))
        }
    }

    class DiffItemCallback : DiffUtil.ItemCallback<HomeAdBannerViewData>() {
        /**
         * Two banners count as the same item only when both the ad id and the image URL match. A
         * new image under the same id is therefore handled as a removal plus an insertion, not as
         * an in-place change.
         */
        override fun areItemsTheSame(oldItem: HomeAdBannerViewData, newItem: HomeAdBannerViewData): Boolean =
            oldItem.adId == newItem.adId && oldItem.imageUrl == newItem.imageUrl

        /**
         * Uses the equals of HomeAdBannerViewData; when it returns false, the page is rebound.
         */
        override fun areContentsTheSame(oldItem: HomeAdBannerViewData, newItem: HomeAdBannerViewData): Boolean =
            oldItem == newItem
    }
}
