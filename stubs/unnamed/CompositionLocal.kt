// Stand-in for compose-runtime's ProvidableCompositionLocal: a key read with Composer.consume, whose default
// comes from [defaultValue] when no value is provided.
package unnamed

open class CompositionLocal(private val defaultValue: Function0<*>) {
    open fun defaultValue(): Any? = defaultValue.invoke()
}
