package dorvovia.app1111.view.newResume.data

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

/**
 * 自傳小秘書選單的一項：id 為點選後回傳的代碼（style_template / ai_customization）。
 */
@Parcelize
data class AutobiographySecretaryItemData(
    val id: String,
    val title: String,
    val subtitle: String,
    @DrawableRes val icon: Int
) : Parcelable
