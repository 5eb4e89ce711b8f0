/*
 * Fills a bottom sheet with one TextView row for each parcelable item in arguments, plus a
 * translated cancel row. A row tap posts that item's code as a fragment result on the parent
 * FragmentManager, then dismisses. Callers listen on REQUEST_KEY and read ON_CLICK with getInt.
 */
package dorvovia.app1111.UtilsView.dialog.moreDialog

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dorvovia.app1111.Data.MoreBottomSheetViewData
import dorvovia.app1111.R
import dorvovia.app1111.core_lib.helper.LanguageHelper

/**
 * 「更多」底部選單。點選項目後以 REQUEST_KEY 回傳 fragment result，項目的 code 放在 ON_CLICK（Int），
 * 結果送到顯示它的 FragmentManager；按取消或往下滑關閉時不回傳。
 */
class MoreBottomSheetDialogFragment : BottomSheetDialogFragment() {

    companion object {
        const val REQUEST_KEY = "more_bottom_sheet_dialog_fragment_request_key"
        const val ON_CLICK = "on_click"

        private const val ARG_ITEMS = "ARG_ITEMS"

        @JvmStatic
        fun newInstance(list: List<MoreBottomSheetViewData>) = MoreBottomSheetDialogFragment().apply {
            // Copied into an ArrayList because the bundle stores parcelable lists only as an
            // ArrayList.
            arguments = Bundle().apply { putParcelableArrayList(ARG_ITEMS, ArrayList(list)) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_more_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val itemLayout = view.requireViewById<LinearLayout>(R.id.more_item_layout)
        val inflater = LayoutInflater.from(view.context)
        getItems().forEach { item ->
            val itemView = inflater.inflate(R.layout.item_more_bottom_sheet, itemLayout, false) as TextView
            itemView.text = item.title
            // Uses the item's color if set, otherwise the header text color.
            itemView.setTextColor(ContextCompat.getColor(view.context, item.textColorResId ?: R.color.core_text_header))
            // The icon sits at the start edge; a null icon leaves the row without one.
            item.iconResId?.let { itemView.setCompoundDrawablesRelativeWithIntrinsicBounds(it, 0, 0, 0) }
            itemView.setOnClickListener {
                // The result is set before dismiss and carries only the item's code.
                parentFragmentManager.setFragmentResult(REQUEST_KEY, Bundle().apply { putInt(ON_CLICK, item.code) })
                dismiss()
            }
            itemLayout.addView(itemView)
        }
        view.requireViewById<TextView>(R.id.more_cancel).apply {
            text = LanguageHelper.INSTANCE.getTranslatedText(R.string.g_cancel)
            setTextColor(ContextCompat.getColor(view.context, R.color.core_text_hint))
            setOnClickListener { dismiss() }
        }
    }

    @Suppress("DEPRECATION")
    private fun getItems(): List<MoreBottomSheetViewData> {
        // No arguments give an empty list, which leaves only the cancel row.
        val args = arguments ?: return emptyList()
        // API 33 and later use the typed getter, and older versions use the deprecated untyped
        // one. A missing list becomes empty.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelableArrayList(ARG_ITEMS, MoreBottomSheetViewData::class.java)
        } else {
            args.getParcelableArrayList(ARG_ITEMS)
        }.orEmpty()
    }
}
