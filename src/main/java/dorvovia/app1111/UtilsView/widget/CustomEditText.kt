/*
 * Wraps an inflated layout (title, input field, counter, error text and underline) into one
 * compound form field whose properties push their values straight into the bound views. XML
 * attributes are read once in init and routed through the same property setters used at runtime,
 * so both paths behave alike. Three looks (normal, editing and error) are applied by recolouring
 * the container, title and underline and by showing or hiding the error text; focus changes and
 * errorMessage choose among them. A single click listener is rebuilt whenever editability or the
 * outside listener changes, and it is shared by the container and the input.
 */
package dorvovia.app1111.UtilsView.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.TextKeyListener
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import dorvovia.app1111.R
import dorvovia.app1111.databinding.LayoutCustomEditTextBinding

class CustomEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before the properties and init, so their setters, which run during init, find the
     * views already inflated.
     */
    private val binding: LayoutCustomEditTextBinding =
        LayoutCustomEditTextBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Holds the caller's click action; the shared internal listener invokes it after optionally
     * focusing the input.
     */
    private var itemClickListener: (() -> Unit)? = null
    private var isEditable: Boolean = true

    var title: String = ""
        set(value) {
            field = value
            binding.tvTitle.text = value
            binding.tvTitle.visibility = if (value.isEmpty()) GONE else VISIBLE
        }

    var hint: String = ""
        set(value) {
            field = value
            binding.etInput.hint = value
        }

    /**
     * A null Editable reads as an empty string, so length checks never see null.
     */
    var text: String
        get() = binding.etInput.text?.toString() ?: ""
        set(value) {
            binding.etInput.setText(value)
        }

    /**
     * Zero or less turns off both the counter and the length limit. Assigning it replaces every
     * input filter on the field, not just the length one.
     */
    var maxLength: Int = 0
        set(value) {
            field = value
            updateCounter()
            binding.tvCounter.visibility = if (value > 0) VISIBLE else GONE
            binding.etInput.filters = if (value > 0) {
                arrayOf(InputFilter.LengthFilter(value))
            } else {
                emptyArray()
            }
        }

    /**
     * An empty string returns the field to the normal look; any other value shows the error look
     * with this text.
     */
    var errorMessage: String = ""
        set(value) {
            field = value
            binding.tvError.text = value
            if (value.isEmpty()) {
                setEditBackgroundNormal()
            } else {
                setEditBackgroundError(value)
            }
        }

    init {
        val styledAttr = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CustomEditText,
            0,
            0
        )
        try {
            title = styledAttr.getString(R.styleable.CustomEditText_title) ?: ""
            hint = styledAttr.getString(R.styleable.CustomEditText_hint) ?: ""
            // The text is set before maxLength installs its filter and before the text watcher is
            // attached. An attribute longer than the limit therefore stays whole: 12 characters
            // with maxLength 10 show a red 12/10.
            text = styledAttr.getString(R.styleable.CustomEditText_text) ?: ""
            maxLength = styledAttr.getInt(R.styleable.CustomEditText_maxLength, 0)
            setEditable(styledAttr.getBoolean(R.styleable.CustomEditText_editable, true))
        } finally {
            styledAttr.recycle()
        }
        // The counter is refreshed explicitly afterwards because the earlier text assignment
        // happened before the watcher existed.
        setupListeners()
        updateCounter()
        updateEditableSettings()
    }

    /**
     * Replaces any earlier focus listener on the input. On blur the rules are tried in list order
     * and only the first match's message is shown; a null or empty list always gives the normal
     * look.
     */
    fun setOnFocusChangeListener(errorRules: List<ErrorRule>? = null) {
        binding.etInput.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                    val text = binding.etInput.text?.toString() ?: ""
                    // 依序檢查規則
                    val matchedRule = (errorRules ?: emptyList()).firstOrNull { rule ->
                        rule.condition(text)
                    }

                    if (matchedRule != null) {
                        setEditBackgroundError(matchedRule.message)
                    } else {
                        setEditBackgroundNormal()
                    }
            } else {
                // Regaining focus hides the error text but leaves its content in place for the
                // next error.
                setEditBackgroundEditing()
            }
        }
    }


    /** 取得變色後的計數字串：紅色代表錯誤，藍色代表正在輸入（1以上），一般無色 */
    private fun getColoredCounterText(context: Context, length: Int, maxLength: Int): SpannableString {
        // Only the leading count digits are coloured. With length 5 and maxLength 10, "5/10" gets
        // blue on [0,1). With length 10, "10/10" gets red on [0,2). With length 0 no span is set.
        // Callers only pass a maxLength above zero.
        val text = "$length/$maxLength"
        val spannable = SpannableString(text)
        when {
            length >= maxLength -> {
                // 字數超標或等於最大長度：紅色
                val red = ContextCompat.getColor(context, R.color.core_resume_edit_text_error_variant)
                spannable.setSpan(ForegroundColorSpan(red), 0, length.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            length in 1 until maxLength -> {
                val blue = ContextCompat.getColor(context, R.color.blue)
                spannable.setSpan(ForegroundColorSpan(blue), 0, length.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            else -> {
                // 空字串：維持原色
            }
        }
        return spannable
    }

    /**
     * 設定輸入狀態下的UI：Edit 內容色、底線藍色、隱藏錯誤訊息
     */
    private fun setEditBackgroundEditing() {
        // 1. 背景色
        binding.inputContainer.setBackgroundColor(
            ContextCompat.getColor(context, R.color.core_resume_edit_text_editing_background)
        )
        // 2. 標題字色
        binding.tvTitle.setTextColor(
            ContextCompat.getColor(context, R.color.button_color)
        )


        // 4. 底線色
        binding.underline.setBackgroundColor(
            ContextCompat.getColor(context, R.color.blue_green)
        )
        // 5. 錯誤訊息隱藏
        binding.tvError.visibility = View.GONE

    }

    /** 設定可編輯狀態 */
    private fun setEditable(editable: Boolean) {
        isEditable = editable
        updateEditableSettings()
    }

    /** 統一設置 item 點擊事件，不受焦點影響 */
    private fun setupListeners() {
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Runs after each edit, including setText calls made through the text property once
            // the watcher is attached.
            override fun afterTextChanged(s: Editable?) { updateCounter() }
        })
        updateClickBehavior()
    }

    /** 更新點擊行為 */
    private fun updateClickBehavior() {
        // One listener object is installed on both the container and the input so a tap anywhere
        // behaves the same; isEditable is read at click time, not when the listener is built.
        val clickListener = OnClickListener {
            if (isEditable) {
                binding.etInput.requestFocus() // 點擊 EditText 聚焦
                itemClickListener?.invoke()
            } else {
                itemClickListener?.invoke()
            }
        }
        // 設置 CustomEditText 自身的點擊
        super.setOnClickListener(clickListener)
        // 同時也設置 EditText 的點擊
        binding.etInput.setOnClickListener(clickListener)
    }

    /** 更新計數器文字 */
    private fun updateCounter() {
        if (maxLength > 0) {
            val length = text.length
            binding.tvCounter.text = getColoredCounterText(context, length, maxLength)
            binding.tvCounter.visibility = VISIBLE
        } else {
            binding.tvCounter.visibility = GONE
        }
    }


    /** 更新可編輯狀態的相關設定 */
    private fun updateEditableSettings() {
        if (isEditable) {
            binding.etInput.apply {
                isFocusable = true
                isFocusableInTouchMode = true
                isClickable = true
                isCursorVisible = true
                isEnabled = true
                // Editable mode forces the plain text input type, overriding any input type the
                // layout set on the inner field.
                inputType = InputType.TYPE_CLASS_TEXT
                keyListener = TextKeyListener.getInstance()
            }
        } else {
            binding.etInput.apply {
                // When not editable the input stays enabled and clickable so taps still reach the
                // shared listener. Removing focusability, the cursor, the key listener and the
                // input type keeps the keyboard closed and stops typing.
                isFocusable = false
                isFocusableInTouchMode = false
                isClickable = true
                isCursorVisible = false
                isEnabled = true
                inputType = InputType.TYPE_NULL
                keyListener = null
            }
        }
        // Reinstalls the click listener after the input's settings change.
        updateClickBehavior()
    }

    /** 設置錯誤狀態 */
    fun setEditBackgroundError(message: String) {
        // 1. 背景色
        binding.inputContainer.setBackgroundColor(
            ContextCompat.getColor(context, R.color.core_resume_edit_text_error_background)
        )

        // 2. 標題字色
        binding.tvTitle.setTextColor(
            ContextCompat.getColor(context, R.color.error_line_red)
        )

        // 5. 底線顏色
        binding.underline.setBackgroundColor(
            ContextCompat.getColor(context, R.color.error_line_red)
        )

        // 6. 錯誤訊息顯示
        binding.tvError.text = message
        binding.tvError.visibility = View.VISIBLE
    }

    /** 設置正常狀態 */
    fun setEditBackgroundNormal() {
        // 1. 背景色 透明
        binding.inputContainer.setBackgroundColor(
            ContextCompat.getColor(context, android.R.color.transparent)
        )
        // 2. 標題字色
        binding.tvTitle.setTextColor(
            ContextCompat.getColor(context, R.color.core_resume_edit_text_title)
        )
        // 5. 底線顏色
        binding.underline.setBackgroundColor(
            ContextCompat.getColor(context, R.color.core_resume_edit_text_underline)
        )
        // 6. 錯誤訊息隱藏
        binding.tvError.visibility = View.GONE
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        // The caller's listener is wrapped so it always receives this compound view, even when the
        // tap landed on the inner input; null clears it.
        itemClickListener = if (listener != null) {
            { listener.onClick(this) }
        } else {
            null
        }
        // The internal listener is installed through super.setOnClickListener, so this override is
        // not re-entered.
        updateClickBehavior()
    }
}
