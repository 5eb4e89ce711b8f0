/*
 * Hides the soft keyboard before navigating back from the login fragment.
 */
package dorvovia.app1111.view.Login

import dorvovia.app1111.Utils.Utils

/**
 * 收起鍵盤後回到上一頁。
 */
internal fun LoginFragment.gotoBackHide() {
    Utils.hideKeyboard(baseActivity)
    gotoBack()
}
