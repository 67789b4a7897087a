// Stand-in for Compose's PointerInputChange: id, type, pressed now (stale) and before (dirty), positions as packed
// offsets, and whether it was consumed.
package unnamed;

public final class Entry {
    public long key;
    public int flags;
    public boolean stale;
    public boolean dirty;
    public long target;
    public long previousTarget;
    public boolean consumed;

    public boolean isBlocked() {
        return consumed;
    }
}
