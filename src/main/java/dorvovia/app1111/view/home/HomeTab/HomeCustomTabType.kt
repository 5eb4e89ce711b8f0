/*
 * Enum of custom home tabs, each holding a fixed string code.
 */
package dorvovia.app1111.view.home.HomeTab

/**
 * 自定義 Tab
 */
enum class HomeCustomTabType(val type: String) {
    HOME_RESUME_PAIR_TYPE("2024030101"),
    HOME_SEARCH_RECORD_TYPE("2024030102")
}
