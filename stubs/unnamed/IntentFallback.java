// Stand-in for FcmBroadcastProcessor's continuation after starting the messaging service.
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/** On Android O and later an IllegalStateException result (402) falls back to the service connection, answering 403. */
public final class IntentFallback implements Continuation<Integer, Task<Integer>> {
    private final Context context;
    private final Intent intent;

    /** foreground only chose the wakeful send, which Firebase's processor decides for itself here. */
    public IntentFallback(Context context, Intent intent, boolean foreground) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public Task<Integer> then(Task<Integer> task) {
        if (Build.VERSION.SDK_INT < 26 || task.getResult() != 402) {
            return task;
        }
        return new ServiceConnectionBinder(context).send(intent).task.continueWith(DirectExecutors.DIRECT, done -> 403);
    }
}
