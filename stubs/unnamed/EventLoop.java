// Stand-in for kotlinx.coroutines' EventLoop: the thread's real event loop as a dispatcher (incrementUseCount,
// decrementUseCount, processNextEvent; EVENT_LOOP_KEY is only read).
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public final class EventLoop extends CoroutineDispatcher {
    public static final int EVENT_LOOP_KEY = 0;

    private final kotlinx.coroutines.EventLoop loop;

    public EventLoop(kotlinx.coroutines.EventLoop loop) {
        this.loop = loop;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        loop.dispatch(context, block);
    }

    public void incrementUseCount(boolean unconfined) {
        loop.incrementUseCount(unconfined);
    }

    public void decrementUseCount(boolean unconfined) {
        loop.decrementUseCount(unconfined);
    }

    public long processNextEvent() {
        return loop.processNextEvent();
    }
}
