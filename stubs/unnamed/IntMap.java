// Stand-in for androidx.collection.MutableIntObjectMap: hands on to the real map.
package unnamed;

import androidx.collection.MutableIntObjectMap;

public final class IntMap {
    public final MutableIntObjectMap<Object> map = new MutableIntObjectMap<>(6);

    public void put(int key, Object value) {
        map.set(key, value);
    }
}
