package dorvovia.app1111.Data

import androidx.annotation.StringRes
import dorvovia.app1111.DataEnum.JobOnlineAskMsgEventType

/**
 * 職缺線上詢問前的提示：提示文字、按鈕文字、是否只顯示單一按鈕、按鈕動作與接下來的檢查流程。
 * 各欄位可為 null（沒有提示時 hintMessageRes 為 null）。
 */
data class IMJobOnlineAskMagData(
    @StringRes val hintMessageRes: Int?,
    @StringRes val actionTextRes: Int?,
    val isShowDialogSingleBtn: Boolean? = null,
    val btnAction: JobOnlineAskMsgEventType.ButtonAction? = null,
    val processEventType: JobOnlineAskMsgEventType.ProcessEvent? = null
)
