/*
 * Shows a screen where the user changes their password, with rows for the old, new and repeated
 * new password, each with a show/hide toggle. Tapping the button checks all three inputs locally
 * and, if they pass and a user ID exists, sends an update request tagged 20039. The request passes
 * this fragment as its callback, so the reply arrives in onResult, which saves the new password to
 * preferences and user data and then goes back. The new password is kept in pendingNewPassword
 * between the request and its reply, and every view access goes through a binding that is only set
 * while the view exists.
 */
package dorvovia.app1111.view.home.setting

import android.os.Bundle
import android.text.InputType
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.NumberKeyListener
import android.text.method.PasswordTransformationMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.CollectResult
import com.lorderel.function.connect.ResultHttpData

import dorvovia.app1111.Data.SnackBarType
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.R
import dorvovia.app1111.core_lib.helper.PreferenceHelper
import dorvovia.app1111.databinding.FragmentChangePasswordBinding

import kotlin.jvm.JvmStatic

class ChangePasswordFragment : JobBaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so getBinding() returns null outside the
     * view's lifetime and the helpers that use it then do nothing.
     */
    private var _binding: FragmentChangePasswordBinding? = null

    /**
     * Holds the submitted new password until the 20039 reply arrives, because onResult needs it
     * and the reply does not carry it.
     */
    private var pendingNewPassword: String? = null

    private fun getBinding(): FragmentChangePasswordBinding? = _binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with the fragment's own layoutInflater, not the given one, and does not attach
        // the view to container.
        _binding = FragmentChangePasswordBinding.inflate(layoutInflater)
        return getBinding()?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        doInitialized()
        setListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Fills in only static texts: the FAQ HTML, the coloured rule line, and the title and hint of
     * each of the three password rows.
     */
    private fun doInitialized(): FragmentChangePasswordBinding? = getBinding()?.apply {
        // 設定 changePassword FAQ HTML內容
        tvChangePasswordContent.text =
            HtmlCompat.fromHtml(getString(R.string.change_psw_msg1), HtmlCompat.FROM_HTML_MODE_COMPACT)

        val mSpannableBuilder = SpannableStringBuilder()
        val span = ForegroundColorSpan(ContextCompat.getColor(baseActivity, R.color.blue_green))
        // The builder is still empty, so start is 0 and the colour covers only the first string.
        // For example, with a 5-character first string the span covers 0 to 5, and the tab and
        // second string stay uncoloured.
        val start = mSpannableBuilder.length
        mSpannableBuilder.append(getString(R.string.word_6_14num))
        mSpannableBuilder.setSpan(
            span,
            start,
            mSpannableBuilder.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        mSpannableBuilder.append("\t")
        mSpannableBuilder.append(getString(R.string.word_string))
        // Wraps the builder in an immutable SpannedString so later changes to the builder cannot
        // alter the shown text.
        tvNewPasswordRule.text = SpannedString(mSpannableBuilder)

        // All three rows use the same included layout and differ only in the title and hint set
        // here.
        oldPassword.secoundTitle.text = getString(R.string.old_password)
        oldPassword.editPassword.hint = getString(R.string.enter_old_pwd_hint)

        newPassword.secoundTitle.text = getString(R.string.new_password)
        newPassword.editPassword.hint = getString(R.string.enter_new_pwd_hint)

        checkPassword.secoundTitle.text = getString(R.string.check_new_password)
        checkPassword.editPassword.hint = getString(R.string.enter_confirm_pwd_hint)
    }

    private fun setListener() = getBinding()?.apply {
        imgBack.setOnClickListener {
            gotoBack()
        }

        // 舊密碼眼睛事件
        oldPassword.showPassword.setOnClickListener {
            val passwordEditText = oldPassword.editPassword
            val toggleButton = oldPassword.showPassword
            togglePasswordVisible(passwordEditText, toggleButton)
        }
        // newPassword眼睛事件
        newPassword.showPassword.setOnClickListener {
            val passwordEditText = newPassword.editPassword
            val toggleButton = newPassword.showPassword
            togglePasswordVisible(passwordEditText, toggleButton)
        }
        // checkPassword眼睛事件
        checkPassword.showPassword.setOnClickListener {
            val passwordEditText = checkPassword.editPassword
            val toggleButton = checkPassword.showPassword
            togglePasswordVisible(passwordEditText, toggleButton)
        }
        // 按鈕點擊事件
        tvChangePasswordBtn.setOnClickListener {
            // Leading and trailing spaces are trimmed before checking and before sending, so "
            // abc123 " is handled as "abc123".
            val oldPassword = oldPassword.editPassword.text.toString().trim()
            val newPassword = newPassword.editPassword.text.toString().trim()
            val checkPassword = checkPassword.editPassword.text.toString().trim()
            // All three checks are stored in vals before the && test, so every row gets its red or
            // normal style even when an earlier row fails.
            val checkOldPassword = checkOldPassword(oldPassword)
            val checkNewPassword = checkNewPassword(newPassword)
            val checkAgainPassword = checkAgainPassword(newPassword, checkPassword)
            if (checkOldPassword && checkNewPassword && checkAgainPassword) {
                // With no user ID, nothing happens: no progress view, no request, and
                // pendingNewPassword stays unchanged.
                userData.userID?.let { ID ->
                    showCustomProgressView(true)
                    pendingNewPassword = newPassword
                    // The tag 20039 is the value onResult matches to recognise this reply.
                    ApiManager.getInstance().updatePass(20039, ID, oldPassword, newPassword, this@ChangePasswordFragment)
                }
            }
        }
    }

    private fun togglePasswordVisible(passwordEditText: EditText, toggleButton: ImageButton) {
        // The current transformation method decides the direction: masked becomes visible,
        // anything else becomes masked.
        val isCurrentlyMasked = passwordEditText.transformationMethod is PasswordTransformationMethod
        if (isCurrentlyMasked) {
            passwordEditText.transformationMethod = null
            passwordEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            toggleButton.setImageResource(R.drawable.icon_view_22_gray_eye)
        } else {
            passwordEditText.transformationMethod = PasswordTransformationMethod.getInstance()
            passwordEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            toggleButton.setImageResource(R.drawable.icon_view_22_gray_eye2)
        }
        // A new key listener is set on every toggle. It limits typing to the characters in
        // login_digits_password and reports the input type that matches the state just chosen,
        // since isCurrentlyMasked true now means visible.
        passwordEditText.keyListener = object : NumberKeyListener() {
            override fun getInputType(): Int {
                return if (isCurrentlyMasked) InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }

            override fun getAcceptedChars(): CharArray {
                return getString(R.string.login_digits_password).toCharArray()
            }
        }
        val text = passwordEditText.text
        // Moves the cursor after the last character, or to 0 when the text is null.
        passwordEditText.setSelection(text?.length ?: 0)
    }

    /**
     * The old password is only checked for being non-empty; whether it is correct is decided by
     * the server.
     */
    private fun checkOldPassword(oldPassword: String): Boolean {
        val passwordItem = getBinding()?.oldPassword ?: return false
        when (oldPassword.isNotEmpty()) {
            true -> {
                setPasswordViewState(true, passwordItem.secoundTitle, passwordItem.setLayout, passwordItem.lineView)
                getBinding()?.tvOldPasswordError?.visibility = View.GONE
            }
            else -> {
                setPasswordViewState(false, passwordItem.secoundTitle, passwordItem.setLayout, passwordItem.lineView)
                getBinding()?.tvNewPasswordError?.visibility = View.GONE
                return false
            }
        }
        return true
    }

    /**
     * An empty value is marked red with no message, while 1 to 5 characters also shows the
     * short-password tip. For example, "abc12" (length 5) fails and "abc123" passes. No upper
     * length limit is checked here.
     */
    private fun checkNewPassword(newPassword: String): Boolean {
        val passwordItem = getBinding()?.newPassword ?: return false
        when {
            newPassword.isEmpty() -> {
                setPasswordViewState(false, passwordItem.secoundTitle, passwordItem.setLayout, passwordItem.lineView)
                getBinding()?.tvNewPasswordError?.visibility = View.GONE
                return false
            }
            newPassword.length < 6 -> {
                setPasswordViewState(false, passwordItem.secoundTitle, passwordItem.setLayout, passwordItem.lineView)
                getBinding()?.tvNewPasswordError?.visibility = View.VISIBLE
                getBinding()?.tvNewPasswordError?.text = getString(R.string.tips_password_short)
                return false
            }
            else -> {
                setPasswordViewState(true, passwordItem.secoundTitle, passwordItem.setLayout, passwordItem.lineView)
                getBinding()?.tvNewPasswordError?.visibility = View.GONE
            }
        }
        return true
    }

    /**
     * Compares the trimmed strings exactly, so "abc123" against "abc124" shows the mismatch tip,
     * and an empty confirm value only turns the row red.
     */
    private fun checkAgainPassword(newPassword: String, checkPassword: String): Boolean {
        val passwordItem = getBinding()?.checkPassword ?: return false
        when {
            checkPassword.isEmpty() -> {
                setPasswordViewState(false, passwordItem.secoundTitle, passwordItem.setLayout, passwordItem.lineView)
                getBinding()?.tvCheckPasswordError?.visibility = View.GONE
                return false
            }
            newPassword != checkPassword -> {
                setPasswordViewState(false, passwordItem.secoundTitle, passwordItem.setLayout, passwordItem.lineView)
                getBinding()?.tvCheckPasswordError?.visibility = View.VISIBLE
                getBinding()?.tvCheckPasswordError?.text = getString(R.string.tips_password_error)
                return false
            }
            else -> {
                setPasswordViewState(true, passwordItem.secoundTitle, passwordItem.setLayout, passwordItem.lineView)
                getBinding()?.tvCheckPasswordError?.visibility = View.GONE
            }
        }
        return true
    }

    /**
     * When state is true the row is valid and gets gray title and line on a white background; when
     * false it gets red title and line on the changePassword_wrong background.
     */
    private fun setPasswordViewState(state: Boolean, title: TextView, layout: RelativeLayout, lineView: View) {
        title.setTextColor(ContextCompat.getColor(baseActivity, if (state) R.color.gray else R.color.red))
        layout.setBackgroundColor(ContextCompat.getColor(baseActivity, if (state) R.color.white else R.color.changePassword_wrong))
        lineView.setBackgroundColor(ContextCompat.getColor(baseActivity, if (state) R.color.gray else R.color.red))
    }

    /**
     * Only a reply with rtnCode 200, non-null rtnData and tag 20039 is handled. Any other reply
     * returns after super.onResult and does not dismiss the progress view here.
     */
    override fun onResult(data: ResultHttpData?) {
        super.onResult(data)
        when {
            data?.rtnCode == 200 && data.rtnData != null -> when (data.tag) {
                20039 -> {
                    dismissProgressView()
                    // The cast assumes the 20039 reply always carries a CollectResult.
                    val result = data.rtnData as CollectResult
                    when (result.isStatus) {
                        true -> {
                            // If no pending password is stored, the method returns without saving,
                            // showing a message or navigating.
                            val newPasswordText = pendingNewPassword ?: return
                            // The new password is written both to preferences and to the cached
                            // user data, so later reads of either see the same value.
                            PreferenceHelper.setPassword(newPasswordText)
                            val userData = userData
                            userData.userPwd = newPasswordText
                            setUserData(userData)
                            showBaseSnackBar(getString(R.string.tips_update_psw_success), SnackBarType.SUCCESS)
                            gotoBack()
                            return
                        }
                        else -> {
                            // On a failed update the server's message is shown as a warning and
                            // the screen stays open, so the user can try again.
                            showBaseSnackBar(result.message, SnackBarType.WARNING)
                            return
                        }
                    }
                }
                else -> return
            }
            else -> return
        }
    }

    override fun onResume() {
        // The analytics event name is assigned before super.onResume() runs, and after it the
        // activity's title bar is hidden with noTitle().
        mFireBaseEvent = getString(R.string.event_set_member_change_psw)
        super.onResume()
        baseActivity.noTitle()
    }

    /**
     * Returns true for every instance of this screen.
     */
    override fun isSoftInputAdjustResize(): Boolean {
        return true
    }

    companion object {
        /**
         * Takes no arguments, so a new instance needs no Bundle setup.
         */
        @JvmStatic
        fun newInstance() = ChangePasswordFragment()
    }
}
