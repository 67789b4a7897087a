// Stand-in for the ContinuationImpl of a suspending withFrameNanos: the clock it re-enters when resumed, the frame
// callback (onFrame), the result and the label (sign bit set once resumed).
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class AwaitFrameContinuation extends ContinuationFrame {
    public final FrameClock clock;
    public Function1 onFrame;
    public Object result;
    public int label;

    public AwaitFrameContinuation(FrameClock clock, Continuation completion) {
        super(completion);
        this.clock = clock;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return clock.awaitFrame(this, null);
    }
}
