// Stand-in for the merged wrapper that kotlin's asSequence()/asIterable() put around a range (kind 0: a range's
// numbers in order).
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class RangeIterable implements Iterable<Object> {
    public final IntSpan span;
    public final byte kind;

    public RangeIterable(IntSpan span, byte kind) {
        this.span = span;
        this.kind = kind;
    }

    @Override
    public Iterator<Object> iterator() {
        return new Iterator<Object>() {
            private int next = span.start;
            private boolean more = !span.isEmpty();

            @Override
            public boolean hasNext() {
                return more;
            }

            @Override
            public Object next() {
                if (!more) {
                    throw new NoSuchElementException();
                }
                int value = next;
                more = value != span.last;
                next = value + span.step;
                return value;
            }
        };
    }
}
