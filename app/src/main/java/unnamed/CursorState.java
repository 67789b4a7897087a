package unnamed;

public final class CursorState extends SlotBase {

    public long position = -1L;

    public Token pending;

    /** Takes the owner's current cursor; fails when this slot already holds a position. */
    @Override
    public boolean accept(SlotOwner needed) {
        PositionBinding needy = (PositionBinding) needed;
        // A negative position means the slot is free. It holds at most one position at a time.
        if (position >= 0L)
            return false;

        var l = needy.cursor;
        // Lowers the owner's limit to the taken cursor, so the limit is never above a held
        // position.
        if (l < needy.limit)
            needy.limit = l;

        position = l;
        return true;
    }

    /** Frees this slot and returns what the owner hands back for the released position. */
    @Override
    public ContinuationBase[] drain(SlotOwner granted) {
        PositionBinding finished = (PositionBinding) granted;

        var l = position;
        // Reset to -1 before takeRange so the slot is already free again.
        position = -1L;
        pending = null;

        return finished.takeRange(l);
    }
}
