package dorvovia.app1111.Data

/**
 * 相關關鍵字建議：keyword 為建議字，inputKeyword 為使用者輸入的字（用於標示符合部分）。
 */
data class RelatedKeywordViewData(
    val keyword: String,
    val inputKeyword: String
)
