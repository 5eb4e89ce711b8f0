/*
 * Holds one pending deeplink code in a volatile field, so other threads see the latest save or
 * removal.
 */
package dorvovia.app1111.core

/**
 * 程序內共用的暫存：啟動 App 時帶入、尚未處理的 deeplink / 快捷功能代碼
 */
object GlobalCache {
    @Volatile
    private var deeplink: String? = null

    fun saveDeeplink(code: String?) {
        deeplink = code
    }

    fun readDeeplink(): String? = deeplink

    fun removeDeeplink() {
        deeplink = null
    }
}
