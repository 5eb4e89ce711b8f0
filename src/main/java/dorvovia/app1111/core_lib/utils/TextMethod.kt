/*
 * Puts styling spans on plain text for display. changeColorFromText and the Builder search the
 * text for each non-overlapping occurrence of a target and attach a separate span to each one.
 * createBulletListText and buildStyledIndentedList both feed bulletList, which joins the items
 * with newlines and marks each line with a BulletSpan. The Builder keeps a single SpannableString,
 * so chained color and bold calls stack their spans on the same text, and build hands back that
 * same object.
 */
package dorvovia.app1111.core_lib.utils

import android.content.Context
import android.os.Build
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

object TextMethod {

    /**
     * content 中的每個 target 改成 color
     */
    @JvmStatic
    fun changeColorFromText(content: String, target: String, @ColorInt color: Int): SpannableString {
        // The result is always a new SpannableString over content, and only spans are added, so
        // its characters never differ from content.
        val spannable = SpannableString(content)
        // An empty target must return here: indexOf("") finds position 0, and the step start + 0
        // would never move forward, so the loop would never end.
        if (target.isEmpty()) return spannable
        var start = content.indexOf(target)
        while (start >= 0) {
            // A new ForegroundColorSpan is made for each match, because Spannable.setSpan moves a
            // span object that is already attached instead of adding it a second time.
            spannable.setSpan(ForegroundColorSpan(color), start, start + target.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The next search starts at the end of the last match, so matches never overlap: for
            // content "aaaa" and target "aa", spans cover 0..2 and 2..4 but not 1..3.
            start = content.indexOf(target, start + target.length)
        }
        return spannable
    }

    /**
     * 逐步加上樣式：TextMethod.create(content).color(target, color).bold(target).build()
     */
    @JvmStatic
    fun create(content: String): Builder = Builder(content)

    class Builder(content: String) {
        // The one span holder that every chained call writes into.
        private val spannable = SpannableString(content)

        /** content 中的每個 target 改成 color */
        fun color(target: String, @ColorInt color: Int): Builder = apply {
            forEach(target) { start -> ForegroundColorSpan(color).also { setSpan(it, start, target) } }
        }

        /** content 中的每個 target 改成粗體 */
        fun bold(target: String): Builder = apply {
            forEach(target) { start -> setSpan(android.text.style.StyleSpan(android.graphics.Typeface.BOLD), start, target) }
        }

        // Returns the holder itself rather than a copy, so a color or bold call made after build
        // still changes the returned text.
        fun build(): SpannableString = spannable

        private fun setSpan(span: Any, start: Int, target: String) {
            spannable.setSpan(span, start, start + target.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Uses the same search as changeColorFromText and the same guard against an empty target.
        // Spans never change characters, so the text read here always equals the constructor's
        // content.
        private fun forEach(target: String, action: (Int) -> Unit) {
            if (target.isEmpty()) return
            val content = spannable.toString()
            var start = content.indexOf(target)
            while (start >= 0) {
                action(start)
                start = content.indexOf(target, start + target.length)
            }
        }
    }

    /**
     * 整段文字改成 color
     */
    @JvmStatic
    fun changeColorFromText(content: String, @ColorInt color: Int): SpannableString =
        changeColorFromText(content, content, color)

    /**
     * 項目符號清單，每個項目一行
     */
    @JvmStatic
    fun createBulletListText(context: Context, gapPx: Int, radius: Float, @ColorRes color: Int, vararg items: String): CharSequence {
        // Turns the color resource into a color value before building, and each item becomes one
        // bulleted line.
        return bulletList(items.toList(), gapPx, radius, ContextCompat.getColor(context, color))
    }

    /**
     * 以 TextView 的文字顏色做成縮排的項目符號清單
     */
    @JvmStatic
    fun buildStyledIndentedList(list: List<String>, textView: TextView): CharSequence {
        // textSize is in pixels, so 48 px text gives a 24 px gap and a dot radius of 6 px.
        val size = textView.textSize
        return bulletList(list, (size / 2).toInt(), size / 8, textView.currentTextColor)
    }

    /**
     * Each item's span runs from the item's start to just after its newline, so it covers exactly
     * that line. The last item gets no trailing newline, and an empty list gives empty text.
     */
    private fun bulletList(items: List<String>, gapPx: Int, radius: Float, @ColorInt color: Int): CharSequence {
        val builder = SpannableStringBuilder()
        items.forEachIndexed { index, item ->
            val start = builder.length
            builder.append(item)
            if (index < items.size - 1) builder.append("\n")
            // Only API 28 and later accept a radius, and older versions draw the default dot. The
            // radius is truncated, so 6.9f becomes 6.
            val span = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                BulletSpan(gapPx, color, radius.toInt())
            } else {
                BulletSpan(gapPx, color)
            }
            builder.setSpan(span, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }
}
