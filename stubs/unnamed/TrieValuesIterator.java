// Stand-in for the persistent map's PersistentHashMapValuesIterator: walks the root node's values through its
// first cursor.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class TrieValuesIterator implements Iterator<Object> {
    public final TrieNodeCursor[] path;

    public TrieValuesIterator(TrieNode root, TrieNodeCursor[] path) {
        this.path = path;
        path[0].reset(root.buffer);
    }

    @Override
    public boolean hasNext() {
        return path[0].hasCurrent();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        Object value = path[0].current();
        path[0].index += 2;
        return value;
    }
}
