/*
 * Holds one process-wide flag, reached through INSTANCE, that tells the first home tab whether to
 * refresh when it is created; it starts as true.
 */
package dorvovia.app1111.holder

import kotlin.LazyThreadSafetyMode

/**
 * 首頁共用的狀態
 */
class HomeDataHolder private constructor() {

    /**
     * 首頁第一個分頁建立時是否自動更新
     */
    var homeTabNewAutoRefresh: Boolean = true

    companion object {
        @JvmStatic
        val INSTANCE: HomeDataHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            HomeDataHolder()
        }
    }
}
