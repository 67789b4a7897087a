// Stand-in for androidx.navigationevent's dispatcher engine: it keeps the fallback run when no handler takes a back
// event.
package unnamed;

public final class DispatchEngine {
    public final Object fallback;

    public DispatchEngine(FallbackHandler fallback) {
        this.fallback = fallback;
    }
}
