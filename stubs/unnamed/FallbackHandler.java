// Stand-in for androidx.navigationevent's fallback handler: the action run when no handler takes a back event.
package unnamed;

public final class FallbackHandler {
    public final Runnable action;

    public FallbackHandler(Runnable action) {
        this.action = action;
    }
}
