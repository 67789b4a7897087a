// Stand-in for compose-runtime's SlotReader (with its SlotTable, a) under its shrunk name fz2, as the composition
// stack trace reads it. Groups are five ints each (key, flags, parent, size, first data slot); a flag marks an
// object key, another a node, another a group that holds marks. q = parent, a(group) = anchor, k/j = has object key,
// p = object key, i = key, h = a data slot, d = contains marks, a.g = source information.
package unnamed;

public final class fz2 {
    public static final int OBJECT_KEY = 0x20000000;
    public static final int MARKS = 0x04000000;

    public final int[] b;
    public final Object[] slots;
    public final SlotTableInfo a;

    public fz2(int[] groups, Object[] slots, SlotTableInfo table) {
        this.b = groups;
        this.slots = slots;
        this.a = table;
    }

    public int q(int group) {
        return b[group * 5 + 2];
    }

    public SlotAnchor a(int group) {
        return new SlotAnchor(group);
    }

    public boolean k(int group) {
        return (b[group * 5 + 1] & OBJECT_KEY) != 0;
    }

    public boolean j(int group) {
        return k(group);
    }

    public Object p(int[] groups, int group) {
        return slots[groups[group * 5 + 4]];
    }

    public int i(int group) {
        return b[group * 5];
    }

    public Object h(int group, int index) {
        return slots[b[group * 5 + 4] + (k(group) ? 1 : 0) + index];
    }

    public boolean d(int group) {
        return (b[group * 5 + 1] & MARKS) != 0;
    }

    /** The table's source information per group. */
    public static final class SlotTableInfo {
        private final java.util.Map<Integer, Object> sourceInformation;

        public SlotTableInfo(java.util.Map<Integer, Object> sourceInformation) {
            this.sourceInformation = sourceInformation;
        }

        public Object g(int group) {
            return sourceInformation.get(group);
        }
    }
}
