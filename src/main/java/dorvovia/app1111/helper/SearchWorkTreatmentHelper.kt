/*
 * Builds a bottom sheet in code with a title, one radio button per salary type, two number fields
 * and a confirm button, preselecting the given type and range. The radio group's selection decides
 * whether the range fields are enabled. The confirm click reads the selection and the fields,
 * normalises them, calls the listener once and then dismisses.
 */
package dorvovia.app1111.helper

import android.text.InputType
import android.view.Gravity
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lorderel.api.data.JobPost.BaseMenuType
import dorvovia.app1111.R
import dorvovia.app1111.core_lib.helper.LanguageHelper

/**
 * 搜尋條件「工作待遇」的選單：選薪資種類 (不拘、月薪、日薪、時薪、年薪) 並填待遇範圍，
 * 確定後交給 OnWorkTreatmentSelectedListener。上限空白表示沒有上限 (以空字串交回)。
 */
class SearchWorkTreatmentHelper {

    interface OnWorkTreatmentSelectedListener {
        fun onSelected(salaryRangeStart: String, salaryRangeEnd: String, salaryTypeData: BaseMenuType)
    }

    // 薪資種類代碼 (與履歷希望待遇相同)：0 不拘、1 月薪、2 日薪、4 時薪、8 年薪
    private val salaryTypes = listOf(
        0 to R.string.resume_nomatter,
        1 to R.string.month_salary,
        2 to R.string.day_salary,
        4 to R.string.hour_salary,
        8 to R.string.year_salary
    )

    fun showWorkTreatmentBottomSheet(
        fragment: Fragment,
        salaryRangeStart: String?,
        salaryRangeEnd: String?,
        salaryData: BaseMenuType?,
        listener: OnWorkTreatmentSelectedListener
    ) {
        val context = fragment.context ?: return
        // Converts 16 dp to pixels; at a density of 2.0 this is 32.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val dialog = BottomSheetDialog(context)

        val title = TextView(context).apply {
            text = LanguageHelper.INSTANCE.getTranslatedText(R.string.search_workSalary)
            textSize = 18f
            setPadding(0, 0, 0, padding)
        }

        val radioGroup = RadioGroup(context).apply { orientation = RadioGroup.VERTICAL }
        salaryTypes.forEach { (no, nameRes) ->
            radioGroup.addView(RadioButton(context).apply {
                // Each id is the code plus one, so code 0 (no preference) has id 1. The check call
                // below and updateRangeEnabled rely on this mapping, and tag keeps the code for
                // confirm.
                id = no + 1
                text = LanguageHelper.INSTANCE.getTranslatedText(nameRes)
                tag = no
            })
        }
        // A missing salaryData preselects code 0.
        radioGroup.check((salaryData?.no ?: 0) + 1)

        fun numberEdit(value: String?, hintRes: Int) = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            hint = LanguageHelper.INSTANCE.getTranslatedText(hintRes)
            // A stored "0" is shown as blank so the hint appears instead.
            setText(value?.takeIf { it != "0" }.orEmpty())
            layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
        }

        val startEdit = numberEdit(salaryRangeStart, R.string.resume_minSalary)
        val endEdit = numberEdit(salaryRangeEnd, R.string.g_noLimit)
        val rangeRow = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            addView(startEdit)
            addView(TextView(context).apply { text = " ~ " })
            addView(endEdit)
        }

        // 選「不拘」時不需填範圍
        fun updateRangeEnabled() {
            // Id 1 is code 0, so only the no-preference choice disables the fields.
            val enabled = radioGroup.checkedRadioButtonId != 1
            startEdit.isEnabled = enabled
            endEdit.isEnabled = enabled
        }
        radioGroup.setOnCheckedChangeListener { _, _ -> updateRangeEnabled() }
        // Runs once so the initial selection sets the fields' state before any change event.
        updateRangeEnabled()

        val confirm = Button(context).apply {
            text = LanguageHelper.INSTANCE.getTranslatedText(R.string.confirm)
            setOnClickListener {
                // If the checked button can't be found or its tag isn't an Int, code 0 is used.
                val no = radioGroup.findViewById<RadioButton>(radioGroup.checkedRadioButtonId)?.tag as? Int ?: 0
                val des = LanguageHelper.INSTANCE.getTranslatedText(salaryTypes.first { it.first == no }.second)
                if (no == 0) {
                    // With no preference, the typed range is ignored and "0" and "" are reported.
                    listener.onSelected("0", "", BaseMenuType(0, des))
                } else {
                    val low = startEdit.text.toString().trim().toLongOrNull() ?: 0L
                    // A blank or non-numeric upper bound is null and reported as "", while a blank
                    // lower bound is 0.
                    val high = endEdit.text.toString().trim().toLongOrNull()
                    // 上下限填反時對調
                    val start = if (high != null && high < low) high else low
                    // Example: low 50000 and high 30000 give start 30000 and end 50000. High 0
                    // with low 30000 also swaps, giving 0 and 30000.
                    val end = if (high != null && high < low) low else high
                    listener.onSelected(start.toString(), end?.toString().orEmpty(), BaseMenuType(no, des))
                }
                dialog.dismiss()
            }
        }

        dialog.setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(title)
            addView(radioGroup)
            addView(rangeRow)
            addView(confirm)
        })
        dialog.show()
    }
}
