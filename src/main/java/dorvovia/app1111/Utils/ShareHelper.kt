/*
 * Shares plain text through the system chooser. The body is content and link joined by a newline,
 * and either one is dropped when null or empty. The title serves as both subject and chooser
 * heading.
 */
package dorvovia.app1111.Utils

import android.app.Activity
import android.content.Intent

/**
 * 以系統分享選單分享標題、內容與連結（img 為分享圖片網址，附在內容後）。
 */
class ShareHelper(
    private val activity: Activity?,
    private val title: String?,
    private val content: String?,
    private val link: String?,
    private val img: String?
) {
    fun share() {
        // Without an activity there is nothing to start the chooser from, so the call does
        // nothing.
        val activity = activity ?: return
        val text = listOfNotNull(content?.takeIf { it.isNotEmpty() }, link?.takeIf { it.isNotEmpty() })
            .joinToString("\n")
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, title.orEmpty())
            putExtra(Intent.EXTRA_TEXT, text)
        }
        activity.startActivity(Intent.createChooser(intent, title))
    }
}
