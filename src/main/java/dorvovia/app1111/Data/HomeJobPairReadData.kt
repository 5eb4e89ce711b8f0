package dorvovia.app1111.Data

import java.util.Calendar

/**
 * 首頁配對職缺的已讀紀錄：職缺編號與讀取時間。
 */
data class HomeJobPairReadData(
    val jobId: String,
    val readTime: Calendar
)
