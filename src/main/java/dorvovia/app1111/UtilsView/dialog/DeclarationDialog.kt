/*
 * Builds an announcement dialog from a serializable DeclarationData held in arguments, with one
 * text button per action created at runtime. A tapped button first resolves the action's target
 * string. Page-form targets go to the callback as page codes; other targets go as links, with
 * http(s) links optionally rewritten to the auto-login URL. The dialog then dismisses, and without
 * setCallback a tap only dismisses.
 */
package dorvovia.app1111.UtilsView.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide
import com.lorderel.api.data.JobData.DeclarationData
import com.lorderel.api.data.JobData.UserData
import dorvovia.app1111.R
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.core_lib.base.BaseDialogFragment
import dorvovia.app1111.databinding.DialogDeclarationBinding

/**
 * 公告對話框：圖片、標題、內容（HTML）與公告的動作按鈕。
 * 動作 form 為 6 時 data 是 App 頁面代碼，交給 onJumpToPage；其餘的 data（沒有時用 web）是網址或
 * deep link，交給 onHandleDeepLink。isAutoLogin 時網址先加上會員自動登入。按下動作或關閉鍵後關閉。
 */
class DeclarationDialog : BaseDialogFragment<DialogDeclarationBinding>(DialogDeclarationBinding::inflate) {

    interface DeclarationCallback {
        fun onJumpToPage(data: String)
        fun onHandleDeepLink(data: String)
    }

    companion object {
        /**
         * The action form value that marks data as an in-app page code.
         */
        private const val ACTION_FORM_PAGE = 6

        private const val ARG_USER_DATA = "ARG_USER_DATA"
        private const val ARG_DECLARATION_DATA = "ARG_DECLARATION_DATA"
        private const val ARG_CANCELABLE = "ARG_CANCELABLE"
        private const val ARG_FULL_SCREEN = "ARG_FULL_SCREEN"
        private const val ARG_AUTO_LOGIN = "ARG_AUTO_LOGIN"

        /**
         * @param isCancelable 可否以返回鍵或點外面關閉
         * @param isFullScreen 是否全螢幕顯示
         * @param isAutoLogin 網址是否加上會員自動登入（需有 userData）
         */
        fun newInstance(
            userData: UserData?,
            declarationData: DeclarationData,
            isCancelable: Boolean,
            isFullScreen: Boolean,
            isAutoLogin: Boolean
        ) = DeclarationDialog().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_USER_DATA, userData)
                putSerializable(ARG_DECLARATION_DATA, declarationData)
                putBoolean(ARG_CANCELABLE, isCancelable)
                putBoolean(ARG_FULL_SCREEN, isFullScreen)
                putBoolean(ARG_AUTO_LOGIN, isAutoLogin)
            }
            // Also re-applied from arguments in initialize, so the bundle stays the source of this
            // setting.
            this.isCancelable = isCancelable
        }
    }

    /**
     * Held only in this field and not in arguments. An instance the system recreates starts with
     * null here, and its actions only dismiss until setCallback runs again.
     */
    private var callback: DeclarationCallback? = null

    override val useFullScreen: Boolean
        get() = arguments?.getBoolean(ARG_FULL_SCREEN) == true

    fun setCallback(callback: DeclarationCallback): DeclarationDialog {
        this.callback = callback
        return this
    }

    override fun DialogDeclarationBinding.initialize(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        isCancelable = args.getBoolean(ARG_CANCELABLE, true)
        // Without valid declaration data, the dialog dismisses itself before touching any view.
        val data = args.getSerializable(ARG_DECLARATION_DATA) as? DeclarationData ?: run {
            dismiss()
            return
        }

        declarationTitle.text = data.title.orEmpty()
        declarationTitle.visibility = if (data.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        declarationContent.text = HtmlCompat.fromHtml(data.content.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
        // With no image, the view keeps whatever visibility the layout gives it.
        if (!data.image.isNullOrEmpty()) {
            declarationImage.visibility = View.VISIBLE
            Glide.with(this@DeclarationDialog).load(data.image).into(declarationImage)
        }
        declarationClose.setOnClickListener { dismiss() }

        // Clearing first keeps buttons from doubling if initialize runs again. Null actions are
        // skipped.
        declarationActionLayout.removeAllViews()
        data.actions.orEmpty().filterNotNull().forEach { action ->
            declarationActionLayout.addView(createActionButton(action))
        }
    }

    private fun createActionButton(action: DeclarationData.action) = TextView(requireContext()).apply {
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        gravity = Gravity.CENTER
        // Converts 12 dp to pixels. For example, density 2.0 gives 24 px on each side.
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        textSize = 16f
        setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
        text = action.title.orEmpty()
        // Dismisses even when onAction returns early on empty data.
        setOnClickListener {
            onAction(action)
            dismiss()
        }
    }

    private fun onAction(action: DeclarationData.action) {
        // data wins unless it is null or empty, in which case web is used. For example, empty data
        // with a web link yields that link, and when both are empty no callback runs.
        val actionData = action.data?.takeIf { it.isNotEmpty() } ?: action.web.orEmpty()
        if (actionData.isEmpty()) return
        // The form check runs after the fallback, so a page code can also come from web.
        if (action.form == ACTION_FORM_PAGE) {
            callback?.onJumpToPage(actionData)
            return
        }
        val args = requireArguments()
        val userData = args.getSerializable(ARG_USER_DATA) as? UserData
        // Only http(s) targets get auto-login, and only when the flag is set and user data is
        // present. Other deep links pass through unchanged.
        val isWebUrl = actionData.startsWith("http://") || actionData.startsWith("https://")
        val link = if (isWebUrl && args.getBoolean(ARG_AUTO_LOGIN) && userData != null) {
            Utils().getAutoLoginUrl(actionData, userData)
        } else {
            actionData
        }
        callback?.onHandleDeepLink(link)
    }

    /**
     * Drops the close listener and removes the action buttons along with their listeners.
     */
    override fun DialogDeclarationBinding.destroy() {
        declarationClose.setOnClickListener(null)
        declarationActionLayout.removeAllViews()
    }
}
