package dorvovia.app1111.Utils

import android.net.Uri

/**
 * 判斷任務等資料帶的動作是否可以開啟：App 內代碼（例如 A01_11）或 http(s) 網址。
 */
object DeepLinkUtils {

    private val codePattern = Regex("^[A-Z]\\d{2}_[A-Z0-9_]+.*")

    @JvmStatic
    fun isValidAction(action: String?): Boolean {
        if (action.isNullOrBlank()) return false
        if (codePattern.matches(action)) return true
        val scheme = Uri.parse(action).scheme ?: return false
        return scheme == "http" || scheme == "https"
    }
}
