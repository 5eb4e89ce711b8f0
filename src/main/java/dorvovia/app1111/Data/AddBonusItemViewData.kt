package dorvovia.app1111.Data

import android.os.Parcelable
import androidx.annotation.DrawableRes
import dorvovia.app1111.DataEnum.AddBonusItemType
import kotlinx.parcelize.Parcelize

/**
 * 履歷「加分項目」底部選單的一列；isItemChecked 表示該項目已填寫。
 */
@Parcelize
data class AddBonusItemViewData(
    val addBonusItemType: AddBonusItemType,
    @DrawableRes val iconResId: Int,
    val itemTitle: String,
    val isItemChecked: Boolean
) : Parcelable
