// Stand-ins for the stdlib's Regex (TextPattern, with java.util.regex flags), MatchResult (PatternMatch, its range as
// Span), Pair (ValuePair), Regex.findAll's seed and step (MatchSource kind 5, MatchFunctions.NEXT_MATCH), the
// `{ it.value }` selector (SelectorFunction kind 13), generateSequence (GeneratedSequence), Sequence.toList
// (SequenceOps) and listOf and sorted (ListOps), as FuzzyTextMatcher and RelayPairingContent call them; each hands
// on to the stdlib.
package unnamed

import java.util.regex.Pattern

class TextPattern @JvmOverloads constructor(pattern: String, flags: Int = 0) {
    private val regex = Pattern.compile(pattern, flags).toRegex()

    fun find(input: CharSequence, start: Int): PatternMatch? = regex.find(input, start)?.let(::PatternMatch)
}

class PatternMatch(private val match: MatchResult) {
    val value: String get() = match.value

    fun range() = Span(match.range.first, match.range.last)

    fun next(): PatternMatch? = match.next()?.let(::PatternMatch)
}

class Span(@JvmField val first: Int, @JvmField val last: Int)

data class ValuePair(@JvmField val first: Any?, @JvmField val second: Any?)

class MatchSource(private val pattern: TextPattern, private val input: CharSequence, private val kind: Byte) : ActionCallback {
    override fun invoke(): Any? = pattern.find(input, 0)
}

class SelectorFunction(private val kind: Byte) : ClickCallback {
    override fun invoke(match: Any?): Any? = (match as PatternMatch).value
}

object MatchFunctions {
    @JvmField
    val NEXT_MATCH: ClickCallback = object : ClickCallback {
        override fun invoke(match: Any?): Any? = (match as PatternMatch).next()
    }
}

class GeneratedSequence(private val seed: Function0<Any?>, private val next: Function1<Any?, Any?>, private val kind: Byte) : Sequence<Any> {
    override fun iterator(): Iterator<Any> = generateSequence({ seed() }, { next(it) }).iterator()
}

object SequenceOps {
    @JvmStatic
    fun toList(sequence: Sequence<*>): List<*> = sequence.toList()
}

object ListOps {
    @JvmStatic
    fun <T : Comparable<T>> sorted(items: Iterable<T>): List<T> = items.sorted()

    @JvmStatic
    fun <T> listOf(items: Array<out T>): List<T> = items.asList()
}
