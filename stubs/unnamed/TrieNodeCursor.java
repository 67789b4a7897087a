// Stand-in for the persistent map's TrieNodeBaseIterator: a position in one node's buffer.
package unnamed;

public abstract class TrieNodeCursor {
    public Object[] buffer = new Object[0];
    public int index;

    public void reset(Object[] buffer) {
        this.buffer = buffer;
        this.index = 0;
    }

    public boolean hasCurrent() {
        return index < buffer.length;
    }

    public abstract Object current();
}
