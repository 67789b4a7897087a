// Stand-ins for kotlin.text functions, held by the objects the code calls: Strings.startsWith,
// StringParsing.toDoubleOrNull, IdPattern (Regex) and NumberParsing (the number pattern toDoubleOrNull reads,
// touched before parsing).
package unnamed

object Strings {
    @JvmStatic
    fun startsWith(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)
}

object StringParsing {
    @JvmStatic
    fun toDoubleOrNull(text: String): Double? = text.toDoubleOrNull()
}

class IdPattern(pattern: String) {
    private val regex = Regex(pattern)

    fun matches(text: String): Boolean = regex.matches(text)
}

open class NumberRules

object NumberParsing : NumberRules()
