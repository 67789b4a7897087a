// Stand-ins for the library names ActionHandler.kt's collector kinds use: Context2 (android's Context), ValuePair
// (kotlin.Pair, a class in TextPatterns.kt as FuzzyTextMatcher builds it from Java), StringOps.truncate
// (StringsKt.take), TaskRunner and CompletedState (DataStoreImpl and its Final state, the DataStoreHolder
// stand-in's), StylusInputHost (foundation's stylus handwriting node: its input method manager and view) and FloatTarget
// (a node holding a MutableFloatState).
package unnamed

import android.view.inputmethod.InputMethodManager

typealias Context2 = android.content.Context

typealias TaskRunner = DataStoreHolder

typealias CompletedState = LoadedResult

object StringOps {
    @JvmStatic
    fun truncate(text: String, count: Int): String = text.take(count)
}

class StylusInputHost(@JvmField val inputMethodManager: InputMethodManager, @JvmField val view: Any?)

/** A MutableFloatState as the node writes it (setValue). */
class FloatState(initial: Float) {
    var value: Float = initial
        private set

    fun setValue(value: Float) {
        this.value = value
    }
}

class FloatTarget(@JvmField val state: FloatState)
