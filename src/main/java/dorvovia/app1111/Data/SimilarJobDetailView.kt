package dorvovia.app1111.Data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 相似職缺詳細對話框的內容：職稱、公司、工作地點、待遇、是否為全職模式與工作內容。
 */
@Parcelize
data class SimilarJobDetailView(
    val position: String,
    val companyName: String,
    val workAddress: String,
    val salary: String,
    val isFullTimeMode: Boolean,
    val matter: String
) : Parcelable
