// Stand-in for the persistent map's TrieNodeValuesIterator (kind 2 of a merged cursor): reads the value at its place.
package unnamed;

public final class ValueCursor extends TrieNodeCursor {
    public final byte kind;

    public ValueCursor(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object current() {
        return buffer[index + 1];
    }
}
