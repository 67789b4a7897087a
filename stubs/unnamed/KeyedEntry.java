// Stand-in for the unidentified entry that SingleItemHolder keeps under its key: a callback and its scope.
package unnamed;

public final class KeyedEntry {
    public final ClickCallback callback;
    public final Scope scope;

    public KeyedEntry(ClickCallback callback, Scope scope) {
        this.callback = callback;
        this.scope = scope;
    }
}
