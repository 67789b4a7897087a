// Stand-in for kotlin.coroutines.intrinsics' COROUTINE_SUSPENDED, held by SuspendMarker: the real marker.
package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class SuspendMarker {
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();
}
