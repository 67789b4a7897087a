/*
 * Walks linked entries from next to last: forward through nextEntry when direction is 0, backward
 * through previousEntry otherwise. It stays valid when entries are removed during the walk,
 * because onNodeRemoved moves both markers off the removed node.
 */
package unnamed;

import java.util.Iterator;

public final class LinkedNodeIterator extends NodeRemovalListener implements Iterator {
    public final byte direction;
    public LinkedEntry last;
    public LinkedEntry next;

    public LinkedNodeIterator(LinkedEntry start, LinkedEntry end, byte b) {
        super();
        this.direction = b;
        this.last = end;
        this.next = start;
    }

    @Override
    public final void onNodeRemoved(LinkedEntry entry) {
        LinkedEntry last = this.last;
        // Removing the only remaining entry, which is both next and last, clears both markers and
        // ends the walk.
        if (last == entry && entry == this.next) {
            this.next = null;
            this.last = null;
            last = null;
        }
        // Example: walking A, B, C forward with next at B and last at C, removing C moves last to
        // B, so the next call to next() returns B and ends the walk.
        if (last == entry) {
            // step the end marker backwards against the iteration direction
            if (this.direction == 0) {
                last = last.previousEntry;
            } else {
                last = last.nextEntry;
            }
            this.last = last;
        }
        LinkedEntry next = this.next;
        if (next == entry) {
            // A removed next entry is skipped by stepping on, unless it was already last, in which
            // case the walk ends.
            this.next = next != last && last != null ? nextInDirection(next) : null;
        }
    }

    public final LinkedEntry nextInDirection(LinkedEntry entry) {
        if (this.direction == 0) {
            return entry.nextEntry;
        }
        return entry.previousEntry;
    }

    @Override
    public final boolean hasNext() {
        return this.next != null;
    }

    @Override
    public final Object next() {
        LinkedEntry next = this.next;
        LinkedEntry last = this.last;
        // Returns the current entry and advances; once the returned entry is last, or last is
        // null, hasNext becomes false.
        this.next = next != last && last != null ? nextInDirection(next) : null;
        return next;
    }
}
