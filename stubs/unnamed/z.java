// Stand-in for the iterator of kotlin.collections.AbstractList (an enum's entries) under the shrunk name z that
// AppUtils gives it (kind 0): the same iterator as ReadOnlyIterator and EntryIterator.
package unnamed;

import java.util.List;

public final class z extends ReadOnlyIterator {
    public z(List<?> list, byte kind) {
        super(list, kind);
    }
}
