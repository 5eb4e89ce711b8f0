/*
 * Two sources, in declaration order, so RESUME_MATCH has ordinal 0.
 */
package dorvovia.app1111.Type

/**
 * 首頁標籤來源：履歷配對或搜尋紀錄。
 */
enum class LabelType {
    RESUME_MATCH,
    SEARCH_HISTORICAL,
}
