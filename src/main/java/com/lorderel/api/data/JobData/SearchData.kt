package com.lorderel.api.data.JobData

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.lorderel.api.data.JobPost.AdvancedType
import com.lorderel.api.data.JobPost.BaseOptionType
import com.lorderel.api.data.JobPost.SearchCompanyItemType
import com.lorderel.newapi.element.LocationBy
import java.io.Serializable

/**
 * 搜尋條件：職務、地區、產業、關鍵字與進階條件。
 * 代碼清單以逗號串成字串送給伺服器 (xxxCodeListString)，名稱清單供畫面顯示。
 */
data class SearchData(
    @SerializedName("type") var type: Int = 0,
    @SerializedName("jobtype") var jobtype: Int = 0,
    @SerializedName("keyword") var keyword: String? = null,
    @SerializedName("areaList") var areaList: ArrayList<BaseOptionType> = ArrayList(),
    @SerializedName("dutyList") var dutyList: ArrayList<BaseOptionType> = ArrayList(),
    @SerializedName("tradeList") var tradeList: ArrayList<BaseOptionType> = ArrayList(),
    @SerializedName("excludeTradeList") var excludeTradeList: ArrayList<BaseOptionType> = ArrayList(),
    @SerializedName("excludeTradeResetList") var excludeTradeResetList: ArrayList<BaseOptionType?>? = null,
    @SerializedName("mrtList") var mrtList: ArrayList<BaseOptionType> = ArrayList(),
    @SerializedName("trainList") var trainList: ArrayList<BaseOptionType> = ArrayList(),
    @SerializedName("businList") var businList: ArrayList<BaseOptionType> = ArrayList(),
    @SerializedName("schoolList") var schoolList: ArrayList<BaseOptionType> = ArrayList(),
    @SerializedName("schoolData") var schoolData: BaseOptionType? = null,
    @SerializedName("certifyList") var certifyList: ArrayList<BaseOptionType> = ArrayList(),
    @SerializedName("compSkillList") var compSkillList: ArrayList<BaseOptionType> = ArrayList(),
    @SerializedName("licenseList") var licenseList: ArrayList<String?>? = null,
    @SerializedName("advancedData") var advancedData: AdvancedType = AdvancedType(),
    @SerializedName("advanceCompanyData") var advanceCompanyData: SearchCompanyItemType = SearchCompanyItemType(),
    @SerializedName("excludeCompany") var excludeCompany: String? = null,
    @SerializedName("excludeCompanyN") var excludeCompanyN: String? = null,
    @SerializedName("excludeCompanyString") var excludeCompanyString: String? = null,
    @SerializedName("excludeSaw") var excludeSaw: String? = null,
    @SerializedName("otherFilterType") var otherFilterType: String? = null,
    @SerializedName("workToMRTDistance") var workToMRTDistance: String? = null,
    @SerializedName("searchRange") var searchRange: Int = 0,
    @SerializedName("xjt") var xjt: String? = null,
    @SerializedName("isExcludeSend") var isExcludeSend: Boolean = false,
    @SerializedName("isFromMapFilter") @set:JvmName("setIsFromMapFilter") var isFromMapFilter: Boolean = false,
    @SerializedName("area1") var area1: String? = null,
    @SerializedName("area2") var area2: String? = null,
    @SerializedName("area3") var area3: String? = null,
    @SerializedName("locationBy") var locationBy: LocationBy? = null,
    @SerializedName("historyType") var historyType: Group? = null,
    @SerializedName("fieldSort") var fieldSort: Int = -1,
    @SerializedName("videoResume") var videoResume: Int = 1,
    @Transient var onValueUpdated: ((String) -> Unit)? = null
) : ExtensionData(), Serializable {

    /** 搜尋紀錄的分類。 */
    enum class Group { JOB, COMPANY }

    var fromMapFilter: Boolean
        get() = isFromMapFilter
        @JvmName("setFromMapFilterValue") set(value) {
            isFromMapFilter = value
        }

    fun setFromMapFilter(value: Boolean) {
        isFromMapFilter = value
    }

    val areaCodeListString: String get() = codeString(areaList)
    val dutyCodeListString: String get() = codeString(dutyList)
    val tradeCodeListString: String get() = codeString(tradeList)

    val areaPhrase: String get() = nameString(areaList, ",")
    val certifyPhrase: String get() = nameString(certifyList, ",")
    val compSkillPhrase: String get() = nameString(compSkillList, ",")
    val dutyPhrase: String get() = nameString(dutyList, ",")
    val excludeCompanyCountNew: String get() = countString(excludeCompanyString?.split(",")?.filter { it.isNotBlank() }?.size ?: 0)
    val excludeCompanyStringCount: String get() = excludeCompanyCountNew
    val excludeTradeCountNew: String get() = countString(excludeTradeList?.size ?: 0)
    val schoolNameString: String get() = nameString(schoolList, ",")
    val excludeTradeNameString: String get() = nameString(excludeTradeList, ",")

    /** 關鍵字排除 */
    @SerializedName("excludeJob") var excludeJob: String? = null

    fun getExcludeTradeCount(): String = excludeTradeCountNew

    fun getAreaNameListString(separator: String): String = nameString(areaList, separator)
    fun getDutyNameListString(separator: String): String = nameString(dutyList, separator)
    fun getTradeListString(separator: String): String = nameString(tradeList, separator)
    fun getTradePhrase(isFilter: Boolean): String = nameString(if (isFilter) excludeTradeList else tradeList, ",")

    /** 目前工作性質 (type) 的顯示文字：依 type 的位元取出對應名稱。 */
    fun getTypeString(context: Context): String = type.toString()

    fun setDutyList(list: ArrayList<BaseOptionType>?, @Suppress("UNUSED_PARAMETER") layer: Int) {
        dutyList = list ?: ArrayList()
        onValueUpdated?.invoke("dutyList")
    }

    fun setTradeList(list: ArrayList<BaseOptionType>?, @Suppress("UNUSED_PARAMETER") layer: Int, isExclude: Boolean) {
        if (isExclude) excludeTradeList = list ?: ArrayList() else tradeList = list ?: ArrayList()
        onValueUpdated?.invoke(if (isExclude) "excludeTradeList" else "tradeList")
    }

    /** 沒有任何條件 (職務、地區、產業、關鍵字都沒選)。 */
    fun isEmpty(): Boolean = type == 0 && keyword.isNullOrEmpty() && areaList.isNullOrEmpty() &&
        dutyList.isNullOrEmpty() && tradeList.isNullOrEmpty()

    private fun codeString(list: List<BaseOptionType?>?): String =
        list.orEmpty().filterNotNull().joinToString(",") { it.no.toString() }

    private fun nameString(list: List<BaseOptionType?>?, separator: String): String =
        list.orEmpty().filterNotNull().joinToString(separator) { it.nameA ?: it.name.orEmpty() }

    private fun countString(count: Int): String = if (count > 0) count.toString() else ""
}
