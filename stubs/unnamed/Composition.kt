// Stand-in for compose-runtime's Composition and Recomposer: composes content with one Composer, records which
// restart scopes read which snapshot state (real androidx.compose.runtime snapshots), recomposes the invalidated
// scopes on the main looper after a write, runs RememberObserver callbacks and puts the nodes' Views in place.
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.Snapshot
import java.util.Collections
import java.util.IdentityHashMap

class Composition(
    @JvmField val context: Context,
    rootNode: UiNode,
    private val content: Function2<Any?, Any?, Any?>,
    locals: Map<Any, Any?>,
) {
    private companion object {
        const val ROOT_KEY = 100
    }

    private val composer = Composer(this)
    private val root = Group(0, null).also {
        it.node = rootNode
        it.locals = CompositionLocalScope.EMPTY.plus(locals)
    }
    private val invalid = LinkedHashSet<RecomposeScope>()
    private val readers = IdentityHashMap<Any, MutableSet<RecomposeScope>>()
    private val reads = IdentityHashMap<RecomposeScope, MutableSet<Any>>()
    private val derivedReaders = Collections.newSetFromMap(IdentityHashMap<RecomposeScope, Boolean>())
    private val remembered = Collections.newSetFromMap(IdentityHashMap<RememberObserver, Boolean>())
    private val toRemember = ArrayList<RememberObserver>()
    private val toForget = ArrayList<RememberObserver>()
    private val handler = Handler(Looper.getMainLooper())
    @Volatile private var framePending = false
    private var disposed = false
    private var applyHandle: ObserverHandle? = null
    private var writeHandle: ObserverHandle? = null

    private val readObserver: (Any) -> Unit = { state ->
        composer.currentScope?.let { scope -> record(state, scope) }
    }

    private val rootUpdate = object : Function2<Any?, Any?, Any?> {
        override fun invoke(c: Any?, changed: Any?): Any? {
            composeRoot(1)
            return UnitValue.INSTANCE
        }
    }

    /** Composes the content for the first time and starts listening for state writes. */
    fun start() {
        applyHandle = Snapshot.registerApplyObserver { changed, _ ->
            // A write applied on another thread is handed to the main looper, where composition runs.
            if (Looper.myLooper() == Looper.getMainLooper()) invalidate(changed) else handler.post { invalidate(changed) }
        }
        writeHandle = Snapshot.registerGlobalWriteObserver { schedule() }
        composer.current = root
        composer.locals = root.locals
        root.childCursor = 0
        Snapshot.observe(readObserver, null) {
            composeRoot(0)
            runInvalid()
        }
        applyChanges()
    }

    private fun composeRoot(changed: Int) {
        composer.startRestartGroup(ROOT_KEY)
        content.invoke(composer, changed)
        composer.endRestartGroup()?.updateScope(rootUpdate)
    }

    /** Recomposes every invalidated scope now (what the frame posted after a state write does). */
    fun recompose() {
        framePending = false
        if (disposed) return
        Snapshot.sendApplyNotifications()
        if (invalid.isEmpty()) return
        Snapshot.observe(readObserver, null) { runInvalid() }
        applyChanges()
    }

    /** Recomposes the invalid scopes, outermost first, each from its own restart group. */
    private fun runInvalid() {
        var rounds = 0
        while (invalid.isNotEmpty()) {
            check(++rounds < 10_000) { "Recomposition does not settle" }
            val scope = invalid.minByOrNull { it.group?.depth ?: 0 }!!
            invalid.remove(scope)
            val group = scope.group
            val update = scope.update()
            if (scope.released || group == null || update == null) continue
            scope.invalid = true
            composer.moveTo(group)
            update.invoke(composer, 1)
        }
    }

    internal fun invalidate(scope: RecomposeScope) {
        if (mark(scope)) schedule()
    }

    fun dispose() {
        if (disposed) return
        disposed = true
        applyHandle?.dispose()
        writeHandle?.dispose()
        for (child in root.children) dispose(child)
        root.children.clear()
        applyChanges()
    }

    private fun schedule() {
        if (framePending || disposed) return
        framePending = true
        handler.post { recompose() }
    }

    private fun invalidate(changed: Set<Any>) {
        var any = false
        for (state in changed) {
            readers[state]?.let { scopes ->
                for (scope in scopes) any = mark(scope) || any
            }
        }
        if (changed.isNotEmpty()) for (scope in derivedReaders.toList()) any = mark(scope) || any
        if (any) schedule()
    }

    private fun mark(scope: RecomposeScope): Boolean {
        if (scope.released) return false
        scope.invalid = true
        invalid.add(scope)
        return true
    }

    private fun record(state: Any, scope: RecomposeScope) {
        readers.getOrPut(state) { Collections.newSetFromMap(IdentityHashMap()) }.add(scope)
        reads.getOrPut(scope) { Collections.newSetFromMap(IdentityHashMap()) }.add(state)
        if (DerivedStates.isDerived(state)) derivedReaders.add(scope)
    }

    internal fun started(scope: RecomposeScope) {
        invalid.remove(scope)
    }

    /** Forgets what [scope] read before, as its body runs again and reads anew. */
    internal fun startReading(scope: RecomposeScope) {
        reads.remove(scope)?.forEach { readers[it]?.remove(scope) }
        derivedReaders.remove(scope)
    }

    internal fun remember(value: RememberObserver) {
        toRemember.add(value)
    }

    internal fun forget(value: Any?) {
        if (value !is RememberObserver) return
        if (!toRemember.remove(value) && remembered.remove(value)) toForget.add(value)
    }

    internal fun dispose(group: Group) {
        group.scope?.let {
            it.released = true
            invalid.remove(it)
            startReading(it)
        }
        for (child in group.children) dispose(child)
        for (slot in group.slots) forget(slot)
        group.node?.dispose()
    }

    private fun applyChanges() {
        // States made while composing count as made: a later write to them is a change that recomposes.
        Snapshot.notifyObjectsInitialized()
        val forgotten = ArrayList(toForget)
        toForget.clear()
        for (value in forgotten.asReversed()) value.onForgotten()
        val added = ArrayList(toRemember)
        toRemember.clear()
        for (value in added) {
            remembered.add(value)
            value.onRemembered()
        }
        sync(root)
    }

    /** Gives every node its child nodes (the nearest node groups below it), in composition order. */
    private fun sync(group: Group) {
        group.node?.let { node ->
            val kids = ArrayList<UiNode>()
            collect(group, kids)
            node.setChildren(kids)
        }
        for (child in group.children) sync(child)
    }

    private fun collect(group: Group, out: MutableList<UiNode>) {
        for (child in group.children) {
            val node = child.node
            if (node != null) out.add(node) else collect(child, out)
        }
    }
}
