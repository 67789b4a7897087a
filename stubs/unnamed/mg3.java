// Stand-in for kotlinx.coroutines' UndispatchedCoroutine under its shrunk name mg3 (n0 = clearThreadContext).
package unnamed;

import kotlinx.coroutines.UndispatchedCoroutine;

public final class mg3 {
    private final UndispatchedCoroutine coroutine;

    public mg3(UndispatchedCoroutine coroutine) {
        this.coroutine = coroutine;
    }

    public boolean n0() {
        return coroutine.clearThreadContext();
    }
}
