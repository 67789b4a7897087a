// Stand-in for kotlinx.coroutines' internal AbstractSharedFlowSlot (allocateLocked, freeLocked) under the names
// CursorState overrides.
package unnamed;

public abstract class SlotBase {
    public abstract boolean accept(SlotOwner owner);

    public abstract ContinuationBase[] drain(SlotOwner owner);
}
