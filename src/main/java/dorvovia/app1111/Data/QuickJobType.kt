package dorvovia.app1111.Data

import androidx.annotation.DrawableRes

/**
 * 快速選擇的工作性質（全職、兼職、高階…）；img 為 -1 時不顯示圖示。
 */
data class QuickJobType(
    @DrawableRes val img: Int,
    val des: String,
    val no: Int,
    var isSelected: Boolean
)
