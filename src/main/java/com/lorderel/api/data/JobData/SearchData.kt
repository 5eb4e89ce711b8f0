/*
 * Kotlin data class holding job search criteria that Gson serializes, plus hand-written JVM
 * getters and setters that report each change by field name to one listener. The listener lives in
 * onValueUpdated. onPropertyChanged, setOnValueUpdated and direct assignment all replace it, and
 * @Transient keeps it out of both Gson and Java serialization. Only the setX() methods notify;
 * assigning a @JvmField property directly changes the value silently. Derived strings come from
 * three helpers: codeString joins option numbers, nameString joins display names, and countString
 * turns a count into text that is blank for zero.
 */
package com.lorderel.api.data.JobData

import android.content.Context
import com.lorderel.R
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
    @JvmField @SerializedName("type") var type: Int = 0,
    @SerializedName("jobtype") var jobtype: Int = 0,
    @JvmField @SerializedName("keyword") var keyword: String = "",
    @JvmField @SerializedName("areaList") var areaList: ArrayList<BaseOptionType> = ArrayList(),
    @JvmField @SerializedName("dutyList") var dutyList: ArrayList<BaseOptionType> = ArrayList(),
    @JvmField @SerializedName("tradeList") var tradeList: ArrayList<BaseOptionType> = ArrayList(),
    @JvmField @SerializedName("excludeTradeList") var excludeTradeList: ArrayList<BaseOptionType> = ArrayList(),
    @SerializedName("excludeTradeResetList") var excludeTradeResetList: ArrayList<BaseOptionType> = ArrayList(),
    @SerializedName("mrtList") var mrtList: ArrayList<BaseOptionType> = ArrayList(),
    @SerializedName("trainList") var trainList: ArrayList<BaseOptionType> = ArrayList(),
    @SerializedName("businList") var businList: ArrayList<BaseOptionType> = ArrayList(),
    @SerializedName("schoolList") var schoolList: ArrayList<BaseOptionType> = ArrayList(),
    @SerializedName("schoolData") var schoolData: BaseOptionType? = null,
    @SerializedName("majorList") var majorList: ArrayList<BaseOptionType> = ArrayList(),
    @SerializedName("certifyList") var certifyList: ArrayList<BaseOptionType> = ArrayList(),
    @SerializedName("compSkillList") var compSkillList: ArrayList<BaseOptionType> = ArrayList(),
    @SerializedName("licenseList") var licenseList: ArrayList<String?>? = null,
    @JvmField @SerializedName("advancedData") var advancedData: AdvancedType = AdvancedType(),
    @JvmField @SerializedName("advanceCompanyData") var advanceCompanyData: SearchCompanyItemType = SearchCompanyItemType(),
    @JvmField @SerializedName("excludeCompany") var excludeCompany: String? = null,
    @JvmField @SerializedName("excludeCompanyN") var excludeCompanyN: String? = null,
    @SerializedName("excludeCompanyString") var excludeCompanyString: String = "",
    @SerializedName("excludeSaw") var excludeSaw: String = "",
    @SerializedName("excludeJob") var excludeJob: String? = null,
    @SerializedName("otherFilterType") var otherFilterType: String? = null,
    @SerializedName("workToMRTDistance") var workToMRTDistance: String? = null,
    @JvmField @SerializedName("searchRange") var searchRange: Int = 0,
    @SerializedName("xjt") var xjt: String? = null,
    @SerializedName("isExcludeSend") var isExcludeSend: Boolean = false,
    @JvmField @SerializedName("isFromMapFilter") var isFromMapFilter: Boolean = false,
    @SerializedName("area1") var area1: String? = null,
    @SerializedName("area2") var area2: String? = null,
    @SerializedName("area3") var area3: String? = null,
    @SerializedName("locationBy") var locationBy: LocationBy? = null,
    @SerializedName("historyType") var historyType: Group? = null,
    @SerializedName("fieldSort") var fieldSort: Int = -1,
    @SerializedName("videoResume") var videoResume: Int = 1,
    @Transient @JvmField var onValueUpdated: ((String) -> Unit)? = null
) : ExtensionData(), Serializable {

    /** 搜尋紀錄的分類。 */
    enum class Group { JOB, COMPANY }

    /** 同 isFromMapFilter；Java 名稱另取，避免與 setFromMapFilter() 重複 */
    var fromMapFilter: Boolean
        // The getter reads isFromMapFilter. The setter goes through setFromMapFilter, so writes
        // fire the "isFromMapFilter" notification, unlike excludeSend below.
        @JvmName("fromMapFilter") get() = isFromMapFilter
        @JvmName("fromMapFilter") set(value) {
            setFromMapFilter(value)
        }

    /** 同 isExcludeSend（排除已應徵） */
    var excludeSend: Boolean
        @JvmName("excludeSend") get() = isExcludeSend
        // Assigns isExcludeSend directly, so no notification is sent for this property.
        @JvmName("excludeSend") set(value) {
            isExcludeSend = value
        }

    /** 同 onValueUpdated：條件變更時收到變更的欄位名稱 */
    var onPropertyChanged: ((String) -> Unit)?
        get() = onValueUpdated
        set(value) {
            // Replaces the single listener rather than adding one, so any earlier listener stops
            // receiving changes.
            onValueUpdated = value
        }

    // Code strings join each non-null option's no with commas and no spaces. For example, options
    // numbered 3 and 12 give "3,12", and an empty list gives "".
    val areaCodeListString: String get() = codeString(areaList)
    val dutyCodeListString: String get() = codeString(dutyList)
    val tradeCodeListString: String get() = codeString(tradeList)

    // Phrases join display names with ",". Each name is nameA when present, else name, else ""
    // when both are null.
    val areaPhrase: String get() = nameString(areaList, ",")
    val certifyPhrase: String get() = nameString(certifyList, ",")
    val compSkillPhrase: String get() = nameString(compSkillList, ",")
    val dutyPhrase: String get() = nameString(dutyList, ",")
    val schoolNameString: String get() = nameString(schoolList, ",")
    /** 排除的產業名稱 */
    val excludeTradeNameString: String get() = nameString(excludeTradeList, ",")
    // Counts the comma-separated pieces of excludeCompanyString, ignoring blank pieces. For
    // example, "a,,b" counts 2 and gives "2", while "" counts 0 and gives "" rather than "0".
    val excludeCompanyCountNew: String get() = countString(excludeCompanyString?.split(",")?.filter { it.isNotBlank() }?.size ?: 0)
    val excludeCompanyStringCount: String get() = excludeCompanyCountNew
    // The count of excluded trade options as text; an empty list gives "".
    val excludeTradeCountNew: String get() = countString(excludeTradeList?.size ?: 0)

    // Java-style accessor that returns the same text as excludeTradeCountNew.
    fun getExcludeTradeCount(): String = excludeTradeCountNew

    fun getAreaNameListString(separator: String): String = nameString(areaList, separator)
    fun getDutyNameListString(separator: String): String = nameString(dutyList, separator)
    fun getTradeListString(separator: String): String = nameString(tradeList, separator)
    // isFilter true reads the excluded trades and false reads the selected trades; both are joined
    // with ",".
    fun getTradePhrase(isFilter: Boolean): String = nameString(if (isFilter) excludeTradeList else tradeList, ",")

    /**
     * 目前工作性質 (type) 的顯示文字：type 為各工作性質代碼 (1 全職、2 兼職、4 工讀、16 高階) 相加，
     * 依位元取出名稱以 "/" 串接；23 為全部。
     */
    fun getTypeString(context: Context): String {
        // 23 is 1+2+4+16, every bit in TYPE_NAMES, so it returns the single "all" string instead
        // of four joined names.
        if (type == TYPE_ALL) return context.getString(R.string.jobcategory_all)
        // Each bit set in type adds its name in list order. For example, type 5 (1+4) gives the
        // names for bits 1 and 4 joined by "/". Type 0 gives "", and bits outside the four, such
        // as 8, are ignored.
        return TYPE_NAMES.filter { (bit, _) -> type and bit != 0 }.joinToString("/") { context.getString(it.second) }
    }

    // 以下欄位為 @JvmField：Kotlin 以屬性存取，Java 與部分 Kotlin 呼叫端呼叫 getX() / setX()，
    // 經由 setX() 的變更會通知 onValueUpdated。

    private fun changed(name: String) {
        // Calls the listener synchronously on the caller's thread; without a listener this does
        // nothing.
        onValueUpdated?.invoke(name)
    }

    // @JvmField stops Kotlin from generating accessors, so these hand-written ones supply getX()
    // for Java.
    fun getType(): Int = type

    fun setType(type: Int) {
        this.type = type
        // Notifies on every call, even when the new value equals the old one.
        changed("type")
    }

    fun getKeyword(): String = keyword

    /** null 視為空字串 */
    fun setKeyword(keyword: String?) {
        // Keeping keyword non-null means isEmpty and Gson output never see a null keyword.
        this.keyword = keyword ?: ""
        changed("keyword")
    }

    fun getAreaList(): ArrayList<BaseOptionType> = areaList

    fun setAreaList(list: ArrayList<BaseOptionType>?) {
        // A null argument becomes a fresh empty list, which keeps the list fields non-null. The
        // passed list is stored by reference, so later edits to it by the caller change this
        // object without a notification.
        areaList = list ?: ArrayList()
        changed("areaList")
    }

    fun getDutyList(): ArrayList<BaseOptionType> = dutyList

    fun setDutyList(list: ArrayList<BaseOptionType>?) {
        dutyList = list ?: ArrayList()
        changed("dutyList")
    }

    // The layer argument is ignored, so this overload behaves exactly like setDutyList(list).
    fun setDutyList(list: ArrayList<BaseOptionType>?, @Suppress("UNUSED_PARAMETER") layer: Int) = setDutyList(list)

    fun getTradeList(): ArrayList<BaseOptionType> = tradeList

    fun setTradeList(list: ArrayList<BaseOptionType>?) {
        tradeList = list ?: ArrayList()
        changed("tradeList")
    }

    fun setTradeList(list: ArrayList<BaseOptionType>?, @Suppress("UNUSED_PARAMETER") layer: Int, isExclude: Boolean) {
        // isExclude routes the list to excludeTradeList and fires "excludeTradeList"; otherwise it
        // goes to tradeList and fires "tradeList". layer plays no part.
        if (isExclude) setExcludeTradeList(list) else setTradeList(list)
    }

    fun getExcludeTradeList(): ArrayList<BaseOptionType> = excludeTradeList

    fun setExcludeTradeList(list: ArrayList<BaseOptionType>?) {
        excludeTradeList = list ?: ArrayList()
        changed("excludeTradeList")
    }

    fun getAdvancedData(): AdvancedType = advancedData

    fun setAdvancedData(data: AdvancedType?) {
        advancedData = data ?: AdvancedType()
        changed("advancedData")
    }

    fun getAdvanceCompanyData(): SearchCompanyItemType = advanceCompanyData

    fun setAdvanceCompanyData(data: SearchCompanyItemType?) {
        advanceCompanyData = data ?: SearchCompanyItemType()
        changed("advanceCompanyData")
    }

    fun getExcludeCompany(): String? = excludeCompany

    fun setExcludeCompany(excludeCompany: String?) {
        this.excludeCompany = excludeCompany
        changed("excludeCompany")
    }

    fun getExcludeCompanyN(): String? = excludeCompanyN

    fun setExcludeCompanyN(excludeCompanyN: String?) {
        this.excludeCompanyN = excludeCompanyN
        changed("excludeCompanyN")
    }

    fun getSearchRange(): Int = searchRange

    fun setSearchRange(searchRange: Int) {
        this.searchRange = searchRange
        changed("searchRange")
    }

    fun setFromMapFilter(fromMapFilter: Boolean) {
        isFromMapFilter = fromMapFilter
        // The name sent is "isFromMapFilter", matching the field, not "fromMapFilter".
        changed("isFromMapFilter")
    }

    fun setOnValueUpdated(listener: ((String) -> Unit)?) {
        // Replaces the listener without firing any notification.
        onValueUpdated = listener
    }

    /** 沒有任何條件 (職務、地區、產業、關鍵字都沒選)。 */
    fun isEmpty(): Boolean = type == 0 && keyword.isNullOrEmpty() && areaList.isNullOrEmpty() &&
        dutyList.isNullOrEmpty() && tradeList.isNullOrEmpty()

    // orEmpty turns a null list into an empty one and filterNotNull drops null items, so either
    // case yields fewer or no codes instead of failing.
    private fun codeString(list: List<BaseOptionType?>?): String =
        list.orEmpty().filterNotNull().joinToString(",") { it.no.toString() }

    private fun nameString(list: List<BaseOptionType?>?, separator: String): String =
        list.orEmpty().filterNotNull().joinToString(separator) { it.nameA ?: it.name.orEmpty() }

    // Zero or negative counts return "", so callers get an empty string rather than "0".
    private fun countString(count: Int): String = if (count > 0) count.toString() else ""

    companion object {
        /**
         * The sum of all four bits listed in TYPE_NAMES.
         */
        private const val TYPE_ALL = 23
        /**
         * The order of this list sets the order of names in getTypeString output.
         */
        private val TYPE_NAMES = listOf(
            1 to R.string.jobcategory_full,
            2 to R.string.jobcategory_parttime,
            4 to R.string.jobcategory_workread,
            16 to R.string.jobcategory_highorder
        )
    }
}
