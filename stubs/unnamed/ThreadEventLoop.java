// Stand-in for kotlinx.coroutines' ThreadLocalEventLoop: the thread's event loop (getEventLoop), kept in ref (its
// thread local).
package unnamed;

import kotlinx.coroutines.ThreadLocalEventLoop;

public final class ThreadEventLoop {
    public static final ThreadLocal<EventLoop> ref = new ThreadLocal<>();

    public static EventLoop getEventLoop() {
        EventLoop loop = ref.get();
        if (loop == null) {
            loop = new EventLoop(ThreadLocalEventLoop.INSTANCE.getEventLoop$kotlinx_coroutines_core());
            ref.set(loop);
        }
        return loop;
    }
}
