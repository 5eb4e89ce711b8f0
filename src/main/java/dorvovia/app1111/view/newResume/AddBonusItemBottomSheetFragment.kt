/*
 * Builds a bottom sheet in code: a centered title followed by one row for each
 * AddBonusItemViewData passed through newInstance. Each row shows the item's icon and title, plus
 * a check mark when isItemChecked is set. Tapping a row posts the item's addBonusItemType, under
 * REQUEST_KEY and ON_ITEM_CLICK, to the parent fragment manager and then closes the sheet.
 */
package dorvovia.app1111.view.newResume

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dorvovia.app1111.Data.AddBonusItemViewData
import dorvovia.app1111.R
import dorvovia.app1111.core_lib.helper.LanguageHelper

/**
 * 履歷加分項目選單：每列為一個項目（已填寫的打勾）。點一列以
 * add_bonus_item_bottom_sheet_fragment_request_key 回傳該項目的 AddBonusItemType。
 */
class AddBonusItemBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * Callers listen on the parent fragment manager with this key and read the chosen type
         * stored under ON_ITEM_CLICK.
         */
        const val REQUEST_KEY = "add_bonus_item_bottom_sheet_fragment_request_key"
        const val ON_ITEM_CLICK = "on_item_click"
        private const val ARG_ITEMS = "items"

        @JvmStatic
        fun newInstance(items: ArrayList<AddBonusItemViewData>) = AddBonusItemBottomSheetFragment().apply {
            arguments = bundleOf(ARG_ITEMS to items)
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // This is 16 dp in pixels; for example, at density 2.0 it is 32 px, truncated toward zero
        // by toInt().
        val padding = (16 * resources.displayMetrics.density).toInt()
        // A missing bundle or list gives a sheet that shows only the title.
        val items = arguments?.getParcelableArrayList<AddBonusItemViewData>(ARG_ITEMS).orEmpty()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(0, padding, 0, padding)
        }
        root.addView(TextView(context).apply {
            text = LanguageHelper.INSTANCE.getTranslatedText(R.string.resume_plusItems)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            gravity = Gravity.CENTER
            setPadding(padding, 0, padding, padding)
        })
        items.forEach { item ->
            val row = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPadding(padding, padding, padding, padding)
                setOnClickListener {
                    // The result is set on parentFragmentManager, so only a listener registered
                    // there with REQUEST_KEY receives it.
                    parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(ON_ITEM_CLICK to item.addBonusItemType))
                    dismiss()
                }
            }
            val iconSize = (24 * resources.displayMetrics.density).toInt()
            row.addView(ImageView(context).apply { setImageResource(item.iconResId) }, LinearLayout.LayoutParams(iconSize, iconSize))
            row.addView(TextView(context).apply {
                text = item.itemTitle
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                setPadding(padding, 0, padding, 0)
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            if (item.isItemChecked) {
                row.addView(ImageView(context).apply { setImageResource(R.drawable.ic_check) }, LinearLayout.LayoutParams(iconSize, iconSize))
            }
            root.addView(row)
        }
        return root
    }
}
