// Stand-in for a merged gms Continuation that also holds Kotlin's outlined NoWhenBranchMatchedException thrower.
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import kotlin.NoWhenBranchMatchedException;

/** Kind 26 is FcmBroadcastProcessor's bind result, always -1. */
public final class TaggedCallback implements Continuation<Object, Object> {
    private final byte kind;

    public TaggedCallback(byte kind) {
        this.kind = kind;
    }

    public static void noMatch() {
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public Object then(Task<Object> task) {
        switch (kind) {
        case 26:
            return -1;
        default:
            throw new IllegalStateException("TaggedCallback kind " + kind);
        }
    }
}
