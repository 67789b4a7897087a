// Stand-in for MapBuilder's merged iterator (kind 1: its keys), which can remove the key it last returned.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class KeyIterator implements Iterator<Object> {
    public final LinkedStore map;
    public final byte kind;
    public int index;
    public int last = -1;

    public KeyIterator(LinkedStore map, byte kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        return index < map.size;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        last = index++;
        return map.keys.get(last);
    }

    @Override
    public void remove() {
        if (last < 0) {
            throw new IllegalStateException("Call next() before removing element from the iterator.");
        }
        map.removeAt(last);
        // ArrayList shifts later keys down, so the next one now sits at last; MapBuilder leaves a
        // gap instead.
        index = last;
        last = -1;
    }
}
