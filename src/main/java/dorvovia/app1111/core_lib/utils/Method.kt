/*
 * Stateless helpers: colour and date parsing that return null instead of throwing, copying a
 * content Uri into the cache directory, capping a RecyclerView's height at a number of rows, and
 * opening a link in a Custom Tab or an external browser. Most methods catch their own exceptions
 * and report failure as null, false or a printed stack trace.
 */
package dorvovia.app1111.core_lib.utils

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.provider.OpenableColumns
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object Method {

    /**
     * 顏色字串 ("#RRGGBB" / "#AARRGGBB") 轉色碼；空白或格式錯誤為 null
     */
    @JvmStatic
    fun parseColorOrNull(color: String?): Int? {
        // Null, empty and whitespace-only input returns here, before Color.parseColor would throw
        // on it.
        if (color.isNullOrBlank()) return null
        return try {
            // Trimming lets " #FF0000 " parse.
            Color.parseColor(color.trim())
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /**
     * An extension on String? has the same JVM signature as parseColorOrNull(String?), so it needs
     * its own JVM name.
     */
    @JvmName("parseColorOrNullExtension")
    fun String?.parseColorOrNull(): Int? = parseColorOrNull(this)

    /**
     * 日期字串轉 Calendar；無法解析時為 null
     */
    fun stringToCalendar(date: String?, format: SimpleDateFormat): Calendar? {
        if (date.isNullOrEmpty()) return null
        return try {
            // parse reads from the start of the text and ignores any trailing characters after a
            // match; if it cannot read the start, it throws and null is returned.
            format.parse(date)?.let { Calendar.getInstance().apply { time = it } }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 取出早於 days 天前的日期 (無法解析的略過)
     */
    fun filterDatesOlderThanDays(dates: List<String?>, pattern: String, days: Int): List<String> {
        // One formatter is shared across the list; the default locale decides how month and day
        // names in the pattern are read.
        val formatter = SimpleDateFormat(pattern, Locale.getDefault())
        // The limit keeps the current time of day: with days = 7 on the 10th at 15:00, the limit
        // is the 3rd at 15:00, so a date-only string for the 3rd (midnight) is kept, while the 3rd
        // at 16:00 is not.
        val limit = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -days) }.time
        return dates.filterNotNull().filter { date ->
            try {
                // The == true check treats a null parse result as not older.
                formatter.parse(date)?.before(limit) == true
            } catch (e: Exception) {
                false
            }
        }
    }

    /**
     * 將 content Uri 的內容複製到 cache 目錄，回傳該檔案；失敗為 null
     */
    fun getFileFromUri(context: Context, uri: Uri): File? {
        return try {
            var name: String? = null
            // DISPLAY_NAME comes from the first row when the provider supplies that column;
            // otherwise name stays null.
            context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (index >= 0 && cursor.moveToFirst()) name = cursor.getString(index)
            }
            // The name falls back to the Uri's last path segment, then to a timestamped name;
            // taking File(...).name keeps only the last path component so the copy lands directly
            // in cacheDir, and an existing file with that name is overwritten.
            val file = File(context.cacheDir, File(name ?: uri.lastPathSegment ?: "file_${System.currentTimeMillis()}").name)
            context.contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { output -> input.copyTo(output) }
            } ?: return null
            file
        } catch (e: Exception) {
            null
        }
    }

    /**
     * RecyclerView 最多只顯示 max 個項目的高度，超過的部分捲動
     */
    fun limitMaxVisibleItems(recyclerView: RecyclerView, max: Int) {
        // post runs the block later on the view's message queue, giving layout a chance to place
        // the first child; if there is still no child, the height is left unchanged.
        recyclerView.post {
            val itemCount = recyclerView.adapter?.itemCount ?: 0
            val child = recyclerView.getChildAt(0) ?: return@post
            val params = child.layoutParams as? RecyclerView.LayoutParams
            // Every row is assumed to be as tall as the first one: rows of 48 px with 4 px margins
            // above and below and max 3 give 56 × 3 plus top and bottom padding.
            val itemHeight = child.height + (params?.topMargin ?: 0) + (params?.bottomMargin ?: 0)
            val layoutParams = recyclerView.layoutParams
            if (itemCount > max) {
                layoutParams.height = itemHeight * max + recyclerView.paddingTop + recyclerView.paddingBottom
            } else {
                // A list with max items or fewer wraps its content.
                layoutParams.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            }
            // Assigning the params back makes the view lay itself out again with the new height.
            recyclerView.layoutParams = layoutParams
        }
    }

    /**
     * 以外部瀏覽器開啟網址
     */
    fun launchBrowser(context: Context, url: String) {
        try {
            // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context; if no app can
            // handle the Uri, startActivity throws and the error is only printed.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 以 Custom Tab 開啟網址（showTitle：是否顯示網頁標題）；無法開啟時改用外部瀏覽器
     */
    fun openCustomerTabActivity(activity: android.app.Activity, url: String, showTitle: Boolean) {
        try {
            androidx.browser.customtabs.CustomTabsIntent.Builder()
                .setShowTitle(showTitle)
                .build()
                .launchUrl(activity, Uri.parse(url))
        } catch (e: Exception) {
            // Any launch failure falls back to launchBrowser, which catches its own errors.
            launchBrowser(activity, url)
        }
    }
}
