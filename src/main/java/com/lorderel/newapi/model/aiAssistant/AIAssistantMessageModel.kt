/*
 * Immutable value holder for one assistant reply in a chat, carrying its text, optional job cards
 * and two timestamps.
 */
package com.lorderel.newapi.model.aiAssistant

data class AIAssistantMessageModel(
    val chatId: String,
    val content: String,
    val jobCards: List<JobCard>? = null,
    val beginTimestamp: Long,
    val endTimestamp: Long
) {
    /**
     * Only jobId is required; every display field of a card may be null.
     */
    data class JobCard(
        val jobId: String,
        val url: String?,
        val organName: String?,
        val jobName: String?,
        val salary: String?,
        val city1: String?,
        val city2: String?
    )
}
