/*
 * Dialog callback whose two handlers both do nothing, so the dialog's results are ignored.
 */
package dorvovia.app1111.view.Application

import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack

class DeliveryResultCallBack : CustomDialogCallBack {

    override fun dataCallBack(editstr: String) {}

    override fun dataCallBack() {
    }
}
