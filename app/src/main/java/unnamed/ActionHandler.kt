/*
 * Dispatches on a byte tag to one of several behaviours, acting both as a one-argument callback
 * and as a suspending value collector over an untyped parent. invoke passes a context or a click
 * payload to the parent as a two-argument function. emit casts the parent to the role its tag
 * implies and updates it from each collected value. Progress events go through forwardProgress,
 * which turns them into show, update or cancel messages for the parent's channel. The casts are
 * unchecked, so a parent or value of the wrong type throws ClassCastException.
 */
package unnamed

import android.content.SharedPreferences
import android.os.Build
import android.view.View

/**
 * The tag selects the branch in both invoke and emit, and the same tag value means a different
 * action in each.
 */
class ActionHandler(val tag: Byte, val parent: Any) : ValueCollector, Callback {

    /**
     * One class serves several actions, chosen by the kind. Values 0 to 4 forward the argument as a
     * Context2 with a fixed tag.
     */
    constructor(receiver: Function2<Any?, Any?, Any?>, label: Byte) : this(label, receiver)

    override fun invoke(text: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val target = parent as Function2<Any?, Any?, Any?>
        when (tag.toInt()) {
            0 -> target.invoke(text as Context2, "brief")
            1 -> target.invoke(text as Context2, "gate")
            2 -> target.invoke(text as Context2, "say")
            3 -> target.invoke(text as Context2, "form")
            4 -> target.invoke(text as Context2, "comment")
            // Any other kind requires a ClickEvent. Its payload is passed through the registry
            // callback before forwarding. Every branch returns Unit.
            else -> {
                // The click's source value becomes the first argument, and the transformed payload
                // becomes the second.
                val event = text as ClickEvent
                @Suppress("UNCHECKED_CAST")
                target.invoke(event.source.value, (Actions.registry.callback as Function1<Any?, Any?>).invoke(event.payload))
            }
        }
        return Unit
    }

    // Turns a progress event into an update for the channel; phases are matched by position.
    suspend fun forwardProgress(event: ProgressEvent) {
        // Phase 1 shows only items that have a post. Phase 2 updates an item that has a post and
        // cancels one whose post is gone. Phase 3 cancels by the bare id, and phase 4 cancels by
        // the item's id. A missing item or id gives null.
        val snapshot: ProgressUpdate? = when (event.phase.ordinal) {
            1 -> event.item?.takeIf { it.post != null }?.let { ProgressUpdate(UpdateKind.Show, it.id, event.time, it, 16) }
            2 -> event.item?.let {
                if (it.post != null) ProgressUpdate(
                    UpdateKind.Update,
                    it.id,
                    event.time,
                    it,
                    16
                ) else ProgressUpdate(UpdateKind.Cancel, it.id, event.time, null, 24)
            }

            3 -> event.itemId?.let { ProgressUpdate(UpdateKind.Cancel, it, event.time, null, 24) }
            4 -> event.item?.let { ProgressUpdate(UpdateKind.Cancel, it.id, event.time, null, 24) }
            else -> null
        }
        // Only a non-null update is sent, so unmatched phases and missing items are dropped
        // without any message.
        if (snapshot != null) (parent as UpdateChannel).send(snapshot)
    }

    override suspend fun emit(value: Any?) {
        when (tag.toInt()) {
            0 -> {
                val handler: StylusInputHost = parent as StylusInputHost
                // Handwriting starts only on API 34 and above; on older devices the value is
                // ignored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    handler.inputMethodManager.startStylusHandwriting(handler.view as View)
                }
                return Unit
            }

            1 -> {
                val src: TaskRunner = parent as TaskRunner
                // The result is built only while the runner has not yet reached a completed state,
                // so later emissions do nothing.
                if (src.stateHolder.current() !is CompletedState) src.buildResult(true)
            }

            2 -> {
                (parent as StatePublisher).publishState()
                return Unit
            }

            3 -> {
                val pair: ValuePair = value as ValuePair
                val ob: Boolean = pair.first as Boolean
                val d: Int = (pair.second as Number).toInt()
                // The callback fires only when the flag is true and the second value is positive.
                // For example, (true, 0) and (false, 3) do nothing.
                if (ob && d > 0) ((parent as ValueHolder).value as ActionCallback).invoke()
                return Unit
            }

            4 -> {
                forwardProgress(value as ProgressEvent)
                return Unit
            }

            5 -> {
                val handler: FloatTarget = parent as FloatTarget
                val `p`: Float = (value as Number).toFloat()
                handler.state.setValue(`p`)
                return Unit
            }

            6 -> {
                if (value !is SignedOutState) return Unit
                val cache: PreferenceCache = (parent as SessionStore).cache
                // The cache is cleared in memory and in its preferences under the cache's own
                // lock. The store's job, items, snapshot and loaded flag are then reset under the
                // store's lock, and the two locks are taken one after the other, not nested.
                synchronized(cache) {
                    cache.entries().clear()
                    val preferences: SharedPreferences? = cache.preferences as SharedPreferences?
                    preferences?.edit()?.clear()?.apply()
                }
                val store: SessionStore = parent as SessionStore
                synchronized(store) {
                    store.job?.cancel(null)
                    store.items.clear()
                    store.snapshot = EmptyValue.INSTANCE
                    store.loaded = false
                }
                return Unit
            }

            7 -> {
                val input: CodeInput = value as CodeInput
                val handler: CodeEntryModel = parent as CodeEntryModel
                // The error is cleared before the state changes, and refresh runs only after the
                // new state has been stored.
                handler.fields.error.set(null)
                val state: StateCell<Any?> = handler.state
                // Keeps only the digits of the code, at most six of them.
                do {
                    // Each pass rebuilds the state from the latest value, and compareAndSet
                    // retries if another writer changed the cell in the meantime, so no concurrent
                    // update is lost. For example, the code "12-34 567" filters to "1234567"
                    // before truncate is applied with a limit of 6.
                    val current: Any? = state.value
                    val phoneFilter: CodeEntryState = current as CodeEntryState
                    val key: String = input.key
                    val filter: String = buildString {
                        for (`element` in input.code) {
                            if (Character.isDigit(`element`)) append(
                                `element`
                            )
                        }
                    }
                } while (!state.compareAndSet(current, CodeEntryState.copy(phoneFilter, key, StringOps.truncate(filter, 6), false, null, 4)))
                handler.refresh()
                return Unit
            }

            else -> {
                // Values other than SignedInState are ignored here. This branch also receives tags
                // of 8 and above and all negative tags.
                if (value is SignedInState) {
                    val account: Account = value.account
                    val state: StateCell<Any?> = (parent as ProfileModel).state
                    // The profile keeps its own detail unless it is empty.
                    do {
                        // As in the code branch, the copy is retried until compareAndSet succeeds
                        // against the value it was built from.
                        val current: Any? = state.value
                        val profile: ProfileState = current as ProfileState
                        val id: String = account.id
                        val title: String = account.title
                        var detail: String = profile.phoneName
                        if (detail.length == 0) {
                            detail = account.detail
                        }
                    } while (!state.compareAndSet(
                            current,
                            ProfileState.copy(profile, id, title, detail, false, false, null, null, null, null, null, null, false, null,
                                false, 65528)
                        ))
                }
                return Unit
            }
        }
        return Unit
    }
}
