/*
 * Appends one labelled field to a vertical form: a 14sp label with top padding of 12dp converted
 * to pixels (24 px at density 2.0), then a full-width EditText filled with value, or empty for
 * null. The EditText is returned so the caller can read it on save.
 */
package dorvovia.app1111.view.newResume

import android.util.TypedValue
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

/**
 * 履歷編輯表單（fragment_resume_edit_form 的 form_layout）加一列：標題與輸入框，回傳輸入框。
 */
internal fun LinearLayout.addResumeEditField(label: String, value: String?): EditText {
    addView(TextView(context).apply {
        text = label
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        setPadding(0, (12 * resources.displayMetrics.density).toInt(), 0, 0)
    })
    val editText = EditText(context).apply {
        setText(value.orEmpty())
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
    }
    addView(editText, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
    return editText
}
