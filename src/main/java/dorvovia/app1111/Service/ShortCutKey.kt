package dorvovia.app1111.Service

/**
 * App 快捷功能 (App Shortcuts) 的代碼，與 deeplink 代碼一起以 contains 比對
 */
object ShortCutKey {
    /** 找工作 (搜尋) */
    const val FIND_WORKING = "shortcut_find_working"

    /** 即時活動 */
    const val STAR_PUSH = "shortcut_star_push"

    /** 快速搜尋 */
    const val FAST_PUSH = "shortcut_fast_push"

    /** 通知總開關 (DataManager key) */
    const val ALL = "shortcut_notify_all"
}
