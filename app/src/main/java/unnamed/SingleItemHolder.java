/*
 * ValueBase that holds an IntMap with exactly one entry: the given int key mapped to a KeyedEntry
 * of the callback and the scope.
 */
package unnamed;

public final class SingleItemHolder extends ValueBase {

  public final IntMap entries;

  public SingleItemHolder(Scope scope, ClickCallback
      clickCallback, int i) {
    super((byte) 0);
    IntMap map = new IntMap();
    map.put(i, new KeyedEntry(clickCallback, scope));
    this.entries = map;
  }

  @Override
  public final IntMap entries() {
    return this.entries;
  }
}
