/*
 * Builds a rounded Material card in code, with a header row of title, status text and sync button
 * above a vertical content area. Callers fill the content either with one TextView per non-blank
 * line through setContentList or with a single prepared view through setContent; each call
 * replaces what was there before. The status and sync texts start hidden and empty. They get their
 * localized wording from the setViewDefaultTranslatedText extension, which reads them as internal
 * members.
 */
package dorvovia.app1111.view.CustomView

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import dorvovia.app1111.R
import dorvovia.app1111.core_lib.helper.LanguageHelper

/**
 * 編輯履歷頁的一個區塊卡片：標題列（標題、「尚未填寫」狀態、同步按鈕）與內容區。
 * 同步按鈕在頁面設了點擊動作（setSyncButtonClickListener）後才顯示。
 * 內容可以是幾行文字（setContentList）或呼叫端組好的 View（setContent）。
 */
class ResumeDetailItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.materialCardViewStyle
) : MaterialCardView(context, attrs, defStyleAttr) {

    private val titleView: TextView
    /**
     * Internal so that the extension function at the end of the file can set its text.
     */
    internal val statusView: TextView
    internal val syncButton: TextView
    private val contentLayout: LinearLayout

    init {
        val padding = dp(16)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        val header = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }
        titleView = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setTextColor(ContextCompat.getColor(context, R.color.core_resume_detail_background_title))
        }
        // A zero width with weight 1 gives the title the space left after the status and sync
        // texts, which keeps those two at the right edge.
        header.addView(titleView, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        statusView = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setTextColor(ContextCompat.getColor(context, R.color.core_text_error))
            // The status text stays hidden until setStatusVisible(true) is called.
            visibility = View.GONE
        }
        header.addView(statusView)
        syncButton = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setTextColor(ContextCompat.getColor(context, R.color.blue_color))
            setPadding(dp(8), dp(4), 0, dp(4))
            visibility = View.GONE
        }
        header.addView(syncButton)
        root.addView(header)
        contentLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(0, dp(8), 0, 0)
        }
        root.addView(contentLayout)
        addView(root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Setting the radius here, after the style has been applied, overrides any corner radius
        // the style gave.
        radius = dp(8).toFloat()
    }

    /**
     * Rounds to the nearest pixel; e.g. 16 dp at density 1.5 gives 24 + 0.5, which becomes 24 px.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()

    fun setTitle(title: String?) {
        titleView.text = title
    }

    /**
     * 每個項目一行；空白的項目略過。
     */
    fun setContentList(contentList: List<CharSequence?>) {
        contentLayout.removeAllViews()
        // Null, empty and whitespace-only entries are skipped. An empty or all-blank list leaves
        // the content area empty but still visible.
        contentList.filter { !it.isNullOrBlank() }.forEach { text ->
            contentLayout.addView(TextView(context).apply {
                this.text = text
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                setTextColor(ContextCompat.getColor(context, R.color.text_black))
            })
        }
    }

    /**
     * 以呼叫端組好的 View 取代內容；null 清空內容。
     */
    fun setContent(view: View?) {
        contentLayout.removeAllViews()
        // addView throws when the view already has a parent, so the view passed in must be
        // detached.
        view?.let { contentLayout.addView(it) }
    }

    fun setContentVisible(isVisible: Boolean) {
        contentLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * 區塊尚未完成時顯示「尚未填寫」。
     */
    fun setStatusVisible(isVisible: Boolean) {
        statusView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setSyncButtonVisible(isVisible: Boolean) {
        syncButton.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setSyncButtonClickListener(listener: View.OnClickListener) {
        syncButton.setOnClickListener(listener)
        // Setting a listener always shows the button. setSyncButtonVisible(false) can hide it
        // again later, and the listener stays attached.
        syncButton.visibility = View.VISIBLE
    }
}

/**
 * 依目前語系設定卡片的固定文字（狀態與同步按鈕）。
 */
fun ResumeDetailItemView.setViewDefaultTranslatedText() {
    // The page must call this itself, because init sets no text on these views; until then the
    // status and sync texts are empty.
    statusView.text = LanguageHelper.INSTANCE.getTranslatedText(R.string.resume_notFillYet)
    syncButton.text = LanguageHelper.INSTANCE.getTranslatedText(R.string.resume_synchronizeUpdatesToAllResumes)
}
