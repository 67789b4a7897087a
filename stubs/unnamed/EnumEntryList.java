// Stand-in for kotlin.enums.EnumEntries (EnumEntriesList) under the name the code gives it: an enum's constants in
// declaration order, as an immutable list (FilterEntries is one).
package unnamed;

import java.util.AbstractList;

public class EnumEntryList extends AbstractList {
    private final Object[] values;

    public EnumEntryList(Object[] values) {
        this.values = values;
    }

    @Override
    public Object get(int index) {
        return values[index];
    }

    @Override
    public int size() {
        return values.length;
    }
}
