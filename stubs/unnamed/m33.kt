// Stand-in for kotlin.text.StringsKt under its shrunk facade name m33 (S = isBlank, c0 = substringBefore, a0 =
// substringAfter with its fallback; their arguments in the shrunk order).
package unnamed

object m33 {
    @JvmStatic
    fun S(text: CharSequence): Boolean = text.isBlank()

    @JvmStatic
    fun c0(text: String, delimiter: Char): String = text.substringBefore(delimiter)

    @JvmStatic
    fun a0(delimiter: Char, text: String, missing: String): String = text.substringAfter(delimiter, missing)
}
