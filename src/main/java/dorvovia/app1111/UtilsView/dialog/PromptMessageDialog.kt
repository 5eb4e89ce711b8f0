/*
 * Builds a title-and-message dialog whose texts, button mode and cancelability travel in arguments
 * as CharSequence, so styled spans reach the buttons. Every factory ends in create, which also
 * sets isCancelable. initialize re-reads all of it, chooses single or two-button mode from the
 * cancel text, and routes taps to an optional PromptMessageCallback. Button callbacks fire before
 * dismiss, and onDismiss follows every dismissal, so a button tap produces two calls.
 */
package dorvovia.app1111.UtilsView.dialog

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import dorvovia.app1111.R
import dorvovia.app1111.core_lib.base.BaseDialogFragment
import dorvovia.app1111.databinding.DialogPromptMessageBinding

/**
 * 提示訊息對話框：標題、訊息，與一或兩個按鈕。
 * 取消按鈕在左、確認按鈕在右；沒有取消文字時只有一個按鈕，按下呼叫 onSingleButton。
 * 按任一按鈕後關閉；不論如何關閉都會呼叫 onDismiss。
 */
class PromptMessageDialog : BaseDialogFragment<DialogPromptMessageBinding>(DialogPromptMessageBinding::inflate) {

    /**
     * Every method has an empty default, so callers override only what they need.
     */
    interface PromptMessageCallback {
        fun onConfirm() {}
        fun onCancel() {}
        fun onSingleButton() {}
        fun onDismiss() {}
    }

    companion object {
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_MESSAGE = "ARG_MESSAGE"
        private const val ARG_CONFIRM_TEXT = "ARG_CONFIRM_TEXT"
        private const val ARG_CANCEL_TEXT = "ARG_CANCEL_TEXT"
        private const val ARG_IS_FULL_WIDTH = "ARG_IS_FULL_WIDTH"
        private const val ARG_CANCELABLE = "ARG_CANCELABLE"

        /**
         * message1 為標題、message2 為訊息；button1Title 為取消按鈕（onCancel），button2Title 為確認按鈕（onConfirm）。
         */
        fun newInstance(
            message1: CharSequence,
            message2: CharSequence,
            button1Title: CharSequence,
            button2Title: CharSequence
        ): PromptMessageDialog = create(message1, message2, button2Title, button1Title, isFullWidth = false, cancelable = true)

        /**
         * Passes confirm and then cancel straight through. The four-argument overload instead
         * swaps its button texts into that order.
         */
        fun newInstance(
            title: CharSequence,
            message: CharSequence,
            confirmText: CharSequence,
            cancelText: CharSequence,
            isFullWidth: Boolean
        ): PromptMessageDialog = create(title, message, confirmText, cancelText, isFullWidth, cancelable = true)

        /**
         * 單一按鈕（onSingleButton）；btnTextBold 時按鈕文字加粗。
         */
        fun newInstanceWithDefaultStyle(
            activity: Activity,
            title: String,
            message: String,
            btnText: String,
            btnTextBold: Boolean,
            cancelable: Boolean
        ): PromptMessageDialog = newInstanceWithDefaultStyle(activity, title, message, null, btnText, btnTextBold, cancelable)

        /**
         * 預設樣式：確認文字為主色、取消文字為灰色；cancelText 為 null 或空字串時只有確認按鈕（onSingleButton）。
         */
        fun newInstanceWithDefaultStyle(
            activity: Activity,
            title: String,
            message: String?,
            cancelText: String?,
            confirmText: String,
            confirmTextBold: Boolean,
            cancelable: Boolean
        ): PromptMessageDialog {
            // Both spans cover the whole text, from index 0 to length. Bold is added only when
            // requested.
            val confirm = SpannableString(confirmText).apply {
                setSpan(ForegroundColorSpan(ContextCompat.getColor(activity, R.color.colorPrimary)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (confirmTextBold) setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // Null or empty cancel text becomes null, which initialize treats as single-button
            // mode.
            val cancel = cancelText?.takeIf { it.isNotEmpty() }?.let {
                SpannableString(it).apply {
                    setSpan(ForegroundColorSpan(ContextCompat.getColor(activity, R.color.core_text_hint)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            // A null message is stored as empty text, and this path never uses full width.
            return create(title, message.orEmpty(), confirm, cancel, isFullWidth = false, cancelable = cancelable)
        }

        private fun create(
            title: CharSequence,
            message: CharSequence,
            confirmText: CharSequence,
            cancelText: CharSequence?,
            isFullWidth: Boolean,
            cancelable: Boolean
        ) = PromptMessageDialog().apply {
            arguments = Bundle().apply {
                putCharSequence(ARG_TITLE, title)
                putCharSequence(ARG_MESSAGE, message)
                putCharSequence(ARG_CONFIRM_TEXT, confirmText)
                putCharSequence(ARG_CANCEL_TEXT, cancelText)
                putBoolean(ARG_IS_FULL_WIDTH, isFullWidth)
                putBoolean(ARG_CANCELABLE, cancelable)
            }
            // Also stored in arguments, and initialize re-applies it from there.
            isCancelable = cancelable
        }
    }

    /**
     * Not kept in arguments, so after system recreation it is null until setCallback runs again,
     * and taps only dismiss.
     */
    private var callback: PromptMessageCallback? = null

    /**
     * Full width means 1f of the screen width; otherwise the base class percentage applies.
     */
    override val screenWidthPercent: Float
        get() = if (arguments?.getBoolean(ARG_IS_FULL_WIDTH) == true) 1f else super.screenWidthPercent

    fun setCallback(callback: PromptMessageCallback): PromptMessageDialog {
        this.callback = callback
        return this
    }

    override fun DialogPromptMessageBinding.initialize(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        isCancelable = args.getBoolean(ARG_CANCELABLE, true)

        val title = args.getCharSequence(ARG_TITLE)
        promptTitle.text = title
        // An empty title hides the title view.
        promptTitle.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        promptMessage.text = args.getCharSequence(ARG_MESSAGE)

        val cancelText = args.getCharSequence(ARG_CANCEL_TEXT)
        // For example, cancel text that is "" or null hides the cancel button and makes the
        // confirm button call onSingleButton instead of onConfirm.
        val isSingleButton = cancelText.isNullOrEmpty()
        promptConfirmButton.text = args.getCharSequence(ARG_CONFIRM_TEXT)
        promptCancelButton.text = cancelText
        promptCancelButton.visibility = if (isSingleButton) View.GONE else View.VISIBLE

        promptConfirmButton.setOnClickListener {
            if (isSingleButton) callback?.onSingleButton() else callback?.onConfirm()
            dismiss()
        }
        promptCancelButton.setOnClickListener {
            callback?.onCancel()
            dismiss()
        }
    }

    /**
     * Clears both button listeners when the binding is torn down.
     */
    override fun DialogPromptMessageBinding.destroy() {
        promptConfirmButton.setOnClickListener(null)
        promptCancelButton.setOnClickListener(null)
    }

    /**
     * Runs for button taps, the back key and outside touches alike. When a button was tapped, it
     * runs after that button's callback.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callback?.onDismiss()
    }
}
