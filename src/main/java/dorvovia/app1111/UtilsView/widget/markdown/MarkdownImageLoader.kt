/*
 * Feeds Markwon's Glide plugin: each image loads from the drawable's destination, and cancel
 * clears Glide's request for that target.
 */
package dorvovia.app1111.UtilsView.widget.markdown

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.target.Target
import io.noties.markwon.image.AsyncDrawable
import io.noties.markwon.image.glide.GlideImagesPlugin

/**
 * Markdown 內的圖片以 Glide 載入；寬度最多為螢幕寬度，只縮小不放大，高度依比例。
 */
class MarkdownImageLoader(context: Context, private val screenWidthPx: Int) : GlideImagesPlugin.GlideStore {

    private val requestManager = Glide.with(context)

    override fun load(drawable: AsyncDrawable): RequestBuilder<Drawable> =
        requestManager
            .load(drawable.destination)
            .downsample(DownsampleStrategy.AT_MOST)
            .override(screenWidthPx, Target.SIZE_ORIGINAL)

    override fun cancel(target: Target<*>) {
        requestManager.clear(target)
    }
}
