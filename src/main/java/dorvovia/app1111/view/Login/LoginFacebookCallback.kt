/*
 * Handles the Facebook login result for LoginFragment. On success it hands over to fbLoginCheck.
 * On cancel, on error, or when that check fails, it hides the progress view and shows the same
 * failure snack bar.
 */
package dorvovia.app1111.view.Login

import com.lorderel.function.utils.LogInfo
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult

import dorvovia.app1111.Data.SnackBarType
import dorvovia.app1111.R

class LoginFacebookCallback(private val fragment: LoginFragment) :
    FacebookCallback<LoginResult> {
    override fun onSuccess(result: LoginResult) {
        // When fbLoginCheck returns true, this callback does nothing more and leaves the rest of
        // the flow to the fragment.
        if (!fragment.fbLoginCheck()) {
            fragment.dismissProgressView()
            fragment.showBaseSnackBar(fragment.getTranslatedText(R.string.login_facebookLoginFailed), SnackBarType.ERROR)
        }
    }

    override fun onCancel() {
        LogInfo.e(LoginFragment::class.java.simpleName, "onCancel")
        fragment.dismissProgressView()
        fragment.showBaseSnackBar(fragment.getTranslatedText(R.string.login_facebookLoginFailed), SnackBarType.ERROR)
    }

    override fun onError(error: FacebookException) {
        LogInfo.e(LoginFragment::class.java.simpleName, "onError: $error")
        fragment.dismissProgressView()
        fragment.showBaseSnackBar(fragment.getTranslatedText(R.string.login_facebookLoginFailed), SnackBarType.ERROR)
    }
}
