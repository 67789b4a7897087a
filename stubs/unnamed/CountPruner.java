// Stand-in for Compose's SubcomposeSlotReusePolicy.getSlotsToRetain.
package unnamed;

public interface CountPruner {
    void decrementCounts(OrderedMultiSet set);
}
