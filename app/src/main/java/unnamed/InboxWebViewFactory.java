/*
 * When invoked with a Context, builds the inbox WebView. It turns off file and content access,
 * popups and geolocation, and sets a session cookie for baseUrl. It then installs the InboxHost
 * JavaScript bridge and a client that reports page start, finish and errors into the three state
 * holders. Finally it stores the view in webViewState, starts loading url and returns the view.
 */
package unnamed;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

public final class InboxWebViewFactory implements ClickCallback {
    public final WebViewConfig config;
    public final ErrorHandler session;
    public final int backgroundColor;
    public final StateHolder onPageStarted;
    public final StateHolder onPageFinished;
    public final StateHolder onError;
    public final String url;
    public final StateHolder webViewState;

    public InboxWebViewFactory(int backgroundColor, ErrorHandler session, StateHolder onPageStarted, StateHolder onPageFinished, StateHolder onError, StateHolder webViewState, WebViewConfig config, String url) {
        this.config = config;
        this.session = session;
        this.backgroundColor = backgroundColor;
        this.onPageStarted = onPageStarted;
        this.onPageFinished = onPageFinished;
        this.onError = onError;
        this.url = url;
        this.webViewState = webViewState;
    }

    @Override
    public final Object invoke(Object obj) {
        String secureFlag;
        Context context = (Context) obj;
        context.getClass();
        // Each state holder is wrapped in a ValueBox with its own kind byte; the JavaScript bridge
        // and the client share the error box.
        ValueBox valueBox = new ValueBox(this.onPageStarted, (byte) 14);
        ValueBox valueBox2 = new ValueBox(this.onPageFinished, (byte) 15);
        ValueBox valueBox3 = new ValueBox(this.onError, (byte) 16);
        final ErrorHandler session = this.session;
        session.getClass();
        final WebView webView = new WebView(context);
        webView.setBackgroundColor(this.backgroundColor);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // Mode 1 is WebSettings.MIXED_CONTENT_NEVER_ALLOW, so an HTTPS page may not load HTTP
        // subresources.
        settings.setMixedContentMode(1);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setSupportMultipleWindows(false);
        settings.setGeolocationEnabled(false);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        final WebViewConfig webViewConfig = this.config;
        String baseUrl = webViewConfig.baseUrl;
        // The cookie gets the Secure attribute only when baseUrl starts with https:; a null
        // baseUrl also gets no Secure flag.
        if (baseUrl != null) {
            secureFlag = "; Secure";
            if (!Strings.startsWith(baseUrl, "https:", false)) {
                secureFlag = "";
            }
        } else {
            secureFlag = "";
        }
        CookieManager instance = CookieManager.getInstance();
        instance.setAcceptCookie(true);
        // Third-party cookies are refused for this view. The token cookie is HttpOnly, so page
        // scripts cannot read it through document.cookie, and SameSite=Strict with Path=/.
        instance.setAcceptThirdPartyCookies(webView, false);
        instance.setCookie(baseUrl, "inbox_token=" + session.token + "; Path=/; HttpOnly; SameSite=Strict" + secureFlag);
        // The bridge is added before loadUrl because addJavascriptInterface only takes effect on
        // the next page load; page scripts reach it as window.InboxHost.
        webView.addJavascriptInterface(new InboxJsBridge(new InboxMessageHandler(webView, webViewConfig, valueBox3, (byte) 22)), "InboxHost");
        webView.setWebViewClient(new InboxWebViewClient(valueBox, webViewConfig, valueBox3, valueBox2));
        // The view is stored in webViewState before loadUrl is called, and it is also returned to
        // the caller.
        this.webViewState.setValue(webView);
        webView.loadUrl(this.url);
        return webView;
    }
}
