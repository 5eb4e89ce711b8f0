package dorvovia.app1111.Type

/**
 * 搜尋頁的分頁：找工作、找打工、找公司。
 */
enum class SearchTabType {
    JOB,
    WORK,
    COMPANY,
}
