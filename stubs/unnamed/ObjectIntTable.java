// Stand-in for androidx.collection's MutableObjectIntMap.
package unnamed;

import java.util.Arrays;

/** find gives a slot into values, or -1; put takes (value, key) as the code calls it. */
public final class ObjectIntTable {
    public Object[] keys = new Object[8];
    public int[] values = new int[8];
    private int size;

    public int find(Object key) {
        for (int i = 0; i < size; i++) {
            if (EqualityUtils.safeEquals(keys[i], key)) {
                return i;
            }
        }
        return -1;
    }

    public void put(int value, Object key) {
        int slot = find(key);
        if (slot < 0) {
            if (size == keys.length) {
                keys = Arrays.copyOf(keys, size * 2);
                values = Arrays.copyOf(values, size * 2);
            }
            slot = size++;
            keys[slot] = key;
        }
        values[slot] = value;
    }

    public void clear() {
        Arrays.fill(keys, 0, size, null);
        size = 0;
    }
}
