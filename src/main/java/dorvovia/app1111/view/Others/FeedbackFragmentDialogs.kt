package dorvovia.app1111.view.Others

import android.view.View
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCancelCallBack

/**
 * 兩個按鈕的提示：確認時呼叫 confirmListener（View 為 null），取消時呼叫 cancelCallBack。
 */
internal fun FeedbackFragment.showCustomDialog(
    title: String?,
    message: String?,
    confirmText: String?,
    confirmListener: View.OnClickListener,
    cancelText: String?,
    cancelCallBack: CustomDialogCancelCallBack?
) {
    showCustomDialog(title, message, confirmText, object : CustomDialogCallBack {
        override fun dataCallBack(data: String) {
            confirmListener.onClick(null)
        }

        override fun dataCallBack() {
            confirmListener.onClick(null)
        }
    }, cancelText, cancelCallBack)
}
