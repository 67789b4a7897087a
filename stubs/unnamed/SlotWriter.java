// Stand-in for compose-runtime's SlotWriter, as the composition stack trace reads it: the group array (five ints a
// group, as SlotReader's), the parent being written, the current slot and the deferred slot writes.
package unnamed;

import androidx.collection.MutableIntObjectMap;

public final class SlotWriter {
    public final int[] groups;
    public final Object[] slots;
    public boolean closed;
    public int parent = -1;
    public int currentSlot;
    public MutableIntObjectMap deferredSlotWrites;

    public SlotWriter(int[] groups, Object[] slots) {
        this.groups = groups;
        this.slots = slots;
    }

    public int size() {
        return groups.length / 5;
    }

    public int parentOf(int[] groups, int group) {
        return groups[group * 5 + 2];
    }

    public int dataIndex(int[] groups, int address) {
        return groups[address * 5 + 4];
    }

    public int groupIndexToAddress(int group) {
        return group;
    }

    public Object groupObjectKey(int group) {
        return slots[groups[group * 5 + 4]];
    }

    public int groupKey(int group) {
        return groups[group * 5];
    }

    public Object sourceInformationOf(int group) {
        return null;
    }

    public SlotAnchor anchor(int group) {
        return new SlotAnchor(group);
    }
}
