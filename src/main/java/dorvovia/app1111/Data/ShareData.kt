package dorvovia.app1111.Data

/**
 * 分享 deeplink（A05_P01）帶的 JSON 內容。
 */
data class ShareData(
    val title: String? = null,
    val content: String? = null,
    val link: String? = null,
    val img: String? = null
)
