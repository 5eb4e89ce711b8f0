/*
 * Holds the data for applying to several jobs in one request, with one resume, one cover letter,
 * and a Quiz list for each job.
 */
package com.lorderel.newapi.model

import com.google.gson.annotations.SerializedName

/**
 * Gson writes each property name as its JSON key, except isDeliverNoWait, which is sent as
 * "isDeliveNoWait".
 */
data class ApplyMultipleBody(
    val autoApply: Boolean,
    val coverLetter: CoverLetter,
    @SerializedName("isDeliveNoWait")
    val isDeliverNoWait: Boolean,
    val isSave: Boolean,
    val jobList: List<Job>,
    val receive: Boolean,
    val resumeGuid: String
) {
    data class CoverLetter(
        val content: String,
        val id: Int,
        val title: String
    )

    data class Job(
        val jobNo: Int,
        val quizzes: List<Quiz>
    )
}
