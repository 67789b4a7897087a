// Stand-in for Compose's embedded PersistentHashMap as its values view reads it: the root node, the entry count
// and containsValue.
package unnamed;

public final class TrieMap {
    public final TrieNode root;
    public final int count;

    public TrieMap(TrieNode root) {
        this.root = root;
        this.count = root.buffer.length / 2;
    }

    public boolean containsValue(Object value) {
        Object[] buffer = root.buffer;
        for (int i = 1; i < buffer.length; i += 2) {
            if (Equality.safeEquals(buffer[i], value)) {
                return true;
            }
        }
        return false;
    }
}
