// Stand-in for kotlinx.coroutines' ThreadLocalEventLoop under the shrunk holder lb3: the thread's event loop (a()),
// kept in a (its thread local).
package unnamed;

import kotlinx.coroutines.ThreadLocalEventLoop;

public final class lb3 {
    public static final ThreadLocal<yf0> a = new ThreadLocal<>();

    public static yf0 a() {
        yf0 loop = a.get();
        if (loop == null) {
            loop = new yf0(ThreadLocalEventLoop.INSTANCE.getEventLoop$kotlinx_coroutines_core());
            a.set(loop);
        }
        return loop;
    }
}
