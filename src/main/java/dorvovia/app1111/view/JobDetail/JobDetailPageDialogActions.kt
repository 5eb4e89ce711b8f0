/*
 * Supplies dialog callbacks and listeners as extension functions on JobDetailPageFragment. Most
 * dialogs here get a DismissOnlyCallBack whose methods do nothing, so pressing confirm only closes
 * them. The resume hint passes its button action on to HintMsgActionCallBack.
 * checkAgeStateListener and checkToken adapt other callback styles to the ones the page uses.
 */
package dorvovia.app1111.view.JobDetail

import com.lorderel.CustomLib.framework.BaseActivity
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack
import com.lorderel.api.data.JobData.UserData
import com.lorderel.function.connect.ConnectListener
import com.lorderel.function.connect.ResultHttpData
import dorvovia.app1111.Data.IMJobOnlineAskMagData
import dorvovia.app1111.DataEnum.JobOnlineAskMsgEventType
import dorvovia.app1111.InterViewCallback.LoginSuccessCallBack
import dorvovia.app1111.InterViewCallback.OnCheckAgeStateListener

/*
 * 職缺頁對話框按鈕、檢查流程與登入確認的回呼。
 */

/** 只有確認鍵的提示：按下後關閉對話框，不做其他事 */
private class DismissOnlyCallBack : CustomDialogCallBack {
    override fun dataCallBack(data: String) {}
    override fun dataCallBack() {}
}

/**
 * 線上詢問前的年齡檢查：已成年接著檢查履歷狀態；未成年時 checkUnderageState 已顯示提示，流程結束。
 */
internal fun JobDetailPageFragment.checkAgeStateListener(
    callBack: (IMJobOnlineAskMagData?) -> Unit
): OnCheckAgeStateListener = object : OnCheckAgeStateListener {
    override fun adultState() {
        // Sends an event with only the process type CHECK_RESUME_STATE set, so the caller moves on
        // to the resume check.
        callBack(IMJobOnlineAskMagData(null, null, null, null, JobOnlineAskMsgEventType.ProcessEvent.CHECK_RESUME_STATE))
    }

    override fun underageState() {}
}

/** 線上詢問的單一按鈕提示 */
internal fun JobDetailPageFragment.hintConfirmAction(): CustomDialogCallBack = DismissOnlyCallBack()

/** 線上詢問的提示：確認後依 buttonAction 前往對應頁面 */
internal fun JobDetailPageFragment.hintActionToResumeMain(
    buttonAction: JobOnlineAskMsgEventType.ButtonAction?,
    activity: BaseActivity,
    fragment: JobDetailPageFragment
): CustomDialogCallBack = HintMsgActionCallBack(buttonAction, activity, fragment)

/** 連線失敗的提示 */
internal fun JobDetailPageFragment.resultErrorAction(): CustomDialogCallBack = DismissOnlyCallBack()

/** 檢舉：未選擇類型的提示 */
internal fun JobDetailPageFragment.reportChoseTypeAction(): CustomDialogCallBack = DismissOnlyCallBack()

/** 檢舉：未填發生時間的提示 */
internal fun JobDetailPageFragment.reportFullHappenTimeAction(): CustomDialogCallBack = DismissOnlyCallBack()

/** 檢舉：未填內容或內容少於 5 字的提示 */
internal fun JobDetailPageFragment.reportPleaseInputAction(): CustomDialogCallBack = DismissOnlyCallBack()

/**
 * 確認登入權杖後回呼 listener：成功時 rtnCode 200、rtnData 為 UserData；失敗時 rtnCode 為 -1。
 */
internal fun JobDetailPageFragment.checkToken(userId: String?, password: String?, listener: ConnectListener) {
    // Calls the fragment's checkToken that takes a LoginSuccessCallBack and turns its two outcomes
    // into ResultHttpData for the listener.
    checkToken(userId, password, object : LoginSuccessCallBack {
        override fun OnLoginSuccess(userData: UserData?) {
            listener.onResult(ResultHttpData(0, ResultHttpData.CODE_SUCCESS, userData, null))
        }

        override fun OnLoginFail() {
            // Every login failure is reported the same way, as CODE_NO_CONNECTION.
            listener.onResult(ResultHttpData(0, ResultHttpData.CODE_NO_CONNECTION, null, null))
        }
    })
}
