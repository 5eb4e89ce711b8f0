/*
 * WebView subclass whose two constructors run the same setup: JavaScript and DOM storage on, a
 * wide viewport with pinch zoom but no on-screen zoom buttons, and mixed content in compatibility
 * mode. A WebViewClient sends tel: and mailto: links to dial and compose activities, passes links
 * that mention a set of social hosts to other apps through intents, and lets other URLs load
 * inside the view. A key listener makes the back key step back through page history before the
 * host sees it. setupCookie is a separate step that sets up the shared CookieManager and stores
 * one cookie.
 */
package com.lorderel.CustomLib.view.CustomWebView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLDecoder;

/**
 * Custom WebView
 */
public class CustomWebView extends WebView {
    /**
     * Set only by setupCookie, so it stays null until that method runs.
     */
    protected CookieManager mCookieManager;

    public CustomWebView(Context context) {
        super(context);
        initView(context);

    }

    /**
     * The context argument is not used here; both constructors reach setupWebview through this
     * method.
     */
    private void initView(Context context) {
        // Setup WebView
        setupWebview();
    }

    /**
     * Setup Cookie
     */
    protected void setupCookie() {
        // CookieManager is a process-wide singleton, so the flags and the removal below apply to
        // every WebView in the app, not only this one.
        mCookieManager = CookieManager.getInstance();
        mCookieManager.setAcceptThirdPartyCookies(this, true);
        mCookieManager.setAcceptCookie(true);
        // All existing cookies are removed before the single cookie below is set; the null
        // argument means no callback reports when the removal finishes.
        mCookieManager.removeAllCookies(null);
        String cookieString = "enabled_cookie=1; Domain=.company.example;";

        mCookieManager.setCookie("https://api.company.example", cookieString);
    }

    /**
     * Setup WebView
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebview() {
        // Setup Web setting
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);

        // Enlarge Web layout
        getSettings().setUseWideViewPort(true);
        // Add Zoom-in, Zoom-out function
        getSettings().setSupportZoom(true);
        getSettings().setBuiltInZoomControls(true);
        // Pinch zoom stays active through the built-in controls while the on-screen zoom buttons
        // are hidden.
        getSettings().setDisplayZoomControls(false);

        // Setup MixContent
        getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // Setup WebView Client
        setWebViewClient(new WebViewClient() {

            // Returning true stops the WebView from loading the URL itself; only the last else
            // branch lets it load the page.
            @Override
            public boolean shouldOverrideUrlLoading(WebView myWebView, String url) {

                // The tel: URI opens the dialer with the number filled in rather than placing the
                // call.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse(url));
                    getContext().startActivity(intent);
                } else if (url.startsWith("mailto:")) {

                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                    getContext().startActivity(intent);
                } else {
                    // Matching is a substring test on the whole URL, so a listed host that appears
                    // anywhere, even inside a query string, selects this branch.
                    if (url.contains("social-plugins.line.me")
                            || url.contains("jp.naver.line.android")
                            || url.contains("line.naver.jp")
                            || url.contains("plus.google.com")
                            || url.contains("twitter.com")
                            || url.contains("facebook.com")) {
                        try {
                            // The decoded copy is used only for the Facebook rewrite below;
                            // parseUri receives the raw URL.
                            String decodeUrl = URLDecoder.decode(url, "UTF-8");
                            Intent intent = new Intent(Intent.parseUri(url, 0));
                            // Adding BROWSABLE and clearing the component and selector stop the
                            // parsed intent from naming a specific component, so the system
                            // resolves it like a link.
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);

                            // Facebook share links become a plain-text share to the Facebook app:
                            // the share.php or sharer.php prefix is removed from the decoded URL
                            // and everything from the first "&t" on is dropped, so a decoded
                            // "…sharer.php?u=A&t=B" leaves "A".
                            if (url.contains("facebook.com")){
                                String facebookUrl = decodeUrl.replaceAll("http://www\\.facebook\\.com/share\\.php\\?u=", "");
                                facebookUrl = facebookUrl.replaceAll("http://www\\.facebook\\.com/sharer\\.php\\?u=", "");

                                if (facebookUrl.contains("&t"))
                                    facebookUrl = facebookUrl.substring(0, facebookUrl.indexOf("&t"));


                                // This replaces the parsed intent entirely, so the BROWSABLE
                                // category and the cleared component no longer apply.
                                intent = new Intent(Intent.ACTION_SEND, Uri.parse(facebookUrl));
                                intent.setType("text/plain");
                                intent.setPackage("com.facebook.katana");

                                intent.putExtra(Intent.EXTRA_TEXT, facebookUrl);
                            }

                            getContext().startActivity(intent);

                        } catch (URISyntaxException e) {
                            // On a parse or decode failure nothing is launched, but the method
                            // still returns true, so the WebView does not navigate either.
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // The default client returns false, which lets the WebView load the URL
                        // itself.
                        return super.shouldOverrideUrlLoading(myWebView, url);
                    }
                }
                return true;
            }

        });

        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down is handled; a back key-up reaches the final return false.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    WebView webView = (WebView) v;

                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            // When there is history, the back press goes back one page and is
                            // consumed; when there is none, it falls through to false so the host
                            // can handle back, for example by closing the screen.
                            if (webView.canGoBack()) {
                                webView.goBack();
                                return true;
                            }
                            break;
                    }
                }

                return false;
            }
        });

    }

    /**
     * Inflation from XML uses this constructor; it runs the same setup as the single-argument one.
     */
    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
}
