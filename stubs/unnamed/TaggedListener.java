// Stand-in for the merged gms OnCompleteListener lambdas; kind 6 is WakeLockHolder.completeWakefulIntent.
package unnamed;

import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TaggedListener implements OnCompleteListener<Object> {
    private static final String WAKEFUL = "com.google.firebase.iid.WakeLockHolder.wakefulintent";

    private final Intent intent;
    private final byte kind;

    public TaggedListener(Intent intent, byte kind) {
        this.intent = intent;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task<Object> task) {
        switch (kind) {
        case 6:
            synchronized (ProcessUtils.LOCK) {
                if (ProcessUtils.wakeLock != null && intent.getBooleanExtra(WAKEFUL, false)) {
                    intent.putExtra(WAKEFUL, false);
                    ProcessUtils.wakeLock.release();
                }
            }
            return;
        // Other merged kinds only throw here.
        default:
            throw new IllegalStateException("TaggedListener kind " + kind);
        }
    }
}
