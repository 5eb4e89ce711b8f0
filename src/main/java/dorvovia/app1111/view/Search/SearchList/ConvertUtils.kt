/*
 * Keeps one instance per application. It turns API list responses into plain lists and reads
 * search option lists out of JSON dictionaries saved in SharedPreferences. Every option lookup
 * parses the stored JSON again. The emp dictionary is tried before the find dictionary, and the
 * first array found under the code is returned.
 */
package dorvovia.app1111.view.Search.SearchList

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.lorderel.api.data.JobData.CompanyData
import com.lorderel.api.data.JobData.CompanyListData
import com.lorderel.api.data.JobData.JobData
import com.lorderel.api.data.JobData.JobListData
import com.lorderel.api.data.JobData.SalaryTypeData
import com.lorderel.api.data.JobPost.BaseMenuType
import dorvovia.app1111.core_lib.preference.PreferenceKey

/**
 * 搜尋資料轉換：API 清單轉成畫面用的清單，以及從啟動時存下的參數字典（paramEmp、findItem JSON，
 * 以代碼為鍵、值為 {no, des} 陣列）取出搜尋條件選項，例如 FIND_WK（上班時段）、FIND_VA（休假制度）。
 */
class ConvertUtils private constructor(private val context: Context) {

    companion object {
        // PreferenceHelper 所用的 SharedPreferences 檔名
        private const val PREFERENCE_NAME = "app1111_preference"

        @Volatile
        private var instance: ConvertUtils? = null

        /**
         * Double-checked locking: the volatile field lets later calls skip the lock, and the
         * second check inside synchronized stops two threads from each creating an instance. Only
         * the application context is kept, so the singleton holds no activity.
         */
        fun getInstance(context: Context): ConvertUtils =
            instance ?: synchronized(this) {
                instance ?: ConvertUtils(context.applicationContext).also { instance = it }
            }
    }

    /**
     * A null list becomes empty, and null entries are dropped.
     */
    fun convertJobDataList(jobListData: JobListData): List<JobData> =
        jobListData.list?.filterNotNull() ?: emptyList()

    /**
     * Returns a new ArrayList, so the caller can add to it without touching the response.
     */
    fun convertCompanyDataList(companyListData: CompanyListData): ArrayList<CompanyData> =
        ArrayList(companyListData.list?.filterNotNull() ?: emptyList())

    /**
     * 代碼對應的選項；字典沒有此代碼時為空清單
     */
    fun getSearchJobEmpInfo(code: String): ArrayList<BaseMenuType> {
        for (key in listOf(PreferenceKey.PARAM_EMP_VISION_JSON, PreferenceKey.PARAM_FIND_VISION_JSON)) {
            // A missing dictionary, a missing code, or a value that isn't an array moves on to the
            // next key. A code found only in the find dictionary is therefore returned on the
            // second pass.
            val array = readDictionary(key)?.get(code) as? JsonArray ?: continue
            val type = object : TypeToken<ArrayList<BaseMenuType>>() {}.type
            // The first match wins. If Gson returns null, the result is an empty list.
            return Gson().fromJson<ArrayList<BaseMenuType>>(array, type) ?: ArrayList()
        }
        return ArrayList()
    }

    /**
     * 薪資種類沿用搜尋條件 (searchItemArray) 帶來的清單
     */
    fun getSalaryItemEmpInfo(list: ArrayList<SalaryTypeData>?): ArrayList<SalaryTypeData> = list ?: ArrayList()

    /**
     * 個性特質：兩個代碼的選項接在一起
     */
    fun getArrCharacterArray(code1: String, code2: String): ArrayList<BaseMenuType> =
        getSearchJobEmpInfo(code1).apply { addAll(getSearchJobEmpInfo(code2)) }

    fun getArrCapitalArray(code: String): ArrayList<BaseMenuType> = getSearchJobEmpInfo(code)

    /**
     * Returns null for a missing or empty string and for text that fails to parse as a JSON
     * object. Callers treat all three cases like a missing dictionary.
     */
    private fun readDictionary(key: String): JsonObject? {
        val json = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getString(key, null)
        if (json.isNullOrEmpty()) return null
        return try {
            Gson().fromJson(json, JsonObject::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
