// Stand-in for compose ui's pointer input internals on packed longs: PointerInputEvent / PointerInputEventData,
// the producer's PointerInputData history, PositionCalculator, PointerInputChange and InternalPointerEvent.
package unnamed

class RawPointerEvent(@JvmField val pointers: List<RawPointer>)

class RawPointer(
    @JvmField val id: Long,
    @JvmField val uptime: Long,
    @JvmField val screenPosition: Long,
    @JvmField val position: Long,
    @JvmField val down: Boolean,
    @JvmField val pressure: Float,
    @JvmField val type: Int,
    @JvmField val activeHover: Boolean,
    @JvmField val historical: List<Any?>,
    @JvmField val scrollDelta: Long,
    @JvmField val originalPosition: Long,
    @JvmField val classification: Int,
)

class PointerHistory(@JvmField val uptime: Long, @JvmField val screenPosition: Long, @JvmField val down: Boolean)

interface PositionConverter {
    fun screenToLocal(position: Long): Long
}

/**
 * Unlike compose's PointerInputChange, this change keeps no consumed state and has no consume(),
 * so nothing can mark it as consumed.
 */
class PointerChange(
    @JvmField val id: Long,
    @JvmField val uptime: Long,
    @JvmField val position: Long,
    @JvmField val down: Boolean,
    @JvmField val pressure: Float,
    @JvmField val previousUptime: Long,
    @JvmField val previousPosition: Long,
    @JvmField val previousDown: Boolean,
    @JvmField val type: Int,
    @JvmField val activeHover: Boolean,
    @JvmField val historical: List<Any?>,
    @JvmField val scrollDelta: Long,
    @JvmField val originalPosition: Long,
    @JvmField val classification: Int,
)

class PointerChanges(@JvmField val changes: LongMap, @JvmField val event: RawPointerEvent)
