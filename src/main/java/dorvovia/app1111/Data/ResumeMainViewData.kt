package dorvovia.app1111.Data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 履歷主頁的開啟資料。
 */
sealed class ResumeMainViewData : Parcelable {

    /** 進頁後顯示新增履歷方式的選單 */
    @Parcelize
    object ShowAddResumeMethodDialog : ResumeMainViewData()
}
