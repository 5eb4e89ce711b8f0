/*
 * Builds a dialog in code for the AI autobiography directions. It shows a title, a text filled
 * with gptCount and gptMaxCount from the AiAutobiographyDirectionsData argument, and cancel and
 * start buttons. Cancel only dismisses the dialog. Start posts a true flag, under
 * AiAutobiographyListFragment's request key and confirm key, to the parent fragment manager and
 * then dismisses.
 */
package dorvovia.app1111.view.newResume

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import dorvovia.app1111.R
import dorvovia.app1111.core_lib.helper.LanguageHelper
import dorvovia.app1111.view.newResume.data.AiAutobiographyDirectionsData

/**
 * AI 客製化自傳的說明：今日剩餘與最多可產生次數。按「開始產生」以
 * AI_AUTOBIOGRAPHY_LIST_FRAGMENT_REQUEST_KEY 通知 AiAutobiographyListFragment。
 */
class AiAutobiographyDirectionsDialogFragment : DialogFragment() {

    companion object {
        private const val ARG_DIRECTIONS_DATA = "directions_data"

        @JvmStatic
        fun newInstance(data: AiAutobiographyDirectionsData) =
            AiAutobiographyDirectionsDialogFragment().apply {
                arguments = bundleOf(ARG_DIRECTIONS_DATA to data)
            }
    }

    @Suppress("DEPRECATION")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // A missing argument is tolerated; both counts then show as 0.
        val data = arguments?.getParcelable<AiAutobiographyDirectionsData>(ARG_DIRECTIONS_DATA)
        val padding = (20 * resources.displayMetrics.density).toInt()
        val language = LanguageHelper.INSTANCE
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        root.addView(TextView(context).apply {
            text = language.getTranslatedText(R.string.resume_aiCustomization)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            gravity = Gravity.CENTER
        })
        root.addView(TextView(context).apply {
            text = language.getTranslatedText(
                R.string.resume_aiAutobiographyDirections, data?.gptCount ?: 0, data?.gptMaxCount ?: 0
            )
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            setPadding(0, padding, 0, padding)
        })
        val buttons = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        buttons.addView(TextView(context).apply {
            text = language.getTranslatedText(R.string.g_cancel)
            gravity = Gravity.CENTER
            // This is half of the 20 dp padding, about 10 dp above and below; for example, at
            // density 3.0 the 60 px padding halves to 30 px.
            setPadding(0, padding / 2, 0, padding / 2)
            setOnClickListener { dismiss() }
        }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        buttons.addView(TextView(context).apply {
            text = language.getTranslatedText(R.string.resume_startGenerating)
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, R.color.blue))
            setPadding(0, padding / 2, 0, padding / 2)
            setOnClickListener {
                // Only a listener registered on the same fragment manager that hosts this dialog
                // receives the flag.
                parentFragmentManager.setFragmentResult(
                    AiAutobiographyListFragment.AI_AUTOBIOGRAPHY_LIST_FRAGMENT_REQUEST_KEY,
                    bundleOf(AiAutobiographyListFragment.AI_AUTOBIOGRAPHY_DIRECTIONS_DIALOG_CONFIRM_BUTTON_CLICK to true)
                )
                dismiss()
            }
        }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        root.addView(buttons)
        return root
    }
}
