// Stand-in for kotlin.coroutines.jvm.internal.ContinuationImpl: the real class, so a suspend call's state machine runs
// as the compiler's own does.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class ContinuationBase extends ContinuationImpl {
    public ContinuationBase(Continuation completion) {
        super(completion);
    }
}
