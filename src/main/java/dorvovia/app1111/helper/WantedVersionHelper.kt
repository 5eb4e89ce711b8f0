/*
 * Decides whether each home-page cache section must be fetched again. It compares the version data
 * fetched this launch (latest, set through updateWantedVersionData) with what DataManager stored
 * earlier. Until updateWantedVersionData is called, every section counts as out of date, while the
 * two filter methods pass cached lists through unchanged. FAMOUS_COMPANY and TOP_RECOMMEND compare
 * their own version keys; JOB_SUPPLY and USEFUL compare the whole version JSON.
 */
package dorvovia.app1111.helper

import com.google.gson.Gson
import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.api.data.JobData.FamousCompanyData
import com.lorderel.api.data.JobData.RecommendData
import com.lorderel.api.data.JobData.WantedInfoVisionData
import dorvovia.app1111.Utils.DataManagerKey

/**
 * 首頁快取資料的版本比對：伺服器的 WantedInfoVisionData (30022) 與快取時記下的版本不同時，該區塊需重新取得。
 * 上一次的版本資料以 JSON 存在 DataManager 的 WANTED_INFO_VISION。
 */
class WantedVersionHelper(private val dataManager: DataManager?) {

    private val gson = Gson()

    // 本次啟動取得的版本資料
    private var latest: WantedInfoVisionData? = null

    // 上次保存的版本資料 (JSON)，用來判斷沒有個別版本欄位的區塊是否改變
    private var previousJson: String? = dataManager?.getData(DataManagerKey.WANTED_INFO_VISION, true) as? String

    /**
     * Saves the new JSON to the store but leaves previousJson as it was read at construction, so
     * later isDataOutOfDate calls still compare against the data saved by the previous launch.
     */
    fun updateWantedVersionData(data: WantedInfoVisionData) {
        latest = data
        dataManager?.setData(DataManagerKey.WANTED_INFO_VISION, gson.toJson(data), true)
    }

    fun isDataOutOfDate(version: WantedVersion): Boolean {
        val data = latest ?: return true
        return when (version) {
            // Example: a cached version "3" and a server famousCompanyListVision of 4 give "3" !=
            // "4", so the section is out of date. A missing cached list is out of date whatever
            // the versions are, and two null versions compare equal.
            WantedVersion.FAMOUS_COMPANY ->
                dataManager?.getData(DataManagerKey.FAMOUS_COMPANY_LIST, true) == null ||
                    cached(DataManagerKey.FAMOUS_COMPANY_LIST_VERSION) != data.famousCompanyListVision?.toString()
            WantedVersion.TOP_RECOMMEND ->
                dataManager?.getData(DataManagerKey.ACTIVITY_DATA, true) == null ||
                    cached(DataManagerKey.ACTIVITY_DATA_VERSION) != data.topVision?.toString()
            WantedVersion.JOB_SUPPLY -> previousJson != gson.toJson(data)
            WantedVersion.USEFUL ->
                dataManager?.getData(DataManagerKey.USEFULLY_LIST, true) == null || previousJson != gson.toJson(data)
        }
    }

    // 快取的名企清單只在版本仍是最新時使用
    fun filterFamousCompanyData(list: ArrayList<FamousCompanyData>): ArrayList<FamousCompanyData> =
        if (latest != null && isDataOutOfDate(WantedVersion.FAMOUS_COMPANY)) arrayListOf() else list

    // 快取的推薦活動只在版本仍是最新時使用
    fun filterTopRecommendData(list: ArrayList<RecommendData>): ArrayList<RecommendData> =
        if (latest != null && isDataOutOfDate(WantedVersion.TOP_RECOMMEND)) arrayListOf() else list

    private fun cached(key: String): String? = dataManager?.getData(key, true)?.toString()
}
