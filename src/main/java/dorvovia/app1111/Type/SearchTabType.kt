package dorvovia.app1111.Type

/**
 * 搜尋頁的分頁：找工作、找打工、找公司。
 * position 與 DataManagerKey.TAB_JOB / TAB_WORK / TAB_COMPANY 相同，存在 SEARCH_TABPOSITION。
 */
enum class SearchTabType(val position: Int) {
    JOB(0),
    WORK(1),
    COMPANY(2),
}
