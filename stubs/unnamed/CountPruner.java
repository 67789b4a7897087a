// Stand-in for Compose's SubcomposeSlotReusePolicy.getSlotsToRetain under its renamed name.
package unnamed;

public interface CountPruner {
    void decrementCounts(OrderedMultiSet set);
}
