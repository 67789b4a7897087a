// Stand-in for kotlin.collections.builders.MapBuilder as a set builder uses it: keys in insertion order, a
// shared frozen EMPTY, and the index-based calls.
package unnamed;

import java.util.ArrayList;

public final class LinkedStore {
    public static final LinkedStore EMPTY = new LinkedStore(true);
    public final ArrayList<Object> keys = new ArrayList<>();
    public final boolean frozen;
    public int size;

    public LinkedStore() {
        this(false);
    }

    private LinkedStore(boolean frozen) {
        this.frozen = frozen;
    }

    public void checkMutable() {
        if (frozen) {
            throw new UnsupportedOperationException();
        }
    }

    /** The new key's index, or -(index + 1) when the key is there already. */
    public int addKey(Object key) {
        checkMutable();
        int index = keys.indexOf(key);
        if (index >= 0) {
            return -index - 1;
        }
        keys.add(key);
        size = keys.size();
        return size - 1;
    }

    public int findKey(Object key) {
        return keys.indexOf(key);
    }

    public boolean containsKey(Object key) {
        return findKey(key) >= 0;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    public void removeAt(int index) {
        checkMutable();
        keys.remove(index);
        size = keys.size();
    }

    public void clear() {
        checkMutable();
        keys.clear();
        size = 0;
    }
}
