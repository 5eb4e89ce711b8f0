package dorvovia.app1111.view.Search.Salary

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * 薪資底部選單的內容區（舊版，新版為 CustomView.BottomSheetSalaryLayoutNew）。
 */
class BottomSheetSalaryLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr)
