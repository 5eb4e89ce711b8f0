/*
 * Opens the deliver-resume page. For multi-apply postings it first fetches similar jobs and caches
 * them by position ID in distinctSimilarList, so a repeat call skips the API. The progress view
 * shown at the start is dismissed on every path before the page opens.
 */
package dorvovia.app1111.view.JobDetail

import com.lorderel.api.data.JobData.JobDetailData
import com.lorderel.api.data.JobData.UserData
import com.lorderel.newapi.element.Apply
import dorvovia.app1111.helper.DistinctSimilarJobHelper

/**
 * 多條件相似職缺  api
 */
internal suspend fun JobDetailPageFragment.loadDistinctSimilarJobs(data: JobDetailData?, userData: UserData?) {
    showProgressView(true)
    if (data != null && data.isMultiApply == Apply.MultiValid.value) {
        val positionID = data.positionID ?: ""

        //有cache資料直接跳頁
        if (distinctSimilarList[positionID] != null) {
            val distinctSimilarList = distinctSimilarList[positionID]
            dismissProgressView()
            openDeliverResumePage(distinctSimilarList)
            return
        }

        // userData must not be null here, or the !! throws.
        val helper = DistinctSimilarJobHelper(userData!!)
        val result = helper.getDistinctSimilarJobApi(positionID, baseActivity)

        // A null result is not cached. On a first miss the page opens with null, and the next call
        // tries the API again.
        if(result != null) {
            distinctSimilarList[positionID] = result
        }
        val distinctSimilarList = distinctSimilarList[positionID]
        dismissProgressView()
        openDeliverResumePage(distinctSimilarList)
    } else {
        dismissProgressView()
        openDeliverResumePage(null)
    }
}
