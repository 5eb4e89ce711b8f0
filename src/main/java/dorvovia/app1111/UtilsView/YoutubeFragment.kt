/*
 * Plays one YouTube video by loading its embed page in a JavaScript-enabled WebView. It forwards
 * the fragment's resume and pause to the WebView so playback follows the screen, and onDestroyView
 * stops, detaches and destroys the WebView.
 */
package dorvovia.app1111.UtilsView

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.R

/**
 * 播放 YouTube 影片：以 WebView 開啟影片的嵌入播放頁。離開頁面時暫停，關閉時釋放。
 */
class YoutubeFragment : JobBaseFragment() {

    companion object {
        private const val ARG_VIDEO_ID = "ARG_VIDEO_ID"
        private const val EMBED_URL = "https://www.youtube.com/embed/"

        @JvmStatic
        fun newInstance(videoId: String) = YoutubeFragment().apply {
            arguments = Bundle().apply { putString(ARG_VIDEO_ID, videoId) }
        }
    }

    private var webView: WebView? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = inflater.inflate(R.layout.fragment_youtube, container, false)
        val view = setTitleBar(contentView, container, inflater)
        webView = contentView.requireViewById<WebView>(R.id.youtube_web_view).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // Lets the autoplay flag in the URL start playback without a tap.
            settings.mediaPlaybackRequiresUserGesture = false
            webViewClient = WebViewClient()
            webChromeClient = WebChromeClient()
            // For example, the video id abc loads the embed path ending in
            // abc?autoplay=1&playsinline=1. A missing id leaves only the bare embed prefix before
            // the query.
            loadUrl(EMBED_URL + arguments?.getString(ARG_VIDEO_ID).orEmpty() + "?autoplay=1&playsinline=1")
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    override fun onPause() {
        webView?.onPause()
        super.onPause()
    }

    /**
     * Detaching before destroy keeps the destroyed view out of the hierarchy. Clearing the field
     * stops later lifecycle calls from reaching it.
     */
    override fun onDestroyView() {
        webView?.apply {
            stopLoading()
            (parent as? ViewGroup)?.removeView(this)
            destroy()
        }
        webView = null
        super.onDestroyView()
    }
}
