// Stand-in for the iterator of kotlin.collections.AbstractList over an enum's entries (kind 0: a list iterator from
// the start): the same iterator as ReadOnlyIterator.
package unnamed;

import java.util.List;

public final class EntryIterator extends ReadOnlyIterator {
    public EntryIterator(List<?> list, byte kind) {
        super(list, kind);
    }
}
