// Stand-in for the flow that owns shared-flow slots (kotlinx.coroutines' AbstractSharedFlow), as SlotBase takes it.
package unnamed;

public interface SlotOwner {
}
