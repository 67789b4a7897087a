// Stand-in for the LongSparseArray of pointer changes, read by position.
package unnamed;

import java.util.ArrayList;

public final class Entries {
    public final ArrayList<Entry> items = new ArrayList<>();

    public int size() {
        return items.size();
    }

    public Object get(int index) {
        return items.get(index);
    }
}
