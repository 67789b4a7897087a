// Stand-in for compose's snapshot-observation subscription managers: they record the state objects read while a
// channel watches (one channel, or several once promoted) and signal a channel when an applied snapshot changes
// one of its objects.
package unnamed

import androidx.collection.MutableScatterSet
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.Snapshot

fun interface WatchChannel {
    fun onChanged()
}

class Subscription(@JvmField val value: Any, @JvmField val channel: WatchChannel)

abstract class SubscriptionManager {
    private var handle: ObserverHandle? = null

    abstract fun readObserverFor(channel: WatchChannel): (Any) -> Unit

    open fun beginWatching(channel: WatchChannel) {
    }

    open fun endWatching() {
    }

    /** Signals the channels that watch any of [changes]. */
    protected abstract fun notifyChanged(changes: Set<Any>)

    fun start() {
        handle = Snapshot.registerApplyObserver { changes, _ -> notifyChanged(changes) }
    }

    fun dispose() {
        handle?.dispose()
        handle = null
    }
}

class SingleChannelManager : SubscriptionManager() {
    @JvmField
    var channel: WatchChannel? = null

    /** The one observed object while observedSet is null. */
    @JvmField
    var single: Any? = null

    @JvmField
    var observedSet: MutableScatterSet<Any>? = null

    override fun readObserverFor(channel: WatchChannel): (Any) -> Unit = { value ->
        val set = observedSet
        val first = single
        if (set != null) {
            set.add(value)
        } else if (first == null) {
            single = value
        } else if (first !== value) {
            val both = MutableScatterSet<Any>()
            both.add(first)
            both.add(value)
            observedSet = both
        }
    }

    override fun beginWatching(channel: WatchChannel) {
        this.channel = channel
    }

    override fun notifyChanged(changes: Set<Any>) {
        val watcher = channel ?: return
        val set = observedSet
        val hit = if (set == null) single != null && single in changes else changes.any { it in set }
        if (hit) {
            watcher.onChanged()
        }
    }
}

class MultiChannelManager : SubscriptionManager() {
    @JvmField
    val subscriptions = ArrayList<Subscription>()

    override fun readObserverFor(channel: WatchChannel): (Any) -> Unit = { value ->
        subscriptions.add(Subscription(value, channel))
    }

    override fun notifyChanged(changes: Set<Any>) {
        subscriptions.filter { it.value in changes }.map { it.channel }.distinct().forEach { it.onChanged() }
    }
}
