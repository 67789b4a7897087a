// Stand-in for Firebase Messaging's WithinAppServiceConnection (not public).
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FcmBroadcastProcessor;

/** Sending hands the intent on to Firebase's own FcmBroadcastProcessor, which binds for it. */
public final class ServiceConnectionBinder {
    private final Context context;
    private final FcmBroadcastProcessor processor;

    public ServiceConnectionBinder(Context context) {
        this.context = context;
        this.processor = new FcmBroadcastProcessor(context);
    }

    public PendingTask send(Intent intent) {
        return new PendingTask(processor.startMessagingService(context, intent));
    }
}
