/*
 * Wraps a ScopeDelegate in a ScopeBase subclass, keeping it as delegate.
 */
package unnamed;

public final class ScopeWrapper extends ScopeBase {
    public final ScopeDelegate delegate;

    public ScopeWrapper(ScopeDelegate delegate) {
        this.delegate = delegate;
    }
}
