// Stand-in for TransformingSequence's iterator: the source's items, each through the transform.
package unnamed;

import java.util.Iterator;

/**
 * Takes the source iterator once, then maps each item through the transform as next() is called.
 */
public final class SequenceIterator implements Iterator<Object> {
    public final MappedSequence sequence;
    public final Iterator<Object> source;

    public SequenceIterator(MappedSequence sequence) {
        this.sequence = sequence;
        this.source = sequence.source.iterator();
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public Object next() {
        return sequence.transform.invoke(source.next());
    }
}
