/*
 * Only defines a callback interface; the class itself holds no state or logic.
 */
package dorvovia.app1111.helper

/**
 * 搜尋結果列表與職缺明細之間的更新通知
 */
class SearchResultListHelper {

    // 職缺明細的收藏狀態改變時，通知搜尋結果列表更新
    interface SearchDataUpdateListener {
        fun oCollectUpdate()
    }
}
