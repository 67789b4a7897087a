package unnamed;

import android.webkit.WebView;

/**
 * Kind 22: a message the page posts through InboxHost. The bridge calls it on a background thread, so the
 * message is read on the view's thread (DispatchTask kind 2), where the page's address can be asked.
 */
public final class InboxMessageHandler implements ClickCallback {
    public final WebView webView;
    public final WebViewConfig config;
    public final ValueBox events;
    public final byte kind;

    public InboxMessageHandler(WebView webView, WebViewConfig config, ValueBox events, byte kind) {
        this.webView = webView;
        this.config = config;
        this.events = events;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object message) {
        webView.post(new DispatchTask(config, webView, (String) message, events));
        return UnitValue.INSTANCE;
    }
}
