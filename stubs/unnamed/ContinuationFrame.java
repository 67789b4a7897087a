// Stand-in for kotlin.coroutines.jvm.internal.ContinuationImpl under the renamed name ContinuationFrame: the real one,
// so a frame is resumed through its invokeSuspend.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class ContinuationFrame extends ContinuationImpl {
    public ContinuationFrame(Continuation completion) {
        super(completion);
    }
}
