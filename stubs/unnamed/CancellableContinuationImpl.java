// Stand-in for kotlinx.coroutines' CancellableContinuationImpl as the frame clocks use it: the real one (mode first in
// its constructor; setUpCancellability: initCancellability, resultOrSuspended: getResult; DispatchedTask's takeState,
// getExceptionalResult, getSuccessfulResult).
package unnamed;

import kotlin.coroutines.Continuation;

public final class CancellableContinuationImpl extends kotlinx.coroutines.CancellableContinuationImpl<Object> {
    public CancellableContinuationImpl(int mode, Continuation delegate) {
        super(delegate, mode);
    }

    public void setUpCancellability() {
        initCancellability();
    }

    public Object resultOrSuspended() {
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
