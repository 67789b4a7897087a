// Stand-in for Compose's SubcomposeSlotReusePolicy.SlotIdsSet over an insertion-ordered set.
package unnamed;

/**
 * remove unlinks only the first equal key from the table's chain and clears that slot's key,
 * giving false when none matches.
 */
public final class OrderedMultiSet {
    public final LinkedTable table = new LinkedTable();

    public boolean remove(Object element) {
        LinkedTable table = this.table;
        for (int index = table.head; index != Integer.MAX_VALUE; ) {
            long link = table.links[index];
            int next = (int) (link >> 31 & 0x7fffffffL);
            if (EqualityUtils.safeEquals(table.keys[index], element)) {
                int previous = (int) (link & 0x7fffffffL);
                if (previous == Integer.MAX_VALUE) {
                    table.head = next;
                } else {
                    table.links[previous] = table.links[previous] & ~(0x7fffffffL << 31) | (long) next << 31;
                }
                if (next != Integer.MAX_VALUE) {
                    table.links[next] = table.links[next] & ~0x7fffffffL | previous;
                }
                table.keys[index] = null;
                return true;
            }
            index = next;
        }
        return false;
    }
}
