/*
 * Loads a page of part-time search results from the companion's shared searchPage and searchData,
 * and logs the request as JSON before calling getSearchData.
 */
package dorvovia.app1111.view.home

import com.lorderel.api.ApiManager
import com.lorderel.function.connect.ResultHttpData
import com.lorderel.newapi.element.CatchLogEvent

import dorvovia.app1111.R

/**
 * Part_time 用 loadSearchData
 * @param isFirst boolean, true表示搜尋第一頁，false表示搜尋下一頁
 */
internal suspend fun PartTimeHomeFragment.loadSearchData(isFirst: Boolean): ResultHttpData = with(this){
    if (isFirst) {
        PartTimeHomeFragment.searchPage.pageIndex = 1
        PartTimeHomeFragment.searchPage.pageSize = 20
    }

    val (pageIndex: Int, pageSize: Int) = PartTimeHomeFragment.searchPage

    // Sets type 6 on the shared searchData, so both the logged JSON and the request carry it.
    PartTimeHomeFragment.searchData.type = 6

    callApiCatchLog(
        CatchLogEvent.API,
        R.string.event_job_home_api_find_job,
        ApiManager.getInstance().convertSearchDataToJSONObject(PartTimeHomeFragment.searchData).apply {
            put("pageSize", pageSize)
            put("page", pageIndex)
            // A null userId is logged as an empty string.
            put("userID", userId ?: "")
        }.toString()
    )

    return@with getSearchData(PartTimeHomeFragment.searchData, pageIndex, pageSize, userData)
}
