/*
 * Posts a log entry for one page of job-search results without handling the response: the search
 * data's JSON keys become "key=value" pairs joined by "&", position ids are comma-joined, and page
 * and total are sent as strings.
 */
package dorvovia.app1111.helper

import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.SearchData
import com.lorderel.function.connect.ConnectListener
import com.lorderel.newapi.core.ApiRepository
import com.lorderel.newapi.core.RetrofitApiManager
import com.lorderel.newapi.model.SearchResultsLogBody

suspend fun callApiSearchResultsLogForFindJob(searData: SearchData, positionIdList: List<String>, page: Int, totalPositionCount: Int) {
    val jsonObject = ApiManager.getInstance().convertSearchDataToJSONObject(searData)
    val apiRepository = ApiRepository(RetrofitApiManager)
    // For example {"a":1,"b":"x"} becomes "a=1&b=x"; values are inserted as they stand.
    val searchCondition = jsonObject.keys().asSequence().joinToString("&") { key -> "$key=${jsonObject.get(key)}" }
    val positionIds = positionIdList.joinToString(",")
    val page = page.toString()
    val total = totalPositionCount.toString()

    apiRepository.searchResultsLog(
        SearchResultsLogBody(searchCondition, positionIds, page, total),
        ConnectListener { } // 不處理回傳結果
    )
}
