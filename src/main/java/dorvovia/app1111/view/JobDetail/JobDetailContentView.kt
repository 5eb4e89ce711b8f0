/*
 * Builds one horizontal detail row in code: an arrow icon, a title, and a vertical column holding
 * the main text and a smaller second line that starts hidden. Each setter changes one part, so
 * callers configure a row after creating it. The competition page does this with setImageGone,
 * setTitleColor, setTitle and setContent.
 */
package dorvovia.app1111.view.JobDetail

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import dorvovia.app1111.R

/**
 * 職缺內容的一列：左側圖示、標題（例如「工作時間: 」），右側內容與可選的第二行（例如捷運資訊）。
 */
class JobDetailContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val imageView = ImageView(context)
    private val titleView = TextView(context)
    /** 內容文字；呼叫端會直接設定它的 movementMethod（可點擊的文字） */
    val contentView = TextView(context)
    private val subContentView = TextView(context)

    init {
        orientation = HORIZONTAL
        val padding = dp(4)
        // Only vertical padding; horizontal spacing is left to the parent.
        setPadding(0, padding, 0, padding)

        imageView.setImageResource(R.drawable.icon_16_arrow_gray_right)
        // 16 dp square icon, shifted 2 dp down and spaced 4 dp from the title.
        addView(imageView, LayoutParams(dp(16), dp(16)).apply { rightMargin = dp(4); topMargin = dp(2) })

        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        titleView.setTextColor(ContextCompat.getColor(context, R.color.black))
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

        val contentLayout = LinearLayout(context).apply { orientation = VERTICAL }
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        contentView.setTextColor(ContextCompat.getColor(context, R.color.black))
        contentView.setTextIsSelectable(false)
        contentLayout.addView(contentView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        subContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        subContentView.visibility = View.GONE
        contentLayout.addView(subContentView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // Width 0 with weight 1 gives the content column the space left after the icon and title,
        // so long text wraps inside it.
        addView(contentLayout, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setContent(content: CharSequence?) {
        contentView.text = content
    }

    /** 第二行內容，空值時隱藏 */
    fun setSubContent(subContent: CharSequence?) {
        subContentView.text = subContent
        subContentView.visibility = if (subContent.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setTitleColor(@ColorInt color: Int) {
        titleView.setTextColor(color)
    }

    fun setContentColor(@ColorInt color: Int) {
        contentView.setTextColor(color)
    }

    fun setImageGone(isGone: Boolean) {
        imageView.visibility = if (isGone) View.GONE else View.VISIBLE
    }

    fun setContentUnderLineVisible(isVisible: Boolean) {
        // Sets or clears only the underline bit and keeps every other paint flag.
        contentView.paintFlags = if (isVisible) {
            contentView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        } else {
            contentView.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
        }
    }

    /** 只有內容文字可點（例如地址開地圖）；null 取消 */
    fun setOnContentViewClickListener(listener: View.OnClickListener?) {
        contentView.setOnClickListener(listener)
        // setOnClickListener already makes the view clickable; setting isClickable here also turns
        // clicking off when null is passed.
        contentView.isClickable = listener != null
    }

    /**
     * Converts dp to pixels and truncates. Example: 4 dp at density 2.625 is 10.5, returned as 10.
     */
    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()
}
