/*
 * Shows a bottom sheet of three centered text rows built in code: rename, delete and cancel, each
 * in its own color. Every row dismisses the sheet first and then runs its action, so the listener
 * always runs after the sheet closes. Cancel has an empty action and only closes the sheet.
 */
package dorvovia.app1111.view.Collection

import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lorderel.CustomLib.framework.BaseActivity
import dorvovia.app1111.R
import dorvovia.app1111.core_lib.helper.LanguageHelper

/**
 * 收藏資料夾的更多選單：重新命名、刪除。點選後關閉並呼叫對應的 listener。
 */
class MyBottomSheetDialog(context: BaseActivity, private val listener: OnItemClickListener) :
    BottomSheetDialog(context) {

    interface OnItemClickListener {
        fun onRenameItemClick()
        fun onDeleteItemClick()
    }

    init {
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // Local helper that gives every row the same text size, centering and padding. It takes
        // its text from LanguageHelper rather than getString.
        fun addRow(textRes: Int, colorRes: Int, onClick: () -> Unit) {
            root.addView(TextView(context).apply {
                text = LanguageHelper.INSTANCE.getTranslatedText(textRes)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                setTextColor(ContextCompat.getColor(context, colorRes))
                gravity = Gravity.CENTER
                setPadding(padding, padding, padding, padding)
                setOnClickListener {
                    dismiss()
                    onClick()
                }
            })
        }
        addRow(R.string.rename, R.color.text_black) { listener.onRenameItemClick() }
        addRow(R.string.delete, R.color.red) { listener.onDeleteItemClick() }
        addRow(R.string.btn_cancel, R.color.gray_text) {}
        setContentView(root)
    }
}
