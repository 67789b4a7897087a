// Stand-in for compose-runtime's PersistentCompositionLocalMap, named CompositionLocalScope (InboxComposables):
// the composition locals in effect at a group.
package unnamed

class CompositionLocalScope private constructor(private val values: Map<Any, Any?>) {
    companion object {
        @JvmField val EMPTY = CompositionLocalScope(emptyMap())
    }

    fun plus(provided: Map<Any, Any?>): CompositionLocalScope = CompositionLocalScope(values + provided)

    fun read(local: Any?): Any? = when {
        local != null && values.containsKey(local) -> values[local]
        local is CompositionLocal -> local.defaultValue()
        else -> throw IllegalStateException("CompositionLocal $local not present")
    }
}
