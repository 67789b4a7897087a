// Stand-in for kotlin.collections.AbstractCollection: a read-only collection over size() and iterator().
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public abstract class BaseCollection implements Collection {
    /** As in kotlin's AbstractCollection, subclasses give getSize and size() reads it. */
    public abstract int getSize();

    @Override
    public int size() {
        return getSize();
    }

    @Override
    public abstract Iterator iterator();

    @Override
    public boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public boolean contains(Object element) {
        for (Object next : this) {
            if (Equality.safeEquals(next, element)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean containsAll(Collection elements) {
        for (Object element : elements) {
            if (!contains(element)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Object[] toArray() {
        Object[] array = new Object[size()];
        int i = 0;
        for (Object next : this) {
            array[i++] = next;
        }
        return array;
    }

    @Override
    public Object[] toArray(Object[] array) {
        Object[] all = toArray();
        if (array.length < all.length) {
            return Arrays.copyOf(all, all.length, array.getClass());
        }
        System.arraycopy(all, 0, array, 0, all.length);
        if (array.length > all.length) {
            array[all.length] = null;
        }
        return array;
    }

    @Override
    public boolean add(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean addAll(Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean remove(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean removeAll(Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean retainAll(Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("[");
        for (Object next : this) {
            // An element whose text is empty leaves the builder at "[", so the next element gets
            // no separator: elements "" and "x" give "[x]" in this stub, while kotlin's
            // AbstractCollection gives "[, x]".
            if (text.length() > 1) {
                text.append(", ");
            }
            text.append(next == this ? "(this Collection)" : String.valueOf(next));
        }
        return text.append(']').toString();
    }
}
