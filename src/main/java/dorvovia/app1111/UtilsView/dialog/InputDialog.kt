/*
 * Shows a one-line text field whose title, hint texts, button labels and length limit all come
 * from arguments. The positive button posts the current text as a fragment result on the parent
 * FragmentManager and then dismisses. The negative button only dismisses. Callers register a
 * fragment result listener on REQUEST_KEY and read INPUT_TEXT.
 */
package dorvovia.app1111.UtilsView.dialog

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import dorvovia.app1111.core_lib.base.BaseDialogFragment
import dorvovia.app1111.databinding.DialogInputBinding

/**
 * 單行文字輸入對話框。按確認鍵時，以 REQUEST_KEY 回傳 fragment result，輸入文字放在 INPUT_TEXT；
 * 結果送到顯示它的 FragmentManager（例如以 childFragmentManager 顯示時由該 fragment 接收）。取消則不回傳。
 */
class InputDialog : BaseDialogFragment<DialogInputBinding>(DialogInputBinding::inflate) {

    companion object {
        /**
         * Public keys shared with the listener: the result key and the bundle key for the text.
         */
        const val REQUEST_KEY = "INPUT_DIALOG_FRAGMENT_REQUEST_KEY"
        const val INPUT_TEXT = "INPUT_TEXT"

        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_PLACE_HOLDER = "ARG_PLACE_HOLDER"
        private const val ARG_HINT = "ARG_HINT"
        private const val ARG_NEGATIVE_TEXT = "ARG_NEGATIVE_TEXT"
        private const val ARG_POSITIVE_TEXT = "ARG_POSITIVE_TEXT"
        private const val ARG_CHAR_LIMIT = "ARG_CHAR_LIMIT"

        /**
         * @param placeHolder 輸入框內的提示文字
         * @param hint 輸入框下方的說明
         * @param charLimit 可輸入的字數上限
         */
        fun newInstance(
            title: String,
            placeHolder: String,
            hint: String,
            negativeText: String,
            positiveText: String,
            charLimit: Int
        ) = InputDialog().apply {
            arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putString(ARG_PLACE_HOLDER, placeHolder)
                putString(ARG_HINT, hint)
                putString(ARG_NEGATIVE_TEXT, negativeText)
                putString(ARG_POSITIVE_TEXT, positiveText)
                putInt(ARG_CHAR_LIMIT, charLimit)
            }
        }
    }

    override fun DialogInputBinding.initialize(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        inputTitle.text = args.getString(ARG_TITLE)
        inputEditText.hint = args.getString(ARG_PLACE_HOLDER)
        inputHint.text = args.getString(ARG_HINT)
        inputNegativeButton.text = args.getString(ARG_NEGATIVE_TEXT)
        inputPositiveButton.text = args.getString(ARG_POSITIVE_TEXT)
        // LengthFilter stops input at the limit; for example, a limit of 20 rejects the 21st
        // character. A missing limit reads as 0, which blocks all input.
        inputEditText.filters = arrayOf(InputFilter.LengthFilter(args.getInt(ARG_CHAR_LIMIT)))

        inputNegativeButton.setOnClickListener { dismiss() }
        inputPositiveButton.setOnClickListener {
            // The result is set before dismiss. The text can be empty, since nothing checks it.
            parentFragmentManager.setFragmentResult(
                REQUEST_KEY,
                Bundle().apply { putString(INPUT_TEXT, inputEditText.text.toString()) }
            )
            dismiss()
        }
    }

    /**
     * Clears both click listeners when the binding is torn down.
     */
    override fun DialogInputBinding.destroy() {
        inputNegativeButton.setOnClickListener(null)
        inputPositiveButton.setOnClickListener(null)
    }
}
