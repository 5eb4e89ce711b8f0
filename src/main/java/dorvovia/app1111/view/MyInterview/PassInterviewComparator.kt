/*
 * Swaps the arguments to get descending date order; a null date counts as empty, so it sorts last.
 */
package dorvovia.app1111.view.MyInterview

import com.lorderel.api.data.JobData.InterviewDataNew

/**
 * 已面試：最近的面試在前。
 */
class PassInterviewComparator : Comparator<InterviewDataNew> {
    override fun compare(o1: InterviewDataNew, o2: InterviewDataNew): Int =
        (o2.date ?: "").compareTo(o1.date ?: "")
}
