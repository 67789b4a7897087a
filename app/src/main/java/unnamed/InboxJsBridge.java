/*
 * Gives page JavaScript a post method and forwards each non-null message string to the
 * InboxMessageHandler; null messages are dropped.
 */
package unnamed;

import android.webkit.JavascriptInterface;

public final class InboxJsBridge {
    public final InboxMessageHandler listener;

    public InboxJsBridge(InboxMessageHandler inboxMessageHandler) {
        this.listener = inboxMessageHandler;
    }

    @JavascriptInterface
    public final void post(String message) {
        if (message != null) {
            this.listener.invoke(message);
        }
    }
}
