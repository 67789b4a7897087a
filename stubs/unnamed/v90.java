// Stand-in for kotlinx.coroutines' DispatchedContinuation under its shrunk name v90: the continuation it dispatches
// (j) and its context's thread-context elements (l).
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ThreadContextKt;

public final class v90 implements Continuation<Object> {
    public final j10 j;
    public final Object l;

    public v90(j10 continuation) {
        this.j = continuation;
        this.l = ThreadContextKt.threadContextElements(continuation.f());
    }

    @Override
    public CoroutineContext getContext() {
        return j.f();
    }

    @Override
    public void resumeWith(Object result) {
        j.h(result);
    }
}
