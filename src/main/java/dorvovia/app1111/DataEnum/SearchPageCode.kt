/*
 * Holds the integer codes that identify which kind of search was picked, so callers can branch on
 * one shared value.
 */
package dorvovia.app1111.DataEnum

/**
 * ### 點選哪一種搜尋
 */
object SearchPageCode {
    const val JOB_SEARCH = 1
    const val COM_SEARCH = 2
    const val WORK_SEARCH = 4
    const val IS_FROM_QUICK = 5
    const val IS_FROM_VOICE = 6
    const val PART_TIME_HOME_SEARCH = 7
    const val RESUME_MAIN_JOB_PAIR = 8
    const val FULL_TIME_HOME_SEARCH = 9
}
