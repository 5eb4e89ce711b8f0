/*
 * Holds a single SearchData slot, shared through INSTANCE, that one screen fills and another
 * reads. This class never clears it, so the reader sets it back to null.
 */
package dorvovia.app1111.holder

import com.lorderel.api.data.JobData.SearchData
import kotlin.LazyThreadSafetyMode

/**
 * 搜尋條件同步到求職條件時暫存的搜尋資料，用完後設回 null
 */
class SearchAndJobConditionSyncDataHolder private constructor() {

    var searchData: SearchData? = null

    companion object {
        @JvmStatic
        val INSTANCE: SearchAndJobConditionSyncDataHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SearchAndJobConditionSyncDataHolder()
        }
    }
}
