// Stand-in for kotlinx.coroutines' CancellableContinuationImpl under its shrunk name lp: the real one (mode first in
// its constructor; v: initCancellability, x: invokeOnCancellation, t: getResult; DispatchedTask's takeState,
// getExceptionalResult, getSuccessfulResult).
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class lp extends CancellableContinuationImpl<Object> {
    public lp(int mode, Continuation delegate) {
        super(delegate, mode);
    }

    public void v() {
        initCancellability();
    }

    public void x(Function1<? super Throwable, Unit> handler) {
        invokeOnCancellation(handler);
    }

    public Object t() {
        return getResult();
    }

    /** takeState. */
    public Object takeState() {
        return takeState$kotlinx_coroutines_core();
    }

    /** getExceptionalResult. */
    public Throwable getExceptionalResult(Object state) {
        return getExceptionalResult$kotlinx_coroutines_core(state);
    }

    /** getSuccessfulResult. */
    public Object getSuccessfulResult(Object state) {
        return getSuccessfulResult$kotlinx_coroutines_core(state);
    }
}
