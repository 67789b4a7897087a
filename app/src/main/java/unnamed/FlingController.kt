/*
 * Turns scroll events into queued deltas and then into an animated fling. onScroll adds up an
 * event's scroll deltas and scales them by the negated view scroll factors. It queues a Fling on
 * velocityChannel only when the target can scroll in that direction. animateFling gives the first
 * fling and any queued deltas to the velocity tracker, runs a FlingScrollBlock over the remaining
 * distance, then reports a final velocity to config.onFlingEnd. receiveDelta waits on the same
 * channel for later deltas and resets the remaining distance and animation state for each one.
 */
package unnamed

import android.view.ViewConfiguration

class FlingController(
    scroller: Scroller,
    val viewHolder: StateHolder,
    config: Config,
    callback: Callback
) : FlingBase(scroller, config, callback) {
    /**
     * Handle to the running fling animation, or null when none is held.
     */
    var flingAnimation: AnimationHandle? = null

    // Deltas queued while a fling is running.
    val velocityChannel: EventChannel = createChannel(Int.MAX_VALUE)

    /**
     * Converts a float delta into an offset on the scroller's axis, dispatches it to the scope's
     * scroller, and converts the consumed offset back to a float. The result is the amount
     * actually scrolled.
     */
    fun offsetToPixels(scope: ScrollingScope, delta: Float): Float {
        val logic = this.scroller
        val offset = logic.floatToOffset(logic.reverseFloat(delta))
        val target = scope.scroller
        return logic.offsetToFloat(logic.reverseOffset(target.dispatchScroll(target.scrollScope, offset, 1)))
    }

    /**
     * Runs a fling from the first queued delta. The holders are shared with FlingScrollBlock and
     * receiveDelta, so updates made during runScroll are visible afterwards.
     */
    suspend fun animateFling(scroller: Scroller, first: Fling, threshold: Float, maxSpeed: Float) {
        val tracker = velocityTracker
        val current = ObjectHolder<Fling>()
        current.element = first
        val time = first.timeMillis
        val offset = first.offset
        // The packed offset stores x float bits in the high 32 bits and y float bits in the low
        // 32.
        tracker.horizontal.addDataPoint(time, Float.fromBits((offset shr 32).toInt()))
        tracker.vertical.addDataPoint(time, Float.fromBits((offset and 0xffffffffL).toInt()))
        // Drains every delta queued since the first one and merges them into it, so a burst of
        // events starts one fling.
        val pending = sumOrNull(velocityChannel)
        if (pending != null) {
            val pendingTime = pending.timeMillis
            val pendingOffset = pending.offset
            tracker.horizontal.addDataPoint(pendingTime, Float.fromBits((pendingOffset shr 32).toInt()))
            tracker.vertical.addDataPoint(pendingTime, Float.fromBits((pendingOffset and 0xffffffffL).toInt()))
            current.element = current.element.merge(pending)
        }
        val remaining = FloatHolder()
        remaining.element = scroller.offsetToFloat(scroller.reverseOffset(current.element.offset))
        // With nothing left to scroll, the method returns before any animation and does not call
        // onFlingEnd.
        if (isZero(remaining.element)) {
            return
        }
        val lastAnimation = ObjectHolder<Any?>()
        lastAnimation.element = createAnimationState(0.0f)
        val block = FlingScrollBlock(remaining, lastAnimation, current, threshold, this, maxSpeed, scroller, null)
        runScroll(block)

        // The tracker measures the velocity after the scroll block finishes, including data points
        // added by receiveDelta.
        var velocity = packOffset(
            tracker.horizontal.calculateVelocity(Float.MAX_VALUE),
            tracker.vertical.calculateVelocity(Float.MAX_VALUE)
        )
        // Without a tracked velocity, derive one from the distance left to scroll.
        if (velocity == 0L) {
            // For example, with 250 left and maxSpeed 4, speed = min(2.5, 4) = 2.5, and the axis
            // velocity is 2500 with the reversed sign of the remaining distance.
            val speed = Math.min(Math.abs(remaining.element) / 100.0f, maxSpeed)
            val axisVelocity = scroller.reverseFloat(Math.signum(remaining.element)) * speed * 1000.0f
            velocity = if (axisVelocity == 0.0f) {
                0L
            } else if (scroller.orientation == ScrollAxis.Horizontal) {
                packOffset(axisVelocity, 0.0f)
            } else {
                packOffset(0.0f, axisVelocity)
            }
        }
        config.onFlingEnd(Delta(velocity))
    }

    /**
     * Returns true when a delta was queued and fallbackResult otherwise.
     */
    fun onScroll(event: ScrollEvent): Boolean {
        val configuration = viewHolder.value as ViewConfiguration
        val verticalFactor = -configuration.scaledVerticalScrollFactor
        val horizontalFactor = -configuration.scaledHorizontalScrollFactor
        val changes = event.changes
        var sum = Accum(0L)
        val size = changes.size
        var canScroll = false
        var i = 0
        while (i < size) {
            // Adds each change's packed scroll delta into one running packed total.
            val next = Accum.plus(sum.packed, changes[i].scrollDelta)
            sum = Accum(next)
            i++
        }
        val total = sum.packed
        // The factors are negated so that a positive wheel delta maps to the scroller's opposite
        // direction.
        val x = Float.fromBits((total shr 32).toInt()) * horizontalFactor
        val y = Float.fromBits((total and 0xffffffffL).toInt()) * verticalFactor
        val packed = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        val logic = this.scroller
        // A zero value on the scroll axis leaves canScroll false, so deltas on the other axis only
        // are never queued.
        val axis = logic.axisValue(logic.reverseOffset(packed))
        if (axis != 0.0f) {
            val target = logic.target
            canScroll = if (axis > 0.0f) target.canScrollForward() else target.canScrollBackward()
        }
        if (canScroll) {
            // The time comes from the first change only.
            val fling = Fling(packed, event.changes.first().uptimeMillis)
            // The channel capacity is Int.MAX_VALUE, so a failed send means the channel refused
            // it, for example when it is closed.
            return velocityChannel.trySend(fling) !is SendFailure
        }
        return fallbackResult
    }

    companion object {
        // Waits for the next queued delta and continues the fling from it; returns whether distance is left.
        @JvmStatic
        suspend fun receiveDelta(
            controller: FlingController,
            current: ObjectHolder<Fling>,
            remaining: FloatHolder,
            scroller: Scroller,
            lastAnimation: ObjectHolder<Any?>,
            timeoutMillis: Long
        ): Boolean {
            // A negative timeout ends the wait at once without changing any state.
            if (timeoutMillis < 0L) {
                return false
            }
            // A null result means no delta arrived within the timeout, which tells the caller to
            // stop.
            val next: Fling? = timeoutOrNull(timeoutMillis, TaskBlock(controller, null, 14.toByte()))
            if (next == null) {
                return false
            }
            val time = next.timeMillis
            val offset = next.offset
            // The new delta replaces the current fling instead of being merged, so the remaining
            // distance restarts from it.
            current.element = Fling(offset, time)
            remaining.element = scroller.axisValue(scroller.reverseOffset(offset))
            lastAnimation.element = createAnimationState(0.0f)
            val tracker = controller.velocityTracker
            tracker.horizontal.addDataPoint(time, Float.fromBits((offset shr 32).toInt()))
            tracker.vertical.addDataPoint(time, Float.fromBits((offset and 0xffffffffL).toInt()))
            // True only when the new delta still has distance on the scroll axis.
            return !isZero(remaining.element)
        }

        // Merges all queued deltas into one, or returns null when none are queued.
        @JvmStatic
        fun sumOrNull(channel: EventChannel): Fling? {
            // Polls without suspending, so only deltas already in the channel are merged.
            val poller = ChannelPoller(channel, 0.toByte())
            var sum: Fling? = null
            val iterator = iteratorOf(PollingBlock(poller, null))
            while (iterator.hasNext()) {
                var next: Fling = iterator.next()
                if (sum != null) {
                    next = sum.merge(next)
                }
                sum = next
            }
            return sum
        }
    }
}
