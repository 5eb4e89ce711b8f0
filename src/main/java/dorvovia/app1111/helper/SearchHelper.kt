/*
 * Keeps search history and keyword history in stored preferences as Gson JSON. It also converts
 * resume job conditions into search data, fetches result counts for the search buttons and formats
 * salary text. Both histories are read, changed and written back whole on each save, and both are
 * capped at MAX_RECORD_COUNT. The clear counters link setInputXxxSearch to the count queries: each
 * query snapshots its counter and drops a late reply once a clear has bumped it.
 */
package dorvovia.app1111.helper

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorderel.CustomLib.framework.BaseActivity
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.CompanyListData
import com.lorderel.api.data.JobData.JobConditionsData
import com.lorderel.api.data.JobData.JobListData
import com.lorderel.api.data.JobData.SearchData
import com.lorderel.api.data.JobPost.BaseMenuType
import com.lorderel.api.data.JobPost.BaseOptionType
import dorvovia.app1111.ChangeType
import dorvovia.app1111.R
import dorvovia.app1111.core_lib.helper.LanguageHelper
import dorvovia.app1111.core_lib.helper.PreferenceHelper.RecordDataType
import dorvovia.app1111.prefs.UserPreference
import dorvovia.app1111.view.Search.Data.SearchRecordData
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 搜尋共用：搜尋紀錄與關鍵字紀錄的存取、履歷求職條件轉搜尋條件、搜尋按鈕上的筆數，以及待遇文字。
 *
 * 搜尋紀錄 (SearchRecordData 清單) 舊的在前、新的在後；關鍵字紀錄 (字串清單) 新的在前，畫面直接依序顯示。
 */
object SearchHelper {

    // 紀錄最多保留筆數 (畫面上的「最多 15 筆」)
    private const val MAX_RECORD_COUNT = 15

    // 打工的工作性質
    private const val PART_TIME_WORK_TYPE = 6

    private const val ACTION_JOB_LIST = 20003
    private const val ACTION_COMPANY_LIST = 20002

    private val gson = Gson()

    /*
     * 清除條件時 setInputXxxSearch(false) 會加一；查詢筆數時記下當時的值，
     * 回來時已不同就表示條件已被清除，結果不再交回，以免蓋掉清除後的按鈕文字。
     */
    private var jobSearchClearCount = 0
    private var workSearchClearCount = 0
    private var companySearchClearCount = 0

    fun setInputJobSearch(isInput: Boolean) {
        if (!isInput) jobSearchClearCount++
    }

    fun setInputWorkSearch(isInput: Boolean) {
        if (!isInput) workSearchClearCount++
    }

    fun setInputCompanySearch(isInput: Boolean) {
        if (!isInput) companySearchClearCount++
    }

    // region 搜尋紀錄

    /**
     * 存一筆搜尋紀錄到最後；條件相同的舊紀錄先移除，超過上限時刪掉最舊的。
     */
    fun saveSearchRecord(type: RecordDataType, data: SearchData?) {
        if (data == null) return
        val list = getSearchRecord(type)
        val json = gson.toJson(data)
        // Duplicates are found by comparing serialized JSON, so a record matches only when every
        // field serializes identically.
        list.removeAll { gson.toJson(it.searchData) == json }
        // 以 JSON 複製一份，之後畫面再改 data 也不影響紀錄
        list.add(SearchRecordData(gson.fromJson(json, SearchData::class.java), now()))
        // The newest entry is last, so trimming drops from the front. With 15 stored, a new save
        // makes 16 and removes index 0.
        while (list.size > MAX_RECORD_COUNT) list.removeAt(0)
        RecordDataType.setRecordData(type, gson.toJson(list))
    }

    private fun getSearchRecord(type: RecordDataType): ArrayList<SearchRecordData> {
        val json = RecordDataType.getRecordData(type) ?: return ArrayList()
        // Missing data, a parse failure or a null result all give an empty list, and entries whose
        // searchData is null are dropped. The returned list is mutable so saveSearchRecord can
        // edit it in place.
        return try {
            gson.fromJson<ArrayList<SearchRecordData>>(json, object : TypeToken<ArrayList<SearchRecordData>>() {}.type)
                ?.filterTo(ArrayList()) { it.searchData != null } ?: ArrayList()
        } catch (e: Exception) {
            ArrayList()
        }
    }

    private fun now(): String = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.TAIWAN).format(Date())

    // endregion

    // region 關鍵字紀錄

    /**
     * 新關鍵字放到最前面 (重複的移到最前)，空白不記錄。
     */
    fun saveSearchKeywordRecord(type: RecordDataType, keyword: String?) {
        // Whitespace is trimmed before both the empty check and the duplicate match, so " java "
        // and "java" count as one keyword.
        val text = keyword?.trim().orEmpty()
        if (text.isEmpty()) return
        val list = ArrayList(getSearchKeywordRecord(type))
        list.remove(text)
        // Example: stored [a, b], saving b gives [b, a]. The overload below keeps only the first
        // 15, so the oldest entries at the end fall off.
        list.add(0, text)
        saveSearchKeywordRecord(type, list)
    }

    /**
     * 以整份清單取代關鍵字紀錄 (刪除單筆或清空時使用)。
     */
    fun saveSearchKeywordRecord(type: RecordDataType, keywords: List<String>) {
        RecordDataType.setRecordData(type, gson.toJson(keywords.take(MAX_RECORD_COUNT)))
    }

    fun getSearchKeywordRecord(type: RecordDataType): List<String> {
        val json = RecordDataType.getRecordData(type) ?: return emptyList()
        return try {
            // Null entries in the stored JSON are removed, and unreadable JSON gives an empty list
            // rather than throwing.
            gson.fromJson<ArrayList<String?>>(json, object : TypeToken<ArrayList<String?>>() {}.type)
                ?.filterNotNull() ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    // endregion

    // region 條件轉換

    /**
     * 履歷的求職條件轉成搜尋條件：工作性質、地區、職務、產業與希望待遇。
     * searchType 為 -1 時沿用求職條件的工作性質，否則以 searchType 為工作性質。
     * 代碼的名稱取自啟動時存下的選項清單，清單裡沒有時用求職條件帶的名稱。
     */
    fun convertToSearchData(activity: BaseActivity, data: JobConditionsData?, searchType: Int): SearchData {
        val searchData = SearchData()
        // A null condition yields an empty SearchData with its defaults.
        if (data == null) return searchData
        val changeType = ChangeType.getInstance(activity)
        searchData.type = if (searchType == -1) data.role else searchType
        searchData.areaList = toOptionList(data.city, data.cityN, changeType.cityList)
        // The duty list is chosen by data.role even when searchType overrides the search type.
        searchData.dutyList = toOptionList(data.duty, data.dutyN, changeType.getDutyList(dutyListType(data.role)))
        searchData.tradeList = toOptionList(data.trade, data.tradeN, changeType.tradeList)
        searchData.advancedData.apply {
            salaryData = BaseMenuType(data.salaryType, data.salaryTypeN)
            // salary0 is always written, so 0 becomes "0"; salary1 is kept only when positive. For
            // example, 30000 and 0 give start "30000" and end "".
            salaryRangeStart = data.salary0.toString()
            salaryRangeEnd = if (data.salary1 > 0) data.salary1.toString() else ""
        }
        return searchData
    }

    // 職務清單依工作性質存放：2、4、16、32 各自一份，其他用 1 (LogoActivity 的存法)
    fun dutyListType(type: Int): Int = if (type in listOf(2, 4, 16, 32)) type else 1

    /**
     * 逗號分隔的代碼轉成選項清單，例如 "100100,100200"。
     */
    fun toOptionList(codes: String?, names: String?, options: List<BaseOptionType>): ArrayList<BaseOptionType> {
        val nameList = names?.split(",").orEmpty()
        val result = ArrayList<BaseOptionType>()
        // Each code keeps its own index into names, so skipped entries don't shift later names.
        // Codes "100100,abc,0,100300" with names "A,B,C,D" give 100100 and 100300, and 100300 is
        // named D when the options list lacks it. A null or blank codes string gives an empty
        // list, and a repeated code is added each time.
        codes?.split(",")?.forEachIndexed { index, code ->
            val no = code.trim().toIntOrNull() ?: return@forEachIndexed
            if (no == 0) return@forEachIndexed
            // An entry found in the options list takes precedence over the supplied name.
            result.add(options.firstOrNull { it.no == no } ?: BaseOptionType().apply {
                this.no = no
                name = nameList.getOrNull(index)?.trim()
            })
        }
        return result
    }

    /**
     * 首頁「換個條件找」的請求：目前的搜尋條件，格式與伺服器回傳的建議條件 (item) 相同，
     * 代碼以逗號分隔。
     */
    fun convertToChangeConditionBody(searchData: SearchData): Map<String, Any> = linkedMapOf(
        "keyword" to searchData.keyword.orEmpty(),
        "type" to searchData.type,
        "area" to searchData.areaCodeListString,
        "duty" to searchData.dutyCodeListString,
        "trade" to searchData.tradeCodeListString,
        "salary" to searchData.advancedData.salaryRangeStart.orEmpty(),
        "nvd" to searchData.excludeSaw.orEmpty()
    )

    // endregion

    // region 筆數

    /**
     * 符合條件的職缺數 (搜尋按鈕上的數字)；失敗時為 -1。打工 (type 6) 與全職分開判斷是否已清除條件。
     */
    fun getJobSearchTotalCount(search: SearchData, callback: (Int) -> Unit) {
        val isWork = search.type == PART_TIME_WORK_TYPE
        // Part-time searches (type 6) and full-time searches each snapshot their own clear
        // counter, so clearing one form doesn't drop the other's count.
        val clearCount = if (isWork) workSearchClearCount else jobSearchClearCount
        ApiManager.getInstance().getJobDataList(ACTION_JOB_LIST, search, 1, 1, UserPreference.getUserData(), true) { result ->
            if (clearCount != (if (isWork) workSearchClearCount else jobSearchClearCount)) return@getJobDataList
            val data = if (result?.rtnCode == 200) result.rtnData as? JobListData else null
            // A non-200 code, a missing result or a payload that isn't JobListData reports -1.
            callback(data?.totalCount() ?: -1)
        }
    }

    /**
     * 符合條件的公司數；失敗時為 -1。
     */
    fun getCompanySearchTotalCount(activity: BaseActivity, search: SearchData, callback: (Int) -> Unit) {
        val clearCount = companySearchClearCount
        ApiManager.getInstance().getCompanyDataList(ACTION_COMPANY_LIST, search, 1, UserPreference.getUserData()) { result ->
            if (clearCount != companySearchClearCount || activity.isFinishing) return@getCompanyDataList
            val data = if (result?.rtnCode == 200) result.rtnData as? CompanyListData else null
            callback(data?.totalCount() ?: -1)
        }
    }

    // endregion

    // region 待遇文字

    /**
     * 例如「月薪 30,000~50,000」；沒有上限時「月薪 30,000以上」，沒有下限也沒有上限時只有「月薪」。
     */
    fun getWorkTreatmentText(context: Context, salaryName: String?, start: String?, end: String?): String {
        val name = LanguageHelper.INSTANCE.getTranslatedText(salaryName.orEmpty())
        val startValue = start?.trim()?.toLongOrNull() ?: 0L
        val endValue = end?.trim()?.toLongOrNull() ?: 0L
        // Blank or non-numeric bounds count as 0. Start 30000 and end 50000 give "30,000~50,000".
        // A blank end gives the resume_above text with "30,000". End 50000 with a blank start
        // gives "0~50,000".
        val range = when {
            endValue > 0 -> "${thousands(startValue)}~${thousands(endValue)}"
            startValue > 0 -> context.getString(R.string.resume_above, thousands(startValue))
            else -> ""
        }
        // trim removes the leading space when the translated name is empty.
        return if (range.isEmpty()) name else "$name $range".trim()
    }

    private fun thousands(value: Long): String = DecimalFormat("#,###").format(value)

    /**
     * 搜尋紀錄摘要用：沒選待遇時回傳「不拘」(摘要會略過)，否則同 getWorkTreatmentText。
     */
    fun getHistoryRecordWorkTreatmentText(context: Context, salaryName: String?, start: String?, end: String?): String {
        // The raw name is compared with the untranslated resume_nomatter string. A match or an
        // empty name returns job_no_matter instead of a range.
        if (salaryName.isNullOrEmpty() || salaryName == context.getString(R.string.resume_nomatter)) {
            return context.getString(R.string.job_no_matter)
        }
        return getWorkTreatmentText(context, salaryName, start, end)
    }

    // endregion
}
