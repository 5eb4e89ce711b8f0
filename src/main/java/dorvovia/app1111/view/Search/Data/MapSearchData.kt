package dorvovia.app1111.view.Search.Data

/**
 * 地圖關鍵字頁的一格：tag 為種類（0 住家地址、2 地區、5 捷運、6 火車、7 商圈、8 學校），content 為目前選擇。
 */
data class MapSearchData(
    val tag: Int,
    val title: String,
    val content: String?
)
