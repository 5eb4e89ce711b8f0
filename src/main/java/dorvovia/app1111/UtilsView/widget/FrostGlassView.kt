/*
 * Paints a frosted-glass look: before each frame of the target's view tree it draws the target
 * into a small bitmap, shifted so only the area under this view lands in it, box-blurs that bitmap
 * and redraws itself only when the blurred pixels changed. setTargetView registers the pre-draw
 * listener. Attach and detach re-add and remove it. destroy drops it and recycles the bitmap.
 * capture and onDraw share the isCapturing flag, so a view placed inside its own target does not
 * paint itself into the capture. onDraw stretches the small bitmap to full size and lays
 * translucent white over it.
 */
package dorvovia.app1111.UtilsView.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver

/**
 * 毛玻璃效果：把目標 View 位於本 View 正下方的畫面縮小後模糊，畫在本 View 上，再蓋一層半透明白。
 * 每次畫面重繪前重新擷取，模糊結果有變才重畫本 View；頁面結束時呼叫 destroy 移除監聽並釋放點陣圖。
 */
class FrostGlassView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    companion object {
        // 先縮小到 1/8 再模糊，模糊半徑以縮小後的像素計
        private const val SCALE = 8
        /**
         * Each output pixel averages up to 9 samples per pass (4 either side), which at SCALE 8
         * spans about 72 px of the view.
         */
        private const val BLUR_RADIUS = 4
        /**
         * Alpha 100 of 255, roughly 39% white, painted even when no capture exists yet.
         */
        private val OVERLAY_COLOR = Color.argb(100, 255, 255, 255)
    }

    /**
     * The listener lives on this view's tree observer, so removal must go through the same view it
     * was added to.
     */
    private var targetView: View? = null
    private var blurBitmap: Bitmap? = null
    /**
     * Bitmap filtering smooths the eightfold upscale in onDraw.
     */
    private val bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val drawRect = Rect()
    /**
     * True only while target.draw runs; the listener also checks it, so a pre-draw fired
     * mid-capture starts no nested capture.
     */
    private var isCapturing = false

    /**
     * Null until the first capture and after destroy, so the first capture always counts as a
     * change.
     */
    private var lastPixels: IntArray? = null

    /**
     * Always returns true so no frame is cancelled; it invalidates only on new pixels, which stops
     * the loop when this view's own redraw fires the listener again.
     */
    private val preDrawListener = ViewTreeObserver.OnPreDrawListener {
        if (!isCapturing && isShown && capture()) invalidate()
        true
    }

    /**
     * The same view is ignored so the listener is not added twice; the old bitmap and lastPixels
     * are kept, so the first capture of a new target compares against the old target's pixels.
     */
    fun setTargetView(view: View) {
        if (targetView === view) return
        targetView?.viewTreeObserver?.removeOnPreDrawListener(preDrawListener)
        targetView = view
        view.viewTreeObserver.addOnPreDrawListener(preDrawListener)
    }

    /**
     * Afterwards the view shows only the white overlay until a target is set again.
     */
    fun destroy() {
        targetView?.viewTreeObserver?.removeOnPreDrawListener(preDrawListener)
        targetView = null
        blurBitmap?.recycle()
        blurBitmap = null
        lastPixels = null
    }

    /**
     * targetView is kept so that onAttachedToWindow can register again.
     */
    override fun onDetachedFromWindow() {
        targetView?.viewTreeObserver?.removeOnPreDrawListener(preDrawListener)
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Remove before add, so attaching after setTargetView already added the listener does not
        // register it twice.
        targetView?.viewTreeObserver?.apply {
            removeOnPreDrawListener(preDrawListener)
            addOnPreDrawListener(preDrawListener)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 擷取目標時若本 View 在目標之內，不畫自己
        if (isCapturing) return
        blurBitmap?.takeIf { !it.isRecycled }?.let {
            drawRect.set(0, 0, width, height)
            canvas.drawBitmap(it, null, drawRect, bitmapPaint)
        }
        // Drawn with or without a bitmap, so before the first capture the view is plain
        // translucent white.
        canvas.drawColor(OVERLAY_COLOR)
    }

    /**
     * 回傳模糊後的畫面是否與上次不同。
     */
    private fun capture(): Boolean {
        // False means no redraw: no target, or either view not laid out yet.
        val target = targetView ?: return false
        if (width <= 0 || height <= 0 || target.width <= 0 || target.height <= 0) return false

        // Integer division, then at least 1: 20 px gives 2, 5 px gives 0, raised to 1.
        val scaledWidth = (width / SCALE).coerceAtLeast(1)
        val scaledHeight = (height / SCALE).coerceAtLeast(1)
        // Reused while the size matches; otherwise the new bitmap is created before the old one is
        // recycled.
        val bitmap = blurBitmap?.takeIf { !it.isRecycled && it.width == scaledWidth && it.height == scaledHeight }
            ?: Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888).also {
                blurBitmap?.recycle()
                blurBitmap = it
            }

        // 目標 View 相對於本 View 的位置
        val selfLocation = IntArray(2).also { getLocationInWindow(it) }
        // Both are window coordinates, so their difference is the target's offset from this view
        // whatever the parents are.
        val targetLocation = IntArray(2).also { target.getLocationInWindow(it) }

        // Cleared first so areas the target leaves transparent do not keep the previous frame.
        bitmap.eraseColor(Color.TRANSPARENT)
        val canvas = Canvas(bitmap)
        // Scale comes before translate, so the shift is in full-size pixels: target at x 0, this
        // view at x 160 gives -160, and target pixel 160 maps to bitmap x (160 - 160) / 8 = 0.
        canvas.scale(1f / SCALE, 1f / SCALE)
        canvas.translate(
            (targetLocation[0] - selfLocation[0]).toFloat(),
            (targetLocation[1] - selfLocation[1]).toFloat()
        )
        // finally resets the flag even if target.draw throws; otherwise onDraw would stop painting
        // for good.
        isCapturing = true
        try {
            target.draw(canvas)
        } finally {
            isCapturing = false
        }
        // boxBlur also writes the result into bitmap, which is what onDraw shows.
        val pixels = boxBlur(bitmap, BLUR_RADIUS)
        if (pixels.contentEquals(lastPixels)) return false
        lastPixels = pixels
        return true
    }

    /**
     * 水平、垂直各做一次移動平均（box blur），回傳模糊後的像素。
     */
    private fun boxBlur(bitmap: Bitmap, radius: Int): IntArray {
        // Separable blur: horizontal pass pixels to buffer, vertical pass buffer back to pixels. A
        // fresh array is allocated each call because the returned one is kept as lastPixels.
        val w = bitmap.width
        val h = bitmap.height
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        val buffer = IntArray(w * h)
        blurPass(pixels, buffer, w, h, radius, horizontal = true)
        blurPass(buffer, pixels, w, h, radius, horizontal = false)
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
        return pixels
    }

    /**
     * Every sample on a row (horizontal) or column (vertical) becomes the average of its
     * neighbours within radius, with the window clipped at the ends: length 50, radius 4, i 0
     * averages 0..4 (5 samples), i 10 averages 6..14 (9).
     */
    private fun blurPass(src: IntArray, dst: IntArray, w: Int, h: Int, radius: Int, horizontal: Boolean) {
        val lines = if (horizontal) h else w
        val length = if (horizontal) w else h
        for (line in 0 until lines) {
            for (i in 0 until length) {
                var a = 0; var r = 0; var g = 0; var b = 0; var count = 0
                for (k in (i - radius).coerceAtLeast(0)..(i + radius).coerceAtMost(length - 1)) {
                    val color = if (horizontal) src[line * w + k] else src[k * w + line]
                    // ushr keeps alpha unsigned; the other channels are masked with 0xFF.
                    a += color ushr 24
                    r += (color shr 16) and 0xFF
                    g += (color shr 8) and 0xFF
                    b += color and 0xFF
                    count++
                }
                val index = if (horizontal) line * w + i else i * w + line
                // Integer division truncates each channel; count is at least 1 because the window
                // always includes i.
                dst[index] = ((a / count) shl 24) or ((r / count) shl 16) or ((g / count) shl 8) or (b / count)
            }
        }
    }
}
