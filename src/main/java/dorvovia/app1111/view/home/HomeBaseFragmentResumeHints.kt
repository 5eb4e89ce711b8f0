/*
 * Extension functions that show one translated snackbar hint for each resume-list outcome. A
 * separate check accepts a resume for matching only when it is completed and its GUID is neither
 * null nor empty.
 */
package dorvovia.app1111.view.home

import com.lorderel.api.data.JobData.ResumeData
import dorvovia.app1111.R

/*
 * 首頁取得履歷清單後的提示（handleResumeResult 呼叫）。
 */

/** 沒有任何履歷 */
internal fun HomeBaseFragment.onResultEmptyResumes() {
    showBaseSnackBar(getTranslatedText(R.string.resume_noResume))
}

/** 沒有履歷或履歷都未完成 */
internal fun HomeBaseFragment.onResultNoResumeType() {
    showBaseSnackBar(getTranslatedText(R.string.im_msg_hint_no_resume_or_incomplete))
}

/** 有履歷超過一年沒有更新 */
internal fun HomeBaseFragment.onResultOldResumes() {
    showBaseSnackBar(getTranslatedText(R.string.home_resume_not_updated_one_year))
}

/** 可用於配對的履歷：已完成的履歷 */
internal fun HomeFragment.isValidResume(resume: ResumeData): Boolean =
    !resume.isResumeNotCompleted && !resume.resumeGuid.isNullOrEmpty()
