// Stand-in for androidx.collection's MutableOrderedScatterSet storage.
package unnamed;

/** Keys, and per slot a link word: previous slot in bits 0-30, next in 31-61; Integer.MAX_VALUE ends the chain. */
public final class LinkedTable {
    public Object[] keys = new Object[0];
    public long[] links = new long[0];
    public int head = Integer.MAX_VALUE;
}
