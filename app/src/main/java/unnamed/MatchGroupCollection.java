/*
 * Read-only collection over one of two sources chosen by kind. With kind 0 it holds the groups of
 * a regex match, indexed from 0 for the whole match; with any other kind, the values of a TrieMap.
 * Size, membership, emptiness and iteration each dispatch on kind.
 */
package unnamed;

import java.util.Iterator;
import java.util.Objects;
import java.util.regex.Matcher;

public final class MatchGroupCollection extends BaseCollection {
    public final byte kind;
    public final Object source;

    public MatchGroupCollection(Object obj, byte b) {
        super();
        this.kind = b;
        this.source = obj;
    }

    @Override
    public final int getSize() {
        byte b = this.kind;
        Object obj = this.source;
        if (b != 0) {
            return ((TrieMap) obj).count;
        }
        // groupCount leaves out group 0, the whole match, so a pattern with two groups gives size
        // 3.
        return ((MatcherResult) obj).matcher.groupCount() + 1;
    }

    /**
     * A group that took no part in the match has start -1, so null is returned instead of a
     * GroupMatch.
     */
    public final GroupMatch getGroup(int i) {
        Matcher matcher = ((MatcherResult) this.source).matcher;
        IntSpan range = RangeMath.until(matcher.start(i), matcher.end(i));
        if (range.start >= 0) {
            return new GroupMatch(Objects.requireNonNull(matcher.group(i)), range);
        }
        return null;
    }

    @Override
    public final boolean contains(Object obj) {
        byte b = this.kind;
        Object obj2 = this.source;
        if (b != 0) {
            return ((TrieMap) obj2).containsValue(obj);
        }
        // Only null or a GroupMatch can be a group; any other type returns false before the
        // superclass search.
        if (obj != null && !(obj instanceof GroupMatch)) {
            return false;
        }
        return super.contains((GroupMatch) obj);
    }

    @Override
    public final boolean isEmpty() {
        if (this.kind != 0) {
            return super.isEmpty();
        }
        // A match always has group 0, so the kind 0 view is never empty.
        return false;
    }

    @Override
    public final Iterator iterator() {
        byte b = this.kind;
        Object obj = this.source;
        if (b == 0) {
            Object empty = IntSpan.EMPTY;
            int last = size() - 1;
            // Indices 0 through size-1 are mapped through a GroupLookup over this collection and
            // iterated as a sequence.
            IntSpan span = new IntSpan(0, last, 1);
            RangeIterable indices = new RangeIterable(span, (byte) 0);
            GroupLookup lookup = new GroupLookup(this, (byte) 18);
            MappedSequence sequence = new MappedSequence(indices, lookup, (byte) 1);
            return new SequenceIterator(sequence);
        }
        TrieNode root = ((TrieMap) obj).root;
        // The TrieMap values iterator starts at the root with an array of eight fresh ValueCursor
        // objects.
        TrieNodeCursor[] cursors = new TrieNodeCursor[8];
        for (int i = 0; i < 8; i++) {
            cursors[i] = new ValueCursor((byte) 2);
        }
        return new TrieValuesIterator(root, cursors);
    }
}
