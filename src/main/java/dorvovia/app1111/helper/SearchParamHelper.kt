/*
 * Applies key/value pairs from hot-keyword params or URL query maps onto a SearchData through one
 * shared setParam. setParam maps each recognised key to a field and turns code lists into options
 * via SearchHelper.toOptionList. The duty lookup depends on the type already set, so the order in
 * which pairs are applied matters.
 */
package dorvovia.app1111.helper

import com.lorderel.CustomLib.framework.BaseActivity
import com.lorderel.api.data.JobData.SearchData
import com.lorderel.api.data.JobData.TopKeywordData
import dorvovia.app1111.ChangeType
import java.net.URLDecoder

/**
 * 熱門關鍵字的參數與搜尋網址的查詢參數轉成搜尋條件。參數名稱與首頁「換個條件找」的條件相同：
 * keyword 關鍵字、type 工作性質、area 地區、duty 職務、trade 產業 (代碼以逗號分隔)、
 * salary 最低待遇、xjt 打工時段、nvd 排除的職缺。
 */
object SearchParamHelper {

    /**
     * 熱門關鍵字的參數寫進 searchData (其他條件不動)。
     */
    fun setKeySearchData(activity: BaseActivity, params: List<TopKeywordData.Result.TopKey.Param>?, searchData: SearchData) {
        // Params run in list order, so a duty entry that comes before a type entry uses whatever
        // type searchData already holds.
        params?.forEach { setParam(activity, searchData, it.key, it.value) }
    }

    /**
     * 搜尋職缺網址的查詢參數轉成搜尋條件後交給 onResult。
     */
    fun convertCodeToSearchDataInfo(activity: BaseActivity, query: Map<String, String>, onResult: (SearchData) -> Unit) {
        val searchData = SearchData().apply { historyType = SearchData.Group.JOB }
        // sortedBy on a Boolean puts false first, so "type" is applied before every other key and
        // duty codes use the matching list. The stable sort keeps the remaining keys in map order.
        query.entries.sortedBy { it.key != "type" }
            .forEach { (key, value) -> setParam(activity, searchData, key, decode(value)) }
        onResult(searchData)
    }

    /**
     * 搜尋公司網址的查詢參數 (keyword、area、trade) 轉成公司搜尋條件後交給 onResult。
     */
    fun convertCompanyCodeToSearchDataInfo(activity: BaseActivity, query: Map<String, String>, onResult: (SearchData) -> Unit) {
        val searchData = SearchData().apply { historyType = SearchData.Group.COMPANY }
        // Only these three keys are applied; type, duty and every other key are ignored.
        query.filterKeys { it in listOf("keyword", "area", "trade") }
            .forEach { (key, value) -> setParam(activity, searchData, key, decode(value)) }
        onResult(searchData)
    }

    /**
     * A malformed percent escape makes URLDecoder throw, in which case the raw value is kept. A
     * plus sign decodes to a space.
     */
    private fun decode(value: String): String = try {
        URLDecoder.decode(value, "UTF-8")
    } catch (e: Exception) {
        value
    }

    private fun setParam(activity: BaseActivity, searchData: SearchData, key: String?, value: String?) {
        val text = value?.trim().orEmpty()
        val changeType = ChangeType.getInstance(activity)
        // Unknown keys are ignored. A non-numeric type becomes 0, and an empty area, duty or trade
        // becomes an empty list.
        when (key) {
            "keyword" -> searchData.keyword = text
            "type" -> searchData.type = text.toIntOrNull() ?: 0
            "area" -> searchData.areaList = SearchHelper.toOptionList(text, null, changeType.cityList)
            "duty" -> searchData.dutyList = SearchHelper.toOptionList(
                text, null, changeType.getDutyList(SearchHelper.dutyListType(searchData.type))
            )
            "trade" -> searchData.tradeList = SearchHelper.toOptionList(text, null, changeType.tradeList)
            "salary" -> searchData.advancedData.salaryRangeStart = text
            "xjt" -> searchData.xjt = text
            "nvd" -> searchData.excludeSaw = text
        }
    }
}
