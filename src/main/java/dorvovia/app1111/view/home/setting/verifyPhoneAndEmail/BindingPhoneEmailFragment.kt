/*
 * Shows whether the signed-in user's phone and email are confirmed and lets them enter a number or
 * address to verify. onCreateView wires the views and both buttons, and onResume refills the
 * status labels and any empty inputs from userData. Each verify button runs gotoVerify, which
 * checks the chosen field and then opens RegisterBindDataFragment with the bind type and a
 * RegisterUserData built from the user and both inputs.
 */
package dorvovia.app1111.view.home.setting.verifyPhoneAndEmail

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import dorvovia.app1111.Data.SnackBarType
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.R
import dorvovia.app1111.view.Login.Register.RegisterUserData

/**
 * 手機／Email 驗證：顯示目前的驗證狀態，輸入手機或 Email 後到 RegisterBindDataFragment 輸入驗證碼。
 */
class BindingPhoneEmailFragment : JobBaseFragment() {

    private var phoneStatus: TextView? = null
    private var emailStatus: TextView? = null
    private var phoneEdit: EditText? = null
    private var emailEdit: EditText? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_binding_phone_email, container, false)
        view.findViewById<ImageView>(R.id.back_press_icon).setOnClickListener { gotoBack() }
        view.findViewById<TextView>(R.id.title_text).text = getTranslatedText(R.string.setting_phoneEmailVerification)
        phoneStatus = view.findViewById(R.id.phone_status)
        emailStatus = view.findViewById(R.id.email_status)
        phoneEdit = view.findViewById(R.id.phone_edit)
        emailEdit = view.findViewById(R.id.email_edit)
        view.findViewById<Button>(R.id.phone_verify_button).apply {
            text = getTranslatedText(R.string.resume_phoneSmsVerification)
            setOnClickListener { gotoVerify(BIND_TYPE_PHONE) }
        }
        view.findViewById<Button>(R.id.email_verify_button).apply {
            text = getTranslatedText(R.string.resume_authentication)
            setOnClickListener { gotoVerify(BIND_TYPE_EMAIL) }
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        showUserData()
    }

    /** 驗證完成後 RegisterBindDataFragment 會更新 UserData，回到此頁時重新顯示 */
    private fun showUserData() {
        // Without a loaded user, the labels and inputs are left unchanged.
        val user = userData ?: return
        phoneStatus?.text = getTranslatedText(
            if (user.isMobileConfirmed) R.string.setting_phoneVerified else R.string.setting_phoneUnverified
        )
        emailStatus?.text = getTranslatedText(
            if (user.isEmailConfirmed) R.string.setting_emailVerified else R.string.setting_emailUnverified
        )
        // Only empty inputs are filled, so text the user typed before leaving this page survives
        // the return; a null phone or email leaves the field empty.
        if (phoneEdit?.text.isNullOrEmpty()) phoneEdit?.setText(user.mobilePhone ?: "")
        if (emailEdit?.text.isNullOrEmpty()) emailEdit?.setText(user.email ?: "")
    }

    private fun gotoVerify(bindType: String) {
        val user = userData ?: return
        val phone = phoneEdit?.text?.toString()?.trim() ?: ""
        val email = emailEdit?.text?.toString()?.trim() ?: ""
        // The phone is only checked for being non-blank, and the warning reuses the
        // unverified-phone text. For example, "  " trims to empty and stops here, while any other
        // text passes.
        if (bindType == BIND_TYPE_PHONE && phone.isEmpty()) {
            showBaseSnackBar(getTranslatedText(R.string.setting_phoneUnverified), SnackBarType.WARNING)
            return
        }
        // The email must match the platform's EMAIL_ADDRESS pattern; an empty field also fails and
        // shows the email error.
        if (bindType == BIND_TYPE_EMAIL && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showBaseSnackBar(getTranslatedText(R.string.email_err), SnackBarType.WARNING)
            return
        }
        // Both trimmed inputs are sent whichever button was pressed, and bindType marks which of
        // the two was chosen.
        val registerUserData = RegisterUserData(
            userID = user.userID,
            name = user.name,
            phone = phone,
            email = email
        )
        gotoNextPage(RegisterBindDataFragment.newInstance(bindType, registerUserData))
    }

    companion object {
        /**
         * Bind type strings passed to RegisterBindDataFragment.newInstance; gotoVerify compares
         * against them to pick which input to check.
         */
        private const val BIND_TYPE_PHONE = "PHONE"
        private const val BIND_TYPE_EMAIL = "EMAIL"
    }
}
