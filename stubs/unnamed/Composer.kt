// Stand-in for compose-runtime's Composer: one composer object over a plain group tree (groups, remembered slots,
// restart scopes, nodes). AppUtils calls its members by short aliases (Y, X, p, ...), the other files by the names of
// the compose versions they were built against.
package unnamed

import android.content.Context
import androidx.compose.runtime.RememberObserver

class Composer internal constructor(@JvmField val composition: Composition) {
    companion object {
        @JvmField val EMPTY: EmptyValue = EmptyValue.INSTANCE
        private const val NODE_KEY = 125
    }

    val context: Context get() = composition.context

    internal lateinit var current: Group
    private var insertRoot: Group? = null
    private val scopes = ArrayList<RecomposeScope>()
    private val hashes = ArrayList<Long>()
    internal var locals: CompositionLocalScope = CompositionLocalScope.EMPTY

    @JvmField var inserting: Boolean = false
    @JvmField var compositeKeyHash: Long = 0L

    /** `inserting` and `compositeKeyHash` under the names AppUtils reads. */
    @JvmField var S: Boolean = false
    @JvmField var T: Long = 0L

    // The member names AppUtils calls.
    fun Y(key: Int) = startRestartGroup(key)
    fun X(key: Int) = startReplaceGroup(key)
    fun p(isNode: Boolean) = endGroup(isNode)
    fun O(force: Int, parametersChanged: Boolean): Boolean = shouldExecute(force, parametersChanged)
    fun R() = skipToGroupEnd()
    fun f(value: Any?): Boolean = changed(value)
    fun h(value: Any?): Boolean = changedInstance(value)
    fun d(value: Int): Boolean = changed(value)
    fun g(value: Boolean): Boolean = changed(value)
    fun L(): Any? = rememberedValue()
    fun h0(value: Any?) = updateRememberedValue(value)
    fun a0() = startReusableNode()
    fun k(factory: Function0<*>) = createNode(factory)
    fun k0() = useNode()

    // The names InboxComposables, RelayPairingContent and ComposableFunction call.
    fun startReplaceableGroup(key: Int) = startReplaceGroup(key)
    fun endReplaceableGroup(isNode: Boolean) = endGroup(isNode)
    fun startReplaceableGroupWithInfo(key: Int, dataKey: Any?) = startMovableGroup(key, dataKey)
    fun startGroup(key: Int) = startReplaceGroup(key)
    fun endReplaceGroup(isNode: Boolean) = endGroup(isNode)

    fun hasChanged(value: Any?): Boolean = changed(value)
    fun hasInstanceChanged(value: Any?): Boolean = changedInstance(value)
    fun shouldRun(force: Int, parametersChanged: Boolean): Boolean = shouldExecute(force, parametersChanged)
    fun skipRest() = skipToGroupEnd()
    fun nextRememberedValue(): Any? = rememberedValue()
    fun storeRememberedValue(value: Any?) = updateRememberedValue(value)
    fun beginReplaceGroup(key: Int) = startReplaceGroup(key)
    fun closeGroup(isNode: Boolean) = endGroup(isNode)

    /** The restart scope being composed, or null outside every restart group. */
    val currentScope: RecomposeScope? get() = scopes.lastOrNull()

    private fun setInserting(value: Boolean) {
        inserting = value
        S = value
    }

    private fun setHash(value: Long) {
        compositeKeyHash = value
        T = value
    }

    /** Places the composer just before [group] inside its parent, as a restart of that group needs. */
    internal fun moveTo(group: Group) {
        val parent = group.parent!!
        current = parent
        parent.childCursor = parent.children.indexOf(group)
        locals = group.locals
        setInserting(false)
        insertRoot = null
        scopes.clear()
        hashes.clear()
        setHash(parent.hash)
    }

    private fun startGroup(key: Int, dataKey: Any?) {
        val parent = current
        var group: Group? = null
        if (!inserting) {
            val kids = parent.children
            val at = parent.childCursor
            if (at < kids.size && kids[at].matches(key, dataKey)) {
                group = kids[at]
            } else {
                for (i in at + 1 until kids.size) {
                    if (kids[i].matches(key, dataKey)) {
                        group = kids.removeAt(i)
                        kids.add(at, group)
                        break
                    }
                }
            }
        }
        if (group == null) {
            group = Group(key, dataKey)
            parent.children.add(parent.childCursor, group)
            if (!inserting) {
                insertRoot = group
                setInserting(true)
            }
        }
        parent.childCursor++
        group.parent = parent
        group.depth = parent.depth + 1
        group.slotCursor = 0
        group.childCursor = 0
        group.locals = locals
        hashes.add(compositeKeyHash)
        // Only key is folded in, even for a movable group, whereas compose folds in a movable
        // group's data key instead (its hashCode, or its ordinal for an enum). So in this stub,
        // siblings told apart only by data key share one hash.
        group.hash = (compositeKeyHash shl 3 or (compositeKeyHash ushr 61)) xor key.toLong()
        setHash(group.hash)
        current = group
    }

    fun endGroup(isNode: Boolean) {
        val group = current
        while (group.children.size > group.childCursor) {
            composition.dispose(group.children.removeAt(group.children.size - 1))
        }
        while (group.slots.size > group.slotCursor) {
            composition.forget(group.slots.removeAt(group.slots.size - 1))
        }
        current = group.parent!!
        locals = group.locals
        setHash(hashes.removeAt(hashes.size - 1))
        if (group === insertRoot) {
            insertRoot = null
            setInserting(false)
        }
    }

    fun startReplaceGroup(key: Int) = startGroup(key, null)

    fun startMovableGroup(key: Int, dataKey: Any?) = startGroup(key, dataKey)

    fun startRestartGroup(key: Int) {
        startGroup(key, null)
        val group = current
        val scope = group.scope ?: RecomposeScope().also { group.scope = it }
        scope.group = group
        scope.composition = composition
        scope.runs = scope.invalid || inserting
        scope.invalid = false
        scope.reading = false
        composition.started(scope)
        scopes.add(scope)
    }

    /** Always hands back the scope, so every restart group can be recomposed on its own. */
    fun endRestartGroup(): RecomposeScope? {
        // Compose's endRestartGroup gives null for a scope that was skipped or read no state,
        // while this stub returns the popped scope every time.
        val scope = scopes.removeAt(scopes.size - 1)
        endGroup(false)
        return scope
    }

    /** The argument order: the force bit first, then whether a parameter changed. */
    fun shouldExecute(force: Int, parametersChanged: Boolean): Boolean {
        val scope = currentScope
        val runs = parametersChanged || (force and 1) != 0 || inserting || (scope?.runs ?: true)
        if (runs && scope != null && !scope.reading) {
            // The body runs again, so what it read last time no longer counts.
            scope.reading = true
            composition.startReading(scope)
        }
        return runs
    }

    fun skipToGroupEnd() {
        current.slotCursor = current.slots.size
        current.childCursor = current.children.size
    }

    fun rememberedValue(): Any? {
        val group = current
        val at = group.slotCursor++
        return if (at < group.slots.size) group.slots[at] else EMPTY
    }

    fun updateRememberedValue(value: Any?) {
        val group = current
        val at = group.slotCursor - 1
        while (group.slots.size <= at) group.slots.add(EMPTY)
        val old = group.slots[at]
        group.slots[at] = value
        if (old !== value) {
            composition.forget(old)
            if (value is RememberObserver) composition.remember(value)
        }
    }

    private fun store(value: Any?) {
        val group = current
        val at = group.slotCursor - 1
        while (group.slots.size <= at) group.slots.add(EMPTY)
        group.slots[at] = value
    }

    fun changed(value: Any?): Boolean {
        if (rememberedValue() != value) {
            store(value)
            return true
        }
        return false
    }

    fun changed(value: Long): Boolean = changed(value as Any?)
    fun changed(value: Boolean): Boolean = changed(value as Any?)
    fun changed(value: Int): Boolean = changed(value as Any?)

    fun changedInstance(value: Any?): Boolean {
        if (rememberedValue() !== value) {
            store(value)
            return true
        }
        return false
    }

    fun consume(local: Any?): Any? = locals.read(local)

    fun currentCompositionLocalScope(): CompositionLocalScope = locals

    /** Composes [content] with [values] provided on top of the current locals. */
    fun provide(values: Map<Any, Any?>, content: () -> Unit) {
        val saved = locals
        locals = locals.plus(values)
        try {
            content()
        } finally {
            locals = saved
        }
    }

    fun startReusableNode() = startGroup(NODE_KEY, null)

    fun createNode(factory: Function0<*>) {
        // The node is built and attached as soon as this is called, whereas compose's createNode
        // only records the factory and makes the node when the recorded changes are applied.
        val node = factory.invoke() as UiNode
        node.attach(context)
        current.node = node
    }

    /**
     * Empty in this stub; compose's useNode records a move of its applier down to the existing
     * node.
     */
    fun useNode() {}

    /** The node of the node group being composed. */
    fun currentNode(): UiNode = current.node!!

    /** Runs a node setter on the current node (compose's `Composer.apply`). */
    fun apply(value: Any?, block: Function2<Any?, Any?, Any?>) {
        // The setter runs on the node at once, whereas compose's apply records it and runs it when
        // the change list is applied.
        block.invoke(currentNode(), value)
    }

    /** Emits one node: created on first composition, then [update]d on every one; [content] adds children. */
    fun <N : UiNode> emit(factory: () -> N, update: (N) -> Unit, content: () -> Unit = {}): N {
        startReusableNode()
        if (inserting) createNode(factory) else useNode()
        @Suppress("UNCHECKED_CAST")
        val node = currentNode() as N
        update(node)
        content()
        endGroup(true)
        return node
    }
}
