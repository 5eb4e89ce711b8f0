/*
 * Handles the confirm action of the cancel-application dialog. If the fragment still allows
 * cancelling, it shows progress and asks the API to recall the application for the current user
 * and the job's position, then forwards the result to the fragment's onResult. Otherwise it shows
 * the cancel-time-exceeded snackbar.
 */
package dorvovia.app1111.view.Application

import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack
import com.lorderel.api.ApiManager
import dorvovia.app1111.R

class DeliveryClickCallBack(private val fragment: DeliveryFragment) : CustomDialogCallBack {

    /**
     * The text variant is not used by this dialog and does nothing.
     */
    override fun dataCallBack(editstr: String) {}

    override fun dataCallBack() {
        //履歷投遞成功-取消投遞(confirm)
        fragment.sendFireBaseandGAEvent(fragment.getString(R.string.event_resume_success_cancel_commit_tips_ok), "click", false)

        if (fragment.canCancel) {
            fragment.showCustomProgressView(true)
            ApiManager.getInstance().recallMailToOrgan(20212,
                fragment.userData.userID,
                fragment.jobDetailData!!.positionID
            ) { data -> fragment.onResult(data) }

        } else {
            fragment.showBaseSnackBar(fragment.getTranslatedText(R.string.apply_cancelTimeExceededResumeSent))
        }
    }
}
