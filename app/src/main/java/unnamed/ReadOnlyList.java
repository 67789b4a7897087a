/*
 * Abstract List base that supports only reads. Iteration, sub-lists and list iterators are built
 * on ReadOnly helper classes, index search walks those iterators, and every index-based mutator
 * throws UnsupportedOperationException. Equality and hashing follow the java.util.List contract,
 * so an instance equals any List that holds equal elements in the same order.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class ReadOnlyList extends BaseCollection implements List {
  public ReadOnlyList() {}

  /**
   * The int argument is ignored.
   */
  public ReadOnlyList(int i) {}

  @Override
  public ListIterator listIterator() {
    return new ReadOnlyListIterator(this, 0);
  }

  @Override
  public ListIterator listIterator(int i) {
    return new ReadOnlyListIterator(this, i);
  }

  @Override
  public int indexOf(Object obj) {
    // Linear scan from the front. safeEquals lets both null elements and a null argument match,
    // and -1 means the value is absent.
    int i = 0;
    for (Iterator it = iterator(); it.hasNext(); ) {
      Object next = it.next();
      if (Equality.safeEquals(next, obj)) {
        return i;
      }
      i++;
    }
    return -1;
  }

  @Override // unnamed.BaseCollection
  public Iterator iterator() {
    return new ReadOnlyIterator(this, (byte) 0);
  }

  @Override
  public int lastIndexOf(Object obj) {
    // The scan starts past the end and walks backward. After previous(), nextIndex() is the index
    // that was just returned; for example, searching [a, b, a] for a gives 2.
    ListIterator listIterator = listIterator(size());
    while (listIterator.hasPrevious()) {
      if (Equality.safeEquals(listIterator.previous(), obj)) {
        return listIterator.nextIndex();
      }
    }
    return -1;
  }

  @Override
  public List subList(int i, int i2) {
    return new ReadOnlySubList(this, i, i2);
  }

  /**
   * The index-based mutators are final and always throw, so subclasses cannot enable them.
   */
  @Override
  public final void add(int inIndex, Object obj) {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }

  @Override
  public final boolean addAll(int inIndex, Collection collection) {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }

  @Override
  public final Object remove(int inIndex) {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }

  @Override
  public final Object set(int inIndex, Object obj) {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof List)) {
      return false;
    }
    List list = (List) obj;
    // Sizes are compared first, so the paired walk below never runs past the end of the other
    // list.
    if (size() != list.size()) {
      return false;
    }
    Iterator it = list.iterator();
    for (Object next : this) {
      if (!Equality.safeEquals(next, it.next())) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // For example, the list [1, 2] gives (1 * 31 + 1) * 31 + 2 = 994, which matches List.hashCode
    // for equal elements.
    int i = 1;
    for (Object obj : this) {
      i = (i * 31) + (obj != null ? obj.hashCode() : 0);
    }
    return i;
  }
}
