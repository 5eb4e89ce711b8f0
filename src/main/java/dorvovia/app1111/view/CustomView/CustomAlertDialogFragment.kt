package dorvovia.app1111.view.CustomView

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import dorvovia.app1111.Data.CustomAlertDialogViewData
import dorvovia.app1111.R

/**
 * 標題、兩段內容（可帶樣式）與左右兩個按鈕的提示框。按下按鈕後在 parentFragmentManager 設定
 * REQUEST_KEY 結果（POSITIVE_BUTTON_CLICK 或 NEGATIVE_BUTTON_CLICK 為 true）並關閉。
 */
class CustomAlertDialogFragment : DialogFragment() {

    companion object {
        const val REQUEST_KEY = "custom_alert_dialog_fragment_request_key"
        const val POSITIVE_BUTTON_CLICK = "positive_button_click"
        const val NEGATIVE_BUTTON_CLICK = "negative_button_click"
        private const val VIEW_DATA = "view_data"

        @JvmStatic
        fun newInstance(viewData: CustomAlertDialogViewData) = CustomAlertDialogFragment().apply {
            arguments = bundleOf(VIEW_DATA to viewData)
        }
    }

    private val viewData: CustomAlertDialogViewData?
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(VIEW_DATA, CustomAlertDialogViewData::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable(VIEW_DATA)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.custom_alert_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val data = viewData ?: run {
            dismiss()
            return
        }
        view.findViewById<TextView>(R.id.dialog_title).text = data.title
        view.findViewById<TextView>(R.id.dialog_message).text = TextUtils.concat(data.content1, "\n\n", data.content2)
        view.findViewById<Button>(R.id.dialog_dismiss).apply {
            text = data.negativeText
            setOnClickListener {
                setFragmentResult(REQUEST_KEY, bundleOf(NEGATIVE_BUTTON_CLICK to true))
                dismiss()
            }
        }
        view.findViewById<Button>(R.id.dialog_enter).apply {
            text = data.positiveText
            setOnClickListener {
                setFragmentResult(REQUEST_KEY, bundleOf(POSITIVE_BUTTON_CLICK to true))
                dismiss()
            }
        }
    }
}
