// Stand-in for androidx.collection's IntObjectMap as a filter of ids (contains, named accepts): hands on to the real
// map.
package unnamed;

import androidx.collection.IntObjectMap;

public final class IdFilter {
    public final IntObjectMap map;

    public IdFilter(IntObjectMap map) {
        this.map = map;
    }

    public boolean accepts(int id) {
        return map.contains(id);
    }
}
