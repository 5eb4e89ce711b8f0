/*
 * Processes a resume-list HTTP result for HomeBaseFragment. It filters the payload to ResumeData
 * and, when user data and resumes exist, sends the first resume to checkIsPoint, whose reply
 * stores any resume error message in dataManager. It then switches to the main dispatcher to call
 * up to three hooks: no resumes, no resume with a nonzero type, and a resume last changed over 365
 * days ago.
 */
package dorvovia.app1111.view.home

import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.CheckIsPointData
import com.lorderel.api.data.JobData.ResumeData
import com.lorderel.function.connect.ResultHttpData

import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.core_lib.utils.Method

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HomeBaseFragment.handleResumeResult(data: ResultHttpData) {
    // Null when rtnData is not an array, which skips both list-based hooks below; an array holding
    // no ResumeData gives an empty list.
    val resume = (data.rtnData as? Array<*>)?.filterIsInstance<ResumeData>()

    val modifyDateList = resume.orEmpty().map { it.dateChange }
    userData?.let { user ->
        if (!resume.isNullOrEmpty()) {
            ApiManager.getInstance().checkIsPoint(
                30016,
                userId,
                user.guidNo.orEmpty(),
                user.talentNo.orEmpty(),
                resume.firstOrNull()?.resumeGuid.orEmpty()
            ) { checkIsPointResult(it) }
        }
    }

    if (resume != null && resume.isEmpty()) {
        withContext(Dispatchers.Main) {
            onResultEmptyResumes()
        }
    }

    // An empty list meets both this check and the previous one, so onResultEmptyResumes and then
    // onResultNoResumeType both run.
    if (resume != null && (resume.isEmpty() || resume.all { it.resume_type == 0 })) {
        withContext(Dispatchers.Main) {
            onResultNoResumeType()
        }
    }

    // 檢查是否有超過一年沒更新過履歷
    if (Method.filterDatesOlderThanDays(
            modifyDateList,
            "yyyy-MM-dd HH:mm:ss",
            365
        ).isNotEmpty()
    ) {
        withContext(Dispatchers.Main) {
            onResultOldResumes()
        }
    }
}

private fun HomeBaseFragment.checkIsPointResult(data: ResultHttpData) {
    // Stores the message only when it is non-null; a null reply leaves the existing
    // RESUME_ERROR_MESSAGE entry unchanged.
    val resault = (data.rtnData as? CheckIsPointData)?.result?.resumeErrorMessage
    resault?.let {
        dataManager?.setData(
            DataManagerKey.RESUME_ERROR_MESSAGE,
            (data.rtnData as? CheckIsPointData)?.result?.resumeErrorMessage
        )
    }
}
