/*
 * Turns three HTML tags into Android spans for Markwon: font uses its color attribute, span reads
 * color and background-color from its inline style, and mark gets a fixed yellow background.
 * getSpans returns null, one span or an array. parseStyle and parseColor turn attribute text into
 * a map and a colour, and give empty or null results when nothing parses.
 */
package dorvovia.app1111.UtilsView.widget.markdown

import android.graphics.Color
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.RenderProps
import io.noties.markwon.html.HtmlTag
import io.noties.markwon.html.tag.SimpleTagHandler

/**
 * Markwon 預設不處理的 HTML 標籤：
 * <font color="#RRGGBB">、<span style="color: …; background-color: …">、<mark>（黃色底色）。
 * 顏色解析失敗時該標籤不加任何樣式。
 */
class HtmlTagHandler : SimpleTagHandler() {

    override fun getSpans(configuration: MarkwonConfiguration, renderProps: RenderProps, tag: HtmlTag): Any? {
        return when (tag.name().lowercase()) {
            "font" -> parseColor(tag.attributes()["color"])?.let { ForegroundColorSpan(it) }
            "span" -> {
                val style = parseStyle(tag.attributes()["style"])
                // Both colours can apply at once; an empty list becomes null so the tag adds no
                // style.
                listOfNotNull(
                    parseColor(style["color"])?.let { ForegroundColorSpan(it) },
                    parseColor(style["background-color"])?.let { BackgroundColorSpan(it) }
                ).takeIf { it.isNotEmpty() }?.toTypedArray()
            }
            "mark" -> BackgroundColorSpan(Color.YELLOW)
            else -> null
        }
    }

    override fun supportedTags(): Collection<String> = listOf("font", "span", "mark")

    // "color: red; background-color: #fff" -> {color=red, background-color=#fff}
    private fun parseStyle(style: String?): Map<String, String> =
        style.orEmpty()
            .split(";")
            .mapNotNull { item ->
                val index = item.indexOf(':')
                // Items with no colon, or a colon first, are dropped; toMap keeps the last of
                // duplicate keys.
                if (index <= 0) null
                else item.substring(0, index).trim().lowercase() to item.substring(index + 1).trim()
            }
            .toMap()

    private fun parseColor(value: String?): Int? {
        if (value.isNullOrBlank()) return null
        return try {
            // Color.parseColor throws IllegalArgumentException on unknown names or bad hex, which
            // is turned into null.
            Color.parseColor(value.trim())
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
