// Stand-in for kotlinx.coroutines' DispatchedContinuation under its shrunk name v90: the continuation it dispatches
// (j) and its context's thread-context elements (l).
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ThreadContextKt;

public final class v90 implements Continuation<Object> {
    public final Continuation<Object> j;
    public final Object l;

    public v90(Continuation<Object> continuation) {
        this.j = continuation;
        this.l = ThreadContextKt.threadContextElements(continuation.getContext());
    }

    @Override
    public CoroutineContext getContext() {
        return j.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        j.resumeWith(result);
    }
}
