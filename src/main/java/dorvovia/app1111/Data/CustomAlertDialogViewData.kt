package dorvovia.app1111.Data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * 自訂提示對話框的內容；content1、content2 可帶樣式（SpannableString）。
 */
@Parcelize
data class CustomAlertDialogViewData(
    val title: String,
    val content1: @RawValue CharSequence,
    val content2: @RawValue CharSequence,
    val negativeText: String,
    val positiveText: String
) : Parcelable
