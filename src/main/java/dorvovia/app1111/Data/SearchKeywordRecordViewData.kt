/*
 * Opens the search-record page, with read-only getters that give the two constructor values second
 * names.
 */
package dorvovia.app1111.Data

import android.os.Parcelable
import dorvovia.app1111.core_lib.helper.PreferenceHelper
import kotlinx.parcelize.Parcelize

/**
 * 搜尋紀錄頁的開啟資料：點選結果以 requestKey 回傳，searchKeywordType 決定讀哪一種紀錄。
 */
@Parcelize
data class SearchKeywordRecordViewData(
    val requestKey: String,
    val searchKeywordType: PreferenceHelper.RecordDataType
) : Parcelable {
    /**
     * Parcelize writes only constructor properties, so these getters add nothing to the parcel.
     */
    val fragmentResultRequestKey: String get() = requestKey
    val recordDataType: PreferenceHelper.RecordDataType get() = searchKeywordType
}
