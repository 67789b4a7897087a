// Stand-in for androidx.collection's SparseArrayCompat (the real one keeps its arrays in synthetic fields Java
// can't name): values by int key, removed slots marked DELETED and squeezed out (garbage) before the next read by
// position.
package unnamed;

public class SparseEntries {
    public int[] keys = new int[0];
    public Object[] values = new Object[0];
    public int count;
    public boolean garbage;

    public int size() {
        compact();
        return count;
    }

    public Object valueAt(int index) {
        compact();
        return values[index];
    }

    private void compact() {
        if (!garbage) return;
        int kept = 0;
        for (int i = 0; i < count; i++) {
            if (values[i] != Sentinels.DELETED) {
                keys[kept] = keys[i];
                values[kept++] = values[i];
            }
        }
        for (int i = kept; i < count; i++) values[i] = null;
        count = kept;
        garbage = false;
    }
}
