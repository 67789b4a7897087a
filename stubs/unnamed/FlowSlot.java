// Stand-in for kotlinx.coroutines' internal StateFlowSlot, held by a StateFlow collect frame (no members are called).
package unnamed;

public final class FlowSlot {
}
