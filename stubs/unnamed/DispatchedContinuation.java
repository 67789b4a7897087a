// Stand-in for kotlinx.coroutines' DispatchedContinuation: the continuation it dispatches (continuation) and its
// context's thread-context elements (countOrElement).
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ThreadContextKt;

public final class DispatchedContinuation implements Continuation<Object> {
    public final Continuation<Object> continuation;
    public final Object countOrElement;

    public DispatchedContinuation(Continuation<Object> continuation) {
        this.continuation = continuation;
        this.countOrElement = ThreadContextKt.threadContextElements(continuation.getContext());
    }

    @Override
    public CoroutineContext getContext() {
        return continuation.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        // Resumes the wrapped continuation straight away on the calling thread, unlike
        // kotlinx.coroutines' DispatchedContinuation, which sends the resume through its
        // dispatcher when that dispatcher needs dispatching.
        continuation.resumeWith(result);
    }
}
