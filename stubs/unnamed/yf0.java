// Stand-in for kotlinx.coroutines' EventLoop under its shrunk name yf0: the thread's real event loop as a dispatcher
// (K/I = increment/decrementUseCount, L = processNextEvent; k is read only).
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.EventLoop;

public final class yf0 extends CoroutineDispatcher {
    public static final int k = 0;

    private final EventLoop loop;

    public yf0(EventLoop loop) {
        this.loop = loop;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        loop.dispatch(context, block);
    }

    public void K(boolean unconfined) {
        loop.incrementUseCount(unconfined);
    }

    public void I(boolean unconfined) {
        loop.decrementUseCount(unconfined);
    }

    public long L() {
        return loop.processNextEvent();
    }
}
