/*
 * Iterable view over a GroupTable that starts at one index and is identified by a GroupPath. Each
 * iterator call creates a new IndexedIterator over the same table, start and key. Two views are
 * equal when they share the same table instance, the same start index and an equal key.
 */
package unnamed;

import java.util.Iterator;

public final class IndexedSequence implements GroupNode, Iterable, SequenceMarker {

  public final GroupPath key;
  public final int startIndex;
  public final GroupTable owner;

  /**
   * The source-info argument is not stored; the iterator receives null in its place.
   */
  public IndexedSequence(GroupTable owner, int startIndex, SourceInfo sourceLocation, GroupPath key) {
    this.owner = owner;
    this.startIndex = startIndex;
    this.key = key;
  }

  @Override
  public final boolean equals(Object obj) {
    if ((obj instanceof IndexedSequence)) {
      IndexedSequence other = (IndexedSequence) obj;
      return other.startIndex == this.startIndex && other.owner == this.owner &&
          other.key.equals(this.key);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // For example, key hash 1, owner hash 2 and start 3 give (2 + 93) * 31 + 1 = 2946.
    return this.key.hashCode() + ((this.owner.hashCode() + (this.startIndex * 31)) *
        31);
  }

  @Override
  public final Iterator iterator() {
    return new IndexedIterator(this.owner, this.startIndex, null, this.key);
  }
}
