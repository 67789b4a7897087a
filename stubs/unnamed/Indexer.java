// Stand-in for Compose's LazyLayoutNearestRangeState as a scroll position updates it.
package unnamed;

public interface Indexer {
    void update(int index);
}
