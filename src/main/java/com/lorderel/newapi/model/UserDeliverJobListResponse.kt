/*
 * Gson reply listing application-box jobs. Each Data row carries the display texts, the deliveType
 * and jobStatus flags, and its quiz questions.
 */
package com.lorderel.newapi.model

import com.google.gson.annotations.SerializedName

/**
 * 應徵匣的職缺。jobStatus 為 false 表示職缺已關閉；deliveType 為 0 表示不可從應徵匣投遞。
 */
data class UserDeliverJobListResponse(
    @SerializedName("status") val status: Int,
    @SerializedName("message") val message: String?,
    @SerializedName("data") val data: List<Data>?
) {
    /**
     * Each Quiz is mutable, so answering a question changes these rows in place.
     */
    data class Data(
        @SerializedName("jobId") val jobId: Int,
        @SerializedName("jobName") val jobName: String,
        @SerializedName("corpName") val corpName: String,
        @SerializedName("area") val area: String,
        @SerializedName("salary") val salary: String,
        @SerializedName("date") val date: String,
        @SerializedName("deliveType") val deliveType: Int,
        @SerializedName("jobStatus") val jobStatus: Boolean,
        @SerializedName("quizzes") val quizzes: List<Quiz>
    )
}
