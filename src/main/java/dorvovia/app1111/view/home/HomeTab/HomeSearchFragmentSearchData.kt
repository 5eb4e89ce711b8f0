/*
 * Loads one page of home search results. It restarts at page 1 with 20 rows when isFirst is true.
 * Job ids read within the last 7 days are joined with commas and sent as nvd to the extra search,
 * or as excludeSaw to the normal search.
 */
package dorvovia.app1111.view.home.HomeTab

import com.lorderel.function.connect.ResultHttpData

import dorvovia.app1111.helper.HomeJobPairReadDataHelper

internal suspend fun HomeSearchFragment.loadSearchData(isFirst: Boolean): ResultHttpData = with(this) {
    if (isFirst) {
        searchPage.pageIndex = 1
        searchPage.pageSize = 20
    }

    val (pageIndex: Int, pageSize: Int) = searchPage

    val mHomeJobPairMap = HomeJobPairReadDataHelper.getReadDataInDays(baseActivity, 7)
    // 把7日以內的瀏覽過的工作資料存回
    HomeJobPairReadDataHelper.clear(baseActivity)
    HomeJobPairReadDataHelper.saveReadData(baseActivity, mHomeJobPairMap)
    val nvd = mHomeJobPairMap.keys.joinToString(",")

    // 附加搜尋
    return@with if(isExtraSearchStart) getSearchMoreData(changeConditionData.searchParams.toMutableMap().apply {
        put("nvd", nvd)
    }, pageIndex, pageSize)
    else {
        // 讓搜尋結果不再出現瀏覽過的資料
        mSearchData.excludeSaw = nvd
        getSearchData(mSearchData, pageIndex, pageSize, userData)
    }
}
