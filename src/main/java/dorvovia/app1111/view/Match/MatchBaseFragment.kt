/*
 * Adds one thing to the search-screen base: replacing the search criteria. The new criteria go
 * into this fragment's own field and also into the app-wide DataManager entry, so every search
 * page that reads that entry sees the same object.
 */
package dorvovia.app1111.view.Match

import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.api.data.JobData.SearchData
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.view.Search.SearchBaseFragment

/**
 * 配對頁的共同父類別：搜尋條件頁的功能，另可重設共用的搜尋條件。
 */
open class MatchBaseFragment : SearchBaseFragment() {

    /**
     * 換上新的搜尋條件，並存為各搜尋頁共用的 DataManagerKey.SEARCH_DATA。
     */
    @JvmName("resetSearchData")
    fun setSearchData(data: SearchData) {
        searchData = data
        DataManager.getInstance(baseActivity).setData(DataManagerKey.SEARCH_DATA, data)
    }
}
