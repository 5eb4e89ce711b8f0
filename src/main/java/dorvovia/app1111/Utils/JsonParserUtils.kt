/*
 * Reads the whole raw resource as UTF-8 text and closes the stream. A null context, or a missing
 * or unreadable resource, gives null.
 */
package dorvovia.app1111.Utils

import android.content.Context
import androidx.annotation.RawRes

/**
 * 讀取 res/raw 中的 JSON 檔；讀取失敗時為 null。
 */
object JsonParserUtils {

    @JvmStatic
    fun get(context: Context?, @RawRes resId: Int): String? {
        context ?: return null
        return try {
            context.resources.openRawResource(resId).bufferedReader(Charsets.UTF_8).use { it.readText() }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
