/*
 * Combines a similar job with three flags for the apply-more list; the extension builds one item
 * per similarList entry.
 */
package dorvovia.app1111.Data

import com.lorderel.api.data.JobData.SimilarJobData
import dorvovia.app1111.holder.ApplicationBoxDataHolder

/**
 * 一起應徵列表的一筆相似職缺：是否勾選、是否已收藏、是否已在應徵箱。
 */
data class ApplyMoreItemData(
    val isSelected: Boolean,
    val isCollected: Boolean,
    val isAddToApplicationBox: Boolean,
    val similarJobData: SimilarJobData
)

/**
 * 依目前的勾選、收藏的職缺編號與應徵箱內容，產生一起應徵列表的資料（順序同 similarList）。
 */
fun SimilarApplyJobsData.toApplyMoreItemDataList(collectJobIds: Collection<String>): List<ApplyMoreItemData> =
    similarList.map {
        /**
         * Collected is matched on the string job_id. The application box is checked with job_id
         * parsed to Int, which is null when the id is missing or not numeric.
         */
        ApplyMoreItemData(
            it.isSelected,
            collectJobIds.contains(it.similarJobData.job_id),
            ApplicationBoxDataHolder.INSTANCE.containsJobId(it.similarJobData.job_id?.toIntOrNull()),
            it.similarJobData
        )
    }
