// Stand-in for compose-runtime's SlotWriter, with the positions the reset step moves: groups and slots in two gap
// buffers, the current group and slot, the parent, the node count and the pending inserts.
package unnamed;

public class SlotEditor {
    public int insertCount;
    public int cursor;
    public int endPosition;
    public int groupCount;
    public int sourcePos;
    public int parentIndex;
    public int nodeCount;
    /** Slots in use plus the gap, and whether group marks wait to be recomputed. */
    public int slotCapacity;
    public boolean marksPending;

    public int totalSize() {
        return slotCapacity;
    }

    /** Recomputes the pending group marks. */
    public void clearPending() {
        marksPending = false;
    }
}
