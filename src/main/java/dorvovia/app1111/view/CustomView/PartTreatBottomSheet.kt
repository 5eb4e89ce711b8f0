/*
 * Builds a bottom sheet in code where the user picks a part-time salary type and an amount range,
 * then hands the choice to a callback. show() stores the search data and the callback on a new
 * instance. onCreateView reads the salary types from the stored search conditions and creates one
 * radio button per type plus two amount fields, then preselects values from the search data. The
 * confirm button maps the checked button id back to its type, invokes the callback and dismisses.
 * The search data and callback are held only in instance properties, not in the arguments bundle.
 */
package dorvovia.app1111.view.CustomView

import android.os.Bundle
import android.text.InputType
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.lorderel.api.data.JobData.SearchData
import com.lorderel.api.data.JobPost.BaseMenuType
import dorvovia.app1111.R
import dorvovia.app1111.core_lib.helper.LanguageHelper
import dorvovia.app1111.core_lib.helper.PreferenceHelper

/**
 * 打工的「待遇」選擇：不拘或一種薪資類型（時薪、日薪…，取自搜尋條件的 arrSalaryPartTimeType），
 * 再填最低與最高金額。確定時回呼 (最低, 最高, 薪資類型)；最高未填為 -1（不設上限），
 * 選不拘時為 (0, -1, 不拘)。預設值取自 searchData.advancedData。
 */
class PartTreatBottomSheet : BottomSheetDialogFragment() {

    companion object {
        /**
         * The `no` value that marks the no-matter choice. Selecting it disables both amount fields
         * and makes confirm report (0, -1).
         */
        private const val NO_MATTER = 0

        @JvmStatic
        fun show(
            fm: FragmentManager,
            searchData: SearchData,
            onConfirm: (lower: Int, higher: Int, salaryType: BaseMenuType) -> Unit
        ) {
            // Showing after the state is saved would throw, so the call is dropped without showing
            // anything.
            if (fm.isStateSaved) return
            PartTreatBottomSheet().apply {
                this.searchData = searchData
                this.onConfirm = onConfirm
            }.show(fm, PartTreatBottomSheet::class.java.simpleName)
        }
    }

    private var searchData: SearchData? = null
    private var onConfirm: ((Int, Int, BaseMenuType) -> Unit)? = null

    private fun text(resId: Int) = LanguageHelper.INSTANCE.getTranslatedText(resId)

    /**
     * 不拘加上搜尋條件中的打工薪資類型。
     */
    private fun salaryTypes(): List<BaseMenuType> {
        // A parse failure, a missing key or an absent stored string all give an empty list here,
        // which leaves only the no-matter option.
        val types = runCatching {
            val json = Gson().fromJson(PreferenceHelper.searchConditionTypeList, JsonObject::class.java)
            Gson().fromJson<List<BaseMenuType>>(
                json?.get("arrSalaryPartTimeType"), object : TypeToken<List<BaseMenuType>>() {}.type
            )
        }.getOrNull().orEmpty()
        // The no-matter entry is always first. Any stored type that reuses its number is filtered
        // out, so it appears only once.
        return listOf(BaseMenuType(NO_MATTER, text(R.string.resume_nomatter))) + types.filter { it.no != NO_MATTER }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val padding = (16 * resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        root.addView(TextView(context).apply {
            text = text(R.string.home_treatment)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            gravity = Gravity.CENTER
        }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))

        val advancedData = searchData?.advancedData
        val types = salaryTypes()
        val group = RadioGroup(context).apply { orientation = RadioGroup.HORIZONTAL }
        types.forEachIndexed { index, type ->
            group.addView(RadioButton(context).apply {
                // Ids start at 1 because a RadioGroup uses -1 to mean no selection. The type for a
                // checked id is types[id - 1]; e.g. id 3 maps to types[2], the second stored
                // salary type.
                id = index + 1
                text = type.des
            })
        }
        root.addView(group)

        val range = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }
        fun amountInput(value: String?) = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            // Only a positive whole number is prefilled; "0", a blank value or non-numeric text
            // leaves the field empty.
            setText(value?.takeIf { (it.toIntOrNull() ?: 0) > 0 }.orEmpty())
        }
        val lowerInput = amountInput(advancedData?.salaryRangeStart)
        val higherInput = amountInput(advancedData?.salaryRangeEnd)
        range.addView(lowerInput, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        range.addView(TextView(context).apply { text = " ~ " })
        range.addView(higherInput, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        range.addView(TextView(context).apply { text = text(R.string.resume_dollars) })
        root.addView(range)

        // The listener is attached before check() is called, so the initial selection also enables
        // or disables the amount fields.
        group.setOnCheckedChangeListener { _, checkedId ->
            val enabled = types.getOrNull(checkedId - 1)?.no != NO_MATTER
            lowerInput.isEnabled = enabled
            higherInput.isEnabled = enabled
        }
        // If nothing matches, including when advancedData is missing, indexOfFirst gives -1 and
        // the selection falls back to index 0, the no-matter option.
        val selectedIndex = types.indexOfFirst { it.no == advancedData?.salaryData?.no }.coerceAtLeast(0)
        group.check(selectedIndex + 1)

        root.addView(Button(context).apply {
            text = text(R.string.g_sure)
            setOnClickListener {
                // A checked id outside the list falls back to the no-matter option.
                val type = types.getOrNull(group.checkedRadioButtonId - 1) ?: types[0]
                if (type.no == NO_MATTER) {
                    onConfirm?.invoke(0, -1, type)
                } else {
                    // An empty or unparsable lower bound becomes 0, and an empty upper bound
                    // becomes -1, meaning no limit. Both values are passed on as typed, without
                    // comparing them to each other.
                    val lower = lowerInput.text.toString().toIntOrNull() ?: 0
                    val higher = higherInput.text.toString().toIntOrNull() ?: -1
                    onConfirm?.invoke(lower, higher, type)
                }
                dismiss()
            }
        })
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 重建後沒有回呼可用時直接關閉
        if (onConfirm == null) dismiss()
    }
}
