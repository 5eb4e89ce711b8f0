/*
 * Callback that receives an HTTP result together with work-experience data, either of which may be
 * null.
 */
package dorvovia.app1111.InterViewCallback

import com.lorderel.api.data.JobData.WorkExperienceData
import com.lorderel.function.connect.ResultHttpData

interface ResumeExperienceListener {
    fun JobExperience(data: ResultHttpData?, mExperienceData: WorkExperienceData?)
}
