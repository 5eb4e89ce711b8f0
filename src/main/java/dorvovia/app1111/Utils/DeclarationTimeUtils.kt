package dorvovia.app1111.Utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 公告對話框一天只顯示一次：與上次顯示的日期不同時回傳 true 並記下今天。
 */
object DeclarationTimeUtils {

    private var lastShownDay: String? = null

    @JvmStatic
    fun isDifferentDay(): Boolean {
        val today = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
        if (today == lastShownDay) return false
        lastShownDay = today
        return true
    }
}
