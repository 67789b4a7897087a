// Stand-in for compose-runtime's ComposableLambdaImpl under the name ValueSlot: a composable lambda with its own
// restart group; a new block set by update() recomposes the scopes that invoked it.
package unnamed

open class ValueSlot(@JvmField val key: Int, private val tracked: Boolean, private var block: Any?) : Function2<Any?, Any?, Any?>, Function3<Any?, Any?, Any?, Any?> {
    private val scopes = ArrayList<RecomposeScope>()

    fun update(block: Any?) {
        if (this.block === block) return
        val hadBlock = this.block != null
        this.block = block
        if (hadBlock && tracked) {
            for (scope in scopes) scope.invalidate()
            scopes.clear()
        }
    }

    private fun track(composer: Composer) {
        if (!tracked) return
        scopes.removeAll { it.released }
        val scope = composer.currentScope ?: return
        if (scopes.none { it === scope }) scopes.add(scope)
    }

    private fun bits(changed: Boolean, slot: Int): Int = (if (changed) 2 else 1) shl (slot * 3 + 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(c: Any?, changed: Any?): Any? {
        val composer = c as Composer
        composer.startRestartGroup(key)
        track(composer)
        val dirty = (changed as Int) or bits(composer.changed(this), 0)
        // A merged block may be a Function1 as well, which Kotlin's function-type cast would refuse: a plain class
        // cast takes it.
        @Suppress("UNCHECKED_CAST")
        val content = (Function2::class.java as Class<Function2<Any?, Any?, Any?>>).cast(block)
        val result = content.invoke(composer, dirty)
        composer.endRestartGroup()?.updateScope(this)
        return result
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, c: Any?, changed: Any?): Any? {
        val composer = c as Composer
        composer.startRestartGroup(key)
        track(composer)
        val dirty = (changed as Int) or bits(composer.changed(this), 1)
        val result = (block as Function3<Any?, Any?, Any?, Any?>).invoke(p1, composer, dirty)
        composer.endRestartGroup()?.updateScope(object : Function2<Any?, Any?, Any?> {
            override fun invoke(nc: Any?, ignored: Any?): Any? =
                this@ValueSlot.invoke(p1, nc, ChangeFlags.update(changed as Int) or 1)
        })
        return result
    }
}
