package dorvovia.app1111.Data

/**
 * 分頁查詢的頁碼（從 1 開始）與每頁筆數。
 */
data class SearchPage(
    var pageIndex: Int,
    var pageSize: Int
)
