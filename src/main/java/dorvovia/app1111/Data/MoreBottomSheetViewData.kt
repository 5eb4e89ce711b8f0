package dorvovia.app1111.Data

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

/**
 * 「更多」底部選單的一個項目；點擊後以 code 回傳。iconResId、textColorResId 為 null 時用預設樣式。
 */
@Parcelize
data class MoreBottomSheetViewData(
    val code: Int,
    val title: String,
    @DrawableRes val iconResId: Int? = null,
    @ColorRes val textColorResId: Int? = null
) : Parcelable
