/*
 * Keeps an in-memory set of ad ids already shown, through one lazily created process-wide
 * instance, so the record lasts only while the process lives.
 */
package dorvovia.app1111.helper

import kotlin.LazyThreadSafetyMode

class AdLogDataHolder private constructor() {

    private val displayedAds = HashSet<Int>()  // 用來紀錄哪些廣告已經顯示過

    // 判斷廣告是否已經顯示過
    fun hasBeenDisplayed(adId: Int): Boolean = displayedAds.contains(adId)

    // 標記廣告已經顯示過
    fun markAsDisplayed(adId: Int) {
        displayedAds.add(adId)
    }

    companion object {
        // 懶加載單例
        @JvmStatic
        val INSTANCE: AdLogDataHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AdLogDataHolder()
        }
    }
}
