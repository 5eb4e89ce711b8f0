package dorvovia.app1111.Data

import com.lorderel.api.data.JobData.SimilarJobData

/**
 * 一筆相似職缺與是否勾選一起應徵。
 */
data class SimilarJobSelectData(
    val isSelected: Boolean,
    val similarJobData: SimilarJobData
)
