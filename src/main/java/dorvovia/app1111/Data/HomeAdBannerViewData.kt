package dorvovia.app1111.Data

/**
 * 首頁廣告橫幅：廣告編號、圖片與點擊後開啟的連結。
 */
data class HomeAdBannerViewData(
    val adId: Int,
    val imageUrl: String,
    val linkUrl: String
)
