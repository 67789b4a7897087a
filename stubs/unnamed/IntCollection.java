// Stand-in for androidx.collection's MutableIntSet: hands on to the real set.
package unnamed;

import androidx.collection.MutableIntSet;

public final class IntCollection {
    public final MutableIntSet set;

    public IntCollection(int initialCapacity) {
        set = new MutableIntSet(initialCapacity);
    }

    public boolean add(int element) {
        return set.add(element);
    }
}
