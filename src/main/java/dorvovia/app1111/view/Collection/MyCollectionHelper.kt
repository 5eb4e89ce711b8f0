/*
 * Wraps CustomAlertDialogNew for the collection folder screens. One dialog reads a folder name
 * from its edit field; the other asks for confirmation before a folder is deleted. Results reach
 * callers only through the lambdas passed in.
 */
package dorvovia.app1111.view.Collection

import androidx.fragment.app.FragmentManager
import com.lorderel.CustomLib.framework.BaseActivity
import com.lorderel.CustomLib.view.CustomDialog.CustomAlertDialogNew
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack
import dorvovia.app1111.R
import dorvovia.app1111.core_lib.helper.LanguageHelper

/**
 * 收藏資料夾共用的對話框：輸入資料夾名稱（新增、重新命名）與確認刪除資料夾。
 */
object MyCollectionHelper {

    /** 資料夾名稱上限，與「8個字以內」提示相同 */
    private const val FOLDER_NAME_MAX = 8

    /**
     * 輸入框對話框；按確定且有輸入文字時把去掉前後空白的名稱交給 onConfirm。
     */
    fun showInputFolderNameDialog(activity: BaseActivity, title: String, hint: String, onConfirm: (String) -> Unit) {
        val dialog = CustomAlertDialogNew.newInstance(
            activity, title, "", true, "",
            LanguageHelper.INSTANCE.getTranslatedText(R.string.confirm),
            object : CustomDialogCallBack {
                override fun dataCallBack(data: String) {
                    // Blank input is ignored. Otherwise the trimmed name is cut to FOLDER_NAME_MAX
                    // characters; for example, "  my new job list " gives "my new j".
                    val name = data.trim()
                    if (name.isNotEmpty()) onConfirm(name.take(FOLDER_NAME_MAX))
                }

                // The no-argument form does nothing, so no name is ever delivered through it.
                override fun dataCallBack() {}
            },
            LanguageHelper.INSTANCE.getTranslatedText(R.string.btn_cancel), null
        )
        dialog.setmEditTextHint(hint)
        dialog.show()
    }

    /**
     * 確認刪除資料夾；頁面已保存狀態（離開中）時不顯示。
     */
    fun showDeleteDialog(activity: BaseActivity, fm: FragmentManager, onDeleteClickCallback: () -> Unit) {
        // Returns without showing anything once the FragmentManager has saved its state, so
        // onDeleteClickCallback never runs in that case.
        if (fm.isStateSaved) return
        CustomAlertDialogNew.newInstance(
            activity,
            LanguageHelper.INSTANCE.getTranslatedText(R.string.delete),
            LanguageHelper.INSTANCE.getTranslatedText(R.string.favorite_deleteCategoryConfirm),
            LanguageHelper.INSTANCE.getTranslatedText(R.string.delete),
            object : CustomDialogCallBack {
                // Both callback forms run the delete, so whichever one the dialog uses on confirm
                // triggers it.
                override fun dataCallBack(data: String) = onDeleteClickCallback()
                override fun dataCallBack() = onDeleteClickCallback()
            },
            LanguageHelper.INSTANCE.getTranslatedText(R.string.btn_cancel), null
        ).show()
    }
}
