/*
 * Lists languages from arguments as radio buttons and saves the chosen one. Each button's tag
 * holds its index in the argument list. The confirm handler maps the checked button back through
 * that index, stores the name and code with PreferenceHelper, then invokes the callback and
 * dismisses. The custom show skips showing twice or after state is saved. Cancelability follows
 * isLogo, set at creation and again in onViewCreated.
 */
package dorvovia.app1111.UtilsView.dialog.languageModifyDialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lorderel.newapi.model.LanguageListResponse
import dorvovia.app1111.R
import dorvovia.app1111.core_lib.helper.LanguageHelper
import dorvovia.app1111.core_lib.helper.PreferenceHelper

/**
 * 語系選擇：列出可選語系，按確定後把選到的語系（名稱, 代碼）存成系統語系，再把該語系交給 callback。
 * 啟動頁（isLogo）一定要選，不能取消；其他地方可取消，取消時不呼叫 callback。
 * isUseEntityDescription 時按鈕文字取自已下載的語系包，啟動頁還沒有語系包時用 App 內建文字。
 */
class LanguageModifyDialogFragment : DialogFragment() {

    companion object {
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_IS_LOGO = "ARG_IS_LOGO"
        private const val ARG_LANGUAGE_LIST = "ARG_LANGUAGE_LIST"
        private const val ARG_CURRENT_LANGUAGE = "ARG_CURRENT_LANGUAGE"
        private const val ARG_USE_ENTITY_DESCRIPTION = "ARG_USE_ENTITY_DESCRIPTION"

        /**
         * @param currentLanguage 目前的語系，開啟時預先選取；沒有時選第一個
         */
        @JvmStatic
        fun newInstance(
            title: String?,
            isLogo: Boolean,
            listLanguageEntity: List<LanguageListResponse.LanguageItem>,
            currentLanguage: LanguageListResponse.LanguageItem? = null,
            isUseEntityDescription: Boolean
        ) = LanguageModifyDialogFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putBoolean(ARG_IS_LOGO, isLogo)
                putParcelableArrayList(ARG_LANGUAGE_LIST, ArrayList(listLanguageEntity))
                putParcelable(ARG_CURRENT_LANGUAGE, currentLanguage)
                putBoolean(ARG_USE_ENTITY_DESCRIPTION, isUseEntityDescription)
            }
            // A logo-screen dialog cannot be dismissed by the back key or an outside touch.
            isCancelable = !isLogo
        }
    }

    /**
     * Not kept in arguments. A recreated dialog still saves the language but calls nothing until
     * setCallback runs again.
     */
    private var callback: ((LanguageListResponse.LanguageItem) -> Unit)? = null

    fun setCallback(callback: (LanguageListResponse.LanguageItem) -> Unit): LanguageModifyDialogFragment {
        this.callback = callback
        return this
    }

    /**
     * FragmentManager 已儲存狀態、或同一個對話框已經顯示時不顯示，回傳 null。
     */
    fun show(fm: FragmentManager): LanguageModifyDialogFragment? {
        // The tag is the class name, so this method shows at most one of these dialogs per
        // FragmentManager.
        val tag = LanguageModifyDialogFragment::class.java.simpleName
        // Showing after state is saved would commit a transaction that throws, so the show is
        // skipped.
        if (fm.isStateSaved) return null
        // An added fragment with this tag means one is already showing. Returning null tells the
        // caller nothing new was shown.
        if (fm.findFragmentByTag(tag)?.isAdded == true) return null
        show(fm, tag)
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Clears the default window background so only the inflated layout's own background shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.dialog_language_modify, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        isCancelable = !args.getBoolean(ARG_IS_LOGO)
        val languages = getLanguageList(args)
        val current = getCurrentLanguage(args)

        view.requireViewById<TextView>(R.id.language_title).apply {
            text = args.getString(ARG_TITLE).orEmpty()
            // Hides the title view when the title is null or empty.
            visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        val radioGroup = view.requireViewById<RadioGroup>(R.id.language_radio_group)
        val textColor = ContextCompat.getColor(requireContext(), R.color.core_text_header)
        languages.forEachIndexed { index, item ->
            radioGroup.addView(RadioButton(requireContext()).apply {
                // Generated ids let the RadioGroup track the checked button. The tag carries the
                // list index that the confirm handler reads.
                id = View.generateViewId()
                tag = index
                text = item.name
                textSize = 16f
                setTextColor(textColor)
                // Buttons are matched by code. With no current language the first button is
                // checked, and if the current language matches none, nothing is checked.
                isChecked = if (current != null) item.code == current.code else index == 0
            })
        }

        view.requireViewById<TextView>(R.id.language_confirm_button).apply {
            // Uses translated text from the language helper when requested, otherwise the app
            // string.
            text = if (args.getBoolean(ARG_USE_ENTITY_DESCRIPTION)) {
                LanguageHelper.INSTANCE.getTranslatedText(R.string.g_sure)
            } else {
                getString(R.string.g_sure)
            }
            setOnClickListener {
                // With nothing checked, the index is null and the handler returns without saving
                // or dismissing.
                val index = radioGroup.findViewById<RadioButton>(radioGroup.checkedRadioButtonId)?.tag as? Int
                val selected = index?.let { languages.getOrNull(it) } ?: return@setOnClickListener
                // Saving happens before both the callback and dismiss.
                PreferenceHelper.setSystemLanguage(Pair(selected.name, selected.code))
                callback?.invoke(selected)
                dismiss()
            }
        }
    }

    override fun onStart() {
        // The window size is set in onStart, once the dialog window exists. For example, a 1080 px
        // wide screen gives 864 px.
        super.onStart()
        // 寬度為螢幕寬的 80%
        dialog?.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.8f).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * API 33 and later use the typed getter, and older versions use the deprecated untyped one. A
     * missing list becomes empty, so only the title and confirm button show.
     */
    @Suppress("DEPRECATION")
    private fun getLanguageList(args: Bundle): List<LanguageListResponse.LanguageItem> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelableArrayList(ARG_LANGUAGE_LIST, LanguageListResponse.LanguageItem::class.java)
        } else {
            args.getParcelableArrayList(ARG_LANGUAGE_LIST)
        }.orEmpty()

    @Suppress("DEPRECATION")
    private fun getCurrentLanguage(args: Bundle): LanguageListResponse.LanguageItem? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable(ARG_CURRENT_LANGUAGE, LanguageListResponse.LanguageItem::class.java)
        } else {
            args.getParcelable(ARG_CURRENT_LANGUAGE)
        }
}
