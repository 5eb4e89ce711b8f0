/*
 * A FrameLayout holding one icon-and-name column anchored bottom-end, which the user can drag
 * inside the frame and which snaps to the nearer side on release. All movement goes through the
 * column's translation, with the margins as its rest spot; drag, snap and embedding share that
 * translation, so touch down cancels any running animation. Embedded mode slides the column half
 * its width plus marginX past its side and fades it. Exit restores the saved translation through
 * the posted runnable, a tap or a drag. A tap within touch slop leaves embedded mode, sends the
 * log event and calls the click listener. The preference and feature switch are checked on each
 * attach to show or hide it.
 */
package dorvovia.app1111.UtilsView.widget.aiAssistant

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lorderel.newapi.element.CatchLogEvent
import dorvovia.app1111.R
import dorvovia.app1111.core_lib.helper.PreferenceHelper
import dorvovia.app1111.holder.FunSwitchDataHolder
import kotlin.math.abs

/**
 * 浮動的 AI 小幫手按鈕（圖示加名稱），可拖曳，放開後貼齊最近的左右邊。
 * 頁面捲動時進入「嵌入模式」：按鈕往所在的邊縮進一半並變淡；setAutoExitEmbeddedMode 指定秒數後回復。
 * 設定頁關閉 AI 小幫手顯示、或功能開關隱藏 AI 小幫手時不顯示。
 */
class AIAssistantAndMessageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Alpha while embedded; exit animates back to 1.
         */
        private const val EMBEDDED_ALPHA = 0.5f
        private const val ANIMATION_DURATION = 200L
    }

    private val assistantIcon = ImageView(context).apply {
        setImageResource(R.drawable.img_assistant_logo)
    }

    private val assistantName = TextView(context).apply {
        textSize = 12f
        gravity = Gravity.CENTER
        setTextColor(ContextCompat.getColor(context, R.color.core_text_header))
    }

    private val assistantLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // Fixed 56 dp square icon, 168 px at density 3.
        addView(assistantIcon, LinearLayout.LayoutParams(dpToPx(56f).toInt(), dpToPx(56f).toInt()))
        addView(assistantName, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * marginX also sets the snap gap and how far embedding slides, so setAIAssistantMargin affects
     * both.
     */
    private var marginX = 0f
    private var marginY = 0f
    private var clickListener: (() -> Unit)? = null
    private var masaLogEvent: AIAssistantViewMasaLogEvent? = null

    private var isEmbedded = false
    /**
     * Saved on entry so exit returns to the exact translation on either side.
     */
    private var translationBeforeEmbedded = 0f
    /**
     * One shared instance so removeCallbacks can cancel a pending exit.
     */
    private val exitEmbeddedRunnable = Runnable { exitEmbeddedMode() }

    /**
     * Movement beyond this in either axis turns the gesture into a drag.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downRawX = 0f
    private var downRawY = 0f
    private var downTranslationX = 0f
    private var downTranslationY = 0f
    private var isDragging = false

    init {
        // Bottom-end gravity plus the margins make translation 0 the lower end corner.
        addView(assistantLayout, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
        setupDrag()
    }

    fun updateAIAssistantName(name: String?) {
        assistantName.text = name.orEmpty()
        // Null or empty hides the label, leaving only the icon.
        assistantName.visibility = if (name.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * 與右邊（x）及下邊（y）的距離，單位 px。
     */
    fun setAIAssistantMargin(x: Float, y: Float) {
        marginX = x
        marginY = y
        (assistantLayout.layoutParams as LayoutParams).apply {
            marginStart = x.toInt()
            marginEnd = x.toInt()
            bottomMargin = y.toInt()
        }.let { assistantLayout.layoutParams = it }
    }

    fun setAIAssistantClickListener(listener: () -> Unit) {
        clickListener = listener
    }

    fun setAIAssistantViewMasaLogEvent(event: AIAssistantViewMasaLogEvent) {
        masaLogEvent = event
    }

    /**
     * 貼齊按鈕中心較近的左邊或右邊（保留 setAIAssistantMargin 的左右距離）。
     */
    fun setAIAssistantSnapToEdge() {
        // Skipped before layout, while widths are still 0.
        if (width == 0 || assistantLayout.width == 0) return
        assistantLayout.animate().translationX(getSnapTranslationX()).setDuration(ANIMATION_DURATION).start()
    }

    /**
     * 往所在的邊縮進一半並變淡；已在嵌入模式時只取消尚未執行的自動回復。
     */
    fun setEnterEmbeddedMode() {
        // A pending auto exit is cancelled even when already embedded, so repeated scrolls keep it
        // embedded until setAutoExitEmbeddedMode is called again.
        removeCallbacks(exitEmbeddedRunnable)
        if (isEmbedded || assistantLayout.width == 0) return
        isEmbedded = true
        translationBeforeEmbedded = assistantLayout.translationX
        val half = assistantLayout.width / 2f
        // Column 60 wide, marginX 16, on the right: shift is +46, pushing half the column past the
        // frame's right edge.
        val shift = if (isOnLeftSide()) -(half + marginX) else half + marginX
        assistantLayout.animate()
            .translationX(translationBeforeEmbedded + shift)
            .alpha(EMBEDDED_ALPHA)
            .setDuration(ANIMATION_DURATION)
            .start()
    }

    /**
     * seconds 秒後離開嵌入模式。
     */
    fun setAutoExitEmbeddedMode(seconds: Int) {
        removeCallbacks(exitEmbeddedRunnable)
        // Replaces any pending exit; seconds 3 posts it 3000 ms ahead.
        postDelayed(exitEmbeddedRunnable, seconds * 1000L)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Read on each attach, so a changed setting applies the next time the view enters a
        // window.
        val display = PreferenceHelper.getAiAssistantDisplay() && !FunSwitchDataHolder.INSTANCE.isHideAIAssistant()
        assistantLayout.visibility = if (display) View.VISIBLE else View.GONE
    }

    override fun onDetachedFromWindow() {
        // A pending exit is dropped so it does not run while detached.
        removeCallbacks(exitEmbeddedRunnable)
        super.onDetachedFromWindow()
    }

    private fun exitEmbeddedMode() {
        // Guard makes repeated or late calls harmless.
        if (!isEmbedded) return
        isEmbedded = false
        assistantLayout.animate()
            .translationX(translationBeforeEmbedded)
            .alpha(1f)
            .setDuration(ANIMATION_DURATION)
            .start()
    }

    private fun onAssistantClick() {
        // A tap while embedded brings the button back, cancels the scheduled exit and still counts
        // as a click.
        if (isEmbedded) {
            removeCallbacks(exitEmbeddedRunnable)
            exitEmbeddedMode()
        }
        masaLogEvent?.onAIAssistantClickEvent(CatchLogEvent.CLICK, R.string.home_aiAssistant)
        clickListener?.invoke()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupDrag() {
        // Returning true consumes every event, so the click is dispatched by hand on ACTION_UP.
        assistantLayout.setOnTouchListener { view, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downRawX = event.rawX
                    downRawY = event.rawY
                    downTranslationX = view.translationX
                    downTranslationY = view.translationY
                    isDragging = false
                    // Stops a running snap or embed animation so the drag starts from where the
                    // column is now.
                    view.animate().cancel()
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = event.rawX - downRawX
                    val dy = event.rawY - downRawY
                    // Once past slop the gesture stays a drag until the next down.
                    if (!isDragging && (abs(dx) > touchSlop || abs(dy) > touchSlop)) isDragging = true
                    if (isDragging) {
                        // 不可拖出本 View 的範圍
                        view.translationX = (downTranslationX + dx).coerceIn(-view.left.toFloat(), (width - view.right).toFloat())
                        view.translationY = (downTranslationY + dy).coerceIn(-view.top.toFloat(), (height - view.bottom).toFloat())
                    }
                }
                MotionEvent.ACTION_UP -> {
                    if (isDragging) {
                        // The flag and alpha are reset at once, so a pending exit runnable later
                        // finds nothing to undo.
                        isEmbedded = false
                        view.alpha = 1f
                        setAIAssistantSnapToEdge()
                    } else {
                        // performClick for accessibility, then the view's own handling.
                        view.performClick()
                        onAssistantClick()
                    }
                }
                // A cancelled drag still snaps; a cancelled tap does nothing.
                MotionEvent.ACTION_CANCEL -> if (isDragging) setAIAssistantSnapToEdge()
            }
            true
        }
    }

    private fun isOnLeftSide(): Boolean {
        // The centre includes translation, so a dragged or embedded column is judged where it
        // appears.
        val centerX = assistantLayout.left + assistantLayout.translationX + assistantLayout.width / 2f
        return centerX < width / 2f
    }

    /**
     * Frame 1080, marginX 16, column left 1004, right 1064: right side gives 1064 - 1064 = 0, left
     * side 16 - 1004 = -988.
     */
    private fun getSnapTranslationX(): Float =
        if (isOnLeftSide()) marginX - assistantLayout.left else (width - marginX) - assistantLayout.right

    private fun dpToPx(dp: Float): Float = dp * resources.displayMetrics.density
}
