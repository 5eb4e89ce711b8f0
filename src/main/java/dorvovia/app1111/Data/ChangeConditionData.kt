package dorvovia.app1111.Data

/**
 * 首頁「換個條件找」的建議：標題、搜尋參數與符合筆數。
 */
data class ChangeConditionData(
    val title: String,
    val searchParams: Map<String, Any>,
    val count: Int
) {
    /** 與 searchParams 相同 */
    val data: Map<String, Any> get() = searchParams
}
