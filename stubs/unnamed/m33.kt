// Stand-in for kotlin.text.StringsKt under its shrunk facade name m33 (S = isBlank).
package unnamed

object m33 {
    @JvmStatic
    fun S(text: CharSequence): Boolean = text.isBlank()
}
