// Stand-in for compose-runtime's SlotReader (with its SlotTable), as the composition stack trace reads it. Groups
// are five ints each (key, flags, parent, size, first data slot); a flag marks an object key, another a node,
// another a group that holds marks.
package unnamed;

public final class SlotReader {
    public static final int OBJECT_KEY = 0x20000000;
    public static final int MARKS = 0x04000000;

    public final int[] groups;
    public final Object[] slots;
    public final SlotTableInfo table;

    public SlotReader(int[] groups, Object[] slots, SlotTableInfo table) {
        this.groups = groups;
        this.slots = slots;
        this.table = table;
    }

    public int parent(int group) {
        return groups[group * 5 + 2];
    }

    public SlotAnchor anchor(int group) {
        return new SlotAnchor(group);
    }

    public boolean hasObjectKey(int group) {
        return (groups[group * 5 + 1] & OBJECT_KEY) != 0;
    }

    public Object groupObjectKey(int[] groups, int group) {
        return slots[groups[group * 5 + 4]];
    }

    public int groupKey(int group) {
        return groups[group * 5];
    }

    public Object groupGet(int group, int index) {
        return slots[groups[group * 5 + 4] + (hasObjectKey(group) ? 1 : 0) + index];
    }

    public boolean containsMark(int group) {
        return (groups[group * 5 + 1] & MARKS) != 0;
    }

    /** The table's source information per group. */
    public static final class SlotTableInfo {
        private final java.util.Map<Integer, Object> sourceInformation;

        public SlotTableInfo(java.util.Map<Integer, Object> sourceInformation) {
            this.sourceInformation = sourceInformation;
        }

        public Object sourceInformationOf(int group) {
            return sourceInformation.get(group);
        }
    }
}
