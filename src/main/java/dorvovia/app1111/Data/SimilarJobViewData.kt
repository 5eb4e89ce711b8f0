package dorvovia.app1111.Data

import com.lorderel.api.data.JobData.SimilarJobData

/**
 * 職缺頁的相似職缺卡片：是否已收藏、已讀、已加入應徵箱。
 */
data class SimilarJobViewData(
    val isCollect: Boolean,
    val isRead: Boolean,
    val isAddToApplicationBox: Boolean,
    val similarJobData: SimilarJobData
)
