/*
 * Shows a web page in a bottom sheet sized to four fifths of the screen height, with JavaScript
 * and DOM storage enabled. When the arguments mark the user as logged in, the address is first
 * replaced by the result of Utils.getAutoLoginUrl with the stored user data. Any in-page
 * navigation whose address contains "ajbl=" is cancelled, and the text after it goes to the
 * callback from setSearchJobCallback before the sheet closes. The callback lives only in a
 * property, so after recreation it is null and such links just close the sheet.
 */
package dorvovia.app1111.view.CustomView

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.prefs.UserPreference

/**
 * 首頁廣告的網頁底部彈窗。網頁內連到帶 ajbl=代碼 的網址時不在彈窗內開啟，
 * 而是把代碼交給 setSearchJobCallback，由首頁依代碼開啟 App 內的頁面。
 */
class WebBottomSheet : BottomSheetDialogFragment() {

    companion object {
        private const val URL = "url"
        private const val IS_LOGIN = "is_login"

        @JvmStatic
        fun newInstance(url: String, isLogin: Boolean) = WebBottomSheet().apply {
            arguments = bundleOf(URL to url, IS_LOGIN to isLogin)
        }
    }

    /**
     * Set by the host after creation; it is not kept in the arguments bundle.
     */
    private var searchJobCallback: ((String) -> Unit)? = null

    fun setSearchJobCallback(callback: (code: String) -> Unit) {
        searchJobCallback = callback
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val webView = WebView(requireContext())
        webView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            resources.displayMetrics.heightPixels * 4 / 5
        )
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // The group takes everything after the first "ajbl=" to the end of the address,
                // including any later query parameters or fragment; e.g. "?ajbl=12&x=1" gives
                // "12&x=1".
                val code = "ajbl=(.+)".toRegex().find(request.url.toString())?.groupValues?.getOrNull(1)
                if (code != null) {
                    searchJobCallback?.invoke(code)
                    dismiss()
                    // Returning true cancels the navigation, so the WebView does not load the
                    // matched address.
                    return true
                }
                // All other links keep loading inside the WebView.
                return false
            }
        }
        var url = arguments?.getString(URL).orEmpty()
        // The auto-login rewrite runs only when the is_login flag is true; a missing flag reads as
        // false.
        if (arguments?.getBoolean(IS_LOGIN) == true) {
            url = Utils.getUtils(requireContext()).getAutoLoginUrl(url, UserPreference.getUserData())
        }
        webView.loadUrl(url)
        return webView
    }
}
