// Stand-in for the shrunk static holder o50 as the frame clocks call it: g0 is kotlin's intercepted(continuation).
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class o50 {
    public static Continuation g0(Continuation continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }
}
