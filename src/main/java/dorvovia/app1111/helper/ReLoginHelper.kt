/*
 * Handles logging the user out and the dialogs that lead there. Both logout methods wipe stored
 * data, calling copyAppSetting before the wipe and reSetAppSetting after it, then show a success
 * snackbar and stop the IM service; they differ only in where they navigate afterwards. The
 * permission dialog either calls the logout API and clears data once that call succeeds, or clears
 * data directly. callLogoutApi runs its callback only when the server returns code 200 with
 * non-null data.
 */
package dorvovia.app1111.helper

import com.lorderel.CustomLib.framework.BaseActivity
import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.CustomLib.view.CustomDialog.CustomAlertDialogListener
import com.lorderel.CustomLib.view.CustomDialog.CustomAlertDialogNew
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.ExtensionData
import com.lorderel.function.connect.ResultHttpData

import dorvovia.app1111.Data.SnackBarType
import dorvovia.app1111.DataEnum.FeedbackType
import dorvovia.app1111.MainActivity
import dorvovia.app1111.R
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.view.Others.FeedBackData
import dorvovia.app1111.view.Others.FeedbackFragment
import dorvovia.app1111.view.Others.FeedbackMainFragment
import dorvovia.app1111.view.home.HomeFragment

object ReLoginHelper {

    fun logoutRemoveData(baseActivity: BaseActivity) {
        // copyAppSetting and reSetAppSetting bracket removeAllData, so keep these three calls in
        // this order.
        Utils.copyAppSetting()
        DataManager.getInstance(baseActivity).removeAllData()
        Utils.reSetAppSetting()
        Utils.removeSaveData(baseActivity)
        Utils.showBaseSnackBar(
            baseActivity,
            baseActivity.getString(R.string.tips_logout_success),
            SnackBarType.SUCCESS
        )
        // Only a MainActivity is sent back to the home screen with its back stack cleared; other
        // activities stay where they are.
        if (baseActivity is MainActivity) {
            baseActivity.gotoFragment(HomeFragment())
            baseActivity.clearBackstack()
        }
        baseActivity.let { Utils.stopIMService(it, false) }
    }

    /**
     * Runs the same wipe as logoutRemoveData, then opens the feedback main screen and pushes a
     * forget-password feedback page on top of it, for any BaseActivity.
     */
    fun logoutRemoveDataOK(baseActivity: BaseActivity) {
        Utils.copyAppSetting()
        DataManager.getInstance(baseActivity).removeAllData()
        Utils.reSetAppSetting()
        Utils.removeSaveData(baseActivity)
        Utils.showBaseSnackBar(
            baseActivity,
            baseActivity.resources.getString(R.string.tips_logout_success),
            0
        )
        baseActivity.gotoFragment(FeedbackMainFragment())
        val feedbackFragment: FeedbackFragment = FeedbackFragment()
        feedbackFragment.setData(
            FeedBackData(
                FeedbackType.FORGET_PASSWORD,
                baseActivity.getString(R.string.forget_psw),
                baseActivity.getString(R.string.member_tip_3),
                baseActivity.getString(R.string.member_tip_4)
            )
        )
        baseActivity.gotoFragment(feedbackFragment, true)
        baseActivity.let { Utils.stopIMService(it, false) }
    }

    fun createPermissionDialog(baseActivity: BaseActivity, extensionData: ExtensionData): CustomAlertDialogNew {
        var failedMessage = baseActivity.resources.getString(R.string.error_permission_deined)
        // A non-empty server message replaces the default text; the retry suffix is appended in
        // both cases.
        if (extensionData.responseInfo.message != null && extensionData.responseInfo.message.isNotEmpty()) failedMessage =
            extensionData.responseInfo.message
        failedMessage += baseActivity.getString(R.string.error_permission_try)
        return CustomAlertDialogNew.newInstance(
            baseActivity,
            baseActivity.resources.getString(R.string.error_title_notice),
            failedMessage, false, "", null,
            object : CustomAlertDialogListener() {
                override fun OnCancel(dialog: CustomAlertDialogNew?) {}
                override fun OnConfirm(dialog: CustomAlertDialogNew?) {
                    // Confirm asks the server to log out first, so local data stays in place if
                    // that call does not succeed.
                    callLogoutApi(baseActivity) { logoutRemoveData(baseActivity) }
                }
            },
            null,
            object : CustomAlertDialogListener() {
                override fun OnCancel(dialog: CustomAlertDialogNew?) {}
                override fun OnConfirm(dialog: CustomAlertDialogNew?) {
                    // This listener clears local data without calling the logout API.
                    logoutRemoveData(baseActivity)
                }
            }
        )
    }

    /**
     * Builds an OK-only dialog whose buttons do nothing; the result of newInstance is asserted
     * non-null, so a null from it throws.
     */
    fun createLoginFailedDialog(baseActivity: BaseActivity, message: String?): CustomAlertDialogNew {
        return CustomAlertDialogNew.newInstance(
            baseActivity,
            baseActivity.getString(R.string.remind_title),
            message,
            false,
            "",
            baseActivity.getString(R.string.tips_ok),
            object : CustomAlertDialogListener() {
                override fun OnCancel(dialog: CustomAlertDialogNew?) {}
                override fun OnConfirm(dialog: CustomAlertDialogNew?) {}
            },
            null,
            null
        )!!
    }


    fun callLogoutApi(baseActivity: BaseActivity, onLogoutSuccess: () -> Unit) {
        // The callback runs only when rtnCode is 200 and rtnData is non-null; every other result,
        // including a failed call, is dropped without notice.
        ApiManager.getInstance().LogoutJob(
            20001,
            Utils.getDeviceUUID(baseActivity)
        ) { data: ResultHttpData ->
            //登出成功
            if (data.rtnCode == 200 && data.rtnData != null) {
                if (data.rtnData != null) {
                    onLogoutSuccess.invoke()
                }
            }
        }
    }
}
