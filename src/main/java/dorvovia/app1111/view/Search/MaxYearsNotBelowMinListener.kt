/*
 * Both CustomDialogCallBack overloads are empty, so whichever one the dialog calls has no further
 * effect.
 */
package dorvovia.app1111.view.Search

import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack

/**
 * 「最多年數不可小於最少年數」提示的確認：只關閉對話框。
 */
class MaxYearsNotBelowMinListener : CustomDialogCallBack {
    override fun dataCallBack(data: String?) {}

    override fun dataCallBack() {}
}
