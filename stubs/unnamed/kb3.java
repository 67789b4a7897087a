// Stand-in for kotlinx.coroutines' thread-context functions under the shrunk holder kb3: c = updateThreadContext,
// a(context, old) = restoreThreadContext, a = NO_THREAD_ELEMENTS (the real ones).
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ThreadContextKt;

public final class kb3 {
    public static final Object a = ThreadContextKt.NO_THREAD_ELEMENTS;

    public static Object c(CoroutineContext context, Object countOrElement) {
        return ThreadContextKt.updateThreadContext(context, countOrElement);
    }

    public static void a(CoroutineContext context, Object oldState) {
        ThreadContextKt.restoreThreadContext(context, oldState);
    }
}
