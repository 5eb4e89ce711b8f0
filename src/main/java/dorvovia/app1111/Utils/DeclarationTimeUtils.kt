/*
 * Calling isDifferentDay marks today as shown, so only the first call on a given day returns true.
 * Days follow the device clock and locale, written as yyyyMMdd.
 */
package dorvovia.app1111.Utils

import dorvovia.app1111.core_lib.helper.PreferenceHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 公告對話框一天只顯示一次：與上次顯示的日期不同時回傳 true 並記下今天；
 * 日期存在 PreferenceHelper，重新啟動 App 後仍在。
 */
object DeclarationTimeUtils {

    @JvmStatic
    fun isDifferentDay(): Boolean {
        val today = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
        if (today == PreferenceHelper.declarationShownDay) return false
        PreferenceHelper.declarationShownDay = today
        return true
    }
}
