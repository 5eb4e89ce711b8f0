/*
 * Renders a markdown string as a vertical stack of child views. setMarkdownText splits the text
 * into blank-line-separated paragraphs and sends each one through a fixed chain of checks.
 * Job-list JSON becomes a RecyclerView of job cards, HTML or pipe tables become TableLayouts, and
 * <details> blocks become a bold summary with a nested MarkdownView; everything else is buffered
 * and rendered by Markwon into one TextView. The buffer is flushed before each special block, so
 * the views keep source order. Markwon is rebuilt and the stored text rendered again whenever
 * color or size changes, and render failures go to Crashlytics and fall back to one plain markdown
 * TextView.
 */
package dorvovia.app1111.UtilsView.widget.markdown

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorderel.newapi.model.aiAssistant.AIAssistantMessageModel
import com.google.android.material.color.MaterialColors
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import dorvovia.app1111.R
import dorvovia.app1111.core_lib.extension.getDP
import dorvovia.app1111.core_lib.utils.recyclerView_decorations.SpacesItemDecoration
import dorvovia.app1111.core_lib.widget.model.LinkType
import dorvovia.app1111.holder.FunSwitchDataHolder

import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.SoftBreakAddsNewLinePlugin
import io.noties.markwon.core.CorePlugin
import io.noties.markwon.core.CoreProps
import io.noties.markwon.core.spans.LastLineSpacingSpan
import io.noties.markwon.ext.latex.JLatexMathPlugin
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin
import io.noties.markwon.ext.tables.TablePlugin
import io.noties.markwon.ext.tasklist.TaskListPlugin
import io.noties.markwon.html.HtmlPlugin
import io.noties.markwon.image.ImagesPlugin
import io.noties.markwon.image.glide.GlideImagesPlugin
import io.noties.markwon.inlineparser.MarkwonInlineParserPlugin
import io.noties.markwon.simple.ext.SimpleExtPlugin

import org.commonmark.node.Heading
import org.commonmark.node.Link
import org.commonmark.node.ListItem
import org.commonmark.node.ThematicBreak
import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode

/**
 * Built from XML through the three-argument constructor; the markdownText, markdownTextColor and
 * markdownTextSize attributes are read once in init and rendered right away.
 */
class MarkdownView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    companion object {
        private const val TAG = "MarkdownView"

        /**
         * Detects a pipe table by a header row followed directly by a separator row. (?m) lets ^
         * match at every line start, so "| a | b |\n|---|:-:|" matches while a lone line of pipes
         * does not.
         */
        private const val MARKDOWN_REGEX = "(?m)^\\|(.+\\|)+\\s*\\n\\|([-:\\s]+?\\|)+"

        /**
         * Lives in the companion, so it is shared by every MarkdownView in the process and
         * survives re-rendering and release(). It holds the job-list keys whose more-jobs button
         * was clicked, and renderJobCard reads it so a matching list starts expanded.
         */
        private var expandJobCardIds: MutableSet<Int> = mutableSetOf()
    }

    /**
     * Read at click time by this view's spans and adapters. Nested details views copy the value
     * current when they are created, so a later setClickListener reaches them only after the text
     * is rendered again.
     */
    private var clickListener: ClickListener? = null
    /**
     * init rebuilds this through refreshTextStyles after the XML attributes are read, so the
     * instance built here is replaced before any text is rendered with it.
     */
    private var markwon = createMarkwonTools(context)

    /**
     * Holds the text after formatMarkdownHyperlink, so a re-render from refreshTextStyles formats
     * it a second time; that changes nothing because encoded URLs no longer contain spaces.
     */
    private var markdownText: String = ""
    /**
     * Defaults to the theme's colorOnBackground, resolved against this view; the XML attribute can
     * override it.
     */
    private var markdownTextColor = MaterialColors.getColor(this, com.google.android.material.R.attr.colorOnBackground)
    /**
     * Kept in sp, because every TextView receives it through setTextSize(Float), which uses scaled
     * pixels; the LaTeX plugin is also built with this value.
     */
    private var markdownTextSize = 14f

    /**
     * Color.WHITE doubles as the unset value: applyCustomLinks paints links blue while this is
     * still white.
     */
    @ColorInt
    internal var linkColor = Color.WHITE
    /**
     * When not blank, replaces the visible text of WEBSITE matches in applyCustomLinks; the click
     * still reports the original URL.
     */
    private var replaceWebLinkText = ""

    private val gson by lazy { Gson() }
    /**
     * Collects consecutive plain paragraphs during setMarkdownText so they render as a single
     * TextView; renderBufferStringBeforeClear empties it.
     */
    private val buffer by lazy { StringBuilder() }

    /**
     * Job-list RecyclerViews created by renderJobCardAwareMarkdown, kept so updateJobCardState can
     * reach their adapters; cleared every time the child views are removed.
     */
    private val jobCardRecyclerViews = mutableListOf<RecyclerView>()
    /**
     * Read from FunSwitchDataHolder on first use and passed unchanged to every JobCardAdapter this
     * view creates.
     */
    private val jobCardLimitVisible by lazy { FunSwitchDataHolder.INSTANCE.jobCardLimitVisible() }

    /**
     * Every method has an empty default body, so implementers override only the events they
     * handle.
     */
    interface ClickListener {
        /**
         * Receives LinkType regex matches from applyCustomLinks as well as Markwon links whose
         * whole destination matches a LinkType regex.
         */
        fun onLinkClick(type: LinkType, linkStr: String) {}
        fun onJobCardClick(jobCard: AIAssistantMessageModel.JobCard) {}
        fun onJobCardApplicationBox(jobCard: AIAssistantMessageModel.JobCard) {}
        fun onJobCardApplyJob(jobCard: AIAssistantMessageModel.JobCard) {}
    }

    init {
        // Rendered blocks stack top to bottom in the order setMarkdownText adds them.
        orientation = VERTICAL
        setPadding(0, 0, 0, 0)

        context.theme.obtainStyledAttributes(attrs, R.styleable.MarkdownView, 0, 0).apply {
            try {
                markdownText = getString(R.styleable.MarkdownView_markdownText) ?: ""
                markdownTextColor =
                    getColor(R.styleable.MarkdownView_markdownTextColor, markdownTextColor)
                // getDimension returns pixels, so the value is turned back into sp. With no
                // attribute on a 320 dpi screen at font scale 1.0: 14 * 2 = 28 px, and 28 / (1.0 *
                // 320 / 160) = 14. An attribute of 16sp at font scale 1.3 gives 16 * 2 * 1.3 =
                // 41.6 px, and 41.6 / (1.3 * 2) = 16.
                markdownTextSize =
                    getDimension(R.styleable.MarkdownView_markdownTextSize, markdownTextSize * this.resources.displayMetrics.density) / (this.resources.configuration.fontScale * (this.resources.displayMetrics.densityDpi / 160f))

                // Rebuilds Markwon with the size just read and renders any markdownText given in
                // XML straight away.
                refreshTextStyles()
            } finally {
                // Sits in finally so the TypedArray is recycled even when rendering inside
                // refreshTextStyles throws.
                recycle()
            }
        }
    }

    /**
     * Works on a TextView that Markwon has already filled. Every LinkType regex runs over the
     * visible text, so markdown syntax is already gone, and each match becomes an underlined
     * ClickableSpan that reports the type and matched string to clickListener. The spans Markwon
     * set are carried into the SpannableStringBuilder copy.
     */
    private fun applyCustomLinks(textView: TextView) {
        val spannable = textView.text
        val newSpannable = SpannableStringBuilder(spannable)

        val customLinkMatches = mutableListOf<Triple<LinkType, IntRange, String>>()
        LinkType.regexMap.forEach { (type, regex) ->
            regex.findAll(spannable).forEach { match ->
                customLinkMatches.add(Triple(type, match.range, match.value))
            }
        }

        // Matches are applied from the last start position backwards because replacing text
        // changes lengths. A 14-character match at 20..33 turned into a 4-character label shifts
        // everything after it, but a match at 5..10 handled afterwards still has valid offsets.
        customLinkMatches.sortedByDescending { it.second.first }
            .forEach { (type, range, matchStr) ->
                val replaceLinkText = if (type == LinkType.WEBSITE && replaceWebLinkText.isNotBlank()) {
                    replaceWebLinkText
                } else {
                    matchStr
                }
                // IntRange.last is inclusive, hence the + 1 for the exclusive end that replace and
                // setSpan expect.
                newSpannable.replace(range.first, range.last + 1, replaceLinkText)
                // The span must cover the length of the new label, not the length of the original
                // match.
                val newRange = range.first until range.first + replaceLinkText.length

                val span = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Reports the original matched string even when a replacement label is
                        // shown.
                        clickListener?.onLinkClick(type, matchStr)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = true
                        ds.color = if(linkColor != Color.WHITE) linkColor else Color.BLUE
                    }
                }

                // 套用 span 到新的範圍
                newSpannable.setSpan(span, newRange.first, newRange.last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        textView.text = newSpannable
        textView.movementMethod = LinkMovementMethod.getInstance() // 確保可以點擊
    }

    /**
     * These are plain case-insensitive substring tests. They need the opening and the closing
     * marker somewhere in the text, in any order.
     */
    private fun containsDetails(text: String) =
        text.contains("<details", ignoreCase = true) && text.contains("</details>", ignoreCase = true)

    private fun containsHtmlTable(text: String) =
        text.contains("<table", ignoreCase = true) && text.contains("</table>", ignoreCase = true)

    private fun containsJobCardList(text: String) =
        text.contains("(job_list)", ignoreCase = true) && text.contains("(/job_list)", ignoreCase = true)

    /**
     * An opening (job_list) with no closing marker makes setMarkdownText drop that whole
     * paragraph.
     */
    private fun containsJobCardPreformat(text: String) =
        text.contains("(job_list)", ignoreCase = true) && !text.contains("(/job_list)", true)

    private fun containsMarkdownTable(text: String): Boolean {
        val regex = MARKDOWN_REGEX.toRegex()
        return regex.containsMatchIn(text)
    }

    /**
     * Builds a new Markwon on each call. The LaTeX plugin captures markdownTextSize at this
     * moment, which is why refreshTextStyles rebuilds after a size change. The anonymous plugin
     * routes link taps, sets heading sizes, swaps in ThematicBreakSpan and LinkSpan, and adds
     * spacing around list items.
     */
    private fun createMarkwonTools(context: Context): Markwon {
        return Markwon.builder(context)
            .usePlugin(CorePlugin.create())
            .usePlugin(MarkwonInlineParserPlugin.create())
            .usePlugin(SoftBreakAddsNewLinePlugin.create())
            .usePlugin(JLatexMathPlugin.create(markdownTextSize) { builder ->
                builder.inlinesEnabled(true)
            })
            .usePlugin(StrikethroughPlugin.create())
            .usePlugin(TablePlugin.create(context))
            .usePlugin(TaskListPlugin.create(context))
            .usePlugin(HtmlPlugin.create { plugin ->
                plugin.addHandler(HtmlTagHandler())
            })
            .usePlugin(object : AbstractMarkwonPlugin() {
                override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
                    super.configureConfiguration(builder)
                    // A destination that fully matches a LinkType regex goes to clickListener; any
                    // other is opened with ACTION_VIEW. FLAG_ACTIVITY_NEW_TASK is needed because
                    // the context may not be an Activity. Failures, such as no app able to handle
                    // the URI, are recorded to Crashlytics and otherwise ignored.
                    builder.linkResolver { view, link ->
                        try {
                            // Regex.matches needs the whole link to match. When several regexes
                            // would match, the first in regexMap's iteration order wins.
                            val matchedType = LinkType.regexMap.entries
                                .firstOrNull { (_, regex) -> regex.matches(link) }
                                ?.key
                            if(matchedType != null) {
                                clickListener?.onLinkClick(matchedType, link)
                                return@linkResolver
                            }
                            Intent(Intent.ACTION_VIEW, Uri.parse(link)).apply {
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            }.let { context.startActivity(it) }
                        } catch (e: Exception) {
                            val recordText = "無法開啟連結：$link"
                            Exception(
                                "無法開啟連結：$markdownText\n連結：$link\nError：${e.message}",
                                e
                            ).let(FirebaseCrashlytics.getInstance()::recordException)
                        }
                    }
                }

                override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
                    // setFactory replaces Markwon's default heading span. AbsoluteSizeSpan with
                    // dip = true gives fixed sizes of 22 for level 1, 20 for level 2, 18 for
                    // levels 3 to 6 and 16 for any other value, all bold.
                    builder.setFactory(Heading::class.java) { _, props ->
                        val level = CoreProps.HEADING_LEVEL.get(props)
                        val radio = when (level) {
                            1 -> 22
                            2 -> 20
                            3, 4, 5, 6 -> 18
                            else -> 16
                        }
                        arrayOf(
                            AbsoluteSizeSpan(radio, true),
                            StyleSpan(Typeface.BOLD)
                        )
                    }
                    // Also covers <hr>, because setMarkdownText turns it into --- before parsing.
                    builder.setFactory(ThematicBreak::class.java) { _, _ ->
                        arrayOf(ThematicBreakSpan())
                    }
                    // 使用自定義的 LinkSpan 攔截點擊
                    builder.setFactory(Link::class.java) { configuration, props ->
                        val destination = CoreProps.LINK_DESTINATION.get(props)
                        val linkResolver = configuration.linkResolver()
                        // Replaces the default link span; LinkSpan is handed the resolver
                        // configured above and this view.
                        arrayOf(LinkSpan(linkResolver, destination, this@MarkdownView))
                    }
                    // appendFactory keeps Markwon's own list item spans and adds
                    // FirstLineSpacingSpan and LastLineSpacingSpan, each with 8dp.
                    builder.appendFactory(ListItem::class.java) { _, _ ->
                        arrayOf(
                            FirstLineSpacingSpan(getDP(8)),
                            LastLineSpacingSpan(getDP(8))
                        )
                    }
                }
            })
            .usePlugin(ImagesPlugin.create())
            .usePlugin(GlideImagesPlugin.create(MarkdownImageLoader(context, Resources.getSystem().displayMetrics.widthPixels)))
        .usePlugin(SimpleExtPlugin.create())
        .build()
    }

    /**
     * Shared by HTML and pipe tables; the margins and padding here are raw pixels, not dp.
     */
    private fun createTableLayout(): TableLayout {
        return TableLayout(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = 12
                bottomMargin = 12
            }
            setPadding(8, 8, 8, 8)
        }
    }

    private fun createTableRowLayout(): TableRow {
        return TableRow(context).apply {
            layoutParams = TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * Each cell has width 0 and a weight, so the cells split the row width by weight. Cell text
     * still goes through Markwon and applyCustomLinks, so inline markdown and custom links work
     * inside tables. Title cells are bold through the typeface of the whole TextView.
     */
    private fun createTableRowText(weight: Float, isTitle: Boolean, text: String): TextView {
        return AppCompatTextView(context).apply {
            layoutParams = TableRow.LayoutParams(
                0, TableRow.LayoutParams.MATCH_PARENT, weight
            )
            setPadding(8, 8, 8, 8)
            gravity = Gravity.CENTER_VERTICAL
            letterSpacing = 0.1f
            setTextSize(markdownTextSize)
            setTextColor(markdownTextColor)
            setTypeface(null, if (isTitle) Typeface.BOLD else Typeface.NORMAL)
            setBackgroundResource(R.drawable.bg_table_cell_border)
            markwon.setMarkdown(this, text)
            applyCustomLinks(this)
        }
    }

    /**
     * Returns (before, table, after), each trimmed. The table is the first line whose trimmed form
     * starts with | plus every following line that does too. Lines [intro, | a | b |, |---|---|, |
     * 1 | 2 |, end] give startIndex 1 and endIndex 4, so before is intro, the table holds three
     * lines and after is end. With no such line the whole text comes back as before.
     */
    private fun extractFirstMarkdownTable(text: String): Triple<String, String, String> {
        val lines = text.lines()

        val startIndex = lines.indexOfFirst { it.trim().startsWith("|") }
        if (startIndex == -1) return Triple(text, "", "") // 找不到 Markdown 表格

        var endIndex = startIndex + 1
        while (endIndex < lines.size && lines[endIndex].trim().startsWith("|")) {
            endIndex++
        }

        val before = lines.take(startIndex).joinToString("\n")
        val table = lines.subList(startIndex, endIndex).joinToString("\n")
        val after = lines.drop(endIndex).joinToString("\n")

        return Triple(before.trim(), table.trim(), after.trim())
    }

    /**
     * Returns the character offset where the header row starts, since ^ anchors at a line start,
     * or -1; renderTableAwareMarkdown compares it with the <table offset.
     */
    private fun findFirstMarkdownTableIndex(input: String): Int {
        val regex = Regex(pattern = MARKDOWN_REGEX)
        val match = regex.find(input)

        return if (match != null) {
            match.range.first
        } else {
            -1
        }
    }

    // 調整標準 markdown 會拆開 超連結
    private fun formatMarkdownHyperlink(markdown: String): String {
        // 匹配 markdown link：
        // \[(.*?)]\(\s*(.+?)(?:\s+(\".*?\"|'.*?'))?\s*\)
        // [文字](網址 "title")
        return "\\[(.*?)]\\(\\s*(.+?)(?:\\s+(\".*?\"|'.*?'))?\\s*\\)"
            .toRegex(RegexOption.DOT_MATCHES_ALL)
            // DOT_MATCHES_ALL 讓 . 可以匹配換行符號
            .replace(markdown) { matchResult ->
                val text = matchResult.groupValues[1]         // 超連結文字
                // The lazy URL group stops before an optional quoted title. [a](x y "t") yields
                // url x y and title "t" and is rewritten as [a](x%20y "t"), so the parser sees one
                // destination instead of ending it at the space.
                val url = matchResult.groupValues[2]          // 超連結網址
                val title = matchResult.groupValues[3]        // 超連結 title
                val fixedUrl = url.replace(" ", "%20")  // 把 url 裡的空白換成 %20
                "[$text]($fixedUrl${if(title.isNotEmpty()) " $title" else ""})" // 回傳加上標題
            }
    }

    /**
     * Called from init and from both style setters. Because setMarkdownText removes and recreates
     * every child view, existing job-card adapters and nested views are replaced.
     */
    private fun refreshTextStyles() {
        markwon = createMarkwonTools(context)
        setMarkdownText(markdownText)
    }

    /**
     * Flushes the buffered plain paragraphs as one TextView before a special block is added, so
     * on-screen order matches source order; a blank buffer adds nothing.
     */
    private fun renderBufferStringBeforeClear() {
        if (buffer.isBlank()) return
        val bufferString = buffer.toString()
        addView(renderMarkdownText(bufferString.trim()))
        buffer.clear()
    }

    // 支援解析 details
    private fun renderDetailsAwareMarkdown(markdown: String) {
        // 解析 Markdown 中的 HTML fragment（保留 <details> 結構）
        val document = Jsoup.parseBodyFragment(markdown)
        // Only the top-level nodes of the parsed fragment are walked. Pretty printing is off so
        // outerHtml keeps the original line breaks that markdown depends on. Each node that is not
        // <details> becomes its own TextView, so text, an inline tag and more text in one
        // paragraph render as separate views.
        document.outputSettings().prettyPrint(false)
        // 遍歷所有 top-level 節點（可能混合 text 和 element）
        for (node: Node in document.body().childNodes()) {
            // 如果是 <details> 標籤
            if (node is Element && node.tagName().equals("details", ignoreCase = true)) {
                // 取出 <summary> 作為標題（顯示用）
                val summary = node.selectFirst("summary")
                // The summary is drawn as bold text with a fixed ▼. Nothing here toggles the
                // block, and the remaining content is always added below it. A missing <summary>
                // gives an empty title that still gets the arrow.
                val summaryText = summary?.text()?.trim().orEmpty()
                // 顯示折疊的區塊標題，並加上展開符號
                val renderView = renderMarkdownText("**▼ $summaryText**")
                addView(renderView)
                // 移除 summary，僅保留細節內容
                summary?.remove()
                // 把 <details> 裡面剩下的 HTML 轉為字串，後續要交給新的 MarkdownView 處理
                val content = node.childNodes().joinToString("") { if (it is TextNode) it.wholeText else it.outerHtml() }.trim()
                // The nested MarkdownView runs the whole setMarkdownText pipeline again, so
                // tables, job lists and further details blocks inside this block are handled too.
                if (content.isNotEmpty()) {
                    // 建立一個新的 MarkdownView 顯示「細節內容」
                    val detailsView = MarkdownView(context).apply {
                        val layoutParams = LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT,
                        )
                        // 設定內容、顏色、樣式
                        setMarkdownText(content)
                        // Each of these setters calls refreshTextStyles, so the content renders
                        // three times, and the last pass uses the parent's color and size.
                        // linkColor and replaceWebLinkText are not copied, so the nested view
                        // keeps its own defaults.
                        setMarkdownTextColor(this@MarkdownView.markdownTextColor)
                        setMarkdownTextSize(this@MarkdownView.markdownTextSize)
                        // Passes the parent's current listener; a later setClickListener on the
                        // parent does not reach this view.
                        setClickListener(this@MarkdownView.clickListener)
                        // 設定內縮，讓它與 summary 視覺上有區隔
                        setPadding(getDP(16), 0, 0, 0)
                        this.layoutParams = layoutParams
                    }
                    // 將 detailsView 加入畫面中
                    addView(detailsView)
                }
            } else {
                // 如果不是 <details>，正常作為 HTML 或字串交由普通 markdown 處理
                val html = when (node) {
                    is TextNode -> node.wholeText  // 純文字節點，直接取原始文字
                    is Element -> node.outerHtml()              // 其他標籤，保留原始 HTML 結構
                    else -> node.toString()                     // 其他類型的 Node，也直接轉字串
                }.trim() // 去掉頭尾空白/換行
                // 如果處理後的文字不為空，就交由 markdown 渲染並顯示
                if (html.isNotEmpty()) addView(renderMarkdownText(html))
            }
        }
    }

    // 使用 jsoup 解析 HTML 表格
    private fun renderHtmlTable(html: String): View {
        // Jsoup.parse wraps the snippet in a full document. Without a <table> element the snippet
        // falls back to plain markdown rendering.
        val document = Jsoup.parse(html)
        // 找第一個 <table> 元素
        val tabelElement = document.selectFirst("table") ?: return renderMarkdownText(html)
        return createTableLayout().apply layout@{
            // select("tr") collects every descendant row of the first table. Each row computes its
            // weight from its own cell count, so three cells get 1/3 each and two cells get 1/2.
            // cellElement.text() flattens any inner HTML of a cell to plain text before Markwon
            // sees it.
            val rows = tabelElement.select("tr")
            // 遍歷 HTML table 的每一列（<tr>）
            rows.forEachIndexed { rowIndex, rowElement ->
                // 對應到 Android 的 TableRow（橫向 container）
                createTableRowLayout().apply row@{
                    // rowIndex counts the first tr as 0, so rows 2, 4 and so on are striped. With
                    // the header in the first row, this matches the striping in
                    // renderMarkdownTable.
                    if (rowIndex > 0 && rowIndex % 2 == 0) {
                        setBackgroundResource(R.drawable.bg_table_cell_obvious)
                    }
                    // 取得該列中的所有欄位（th 是標題，td 是一般資料）
                    val cells = rowElement.select("th, td")
                    // 計算每個欄位平均權重（比例縮放）
                    val weight = if (cells.isNotEmpty()) 1f / cells.size else 1f
                    // 遍歷每個欄位儲存格
                    cells.forEachIndexed { cellIndex, cellElement ->
                        val isHeader = cellElement.tagName() == "th"
                        // 根據原始 HTML 的加粗、文字產生對應的 TextView
                        val textView = createTableRowText(weight, isHeader, cellElement.text())
                        // 加入到 TableRow 中
                        addView(textView)
                    }
                }.let(this@layout::addView)
            }
        }
    }

    /**
     * Parses the JSON array into JobCards and shows them in a vertical RecyclerView. The jobIds
     * are joined with commas and hashed into one key, so ids a and b give "a,b".hashCode(). That
     * key is both the view id and the expandJobCardIds entry, so two lists with the same ids in
     * the same order share expanded state. Any failure, including malformed JSON, is recorded and
     * null is returned so the caller adds nothing.
     */
    private fun renderJobCard(markdown: String): View? {
        try {
            val listType = object : TypeToken<List<AIAssistantMessageModel.JobCard>>(){}.type
            val list = gson.fromJson<List<AIAssistantMessageModel.JobCard>>(markdown, listType)
            // 把 id 拼接成字串再做 hashcode
            val hashcode = list.joinToString(",") { it.jobId }.hashCode()

            val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            layoutParams.topMargin = 8
            layoutParams.bottomMargin = 8

            return RecyclerView(context).apply {
                id = hashcode
                this.layoutManager = LinearLayoutManager(context)
                orientation = VERTICAL
                // Nested scrolling is off so an outer scrolling parent handles the scroll instead
                // of this list.
                setNestedScrollingEnabled(false)
                addItemDecoration(SpacesItemDecoration(SpacesItemDecoration.Direction.VERTICAL, getDP(4)))
                // The adapter starts expanded when this key was added by an earlier more-jobs
                // click in any MarkdownView.
                adapter = JobCardAdapter(expandJobCardIds.contains(hashcode), jobCardLimitVisible).apply {
                    setData(list)
                    setOnJobCardClick { card -> clickListener?.onJobCardClick(card) }
                    setOnJobCardApplicationBox { card -> clickListener?.onJobCardApplicationBox(card) }
                    setOnJobCardApplyJob { card -> clickListener?.onJobCardApplyJob(card) }
                    // Records the key so the next render of the same list starts expanded.
                    setOnMoreJobClick { expandJobCardIds.add(hashcode) }
                }
                this.layoutParams = layoutParams
            }
        } catch (e: Exception) {
            Exception("渲染職缺卡片發生錯誤：\n$markdown", e).let(FirebaseCrashlytics.getInstance()::recordException)
        }
        return null
    }

    /**
     * Cuts the paragraph at each (job_list)…(/job_list) pair. Text before the pair goes to
     * renderMarkdownText, the pair goes to renderJobCard, and the loop continues on what follows.
     * For "hi (job_list)[…](/job_list) bye" this adds a TextView for hi, a RecyclerView, and after
     * the loop a TextView for bye. Text around a job list is not checked for tables or details.
     */
    private fun renderJobCardAwareMarkdown(markdown: String) {
        var tail = markdown
        while (containsJobCardList(tail)) {
            val jobListStartIndex = tail.indexOf("(job_list)", ignoreCase = true)
            // 11 is the length of (/job_list), so the end index points just past the closing
            // marker.
            val jobListEndIndex = tail.indexOf("(/job_list)", ignoreCase = true) + 11
            // A closing marker that comes before the opening one stops the loop, and the remainder
            // renders as markdown text.
            if(jobListStartIndex < 0 || jobListEndIndex < 0 || jobListEndIndex <= jobListStartIndex) break

            // 渲染 job_list 前面的 markdown
            val before = tail.substring(startIndex = 0, endIndex = jobListStartIndex).trim()

            val jobListText = tail
                .substring(startIndex = jobListStartIndex, endIndex = jobListEndIndex)
                .trim()

            // 繼續渲染 job_list 後面可能還有的 markdown 在做處理
            tail = tail.substring(startIndex = jobListEndIndex).trim()

            if (before.isNotBlank()) addView(renderMarkdownText(before))

            val jobCardView = renderJobCard(
                jobListText
                    .replace("(job_list)", "")
                    .replace("(/job_list)", "")
            )
            if (jobCardView != null) {
                // Only RecyclerViews are tracked, since updateJobCardState looks for their
                // adapters.
                if (jobCardView is RecyclerView) {
                    jobCardRecyclerViews.add(jobCardView)
                }
                addView(jobCardView)
            }
        }

        if (tail.isNotBlank()) addView(renderMarkdownText(tail))
    }

    // 渲染 markdown 表格
    private fun renderMarkdownTable(markdown: String): View {
        // Keeps only lines containing |. The first is the header and the second is dropped as the
        // separator; fewer than two such lines fall back to plain markdown. Cells come from
        // splitting on | and discarding blank pieces, so | a | b | gives [a, b] and a weight of
        // 0.5. Data rows reuse the header's weight whatever their own cell count.
        val tableLines = markdown.trim().lines().filter { it.contains("|") }
        if(tableLines.size < 2) return renderMarkdownText(markdown)

        return createTableLayout().apply layout@{
            val titleLine = tableLines.first()
            // 去掉 --- 分隔線
            val contentLines = tableLines.drop(2)
            // 標題欄位
            val titleCells = titleLine.split("|").map { it.trim() }.filter { it.isNotEmpty() }
            // 平均欄位權重
            val weight: Float = if (titleCells.isNotEmpty()) 1f / titleCells.size else 1f
            // 產生第一列（標題）
            val titleTableRow = createTableRowLayout()
            // 新增第一列的文字
            titleCells.forEach { cell ->
                val textView = createTableRowText(weight = weight, isTitle = true, text = cell)
                titleTableRow.addView(textView)
            }
            // 加入到 TableLayout
            this.addView(titleTableRow)
            // 依序處理剩下的每一行資料列
            contentLines.forEachIndexed { index, line ->
                val contentCells = line.split("|").map { it.trim() }.filter { it.isNotEmpty() }
                createTableRowLayout().apply row@{
                    // index counts data rows from 0, so data rows 1, 3 and so on are striped;
                    // counting the header, those are the third, fifth and later odd rows.
                    if (index > 0 && index % 2 == 1) {
                        setBackgroundResource(R.drawable.bg_table_cell_obvious)
                    }
                    // 新增到 TableRow
                    contentCells.forEach { cell ->
                        val textView = createTableRowText(weight = weight, isTitle = false, text = cell)
                        this@row.addView(textView)
                    }
                }.let(this@layout::addView)
            }
        }
    }

    // 把 markdown 字串 渲染成 TextView
    private fun renderMarkdownText(markdown: String) = AppCompatTextView(context).apply {
        // Each plain block is a TextView with 8 px top and bottom margins. Markwon renders first
        // and applyCustomLinks then adds LinkType spans over the visible text.
        LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).also {
            it.topMargin = 8
            it.bottomMargin = 8
        }.let { layoutParams = it }
        letterSpacing = 0.1f
        setTextColor(markdownTextColor)
        setTextSize(markdownTextSize)

        markwon.setMarkdown(this, markdown)
        // 使用自定義的 applyCustomLinks 監聽點擊事件
        applyCustomLinks(this)
    }

    /**
     * Repeatedly takes whichever table starts first in the remaining text: it adds the text before
     * it, then the table, and continues after it. A kind that is absent is mapped to Int.MAX_VALUE
     * so it loses the comparison. What remains when no table is found renders as markdown text.
     */
    private fun renderTableAwareMarkdown(text: String) {
        var tail = text
        while (containsHtmlTable(tail) || containsMarkdownTable(tail)) {
            // html table 在字串中的index
            val htmlTableStartIndex = tail.indexOf("<table", ignoreCase = true)
                .let { if (it < 0) Int.MAX_VALUE else it }
            // markdown table 在字串中的index
            val markdownTableStartIndex = findFirstMarkdownTableIndex(tail)
                .let { if (it < 0) Int.MAX_VALUE else it }

            if (htmlTableStartIndex < markdownTableStartIndex) {
                // 8 is the length of </table>. If the first closing tag does not end after the
                // opening one starts, the loop stops and the remainder renders as text.
                val htmlTableEndIndex = tail.indexOf("</table>", ignoreCase = true) + 8
                if(htmlTableEndIndex <= htmlTableStartIndex) break

                // 渲染 Table 前面的 markdown
                val before = tail
                    .substring(startIndex = 0, endIndex = htmlTableStartIndex)
                    .trim()

                // 渲染 html table 文字
                val htmlTableText = tail
                    .substring(startIndex = htmlTableStartIndex, endIndex = htmlTableEndIndex)
                    .trim()

                // 繼續渲染 Table 後面的 markdown 在做處理
                tail = tail
                    .substring(startIndex = htmlTableEndIndex).trim()

                if (before.isNotBlank()) addView(renderMarkdownText(before))
                // 渲染 html table 並放置 view 到 markwon 的元件 View
                addView(renderHtmlTable(htmlTableText))
            } else if(markdownTableStartIndex < htmlTableStartIndex) {
                // extractFirstMarkdownTable splits the remaining text around its first block of
                // consecutive |-lines.
                val (before, table, after) = extractFirstMarkdownTable(tail)
                if (before.isNotBlank()) addView(renderMarkdownText(before))
                // 渲染表格並放置 view 到 markwon 的元件 View
                addView(renderMarkdownTable(table))
                // 繼續渲染 Table 後面的 markdown 在做處理
                tail = after.trim()
            } else {
                break
            }
        }
        if (tail.isNotBlank()) addView(renderMarkdownText(tail))
    }

    /**
     * Clears the job-list references and removes all views. expandJobCardIds stays untouched.
     */
    fun release() {
        jobCardRecyclerViews.clear()
        removeAllViews()
    }

    fun setClickListener(listener: ClickListener?) {
        clickListener = listener
    }

    /**
     * Main rendering method. It stores the formatted text and link settings, removes every child
     * view, then walks paragraphs split on two or more newlines. Omitting linkColor or
     * replaceWebLinkText keeps the previous values, and blank text leaves the view empty.
     */
    fun setMarkdownText(
        text: String,
        @ColorInt linkColor: Int = this.linkColor,
        replaceWebLinkText: String = this.replaceWebLinkText
    ) {
        this.markdownText = formatMarkdownHyperlink(text)
        this.linkColor = linkColor
        this.replaceWebLinkText = replaceWebLinkText

        jobCardRecyclerViews.clear()
        removeAllViews()
        if(markdownText.isBlank()) return

        // Cleared here as well so nothing buffered by an earlier render is carried in.
        buffer.clear()
        try {
            // 依段落（空兩行 \\n\\n 為分割 ）處理
            markdownText
                .split("\n{2,}".toRegex())
                .forEach { paragraph ->
                    val textChunk = paragraph.trim().replace("<hr>", "---", true)

                    // Checks run in a fixed order and the first that fits decides the paragraph:
                    // unfinished job list, then job list, then tables, then details. A paragraph
                    // holding both a job list and a table is therefore handled as a job list.
                    if (containsJobCardPreformat(textChunk)) { return@forEach }

                    if (containsJobCardList(textChunk)) {
                        renderBufferStringBeforeClear() // 把目前 buffer 文字推進畫面
                        renderJobCardAwareMarkdown(textChunk)
                        return@forEach
                    }

                    // 包含 table html 或 markdown 格式，使用同一個函式處理
                    if (containsHtmlTable(textChunk) ||
                        containsMarkdownTable(textChunk)
                    ) {
                        renderBufferStringBeforeClear() // 把目前 buffer 文字推進畫面
                        renderTableAwareMarkdown(textChunk)
                        return@forEach
                    }

                    if (containsDetails(textChunk)) {
                        renderBufferStringBeforeClear() // 把目前 buffer 文字推進畫面
                        renderDetailsAwareMarkdown(textChunk)
                        return@forEach
                    }

                    // 清理文字並推入 buffer
                    val cleaned = textChunk.let { chunk ->
                        if (buffer.isBlank()) chunk else "\n\n$chunk"
                        // 段落間保留空行
                    }
                    // Paragraphs after the first are prefixed with a blank line. A then B becomes
                    // "A\n\n\nB\n", which Markwon still reads as two paragraphs once the flush
                    // trims it.
                    buffer.append(cleaned).append('\n')
                }
            // 截止目前 buffer 文字推進畫面
            renderBufferStringBeforeClear()
        } catch (e: Exception) {
            // On any failure the partial output is discarded and the whole formatted text is shown
            // as one Markwon TextView, without table, job card or details handling.
            val recordText = "渲染 Markdown 發生錯誤："
            Exception("$recordText\n$markdownText", e)
                .let(FirebaseCrashlytics.getInstance()::recordException)
            jobCardRecyclerViews.clear()
            removeAllViews()
            buffer.clear()
            addView(renderMarkdownText(markdownText))
        }
    }

    /**
     * Each style setter rebuilds Markwon and re-renders everything, so setting color and size one
     * after the other renders twice.
     */
    fun setMarkdownTextColor(@ColorInt color: Int) {
        markdownTextColor = color
        refreshTextStyles()
    }

    fun setMarkdownTextSize(textSize: Float) {
        markdownTextSize = textSize
        refreshTextStyles()
    }

    /**
     * Asks every tracked JobCardAdapter to refresh the item with this jobId. The list is first
     * deduplicated by hashCode so no adapter is updated twice, and any exception is swallowed.
     */
    fun updateJobCardState(jobId: String) {
        try {
            val recyclerViewSet = mutableSetOf<Int>()
            // This local list shadows the field of the same name for the rest of the method.
            val jobCardRecyclerViews = jobCardRecyclerViews.filter { recyclerViewSet.add(it.hashCode()) }

            val adaptersUsingJobCardAdapter = jobCardRecyclerViews
                .filter { it.adapter is JobCardAdapter }

            adaptersUsingJobCardAdapter
                .forEach { recyclerView ->
                    (recyclerView.adapter as JobCardAdapter).updateItem(jobId)
                }
        } catch (e: Exception) {}
    }
}
