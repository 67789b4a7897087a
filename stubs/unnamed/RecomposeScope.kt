// Stand-in for compose-runtime's RecomposeScopeImpl: the scope endRestartGroup hands back; its update lambda
// (`block`) re-runs the restarted composable.
package unnamed

class RecomposeScope {
    /** The update lambda (`updateScope`), called with the composer and a changed int. */
    @JvmField var block: Function2<Any?, Any?, Any?>? = null

    internal var composition: Composition? = null
    internal var group: Group? = null
    internal var invalid = false
    internal var released = false

    /** Whether this composition of the scope must run its body (new, or invalidated by a state write). */
    internal var runs = false

    /** Whether this run has dropped the reads of the previous run. */
    internal var reading = false

    /** Marks the scope for recomposition (as a state write it read does). */
    fun invalidate() {
        composition?.invalidate(this)
    }

    fun updateScope(update: Function2<Any?, Any?, Any?>) {
        block = update
    }

    internal fun update(): Function2<Any?, Any?, Any?>? = block
}
