// Stand-in for kotlin.collections.AbstractList.SubList: a read-only view of a range of a list.
package unnamed;

import java.util.List;

public final class ReadOnlySubList extends ReadOnlyList {
    private final List list;
    private final int from;
    private final int size;

    public ReadOnlySubList(List list, int from, int to) {
        // When from exceeds to, this throws IndexOutOfBoundsException, unlike kotlin's
        // AbstractList.SubList, which throws IllegalArgumentException there.
        if (from < 0 || to > list.size() || from > to) {
            throw new IndexOutOfBoundsException("fromIndex: " + from + ", toIndex: " + to + ", size: " + list.size());
        }
        this.list = list;
        this.from = from;
        this.size = to - from;
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
        return list.get(from + index);
    }

    @Override
    public int getSize() {
        return size;
    }
}
