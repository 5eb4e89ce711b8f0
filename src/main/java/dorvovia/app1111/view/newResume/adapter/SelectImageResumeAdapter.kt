/*
 * Feeds a grid of picked resume images followed by an add tile. submitList keeps only
 * SelectedImage entries and appends the AddImage marker while fewer than maxCount are picked, so
 * callers pass only real images. Each cell is built in code as a frame that holds the picture and
 * a remove icon in the top-end corner. onBindViewHolder reconfigures each cell for whichever kind
 * it shows and routes taps to three optional callbacks. The callbacks are read at click time, so
 * they may be set before or after binding.
 */
package dorvovia.app1111.view.newResume.adapter

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import dorvovia.app1111.Data.ImageResumeData
import dorvovia.app1111.R

/**
 * 圖片匯入履歷的格子：已選的圖片（右上角可移除），未滿 maxCount 時最後一格為新增圖片。
 */
class SelectImageResumeAdapter(private val maxCount: Int) :
    ListAdapter<ImageResumeData, SelectImageResumeAdapter.ViewHolder>(DIFF_CALLBACK) {

    /**
     * An unset callback makes the matching tap do nothing, since each one is called through
     * ?.invoke.
     */
    private var onImageSelectorClick: (() -> Unit)? = null
    private var onImageItemClick: ((ImageResumeData) -> Unit)? = null
    private var onImageRemoveClick: ((ImageResumeData) -> Unit)? = null

    fun setOnImageSelectorClick(listener: () -> Unit) {
        onImageSelectorClick = listener
    }

    fun setOnImageItemClick(listener: (ImageResumeData) -> Unit) {
        onImageItemClick = listener
    }

    fun setOnImageRemoveClick(listener: (ImageResumeData) -> Unit) {
        onImageRemoveClick = listener
    }

    /** 只傳已選的圖片；未滿上限時自動補上新增圖片的格子 */
    override fun submitList(list: List<ImageResumeData>?) {
        // Any AddImage already in the incoming list is dropped here, so the tile never appears
        // twice.
        val images = list.orEmpty().filterIsInstance<ImageResumeData.SelectedImage>()
        // With maxCount 5, three images give four cells ending in the add tile, while five images
        // give five cells and no tile; maxCount 0 never shows the tile.
        super.submitList(if (images.size < maxCount) images + ImageResumeData.AddImage else images)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        // Sizes are dp values converted to pixels: at density 2.0 the cell is 320 px tall with 8
        // px margins and the remove icon is 56 px square.
        val size = (160 * context.resources.displayMetrics.density).toInt()
        val margin = (4 * context.resources.displayMetrics.density).toInt()
        val frame = FrameLayout(context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size).apply {
                setMargins(margin, margin, margin, margin)
            }
            setBackgroundResource(R.drawable.item_border_gray_40)
        }
        val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        frame.addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val remove = ImageView(context).apply { setImageResource(R.drawable.icon_close_16_gray) }
        val removeSize = (28 * context.resources.displayMetrics.density).toInt()
        frame.addView(remove, FrameLayout.LayoutParams(removeSize, removeSize, Gravity.END or Gravity.TOP))
        return ViewHolder(frame, image, remove)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // There is a single view type, so a recycled cell may switch between image and add tile;
        // each branch resets the scale type, the remove icon's visibility and both click
        // listeners.
        when (val item = getItem(position)) {
            is ImageResumeData.SelectedImage -> {
                holder.image.scaleType = ImageView.ScaleType.CENTER_CROP
                holder.image.setImageURI(item.uri)
                holder.remove.visibility = View.VISIBLE
                holder.remove.setOnClickListener { onImageRemoveClick?.invoke(item) }
                holder.itemView.setOnClickListener { onImageItemClick?.invoke(item) }
            }
            is ImageResumeData.AddImage -> {
                holder.image.scaleType = ImageView.ScaleType.CENTER
                holder.image.setImageResource(R.drawable.attach_circle)
                holder.remove.visibility = View.GONE
                // Clearing the handler drops the one left from an image this cell showed before.
                holder.remove.setOnClickListener(null)
                holder.itemView.setOnClickListener { onImageSelectorClick?.invoke() }
            }
        }
    }

    class ViewHolder(itemView: FrameLayout, val image: ImageView, val remove: ImageView) :
        RecyclerView.ViewHolder(itemView)

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ImageResumeData>() {
            // Identity and content are both plain equality, so an item whose equals result changes
            // is treated as removed and inserted rather than updated in place.
            override fun areItemsTheSame(oldItem: ImageResumeData, newItem: ImageResumeData): Boolean =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: ImageResumeData, newItem: ImageResumeData): Boolean =
                oldItem == newItem
        }
    }
}
