package dorvovia.app1111.Data

/**
 * 投遞結果列表的一筆職缺。
 */
data class DeliveryJobViewData(
    val jobId: Int,
    val jobName: String,
    val companyName: String,
    val workplace: String,
    val salary: String
)
