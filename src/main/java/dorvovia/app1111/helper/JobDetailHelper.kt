/*
 * Builds styled text for the job detail page with SpannableStringBuilder: coloured salary or MRT
 * text, plus a clickable tip icon after the salary.
 */
package dorvovia.app1111.helper

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.annotation.ColorInt

/**
 * 職缺明細的文字組成
 */
object JobDetailHelper {

    /**
     * 無底薪自營作業的薪資：薪資文字後接可點的提示圖示 (ⓘ)，點擊交給 onTipClick
     */
    fun getNoBasicSalarySelfEmployedSalaryText(
        context: Context,
        salary: String?,
        @ColorInt salaryColor: Int,
        @ColorInt tipColor: Int,
        onTipClick: () -> Unit
    ): CharSequence {
        val builder = SpannableStringBuilder(salary.orEmpty())
        // With a null salary the colour span covers zero characters, and only the icon is shown.
        builder.setSpan(ForegroundColorSpan(salaryColor), 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // This is where the appended icon starts. For example, salary "30,000" (6 chars) gives a
        // span from 6 to 8, covering the space and ⓘ.
        val start = builder.length
        builder.append(" ⓘ")
        // The click fires only if the TextView showing this text has a movement method such as
        // LinkMovementMethod.
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onTipClick()

            // Replaces the default link style with the tip colour and no underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = tipColor
                ds.isUnderlineText = false
            }
        }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }

    // 捷運站說明文字 (如「距捷運站 300 公尺」)，以指定顏色顯示
    fun getMrtText(context: Context, mrtDisplayName: String?, @ColorInt color: Int): CharSequence {
        val builder = SpannableStringBuilder(mrtDisplayName.orEmpty())
        // A null name gives empty text, with a span that covers nothing.
        builder.setSpan(ForegroundColorSpan(color), 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }
}
