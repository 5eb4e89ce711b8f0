/*
 * Sorts by the date string in ascending order; a null date counts as empty, so it sorts first.
 */
package dorvovia.app1111.view.MyInterview

import com.lorderel.api.data.JobData.InterviewDataNew

/**
 * 即將面試：面試時間早的在前（時間字串 yyyy/MM/dd HH:mm 可直接比較）。
 */
class FutureInterviewComparator : Comparator<InterviewDataNew> {
    override fun compare(o1: InterviewDataNew, o2: InterviewDataNew): Int =
        (o1.date ?: "").compareTo(o2.date ?: "")
}
