/*
 * Immutable holder tying an owner, an integer id and a listener together.
 */
package unnamed;

public final class ConnectionEntry {
    public final Owner owner;
    public final int id;
    public final Listener listener;

    public ConnectionEntry(Owner owner, int id, Listener listener) {
        this.owner = owner;
        this.id = id;
        this.listener = listener;
    }
}
