/*
 * Lets AutobiographyFragment's two-button dialog take a CustomDialogCallBack for both the confirm
 * and the cancel action.
 */
package dorvovia.app1111.view.newResume

import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCancelCallBack

/**
 * 兩個按鈕的提示，取消鍵也以 CustomDialogCallBack 回呼（呼叫其 dataCallBack()）。
 */
internal fun AutobiographyFragment.showCustomDialog(
    title: String?,
    message: String?,
    confirmText: String?,
    confirmCallBack: CustomDialogCallBack?,
    cancelText: String?,
    cancelCallBack: CustomDialogCallBack?
) {
    // The cancel callback is wrapped in a CustomDialogCancelCallBack that calls dataCallBack();
    // when cancelCallBack is null, the wrapper does nothing.
    showCustomDialog(title, message, confirmText, confirmCallBack, cancelText,
        CustomDialogCancelCallBack { cancelCallBack?.dataCallBack() })
}
