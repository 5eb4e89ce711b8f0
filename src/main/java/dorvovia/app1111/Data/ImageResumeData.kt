/*
 * Models the image-import grid as either a chosen image Uri or the add button.
 */
package dorvovia.app1111.Data

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 圖片匯入履歷的格子：已選的圖片，或新增圖片的按鈕。
 */
sealed class ImageResumeData : Parcelable {

    @Parcelize
    data class SelectedImage(val uri: Uri) : ImageResumeData()

    /**
     * Parcelize keeps the object a single instance when it is restored.
     */
    @Parcelize
    object AddImage : ImageResumeData()
}
