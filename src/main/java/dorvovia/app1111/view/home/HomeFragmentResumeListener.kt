/*
 * Turns a ConnectListener callback into the result of a suspended coroutine: onResult resumes it
 * with the valid ResumeData from a 200 reply, or with an empty list for any other code or null
 * data.
 */
package dorvovia.app1111.view.home

import com.lorderel.api.data.JobData.ResumeData
import com.lorderel.function.connect.ConnectListener
import com.lorderel.function.connect.ResultHttpData

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class HomeFragmentResumeListener(
    val continuation: Continuation<List<ResumeData>>,
    val fragment: HomeFragment
) : ConnectListener {
    override fun onResult(data: ResultHttpData) {
        if (data.rtnCode == 200 && data.rtnData != null) {
            continuation.resume(
                (data.rtnData as? Array<*>)?.filterIsInstance<ResumeData>()
                    ?.filter { fragment.isValidResume(it) }.orEmpty()
            )
        } else {
            continuation.resume(emptyList())
        }
    }
}
