/*
 * Connects the confirm dialog to LockCompanyFragment: when the user confirms, dataCallBack() asks
 * the fragment to delete the stored keyword. The overload that takes text does nothing.
 */
package dorvovia.app1111.view.home.setting

import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack
import com.lorderel.api.data.JobData.CorpHideData

/**
 * 刪除封鎖關鍵字的確認框：按下確定後請 LockCompanyFragment 向伺服器刪除該關鍵字。
 * list 為按下刪除當時的名單複本，tradeName 為該列顯示的名稱。
 */
class DeleteConfirmCallback(
    private val list: ArrayList<CorpHideData>,
    private val tradeName: String,
    private val fragment: LockCompanyFragment,
    private val keyword: String
) : CustomDialogCallBack {

    override fun dataCallBack(editstr: String) {}

    override fun dataCallBack() {
        fragment.updateDelKeyWord(keyword)
    }
}
