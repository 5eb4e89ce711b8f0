package dorvovia.app1111.Data

import androidx.fragment.app.Fragment
import dorvovia.app1111.Type.NoticeTabType

/**
 * 通知頁的一個分頁：種類、標題與建立該分頁 Fragment 的方法。
 */
data class NoticeTabData(
    val type: NoticeTabType,
    val title: String,
    val fragmentCreator: () -> Fragment
)
