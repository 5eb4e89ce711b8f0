package dorvovia.app1111.Data

import com.lorderel.api.data.JobData.JobDetailData

/**
 * 一次應徵多筆相似職缺：主要職缺與可勾選的相似職缺（以 JSON 存在 Fragment 參數中）。
 */
data class SimilarApplyJobsData(
    val jobDetailData: JobDetailData,
    val similarList: MutableList<SimilarJobSelectData>
)
