package dorvovia.app1111.view.CustomView

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dorvovia.app1111.view.newResume.data.AutobiographySecretaryItemData

/**
 * 自傳小秘書：列出可選的功能（套用風格範本、AI 客製…）。點選一項後在 parentFragmentManager 設定
 * REQUEST_KEY 結果（CLICK_ID = 該項的 id）並關閉。
 */
class AutobiographyBottomSheetDialogFragment : BottomSheetDialogFragment() {

    companion object {
        const val REQUEST_KEY = "autobiography_bottom_sheet_dialog_request_key"
        const val CLICK_ID = "click_id"
        private const val TITLE = "title"
        private const val ITEMS = "items"

        @JvmStatic
        fun newInstance(title: String, items: ArrayList<AutobiographySecretaryItemData>) =
            AutobiographyBottomSheetDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(TITLE, title)
                    putParcelableArrayList(ITEMS, items)
                }
            }
    }

    private val items: List<AutobiographySecretaryItemData>
        get() = arguments?.let {
            BundleCompat.getParcelableArrayList(it, ITEMS, AutobiographySecretaryItemData::class.java)
        }.orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val density = resources.displayMetrics.density
        val padding = (16 * density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        root.addView(TextView(context).apply {
            text = arguments?.getString(TITLE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            gravity = Gravity.CENTER
            setPadding(0, 0, 0, padding)
        }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        items.forEach { item ->
            val row = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPadding(0, padding / 2, 0, padding / 2)
                setOnClickListener {
                    setFragmentResult(REQUEST_KEY, bundleOf(CLICK_ID to item.id))
                    dismiss()
                }
            }
            row.addView(ImageView(context).apply { setImageResource(item.icon) },
                LinearLayout.LayoutParams((40 * density).toInt(), (40 * density).toInt()).apply { marginEnd = padding })
            val texts = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            texts.addView(TextView(context).apply {
                text = item.title
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            })
            texts.addView(TextView(context).apply {
                text = item.subtitle
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            })
            row.addView(texts)
            root.addView(row)
        }
        return root
    }

}
