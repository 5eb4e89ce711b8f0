/*
 * Callbacks through which home tab content reports taps on a workplace item, a sponsored news item
 * or the "more" entry.
 */
package dorvovia.app1111.view.home.HomeTab

import com.lorderel.api.data.JobData.ContentItemNew
import com.lorderel.api.data.JobData.InfoNewsPushData

/**
 * 首頁分頁內容（職場資訊、贊助資訊、更多）被點擊時通知所在的首頁。
 */
interface HomeTabChildClickListener {
    fun onWorkplaceInfoClick(contentItem: ContentItemNew)
    fun onInfoNewsClick(pushData: InfoNewsPushData)
    fun onHomeMoreClick()
}
