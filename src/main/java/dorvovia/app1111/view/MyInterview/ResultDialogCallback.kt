/*
 * Both CustomDialogCallBack methods do nothing, so the dialog's buttons only close it.
 */
package dorvovia.app1111.view.MyInterview

import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack

/**
 * 連線錯誤提示框：按鈕不需要後續動作。
 */
class ResultDialogCallback : CustomDialogCallBack {

    override fun dataCallBack(editstr: String) {}

    override fun dataCallBack() {}
}
