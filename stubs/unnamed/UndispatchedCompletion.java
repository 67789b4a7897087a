// Stand-in for kotlinx.coroutines' UndispatchedCoroutine (clearThreadContext) and its updateUndispatchedCompletion.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.UndispatchedCoroutine;

public final class UndispatchedCompletion {
    private final UndispatchedCoroutine coroutine;

    public UndispatchedCompletion(UndispatchedCoroutine coroutine) {
        this.coroutine = coroutine;
    }

    public static UndispatchedCompletion updateUndispatchedCompletion(Continuation continuation, CoroutineContext context, Object oldValue) {
        UndispatchedCoroutine coroutine = CoroutineContextKt.updateUndispatchedCompletion(continuation, context, oldValue);
        return coroutine == null ? null : new UndispatchedCompletion(coroutine);
    }

    public boolean clearThreadContext() {
        return coroutine.clearThreadContext();
    }
}
