/*
 * DialogFragment that shows a view supplied by the caller above a row of buttons. newInstance
 * keeps the view, button mode, confirm label and action in fields, and onCreateView builds the
 * layout from them. Confirm dismisses and then runs onConfirm; cancel, shown only when
 * singleButton is false, just dismisses.
 */
package dorvovia.app1111.view.newResume.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import dorvovia.app1111.R
import dorvovia.app1111.core_lib.helper.LanguageHelper

/**
 * 履歷用的對話框：中間放呼叫端給的內容 view，下方為確認（singleButton 為 false 時另有取消）。
 */
class CustomResumeDialog : DialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(
            context: Context?,
            contentView: View,
            singleButton: Boolean,
            confirmText: String,
            onConfirm: () -> Unit
        ) = CustomResumeDialog().apply {
            this.contentView = contentView
            this.singleButton = singleButton
            this.confirmText = confirmText
            this.onConfirm = onConfirm
        }
    }

    private var contentView: View? = null
    private var singleButton = true
    private var confirmText = ""
    private var onConfirm: () -> Unit = {}

    /**
     * With a null manager or a saved state nothing is shown; no error is raised.
     */
    fun show(fragmentManager: FragmentManager?) {
        if (fragmentManager != null && !fragmentManager.isStateSaved) {
            show(fragmentManager, CustomResumeDialog::class.java.simpleName)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val padding = (16 * resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        contentView?.let { view ->
            (view.parent as? ViewGroup)?.removeView(view)
            root.addView(view)
        }
        val buttons = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(0, padding, 0, 0)
        }
        // When singleButton is true, only confirm is added, and its weight lets it span the whole
        // row.
        if (!singleButton) {
            buttons.addView(TextView(context).apply {
                text = LanguageHelper.INSTANCE.getTranslatedText(R.string.g_cancel)
                gravity = Gravity.CENTER
                setOnClickListener { dismiss() }
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        buttons.addView(TextView(context).apply {
            text = confirmText
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, R.color.blue))
            setOnClickListener {
                // The dialog closes before onConfirm runs, so onConfirm can open another dialog
                // without this one still showing.
                dismiss()
                onConfirm()
            }
        }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        root.addView(buttons)
        return root
    }
}
