/*
 * Bundles one job's id, display text fields and its list of Quiz items.
 */
package dorvovia.app1111.Data

import com.lorderel.newapi.model.Quiz

data class DeliveryData(
    val jobId: Int,
    val jobName: String,
    val companyName: String,
    val workplace: String,
    val salary: String,
    val quiz: List<Quiz>
)
