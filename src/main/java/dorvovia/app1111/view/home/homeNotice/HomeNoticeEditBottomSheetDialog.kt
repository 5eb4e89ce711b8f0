/*
 * Shows a bottom sheet with one checkbox per home notice item, pre-checked from the stored
 * selection, and writes the checked items back when the user saves. onViewCreated builds the
 * checkboxes and keeps each one paired with its item in checkBoxes. save reads those pairs and
 * rejects more than MAX_SELECTED with a toast. Otherwise it stores the choice through
 * HomeNoticeSelection, runs the callback and dismisses. The callback is held only in a field set
 * through setCallback, so a fragment recreated by the system has none.
 */
package dorvovia.app1111.view.home.homeNotice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lorderel.CustomLib.framework.DataManager
import dorvovia.app1111.R
import dorvovia.app1111.core_lib.helper.LanguageHelper

/**
 * 編輯首頁通知列要顯示的項目（最多 HomeNoticeDataModel.MAX_SELECTED 項），儲存後呼叫 callback。
 */
class HomeNoticeEditBottomSheetDialog : BottomSheetDialogFragment() {

    private var callback: (() -> Unit)? = null
    /**
     * Cleared and refilled in onViewCreated so that a recreated view keeps no pairs for old
     * checkboxes; the order follows allItems.
     */
    private val checkBoxes = ArrayList<Pair<CheckBox, HomeNoticeDataModel>>()

    fun setCallback(callback: () -> Unit): HomeNoticeEditBottomSheetDialog {
        this.callback = callback
        return this
    }

    /**
     * Skips showing when the manager has already saved its state, where show would throw, or when
     * a dialog with this tag is already attached, so repeated taps open only one dialog.
     */
    fun show(fm: FragmentManager): HomeNoticeEditBottomSheetDialog {
        if (!fm.isStateSaved && fm.findFragmentByTag(TAG) == null) {
            show(fm, TAG)
        }
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_home_notice_edit, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val language = LanguageHelper.INSTANCE
        view.findViewById<TextView>(R.id.notice_edit_title).text = language.getTranslatedText(R.string.home_notice_edit_title)
        val listLayout = view.findViewById<LinearLayout>(R.id.notice_edit_list)
        val selected = HomeNoticeDataModel.homeNoticeSelection.selected
        checkBoxes.clear()
        HomeNoticeDataModel.allItems.forEach { item ->
            val checkBox = CheckBox(requireContext()).apply {
                text = language.getTranslatedText(item.titleRes)
                // Uses data class equality, so an item counts as selected when an equal titleRes
                // and iconRes pair appears in the stored list.
                isChecked = selected.contains(item)
            }
            listLayout.addView(checkBox)
            checkBoxes.add(checkBox to item)
        }
        view.findViewById<TextView>(R.id.notice_edit_cancel).apply {
            text = language.getTranslatedText(R.string.cancel)
            setOnClickListener { dismiss() }
        }
        view.findViewById<TextView>(R.id.notice_edit_save).apply {
            text = language.getTranslatedText(R.string.resume_save)
            setOnClickListener { save() }
        }
    }

    /**
     * Checked items are collected in allItems order, so saving drops any other stored order. For
     * example, with four allowed, checking five shows the toast and keeps the dialog open with
     * nothing saved. Checking none saves an empty selection, which later reads back as the first
     * four items.
     */
    private fun save() {
        val chosen = checkBoxes.filter { it.first.isChecked }.map { it.second }
        if (chosen.size > HomeNoticeDataModel.MAX_SELECTED) {
            Toast.makeText(
                requireContext(),
                LanguageHelper.INSTANCE.getTranslatedText(R.string.home_notice_edit_max, HomeNoticeDataModel.MAX_SELECTED),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        HomeNoticeDataModel.homeNoticeSelection.save(DataManager.getInstance(requireContext()), chosen)
        callback?.invoke()
        dismiss()
    }

    companion object {
        private const val TAG = "HomeNoticeEditBottomSheetDialog"

        fun newInstance(): HomeNoticeEditBottomSheetDialog = HomeNoticeEditBottomSheetDialog()
    }
}
