// Stand-in for compose-runtime's SlotWriter under its shrunk name jz, as the composition stack trace reads it: w =
// closed, o() = size, v = the parent being written, D = a group's parent, i = the current slot, M = a group's first
// data slot, q = a group's address, s = the deferred slot writes (MutableIntObjectMap) and s(group) its object key, r = key, N =
// source information, b(group) = anchor, b = the group array (five ints a group, as SlotReader's).
package unnamed;

import androidx.collection.MutableIntObjectMap;

public final class jz {
    public final int[] b;
    public final Object[] slots;
    public boolean w;
    public int v = -1;
    public int i;
    public MutableIntObjectMap s;

    public jz(int[] groups, Object[] slots) {
        this.b = groups;
        this.slots = slots;
    }

    public int o() {
        return b.length / 5;
    }

    public int D(int[] groups, int group) {
        return groups[group * 5 + 2];
    }

    public int M(int[] groups, int address) {
        return groups[address * 5 + 4];
    }

    public int q(int group) {
        return group;
    }

    public Object s(int group) {
        return slots[b[group * 5 + 4]];
    }

    public int r(int group) {
        return b[group * 5];
    }

    public Object N(int group) {
        return null;
    }

    public SlotAnchor b(int group) {
        return new SlotAnchor(group);
    }
}
