/*
 * Both callback overloads are empty, so either call leaves everything unchanged.
 */
package dorvovia.app1111.view.Search

import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack

/**
 * 薪資說明提示的確認：只關閉對話框。
 */
class SalaryTipListener : CustomDialogCallBack {
    override fun dataCallBack(data: String?) {}

    override fun dataCallBack() {}
}
