// Stand-in for the ContinuationImpl of a suspending withFrameNanos under its shrunk name g72: the clock it re-enters
// when resumed, the frame callback (i), the result (j) and the label (l, sign bit set once resumed).
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class g72 extends ContinuationFrame {
    public final FrameClock clock;
    public Function1 i;
    public Object j;
    public int l;

    public g72(FrameClock clock, Continuation completion) {
        super(completion);
        this.clock = clock;
    }

    @Override
    public Object invokeSuspend(Object result) {
        j = result;
        l |= Integer.MIN_VALUE;
        return clock.awaitFrame(this, null);
    }
}
