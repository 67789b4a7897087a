// Stand-in for compose-runtime's rememberComposableLambda and foundation's padding functions (their `$default` forms:
// the mask names the defaulted arguments, which are 0), and Intrinsics.areEqual (safeEquals), and kotlinx.coroutines'
// coroutineScope (runInCoroutine).
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

object ComposeUtils {
    /** rememberComposableLambda(key, true, block): one ValueSlot per call site, its block kept current. */
    @JvmStatic
    fun rememberState(key: Int, block: Any?, composer: Composer): ValueSlot {
        val slot = composer.rememberedValue()
        if (slot is ValueSlot) {
            slot.update(block)
            return slot
        }
        return ValueSlot(key, true, block).also { composer.updateRememberedValue(it) }
    }

    @JvmStatic
    fun safeEquals(first: Any?, second: Any?): Boolean = first == second

    @JvmStatic
    fun padding(modifier: Modifier?, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        Nodes.modifierOf(modifier) + Modifier.Padding(start, top, end, bottom)

    /** padding(horizontal, vertical). */
    @JvmStatic
    fun padding(modifier: Modifier?, horizontal: Float, vertical: Float): Modifier =
        padding(modifier, horizontal, vertical, horizontal, vertical)

    /** padding(start, top, end, bottom) with the arguments the mask names (1, 2, 4, 8) defaulted to 0. */
    @JvmStatic
    fun padEachOrZero(modifier: Modifier?, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        padding(
            modifier,
            if (mask and 1 != 0) 0f else start,
            if (mask and 2 != 0) 0f else top,
            if (mask and 4 != 0) 0f else end,
            if (mask and 8 != 0) 0f else bottom,
        )

    /** padding(horizontal, vertical) with the arguments the mask names (1, 2) defaulted to 0. */
    @JvmStatic
    fun padSymmetricOrZero(horizontal: Float, vertical: Float, mask: Int, modifier: Modifier?): Modifier {
        val h = if (mask and 1 != 0) 0f else horizontal
        val v = if (mask and 2 != 0) 0f else vertical
        return padding(modifier, h, v, h, v)
    }

    suspend fun runInCoroutine(block: suspend CoroutineScope.() -> Nothing): Nothing = coroutineScope(block)
}
