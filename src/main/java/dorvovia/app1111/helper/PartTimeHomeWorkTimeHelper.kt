/*
 * Shows a multi-choice dialog of work shifts: a leading no-preference entry (no 0) followed by the
 * FIND_WK options, with initial checks taken from the given selection. One BooleanArray is shared
 * by the dialog, the item click handler and the confirm button. Confirming passes the checked
 * options, possibly none, to the listener set beforehand; if no listener is set, nothing happens.
 */
package dorvovia.app1111.helper

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.lorderel.api.data.JobPost.BaseMenuType
import dorvovia.app1111.R
import dorvovia.app1111.core_lib.helper.LanguageHelper
import dorvovia.app1111.view.Search.SearchList.ConvertUtils

/**
 * 打工首頁「上下班時段」複選：選項與進階搜尋相同 (FIND_WK)，第一項「不拘」(no 0) 與其他時段互斥。
 * 確定後把選到的時段交給 OnWorkTimeSelectedListener。
 */
class PartTimeHomeWorkTimeHelper {

    interface OnWorkTimeSelectedListener {
        fun onSelected(workTimeData: List<BaseMenuType>)
    }

    private var listener: OnWorkTimeSelectedListener? = null

    fun setOnWorkTimeSelectedListener(listener: OnWorkTimeSelectedListener) {
        this.listener = listener
    }

    fun showWorkTimeDialog(fragment: Fragment, selected: List<BaseMenuType>) {
        val context = fragment.context ?: return
        val options = ArrayList<BaseMenuType>().apply {
            add(BaseMenuType(0, LanguageHelper.INSTANCE.getTranslatedText(R.string.resume_nomatter)))
            addAll(ConvertUtils.getInstance(context).getSearchJobEmpInfo("FIND_WK"))
        }
        // An option starts checked when any selected item has the same no, so the match ignores
        // des.
        val checked = BooleanArray(options.size) { index -> selected.any { it.no == options[index].no } }
        val dialog = AlertDialog.Builder(context)
            .setTitle(LanguageHelper.INSTANCE.getTranslatedText(R.string.search_workShift))
            .setMultiChoiceItems(options.map { LanguageHelper.INSTANCE.getTranslatedText(it.des) }.toTypedArray(), checked, null)
            .setPositiveButton(LanguageHelper.INSTANCE.getTranslatedText(R.string.confirm)) { _, _ ->
                listener?.onSelected(options.filterIndexed { index, _ -> checked[index] })
            }
            .setNegativeButton(LanguageHelper.INSTANCE.getTranslatedText(R.string.cancel), null)
            .create()
        dialog.setOnShowListener {
            // 勾「不拘」時取消其他時段，勾其他時段時取消「不拘」
            dialog.listView.setOnItemClickListener { _, _, position, _ ->
                checked[position] = dialog.listView.isItemChecked(position)
                if (checked[position]) {
                    // Checking index 0 clears every other row, and checking any other row clears
                    // only index 0. For example, checking row 3 while row 0 is checked unchecks
                    // row 0. Unchecking a row changes nothing else.
                    options.indices.filter { it != position && (position == 0 || it == 0) }.forEach {
                        checked[it] = false
                        dialog.listView.setItemChecked(it, false)
                    }
                }
            }
        }
        dialog.show()
    }
}
