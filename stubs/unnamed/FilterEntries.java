// Stand-in for kotlin.enums.EnumEntries under the renamed name FilterEntries (an enum's entries as a read-only
// list), and its iterator under the renamed merged name EntryIterator.
package unnamed;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.List;

public final class FilterEntries extends AbstractList<Object> {
    private final List<Object> values;

    public FilterEntries(Object[] values) {
        this.values = Arrays.asList(values);
    }

    @Override
    public Object get(int index) {
        return values.get(index);
    }

    @Override
    public int size() {
        return values.size();
    }
}
