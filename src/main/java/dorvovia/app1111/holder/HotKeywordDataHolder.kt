/*
 * Fetches the top keyword data once and serves the job, company and part-time keyword lists from
 * the same cached object.
 */
package dorvovia.app1111.holder

import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.TopKeywordData
import com.lorderel.function.connect.ConnectListener
import kotlin.LazyThreadSafetyMode

/**
 * 熱門關鍵字 (20103)：第一次取得後保留，職缺 / 公司 / 打工三種清單都由同一份資料取出
 */
class HotKeywordDataHolder private constructor() {

    private var topKeywordData: TopKeywordData? = null

    fun getJobHotKeywords(onHotKeywordReady: (List<TopKeywordData.Result.TopKey>) -> Unit) {
        fetch { onHotKeywordReady(it?.job.orEmpty()) }
    }

    fun getCompanyHotKeywords(onHotKeywordReady: (List<TopKeywordData.Result.TopKey>) -> Unit) {
        fetch { onHotKeywordReady(it?.company.orEmpty()) }
    }

    fun getPartTimeHotKeywords(onHotKeywordReady: (List<TopKeywordData.Result.TopKey>) -> Unit) {
        fetch { onHotKeywordReady(it?.parttime.orEmpty()) }
    }

    private fun fetch(onResult: (TopKeywordData.Result?) -> Unit) {
        // Once a fetch has succeeded, later calls answer synchronously from the cache.
        topKeywordData?.let {
            onResult(it.result)
            return
        }
        // A null result or a non-200 code counts as failure.
        ApiManager.getInstance().getTopKeywordData(20103, true, ConnectListener { result ->
            val data = if (result?.rtnCode == 200) result.rtnData as? TopKeywordData else null
            // A failed fetch is not cached, so the next call tries again, and callers receive
            // empty lists in the meantime.
            if (data != null) topKeywordData = data
            onResult(data?.result)
        })
    }

    companion object {
        @JvmStatic
        val INSTANCE: HotKeywordDataHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            HotKeywordDataHolder()
        }
    }
}
