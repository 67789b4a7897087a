// Stand-ins for the lambdas of compose-foundation's mouse-wheel fling: FlingScrollBlock is the userScroll block
// (scroll the remaining delta; while the state takes it all, go on with the next queued delta), TaskBlock kind 14
// waits for the next delta (busyReceive), ChannelPoller kind 0 takes a queued one if any, PollingBlock the sequence
// of queued deltas it polls (iteratorOf walks it).
package unnamed

import kotlinx.coroutines.CoroutineScope

class FlingScrollBlock(
    private val remaining: FloatHolder,
    private val lastAnimation: ObjectHolder<Any?>,
    private val current: ObjectHolder<Fling>,
    private val threshold: Float,
    private val controller: FlingController,
    private val maxSpeed: Float,
    private val scroller: Scroller,
    completion: Any?,
) : suspend (ScrollingScope) -> Unit {
    override suspend fun invoke(scope: ScrollingScope) {
        do {
            val consumed = controller.offsetToPixels(scope, remaining.element)
            if (Math.abs(remaining.element - consumed) > threshold) return
        } while (FlingController.receiveDelta(controller, current, remaining, scroller, lastAnimation, NEXT_DELTA_MILLIS))
    }

    private companion object {
        /** How long a fling waits for the wheel's next delta. */
        const val NEXT_DELTA_MILLIS = 100L
    }
}

class TaskBlock(private val owner: Any?, completion: Any?, private val kind: Byte) : suspend (CoroutineScope) -> Fling {
    override suspend fun invoke(scope: CoroutineScope): Fling = (owner as FlingController).velocityChannel.receive()
}

class ChannelPoller(private val channel: EventChannel, private val kind: Byte) : () -> Fling? {
    override fun invoke(): Fling? = channel.tryReceive()
}

class PollingBlock(@JvmField val poller: ChannelPoller, completion: Any?)

fun iteratorOf(block: PollingBlock): Iterator<Fling> = generateSequence { block.poller() }.iterator()
