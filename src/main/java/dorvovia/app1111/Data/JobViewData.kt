/*
 * Immutable job record of text fields and status flags; jobId is a String here and handpickedUrl
 * may be null.
 */
package dorvovia.app1111.Data

data class JobViewData(
    val jobId: String,
    val jobName: String,
    val companyName: String,
    val workplace: String,
    val salary: String,
    val urgent: Boolean,
    val replyDays: Int,
    val isCollect: Boolean,
    val isRead: Boolean,
    val isAddToApplicationBox: Boolean,
    val handpickedUrl: String?,
)
