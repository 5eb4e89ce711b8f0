/*
 * Dialog callback whose two dataCallBack overloads are both empty, so the dialog's responses are
 * ignored.
 */
package dorvovia.app1111.view.Search

import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack

class SearchWorkMoreFragmentOnClickListenerCallBack : CustomDialogCallBack {
    override fun dataCallBack() {
    }

    override fun dataCallBack(editstr: String) {
    }
}
