// Stand-in for kotlinx.coroutines' SharedFlowImpl as a shared-flow slot uses it: the replay cursor, the lowest
// position a collector holds, and updateCollectorIndexLocked under the name takeRange.
package unnamed;

public class PositionBinding implements SlotOwner {
    public long cursor;
    public long limit = Long.MAX_VALUE;

    /**
     * A collector gave up the given position: the lowest held position moves up to the cursor. This flow keeps no
     * suspended emitters, so there are none to resume.
     */
    public ContinuationBase[] takeRange(long released) {
        if (released <= limit) {
            limit = cursor;
        }
        return new ContinuationBase[0];
    }
}
