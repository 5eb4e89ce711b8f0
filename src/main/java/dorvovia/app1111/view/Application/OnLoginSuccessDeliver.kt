/*
 * Runs after login to decide how to apply. When the job allows multi-apply, it fetches distinct
 * similar jobs under a progress view and opens SimilarApplyFragment with them. Otherwise, or when
 * no similar jobs come back, it applies to the single job directly.
 */
package dorvovia.app1111.view.Application

import com.lorderel.api.data.JobData.JobDetailData
import com.lorderel.api.data.JobData.UserData
import com.lorderel.newapi.element.Apply
import dorvovia.app1111.helper.DistinctSimilarJobHelper

internal suspend fun DeliveryFragment.onLoginSuccessDeliver(
    jobDetailData: JobDetailData,
    userData: UserData?,
    positionID: String
) {
    showProgressView(true)

    // takeIf turns an empty list into null, so an empty result and a null result both fall through
    // to singleDeliver.
    val similarJobs = if (jobDetailData.isMultiApply == Apply.MultiValid.value) {
        DistinctSimilarJobHelper(userData!!)
            .getDistinctSimilarJobApi(
                positionID,
                baseActivity
            )
            ?.takeIf { it.isNotEmpty() }
    } else null

    dismissProgressView()

    if (similarJobs != null) {
        gotoNextPage(SimilarApplyFragment.newInstance(jobDetailData, similarJobs))
    } else {
        singleDeliver(jobDetailData)
    }
}
