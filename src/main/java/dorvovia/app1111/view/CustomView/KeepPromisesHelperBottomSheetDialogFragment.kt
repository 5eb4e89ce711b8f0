package dorvovia.app1111.view.CustomView

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dorvovia.app1111.R
import dorvovia.app1111.core_lib.helper.LanguageHelper

/**
 * 面試守約小幫手：說明無法赴約時如何通知，並可撥打客服專線（號碼交給 onCallClick 撥出）。
 */
class KeepPromisesHelperBottomSheetDialogFragment : BottomSheetDialogFragment() {

    companion object {
        /** 與 JobBaseFragment.onCallPhoneClick 相同的客服專線 */
        private const val SERVICE_PHONE = "0200000000,8"

        @JvmStatic
        fun newInstance(onCallClick: (phone: String) -> Unit) =
            KeepPromisesHelperBottomSheetDialogFragment().apply { this.onCallClick = onCallClick }
    }

    private var onCallClick: ((String) -> Unit)? = null

    private fun text(resId: Int) = LanguageHelper.INSTANCE.getTranslatedText(resId)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val padding = (20 * resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        root.addView(TextView(context).apply {
            text = text(R.string.keep_promises_helper_title)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        })
        root.addView(TextView(context).apply {
            text = text(R.string.keep_promises_helper_content)
            setPadding(0, padding / 2, 0, padding / 2)
        })
        root.addView(Button(context).apply {
            text = text(R.string.keep_promises_helper_call)
            setOnClickListener {
                // 重建後沒有 callback 時只關閉
                onCallClick?.invoke(SERVICE_PHONE)
                dismiss()
            }
        })
        return root
    }
}
