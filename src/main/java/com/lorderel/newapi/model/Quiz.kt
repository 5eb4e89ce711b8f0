/*
 * One application-box question with its options. singleAnswer and each option's isChecked are var,
 * so answers are recorded on the same objects that came from the server. Each Option pairs an
 * integer answerValue with its label.
 */
package com.lorderel.newapi.model

import com.google.gson.annotations.SerializedName

/**
 * 應徵匣的一題問答。quizType 對應 ApplicationBoxQuizType；singleAnswer 為簡答內容或單選所選的
 * answerValue 文字，options 的 isChecked 記錄選取狀態。呼叫端會就地修改這些值。
 */
data class Quiz(
    @SerializedName("question") val question: String,
    @SerializedName("quizType") val quizType: Int,
    @SerializedName("options") val options: List<Option>,
    @SerializedName("singleAnswer") var singleAnswer: String
) {
    data class Option(
        @SerializedName("answerValue") val answerValue: Int,
        @SerializedName("answerText") val answerText: String,
        @SerializedName("isChecked") var isChecked: Boolean
    )
}
