// Stand-in for Compose's InternalPointerEvent: the pointer changes of one event, and whether movement consumption
// is suppressed.
package unnamed;

public final class PointerBatch {
    public final Entries entries;
    public final boolean complete;

    public PointerBatch(Entries entries, boolean complete) {
        this.entries = entries;
        this.complete = complete;
    }
}
