package dorvovia.app1111.view.home.GridMenu

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * 選單頁的一格：編號、標題字串與圖示。點擊依 titleRes 分派。
 */
data class GridMenuData(
    val id: Int,
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
)
