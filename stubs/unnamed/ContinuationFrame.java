// Stand-in for kotlin.coroutines.jvm.internal.ContinuationImpl as well (see ContinuationBase): the real one, so a frame
// is resumed through its invokeSuspend.
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class ContinuationFrame extends ContinuationBase {
    public ContinuationFrame(Continuation completion) {
        super(completion);
    }
}
