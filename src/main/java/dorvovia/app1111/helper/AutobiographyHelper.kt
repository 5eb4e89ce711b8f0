/*
 * Builds the confirmation dialogs for applying an autobiography template. One is for an empty
 * autobiography and the other warns that existing content will be overwritten. Both run the
 * caller's onPositiveClick through the shared positiveCallBack wrapper. The empty-case dialog also
 * sets its window width each time it starts.
 */
package dorvovia.app1111.helper

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.lorderel.CustomLib.framework.BaseActivity
import com.lorderel.CustomLib.view.CustomDialog.CustomAlertDialog
import com.lorderel.CustomLib.view.CustomDialog.CustomAlertDialogNew
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack
import dorvovia.app1111.R
import dorvovia.app1111.core_lib.helper.LanguageHelper

/**
 * 自傳範本的確認對話框：自傳是空的時「套用範本」，已有內容時提醒會覆蓋。確定後執行 onPositiveClick。
 */
object AutobiographyHelper {

    // 對話框左右各留的邊距 (dp)
    private const val DIALOG_MARGIN_DP = 24

    /**
     * 螢幕寬度扣掉左右邊距。
     */
    fun getApplyTemplateDialogWidth(context: Context): Int =
        context.resources.displayMetrics.widthPixels - (DIALOG_MARGIN_DP * context.resources.displayMetrics.density).toInt() * 2

    /**
     * 自傳是空的時套用範本的確認 (DialogFragment，以 show(FragmentManager) 顯示)，顯示時寬度為 dialogWidth。
     */
    fun createApplyTemplateDialog(
        activity: BaseActivity,
        dialogWidth: Int = getApplyTemplateDialogWidth(activity),
        onPositiveClick: () -> Unit = {}
    ): CustomAlertDialog {
        // By default dialogWidth is the screen width minus two 24 dp margins, with each margin
        // rounded down to whole pixels once. For example, a 1080 px screen at density 2.625 gives
        // 1080 − 63 × 2 = 954 px.
        val dialog = CustomAlertDialog.newInstance(
            activity,
            LanguageHelper.INSTANCE.getTranslatedText(R.string.resume_applyTemplate),
            LanguageHelper.INSTANCE.getTranslatedText(R.string.resume_applyTemplateConfirm),
            LanguageHelper.INSTANCE.getTranslatedText(R.string.resume_applyTemplate),
            LanguageHelper.INSTANCE.getTranslatedText(R.string.cancel),
            // CustomAlertDialog 顯示時自己也放進返回堆疊：先移除它那一筆，呼叫端的 gotoBack 才會關閉頁面
            positiveCallBack {
                activity.supportFragmentManager.popBackStack()
                // This runs after the pop, so onPositiveClick sees the back stack without the
                // dialog's entry.
                onPositiveClick()
            }
        )
        // The width is applied on ON_START, once the DialogFragment has built its dialog. Before
        // that, dialog?.window is null and the ?. chain does nothing. Because this repeats on
        // every start, the width is set again when the screen comes back.
        dialog.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
                dialog.dialog?.window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        })
        return dialog
    }

    /**
     * 自傳已有內容時，提醒套用範本會覆蓋 (Dialog，以 show() 顯示)。
     */
    fun createOverwriteContentDialog(activity: BaseActivity, onPositiveClick: () -> Unit = {}): CustomAlertDialogNew =
        CustomAlertDialogNew.newInstance(
            activity,
            LanguageHelper.INSTANCE.getTranslatedText(R.string.resume_applyTemplate),
            LanguageHelper.INSTANCE.getTranslatedText(R.string.resume_applyTemplateOverwrite),
            LanguageHelper.INSTANCE.getTranslatedText(R.string.resume_applyTemplate),
            positiveCallBack(onPositiveClick),
            LanguageHelper.INSTANCE.getTranslatedText(R.string.cancel),
            null
        )

    /**
     * Both CustomDialogCallBack overloads forward to the same lambda, so the click runs
     * onPositiveClick whichever overload the dialog calls.
     */
    private fun positiveCallBack(onPositiveClick: () -> Unit) = object : CustomDialogCallBack {
        override fun dataCallBack(data: String?) = onPositiveClick()
        override fun dataCallBack() = onPositiveClick()
    }
}
