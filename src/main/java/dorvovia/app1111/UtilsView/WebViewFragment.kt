/*
 * Shows a URL in a WebView inside a JobBaseFragment and updates that fragment's title bar. The
 * WebViewClient decides for each request whether loading stays inside the WebView. It shares
 * control of the progress bar with the WebChromeClient, which supplies progress values and page
 * titles. Page history survives recreation through saveState and restoreState. onDestroyView
 * destroys the WebView and clears both view fields.
 */
package dorvovia.app1111.UtilsView

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.R
import dorvovia.app1111.Utils.Utils

/**
 * 在 App 內以 WebView 開啟網頁。autoLogin 且已登入時，網址加上會員自動登入。
 * 標題為空字串時顯示網頁本身的標題；http / https 連結留在頁內，其他連結（電話、郵件、App 連結）交給系統開啟。
 * 返回鍵先回到上一頁網頁，沒有上一頁才離開。
 */
class WebViewFragment : JobBaseFragment() {

    companion object {
        private const val ARG_URL = "ARG_URL"
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_AUTO_LOGIN = "ARG_AUTO_LOGIN"

        fun newInstance(url: String?, title: String?, autoLogin: Boolean) = WebViewFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_URL, url)
                putString(ARG_TITLE, title)
                putBoolean(ARG_AUTO_LOGIN, autoLogin)
            }
        }
    }

    /**
     * These are nullable because onDestroyView clears them. The clients reach the progress bar
     * through safe calls, so a callback that arrives after teardown leaves it alone.
     */
    private var webView: WebView? = null
    private var progressBar: ProgressBar? = null
    /**
     * Holds the last title the page reported, so onResume can show it again.
     */
    private var pageTitle: String = ""

    /**
     * Read from arguments on every access. A missing title reads as empty, which hands the title
     * bar to the page.
     */
    private val fixedTitle: String
        get() = arguments?.getString(ARG_TITLE).orEmpty()

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = inflater.inflate(R.layout.fragment_web_view, container, false)
        val view = setTitleBar(contentView, container, inflater)
        progressBar = contentView.requireViewById(R.id.web_progress)
        webView = contentView.requireViewById<WebView>(R.id.web_view).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                    openOutsideIfNotWeb(request.url)

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    progressBar?.visibility = View.VISIBLE
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    progressBar?.visibility = View.GONE
                }
            }
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    progressBar?.progress = newProgress
                }

                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                    pageTitle = title.orEmpty()
                    if (fixedTitle.isEmpty()) setTitle(pageTitle)
                }
            }
        }
        // restoreState returns null when nothing could be restored. A fresh load therefore happens
        // on first creation or after a failed restore; after a successful restore the saved
        // history is kept and nothing is reloaded.
        if (savedInstanceState == null || webView?.restoreState(savedInstanceState) == null) {
            webView?.loadUrl(getLoadUrl())
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
        // The fixed title wins. For example, a fixed title of "" and a page title of "News" shows
        // "News".
        setTitle(fixedTitle.ifEmpty { pageTitle })
    }

    override fun onPause() {
        webView?.onPause()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the page history into the same bundle that onCreateView later passes to
        // restoreState.
        webView?.saveState(outState)
    }

    override fun onFragmentBackPressed(): Boolean {
        val webView = webView
        if (webView != null && webView.canGoBack()) {
            // Goes back one page in the history and returns false instead of the base class
            // result.
            webView.goBack()
            return false
        }
        return super.onFragmentBackPressed()
    }

    override fun onDestroyView() {
        // Stops loading and detaches the WebView from its parent before destroying it. The fields
        // are then nulled so nothing keeps the destroyed view.
        webView?.apply {
            stopLoading()
            (parent as? ViewGroup)?.removeView(this)
            destroy()
        }
        webView = null
        progressBar = null
        super.onDestroyView()
    }

    private fun getLoadUrl(): String {
        val url = arguments?.getString(ARG_URL).orEmpty()
        // Auto-login needs both the flag and an active login. getBoolean returns false when the
        // flag is absent.
        return if (arguments?.getBoolean(ARG_AUTO_LOGIN) == true && isLogin()) {
            Utils.getUtils(baseActivity).getAutoLoginUrl(url, userData)
        } else {
            url
        }
    }

    /**
     * http / https 回傳 false 讓 WebView 自己載入；其他 scheme 交給系統，找不到可開啟的 App 時略過。
     */
    private fun openOutsideIfNotWeb(uri: Uri): Boolean {
        // For example, a tel: link has the scheme tel, so it goes to an ACTION_VIEW intent.
        // Returning true keeps the WebView from loading it, even when no app can handle it and the
        // exception is only printed.
        if (uri.scheme == "http" || uri.scheme == "https") return false
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
        return true
    }
}
