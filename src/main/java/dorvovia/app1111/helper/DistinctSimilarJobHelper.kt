/*
 * Turns the callback-based similar-job request into a suspending call. It waits for the listener,
 * then removes the given position, drops repeated job_id values (keeping the first), and returns
 * null if the request failed or nothing is left. For example, [A, B, A, P] with position P gives
 * [A, B], while [P] gives null.
 */
package dorvovia.app1111.helper

import com.lorderel.CustomLib.framework.BaseActivity
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.SimilarJobData
import com.lorderel.api.data.JobData.SimilarJobListData
import com.lorderel.api.data.JobData.UserData
import com.lorderel.function.connect.ConnectListener
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 多重投遞用的相似職缺 (50011)：去掉重複的職缺與原本的職缺；失敗或沒有相似職缺時為 null
 */
class DistinctSimilarJobHelper(private val userData: UserData) {

    suspend fun getDistinctSimilarJobApi(positionID: String, activity: BaseActivity): List<SimilarJobData>? =
        suspendCoroutine { continuation ->
            ApiManager.getInstance().getSimilarJob(50011, true, positionID, userData, true, ConnectListener { result ->
                val data = if (result?.rtnCode == 200) result.rtnData as? SimilarJobListData else null
                continuation.resume(
                    data?.similar_job_list
                        ?.filter { it.job_id != positionID }
                        ?.distinctBy { it.job_id }
                        ?.takeIf { it.isNotEmpty() }
                )
            })
        }
}
