/*
 * Builds readable one-line summaries of saved job-search records and reads those records back from
 * storage. The constructor resolves the activity from a weak reference, parses the cached
 * search-condition menus from PreferenceHelper JSON, and obtains a DataManager; the job-experience
 * and job-type lookups read those menus. setRecordList deserializes the stored record list, and
 * both convertSearchData and getShareNameData reverse it, so a position from the summary list
 * selects the matching record. checkSearchDataNotMatter joins the keyword, job types, duties,
 * areas and advanced filters into one space-separated string, mostly through check, which can drop
 * "no matter" values.
 */
package dorvovia.app1111.helper

import com.lorderel.CustomLib.framework.BaseActivity
import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.api.data.JobData.AllSearchConditionTypeData
import com.lorderel.api.data.JobData.SearchData
import com.lorderel.api.data.JobPost.BaseMenuType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dorvovia.app1111.R
import dorvovia.app1111.core_lib.helper.LanguageHelper
import dorvovia.app1111.core_lib.helper.PreferenceHelper
import dorvovia.app1111.extension.menuTranslate
import dorvovia.app1111.view.Search.Data.SearchRecordData
import java.lang.ref.WeakReference

/**
 * The constructor is private, so instances are created only through init, which wraps the activity
 * in a WeakReference.
 */
class SearchHistoryHelper private constructor(activity: WeakReference<BaseActivity?>) {
    /**
     * Holds a strong reference taken once from the weak reference; it is null if the activity was
     * already gone, and every string lookup then falls back to "" or is skipped.
     */
    private var baseActivity: BaseActivity? = null
    /**
     * Stays null when there is no activity, in which case setRecordList returns an empty list.
     */
    private var dataManager: DataManager? = null
    private var allSearchConditionTypeData: AllSearchConditionTypeData? = null

    init {
        baseActivity = activity.get()

        // Menus and DataManager are both loaded only when the activity exists; otherwise menu
        // lookups see no data.
        baseActivity?.run {
            getAllSearchCondition()
            dataManager = DataManager.getInstance(this)
        }
    }

    companion object {
        fun init(activity: BaseActivity?): SearchHistoryHelper {
            return SearchHistoryHelper(WeakReference(activity))
        }
    }

    /**
     * Adds s with a single separating space only when both the builder and s are non-empty, e.g.
     * "Java" + "Taipei" gives "Java Taipei" and an empty s leaves it unchanged; with isNoMatter
     * set, a value equal to job_no_matter is skipped.
     */
    private fun check(appendOK: StringBuilder, s: String, isNoMatter: Boolean) {
        if (isNoMatter && s == baseActivity?.getString(R.string.job_no_matter)) return
        if (appendOK.isNotEmpty() && s.isNotEmpty()) appendOK.append(" ")
        appendOK.append(s)
    }

    /**
     * If the stored JSON is empty, the field keeps its previous value, which is null on first
     * construction.
     */
    private fun getAllSearchCondition(): AllSearchConditionTypeData? {
        PreferenceHelper.run {
            if (searchConditionTypeList.isNotEmpty()) {
                allSearchConditionTypeData = Gson().fromJson(searchConditionTypeList, AllSearchConditionTypeData::class.java)
            }
        }

        return allSearchConditionTypeData
    }

    /**
     * jobExp1 == 1 short-circuits to the no_jobexp text; otherwise each bound is looked up in its
     * own menu and joined with "~", e.g. matches "1yr" and "3yr" give "1yr~3yr", and only the
     * upper match gives "3yr".
     */
    private fun jobExpText(jobExp0: Int, jobExp1: Int): String {
        var finalJobExp = ""
        if (jobExp1 == 1) {
            finalJobExp = baseActivity?.getString(R.string.no_jobexp) ?: ""
        } else {
            val jobExpText0 = ArrayList<BaseMenuType>()
            jobExpText0.addAll(allSearchConditionTypeData?.arrJobExp0 ?: arrayListOf())

            val jobExpText1 = ArrayList<BaseMenuType>()
            jobExpText1.addAll(allSearchConditionTypeData?.arrJobExp1 ?: arrayListOf())

            // The first menu entry whose no matches wins, because the loop breaks there.
            for (i in jobExpText0.indices) {
                if (jobExpText0[i].no == jobExp0) {
                    finalJobExp += jobExpText0[i].des
                    break
                }
            }

            for (i in jobExpText1.indices) {
                if (jobExpText1[i].no == jobExp1) {
                    if (finalJobExp.isNotEmpty()) {
                        finalJobExp += "~"
                    }
                    finalJobExp += jobExpText1[i].des
                    break
                }
            }

            // Neither bound matched any menu entry, so the no_stick text is used instead.
            if (finalJobExp.isEmpty()) finalJobExp = baseActivity?.getString(R.string.no_stick) ?: ""
        }
        return finalJobExp
    }

    /**
     * 檢查搜尋內容 不想看到的下拉類型json
     */
    fun checkSearchDataNotMatter(type: PreferenceHelper.RecordDataType?, searchRecordData: SearchRecordData?): String {
        val checkMatterSample = StringBuilder()
        val searchData = searchRecordData?.searchData

        checkMatterSample.append(searchData?.keyword)

        // Only these two record types get the job-type section; other types start directly with
        // the individual fields.
        if (type == PreferenceHelper.RecordDataType.SearchJob || type == PreferenceHelper.RecordDataType.SearchWork) {
            // 零字輩 類型 抓取[工作類型]
            var jobType = baseActivity?.run {
                searchData?.getTypeString(this)
            } ?: ""

            // 取得 全部類型字串
            if (searchData?.xjt == "0") {
                val allJobString = LanguageHelper.INSTANCE.getTranslatedText(R.string.searchResult_all)
                jobType += "(${allJobString})"
            } else {
                if (!allSearchConditionTypeData?.arrXJT.isNullOrEmpty()) {
                    // xjt is a comma-separated id list, so "2,,5" becomes {"2","5"}; menu entries
                    // whose no matches are translated and joined, e.g. "Type(A,B)", and nothing is
                    // added when none match.
                    val selectedXjtList = searchData?.xjt?.split(",")
                            ?.filter { it.isNotBlank() }?.toSet()
                        ?: setOf()
                    val filteredXjtArr = (allSearchConditionTypeData?.arrXJT ?: listOf()).filter { it.no.toString() in selectedXjtList }
                    val translatedFilterXjtArr = menuTranslate(filteredXjtArr.toCollection(ArrayList()))
                    val finalString =
                        translatedFilterXjtArr.takeIf { it.isNotEmpty() }?.joinToString(",") { it.des ?: "" }
                    finalString?.run { jobType += "(${this})" }
                }
            }
            // Passed with isNoMatter false, so a job_no_matter value is still shown here.
            check(checkMatterSample, jobType, false)
        }

        // 個別
        searchData!!.run {
            check(checkMatterSample, getDutyNameListString(","), false) // 職務
            check(checkMatterSample, getAreaNameListString(","), false) // 工作地點

            check(checkMatterSample, schoolNameString, false)
        }

        // From here on isNoMatter is true, so any filter whose text equals job_no_matter is
        // omitted from the summary.
        check(checkMatterSample, jobExpText(searchData.advancedData.jobExp0, searchData.advancedData.jobExp1), true)
        check(checkMatterSample, searchData.advancedData.educationName, true) // 最高學歷
        check(checkMatterSample, baseActivity?.run {
            SearchHelper.getHistoryRecordWorkTreatmentText(this,
                searchData.advancedData.salaryName,
                searchData.advancedData.salaryRangeStart,
                searchData.advancedData.salaryRangeEnd)
        } ?: "", true)
        check(checkMatterSample, searchData.advancedData.getWorkTimeNameList(","), true) // 全部工時 (固定工時/每日工時)
        check(checkMatterSample, searchData.advancedData.getVacationNameList(","), true) // 休假制度
        check(checkMatterSample, searchData.getTradeListString(","), true) // 產業類別
        check(checkMatterSample, searchData.advancedData.getLangNameList(","), true) // 語言條件
        check(checkMatterSample, searchData.advancedData.getWorkFromHomeList(","), true) // 在家工作
        check(checkMatterSample, searchData.advancedData.interviewFromHomeName, true) // 視訊電話面試
        check(checkMatterSample, searchData.advancedData.getFeatureNameList(","), true)  // 產業熱門工作
        check(checkMatterSample, searchData.advancedData.getCharacterNameList(","), true)  // 科技人特區
        check(checkMatterSample, searchData.advancedData.getMajorNameListString(","), true)  // 相關科系
        check(checkMatterSample, searchData.advancedData.getAttributeNameList(","), true)  // 搜尋條件
        // Company capital bypasses check, so it is appended with a leading space and without the
        // no-matter filter.
        searchData.advancedData.companyCapitalList.also {
            if (it?.isNotEmpty() == true) {
                val finalString = it.joinToString(",") { it.des ?: "" }
                checkMatterSample.append(" $finalString")
            }
        }
        check(checkMatterSample, searchData.advanceCompanyData.getStaffNameList(","), true)  // 員工人數
        check(checkMatterSample, searchData.advanceCompanyData.getBenefitNameListString(","), true)  // 員工福利

        // 僅限可接受學生履歷
        if (searchData.otherFilterType == "1") {
            checkMatterSample.append(" ${baseActivity?.getString(R.string.accept_resume_checkbox_text)}")
        }

        // 關鍵字排除 (可能為空)
        searchData.excludeJob.also {
            if (it != null) {
                if (checkMatterSample.isNotEmpty() && it.isNotEmpty()) {
                    checkMatterSample.append(" ${baseActivity?.getString(R.string.exclude_job)}")
                }
                checkMatterSample.append(it) // 關鍵字排除可能為空
            }
        }

        // 排除特定公司 (可能為空)
        searchData.excludeCompany.also {
            if (it != null) {
                if (checkMatterSample.isNotEmpty() && it.isNotEmpty())
                    checkMatterSample.append(" ${baseActivity?.getString(R.string.exclude)}")
                checkMatterSample.append(it) // 排除公司可能為空
            }
        }

        // 排除產業類別 (可能無)
        searchData.excludeTradeNameString.also {
            // The excluded-trade text is skipped entirely when it equals job_no_matter.
            if (it != baseActivity?.getString(R.string.job_no_matter)) {
                if (checkMatterSample.isNotEmpty() && searchData.excludeTradeNameString.isNotEmpty())
                    checkMatterSample.append(" ${baseActivity?.getString(R.string.exclude)}")
                checkMatterSample.append(searchData.excludeTradeNameString) // 排除產業可能為空
            }
        }

        searchData.advancedData.companyReplyList.also {
            if (it?.isNotEmpty() == true) {
                val finalString = it.joinToString(",") { it.des ?: "" }
                checkMatterSample.append(" $finalString")
            }
        }

        return checkMatterSample.toString()
    }

    /**
     * Returns null for an empty list; position indexes the reversed list, matching the order
     * produced by getShareNameData.
     */
    fun convertSearchData(sharedName: String, position: Int): SearchData? {
        val recordDataList: ArrayList<SearchRecordData> = setRecordList(sharedName)
        if (recordDataList.size == 0) return null

        recordDataList.reverse()
        return recordDataList[position].searchData
    }

    /** 取得 share file name data */
    fun getShareNameData(searchRecordData: ArrayList<SearchRecordData>): ArrayList<Pair<String, String>> {
        val retList = arrayListOf<Pair<String, String>>()
        for (i in searchRecordData.indices) {
            // Every record is summarised as SearchJob, so the job-type section is always included.
            retList.add(Pair(checkSearchDataNotMatter(PreferenceHelper.RecordDataType.SearchJob, searchRecordData[i]), searchRecordData[i].time))
        }

        retList.reverse()
        return retList
    }

    fun setRecordList(sharedName: String?): ArrayList<SearchRecordData> {
        var json: String? = null
        // A missing or non-String value yields an empty list; the TypeToken keeps the generic
        // element type for Gson.
        json = dataManager?.getData(sharedName, true) as? String
        return if (json != null) {
            val gson = Gson()
            val type = object : TypeToken<ArrayList<SearchRecordData>>() {}.type
            gson.fromJson<ArrayList<SearchRecordData>>(json, type)
        } else ArrayList<SearchRecordData>() // 空資料
    }
}
