/*
 * Maps the numeric quiz type from the API to one of three answer formats.
 */
package com.lorderel.newapi.element

/**
 * 應徵匣問答題型，value 對應 Quiz.quizType。
 */
enum class ApplicationBoxQuizType(val value: Int) {
    SINGLE_CHOICE(1),
    MULTI_CHOICE(2),
    SHORT_ANSWER(3)
}
