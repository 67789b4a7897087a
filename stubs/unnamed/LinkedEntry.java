// Stand-in for androidx.arch.core's SafeIterableMap.Entry: a key and value linked to their neighbours.
package unnamed;

public final class LinkedEntry {
    public final Object key;
    public Object value;
    public LinkedEntry nextEntry;
    public LinkedEntry previousEntry;

    public LinkedEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
