// Stand-in for the merged Callable lambdas; kind 0 is FcmBroadcastProcessor's start of the messaging service.
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FcmBroadcastProcessor;

import java.util.concurrent.Callable;

/** Handed on to Firebase's own processor (its ServiceStarter is not public); answers SUCCESS (-1) once handed on. */
public final class IntentCallable implements Callable<Integer> {
    private final Context context;
    private final Intent intent;
    private final byte kind;

    public IntentCallable(Context context, Intent intent, byte kind) {
        this.context = context;
        this.intent = intent;
        this.kind = kind;
    }

    @Override
    public Integer call() {
        switch (kind) {
        case 0:
            new FcmBroadcastProcessor(context).startMessagingService(context, intent);
            return -1;
        default:
            throw new IllegalStateException("IntentCallable kind " + kind);
        }
    }
}
