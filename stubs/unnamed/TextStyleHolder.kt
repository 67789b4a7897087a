// Stand-in for compose-runtime's ProvidableCompositionLocal (compositionLocalOf), named
// TextStyleHolder, and its ProvidedValue (`local provides value`).
package unnamed

class TextStyleHolder(defaultValue: Function0<*>, kind: Byte) : CompositionLocal(defaultValue) {
    fun provides(value: Any?): ProvidedValue = ProvidedValue(this, value)
}

class ProvidedValue(@JvmField val local: CompositionLocal, @JvmField val value: Any?)
