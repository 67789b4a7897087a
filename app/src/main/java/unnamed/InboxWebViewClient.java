package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Reports the page's start, end and load errors to the screen, and keeps pages off the relay out of the view. */
public final class InboxWebViewClient extends WebViewClient {
    public final ValueBox onPageStarted;
    public final WebViewConfig config;
    public final ValueBox onError;
    public final ValueBox onPageFinished;

    public InboxWebViewClient(ValueBox onPageStarted, WebViewConfig config, ValueBox onError, ValueBox onPageFinished) {
        this.onPageStarted = onPageStarted;
        this.config = config;
        this.onError = onError;
        this.onPageFinished = onPageFinished;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        onPageStarted.post(url);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        onPageFinished.post(url);
    }

    /** Only the page's own load failing is reported, as its description. */
    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            onError.post(String.valueOf(error.getDescription()));
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return !config.allows(request.getUrl().toString());
    }
}
